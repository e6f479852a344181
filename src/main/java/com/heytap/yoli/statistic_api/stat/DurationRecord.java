/*
 * Measures how long a state stays both selected and focused, the two switches driven by a parent
 * layer and a child layer. setSelected and setFocused react only to real changes; recording starts
 * when the second switch turns on and pauses when either turns off, each run being added to
 * mTotalDuration. Leaving the selected state closes the session, passing the first start time and
 * accumulated total to Callback2 and resetting the counters, while losing focus only pauses.
 * computeOnce reads the running total without touching any state.
 */
package com.heytap.yoli.statistic_api.stat;

import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.yoli.statistic_api.stat.support.ObjectUtils;

import java.util.Locale;

public class DurationRecord {
    private static final String TAG = "DurationRecord";

    /**
     * Nothing in this class writes this flag, so the debug logs it gates are always on.
     */
    private static boolean sLogEnabled = true;

    private String mRecordTag;
    private Callback2 mCallback;
    private boolean mIsFocused;
    private boolean mIsSelected;
    // 当前计时的总时长
    private long mTotalDuration;
    // 第一次开始计时的时间戳
    private long mFirstStartTime;
    // 某段时间开始计时时间戳
    private long mStartTime;
    private boolean mIsRecording;

    // 这个实用类用于两个层次的用户状态为计时：由上级控制第一层次的总开关，下级来
    // 控制第二层次的子开关。只有两个开关同时打开时才开始计时。
    public static final long ONE_SECOND_MILLIS = 1000L;
    // 空闲状态
    public static final int STATE_IDLE = 0;
    // 激活状态：开始记时
    public static final int STATE_ACTIVE = 1;
    // 暂停状态：停止记时
    public static final int STATE_PAUSED = 2;

    /**
     * A null or empty tag falls back to "DurationRecord". The record starts neither selected nor
     * focused, so nothing is timed until both setters turn on.
     */
    public DurationRecord(String tag) {
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        mRecordTag = tag;
        mIsSelected = false;
        mIsFocused = false;
        mTotalDuration = 0;
        mStartTime = 0;
        mIsRecording = false;
    }

    public String getRecordTag() {
        return mRecordTag;
    }

    /**
     * Unlike the constructor, this accepts a null or empty tag as given.
     */
    public void setRecordTag(String tag) {
        if (!ObjectUtils.equal(tag, mRecordTag)) {
            mRecordTag = tag;
        }
    }

    /**
     * 直接计算时长 duration 并不会改变记录的任何状态，是一个纯外界调用的函数：不会对当前的任何状态和行为
     * 产生影响，包括不会影响当前的计时状态的变化。
     *
     * @return 时长
     */
    public long computeOnce() {
        // Example: total 3000 ms while recording, started 2000 ms ago, returns 5000. A negative
        // delta from a clock moved backwards counts as 0.
        long duration = mTotalDuration;
        final boolean recording = mIsRecording;
        if (recording) {
            long delta = System.currentTimeMillis() - mStartTime;
            if (delta < 0) {
                delta = 0;
            }
            duration += delta;
        }
        if (duration < 0) {
            // 结果为负数时修正为0
            duration = 0;
        }
        return duration;
    }

    public void setCallback(Callback2 callback) {
        this.mCallback = callback;
    }

    public void setSelected(boolean selected) {
        // Repeating the same value is ignored, so duplicate calls neither restart nor end a
        // session.
        if (mIsSelected != selected) {
            mIsSelected = selected;
            // 进入/结束选中状态。这时分别启动/停止计时。
            if (selected) {
                onSelectEnter();
            } else {
                onSelectLeave();
            }
        }
    }

    private void onSelectEnter() {
        if (mIsRecording) {
            // 可能触发逻辑顺序不对，或是触发了多次。
            CommonLog.e(TAG, "onSelectEnter: MEET_ERROR: mIsRecording is true: total=%d, start=%d",
                    mTotalDuration, mStartTime);
            return;
        }
        // 新计时的开始，重置状态
        mTotalDuration = 0;
        mStartTime = 0;

        if (mIsFocused) {
            // 只有当该层次的父选择开关被选中，并且本层为激活状态时才开始计时
            if (sLogEnabled) {
                CommonLog.d(TAG, "onSelectEnter: %s: enter record", mRecordTag);
            }
            mIsRecording = true;
            mStartTime = System.currentTimeMillis();

            if (mTotalDuration == 0) {
                mFirstStartTime = mStartTime;
            }
        }
    }

