/*
 * Builds path strings under the app's internal files directory by joining parts with "/". For
 * example, dir "plugins" and name "list.json" give "<filesDir>/plugins/list.json". The download
 * cache prefers external app storage and falls back to a private app directory.
 */
package com.heytap.yoli.json.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtils {

    public static String getFilePath(Context context, String name) {
        StringBuilder builder = new StringBuilder(getFilesDirPath(context));
        builder.append("/").append(name);
        return builder.toString();
    }

    public static String getFilePathInDir(Context context, String fileName, String detailedDirName) {
        StringBuilder builder = new StringBuilder(getFilesDirPath(context));
        // The parts are not checked: an empty directory name gives "<filesDir>//list.json", and a
        // null one is appended as the text "null".
        builder.append("/").append(detailedDirName).append("/").append(fileName);
        return builder.toString();
    }

    public static String getCrashFileName(String segmentName) {
        return segmentName + "_crash.json";
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }

    private static String getDownloadCachePath(Context context) {
        File externalFile = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalFile = context.getExternalFilesDir(DownloadConstants.DEFAULT_DOWNLOAD_CONTENT_DIRECTORY);
        }
        // getExternalFilesDir can return null even while storage is mounted, so the private
        // directory from getDir is used as the fallback.
        if (externalFile == null) {
            externalFile = context.getDir(DownloadConstants.DEFAULT_DOWNLOAD_CONTENT_DIRECTORY, Context.MODE_PRIVATE);
        }
        if (externalFile == null) {
            return null;
        }
        return externalFile.getPath();
    }
}
