/*
 * Wraps the reply to an inspection request: the status code is always kept, and for 2xx replies
 * the JSON body's textId, format and data keys fill the three text fields; other statuses leave
 * all three null.
 */
package com.selravan.game.sdk.osapi.inspection;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.Map;

public final class SelravanInspectionResponse {
	private final int mStatusCode;
	private String mTextId;
	private String mFormat;
	private String mText;

	public SelravanInspectionResponse(SelravanInspectionRequest request, HttpResponse response) throws IOException {
		mStatusCode = response.getStatusLine().getStatusCode();
		String body = EntityUtils.toString(response.getEntity());
		if (mStatusCode / 100 == 2) {
			// Parsed as an untyped map, so a key missing from the body gives a null field; the
			// body's "data" key is what getText() returns.
			Map<?, ?> reply = request.getGson().fromJson(body, Map.class);
			mTextId = (String) reply.get("textId");
			mFormat = (String) reply.get("format");
			mText = (String) reply.get("data");
		}
	}

	public String getFormat() {
		return mFormat;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public String getText() {
		return mText;
	}

	public String getTextId() {
		return mTextId;
	}
}
