// Stand-in for the vendor account SDK's common library (com.platform.usercenter, not served): small helpers.
package com.platform.usercenter.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class UCUtils {
    private UCUtils() {
    }

    /** The MD5 of the UTF-8 text as 32 lower-case hex digits, "" for null. */
    public static String md5Hex(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
