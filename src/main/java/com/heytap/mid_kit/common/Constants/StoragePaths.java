/*
 * Works out one storage root the first time the class is used and builds the video, crash, cache
 * and market-update locations under it. The static block needs AppContextHolder to hold the app
 * context by that first access. The getters create their folder on demand before returning it,
 * while the marker checks only test whether a file exists in the root.
 */
package com.heytap.mid_kit.common.Constants;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.heytap.yoli.app_instance.AppContextHolder;

import java.io.File;

/**
 * 用于存放各种自定义文件或文件夹的名字及路径。
 */
public class StoragePaths {

    /** 应用存储目录名字空间 */
    public static String storageRootPath = "";
    /** 应用存储目录 */
    public static final String yoliVideoPath;
    private static final File yoliVideoDir;
    // 存储路径
    static {
        // The root field's empty-string initializer runs before this block only because it is
        // declared above it; the block then overwrites it with a path ending in a separator.
        Context context = AppContextHolder.getInstance().getAppContext();
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // Uses external app storage when media is mounted and getExternalFilesDir returns a
        // folder; otherwise uses internal files storage.
        if (sdCardExist) {
            File filesExternalDir = context.getExternalFilesDir(null);
            if (filesExternalDir == null) {
                storageRootPath = context.getFilesDir().getAbsolutePath() + File.separator;
            } else {
                storageRootPath = filesExternalDir.getAbsolutePath() + File.separator;
            }
        } else {
            storageRootPath = context.getFilesDir().getAbsolutePath() + File.separator;
        }

        yoliVideoPath = storageRootPath + "yoliVideo" + File.separator;
        yoliVideoDir = new File(yoliVideoPath);
        crashDir = new File(yoliVideoDir, "Crash");
        // Gives <root>Cache/.cache, a hidden folder inside Cache.
        cacheDir = new File(storageRootPath + "Cache", ".cache");
        marketUpdateDir = new File(storageRootPath + "MarketUpdate");
    }

    /** 缓存目录 */
    private static final File cacheDir;
    /** Crash文件夹 */
    private static final File crashDir;
    /** Market文件夹 */
    public static final File marketUpdateDir;

    public static final String devicesMarkerName = ".yoli_devices";
    private static final String frescoMarkerName = ".fresco";

    public static String getVideoDirPath() {
        ensureDirExists(yoliVideoDir);
        return yoliVideoDir.getAbsolutePath();
    }

    public static File getCacheDir() {
        ensureDirExists(cacheDir);
        return cacheDir;
    }

    private static boolean ensureDirExists(File dir) {
        // A failed mkdirs is not reported to callers, which return the path whether or not the
        // folder now exists.
        return dir.exists() || dir.mkdirs();
    }

    public static File getCrashFile(String suffix) {
        ensureDirExists(crashDir);
        // For suffix 42 the result is <root>yoliVideo/Crash/crash_42.trace; only the folder is
        // created, not the file.
        return new File(crashDir, "crash_" + suffix + ".trace");
    }

    public static boolean hasDevicesMarker() {
        File markerFile = new File(storageRootPath + devicesMarkerName);
        boolean exists = markerFile.exists();
        // Logs at error level on every call.
        Log.e("Yoli", "Dev devices: " + exists);
        return exists;
    }

    public static boolean hasFrescoMarker() {
        File markerFile = new File(storageRootPath + frescoMarkerName);
        return markerFile.exists();
    }
}
