/*
 * Holds the base endpoint URL and one default HttpClient, created with this object, that every
 * request built on it reuses for sending.
 */
package com.selravan.game.sdk.osapi;

import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;

public class SelravanApi {
	private final String mEndpoint;
	private final HttpClient mHttpClient = HttpClients.createDefault();

	public SelravanApi(String endpoint) {
		mEndpoint = endpoint;
	}

	public String getEndpoint() {
		return mEndpoint;
	}

	public HttpClient getHttpClient() {
		return mHttpClient;
	}
}
