package com.heytap.browser.tools.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Small text-file helpers over FileUtil, and reading a text file from the app's assets.
 */
public final class AssetFileUtils {

    private AssetFileUtils() {
    }

    /** The file's text, or null when it is missing or unreadable. */
    public static String readFile(File file) {
        return FileUtil.readText(file);
    }

    public static boolean writeText(File file, String text) {
        return FileUtil.writeText(file, text);
    }

    /** overwrite false leaves an existing file as it is and returns false. */
    public static boolean writeText(File file, String text, boolean overwrite) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return FileUtil.atomicWriteText(file, text, overwrite);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** The asset's text as UTF-8, or null when it can't be read. */
    public static String readAssetFileText(Context context, String name) {
        InputStream in = FileUtil.openAsset(context, name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtil.copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
                // already read
            }
        }
    }

    /** Bytes per unit for a size unit such as "kB" (/proc/meminfo), "MB" or "G"; 1 otherwise. */
    public static long getUnitFromString(String unit) {
        if (unit == null || unit.isEmpty()) {
            return 1L;
        }
        switch (unit.trim().toUpperCase(Locale.US).charAt(0)) {
            case 'K':
                return 1024L;
            case 'M':
                return 1024L * 1024L;
            case 'G':
                return 1024L * 1024L * 1024L;
            case 'T':
                return 1024L * 1024L * 1024L * 1024L;
            default:
                return 1L;
        }
    }
}
