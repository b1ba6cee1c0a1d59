/*
 * Builds a request to the inspection endpoint, addressed by an app id (default @app) and an
 * optional text id. The text and its format are not fields. They are entries in the inherited
 * parameter map under the keys data and format, so the getters return whatever that map holds.
 */
package com.selravan.game.sdk.osapi.inspection;

import android.net.Uri;

import com.selravan.game.sdk.osapi.SelravanApi;
import com.selravan.game.sdk.osapi.SelravanRequest;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.IOException;

public final class SelravanInspectionRequest extends SelravanRequest<SelravanInspectionResponse> {
	private String mAppId = "@app";
	private String mTextId;

	public SelravanInspectionRequest(SelravanApi api) {
		super(api);
	}

	@Override
	protected void buildEndpoint(Uri.Builder builder) {
		builder.appendPath("inspection");
		builder.appendEncodedPath(mAppId);
		if (mTextId != null) builder.appendEncodedPath(mTextId);
	}

	public String getAppId() {
		return mAppId;
	}

	public String getFormat() {
		return (String) getParameters().get("format");
	}

	@Override
	protected SelravanInspectionResponse getSelravanResponse(HttpResponse response) {
		try {
			// A failure while building the response is printed and becomes an unchecked exception.
			return new SelravanInspectionResponse(this, response);
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	public String getText() {
		return (String) getParameters().get("data");
	}

	public String getTextId() {
		return mTextId;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void setFormat(String format) {
		getParameters().put("format", format);
	}

	public void setText(String text) {
		getParameters().put("data", text);
	}

	public void setTextId(String textId) {
		mTextId = textId;
	}
}
