/*
 * Base class for a video player wrapper. Subclasses implement playback control, definition and
 * speed choice, position and duration queries, and ad hooks, while this class keeps common state
 * and runs a once-per-second reporting timer. startVideoPlayingTimer posts timerRunnable on a host
 * view. Each tick asks the subclass for the current position and total time, fires the ten-second
 * event once playback passes 10 s and the near-end event once playback nears the end, then posts
 * itself again while the timer is active. The two sent flags limit each event to one call until a
 * caller resets them through their setters.
 */
package com.heytap.longvideo.core.video.exoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.utils.PreferenceUtils;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.player.api.VideoPlayerView;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;
import com.heytap.longvideo.core.video.VideoPlayController;
import com.heytap.longvideo.core.video.VideoPlayUiListener;

import java.util.List;

/**
 * 视频播放器的接口
 */
public abstract class BaseVideoPlayer {

    /**
     * Cleared by stopVideoPlayingTimer; the runnable posts itself again only while this is true.
     */
    private boolean timerActive;
    /**
     * Set once the near-end event fires and blocks it from firing again until it is reset through
     * its setter.
     */
    private boolean endFiveSecondEventSent;
    /**
     * Set once the ten-second event fires; setVideoPlayingTenSecondEvent can clear it.
     */
    private boolean tenSecondEventSent;
    /**
     * The view whose message queue carries the timer ticks; it is kept so stopVideoPlayingTimer
     * can remove the pending tick.
     */
    private View timerView;
    private boolean initVideoStartEvent;
    /**
     * Starts at 0; in this class it is only read, through getPlayerState.
     */
    protected int playerState = 0;
    protected Context context;
    protected VideoPlayerView videoPlayer;
    /**
     * Must be non-null before getVideoHeadTime or getVideoTailTime is called, since both read it
     * directly.
     */
    protected PlayInfo videoPlayConfig;
    protected boolean videoMute;
    protected int videoDefinition;
    protected long playStartTime;

    public abstract float getVideoAspectRatio();

    /**
     * 获取广告视频的宽高比
     *
     * @return 广告视频的宽高比
     */
    public abstract float getVideoAdAspectRatio();

    /**
     * 视频配置的默认信息 和 默认要播放的清晰度
     *
     * @param videoPlaySpeed  默认要播放的播放速度
     * @param defaultPixelKey 默认要播放的清晰度Key
     */
    abstract public void setVideoDefaultConfig(float videoPlaySpeed, int defaultPixelKey);

    /**
     * 设置要播放的视频
     *
     * @param videoConfig 视频相关信息
     */
    abstract public void setVideoPlay(PlayInfo videoConfig);

    /**
     * 设置要播放的视频
     *
     * @param videoConfig       视频相关信息
     * @param videoSpeed        视频播放倍速
     * @param currentPixel      视频清晰度
     * @param videoPlayPosition 视频播放起始位置
     */
    abstract public void setVideoPlay(PlayInfo videoConfig, float videoSpeed,
                                      int currentPixel, int videoPlayPosition);

    /**
     * 设置视频每次播放触发的类型
     *
     * @param videoPlayTriggerType 视频每次播放触发的类型
     */
    abstract public void setVideoPlayTriggerType(int videoPlayTriggerType);

    /**
     * 获取视频每次播放触发的类型
     *
     * @return 视频每次播放触发的类型
     */
    abstract public long getVideoPlayTriggerType();

    /**
     * 获取视频的来源类型
     *
     * @return 视频来源类型
     */
    abstract public int getVideoSourceType();

    /**
     * 设置视频的来源类型
     *
     * @param videoSourceType 视频来源类型
     */
    abstract public void setVideoSourceType(int videoSourceType);

    /**
     * 设置视频播放的容器
     */
    abstract public void setVideoPlayerContainer(AspectRatioFrameLayout videoPlayerContainer);

    /**
     * 设置视频播放的控制器
     */
    abstract public void setVideoPlayerController(VideoPlayController videoPlayerController);

    /**
     * 跳转到指定的播放位置
     *
     * @param onSeekPosition 播放位置
     */
    abstract public void seekTo(long onSeekPosition);

    /**
     * 停止视频播放
     */
    abstract public void stopVideo();

