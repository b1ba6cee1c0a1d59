/*
 * Encrypts and decrypts strings with AES. getEncryptString and getDecryptedString share a
 * per-install key derived from a random UUID kept in private shared preferences, and they exchange
 * ciphertext as Base64 without padding. The public decrypt(String, String) instead takes its key
 * directly and uses CBC. Cipher failures are printed and reported as null rather than thrown,
 * while key setup errors surface as RuntimeException.
 */
package com.selravan.game.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptorUtil {
    private final static String KEY_ALGORITHM = "AES";
    private final static String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final String PREF_KEY_SAVED_ID = "saveId";
    private static final String PREF_NAME = "SaveLoginInfo";

    private static Key generateKey(Context context) {
        try {
            // getting the shared preferences
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

            // checking whether the PREF_KEY_SAVED_ID is stored in shared preferences, if not we need to generate it once.
            String savedId = preferences.getString(PREF_KEY_SAVED_ID, "");

            // The first call stores a new UUID and later calls reuse it, so every call yields the
            // same key until the preference is cleared. After that, earlier ciphertexts can no
            // longer be decrypted.
            if (SelravanUtil.isEmpty(savedId)) {
                // generating a fresh PREF_KEY_SAVED_ID
                savedId = UUID.randomUUID().toString();
                // saving savedId String in shared preferences
                preferences.edit().putString(PREF_KEY_SAVED_ID, savedId).apply();
            }

            // creating key from savedId of 16 bytes (128 bits) length
            byte[] bytes = savedId.getBytes("UTF-8");
            // SHA-1 gives 20 bytes, and only the first 16 are kept, making a 128-bit AES key.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            return new SecretKeySpec(digest, 0, 16, KEY_ALGORITHM);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String cipher, String key) {
        try {
            Cipher decryptCipher = Cipher.getInstance(TRANSFORMATION);
            // The key string's bytes serve as both key and IV. In the platform default charset
            // they must be exactly 16 bytes, because the CBC IV has to match the AES block size.
            // Any other length throws and leads to null.
            SecretKeySpec decryptKeySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
            IvParameterSpec decryptIVParameterSpec = new IvParameterSpec(key.getBytes());
            decryptCipher.init(Cipher.DECRYPT_MODE, decryptKeySpec, decryptIVParameterSpec);
            return new String(decryptCipher.doFinal(Base64.decode(cipher, Base64.NO_PADDING)));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("GetInstance")
    private static byte[] encrypt(byte[] clear, Key skeyspec) throws GeneralSecurityException {
        // Only the algorithm name is given, so mode and padding are the provider's defaults.
        // decrypt(byte[], Key) names the same transformation, which keeps the two compatible.
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
        return cipher.doFinal(clear);
    }

    @SuppressLint("GetInstance")
    private static byte[] decrypt(byte[] encrypted, Key skeyspec) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeyspec);
            return cipher.doFinal(encrypted);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getEncryptString(Context context, String stringPlain) {
        if (!SelravanUtil.isEmpty(stringPlain)) {
            Key key = generateKey(context);
            try {
                // Plain bytes use the platform default charset, which new String in
                // getDecryptedString matches.
                return Base64.encodeToString(encrypt(stringPlain.getBytes(), key), Base64.NO_PADDING);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

	public static String getDecryptedString(Context context, String stringEncrypted) {
		// Null or empty input gives null, and so does any decode or decrypt failure.
		if (SelravanUtil.isEmpty(stringEncrypted)) {
			return null;
		}

		Key key = generateKey(context);
		byte[] bytes;
		try {
			bytes = decrypt(Base64.decode(stringEncrypted, Base64.NO_PADDING), key);
			if (bytes != null) {
				return new String(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
