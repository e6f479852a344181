/*
 * Wraps the JDK RSA primitives so a caller can encrypt with either key of a pair and decrypt with
 * the other. Each byte[] method rebuilds the key from its encoded bytes on every call (X.509 for
 * public, PKCS#8 for private), runs a fresh RSA/ECB/PKCS1Padding cipher over the whole input in
 * one doFinal, and returns null on null input or any failure. The String overloads sit on top:
 * encryption takes the default-charset bytes of the text and Base64-encodes the result through
 * Base64Utils2, while decryption Base64-decodes first and rebuilds text with the default charset.
 * No state is kept between calls beyond constants.
 */
package com.ixtavio.cmn.crypt;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.strings.StringUtils;

/**
 * RSA算法工具.
 * 支持公钥加密私钥解密、私钥加密公钥解密
 */
public final class RsaTool {
    private static final String TAG = "RsaTool";

    /**
     * Algorithm name shared by the KeyPairGenerator and every KeyFactory lookup, so generated keys
     * and rebuilt keys come from the same provider family.
     */
    private static final String RSA = "RSA";

    /**
     * Key length in bits for callers of generateRSAKeyPair; a 2048-bit key gives 256-byte
     * ciphertext blocks.
     */
    public static final int RSA_KEY_SIZE = 2048;

