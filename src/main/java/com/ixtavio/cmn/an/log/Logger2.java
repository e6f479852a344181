/*
 * Logging sink with five levels, v, i, d, w and e, each offered with and without a Throwable, so
 * callers can pass an exception when they have one.
 */
package com.ixtavio.cmn.an.log;

/**
 * 日志打印实现：LogInitParams.iLog 按级别打印，带或不带异常。
 */
public interface Logger2 {

    void v(String tag, String msg, Throwable tr);

    void v(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void d(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void e(String tag, String msg);
}
