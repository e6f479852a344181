/*
 * Adds a channel check to the shared cost timing. The top and sub channel ids given at the start
 * must match those given at the end, or the timing is cancelled instead of reported. Both end
 * paths clear the stored ids.
 */
package com.garvato.core.statistic;

import com.yy.mobile.util.log.MLog;

/**
 * 封装了一段持续时间的统计监控 基于Channel 其中 前两个元素 topsid, subsid 为必须输入的键值
 */
public class CostChannelStatistic extends CostCommonStatistic {

    private static final String TAG = "CostSamplingWithChannel";

    /**
     * 子频道ID
     */
    private long mSubSid;
    /**
     * 顶级频道ID
     */
    private long mTopSid;

    @Override
    public void end() {
        clear();
        super.end();
    }

    public void beginWithChannel(long topsid, long subsid) {

        MLog.info(TAG, "jdoe begin topSid =" + topsid + ", subSid =" + subsid);

        this.mTopSid = topsid;
        this.mSubSid = subsid;

        begin();
    }

    public void endWithChannel(long topsid, long subsid) {

        MLog.info(TAG, "jdoe end topSid =" + topsid + ", subSid =" + subsid);

        // Example: a timing begun with (100, 200) and ended with (100, 201) is cancelled, while
        // ending with (100, 200) reports it.
        if (mTopSid != topsid || subsid != mSubSid) {
            cancel();
        }else {
            end();
        }
    }

    /**
     * On a match nothing happens and the timing keeps running.
     */
    public void cancelIfMismatch(long topsid, long subsid) {

        if (topsid != mTopSid || subsid != mSubSid) {
            cancel();
        }
    }

    @Override
    public void cancel() {
        clear();
        super.cancel();
    }

    private void clear() {
        mSubSid = 0L;
        mTopSid = 0L;
    }
}
