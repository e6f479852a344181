/*
 * Declares the basic video module's contract. Callers read and write a MediaVideoModeInfo;
 * portrait and landscape mic card image addresses, sizes and ImageView scale type; the
 * network-stream prompt and keep-playing flags; the line-switch loading flag and line index; and
 * the container of the first video view. Only signatures are declared here, so call order and null
 * handling are left to implementations.
 */
package com.yy.mobile.ui.meidabasicvideoview.uicore;

import android.widget.ImageView;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoModeInfo;
import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;

/**
 * 视频基础模块。
 */
public interface MediaVideoBasicCore {

    /**
     * 获取获取视频模式信息
     */
    MediaVideoModeInfo getMediaVideoModeInfo();

    /**
     * 设置视频模式信息
     * @param mediaVideoModeInfo 视频模式参数包装对象
     */
    void setMediaVideoModeInfo(MediaVideoModeInfo mediaVideoModeInfo);

    /**
     * 设置视频模式和视频大小
     */
    void setVideoModeAndSize(MediaVideoModeInfo mediaVideoModeInfo);

    /**
     * 设置麦卡url
     */
    void setMicCardUrls(String micCardUrlPortrait, String micCardUrlLandscape, ImageView.ScaleType micCardScaleType);

    /**
     * 设置麦卡大小
     */
    void setMicCardSizes(int micCardPortrait, int micCardLandscape);

    /**
     * 设置麦卡大小和类型
     * @param micCardPortrait 麦卡的竖屏大小
     * @param micCardLandscape 麦卡的横屏大小
     * @param scaleType 裁剪类型
     */
    void setMicCardSizesAndScale(int micCardPortrait, int micCardLandscape, ImageView.ScaleType scaleType);

    /**
     * 获取麦卡的图片地址(竖屏)
     * @return 麦卡的图片地址(竖屏)
     */
    String getMicCardUrlPortrait();

    /**
     * 获取麦卡的图片地址(横屏)
     */
    String getMicCardUrlLandscape();

    /**
     * 获取麦卡的大小(竖屏)
     */
    int getMicCardPortrait();

    /**
     * 获取麦卡的大小(横屏)
     */
    int getMicCardLandscape();

    /**
     * 网络流提示
     */
    boolean isPromptEnabled();

    /**
     * Counterpart of isPromptEnabled; the value given here is what that getter is expected to
     * report.
     */
    void setPromptEnabled(boolean promptEnabled);

    /**
     * 是否继续播放视频
     */
    boolean isKeepVideoEnabled();

    /**
     * Counterpart of isKeepVideoEnabled, controlling whether video playback is to continue.
     */
    void setKeepVideoEnabled(boolean keepVideoEnabled);

    /**
     * 获取麦卡的scale类型
     */
    ImageView.ScaleType getMicCardScaleType();

    /**
     * 判断所有的视频流是否都已停止
     *
     * @return true 当前频道都没有视频
     */
    boolean isAllVideoStopped();

    /**
     * 切换"是否关闭视频"
     */
    void onVideoStopSwitch();

    /**
     * 第一个视频view所处的父容器。
     */
    MediaVideoViewSite getFirstViewSite();

    /**
     * 设置第一个视频view所处的父容器。
     */
    void setFirstViewSite(MediaVideoViewSite mediaVideoViewSite);

    /**
     * 是否处于线路切换中
     */
    boolean isLineChangeLoading();

    /**
     * Index of the currently selected line, written through setLineIndex.
     */
    int getLineIndex();

    /**
     * 设置切换线路的loading状态
     */
    void setLineChangeLoading(boolean showLoading);

    /**
     * Takes any int; this interface declares no valid range or check against the number of lines.
     */
    void setLineIndex(int lineIndex);

    /**
     * 屏幕高宽比是否不小于2
     */
    boolean isFullScreen();
}
