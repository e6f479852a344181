/*
 * Chooses cache directories, preferring external storage when it is mounted and the write
 * permission is granted, and otherwise using the internal cache. Every public method falls back to
 * context.getCacheDir() when an external directory cannot be found or created, so callers always
 * get a directory object.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    private StorageUtils(){}

    /**
     * Directory name for storing cached images inside the cache directory.
     */
    private static final String IMAGES_DIR_NAME = "images";
    private static final String WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Returns application cache directory.
     * <p>
     * If external storage is mounted and writable by the app, the external cache dir is used. <br />
     * Else - the internal cache dir is used.
     *
     * @param context Application context
     *
     * @return Cache {@link File directory}
     */
    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        // Both checks must pass; otherwise, or when the external lookup gives null, the internal
        // cache directory is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasStoragePermission(context)) {
            appCacheDir = getExternalCacheDir(context);
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    public static File getImageCacheDirectory(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        File individualCacheDir = new File(cacheDir, IMAGES_DIR_NAME);
        if (!individualCacheDir.exists()) {
            // If the images subdirectory cannot be created, the cache directory itself is
            // returned, so cached images may share it with other files.
            if (!individualCacheDir.mkdir()) {
                individualCacheDir = cacheDir;
            }
        }
        return individualCacheDir;
    }
    public static File getDiskCacheDirectory(Context context,String dirName) {
        File diskCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && hasStoragePermission(context)) {
            // Lives at the root of external storage, not under the app's own directory.
            diskCacheDir = new File(Environment.getExternalStorageDirectory(), dirName);
        }
        if (diskCacheDir == null || (!diskCacheDir.exists() && !diskCacheDir.mkdirs())) {
            diskCacheDir = context.getCacheDir();
        }
        return diskCacheDir;
    }

    private static File getExternalCacheDir(Context context) {
        // Prefers the platform's external cache dir. Otherwise it builds
        // Android/data/<package>/cache by hand and returns null if that cannot be created, which
        // lets the caller fall back.
        if (context.getExternalCacheDir() != null && context.getExternalCacheDir().exists()) {
            return context.getExternalCacheDir();
        }
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                return null;
            }
        }
        return appCacheDir;
    }

    private static boolean hasStoragePermission(Context context) {
        // Checks both the calling process and this app, and compares against PERMISSION_GRANTED.
        int perm = context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
