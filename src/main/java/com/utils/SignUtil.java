/*
 * makeSign is a static function with no state: it copies the map into a TreeMap, builds the text
 * to sign, then digests it, and an empty string stands for both no input and no MD5 provider.
 */
package com.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the fields of a request: the non-null fields in key order as "k1=v1&k2=v2", hashed with
 * MD5 and written as upper-case hex.
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String makeSign(Map<String, Object> params) {
        // Null or empty input gives an empty string, not the digest of empty text.
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy orders keys naturally, so the same entries sign alike whatever map
        // holds them; e.g. {b=2, a=1, c=null} gives "a=1&b=2". A null key makes TreeMap throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0..255 and padding to two digits turns the 16 digest bytes into 32
                // characters.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
