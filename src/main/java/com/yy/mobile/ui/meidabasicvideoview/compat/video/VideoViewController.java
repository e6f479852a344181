package com.yy.mobile.ui.meidabasicvideoview.compat.video;

/**
 * 视频显示控制类
 *
 */

public interface VideoViewController {
    /**
     * 清除视频 View
     */
    void removeVideoView();
    /**
     * 开启视频直播
     */
    void startVideo();
    /**
     * 切换横竖屏幕方向
     */
    void switchOrientation(int screenType);
    /**
     * 初始化视频 View
     */
    void initVideoView();

    /**
     * 设置视频的停播状态
     *
     * @param enable true 为可以播放，false视频停播
     */
    void setVideoEnable(boolean enable);

    /**
     * 停止播放
     */
    void onStop();

    /**
     * 重新开始播放
     */
    void onResume();

    /**
     * 释放资源
     */
    void release();
}
