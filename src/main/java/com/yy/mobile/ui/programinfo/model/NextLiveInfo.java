/*
 * Plain data holder for the next scheduled host. It is filled from a decoded schedule broadcast
 * and posted to the UI. clear() puts the five scalar fields back to their starting values, while
 * extendInfo keeps whatever map it holds.
 */
package com.yy.mobile.ui.programinfo.model;

import java.util.Map;

public class NextLiveInfo {
    /**
     * 下一期的主播昵称
     */
    public String nextAnchorName = "";
    /**
     * 下一期的主播UID
     */
    public String nextAnchorUid = "";

    /**
     * Copied from the broadcast's timeLeft value.
     */
    public int leftTime = 0;
    /**
     * 时间间隔
     */
    public int timeInterval = 0;

    public int type = 0;

    /**
     * 扩展信息
     */
    public Map<String, String> extendInfo = null;

    public void clear() {
        nextAnchorName = "";
        nextAnchorUid = "";
        leftTime = 0;
        timeInterval = 0;
        type = 0;
    }

    @Override
    public String toString() {
        return "NextLiveInfo:{" +
                "nextAnchorName=" + nextAnchorName +
                ",nextAnchorUid=" + nextAnchorUid +
                ", leftTime=" + leftTime +
                ", timeInterval=" + timeInterval +
                "，type=" + type + ", extendInfo=" + extendInfo +
                "}";
    }
}
