package com.heytap.longvideo.core.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Signing and encryption of the play history requests. The salt that ends each signed string and
 * the DES key of the user id belong to the history server and are not in the tree: they come from
 * the settings longvideo.history.token and longvideo.history.des_key (system properties).
 */
public class CryptoUtils {
    static final String KEY_TOKEN = "longvideo.history.token";
    static final String KEY_DES = "longvideo.history.des_key";

    /** Salt appended to the sorted parameters before they are hashed into the sign. */
    public static String historyToken = System.getProperty(KEY_TOKEN, "");

    private CryptoUtils() {
    }

    /** MD5 of the UTF-8 bytes, as lower-case hex. */
    public static String getMD5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    /** DES (ECB, PKCS5 padding) of the UTF-8 bytes, Base64 without line breaks; fails without a key. */
    public static String encryptDES(String text) throws Exception {
        String key = System.getProperty(KEY_DES, "");
        if (key.isEmpty()) {
            throw new IllegalStateException(KEY_DES + " is not set");
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
