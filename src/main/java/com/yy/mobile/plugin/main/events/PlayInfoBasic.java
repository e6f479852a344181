/*
 * Immutable holder of an int result, a play URL, an image URL and an int isLiving, the fields of
 * PlayInfo without its timestamp.
 */
package com.yy.mobile.plugin.main.events;

public final class PlayInfoBasic {
    private final int mResult;
    private final String mPlayUrl;
    private final String mImgUrl;
    private final int isLiving;

    /**
     * The two URL strings are adjacent, so passing them in swapped order compiles without error.
     */
    public PlayInfoBasic(int result, String playUrl, String imageUrl, int isLiving) {
        this.mResult = result;
        this.mPlayUrl = playUrl;
        this.mImgUrl = imageUrl;
        this.isLiving = isLiving;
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
}
