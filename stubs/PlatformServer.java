/*
 * Stand-in for the game platform's REST server, which can't be had here: it answers the SDK's
 * activity and inspection requests under /api and keeps inspected texts in memory.
 * Start: java stubs/PlatformServer.java 8080 (on 127.0.0.1; a game's endpoint is then
 * http://127.0.0.1:8080/api). The tests start it in-process on a free port.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlatformServer {
	private final HttpServer mServer;
	private final AtomicInteger mLastId = new AtomicInteger();
	private final Map<String, String> mTexts = new ConcurrentHashMap<>();
	private volatile String mLastPath;

	public PlatformServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/api/", this::handle);
		mServer.start();
	}

	public static void main(String[] args) throws IOException {
		new PlatformServer(Integer.parseInt(args[0]));
	}

	public String getLastPath() {
		return mLastPath;
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		mLastPath = exchange.getRequestURI().getRawPath();
		// "", "api", then activities/{guid}/{selector}[/{appId}] or inspection/{appId}[/{textId}]
		String[] path = mLastPath.split("/");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		String method = exchange.getRequestMethod();
		boolean post = method.equals("POST") && body.startsWith("{");
		String id = String.valueOf(mLastId.incrementAndGet());
		String reply = null;
		if (post && (path.length == 5 || path.length == 6) && path[2].equals("activities")) {
			reply = withId(body, "id", id);
		} else if (post && path.length == 4 && path[2].equals("inspection")) {
			reply = withId(body, "textId", id);
			mTexts.put(path[3] + "/" + id, reply);
		} else if (method.equals("GET") && path.length == 5 && path[2].equals("inspection")) {
			reply = mTexts.get(path[3] + "/" + path[4]);
		}
		byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static String withId(String json, String name, String id) {
		String rest = json.substring(1).trim();
		return "{\"" + name + "\":\"" + id + "\"" + (rest.startsWith("}") ? "" : ",") + rest;
	}
}
