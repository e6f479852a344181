/*
 * Resolves the app's storage paths once, in the static initializer that runs on first use of the
 * class, from the context held by AppContextHolder, which must be set by then. The root is the
 * external files directory when storage is mounted and that directory is available, and the
 * internal files directory otherwise. The getters create directories lazily as needed, and the two
 * marker checks only test whether a file exists under the root.
 */
package com.heytap.mid_kit.common.Constants;

import android.content.Context;
import android.os.Environment;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.yoli.app_instance.AppContextHolder;

import java.io.File;

public class CacheDirectories {
    // 持久路径，根目录
    public static String rootDirPath;
    // 目录路径
    public static final String videoDirPath;
    // 日志目录，与视频目录相同
    public static final String LOG_DIR_PATH;

    private static final String FRESCO_MARKER_FILE = ".fresco";
    public static final String DEV_MARKER_FILE = ".yoli_devices";

    private static final File videoDir;
    private static final File crashDir;
    // 不持久路径，缓存
    private static final File cacheDir;
    // 升级文件存放路径
    public static final File marketUpdateDir;

    static {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can return null even when storage is mounted, so both branches
            // can fall back to getFilesDir. The root always ends with a separator so names can be
            // appended directly.
            File rootDir = context.getExternalFilesDir(null);
            if (rootDir == null) {
                rootDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
            } else {
                rootDirPath = rootDir.getAbsolutePath() + File.separator;
            }
        } else {
            rootDirPath = context.getFilesDir().getAbsolutePath() + File.separator;
        }
        // With root R/ this gives R/yoliVideo/, crash files in R/yoliVideo/Crash, the cache in
        // R/Cache/.cache and updates in R/MarketUpdate; the log directory is the video directory.
        videoDirPath = rootDirPath + "yoliVideo" + File.separator;
        videoDir = new File(videoDirPath);
        crashDir = new File(videoDir, "Crash");
        cacheDir = new File(rootDirPath + "Cache", ".cache");
        marketUpdateDir = new File(rootDirPath + "MarketUpdate");
        LOG_DIR_PATH = videoDirPath;
    }

    public static String getLogDirPath() {
        makeDirExists(videoDir);
        return videoDir.getAbsolutePath();
    }

    public static File getCacheFolder() {
        makeDirExists(cacheDir);
        return cacheDir;
    }

    /**
     * If the desired directory is not exists, create it.
     *
     * @param dir The target directory.
     * @return Whether the target directory exists.
     */
    private static boolean makeDirExists(File dir) {
        // mkdirs also creates missing parent directories, for example R/Cache when R/Cache/.cache
        // is requested.
        return dir.exists() || dir.mkdirs();
    }

    public static File createCrashFile(String fileName) {
        makeDirExists(crashDir);
        // Only builds the File object and does not create the trace file; for example, name x
        // gives crash_x.trace.
        return new File(crashDir, "crash_" + fileName + ".trace");
    }

    public static boolean isBuglyDevFileExists() {
        final boolean exists = new File(rootDirPath + DEV_MARKER_FILE).exists();
        LogFacade.e("Yoli", "Dev devices: " + exists);
        return exists;
    }

    public static boolean isOpenDebugFresco() {
        return new File(rootDirPath + FRESCO_MARKER_FILE).exists();
    }

    /**
     * 是否允许开启调试功能，在模拟版本也可用
     */
    public static boolean isDebugable() {
        Context context = AppContextHolder.getInstance().getAppContext();
        return AppInfoUtils.isTestVersion(context) ||
                AppInfoUtils.isMonkeyVersion(context);
    }
}
