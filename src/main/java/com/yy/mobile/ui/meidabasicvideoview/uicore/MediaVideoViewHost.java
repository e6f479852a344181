/*
 * Declares what a video-view host must provide: the mode-and-size info for the first and auxiliary
 * video views, flags that decide whether the mode selection dialog and toasts appear, and the mic
 * card images for portrait and landscape. It also covers the double-video loading, stop and
 * bottom-position state, and the frame of the first video view. Getters pair with setters, so
 * callers read back what was last stored through the matching setter.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.widget.ImageView;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoModeInfo;
import com.yy.mobile.ui.meidabasicvideoview.VideoViewSite;

public interface MediaVideoViewHost {
    /**
     * set video view mode and size(for first,auxiliary)
     */
    void setVideoModeAndSize(MediaVideoModeInfo mediaVideoModeInfo);

    /**
     * video view mode and size
     */
    MediaVideoModeInfo getMediaVideoModeInfo();

    void setMediaVideoModeInfo(MediaVideoModeInfo mediaVideoModeInfo);

    /**
     * video view and control show or hide
     */
    boolean isFullScreen();

    boolean getSelectChangeLineState();

    /**
     * mode change(normalMode,fullMode,minMode)
     */
    boolean isShouldShowModeSelectDialog();

    /**
     * mode change(normalMode,fullMode,minMode)
     */
    void setShouldShowModeSelectDialog(boolean shouldShowModeSelectDialog);

    //---------------------------------------------------------
    void setShouldShowToast(boolean isShow);

    boolean isShouldShowToast();
    //---------------------------------------------------------
    /*MC相关 {*/
    void setMicCardUrl(String urlPortrait, String urlLandscape, ImageView.ScaleType scaleType);

    /**
     * Resource-id form of the mic card setter. This overload takes no scale type; the next one
     * does.
     */
    void setMicCardUrlResource(int urlResourcePortrait, int urlResourceLandscape);

    void setMicCardUrlResource(int urlResourcePortrait, int urlResourceLandscape, ImageView.ScaleType scaleType);

    /** 获取竖屏MC卡片url，可能为null */
    String getMcCardUrlPortrait();

    /** 获取横屏MC卡片url，可能为null */
    String getMcCardUrlLandscape();

    /** 获取竖屏MC卡片urlResource */
    int getMicCardUrlResourcePortrait();

    /** 获取横屏MC卡片urlResource */
    int getMicCardUrlResourceLandscape();

    /** 获取MC卡片ScaleType */
    ImageView.ScaleType getMicCardScaleType();
    /*} MC相关*/

    /*双视频相关数据 {*/
    void showLineChangeVideoLoading(boolean isShow);

    void onVideoStopSwitch();

    boolean getVideoStopFlag();

    /**
     * Bottom Y coordinate of the double-video area, read back through getDoubleMediaVideoBottomY.
     */
    void setDoubleMediaVideoBottomY(int bottomY);
    int getDoubleMediaVideoBottomY();
    /*} 双视频相关数据*/

    /*视频站位、移动 {*/
    /** 设置第一路视频的VideoView坐标 */
    void setFirstVideoViewFrame(VideoViewSite site);

    /** 获取第一路视频的VideoView坐标 */
    VideoViewSite getFirstVideoViewFrame();
    /*} 视频站位、移动*/
}
