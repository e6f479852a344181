package com.yy.mobile.util;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files out of the app's assets.
 */
public final class FileUtil2 {

    private FileUtil2() {
    }

    /**
     * The whole asset decoded with the given charset, or null when it cannot be read.
     */
    public static String getStringFromFile(AssetManager assets, String fileName, String charset) {
        if (assets == null || fileName == null) {
            return null;
        }
        try (InputStream in = assets.open(fileName)) {
            return new String(FileUtils.streamToBytes(in), charset);
        } catch (IOException e) {
            return null;
        }
    }
}
