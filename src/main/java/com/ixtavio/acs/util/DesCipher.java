/*
 * Encrypts and decrypts strings with DES, taking the key as Base64 text. Encryption encodes the
 * plain text as UTF-8 and returns the cipher bytes as Base64. Decryption reverses that and builds
 * the result with the platform default charset. Both use the provider's default DES mode and
 * padding, so the two sides must run on compatible providers.
 */
package com.ixtavio.acs.util;

import android.util.Base64;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密器
 */
public abstract class DesCipher{

/**
* 加密接口
* @param data
* @param key
* @return
* @throws Exception
*/
public static String encrypt(String data, String key)
    throws Exception {
    SecureRandom securerandom = new SecureRandom();
    Cipher cipher = Cipher.getInstance("DES");
    cipher.init(Cipher.ENCRYPT_MODE, toDesKey(key), securerandom);
    // doFinal throws if data is null or the key is invalid. Nothing is caught here.
    byte[] encryptData = cipher.doFinal(data.getBytes("UTF-8"));

    // Base64 flag 0 inserts line breaks every 76 characters and ends with a newline. trim removes
    // only the trailing one, so longer results keep their inner breaks.
    return new String(Base64.encode(encryptData, 0)).trim();
}

/**
 * DESKeySpec reads the first 8 bytes of the decoded key and throws if fewer than 8 bytes decode.
 */
private static Key toDesKey(String key) throws Exception {
    DESKeySpec DESKeySpec = new DESKeySpec(
        Base64.decode(key, 0));
    SecretKeyFactory keyFactory = SecretKeyFactory
        .getInstance("DES");
    SecretKey secretKey = keyFactory
        .generateSecret(DESKeySpec);

    return secretKey;
}

/**
* 解密接口
* @param data
* @param key
* @return
* @throws Exception
*/
public static String decrypt(String data, String key)
    throws Exception {
    // 得当DES加密方式的Cipher
    Cipher cipher = Cipher.getInstance("DES");
    // Cipher 执行解密模式
    cipher.init(Cipher.DECRYPT_MODE, toDesKey(key));
    // The Base64 decoder ignores the line breaks that encrypt leaves inside longer outputs.
    byte[] decryptData = cipher.doFinal(Base64.decode(data, 0));
    return new String(decryptData).trim();
}

}