    /**
     * 视频播放
     */
    abstract public void startVideo();

    /**
     * 视频暂停
     */
    abstract public void onPause();

    /**
     * 视频回到前台
     */
    abstract public void onResume();

    /**
     * 释放视频播放的资源
     */
    abstract public void release();

    /**
     * 是否静音
     *
     * @param mute 是否静音
     */
    abstract public void setVideoMute(boolean mute);

    /**
     * 获取视频清晰度列表
     *
     * @return 视频清晰度列表
     */
    abstract public List<Integer> getVideoDefinitionList();

    /**
     * 设置视频清晰度
     *
     * @param videoDefinition 视频清晰度
     */
    abstract public void setVideoDefinition(Integer videoDefinition);

    /**
     * 设置当前视频播放速度
     *
     * @param playSpeed 播放速度
     */
    abstract public void setVideoPlayingSpeed(float playSpeed);

    /**
     * 获取当前视频播放速度
     *
     * @return 当前视频播放速度
     */
    abstract public float getCurrentPlaySpeed();

    /**
     * 获取视频的播放速度列表
     *
     * @return 视频的播放速度列表
     */
    abstract public List<Float> getPlaySpeedList();

    /**
     * 获取当前视频的清晰度
     *
     * @return 获取当前视频的清晰度
     */
    abstract public int getCurrentVideoDefinition();

    /**
     * 获取当前视频的播放位置
     *
     * @return 当前视频的播放位置(单位毫秒）
     */
    abstract public long getVideoCurrentPosition();

    /**
     * 获取当前视频的总时长
     *
     * @return 当前视频的总时长(单位毫秒）
     */
    abstract public long getVideoTotalTime();

    /**
     * 获取当前视频的缓冲位置
     *
     * @return 当前视频的缓冲位置
     */
    abstract public long getVideoBufferPosition();

    abstract public long getFirstRenderTime();


    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    abstract public void setVideoPlayUiChangListener(VideoPlayUiListener listener);

    /**
     * 视频广告倒数栏的点击事件
     */
    abstract public void videoAdClickEvent();

