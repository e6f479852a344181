/*
 * Provides hex-encoded DES string encryption and decryption, AES byte helpers in ECB and CTR
 * modes, and conversions between ints, longs, two-character hex strings and byte arrays. String
 * methods turn text into bytes with the platform default charset, run the DES byte methods, and
 * turn the ciphertext into lowercase hex through bytesToHexString and hexStringToBytes. Failures
 * are logged rather than thrown: the DES methods return null, and the AES methods return the input
 * array unchanged.
 */
package com.heytap.browser.tools.util;

import android.content.Context;

import com.heytap.browser.tools.PrivateConstants;
import com.heytap.browser.common.log.CommonLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具
 */
public class CipherUtil {

    private static final String TAG = "CipherUtil";

    /**
     * 字节数组转16进制字符串
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * DES加密算法
     */
    private static final String ALGORITHM = "DES";
    private static final String DES_TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * AES加密算法
     */
    private static final String AES_ALGORITHM = "AES";
    private static final String AES_ECB_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String AES_CTR_TRANSFORMATION = "AES/CTR/NoPadding";

    public static final String DEFAULT_KEY = "YOUR_DEFAULT_KEY";

    /**
     * Uses the key that PrivateConstants supplies for this context.
     */
    public static String encrypt(Context context, String plainText) {
        return encrypt(plainText, PrivateConstants.getKeyForKKUA(context));
    }

    /**
     * A null plainText or key returns plainText unchanged, and an encryption failure returns null.
     * DES with PKCS5 padding rounds up to 8-byte blocks, so 5 bytes of text become 8 bytes and
     * then 16 hex characters.
     */
    public static String encrypt(String plainText, String key) {
        if (plainText != null && key != null) {
            byte[] b = encryptBytes(plainText.getBytes(), key.getBytes());
            return bytesToHexString(b);
        }

        return plainText;
    }

    public static byte[] encryptBytes(byte[] bytes, byte[] keyBytes) {
        try {
            // DESKeySpec uses the first 8 key bytes, and a shorter key throws InvalidKeyException,
            // which is caught and gives null.
            DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
            SecretKey skey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            CommonLog.i(TAG, e, "encryptBytes error; ");
            return null;
        }
    }


    /**
     * 解密
     */
    public static String decrypt(String content, String key) {
        // Reverses encrypt: the hex is decoded, decrypted with the same key and rebuilt with the
        // default charset, and any failure gives null.
        if (content != null && key != null) {
            byte[] b = decryptBytes(hexStringToBytes(content), key.getBytes());
            return b != null ? new String(b) : null;
        }

        return content;
    }

    public static byte[] decryptBytes(byte[] bytes, byte[] keyBytes) {
        try {
            DESKeySpec desKeySpec = new DESKeySpec(keyBytes);
            SecretKey skey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            CommonLog.i(TAG, e, "decryptBytes error; ");
            return null;
        }
    }

    //AES加密算法
    public static byte[] encryptBytesAES(byte[] bytes, byte[] keyBytes) {
        try {
            // AES accepts only 16, 24 or 32-byte keys; on any failure the caller gets back the
            // same input array, not null.
            SecretKeySpec skey = new SecretKeySpec(keyBytes, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, skey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            CommonLog.i(TAG, e, "encryptBytesAES error; ");
            return bytes;
        }
    }

    //AES解密算法
    public static byte[] decryptBytesAES(byte[] bytes, byte[] keyBytes) {
        try {
            SecretKeySpec skey = new SecretKeySpec(keyBytes, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_ECB_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skey);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            CommonLog.i(TAG, e, "decryptBytesAES error; ");
            return bytes;
        }
    }


    /**
     * mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE, and iv must be 16 bytes. With CTR and no
     * padding the output has the same length as the input, and on failure the input array is
     * returned.
     */
    public static byte[] encryptBytesAESWithCTR(byte[] bytes, byte[] keyBytes, byte[] iv , int mode) {
        try {
            IvParameterSpec ivParameter = new IvParameterSpec(iv);
            SecretKeySpec skey = new SecretKeySpec(keyBytes, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_CTR_TRANSFORMATION);
            cipher.init(mode, skey, ivParameter);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            CommonLog.i(TAG, e, "encryptBytes error");
            return bytes;
        }
    }


    /**
     * Formats 0 to 255 as two lowercase hex digits: 10 gives 0a and 255 gives ff. 256 gives 100,
     * and -1 gives ffffffff, so both throw.
     */
    public static String int2Len2String(int cmd) {
        String hexString = Integer.toHexString(cmd);
        if(hexString.length() > 2) {
            throw new IllegalArgumentException("just 00 - ff");
        } else if (hexString.length() == 1) {
            return "0" + hexString;
        }
        return hexString;
    }

    //long(8byte) -> byte[]
    public static byte[] longToByteArray(long x) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeLong(x);
            return baos.toByteArray();
        } catch (IOException e) {
            return "01010101".getBytes();
        }
    }

    //int(4byte) -> byte[]
    public static byte[] intToByteArray(int x) {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeInt(x);
            return baos.toByteArray();
        } catch (IOException e) {
            return "1010".getBytes();
        }
    }

    /**
     * Inverse of int2Len2String, accepting either case: 0A gives 10. The range check rejects
     * inputs such as -1 that parse to a negative number, and any length other than two also gives
     * -1.
     */
    public static int len2String2int(String input) {
        if(input.length() != 2) {
            return -1;
        }
        try {
            int parseInt = Integer.parseInt(input, 16);
            if (parseInt >= 0 && parseInt <= 255) {
                return parseInt;
            } else {
                return -1;
            }
        } catch (Exception e){}
        return -1;
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        int len = bytes.length;
        // Each byte becomes two characters, high nibble first; masking with 0xF0 before the
        // unsigned shift keeps a negative byte such as 0xA5 from sign-extending, so it yields a5.
        char[] chars = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            chars[j++] = HEX_DIGITS[(0xF0 & bytes[i]) >>> 4];
            chars[j++] = HEX_DIGITS[0x0F & bytes[i]];
        }
        return new String(chars);
    }

    /**
     * Reads two characters per byte, high nibble first, so a5 gives 0xA5. With an odd length the
     * last character is ignored (a5b gives one byte), and a single character or empty input gives
     * null.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        char[] chars = hex.toCharArray();
        byte[] bytes = new byte[chars.length >> 1];
        int len = chars.length;
        if ((len & 0x1) != 0) {
            len--;
            if (len <= 0) {
                return null;
            }
        }
        int byteLen = 0;
        for (int i = 0; i < len; byteLen++) {
            int m = toDigit(chars[i], i);
            byte b = (byte) (((byte) ((m << 4) |
                    toDigit(chars[(i + 1)], i + 1))) & 0xFF);
            bytes[byteLen] = b;
            i += 2;
        }
        return bytes;
    }

    private static int toDigit(char ch, int index) {
        // Character.digit with radix 16 accepts both upper and lower case hex digits.
        return Character.digit(ch, 16);
    }
}
