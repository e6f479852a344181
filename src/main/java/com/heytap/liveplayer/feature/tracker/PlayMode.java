/*
 * Ways playback can start: each pairs the value sent as the playMode report field with a readable
 * description, and toString returns the description rather than the value.
 */
package com.heytap.liveplayer.feature.tracker;

/**
 * 播放模式
 */
public enum PlayMode {

    /**
     * 手动点击播放
     */
    CLICK_TO_PLAY("click", "手动点击播放"),

    /**
     * 重播
     */
    REPLAY("replay", "重播"),

    /**
     * 自动连播
     */
    AUTO_NEXT("autoNext", "自动连播"),

    /**
     * 继续播放
     */
    CONTINUE("continue", "继续播放"),

    /**
     * 自动跟随播放
     */
    AUTO_SWIPE("autoSwipe", "自动跟随播放"),
    /**
     * 列表首个视频自动播放
     */
    VANGUARD_FIRST("vanguardFirst", "列表首个视频自动播放");

    private String mDescribe;
    private String mValue;

    PlayMode(String value,String describe) {
        this.mDescribe = describe;
        this.mValue = value;
    }

    public String getDescribe() {
        return mDescribe;
    }

    /**
     * Report maps use this value; PlayTracker switches to CONTINUE or VANGUARD_FIRST by itself
     * when a paused video resumes.
     */
    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return getDescribe();
    }
}
