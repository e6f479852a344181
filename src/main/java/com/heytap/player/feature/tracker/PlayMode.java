/*
 * Lists how a play started. getValue supplies the playMode report field and the play-record value,
 * and toString returns the readable description. PlaybackTracker switches to CONTINUE on resume
 * and on entering the detail page.
 */
package com.heytap.player.feature.tracker;

public enum PlayMode {
    CLICK_TO_PLAY("click", "手动点击播放"),
    REPLAY("replay", "重播"),
    AUTO_NEXT("autoNext", "自动连播"),
    CONTINUE("continue", "继续播放"),
    AUTO_SWIPE("autoSwipe", "自动跟随播放");

    private String mDescribe;
    private String mValue;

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

    @Override
    public String toString() {
        return getDescribe();
    }
}
