/*
 * Sends log messages to android.util.Log at the matching level and splits any message longer than
 * 3072 characters into consecutive pieces. Each public level method forwards to a private helper
 * with the same splitting logic, and passes null when no Throwable is given. Messages with a null
 * tag or null text produce no output.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

/**
 * 默认ILog实现
 */
public class AndroidLogger implements Logger2 {
    //3k
    private static final int MAX_LENGTH = 3 * 1024;

    @Override
    public void v(String tag, String msg, Throwable tr) {
        logv(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg) {
        logv(tag, msg, null);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        logi(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        logi(tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        logd(tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        logd(tag, msg, null);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        logw(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        logw(tag, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        loge(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        loge(tag, msg, null);
    }

    /**
     * For a 7000-character message, characters 0 to 3071 and then 3072 to 6143 are logged as
     * separate entries, and the last 856 are logged together with the Throwable, so any stack
     * trace appears once, after the final piece.
     */
    private void logv(String tag, String msg, Throwable tr) {
        if ((null != msg) && (null != tag)) {

            if (msg.length() <= MAX_LENGTH) {
                Log.v(tag, msg, tr);
            } else {
                // The loop ends with a remainder of 1 to 3072 characters, so the final call never
                // receives an empty string.
                while (msg.length() > MAX_LENGTH) {
                    String logContent = msg.substring(0, MAX_LENGTH);
                    msg = msg.substring(MAX_LENGTH);
                    Log.v(tag, logContent);
                }
                Log.v(tag, msg, tr);
            }
        }
    }

    /**
     * Same splitting as logv, at info level.
     */
    private void logi(String tag, String msg, Throwable tr) {
        if ((null != msg) && (null != tag)) {

            if (msg.length() <= MAX_LENGTH) {
                Log.i(tag, msg, tr);
            } else {
                while (msg.length() > MAX_LENGTH) {
                    String logContent = msg.substring(0, MAX_LENGTH);
                    msg = msg.substring(MAX_LENGTH);
                    Log.i(tag, logContent);
                }
                Log.i(tag, msg, tr);
            }
        }
    }

    /**
     * Same splitting as logv, at debug level.
     */
    private void logd(String tag, String msg, Throwable tr) {
        if ((null != msg) && (null != tag)) {

            if (msg.length() <= MAX_LENGTH) {
                Log.d(tag, msg, tr);
            } else {
                while (msg.length() > MAX_LENGTH) {
                    String logContent = msg.substring(0, MAX_LENGTH);
                    msg = msg.substring(MAX_LENGTH);
                    Log.d(tag, logContent);
                }
                Log.d(tag, msg, tr);
            }
        }
    }

    /**
     * Same splitting as logv, at warning level.
     */
    private void logw(String tag, String msg, Throwable tr) {
        if ((null != msg) && (null != tag)) {

            if (msg.length() <= MAX_LENGTH) {
                Log.w(tag, msg, tr);
            } else {
                while (msg.length() > MAX_LENGTH) {
                    String logContent = msg.substring(0, MAX_LENGTH);
                    msg = msg.substring(MAX_LENGTH);
                    Log.w(tag, logContent);
                }
                Log.w(tag, msg, tr);
            }
        }
    }

    /**
     * Same splitting as logv, at error level.
     */
    private void loge(String tag, String msg, Throwable tr) {
        if ((null != msg) && (null != tag)) {
            if (msg.length() <= MAX_LENGTH) {
                Log.e(tag, msg, tr);
            } else {
                while (msg.length() > MAX_LENGTH) {
                    String logContent = msg.substring(0, MAX_LENGTH);
                    msg = msg.substring(MAX_LENGTH);
                    Log.e(tag, logContent);
                }
                Log.e(tag, msg, tr);
            }
        }
    }
}
