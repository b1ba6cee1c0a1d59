/*
 * Gson model of an activity, mapping JSON keys "id" and "title"; only the title has a setter, the
 * id comes from parsed replies.
 */
package com.selravan.game.sdk.osapi.model;

import com.google.gson.annotations.SerializedName;

public class SelravanActivity {
	@SerializedName("id")
	private String mId;
	@SerializedName("title")
	private String mTitle;

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