    /**
     * RSA 转换
     */
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 生成RSA密钥对
     * @param keySize 密钥长度
     * @return RSA公钥和秘钥，失败返回null
     */
    public static KeyPair generateRSAKeyPair(int keySize) {
        // Stays null if the algorithm lookup or initialize throws, for example on an unsupported
        // key size, so callers must check for null.
        KeyPair keyPair = null;
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(RSA);
            keyPairGenerator.initialize(keySize);
            keyPair = keyPairGenerator.genKeyPair();
        } catch (Exception e) {
            CmnLogger.w(TAG, "generateRSAKeyPair", e);
        }
        return keyPair;
    }

    /**
     * 公钥加密
     * @param content 加密内容
     * @param publicKey 公钥
     * @return 加密后base64字符串
     */
    public static String encryptByPublicKey(final String content, byte[] publicKey) {
        // Returned unchanged when content is null or empty or the key is null.
        String out = "";
        if (!StringUtils.isNullOrEmpty(content) && publicKey != null) {
            // getBytes uses the platform default charset, and the String decrypt overloads rebuild
            // text with the same default, so both sides must run with matching defaults.
            out = Base64Utils2.encodeToString(encryptByPublicKey(content.getBytes(), publicKey));
        }
        CmnLogger.d(TAG, "encryptByPublicKey before=" + (content == null ? "null" : content.length()) + ",after=" + out);
        return out;
    }

    /**
     * 公钥加密
     * @param data 加密内容
     * @param publicKey 公钥，X509编码
     * @return 加密后内容
     */
    public static byte[] encryptByPublicKey(final byte[] data, byte[] publicKey) {
        byte[] out = null;
        if (data != null && publicKey != null) {
            try {
                // 公钥
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
                KeyFactory keyFactory = KeyFactory.getInstance(RSA);
                PublicKey pubKey = keyFactory.generatePublic(keySpec);
                
                // 加密
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                
                // A single doFinal means the whole input must fit one block; for example 300 bytes
                // under a 2048-bit key exceeds the 245-byte limit, doFinal throws, and null is
                // returned.
                out = cipher.doFinal(data);
            } catch (Exception e) {
                // Any failure, such as a malformed key or oversized data, is only logged and out
                // stays null.
                CmnLogger.d(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "encryptByPublicKey before=" + (data != null ? data.length : "null") + ",after=" + (out != null ? new String(out) : "null"));
        return out;
    }

    /**
     * 私钥加密
     * 数据量有限制，不能超过密钥长度
     * @param content 加密内容
     * @param privateKey 私钥
     * @return 加密后base64字符串
     */
    public static String encryptByPrivateKey(final String content, byte[] privateKey) {
        String out = "";
        if (!StringUtils.isNullOrEmpty(content) && privateKey != null) {
            out = Base64Utils2.encodeToString(encryptByPrivateKey(content.getBytes(), privateKey));
        }
        CmnLogger.d(TAG, "encryptByPrivateKey before=" + (content == null ? "null" : content.length()) + ",after=" + out);
        return out;
    }

    /**
     * 私钥加密
     * 数据量有限制，不能超过密钥长度
     * @param data 加密内容
     * @param privateKey 私钥
     * @return 加密后内容
     */
    public static byte[] encryptByPrivateKey(final byte[] data, byte[] privateKey) {
        byte[] out = null;
        if (data != null && privateKey != null) {
            try {
                // 私钥
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
                KeyFactory keyFactory = KeyFactory.getInstance(RSA);
                PrivateKey priKey = keyFactory.generatePrivate(keySpec);

                // 加密
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                // Output from this mode is meant to be read back by decryptByPublicKey with the
                // matching public key.
                cipher.init(Cipher.ENCRYPT_MODE, priKey);
                
                out = cipher.doFinal(data);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "encryptByPrivateKey before=" + (data != null ? data.length : "null") + ",after=" + (out != null ? new String(out) : "null"));
        return out;
    }
    /**
     * 公钥解密
     * @param content 解密内容
     * @param publicKey 公钥
     * @return 解密后内容
     */
    public static String decryptByPublicKey(final String content, byte[] publicKey) {
        String out = "";
        if (!StringUtils.isNullOrEmpty(content) && publicKey != null) {
            // content is expected to be the Base64 text produced by the String encryptByPrivateKey
            // overload.
            byte[] decrypted = decryptByPublicKey( Base64Utils2.decode(content.getBytes()), publicKey);
            // Null means decryption failed, so the empty string is returned instead.
            if (decrypted != null) {
                out = new String(decrypted);
            }
        }
        CmnLogger.d(TAG, "decryptByPublicKey before=" + (content == null ? "null" : content) + ",after=" + out.length());
        return out;
    }

    /**
     * 公钥解密
     * @param data 解密内容
     * @param publicKey 公钥
     * @return 解密后内容
     */
    public static byte[] decryptByPublicKey(final byte[] data, byte[] publicKey) {
        byte[] out = null;
        if (data != null && publicKey != null) {
            try {
                // 公钥
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
                KeyFactory keyFactory = KeyFactory.getInstance(RSA);
                PublicKey pubKey = keyFactory.generatePublic(keySpec);

                // 解密
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                cipher.init(Cipher.DECRYPT_MODE, pubKey);

                // data must be one ciphertext block of at most the modulus size, 256 bytes for a
                // 2048-bit key; anything else makes doFinal throw and null is returned.
                out = cipher.doFinal(data);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "decryptByPublicKey before=" + (data != null ? new String(data) : "null") + ",after=" + (out != null ? out.length : "null"));
        return out;
    }

    /**
     * 私钥解密
     * 数据量有限制，不能超过密钥长度
     * @param content 解密内容
     * @param privateKey 私钥
     * @return 解密后内容
     */
    public static String decryptByPrivateKey(final String content, byte[] privateKey) {
        String out = "";
        if (!StringUtils.isNullOrEmpty(content) && privateKey != null) {
            // content is expected to be the Base64 text produced by the String encryptByPublicKey
            // overload.
            byte[] decrypted = decryptByPrivateKey(Base64Utils2.decode(content.getBytes()), privateKey);
            if (decrypted != null) {
                out = new String(decrypted);
            }
        }
        CmnLogger.d(TAG, "decryptByPrivateKey before=" + (content == null ? "null" : content) + ",after=" + out.length());
        return out;
    }
    /**
     * 私钥解密
     * 数据量有限制，不能超过密钥长度
     * @param data 解密内容
     * @param privateKey 私钥
     * @return 解密后内容
     */
    public static byte[] decryptByPrivateKey(final byte[] data, byte[] privateKey) {
        byte[] out = null;
        if (data != null && privateKey != null) {
            try {
                // 私钥
                PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
                KeyFactory keyFactory = KeyFactory.getInstance(RSA);
                PrivateKey priKey = keyFactory.generatePrivate(keySpec);

                // 解密
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                // Pairs with encryptByPublicKey: only the private key matching the public key used
                // there recovers the padded block.
                cipher.init(Cipher.DECRYPT_MODE, priKey);

                out = cipher.doFinal(data);
            } catch (Exception e) {
                CmnLogger.d(TAG, "", e);
            }
        }
        CmnLogger.d(TAG, "decryptByPrivateKey before=" + (data != null ? new String(data) : "null") + ",after=" + (out != null ? out.length : "null"));
        return out;
    }
}
