/*
 * Returns the current process name. On API 28 and later it comes from the platform; before that it
 * is the first NUL-terminated field of /proc/self/cmdline, or null when the read fails or yields
 * no bytes.
 */
package com.duowan.qa.ybug.util;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;

public class SystemUtils {

    /**
     * Name of the running process, read from /proc/self/cmdline before API 28; null when it
     * cannot be read.
     */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            // A single read of at most 256 bytes, so a longer name comes back cut short.
            byte[] buf = new byte[256];
            int len = in.read(buf);
            if (len <= 0) return null;
            int end = 0;
            while (end < len && buf[end] != 0) end++;
            return new String(buf, 0, end).trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
