/*
 * Declares a media player's controls. A source is supplied with setSource or playUrl, and
 * listeners and headers are attached. Transport calls, position and duration queries, and video
 * output binding follow. The interface holds no state and enforces no call order, so
 * implementations define both.
 */
package com.heytap.browser.player.common;

import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

public interface BasicPlayer {

    /**
     * 设置播放相关的URL.
     */
    void setSource(String url, String type, boolean preparing);

    int getState();

    /**
     * 添加播放器的监听器
     */
    void addPlayerListener(PlayerListener l);

    void setHeader(String name, String value);

    /**
     * 添加一个统计监听器.
     */
    void addStatsListener(EventReporter l);

    /**
     * 播放指定的URL
     */
    void playUrl(String url, String type, long position, boolean playWhenReady);

    /**
     * 开始播放
     */
    void play();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放播放器内部资源
     */
    void release();

    /**
     * 设置播放位置
     */
    void seekTo(long position);

    /**
     * 获取当前播放位置
     */
    long getCurrentPosition();

    /**
     * 获取所播放内容的总时长
     */
    long getDuration();

    /**
     * Video output binding comes in Surface, TextureView and SurfaceView forms, and each form has
     * a matching clear method.
     */
    void clearVideoSurface();

    void clearVideoTextureView(TextureView textureView);

    void clearVideoSurfaceView(SurfaceView surfaceView);

    void setVideoSurface(Surface surface);

    void setVideoTextureView(TextureView textureView);

    void setVideoSurfaceView(SurfaceView surfaceView);

    /**
     * 返回当前的播放倍速
     */
    float getSpeed();

    /**
     * No volume range is enforced here, so any bound is left to the implementation.
     */
    void setVolume(float volume);

    float getVolume();

    void setRepeatMode(int mode);

    int getRepeatMode();
}
