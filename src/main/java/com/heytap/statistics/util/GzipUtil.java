package com.heytap.statistics.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip for the upload bodies (UTF-8 text in) and the answers (UTF-8 text out).
 */
public class GzipUtil {
    private static final String TAG = "GzipUtil";

    /** Null when the text is null or compressing fails. */
    public static byte[] compress(String text) {
        if (text == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger2.e(TAG, e);
            return null;
        }
        return out.toByteArray();
    }

    /** Null when the bytes are null or are not gzip data. */
    public static String uncompress(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger2.e(TAG, e);
            return null;
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
