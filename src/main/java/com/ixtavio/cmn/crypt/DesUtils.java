/*
 * Encrypts and decrypts with DES/CBC/PKCS5Padding, using a key taken from the key string's bytes
 * and an IV built from IV_VALUE. The String encode path encrypts the text's bytes and then
 * Base64-encodes them through Base64Utils2, and the String decode path reverses those steps.
 * Output from one can therefore be fed to the other with the same key. The byte[] overloads do the
 * cipher work through getRawKey. They return null for a blank key, a null input or any cipher
 * failure, and they log that failure. generateKey produces a random hex string for use as a key.
 */
package com.ixtavio.cmn.crypt;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 提供 DES 加密、解密方法。
 */
public final class DesUtils {
    private static final String TAG = "DesTool";
    /** 随机数产生算法 */
    private static final String PRNG_ALGORITHM = "SHA1PRNG";
    /** 加解密算法/工作模式/填充方式 */
    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    /** 加密算法名称 */
    private static final String ALGORITHM = "DES";
    /** 16进制的字符串 */
    private static final String HEX_CHARS = "0123456789ABCDEF";
    /** 加密算法的初始值（8字节） */
    private static final String IV_VALUE = "01020304";

    /**
     * 生成密钥
     * @return 成功，返回密钥；失败，返回 ""
     */
    public static String generateKey() {
        try {
            SecureRandom sr = SecureRandom.getInstance(PRNG_ALGORITHM);
            // 20 random bytes become a 40-character hex string, but only its first 8 characters
            // reach the DES key, because DESKeySpec reads 8 bytes.
            byte[] tmpBuf = new byte[20];
            sr.nextBytes(tmpBuf);
            return toHex(tmpBuf);
        } catch (Exception e) {
            CmnLogger.w(TAG, "generateKey", e);
        }
        return "";
    }

    private static String toHex(byte[] buf) {
        if (null == buf) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // b >> 4 sign-extends negative bytes, so the & 0x0f mask is needed to keep only the high
        // nibble; for example, (byte)0xA7 gives HEX_CHARS index 10 ('A') and then index 7 ('7'),
        // which is "A7".
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(HEX_CHARS.charAt(b & 0x0f));
    }

    /**
     * 加密字符串
     *
     * @param key 密钥
     * @param cleartext 待加密的字符串
     * @return 加密后的字符串（Base64 编码）
     */
    public static String encode(String key, String cleartext){
        String reslut = "";
        if (!StringUtils.isNullOrEmpty(key) && !StringUtils.isNullOrEmpty(cleartext)) {
            // If encryption fails, the byte[] overload returns null, and
            // Base64Utils2.encodeToString turns that into "".
            reslut = Base64Utils2.encodeToString(encode(key, cleartext.getBytes()));
        }
        CmnLogger.d(TAG, "encode after=" + reslut);
        return reslut;
    }

    /**
     * 加密字节数组
     *
     * @param key 密钥
     * @param cleartextBytes 待加密的字节数组
     * @return 加密后的字节数组
     */
    public static byte[] encode(String key, byte[] cleartextBytes){
        byte[] result = null;
        if (!StringUtils.isNullOrEmpty(key) && null != cleartextBytes) {
            try {
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                // Decoding must use the same 8-byte IV; the 8 characters of IV_VALUE supply the
                // one-block IV that DES/CBC requires.
                cipher.init(Cipher.ENCRYPT_MODE, getRawKey(key), new IvParameterSpec(IV_VALUE.getBytes()));
                result = cipher.doFinal(cleartextBytes);
            } catch (Exception e) {
                CmnLogger.w(TAG, "encode", e);
            }
        }
        CmnLogger.d(TAG, "encode after=" + (null != result ? new String(result) : "null"));
        return result;
    }

    /**
     * 解密一个字符串
     *
     * @param key 密钥
     * @param ciphertext 待解密的字符串（Base64 编码）
     * @return 解密后的字符串
     */
    public static String decode(String key, String ciphertext) {
        String reslut = "";
        if (!StringUtils.isNullOrEmpty(key) && !StringUtils.isNullOrEmpty(ciphertext)) {
            // Malformed Base64 throws inside Base64Utils2.decode and is not caught here; a failed
            // decryption returns null, which becomes "".
            byte[] byteArray = decode(key, Base64Utils2.decode(ciphertext.getBytes()));
            reslut = null != byteArray ? new String(byteArray) : "";
        }
        CmnLogger.d(TAG, "decode before=" + (null != ciphertext ? ciphertext : "null"));
        return reslut;
    }

    /**
     * 解密一个字节数组
     *
     * @param key 密钥
     * @param ciphertextBytes 待解密的字节数组
     * @return 解密后的字节数组
     */
    public static byte[] decode(String key, byte[] ciphertextBytes) {
        byte[] result = null;
        if (!StringUtils.isNullOrEmpty(key) && null != ciphertextBytes) {
            try {
                Cipher cipher = Cipher.getInstance(TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, getRawKey(key), new IvParameterSpec(IV_VALUE.getBytes()));
                // A wrong key or altered ciphertext usually fails the padding check here; the
                // exception is caught below, which leaves result null.
                result = cipher.doFinal(ciphertextBytes);
            } catch (Exception e) {
                CmnLogger.w(TAG, "decode", e);
            }
        }
        CmnLogger.d(TAG, "decode before=" + (null != ciphertextBytes ? new String(ciphertextBytes) : "null"));
        return result;
    }

    /**
     * 获取加密、解密算法的密钥
     * @param key 密钥
     * @return 成功，返回SecretKey对象；key 为空，返回 null
     * @throws Exception
     */
    private static Key getRawKey(String key) throws Exception {
        SecretKey secretKey = null;
        if (!StringUtils.isNullOrEmpty(key)) {
            // DESKeySpec uses the first 8 bytes of key.getBytes() and throws InvalidKeyException
            // if there are fewer. For example, "abc" fails, while "abcdefgh123" uses "abcdefgh".
            // The exception goes to the caller's catch block.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            secretKey = keyFactory.generateSecret(desKeySpec);
        }
        return secretKey;
    }
}
