/*
 * Static helpers for the monitor: a null-aware string comparison, a cached debuggable check,
 * timestamp formatting, a per-process directory for local perf files, process-name lookup, integer
 * parsing with a -1 fallback, and reading a file's first line. The debuggable flag, the path and
 * the process name are computed once and kept in volatile statics. The debuggable check and the
 * path both read the application from AppInfo, so they depend on PerfMonitor's constructor having
 * run.
 */
package com.yy.mobile.perf.monitor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.yy.mobile.perf.log.PerfLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PerfUtils {
	private static volatile boolean debuggableChecked;
	private static volatile boolean apkDebuggable;
	
    private static volatile String localPerfPath;
    
    private static volatile String appName;
    private static SimpleDateFormat dateFormat;
    private static Date date;
    
    public static boolean equal(String a, String b) {
        return equal(a, b, false);
    }

    /**
     * Two nulls count as equal and one null as unequal, e.g. equal(null, null) is true and
     * equal("cpu", null) is false.
     */
    public static boolean equal(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            return a == null && b == null;
        } else {
            if(ignoreCase){
                return a.equalsIgnoreCase(b);
            }
            return a.equals(b);
        }
    }
    
    public static boolean isApkDebugable() {
		// A cached result is returned at once; while AppInfo has no application the method returns
		// false without caching, so a later call can still read the real flag.
		if (debuggableChecked) {
			return apkDebuggable;
		}

		Application app = AppInfo.getApplication();
		if (app == null)
			return false;

		try {
			ApplicationInfo info = app.getApplicationInfo();
			apkDebuggable = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			debuggableChecked = true;
			return apkDebuggable;
		} catch (Exception e) {
		}

		return false;
	}
    
    /**
     * Synchronized because one SimpleDateFormat and one Date are reused across calls, and
     * SimpleDateFormat is not thread-safe; the output runs from year down to milliseconds, joined
     * by underscores.
     */
    public synchronized static String getDateAndTime(long timeStamp)
    {
    	if (dateFormat == null)
    	{
    		date = new Date();
    		dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.SIMPLIFIED_CHINESE);
    	}
    	
    	date.setTime(timeStamp);
    	final String result = dateFormat.format(date);
    	if (result == null)
    	{
    		return "";
    	}
    	
    	return result;
    }
    
    /**
     * Builds <storage>/<process name>/localPerf, using external storage when it is mounted and the
     * app cache dir otherwise, creates the directory and caches its absolute path; returns "" when
     * the process name or the base directory is unavailable.
     */
    public static String getLocalPerfPath() {
        if (null != localPerfPath) {
            return localPerfPath;
        }
        String processName = getAppName(AppInfo.getApplication());
        if (processName == null) {
            return "";
        }
        String appLocalPath = processName + File.separator + "localPerf" + File.separator;
        File sdDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            sdDir = new File(Environment.getExternalStorageDirectory().getPath());
        } else {
            sdDir = AppInfo.getApplication().getCacheDir();
        }
        if (sdDir != null) {
            File locaDir = new File(sdDir.getAbsolutePath(), appLocalPath);
            locaDir.mkdirs();
            localPerfPath = locaDir.getAbsolutePath();
        }
        return localPerfPath == null ? "" : localPerfPath;
    }
    
    /**
     * Scans running processes for the current pid, and the last match sets the cached name; if no
     * process matches, null is returned and nothing is cached, so the next call scans again.
     */
    public static String getAppName(Context context) {
        if (null != appName) {
            return appName;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
            if (info.pid == pid) {
                appName = info.processName;
            }
        }
        return appName;
    }
    
    /**
     * -1 doubles as the error value, so both "-1" and "abc" yield -1; callers cannot tell them
     * apart.
     */
    public static Integer strToInt(String intStr) {
        try {
            return Integer.valueOf(Integer.parseInt(intStr));
        } catch (Exception e) {
            PerfLog.e("Utils", "strToInt error", e);
            return Integer.valueOf(-1);
        }
    }
    
    /**
     * Returns the first line, or null for an empty file or when the file cannot be opened or read;
     * the reader is closed after a successful read and after I/O errors.
     */
    public static String readFirstLine(File filePath) {
        BufferedReader br = null;
        String result = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            String firstLine = br.readLine();
            if (firstLine != null) {
                result = firstLine;
            }
            br.close();
            return result;
        } catch (FileNotFoundException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e2) {
                }
            }
        } catch (IOException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e2) {
                }
            }
        }
        return result;
    }
}
