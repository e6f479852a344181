/*
 * Sends log lines straight to Android's Log (logcat) and serves as the LogBackend when CommonLog
 * is set up without a log file. A call is dropped unless its level is at or above mLevel. mLevel
 * starts at LEVEL_ALL in test mode and at LEVEL_WARNING otherwise, and setLogLevel can change it.
 * Flush, close, console capture, exports, the file path and both functors do nothing and return
 * null or 0, so CommonLog's export calls report failure with this backend.
 */
package com.heytap.browser.common.log;

import android.util.Log;

class AndroidLogger implements LogBackend {
    /**
     * Lowest level that is printed; LEVEL_ALL (0) lets every level through.
     */
    private int mLevel;

    AndroidLogger(boolean testMode) {
        this.mLevel = testMode ? LogLevel2.LEVEL_ALL : LogLevel2.LEVEL_WARNING;
    }

    @Override
    public void log(int severity, int level, String tag, String message) {
        // Example: with mLevel at LEVEL_WARNING (3), an INFO (2) call returns here while an ERROR
        // (4) call is printed.
        if (mLevel > level) {
            return;
        }
        // Fatal and error both use Log.e, and any level not matched, including values outside 0 to
        // 5, falls through to Log.v.
        switch (level) {
            case LogLevel2.LEVEL_FATAL: {
                Log.e(tag, message);
                break;
            }
            case LogLevel2.LEVEL_ERROR: {
                Log.e(tag, message);
                break;
            }
            case LogLevel2.LEVEL_WARNING: {
                Log.w(tag, message);
                break;
            }
            case LogLevel2.LEVEL_INFO: {
                Log.i(tag, message);
                break;
            }
            case LogLevel2.LEVEL_DEBUG: {
                Log.d(tag, message);
                break;
            }
            case LogLevel2.LEVEL_VERBOSE:
            default: {
                Log.v(tag, message);
                break;
            }
        }
    }

    @Override
    public void logV(String tag, int pid, long threadId, long mainthreadId, String content) {
        if (mLevel <= LogLevel2.LEVEL_VERBOSE) {
            Log.v(tag, content);
        }
    }

    @Override
    public void logI(String tag, int pid, long threadId, long mainthreadId, String content) {
        if (mLevel <= LogLevel2.LEVEL_INFO) {
            Log.i(tag, content);
        }
    }

    @Override
    public void logD(String tag, int pid, long threadId, long mainthreadId, String content) {
        if (mLevel <= LogLevel2.LEVEL_DEBUG) {
            Log.d(tag, content);
        }
    }

    @Override
    public void logW(String tag, int pid, long threadId, long mainthreadId, String content) {
        if (mLevel <= LogLevel2.LEVEL_WARNING) {
            Log.w(tag, content);
        }
    }

    @Override
    public void logE(String tag, int pid, long threadId, long mainthreadId, String content) {
        if (mLevel <= LogLevel2.LEVEL_ERROR) {
            Log.e(tag, content);
        }
    }

    @Override
    public void logF(String tag, int pid, long threadId, long mainthreadId, String content) {
        // Fatal lines are written with Log.e, the same priority as errors.
        if (mLevel <= LogLevel2.LEVEL_FATAL) {
            Log.e(tag, content);
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void appenderClose() {
    }

    @Override
    public void setLogLevel(int level) {
        this.mLevel = level;
    }

    @Override
    public int getLogLevel() {
        return mLevel;
    }

    @Override
    public String getCurrLogFilePath() {
        return null;
    }

    @Override
    public long getLoggerSyncFlushFunctor() {
        return 0;
    }

    @Override
    public long getLoggerWriteFunctor() {
        return 0;
    }

    @Override
    public void captureConsoleLog(String content) {
    }

    @Override
    public String exportDayLog(String outputFolder, String timePattern, long time) {
        return null;
    }

    @Override
    public String exportRecentLogs(String outputFolder, String outputFileNamePattern, long expiresOfPeriod) {
        return null;
    }

}
