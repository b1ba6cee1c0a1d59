/*
 * Null-safe emptiness check: true for null or a zero-length string.
 */
package com.selravan.game.sdk.util;

public final class SelravanUtil {
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
