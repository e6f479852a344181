/*
 * Computes lowercase hex message digests of strings and files. String digests go through
 * digestString, which UTF-8 encodes the text and hex-encodes the result. Files are hashed in one
 * of two ways: sha1File memory-maps the whole file, while digestFile streams it in 1 KB chunks and
 * backs sha1OfFilePath and checkSha1. Failures are logged and reported as null in the string path
 * but thrown in the streamed file path.
 */
package com.yy.mobile.util;

import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

// SHA Utils
public class ShaUtils {
    private static final String TAG = "SHAUtils";

    private static String digestString(String str, String algo) {
        // Null or empty input, or an algorithm name MessageDigest does not know, gives null; the
        // exception is logged, not thrown.
        String result = null;

        if (str == null || str.length() == 0
            || algo == null || algo.length() == 0) {
                return result;
            }

        // digest
        try {
            MessageDigest md = MessageDigest.getInstance(algo);
            md.update(str.getBytes("UTF-8"));
            byte[] digest = md.digest();
            result = bytesToHexString(digest);

        } catch (Exception e) {
            MLog.error(TAG, "digest error! " + e.toString());
        }

        return result;
    }

    public static String sha1FilePath(String filePath) throws IOException {
        String result = null;
        if (filePath != null && filePath.length() != 0) {
            File wavFile = new File(filePath);
            // A null or empty path gives null without touching the file system.
            result = sha1File(wavFile);
        }
        return result;
    }

    public static String sha1File(File file) throws IOException {
        String result = null;

        if (file == null || !file.exists()) {
            // A missing file gives null instead of throwing.
            return result;
        }

        FileInputStream stream = new FileInputStream(file);
        MappedByteBuffer mappedByteBuffer;
        // Tracks whether mapping succeeded. The first finally closes the stream only on failure,
        // leaving it open for hashing and the second finally; an IOException from map still
        // propagates.
        boolean mapped = false;
        try {
            FileChannel channel = stream.getChannel();
            mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            mapped = true;
        } finally {
            if (!mapped) {
                try { stream.close(); } catch (Exception e) { MLog.error(TAG, e); }
            }
        }
        try {
            MessageDigest alg = MessageDigest.getInstance("SHA-1");
            alg.update(mappedByteBuffer);
            byte[] digest = alg.digest();
            result = bytesToHex(digest);
        } catch (Exception e) {
            MLog.error(TAG, "digest error! " + e.toString());
        } finally {
            try { stream.close(); } catch (Exception e) { MLog.error(TAG, e); }
        }
        return result;
    }

    private static String bytesToHex(byte[] bytes) {
        return bytesToHexRange(bytes, 0, bytes == null ? 0 : bytes.length);
    }

    private static String bytesToHexRange(byte[] bytes, int offset, int len) {
        String result = null;
        if (bytes != null && offset >= 0 && len >= 0) {
            // Two lowercase hex digits per byte, zero-padded, so 0x0A becomes "0a". A zero length
            // gives "" while null bytes give null.
            StringBuilder sb = new StringBuilder(len * 2);
            for (int i = offset; i < offset + len; i++) {
                String hexValue = Integer.toHexString(bytes[i] & 0xFF);
                if (hexValue.length() == 1) {
                    sb.append("0").append(hexValue);
                } else {
                    sb.append(hexValue);
                }
            }
            result = sb.toString();
        }
        return result;
    }

    public static String sha1(String str) {
        return digestString(str, "SHA-1");
    }

    public static String sha256(String str) {
        return digestString(str, "SHA-256");
    }

    public static String sha384(String str) {
        return digestString(str, "SHA-384");
    }

    public static String sha512(String str) {
        return digestString(str, "SHA-512");
    }

    public static String digest(String str, String algo) {
        return digestString(str, algo);
    }

    private static String bytesToHexString(byte[] bytes) {
        // Unlike bytesToHexRange, an empty array gives null here rather than "".
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i) {
            String hexValue = Integer.toHexString(bytes[i] & 0xFF);
            if (hexValue.length() == 1) {
                sb.append('0');
            }
            sb.append(hexValue);
        }
        return sb.toString();
    }

    public static boolean checkSha1(String filePath, String sha1) {
        // Any exception, including a missing file, gives false. The comparison is case-sensitive,
        // so sha1 must be lowercase hex to match.
        boolean match = false;
        try {
            String calSha1 = sha1OfFilePath(filePath);
            match = calSha1.equals(sha1);
        } catch (Exception e) {
        }
        return match;
    }

    public static String sha1OfFilePath(String filePath) throws Exception {
        byte[] bytes = digestFile(filePath, "SHA1");
        String result = "";
        for (int i = 0; i < bytes.length; ++i) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1: 0x0A
            // becomes 0x10A, "10a", then "0a".
            String hex = Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1);
            result += hex;
        }

        return result;
    }

    public static byte[] digestFile(String fileName, String digestName) throws Exception {
        InputStream io = new FileInputStream(fileName);
        try {
            byte buffer[] = new byte[1024];
            MessageDigest messagedigest = MessageDigest.getInstance(digestName);
            int readlen;
            do {
                // Reads until end of stream (-1); zero-length reads are skipped without updating
                // the digest.
                readlen = io.read(buffer);
                if (readlen > 0) {
                    messagedigest.update(buffer, 0, readlen);
                }
            } while (readlen != -1);
            return messagedigest.digest();
        } finally {
            // Runs on every path, so the stream is closed even when the algorithm is unknown or a
            // read fails.
            io.close();
        }
    }
}
