/*
 * Encrypts text with AES under a key built from SECRET and converts bytes to and from lowercase
 * hex text. encrypt returns hex, so decrypt needs fromHexString first, which is the path selfTest
 * walks. Crypto failures come back as an empty string or null instead of exceptions.
 */
package com.heytap.yoli.info.ui;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private final static String SECRET = "PLACEHOLDER_KEY_";

    public static String encrypt(String param) {
        try {
            // The key bytes come from SECRET in the default charset, and AES accepts only 16, 24
            // or 32 bytes. Any other length makes init throw, so encrypt returns an empty string.
            SecretKeySpec key = new SecretKeySpec(SECRET.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] encrypted = cipher.doFinal(param.getBytes("UTF-8"));

            return toHexString(encrypted);
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] decrypt(byte[] encrypted) {
        try {
            SecretKeySpec key = new SecretKeySpec(SECRET.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] decrypted = cipher.doFinal(encrypted);

            return decrypted;
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHexString(byte[] buf) {
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte raw : buf) {
            // Masking with 255 turns a signed byte into 0..255, so -1 becomes 255 and prints as
            // ff. Each byte gives exactly two digits.
            sb.append(String.format("%02x", new Integer(raw & 255)));
        }
        return sb.toString();
    }

    public static byte[] fromHexString(String param) {
        byte[] buf;
        if (null == param || param.trim().equals("")) {
            buf = new byte[0];
            return buf;
        }
        // An odd-length input drops its last character: abc gives one byte from ab, 171, stored as
        // -85. A pair that is not hex makes parseInt throw.
        buf = new byte[(param.length() / 2)];
        for (int i = 0; i < param.length() / 2; i++) {
            buf[i] = (byte) Integer.parseInt(param.substring(i * 2, (i * 2) + 2), 16);
        }
        return buf;
    }

    public static void selfTest() {
        try {
            decrypt(fromHexString(encrypt("test test")));
        } catch (Exception ex) {

        }
    }
}