    private void onSelectLeave() {
        // 退出选择状态上报总计时，并重置下次计时的状态
        if (mIsRecording) {
            // 正在记录，停止之，从而能够反映准确的时长
            stopRecord();
        }
        // 退出选择，如果时长大于0则回调
        if (mTotalDuration > 0) {
            // A selection that never overlapped with focus has a total of 0 and produces no
            // callback.
            performCallback();
        }
    }

    public void setFocused(boolean focused) {
        if (mIsFocused != focused) {
            mIsFocused = focused;
            if (focused) {
                onFocusEnter();
            } else {
                onFocusLeave();
            }
        }
    }

    private void onFocusEnter() {
        // Recording while focus is entered means the calls arrived out of order or twice; state is
        // left untouched.
        if (mIsRecording) {
            // 可能触发逻辑顺序不对，或是触发了多次。
            CommonLog.e(TAG, "onFocusEnter: MEET ERROR: mIsRecording is true, total=%d, start=%d",
                    mTotalDuration, mStartTime);
            return;
        }

        // Focus alone does not record; it waits until setSelected(true) also holds.
        if (mIsSelected) {
            // 只有外层父频道激活时开启记时，否则保持等待状态
            if (sLogEnabled) {
                CommonLog.d(TAG, "onFocusEnter: %s enter record", mRecordTag);
            }
            mIsRecording = true;
            mStartTime = System.currentTimeMillis();
            // 第一次开始记录时，记下第一次开始记录的系统时间，供用户使用
            if (mTotalDuration == 0) {
                mFirstStartTime = mStartTime;
            }
        }
    }

    /**
     * Only pauses; the accumulated total is kept and reported when the selection ends.
     */
    private void onFocusLeave() {
        // 退出激活状态时暂停计时
        if (mIsRecording) {
            // 正在记录，停止之，从而能够反映准确的时长
            stopRecord();
        }
    }

    /**
     * Example: started at 10000 and stopped at 12500, delta is 2500 ms, added to the total.
     */
    private void stopRecord() {
        mIsRecording = false;
        // 暂停计时统计上次的最新计时
        long delta = System.currentTimeMillis() - mStartTime;
        if (delta < 0) {
            delta = 0;
        }
        mTotalDuration += delta;
        if (mTotalDuration < 0) {
            // 结果为负数时修正为0
            mTotalDuration = 0;
        }
        if (sLogEnabled) {
            CommonLog.d(TAG, "stopRecord: suspend %s delta=%s",
                    mRecordTag, formatDuration(delta));
        }
    }

    /**
     * Values are copied before the reset so the callback still receives them; the callback gets
     * this record, so it can read the tag or start a new session.
     */
    private void performCallback() {
        long firstStartTime = mFirstStartTime;
        long duration = mTotalDuration;
        // 每次回调将当前计时状态置为初始状态，准备进入下次计时
        mTotalDuration = 0;
        mFirstStartTime = 0;
        mStartTime = 0;
        if (sLogEnabled) {
            CommonLog.d(TAG, "summarize: summarize %s total=%s",
                    mRecordTag, formatDuration(duration));
        }
        if (duration > 0 && mCallback != null) {
            mCallback.onDurationRecord(this, firstStartTime, duration);
        }
    }


    /**
     * Drops leading zero units but keeps lower ones, e.g. 90061001 gives "1d1h1m1s1ms" and 60000
     * gives "1m0s0ms".
     */
    private String formatDuration(long duration) {
        if (duration < 0) {
            return String.format(Locale.US, "ERROR: %dms", duration);
        }
        long days = duration / (24 * 60 * 60 * 1000);
        duration = duration % (24 * 60 * 60 * 1000);
        long hours = duration / (60 * 60 * 1000);
        duration = duration % (60 * 60 * 1000);
        long minutes = duration / (60 * 1000);
        duration = duration % (60 * 1000);
        long seconds = duration / 1000;
        duration = duration % 1000;
        if (days > 0) {
            return String.format(Locale.US, "%dd%dh%dm%ds%dms", days, hours, minutes, seconds, duration);
        } else if (hours > 0) {
            return String.format(Locale.US, "%dh%dm%ds%dms", hours, minutes, seconds, duration);
        } else if (minutes > 0) {
            return String.format(Locale.US, "%dm%ds%dms", minutes, seconds, duration);
        } else if (seconds > 0) {
            return String.format(Locale.US, "%ds%dms", seconds, duration);
        }
        return String.format(Locale.US, "%dms", duration);
    }


    /**
     * Receives the wall-clock time the session first started recording and its total recorded time
     * in milliseconds, always greater than 0.
     */
    public interface Callback2 {
        public void onDurationRecord(DurationRecord record, long firstStartTime, long duration);
    }
}
