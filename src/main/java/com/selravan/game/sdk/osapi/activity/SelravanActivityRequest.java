/*
 * Builds a request to the activities endpoint. The path comes from the guid, selector and optional
 * app id fields, the body is the activity turned into JSON with the inherited Gson, and replies
 * are wrapped in a SelravanActivityResponse. Fields are read only when buildEndpoint and getJson
 * run, so setters take effect if they are called before those.
 */
package com.selravan.game.sdk.osapi.activity;

import android.net.Uri;

import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.osapi.SelravanRequest;
import com.selravan.game.sdk.osapi.model.SelravanActivity;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.IOException;

public class SelravanActivityRequest extends SelravanRequest<SelravanActivityResponse> {
	private String mGuid = "@me";
	private String mSelector = "@self";
	private String mAppId;

	private SelravanActivity mActivity;

	public SelravanActivityRequest(SelravanApi api) {
		super(api);
	}

	@Override
	protected void buildEndpoint(Uri.Builder builder) {
		builder.appendPath("activities");
		builder.appendEncodedPath(mGuid);
		builder.appendEncodedPath(mSelector);
		if (mAppId != null) builder.appendEncodedPath(mAppId);
	}

	public SelravanActivity getActivity() {
		return mActivity;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getGuid() {
		return mGuid;
	}

	@Override
	protected String getJson() {
		return getGson().toJson(mActivity);
	}

	@Override
	protected SelravanActivityResponse getSelravanResponse(HttpResponse response) {
		try {
			// An IOException while building the response is printed and rethrown unchecked.
			return new SelravanActivityResponse(this, response);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public String getSelector() {
		return mSelector;
	}

	public void setActivity(SelravanActivity activity) {
		mActivity = activity;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void setGuid(String guid) {
		mGuid = guid;
	}

	public void setSelector(String selector) {
		mSelector = selector;
	}
}
