/*
 * Wraps the reply to an activity request: the status code is always kept, and the body is parsed
 * into a SelravanActivity only for 2xx statuses, so any other status leaves getActivity() null.
 */
package com.selravan.game.sdk.osapi.activity;

import com.selravan.game.sdk.osapi.model.SelravanActivity;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;

public class SelravanActivityResponse {
	private final int mStatusCode;
	private SelravanActivity mActivity;

	public SelravanActivityResponse(SelravanActivityRequest request, HttpResponse response) throws IOException {
		mStatusCode = response.getStatusLine().getStatusCode();
		String body = EntityUtils.toString(response.getEntity());
		// Integer division accepts any 200–299 code, e.g. 201 / 100 == 2.
		if (mStatusCode / 100 == 2) mActivity = request.getGson().fromJson(body, SelravanActivity.class);
	}

	public SelravanActivity getActivity() {
		return mActivity;
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}
