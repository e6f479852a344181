/*
 * Computes MD5 digests as 32 lowercase hex characters, either of a string's UTF-8 bytes or of a
 * file read in 8 KB chunks. Null input gives an empty string, and a read or algorithm failure is
 * logged and also gives an empty string.
 */
package com.ixtavio.cmn.crypt;

import com.ixtavio.cmn.an.log.CmnLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lowercase hex, of a string's UTF-8 bytes or of a file's content.
 */
public final class Md5Util {

    private static final String TAG = "Md5Util";

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            CmnLogger.w(TAG, "md5", e);
            return "";
        }
    }

    /** The file's digest, or "" when it cannot be read. */
    public static String md5File(String path) {
        if (path == null) {
            return "";
        }
        // try-with-resources closes the file on success and on failure.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes filled by this read are fed in, since the last chunk is usually
                // shorter than the buffer.
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            CmnLogger.w(TAG, "md5File " + path, e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking maps the signed byte to 0..255, and values under 16 get a leading zero, e.g.
            // 0x0A becomes "0a".
            int v = b & 0xFF;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
