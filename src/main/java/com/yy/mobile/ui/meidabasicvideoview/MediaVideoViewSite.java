/*
 * Holds where a video view sits and how big its video is: view x and y, video width and height, a
 * bottom margin and a client type. Video size and margin are public fields as well as getter and
 * setter pairs, so both routes read and write the same values. There is no validation, so any int
 * is stored as given.
 */
package com.yy.mobile.ui.meidabasicvideoview;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;

public class MediaVideoViewSite {

    /**
     * Defaults to 0, which equals STYLE_FIT, not STYLE_UNSET.
     */
    @Deprecated
    public int mStyle;

    public static final int STYLE_UNSET = -1;
    @Deprecated
    public static final int STYLE_FIT = 0;
    @Deprecated
    public static final int STYLE_FILL = 1;

    private int mViewX;
    private int mViewY;
    public int mVideoWidth;
    public int mVideoHeight;
    public int marginBottom;
    /**
     * Starts as UNKNOWN until a caller assigns it.
     */
    public ClientType clientType = ClientType.UNKNOWN;

    @Deprecated
    public int getStyle() {
        return mStyle;
    }

    @Deprecated
    public void setStyle(int mStyle) {
        this.mStyle = mStyle;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setVideoWidth(int mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }

    public void setVideoHeight(int mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    public void setViewX(int mViewX) {
        this.mViewX = mViewX;
    }

    public void setViewY(int mViewY) {
        this.mViewY = mViewY;
    }

    public int getViewX() {
        return mViewX;
    }

    public int getViewY() {
        return mViewY;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int bottom) {
        marginBottom = bottom;
    }

    @Override
    public String toString() {
        // The labels are fixed text and do not all match the field names, so search logs by these
        // labels.
        return "MediaVideoViewSite{" +
                "mStyle=" + mStyle +
                ", mViewX=" + mViewX +
                ", mViewY=" + mViewY +
                ", mVideoWidth=" + mVideoWidth +
                ", mVideoHeight=" + mVideoHeight +
                ", mMarginsbottom=" + marginBottom +
                ", clientTye=" + clientType +
                '}';
    }
}
