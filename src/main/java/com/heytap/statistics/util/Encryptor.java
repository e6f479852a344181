package com.heytap.statistics.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key made from the given key text (its MD5 digest, 128 bits): encrypts the upload
 * bodies with the server's secret key and keeps that secret key encrypted in the preferences.
 */
public class Encryptor {
    private static final String TAG = "Encryptor";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private final SecretKeySpec keySpec;

    public Encryptor(String key) {
        SecretKeySpec spec = null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                .digest((key == null ? "" : key).getBytes(StandardCharsets.UTF_8));
            spec = new SecretKeySpec(digest, "AES");
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        keySpec = spec;
    }

    /** Null when the data is null or the cipher fails. */
    public byte[] encrypt(byte[] data) {
        if (data == null || keySpec == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
    }

    /** Takes the Base64 text of what encrypt returned; null when it can't be decrypted. */
    public String decrypt(String base64) {
        if (base64 == null || keySpec == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
    }
}
