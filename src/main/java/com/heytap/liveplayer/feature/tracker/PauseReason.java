/*
 * Pause reasons for playback reports: each pairs the value sent as the pause report's resumeReason
 * with a readable description that only toString shows, and UNKNOWN sends an empty value.
 */
package com.heytap.liveplayer.feature.tracker;

/**
 * Description 播放暂停原因
 */
public enum PauseReason {

    CLICK ("click", "点击暂停"),                        // 播放中点击暂停
    NETWORK ("network", "网络原因"),
    PAGE_LEAVE ("page_leave", "页面切换"),
    VIDEO_CHANGE ("video_change", "切换视频"),
    APP_BACKGROUND ("app_background", "App切后台"),    // 切后台
    VIDEO_UNVISITABLE ("video_unvisitable", "视频滚出可见区域"),//滚出可见区域
    UNKNOWN("", "其他原因")                             // 其他

    ;
    private String mValue;
    private String mDesc;

    PauseReason(String value, String desc) {
        mValue = value;
        mDesc = desc;
    }

    /**
     * This value, not the description, is written into reports.
     */
    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "PauseReason(val:" + mValue + ", desc:" + mDesc + ")";
    }
}
