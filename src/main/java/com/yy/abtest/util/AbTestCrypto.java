/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying ciphertext as
 * uppercase hex. Encryption turns the text into UTF-8 bytes, runs the cipher and hex-encodes the
 * result; decryption runs the same steps in reverse through decodeHex. The two-argument forms use
 * the key string's platform-default bytes as the AES key, so it must encode to 16, 24 or 32 bytes.
 * The one-argument forms use the built-in key and, on any failure, log and return the input
 * unchanged.
 */
package com.yy.abtest.util;

import android.util.Log;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AbTestCrypto {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private static final String DEFAULT_KEY = "AES_KEY_16_BYTES";

    public static byte[] aesEncryptToBytes(String content, String password) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // An encoded key length other than 16, 24 or 32 bytes makes init throw, which the caller
        // sees as an Exception.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), ALGORITHM));

        return cipher.doFinal(content.getBytes(Charset.forName("UTF-8")));
    }

    public static String aesDecryptByBytes(byte[] content, String password) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(), ALGORITHM));
        byte[] result = cipher.doFinal(content);
        return new String(result, Charset.forName("UTF-8"));
    }

    public static String aesDecrypt(String encryptContent, String password) throws Exception {
        // Null or empty input short-circuits to null without touching the cipher.
        if (encryptContent == null || encryptContent.length() == 0) {
            return null;
        }

        return aesDecryptByBytes(decodeHex(encryptContent.toCharArray()), password);
    }

    public static String aesEncrypt(String content, String password) throws Exception {
        return encodeHexString(aesEncryptToBytes(content, password));
    }

    public static byte[] decodeHex(final char[] data) throws IllegalArgumentException {
        final int len = data.length;

        // Each byte needs two hex characters, so for example a one-character input is rejected
        // here before any decoding.
        if ((len & 0x01) != 0) {
            throw new IllegalArgumentException("Odd number of characters.");
        }

        final byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; j < len; i++) {
            // Example "3F": '3' gives 3, shifted to 48; 'F' gives 15; 48 | 15 = 63, stored as
            // 0x3F.
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            // Values above 127 wrap when cast, so "FF" becomes the byte -1.
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    public static String encodeHexString(final byte[] data) {
        final int l = data.length;

        final char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking with 0xF0 before the unsigned shift drops the sign extension of negative
            // bytes: -1 becomes 0xF0, shifted to 15, giving 'F'.
            out[j++] = AbTestCrypto.HEX_DIGITS[(0xF0 & data[i]) >>> 4];
            out[j++] = AbTestCrypto.HEX_DIGITS[0x0F & data[i]];
        }

        return new String(out);
    }

    /**
     * 将字符转换成数字。
     *
     * @param ch    字符。
     * @param index 字符的索引位置。
     * @return 数字。
     */
    protected static int toDigit(final char ch, final int index) throws IllegalArgumentException {
        // Character.digit accepts lowercase letters too, so decoding tolerates lowercase hex
        // although encoding emits uppercase.
        final int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new IllegalArgumentException(
                    "Illegal hexadecimal character " + ch + " at index " + index);
        }
        return digit;
    }

    public static String aesDecrypt(String encryptStr) {
        try {
            return AbTestCrypto.aesDecrypt(encryptStr, DEFAULT_KEY);
        } catch (Exception e) {
            Log.e("AesUtils", "AesUtils.aesDecrypt fail@encryptStr:{} error:" + encryptStr);
            // On failure the original string comes back, so a caller cannot tell undecryptable
            // input from a decrypted result by the return value alone.
            return encryptStr.isEmpty() ? "" : encryptStr;
        }
    }

    public static String aesEncrypt(String encryptStr) {
        try {
            return AbTestCrypto.aesEncrypt(encryptStr, DEFAULT_KEY);
        } catch (Exception e) {
            Log.e("AesUtils", "AesUtils.aesEncrypt fail@encryptStr:{} error:" + encryptStr);
            return encryptStr.isEmpty() ? "" : encryptStr;
        }
    }
}
