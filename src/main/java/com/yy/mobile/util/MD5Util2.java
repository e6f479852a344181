package com.yy.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex strings, of bytes, strings (UTF-8) and files.
 */
public class MD5Util2 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String getMD5String(byte[] bytes) {
        return toHex(newDigest().digest(bytes));
    }

    /**
     * Null for null: TelephonyUtils hashes an IMEI that a device may not give.
     */
    public static String getMD5String(String s) {
        return s == null ? null : getMD5String(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * MD5 of the hex MD5 of s; null for null.
     */
    public static String getDoubleMD5String(String s) {
        return getMD5String(getMD5String(s));
    }

    public static String getFileMd5String(String path) throws IOException {
        return getFileMd5String(new File(path));
    }

    public static String getFileMd5String(File file) throws IOException {
        MessageDigest digest = newDigest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
        }
        return toHex(digest.digest());
    }

    /**
     * Like getFileMd5String, but returns null when the file can't be read.
     */
    public static String fileMd5(File file) {
        try {
            return getFileMd5String(file);
        } catch (IOException e) {
            return null;
        }
    }
}
