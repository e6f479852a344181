/*
 * Lists why playback was paused. Each constant pairs the value sent as resumeReason in
 * PlaybackTracker's pause report with a readable description used only by toString. UNKNOWN
 * carries an empty value.
 */
package com.heytap.player.feature.tracker;

public enum PauseReason {
    CLICK("click", "点击暂停"),
    NETWORK("network", "网络原因"),
    PAGE_LEAVE("page_leave", "页面切换"),
    VIDEO_CHANGE("video_change", "切换视频"),
    APP_BACKGROUND("app_background", "App切后台"),
    VIDEO_UNVISITABLE("video_unvisitable", "视频滚出可见区域"),
    UNKNOWN("", "其他原因");

    private String mValue;
    private String mDesc;

    PauseReason(String value, String desc) {
        mValue = value;
        mDesc = desc;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "PauseReason(val:" + mValue + ", desc:" + mDesc + ")";
    }
}
