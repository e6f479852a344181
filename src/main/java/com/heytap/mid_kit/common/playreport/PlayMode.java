/*
 * Enumerates how playback was started; each mode has a short value string and a Chinese
 * description.
 */
package com.heytap.mid_kit.common.playreport;

public enum PlayMode {
    CLICK_TO_PLAY("click", "手动点击播放"),
    REPLAY("replay", "重播"),
    AUTO_NEXT("autoNext", "自动连播"),
    CONTINUE("continue", "继续播放"),
    AUTO_SWIPE("autoSwipe", "自动跟随播放"),
    VANGUARD_FIRST("vanguardFirst","列表首个视频自动播放"),
    VANGUARD_ALL("vanguardAll","列表跟随播放");

    private String mDescribe;
    private String mValue;

    /**
     * The value comes first, then the description.
     */
    PlayMode(String value, String describe) {
        mDescribe = describe;
        mValue = value;
    }

    public String getDescribe() {
        return mDescribe;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Returns the description, not the value, so use getValue where a short code such as
     * "autoNext" is needed.
     */
    @Override
    public String toString() {
        return getDescribe();
    }
}
