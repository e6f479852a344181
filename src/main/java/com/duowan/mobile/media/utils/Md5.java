package com.duowan.mobile.media.utils;

import com.duowan.mobile.utils.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    /**
     * Get file's MD5 cryptographic hash.
     *
     * @return Hex string, or an empty string if an error occurs.
     */
    public static String fileMd5(final String path) {
        // A null path makes the File constructor throw NullPointerException.
        return fileMd5(new File(path));
    }

    /**
     * Get file's MD5 cryptographic hash.
     *
     * @return Hex string, null if file is null, or an empty string if an error occurs.
     */
    public static String fileMd5(final File file) {
        // A null File returns null, whereas an unreadable file returns an empty string.
        if (null == file)
            return null;
        byte[] digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[4096];
        int len;
        try {
            in = new FileInputStream(file);
            MessageDigest digester = MessageDigest.getInstance("MD5");
            // The loop ends when read returns -1 at end of file. An empty file hashes zero bytes.
            while ((len = in.read(buffer)) > 0) {
                digester.update(buffer, 0, len);
            }

            digest = digester.digest();
        } catch (Exception e) {
            AppLogger.error(Md5.class, e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A failed open or read leaves digest null, which produces an empty string.
        return bytesToHexString(digest);
    }

    /**
     * Generate MD5 from string.
     */
    public static String strMd5(String s) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // it.
            byte[] temp = digest.digest(s.getBytes());
            sb.append(bytesToHexString(temp));
        } catch (NoSuchAlgorithmException e) {
            AppLogger.error(Md5.class, e);
        }
        return sb.toString();
    }

    /**
     * Change byte[] to hex string.
     *
     * @param src Byte array
     * @return Hex string
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        if (src != null) {
            for (int i = 0; i < src.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, which
                // preserves leading zeros. For example, 0x0A becomes 266, then "10a", then "0a".
                stringBuilder.append(Integer.toString((src[i] & 0xFF) + 0x100, 16).substring(1));
            }
        }
        return stringBuilder.toString();
    }
}