    /**
     * 设置具体的播放器
     *
     * @param videoPlayer 播放器
     */
    public void setVideoPlayer(VideoPlayerView videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * 设置是否保持屏幕常亮
     *
     * @param keepScreenOn 是否保持屏幕常亮
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        VideoPlayerView videoPlayer = this.videoPlayer;
        // The view's context is cast to Activity, so the player view must sit in an Activity
        // window; FLAG_KEEP_SCREEN_ON is then added to or cleared from that window.
        if (videoPlayer != null && videoPlayer.getViewContext() != null) {
            if (keepScreenOn) {
                ((Activity) this.videoPlayer.getViewContext()).getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ((Activity) this.videoPlayer.getViewContext()).getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * 设置播放器状态监听器, 这是底层的
     *
     * @param listener 监听器
     */
    abstract public void setPlayerStateListener(VideoPlayerListener listener);

    /**
     * 获取视频播放器的状态
     *
     * @return 视频播放器的状态
     */
    public int getPlayerState() {
        return playerState;
    }

    /**
     * 是否静音
     *
     * @return 是否静音
     */
    public boolean getVideoMute() {
        return videoMute;
    }

    /**
     * 视频开头要跳过的时长
     *
     * @return 要跳过的时长(单位毫秒）
     */
    public int getVideoHeadTime() {
        // The head time is held in seconds; for example, 90 becomes 90000 ms through int
        // multiplication.
        return videoPlayConfig.getHeadTime() * 1000;
    }

    /**
     * 视频结尾要跳过的时长
     *
     * @return 要跳过的时长(单位毫秒）
     */
    public int getVideoTailTime() {
        // The tail time is held in seconds; for example, 60 becomes 60000 ms, which the skip-state
        // near-end check adds to its window.
        return videoPlayConfig.getTailTime() * 1000;
    }

    /**
     * 是否发送下面正式播放10s的埋点事件
     *
     * @param videoPlayingTenSecondEvent
     */
    public void setVideoPlayingTenSecondEvent(boolean videoPlayingTenSecondEvent) {
        // Passing false lets the ten-second event fire again on a later tick.
        this.tenSecondEventSent = videoPlayingTenSecondEvent;
    }

    /**
     * 是否发送下面正式播放最后5s的埋点事件
     *
     * @param videoPlayingEndFiveSecondEvent
     */
    public void setVideoPlayingEndFiveSecondEvent(boolean videoPlayingEndFiveSecondEvent) {
        this.endFiveSecondEventSent = videoPlayingEndFiveSecondEvent;
    }

    /**
     * 是否是本次播放的视频首次开始播放
     *
     * @return 是否首次开始播放
     */
    public boolean getIsInitVideoStartEvent() {
        return initVideoStartEvent;
    }

    /**
     * 是否是本次播放的视频首次开始播放
     *
     * @param initVideoStartEvent
     */
    public void setIsInitVideoStartEvent(boolean initVideoStartEvent) {
        this.initVideoStartEvent = initVideoStartEvent;
    }

    /**
     * 是否已发送正式播放10s的埋点事件
     *
     * @return 是否已发送
     */
    public boolean isInitVideoPlayingTenSecondEvent() {
        return tenSecondEventSent;
    }

    public void startVideoPlayingTimer(View timerView) {
        this.timerView = timerView;
        // Removes any tick already pending on this view before the first new tick is posted.
        stopVideoPlayingTimer();
        timerActive = true;
        // The first check runs one second after the start, and every later tick posts the next
        // one.
        this.timerView.postDelayed(timerRunnable, 1000);
    }

    protected void stopVideoPlayingTimer() {
        // 移除定时器
        timerActive = false;
        // Touches no callbacks when no timer view was ever given.
        if (timerView != null) {
            timerView.removeCallbacks(timerRunnable);
        }
    }

    /**
     * 视频播放开始十秒打点
     */
    public abstract void videoPlayingStartTenSecondEvent();

    /**
     * 视频播放最后五秒打点
     */
    public abstract void videoPlayingEndFiveSecondEvent();

    /**
     * 是否触发正式播放10s的埋点事件
     *
     * @return 是否触发
     */
    private boolean isToggleVideoPlayTenSecondEvent() {
        // The test is strictly greater than 10000 ms, so at exactly 10000 it waits for the next
        // tick.
        return getVideoCurrentPosition() > 10000 && !tenSecondEventSent;
    }

    /**
     * 视频在正常状态下距离末尾还有5s的打点
     *
     * @return 是否触发
     */
    private boolean isToggleVideoEndFiveSecondInNoSkipState() {
        // The window is 6000 ms, 5 s plus one tick; for example, a total of 120000 and a position
        // of 114500 leave 5500, which is under 6000, so it fires. A total of 0 never fires.
        return getVideoTotalTime() != 0 && (getVideoTotalTime() - getVideoCurrentPosition()) < 5000 + 1000
                && !endFiveSecondEventSent;
    }

    /**
     * 视频在片尾跳过的状态下距离末尾还有5s的打点
     *
     * @return 是否触发
     */
    private boolean isToggleVideoEndFiveSecondInSkipState() {

        // Adds the tail skip to the window: with a 60 s tail, it fires once less than 66000 ms
        // remain, but only while the "skip_video_head_and_tail" preference, which defaults to
        // true, is on.
        return getVideoTotalTime() != 0
                && (getVideoTotalTime() - getVideoCurrentPosition()) < getVideoTailTime() + 5000 + 1000
                && PreferenceUtils.getInstance().getBoolean("skip_video_head_and_tail", true)
                && !endFiveSecondEventSent;
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // The ten-second check runs first, so at most one event fires per tick; if both are
            // due together, the near-end event waits for the next tick.
            if (isToggleVideoPlayTenSecondEvent()) {
                // 开始播放十秒打点
                videoPlayingStartTenSecondEvent();
                tenSecondEventSent = true;
            } else if (isToggleVideoEndFiveSecondInNoSkipState() || isToggleVideoEndFiveSecondInSkipState()) {
                // 视频将要结束的五秒钟打点
                videoPlayingEndFiveSecondEvent();
                endFiveSecondEventSent = true;
            }

            // Posts again only while active, so clearing the flag ends the chain even when this
            // run was already executing.
            if (timerActive) {
                timerView.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 获取视频渲染的View
     *
     * @return 视频渲染的View
     */
    public abstract View getVideoSurfaceView();
}
