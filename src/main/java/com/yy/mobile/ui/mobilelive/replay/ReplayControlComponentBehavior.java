/*
 * Declares a channel component that controls the replay progress bar: it receives a
 * VideoPlayComponentProxy for playback access and can refresh or toggle the bar.
 */
package com.yy.mobile.ui.mobilelive.replay;

import com.yy.mobile.ui.basicchanneltemplate.component.ChannelComponent;

/**
 * updateProgressShowStatus takes a boxed Boolean, so callers can pass null; the interface leaves
 * that case to implementations.
 */
public interface ReplayControlComponentBehavior extends ChannelComponent {

    /**
     * 刷新进度条的显示状态
     * @param showPlayBtn 是否显示播放状态的按钮
     */
    void updateProgressShowStatus(Boolean showPlayBtn);

    /**
     * 依赖视频播放的接口
     */
    void setVideoPlayComponentProxy(VideoPlayComponentProxy component);

    /**
     * 切换回放进度条的显示与隐藏
     */
    void changProgressLayoutVisibility();
}
