/*
 * Loads a native library from an absolute path when its name is a key in the path map, and
 * otherwise by name through the system library search.
 */
package com.duowan.mobile;

import com.duowan.mobile.utils.AppLogger;

import java.util.HashMap;
import java.util.Map;

/** 选择性的加载so库，当要load的lib包含在libPathMap里面，则使用绝对加载， 否则使用系统默认加载
 *
 */
public class NativeLibLoader {
    private static Map<String,String> libPathMap = new HashMap<String, String>();

    public static void loadLibrary(String libName) {
        if ( libPathMap.containsKey(libName) ) {
            // The map value is a directory prefix that must end with a separator, so "dir/" and
            // "foo" give "dir/libfoo.so".
            String libPath = libPathMap.get(libName) + "lib" + libName + ".so";
            AppLogger.info("loadLibrary ", "absolute : " + libPath);
            System.load(libPath);
        } else {
            System.loadLibrary(libName);
            AppLogger.info("loadLibrary ", "loal : %" + libName);

        }
    }

    /**
     * The caller's map is kept by reference, so later changes the caller makes to it affect
     * loading.
     */
    public static void setLibPathMap(Map<String,String> libToPath) {
        libPathMap = libToPath;
    }
}
