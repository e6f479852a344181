/*
 * Mutable record of where one video view sits and how large it is. It holds the position, the
 * video size, the bottom margin and the stream's client type. VideoLayoutController fills these in
 * and passes them to the main host and the auxiliary holder. The style field and its constants are
 * deprecated.
 */
package com.yy.mobile.ui.meidabasicvideoview;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;

public class VideoViewSite {

    @Deprecated
    public static final int STYLE_NORMAL = 0;
    @Deprecated
    public static final int STYLE_FULL = 1;
    /**
     * Not referenced in this class; mStyle starts at 0, which equals STYLE_NORMAL, not this value.
     */
    public static final int STYLE_UNSET = -1;
    public int marginBottom;
    @Deprecated
    public int mStyle;
    /**
     * Unlike the size fields, the position is private and reached only through its accessors.
     */
    private int mViewX;
    private int mViewY;
    public int mVideoWidth;
    public int mVideoHeight;
    //代表一个多人视频流对应的clientType数据类型
    public ClientType clientType = ClientType.UNKNOWN;

    @Deprecated
    public int getStyle() {
        return mStyle;
    }

    @Deprecated
    public void setStyle(int style) {
        mStyle = style;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void setVideoWidth(int width) {
        mVideoWidth = width;
    }

    public void setVideoHeight(int height) {
        mVideoHeight = height;
    }

    public void setViewX(int viewX) {
        this.mViewX = viewX;
    }

    public void setViewY(int viewY) {
        this.mViewY = viewY;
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

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    @Override
    public String toString() {
        return "MediaVideoViewSite{" +
                "mStyle=" + mStyle +
                ", mViewX=" + mViewX +
                ", mViewY=" + mViewY +
                ", mVideoWidth=" + mVideoWidth +
                ", mVideoHeight=" + mVideoHeight +
                ", mMarginsbottom=" + marginBottom +
                ", clientTye=" + clientType +
                "}";
    }
}
