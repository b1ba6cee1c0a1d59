/*
 * Integration tests that run the activity and inspection requests against an in-process
 * PlatformServer on loopback. They check both the path the server saw and the parsed responses.
 * One server serves the whole class, started before and stopped after all tests, so its id counter
 * and stored texts carry over between tests. Assertions therefore compare ids with each other
 * rather than with fixed values.
 */
package com.selravan.game.sdk.osapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.selravan.game.sdk.osapi.activity.SelravanActivityRequest;
import com.selravan.game.sdk.osapi.activity.SelravanActivityResponse;
import com.selravan.game.sdk.osapi.inspection.SelravanInspectionRequest;
import com.selravan.game.sdk.osapi.inspection.SelravanInspectionResponse;
import com.selravan.game.sdk.osapi.model.SelravanActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import stubs.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SelravanRequestTest {
	private static PlatformServer sServer;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 makes the system pick a free port; getPort() reports the one chosen.
		sServer = new PlatformServer(0);
	}

	@AfterClass
	public static void stopServer() {
		sServer.stop();
	}

	/**
	 * The prefix becomes the endpoint's path, which requests extend; only "/api" falls under the
	 * server's single context "/api/".
	 */
	private static SelravanApi api(String prefix) {
		return new SelravanApi("http://127.0.0.1:" + sServer.getPort() + prefix);
	}

	/**
	 * Each call sets a fresh SelravanActivity holding just the title, so a 2xx reply carries that
	 * title plus an id assigned by the server.
	 */
	private static SelravanActivityResponse post(SelravanActivityRequest request, String title) throws IOException {
		SelravanActivity activity = new SelravanActivity();
		activity.setTitle(title);
		request.setActivity(activity);
		return request.execute();
	}

	/**
	 * With text null only the textId is set, which the tests use to look up a stored text;
	 * otherwise the format is always text/plain.
	 */
	private static SelravanInspectionResponse inspect(String textId, String text) throws IOException {
		SelravanInspectionRequest request = new SelravanInspectionRequest(api("/api"));
		request.setTextId(textId);
		if (text != null) {
			request.setFormat("text/plain");
			request.setText(text);
		}
		return request.execute();
	}

	@Test
	public void postedActivitiesComeBackWithNewIds() throws IOException {
		SelravanActivity first = post(new SelravanActivityRequest(api("/api")), "Level 1").getActivity();
		// With no guid or selector set, the path uses @me and @self.
		assertEquals("/api/activities/@me/@self", sServer.getLastPath());
		SelravanActivity second = post(new SelravanActivityRequest(api("/api")), "Boss").getActivity();
		assertEquals("Boss", second.getTitle());
		// The server draws ids from one counter for every request it handles, so two posts never
		// get the same id.
		assertNotEquals(first.getId(), second.getId());
	}

	@Test
	public void activityPathCarriesAppIdWhenSet() throws IOException {
		SelravanActivityRequest request = new SelravanActivityRequest(api("/api"));
		request.setGuid("user7");
		request.setSelector("@friends");
		request.setAppId("game3");
		post(request, "set");
		// Segments follow the order guid, selector, appId.
		assertEquals("/api/activities/user7/@friends/game3", sServer.getLastPath());
	}

	@Test
	public void wrongPrefixGivesNotFoundAndNoActivity() throws IOException {
		// No server context covers /wrong, so the HTTP server answers 404 and the response skips
		// parsing.
		SelravanActivityResponse response = post(new SelravanActivityRequest(api("/wrong")), "lost");
		assertEquals(404, response.getStatusCode());
		assertNull(response.getActivity());
	}

	@Test
	public void submittedTextsGetNewTextIds() throws IOException {
		SelravanInspectionResponse first = inspect(null, "hello");
		assertEquals("/api/inspection/@app", sServer.getLastPath());
		assertEquals("hello", first.getText());
		assertEquals("text/plain", first.getFormat());
		// The second submission takes a later counter value, so its textId differs.
		assertNotEquals(first.getTextId(), inspect(null, "gg").getTextId());
	}

	@Test
	public void submittedTextIsFoundByTextId() throws IOException {
		String textId = inspect(null, "hello").getTextId();
		// The lookup uses the id from the first call; the server keys stored texts by appId and
		// textId together.
		SelravanInspectionResponse found = inspect(textId, null);
		assertEquals("/api/inspection/@app/" + textId, sServer.getLastPath());
		assertEquals(textId, found.getTextId());
		assertEquals("hello", found.getText());
		assertEquals("text/plain", found.getFormat());
	}

	@Test
	public void unknownTextIdGivesNotFoundAndNullFields() throws IOException {
		// Nothing was stored under this id, so the server replies 404 with an empty body.
		SelravanInspectionResponse response = inspect("nothing", null);
		assertEquals(404, response.getStatusCode());
		assertNull(response.getTextId());
		assertNull(response.getText());
	}
}
