/*
 * Immutable playback record: an int result, play and image URLs, an int isLiving value and a long
 * timestamp.
 */
package com.yy.mobile.plugin.main.events;

public final class PlayInfo {
    private final int mResult;
    private final String mPlayUrl;
    private final String mImgUrl;
    /**
     * Kept as an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private final int isLiving;
    private final long mTimeStamp;

    /**
     * PlayInfoBasic holds the same first four values; this class adds only the timestamp.
     */
    public PlayInfo(int result, String playUrl, String imageUrl, int isLiving, long timeStamp) {
        this.mResult = result;
        this.mPlayUrl = playUrl;
        this.mImgUrl = imageUrl;
        this.isLiving = isLiving;
        this.mTimeStamp = timeStamp;
    }

    public int getResult() {
        return mResult;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public int getIsLiving() {
        return isLiving;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }
}
