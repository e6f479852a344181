/*
 * Process-wide player facade that chooses a playback engine for each play request from the source
 * type of its PlayInfo. It wires that engine to the current container and view, registers itself
 * as the engine's listener, and starts playback at a history or head-skip offset. Engine callbacks
 * come back through the VideoPlayerListener methods. Each one updates the shared PlayerStateData
 * and passes the event on to the single state listener and to every registered listener. Audio
 * focus is requested on each play and tracked, so a focus loss pauses a playing engine and a later
 * gain resumes it. Until a play call attaches an engine, most control and query methods do nothing
 * or return zero.
 */
package com.heytap.longvideo.core.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import com.heytap.browser.player.common.PlayerPolicy;
import com.heytap.browser.player.common.PlayerStateData;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.browser.player.core.media.DebugUtils2;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.PreferenceUtils;
import com.heytap.longvideo.common.utils.ScreenUtils;
import com.heytap.longvideo.common.utils.ToastUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.api.VideoPlayer2;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.player.api.VideoPlayerView;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;
import com.heytap.longvideo.core.video.exoplayer.BaseVideoPlayer;
import com.heytap.longvideo.core.video.exoplayer.ExoVideoPlayer;
import com.heytap.longvideo.core.video.exoplayer.ValsaRoPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlayerManager2 implements VideoPlayer2, VideoPlayerListener {
    /**
     * Holds the state numbers written by the listener callbacks. It is created once in the
     * constructor and reset by stop(true) at the start of every new play.
     */
    private PlayerStateData stateData;

    /**
     * Only the application context is kept, so no Activity passed in is retained by this
     * long-lived instance; the audio manager is obtained from that context.
     */
    private PlayerManager2(Context context) {
        appContext = context.getApplicationContext();
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        if (stateData == null) {
            stateData = new PlayerStateData();
        }
    }

    /**
     * 视频视图容器
     */
    protected AspectRatioFrameLayout videoContainer;
    /**
     * The view bound to this player. Every change to this field is paired with setPlayer(this) or
     * setPlayer(null), which keeps the view's back reference in step.
     */
    private VideoPlayerView playerView;

    /**
     * 视频数据
     */
    protected PlayInfo playData;
    private String businessId;

    /**
     * Resume offset in milliseconds. A value of zero or less means there is none, and getSkipTime
     * consumes it after one use.
     */
    protected long historyTimeMillis = -1;
    private VideoPlayerListener playerStateListener;
    /**
     * Registered listeners are notified after the single playerStateListener. registerListener
     * keeps this list free of duplicates.
     */
    private List<VideoPlayerListener> listeners = new ArrayList<>();
    /**
     * 播放引擎
     */
    protected BaseVideoPlayer videoEngine;
    /************************************** 音频焦点相关 **************************************/
    private boolean hasAudioFocus = false;
    /**
     * Set only when a focus loss stopped a playing engine, so a later gain restarts only playback
     * that this class itself paused.
     */
    private boolean pausedByFocusLoss;
    /**
     * The listener is held in a field so that the focus request and the abandon call pass the same
     * object.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = this::handleAudioFocusChange;
    private AudioManager audioManager;

    private static PlayerManager2 sInstance;

    /**
     * The first caller's context decides the stored application context. Contexts passed on later
     * calls are ignored.
     */
    public static PlayerManager2 getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PlayerManager2.class) {
                if (sInstance == null) {
                    sInstance = new PlayerManager2(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private boolean fullScreenMode;
    private Context appContext;

    /**
     * A history offset wins over head skipping. For example, historyTimeMillis 90000 returns 90000
     * and resets the field to -1. The next call, with the preference on and a head time of 75,
     * returns 75000. Math.max clamps a negative head time to 0.
     */
    private int getSkipTime() {
        int seekTime = 0;
        if (historyTimeMillis > 0) {
            seekTime = (int) historyTimeMillis;
            // 历史进度只生效一次
            historyTimeMillis = -1;
        } else if (isSkipHeadAndTailTime()) {
            seekTime = playData.getHeadTime() * 1000;
        }
        setTag("getSkipTime : " + seekTime + "  historyTimeMillis : " + historyTimeMillis);
        seekTime = Math.max(seekTime, 0);
        return seekTime;
    }


    /**
     * Only three focus changes are handled. A duckable transient loss clears the flag without
     * pausing. Every other value, including AUDIOFOCUS_LOSS_TRANSIENT, falls through to the
     * default and leaves playback as it is.
     */
    private void handleAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onGainAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                onLossAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                hasAudioFocus = false;
                break;
            default:
                break;
        }
    }

    private void onGainAudioFocus() {
        hasAudioFocus = true;
        // The engine restarts only if this class paused it on a focus loss; playback the user
        // paused stays paused.
        if (videoEngine != null && pausedByFocusLoss) {
            pausedByFocusLoss = false;
            videoEngine.startVideo();
        }
    }

    private void onLossAudioFocus() {
        hasAudioFocus = false;
        // Playback is stopped and marked for resumption only if the engine was actually playing.
        if (isVideoPlaying()) {
            videoEngine.stopVideo();
            pausedByFocusLoss = true;
        }
    }

    /**
     * stop(true) resets the state data but keeps audio focus, because focus is requested again at
     * once. The history offset must be stored before setUpVideoPlayer, since attachVideoEngine
     * reads it through getSkipTime. resetData releases the old engine so that the new one replaces
     * it.
     */
    private void playInternal(String businessId, PlayInfo playData, long elapsed, boolean resetData) {
        stop(true);

        requestAudioFocus();

        this.playData = playData;
        this.businessId = businessId;

        // 确保播放视图绑定的是当前播放器
        if (playerView != null && playerView.getPlayer() != this) {
            playerView.setPlayer(this);
        }

        this.historyTimeMillis = elapsed;
        if (resetData) {
            releaseVideoParseStrategy();
        }
        setTag("setVideoPlay videoItemData : " + playData.getSourceId() + " isNeedResetData : " + resetData);
        setUpVideoPlayer();
    }

    private void releaseAudioFocus() {
        if (audioManager == null) return;
        if (hasAudioFocus) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    private void releasePlayerView() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    /**
     * No request is made while focus is already held. The request is for full gain on the music
     * stream.
     */
    private void requestAudioFocus() {
        if (audioManager == null) return;
        if (hasAudioFocus) return;

        audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void setTag(String tag) {
        LogUtils.d("PlayerManager_" + "list", tag);
    }

    /**
     * Does nothing without an engine, and then stateData is not reset either. When onStop is
     * false, audio focus is released as well.
     */
    private void stop(boolean onStop) {
        if (videoEngine == null) {
            return;
        }
        stateData.reset();
        if (!onStop) {
            releaseAudioFocus();
        }
    }

    /**
     * 更新画面比例，并标记首次播放事件
     */
    public void initVideoPlayingEvent() {
        // Requires an attached engine. onStarted calls this before notifying listeners, so the
        // container is already sized when they run.
        updateAspectRatio();
        videoEngine.setIsInitVideoStartEvent(true);
    }

    public boolean isInitVideoStart() {
        return videoEngine != null && videoEngine.getIsInitVideoStartEvent();
    }

    public boolean isSkipHeadAndTailTime() {
        // Defaults to true when the preference was never written.
        return PreferenceUtils.getInstance().getBoolean("skip_video_head_and_tail", true);
    }

    public boolean isVideoPlaying() {
        if (videoEngine != null) {
            // Only engine state 4 counts as playing here; every other state, and the absence of an
            // engine, returns false.
            return 4 == videoEngine.getPlayerState();
        }
        return false;
    }

    @Override
    public void onCompleted(PlayInfo playInfo) {
        if (playerStateListener != null) {
            playerStateListener.onCompleted(playInfo);
        }
        stateData.setState(5);
        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onCompleted(playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String code, PlayInfo playInfo) {
        if (playerStateListener != null) {
            playerStateListener.onError(code, playInfo);
        }
        stateData.setState(6);
        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onError(code, playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPaused(PlayInfo playInfo) {
        if (playerStateListener != null) {
            playerStateListener.onPaused(playInfo);
        }
        stateData.setState(3);
        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onPaused(playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onPreparing(PlayInfo playInfo) {
        if (playerStateListener != null) {
            playerStateListener.onPreparing(playInfo);
        }
        stateData.setState(0);

        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onPreparing(playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStarted(PlayInfo playInfo) {
        initVideoPlayingEvent();

        if (playerStateListener != null) {
            playerStateListener.onStarted(playInfo);
        }
        stateData.setState(0);

        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onStarted(playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStopped(PlayInfo playInfo) {
        if (playerStateListener != null) {
            playerStateListener.onStopped(playInfo);
        }
        stateData.setState(4);
        for (VideoPlayerListener listener : listeners) {
            try {
                listener.onStopped(playInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pause() {
        if (videoEngine == null) {
            return;
        }
        videoEngine.stopVideo();
    }

    @Override
    public void preload(PlayInfo item, long start, long delta) {

    }

    @Override
    public void play(String businessId, PlayInfo finite, long elapsed) {
        playInternal(businessId, finite, elapsed, true);
    }

    @Override
    public void registerListener(VideoPlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void release() {
        // The engine is stopped before it is released. The singleton itself survives and keeps
        // the application context.
        stop();
        // The view is unbound from this player before the engine is released.
        releasePlayerView();
        releaseVideoParseStrategy();
    }

    public void releaseVideoParseStrategy() {
        if (videoEngine != null) {
            // The field is cleared after release, so the next play must build a new engine, and
            // engine-dependent methods become no-ops until then.
            videoEngine.release();
            videoEngine = null;
        }
    }

    @Override
    public void removeListener(VideoPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void replay() {
        play();
    }

    @Override
    public void seekTo(long time) {
        if (videoEngine != null) {
            videoEngine.seekTo(time);
        }
    }

    /**
     * Takes effect only at the next engine setup, where getSkipTime consumes it.
     */
    public void setHistoryTimeMillis(long historyTimeMillis) {
        this.historyTimeMillis = historyTimeMillis;
    }

    public void setIsFullScreenMode(boolean mode) {
        this.fullScreenMode = mode;
    }

    public void setPlayData(PlayInfo playData) {
        this.playData = playData;
    }

    @Override
    public void setPlayerPolicy(PlayerPolicy policy) {

    }

    public void setPlayerStateListener(VideoPlayerListener listener) {
        this.playerStateListener = listener;
    }

    @Override
    public void setPlayerView(VideoPlayerView view) {
        if (view == playerView) {
            return;
        }

        releasePlayerView();
        if (view == null) {
            return;
        }

        playerView = view;
        if (videoEngine != null) {
            playerView.setPlayer(this);
        }
    }

    @Override
    public void setTracker(PlayerTracker tracker) {

    }

    public void setVideoMute(boolean isMute) {
        if (videoEngine != null)
            videoEngine.setVideoMute(isMute);
    }

    public void setVideoPlayState(boolean isVideoPlay) {
        if (videoEngine == null) {
            return;
        }
        setTag("setVideoPlayState -- isVideoPlay : " + isVideoPlay);
        if (isVideoPlay) {
            // Trigger type 0 is set before a start requested here. attachVideoEngine sets type 1
            // for the automatic start.
            videoEngine.setVideoPlayTriggerType(0);
            videoEngine.startVideo();
        } else {
            videoEngine.stopVideo();
        }
    }

    @Override
    public void setVideoPlayerContainer(AspectRatioFrameLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    @Override
    public void setVideoSurface(Surface surface) {

    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {

    }

    @Override
    public void setVideoTextureView(TextureView textureView) {

    }

    /**
     * Sets up the video engine matching the source type of the play data.
     */
    protected void setUpVideoPlayer() {
        // For a source type other than the two handled ones, a toast is shown and no engine is
        // attached.
        String videoSource = playData.getSourceType();
        setTag("setUpVideoPlayer mVideoSource : " + videoSource);
        switch (videoSource) {
            case "sohu":
                attachVideoEngine(new ValsaRoPlayer(appContext));
                break;
            case "oppo":
                attachVideoEngine(new ExoVideoPlayer(appContext));
                break;
            default:
                ToastUtils.showLong(R.string.video_play_unkown_source);
                break;
        }
    }

    /**
     * The container and view may still be null at this point if they were never set. The skip
     * offset is computed last and consumes any history offset.
     */
    protected void attachVideoEngine(BaseVideoPlayer engine) {
        videoEngine = engine;
        videoEngine.setVideoPlayerContainer(videoContainer);
        videoEngine.setVideoPlayer(playerView);
        videoEngine.setPlayerStateListener(this);
        videoEngine.setVideoPlayTriggerType(1);
        videoEngine.setVideoPlay(playData, 1.0F, -1, getSkipTime());
    }

    @Override
    public void setRepeatMode(String businessId, int mode) {

    }

    @Override
    public void setPlaySpeed(String businessId, float speed) {
        if (videoEngine != null) {
            videoEngine.setVideoPlayingSpeed(speed);
        }
    }

    @Override
    public void setVolume(String businessId, float volume) {
        // The float is truncated to a stream index, so 7.9 becomes 7. Flags 0 means no volume UI
        // is shown.
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
        }
    }

    /**
     * Updates aspect ratio.
     */
    protected void updateAspectRatio() {
        // Compares the target box with the video. In full screen, a 2400x1080 screen gives 2.22;
        // against a 16:9 video, 1.78 is smaller, so resize mode 2 is chosen. Otherwise, or with no
        // view, where the target is 0, mode 1 is used. Source type 1 takes the ad ratio, type 2
        // the video ratio, and any other type takes 0.
        float targetRatio = fullScreenMode ? (float) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight()
                : (playerView == null ? 0 : (float) playerView.getViewWidth() / playerView.getViewHeight());
        float videoRatio = videoEngine.getVideoSourceType() == 1 ? videoEngine.getVideoAdAspectRatio() : videoEngine.getVideoSourceType() == 2 ? videoEngine.getVideoAspectRatio() : 0;
        if (videoContainer != null) {
            if (targetRatio > videoRatio) {
                videoContainer.setResizeMode(2);
            } else {
                videoContainer.setResizeMode(1);
            }

            videoContainer.setAspectRatio(videoRatio);
        }
    }

    @Override
    public void clearVideoPlayerContainer(AspectRatioFrameLayout videoContainer) {
        // Clears the held container whatever argument is passed.
        this.videoContainer = null;
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {

    }

    @Override
    public void clearVideoSurface() {

    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {

    }

    @Override
    public long getBufferedPosition() {
        return videoEngine != null ? videoEngine.getVideoBufferPosition() : 0;
    }

    @Override
    public String getBusinessId() {
        return businessId;
    }

    @Override
    public long getCurrentPosition() {
        return videoEngine != null ? videoEngine.getVideoCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // Always returns 0; getVideoTotalTime returns the engine's total instead.
        return 0;
    }

    @Override
    public PlayInfo getPlayData() {
        return playData;
    }

    @Override
    public float getPlaySpeed() {
        return videoEngine != null ? videoEngine.getCurrentPlaySpeed() : 0;
    }

    @Override
    public int getPlayerState() {
        return videoEngine != null ? videoEngine.getPlayerState() : 0;
    }

    @Override
    public VideoPlayerView getPlayerView() {
        return playerView;
    }

    @Override
    public int getRepeatMode() {
        return 0;
    }

    @Override
    public PlayerStateData getStateData() {
        return stateData;
    }

    public long getVideoCurrentPosition() {
        return videoEngine != null ? videoEngine.getVideoCurrentPosition() : 0;
    }

    public long getVideoTotalTime() {
        return videoEngine != null ? videoEngine.getVideoTotalTime() : 0;
    }

    @Override
    public float getVolume() {
        // Returns the music stream's volume index as a float, or 0 without an audio manager.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void play(String businessId, PlayInfo finite, long elapsed, VideoPlayerView view) {
        // 切换到新的播放视图前，先解绑旧视图
        if (playerView != null && playerView != view) {
            playerView.setPlayer(null);
            setTag("play player detach old player view: " + DebugUtils2.hexHash(playerView));
        }
        setTag("play " + DebugUtils2.hexHash(playerView));
        playerView = view;
        playInternal(businessId, finite, elapsed, true);
    }

    @Override
    public void stop() {
        if (videoEngine == null) {
            return;
        }
        videoEngine.stopVideo();
    }

    /**
     * Resumes the existing engine without rebuilding it. Audio focus is requested and the view
     * rebound first; with no engine, only those two steps run.
     */
    @Override
    public void play() {

        requestAudioFocus();

        // 确保播放视图绑定的是当前播放器
        if (playerView != null && playerView.getPlayer() != this) {
            playerView.setPlayer(this);
        }

        if (videoEngine != null) {
            videoEngine.startVideo();
        }
    }
}
