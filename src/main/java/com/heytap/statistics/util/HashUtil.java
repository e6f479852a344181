/*
 * Hashes text to a 32-character lower-case hex MD5 string.
 */
package com.heytap.statistics.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtil {

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes; null or a digest failure gives "".
     */
    public static String getMD5String(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps bytes above 127 positive, so byte -1 prints as "ff"
                // rather than a sign-extended value. The %02x pattern pads small values, so 10
                // becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger2.e("HashUtil", e);
            return "";
        }
    }
}
