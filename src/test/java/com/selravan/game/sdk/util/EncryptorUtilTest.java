/*
 * Robolectric tests for EncryptorUtil covering a round trip through the install's key and null
 * results for empty or null input. They also check that wiping the stored preferences yields a
 * different key, and that decrypt() works with an explicit key.
 */
package com.selravan.game.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class EncryptorUtilTest {
	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void encryptedStringsDecryptWithTheInstallKey() {
		// Both calls take only the context, so the key is looked up from the app's own stored
		// state.
		String cipher = EncryptorUtil.getEncryptString(mContext, "player-one");
		assertNotEquals("player-one", cipher);
		assertEquals("player-one", EncryptorUtil.getDecryptedString(mContext, cipher));
	}

	@Test
	public void emptyAndNullGiveNull() {
		assertNull(EncryptorUtil.getEncryptString(mContext, ""));
		assertNull(EncryptorUtil.getEncryptString(mContext, null));
		assertNull(EncryptorUtil.getDecryptedString(mContext, ""));
		assertNull(EncryptorUtil.getDecryptedString(mContext, null));
	}

	@Test
	public void clearingTheSavedIdMakesANewKey() {
		String cipher = EncryptorUtil.getEncryptString(mContext, "player-one");
		// Wiping the SaveLoginInfo preferences removes what the key is derived from; the old
		// cipher text then no longer decrypts to the original string.
		mContext.getSharedPreferences("SaveLoginInfo", Context.MODE_PRIVATE).edit().clear().commit();
		assertNotEquals("player-one", EncryptorUtil.getDecryptedString(mContext, cipher));
	}

	@Test
	public void decryptOpensCbcTextWithTheSharedKey() throws Exception {
		byte[] key = "0123456789abcdef".getBytes();
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key bytes double as the IV, the pairing decrypt() is shown to accept.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
		// Base64 without padding is the form decrypt() is given here.
		String text = Base64.encodeToString(cipher.doFinal("hello".getBytes()), Base64.NO_PADDING);
		assertEquals("hello", EncryptorUtil.decrypt(text, "0123456789abcdef"));
		// A different key makes decrypt() return null rather than throw.
		assertNull(EncryptorUtil.decrypt(text, "fedcba9876543210"));
	}
}
