/*
 * Logs straight to android.util.Log, dropping any priority below a single threshold held in
 * mLevel. Both the generic log() and the per-level logX methods apply that threshold; the pid and
 * thread ids are ignored. Flush, close, capture and export are empty, and the functor getters
 * return 0. Logger2 uses this as its implementation until full initialization replaces it, and
 * setLogLevel is how Logger2 keeps this threshold in step with its own.
 */
package com.heytap.kernel.log;

import android.util.Log;

/**
 * 日志适配实现，主要是根据日志输出的等级对日志进行过滤
 *
 * 只检查 [ {@link LogImpl#LEVEL_ALL}， {@link LogImpl#LEVEL_NONE}) 之间的等级
 */
class LevelFilterLogger implements LogImpl{

    /**
     * 需检查的最低等级
     */
    private int mLevel;

    LevelFilterLogger(boolean debug) {
        // Debug starts at 0, which passes everything; otherwise it starts at 3, so only warning,
        // error and fatal get through.
        mLevel = debug ? LEVEL_VERBOSE : LEVEL_WARNING;
    }

    @Override
    public void log(int moduleType/*暂无使用*/, int priority, String tag, String msg) {
        // Numerically lower priorities are dropped. With mLevel 3, a priority-2 info message
        // returns here, while priority 4 goes on to Log.e.
        if (mLevel > priority) {
            return;
        }
        switch (priority) {
            case LEVEL_VERBOSE:
            // Any priority outside 0..5 that passes the filter, such as 6, is written as verbose.
            default:
                Log.v(tag, msg);
                break;
            case LEVEL_DEBUG:
                Log.d(tag, msg);
                break;
            case LEVEL_INFO:
                Log.i(tag, msg);
                break;
            case LEVEL_WARNING:
                Log.w(tag, msg);
                break;
            case LEVEL_ERROR:
            // Android's Log here offers no level above error, so fatal is written with Log.e as
            // well.
            case LEVEL_FATAL:
                Log.e(tag, msg);
                break;
        }
    }

    @Override
    public void appenderClose() {
        //no-op
    }

    @Override
    public void appenderFlush(boolean isSync) {
        //no-op
    }

    @Override
    public long getLoggerWriteFunctor() {
        // 0 means there is no native functor; Logger2 returns the same 0 when the call throws.
        return 0;
    }

    @Override
    public long getLoggerSyncFlushFunctor() {
        return 0;
    }

    @Override
    public void logV(String tag, int pid, long tid, long maintid, String msg) {
        // Each logX method compares against its fixed level instead of a priority argument, so the
        // result matches what log() does for that level.
        if (mLevel <= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void logI(String tag, int pid, long tid, long maintid, String msg) {
        if (mLevel <= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void logD(String tag, int pid, long tid, long maintid, String msg) {
        if (mLevel <= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void logW(String tag, int pid, long tid, long maintid, String msg) {
        if (mLevel <= LEVEL_WARNING) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void logE(String tag, int pid, long tid, long maintid, String msg) {
        if (mLevel <= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void logF(String tag, int pid, long tid, long maintid, String msg) {
        if (mLevel <= LEVEL_FATAL) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void setLogLevel(int level) {
        // No range check: a value of 6 or more silences every logX method, and log() still lets
        // through any priority at or above it.
        mLevel = level;
    }

    @Override
    public int getLogLevel() {
        return mLevel;
    }

    @Override
    public String exportRecentLogs(String logPath, String outputFilePath, long needEffectTime) {
        // not supported
        return null;
    }

    @Override
    public String getCurrLogFilePath() {
        // not supported
        return null;
    }

    @Override
    public String exportDayLog(String logPath, String outputFilePath, long day) {
        return null;
    }

    @Override
    public void captureConsoleLog(String buffer) {
        // not supported
    }
}
