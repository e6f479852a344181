/*
 * Implements Logger2 on android.util.Log, splitting messages longer than MAX_LENGTH characters
 * into consecutive pieces logged one after another at the same level and tag. Each public level
 * method forwards to the private chunked printer of its level, passing null when no throwable is
 * given. The throwable is attached only to the last piece, so the stack trace follows the tail of
 * the message.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

/**
 * @Desc 基于安卓Log.*的实现，实现下超长字符输出分片的逻辑
 */
public class LogcatPrinter implements Logger2 {
    //单次输出的最大长度，超出则分片打印
    private static final int MAX_LENGTH = 3072;

    /**
     * Both v overloads share one path; the two-argument form passes null as the throwable.
     */
    @Override
    public void v(String tag, String msg, Throwable tr) {
        printVerboseChunked(tag, msg, tr);
    }

    @Override
    public void v(String tag, String msg) {
        printVerboseChunked(tag, msg, null);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        printInfoChunked(tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        printInfoChunked(tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        printDebugChunked(tag, msg, tr);
    }

    @Override
    public void d(String tag, String msg) {
        printDebugChunked(tag, msg, null);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        printWarnChunked(tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        printWarnChunked(tag, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        printErrorChunked(tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        printErrorChunked(tag, msg, null);
    }


    /**
     * A null message or tag drops the call, throwable included. Lengths count UTF-16 chars.
     * Example: 7000 chars print as 3072 and 3072 without the throwable, then the last 856 with it.
     * Exactly 6144 chars print as two pieces with no empty tail, because the loop stops when 3072
     * remain.
     */
    private void printVerboseChunked(String tag, String msg, Throwable tr) {
        if (msg == null || tag == null) {
            return;
        }
        //不超出最大长度
        if (msg.length() <= MAX_LENGTH) {
            Log.v(tag, msg, tr);
        } else {
            int maxLength = MAX_LENGTH;
            while (msg.length() > maxLength) {
                //分段依次打印
                final String segment = msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
                Log.v(tag, segment);
            }
            Log.v(tag, msg, tr);
        }

    }

    /**
     * Same splitting as the verbose printer, at info level.
     */
    private void printInfoChunked(String tag, String msg, Throwable tr) {
        if (msg == null || tag == null) {
            return;
        }
        //不超出最大长度
        if (msg.length() <= MAX_LENGTH) {
            Log.i(tag, msg, tr);
        } else {
            int maxLength = MAX_LENGTH;
            while (msg.length() > maxLength) {
                //分段依次打印
                final String segment = msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
                Log.i(tag, segment);
            }
            Log.i(tag, msg, tr);
        }
    }


    /**
     * Same splitting as the verbose printer, at debug level.
     */
    private void printDebugChunked(String tag, String msg, Throwable tr) {
        if (msg == null || tag == null) {
            return;
        }
        //不超出最大长度
        if (msg.length() <= MAX_LENGTH) {
            Log.d(tag, msg, tr);
        } else {
            int maxLength = MAX_LENGTH;
            while (msg.length() > maxLength) {
                //分段依次打印
                final String segment = msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
                Log.d(tag, segment);
            }
            Log.d(tag, msg, tr);
        }
    }


    /**
     * Same splitting as the verbose printer, at warn level.
     */
    private void printWarnChunked(String tag, String msg, Throwable tr) {
        if (msg == null || tag == null) {
            return;
        }
        //不超出最大长度
        if (msg.length() <= MAX_LENGTH) {
            Log.w(tag, msg, tr);
        } else {
            int maxLength = MAX_LENGTH;
            while (msg.length() > maxLength) {
                //分段依次打印
                final String segment = msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
                Log.w(tag, segment);
            }
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Same splitting as the verbose printer, at error level; only the final piece carries the
     * stack trace.
     */
    private void printErrorChunked(String tag, String msg, Throwable tr) {
        if (msg == null || tag == null) {
            return;
        }
        //不超出最大长度
        if (msg.length() <= MAX_LENGTH) {
            Log.e(tag, msg, tr);
        } else {
            int maxLength = MAX_LENGTH;
            while (msg.length() > maxLength) {
                //分段依次打印
                final String segment = msg.substring(0, maxLength);
                msg = msg.substring(maxLength);
                Log.e(tag, segment);
            }
            Log.e(tag, msg, tr);
        }
    }
}
