/*
 * Returns the MD5 digest of buf followed by additional as a lowercase hex string.
 */
package com.ixtavio.acs.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    private static String toHex(byte buf[]) {
        if (buf == null) {
            return null;
        }

        final int count = buf.length;
        // Two hex characters per byte, so the capacity is twice the byte count.
        StringBuilder result = new StringBuilder(count << 1);
        for (int i = 0; i < count; i++) {
            int b = buf[i] & 0xff;
            // Pads values below 16, so 0x0a becomes "0a" rather than "a" and an MD5 result is
            // always 32 characters.
            if (b < 0x10) {
                result.append('0');
            }
            result.append(Integer.toString(b, 16));
        }

        return result.toString();
    }

    public static String md5(byte[] buf, byte[] additional) {
        // Neither array may be null; the joined copy is hashed as one input.
        byte[] din = new byte[buf.length + additional.length];
        System.arraycopy(buf, 0, din, 0, buf.length);
        System.arraycopy(additional, 0, din, buf.length, additional.length);
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Returns null when the platform provides no MD5.
            return null;
        }
        md.update(din);
        byte[] encryptBytes = md.digest();
        return toHex(encryptBytes);
    }
}
