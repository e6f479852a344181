/*
 * Loads the native library on class initialization and exposes one native lookup keyed by index.
 */
package com.heytap.libso.ias;

/**
 * 获取statistics token
 */
public class StatisticsLibSo {
    public static final int CN_TOKEN_INDEX = 1;
    public static final int CF_TOKEN_INDEX = 2;

    static {
        System.loadLibrary("jni-StatisticsLibSo");
    }
    public native String execute(int type);
}
