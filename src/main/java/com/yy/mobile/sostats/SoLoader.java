/*
 * Loads native libraries, optionally from a configured directory, and reports load attempts
 * through a pluggable submitter. setData turns custom loading on and sets the directory; only
 * stackblur is then looked up there as lib<name>.so, and a missing file or a failed load falls
 * back to System.loadLibrary with stats. addLoadSoStatics builds a map of result, name and load
 * kind; on failure it adds the exception text and, for system loads, the caller's class loader and
 * where the file sits under the app's lib folder.
 */
package com.yy.mobile.sostats;

import android.content.Context;
import android.util.Log;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sostats.SoStatsKeys.StatsKeys;
import com.yy.mobile.util.StringUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SoLoader {

    private static boolean enabled = false;

    private static String dataDir = null;

    private static StatsSubmitter statsSubmitter = null;

    /**
     * Must run before loadSo to matter; an empty or null path keeps the plain system load even
     * when enabled.
     */
    public static void setData(String path, boolean enableDynamicLib) {
        enabled = enableDynamicLib;
        dataDir = path;
    }

    public static void setStatsSubmiter(StatsSubmitter ss) {
        statsSubmitter = ss;
    }

    public static void loadSo(String libraryName) {
        if (!enabled || StringUtils.isEmpty(dataDir)) {
            System.loadLibrary(libraryName);
            return;
        }
        // 只有stackblur会尝试从自定义目录加载
        if (!SoStatsKeys.LibNames.STACKBLUR_LIB.equals(libraryName)) {
            // Other libraries take the plain system load, and no stats are recorded for them.
            System.loadLibrary(libraryName);
            return;
        }
        // Stays true unless the custom file loaded, so a missing file or a failed System.load both
        // fall back to the system loader.
        boolean bload = true;
        String soFullName = getSoFullName(libraryName);
        File soFile = new File(dataDir, soFullName);
        if (soFile.exists() && soFile.isFile()) {
            try {
                System.load(soFile.getPath());
                addLoadSoStatics(SoStatsKeys.LOT_CUSTOM_PATH, libraryName, true ,null);
                bload = false;
            } catch (Throwable e) {
                bload = true;
                addLoadSoStatics(SoStatsKeys.LOT_CUSTOM_PATH, libraryName, false,e);
            }
        }
        if (bload) {
            loadLibrary(libraryName);
        }
    }

    private static void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
            addLoadSoStatics(SoStatsKeys.LOT_SYSTEM, libraryName, true, null);
        } catch (Throwable e) {
            addLoadSoStatics(SoStatsKeys.LOT_SYSTEM, libraryName, false, e);
            // The failure is reported first and then rethrown, so callers of loadSo still see it.
            throw e;
        }
    }

    public static void addLoadSoStatics(int lot, String libraryName, boolean isLoaded, Throwable exception) {
        // The initial capacity is 250/20 = 12, which is room for the at most six keys put here.
        Map<String, String> headers = new HashMap<>(SoStatsKeys.MAX_EXCEPTION_LENGTH/20);
        headers.put(StatsKeys.KEY_RESULT, isLoaded ? SoStatsKeys.VALUE_SUCCESS : SoStatsKeys.VALUE_FAILURE);
        headers.put(StatsKeys.KEY_NAME, libraryName);
        headers.put(StatsKeys.KEY_LOT, String.valueOf(lot));
        if (!isLoaded) {
        	if (exception != null) {
                String ex = exception.toString();
                // The exception text is cut to its first 250 characters; a 300-character message
                // keeps only characters 0 to 249.
                if (ex.length() > SoStatsKeys.MAX_EXCEPTION_LENGTH) {
                    headers.put(StatsKeys.KEY_EXCEPTION, ex.substring(0 , SoStatsKeys.MAX_EXCEPTION_LENGTH));
                } else {
                    headers.put(StatsKeys.KEY_EXCEPTION, ex);
                }
            }

            if (lot == SoStatsKeys.LOT_SYSTEM) {
                try {
                    // Asks the Android runtime, by reflection, for the calling class loader; any
                    // failure is only logged, so the report is still sent.
                    Class<?> vmStack = Class.forName("dalvik.system.VMStack");
                    Method getCallingClassLoader  = vmStack.getMethod("getCallingClassLoader");
                    if (getCallingClassLoader != null) {
                        ClassLoader callingClassLoader = (ClassLoader) getCallingClassLoader.invoke(null);
                        if (callingClassLoader != null) {
                            headers.put(StatsKeys.KEY_PATH, callingClassLoader.getClass().getName());
                        }
                    }
                } catch (Throwable t) {
                    Log.e("SoDynamicLoader", "Empty Catch on addLoadSoStatics" , t);
                }

                //尝试在lib目录中找一下该so
                if (BasicConfig.getInstance().getAppContext() != null) {
                    String soFileName = getSoFullName(libraryName);
                    String dir = findSoInLibDir(soFileName);
                    headers.put(StatsKeys.KEY_SOPATH, (dir == null ? "" : dir));
                }
            }
        }

        addStats(SoStatsKeys.EVENT_LOADSO, headers);
    }

    public static String getSoFullName(String libraryName) {
        return "lib" + libraryName + ".so";
    }

    private static String findSoInLibDir(String soFileName) {
        Context pkg_context = BasicConfig.getInstance().getAppContext();
        if (pkg_context == null) {
            return null;
        }
        // getDir only serves to reach the app data directory; the search runs in the lib folder
        // beside it, not in the folder getDir returns.
        File lib_dir = pkg_context.getDir("lib", Context.MODE_PRIVATE);
        String lib_parent_path = lib_dir.getParent();
        String lib_search_dir_path = lib_parent_path + File.separator + "lib";
        File lib_search_dir = new File(lib_search_dir_path);
        return findFileInDir(lib_search_dir, soFileName);
    }

    private static String findFileInDir(File dir, String fileName) {
        String ret = null;
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return ret;
        }
        // Depth-first: the first matching regular file wins and its directory path is returned,
        // with subdirectories searched in listing order.
        File[] lst = dir.listFiles();
        if (lst == null || lst.length <= 0) {
            return ret;
        }
        for (File f : lst) {
            if (f == null || !f.exists()) {
                continue;
            }
            if (StringUtils.equal(f.getName(), fileName) && f.isFile()) {
                return dir.getPath();
            }
            if (f.isDirectory()) {
                String tmp = findFileInDir(f, fileName);
                if (tmp != null) {
                    return tmp;
                }
            }
        }
        return ret;
    }

    public static void addStats(String event, Map<String, String> header) {
        // Reports are dropped while no submitter is set.
        if (statsSubmitter != null) {
            statsSubmitter.addStats(event, header);
        }
    }


}
