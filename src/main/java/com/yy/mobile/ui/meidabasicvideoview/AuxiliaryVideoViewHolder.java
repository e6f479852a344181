/*
 * Lets callers read and replace the auxiliary video view's frame.
 */
package com.yy.mobile.ui.meidabasicvideoview;

/**
 * 辅助视频的界面容器接口
 */
public interface AuxiliaryVideoViewHolder {

    VideoViewSite getAuxiliaryVideoViewFrame();

    void setAuxiliaryVideoViewFrame(VideoViewSite videoViewSite);
}
