/*
 * Measures how long an item stays both selected and focused, sums that time across focus gaps, and
 * reports the sum through a callback when selection ends. setSelected and setFocused act only when
 * the flag actually changes. Recording starts when the second of the two flags turns true. Losing
 * either flag pauses recording, and stopRecord adds the finished slice to accumulatedTime. Only
 * leaving selection calls performCallback, which passes on the first start time and the total and
 * then resets the counters. computeOnce reads the running total without changing any state.
 */
package com.heytap.live.statistic_api.stat;

import android.text.TextUtils;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.live.statistic_api.stat.support.ObjectUtils;

import java.util.Locale;

public class DurationRecord {
    private static final String TAG = "DurationRecord";

    /**
     * Static, so it is shared by every instance. It gates only debug logs; the error logs print
     * regardless.
     */
    private static boolean LOG_ENABLED = true;

    /**
     * Called only with a duration above zero. startTime is the wall-clock millisecond value at
     * which the first slice since the last reset began.
     */
    public interface DurationCallback {
        void onDurationRecord(DurationRecord r,
                              long startTime,
                              long duration);
    }

    public static final long MILLIS_PER_SECOND = 1000;

    public static final int MODE_NONE = 0;

    public static final int MODE_SELECT = 1;

    public static final int MODE_FOCUS = 2;

    /// 记录TAG
    private String tag;

    /// 选中
    private boolean mIsSelected;

    /// 获焦状态
    private boolean focused;

    /// 总录制时长
    private long accumulatedTime;

    /// 录制开始时间
    private long recordStartTime;

    /// 录制中标记
    private boolean recording;

    /// 回调
    private DurationCallback callback;

    /**
     * Set only when recording starts while accumulatedTime is 0, and cleared again by
     * performCallback.
     */
    private long firstStartTime;

    /**
     * A null or empty tag falls back to "DurationRecord".
     */
    public DurationRecord(String tag) {
        this.tag = TextUtils.isEmpty(tag) ? TAG : tag;
        mIsSelected = false;
        focused = false;
        accumulatedTime = 0;
        recordStartTime = 0;
        recording = false;
    }

    public String getRecordTag() {
        return tag;
    }

    public void setRecordTag(String tag) {
        if (!ObjectUtils.equal(tag, this.tag)) {
            this.tag = tag;
        }
    }

    /**
     * Example: accumulatedTime 3000 with the current slice started 500 ms ago gives 3500. A clock
     * that moved backwards contributes 0 instead of a negative slice.
     */
    public long computeOnce() {
        long val = accumulatedTime;
        if (recording) {
            long delta = System.currentTimeMillis() - recordStartTime;
            if (delta < 0) delta = 0;
            val += delta;
        }
        if (val < 0) {
            val = 0;
        }
        return val;
    }

    public void setCallback(DurationCallback cb) {
        this.callback = cb;
    }

    /**
     * Passing the current value again does nothing, so the enter and leave hooks run only on real
     * transitions.
     */
    public void setSelected(boolean value) {
        if (mIsSelected != value) {
            mIsSelected = value;
            if (mIsSelected) {
                onSelectEnter();
            } else {
                onSelectLeave();
            }
        }
    }

    /**
     * If a slice is already running, this only logs an error and leaves the state untouched.
     * Otherwise it discards any leftover total and starts a slice only when focused.
     */
    private void onSelectEnter() {
        if (recording) {
            LogFacade.e(TAG,
                "onSelectEnter: MEET_ERROR: mIsRecording is true: total=%d, start=%d",
                accumulatedTime, recordStartTime);
            return;
        }

        accumulatedTime = 0;
        recordStartTime = 0;

        if (focused) {
            if (LOG_ENABLED) {
                LogFacade.d(TAG, "onSelectEnter: %s: enter record", tag);
            }
            recording = true;
            recordStartTime = System.currentTimeMillis();
            if (accumulatedTime == 0) {
                firstStartTime = recordStartTime;
            }
        }
    }

    /**
     * The running slice is closed first so its time is part of the total. A total of 0 is not
     * reported.
     */
    private void onSelectLeave() {
        if (recording) {
            stopRecord();
        }
        if (accumulatedTime > 0) {
            performCallback();
        }
    }

    public void setFocused(boolean value) {
        if (focused != value) {
            focused = value;
            if (focused) {
                onFocusEnter();
            } else {
                onFocusLeave();
            }
        }
    }

    /**
     * Regaining focus while selected resumes recording. Earlier accumulated time is kept, so
     * firstStartTime is set only when nothing has accumulated yet.
     */
    private void onFocusEnter() {
        if (recording) {
            LogFacade.e(TAG, "onFocusEnter: MEET ERROR: mIsRecording is true, total=%d, start=%d",
                    accumulatedTime, recordStartTime);
            return;
        }

        if (mIsSelected) {
            if (LOG_ENABLED) {
                LogFacade.d(TAG, "onFocusEnter: %s enter record", tag);
            }

            recording = true;
            recordStartTime = System.currentTimeMillis();
            if (accumulatedTime == 0) {
                firstStartTime = recordStartTime;
            }
        }
    }

    /**
     * Pausing here keeps accumulatedTime, which is reported later when selection leaves.
     */
    private void onFocusLeave() {
        if (recording) {
            stopRecord();
        }
    }

    /**
     * Example: a slice started at 10000 and stopped at 12500 adds 2500. A negative delta is
     * clamped to 0.
     */
    private void stopRecord() {
        recording = false;
        long delta = System.currentTimeMillis() - recordStartTime;
        if (delta < 0) {
            delta = 0;
        }
        accumulatedTime += delta;
        if (accumulatedTime < 0) {
            accumulatedTime = 0;
        }
        if (LOG_ENABLED) {
            LogFacade.d(TAG, "stopRecord: suspend %s delta=%s", tag, formatDuration(delta));
        }
    }

    /**
     * The fields are cleared before the callback runs, so the callback already sees a reset
     * record.
     */
    private void performCallback() {
        long startTime = firstStartTime;
        long total = accumulatedTime;

        accumulatedTime = 0;
        firstStartTime = 0;
        recordStartTime = 0;

        if (LOG_ENABLED) {
            LogFacade.d(TAG, "summarize: summarize %s total=%s", tag, formatDuration(total));
        }

        if (total > 0) {
            if (callback != null) {
                callback.onDurationRecord(this, startTime, total);
            }
        }
    }


    /**
     * Example: 90061001 ms gives "1d1h1m1s1ms". Leading zero units are dropped, but lower units
     * always print, so 3600000 gives "1h0m0s0ms".
     */
    private String formatDuration(long mills) {
        if (mills < 0) {
            return String.format(Locale.US, "ERROR: %dms", mills);
        }

        long ms = mills % 1000;

        long s = mills / 1000;
        long sec = s % 60;

        long m = s / 60;
        long min = m % 60;

        long h = m / 60;
        long hour = h % 24;

        long day = h / 24;

        if (day > 0L) {
            return String.format(Locale.US, "%dd%dh%dm%ds%dms", day, hour, min, sec, ms);
        } else if (hour > 0L) {
            return String.format(Locale.US, "%dh%dm%ds%dms", hour, min, sec, ms);
        } else if (min > 0L) {
            return String.format(Locale.US, "%dm%ds%dms", min, sec, ms);
        } else if (sec > 0L) {
            return String.format(Locale.US, "%ds%dms", sec, ms);
        } else {
            return String.format(Locale.US, "%dms", ms);
        }
    }
}
