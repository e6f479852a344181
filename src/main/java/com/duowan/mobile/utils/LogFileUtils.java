package com.duowan.mobile.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends text logs (such as uncaught exception traces) to files, each entry after a time line.
 */
public class LogFileUtils {

    private static final String LOG_DIR = "yysdk/logs";

    /** The log folder on external storage. */
    public static String getLogFilePath() {
        return new File(Environment.getExternalStorageDirectory(), LOG_DIR).getAbsolutePath();
    }

    public static void writeLogToFile(String dirPath, String fileName, String text) throws IOException {
        append(new File(dirPath, fileName), text);
    }

    /** Same as writeLogToFile, for the app's cache folder. */
    public static void writeLogToCacheFile(String cacheDirPath, String fileName, String text) throws IOException {
        append(new File(cacheDirPath, fileName), text);
    }

    private static void append(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        FileOutputStream out = new FileOutputStream(file, true);
        try {
            out.write((time + "\n" + text + "\n").getBytes(Charset.forName("UTF-8")));
        } finally {
            out.close();
        }
    }
}
