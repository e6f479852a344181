package com.heytap.upgrade.log;

/**
 * des: 日志实现接口，printLog 为 false 时不打印
 */
public interface Logger2 {


    /**
     * UpgradeLog's two-argument methods always pass printLog as true.
     */
    void d(String TAG, String s, boolean printLog);

    void i(String TAG, String s, boolean printLog);

    void w(String TAG, String s, boolean printLog);
}
