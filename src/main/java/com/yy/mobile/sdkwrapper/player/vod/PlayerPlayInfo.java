/*
 * Describes one playback request as plain mutable fields: resource id, url, source, owner, aspect
 * ratio and view options.
 */
package com.yy.mobile.sdkwrapper.player.vod;

public class PlayerPlayInfo {
    public long resId;
    public String mPlayUrl;
    public int playFrom;
    public long ownerId;
    public float heightWidthRatio;
    public String algorithmType;
    public int squareVideoViewType;
    public boolean squareFlag;

    @Override
    public String toString() {
        return "PlayerPlayInfo{" +
                "mResId=" + resId +
                ", mPlayUrl='" + mPlayUrl + '\'' +
                ", mPlayFrom=" + playFrom +
                ", mOwnerId=" + ownerId +
                ", mCurrentHeightWidthRatio=" + heightWidthRatio +
                ", mAlgorithmType='" + algorithmType + '\'' +
                ", squareVideoViewType=" + squareVideoViewType +
                '}';
    }

    /**
     * Two infos are equal whenever resId matches, even if the url or other fields differ, so sets
     * and maps treat them as one resource.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayerPlayInfo that = (PlayerPlayInfo) o;

        return resId == that.resId;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits; for resId 2^32 + 1 the halves 1 and 1 cancel to 0.
        return (int) (resId ^ (resId >>> 32));
    }
}
