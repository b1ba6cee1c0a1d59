/*
 * Base for typed SDK calls. execute() builds the URL from the API endpoint plus the subclass's
 * path segments and sends the collected parameters as a JSON body. It then hands the raw reply to
 * the subclass to turn into T. Subclasses fill getParameters() or override getJson() before
 * execute() runs.
 */
package com.selravan.game.sdk.osapi;

import android.net.Uri;

import com.google.gson.Gson;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class SelravanRequest<T> {
	private final SelravanApi mApi;
	private final Gson mGson = new Gson();
	/**
	 * Filled by subclasses through getParameters(); an empty map makes getJson() return null, so
	 * execute() sends a bodiless GET.
	 */
	private final Map<String, Object> mParameters = new HashMap<>();

	public SelravanRequest(SelravanApi api) {
		mApi = api;
	}

	protected abstract void buildEndpoint(Uri.Builder builder);

	protected abstract T getSelravanResponse(HttpResponse response);

	/** POSTs getJson() to the endpoint plus buildEndpoint's path, or GETs it when that is null. */
	public T execute() throws IOException {
		Uri.Builder builder = Uri.parse(mApi.getEndpoint()).buildUpon();
		buildEndpoint(builder);
		String url = builder.build().toString();
		String json = getJson();
		HttpUriRequest request = new HttpGet(url);
		if (json != null) {
			HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
			request = post;
		}
		// No status check happens here; the subclass's getSelravanResponse decides what a non-2xx
		// reply means.
		return getSelravanResponse(mApi.getHttpClient().execute(request));
	}

	public Gson getGson() {
		return mGson;
	}

	protected String getJson() {
		return mParameters.isEmpty() ? null : mGson.toJson(mParameters);
	}

	protected Map<String, Object> getParameters() {
		return mParameters;
	}
}
