/*
 * Encrypts a UTF-8 string with AES under a fixed class-level key and returns lowercase hex.
 * toBytes turns that hex back into bytes, and decrypt turns those bytes back into plaintext bytes.
 * Errors are swallowed: encrypt then returns an empty string and decrypt returns null.
 */
package com.heytap.yoli.info.ui;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String key = "AES_KEY_16_BYTES";

    public static String encrypt(String content) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");// 转换为AES专用密钥
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);// 初始化为加密模式的密码器
            byte[] result = cipher.doFinal(content.getBytes("UTF-8"));// 加密
            return bytesToHex3(result);// 转为十六进制字符串返回
        } catch (Exception e) {

        }
        // Reached only when a step above throws, including on null content, so callers cannot tell
        // a failure from an empty result.
        return "";
    }

    public static byte[] decrypt(byte[] content) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");// 转换为AES专用密钥
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);// 初始化为解密模式的密码器
            byte[] result = cipher.doFinal(content);
            return result; // 明文
        } catch (Exception e) {
        }
        return null;
    }

    public static String bytesToHex3(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff maps the signed byte into 0..255 so %02x always prints two digits,
            // e.g. byte -1 becomes 255 and prints ff.
            sb.append(String.format("%02x", new Integer(b & 0xff)));
        }
        return sb.toString();
    }

    public static byte[] toBytes(String str) {
        if (str == null || str.trim().equals("")) {
            return new byte[0];
        }

        // Each byte takes two hex characters and an odd trailing character is ignored, e.g. "0aff"
        // gives {10, -1}; a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            String subStr = str.substring(i * 2, i * 2 + 2);
            bytes[i] = (byte) Integer.parseInt(subStr, 16);
        }

        return bytes;
    }

    /**
     * Round-trips a sample string through encrypt, toBytes and decrypt, discarding both the result
     * and any exception.
     */
    public static void test() {
        try {
            byte[] bs = toBytes(encrypt("test test"));
            decrypt(bs);
        } catch (Exception e) {

        }
    }
}
