/*
 * Plays one URL at a time through a HeytapPlayer and turns its callbacks into player-state
 * numbers, UI listener calls and data reports. setVideoPlay resets the per-video flags, prepares a
 * single-URI source, seeks, and then starts playback. The player listeners are attached only on
 * the first setVideoPlay, and from then on they drive the rest. A ready state creates the
 * SurfaceView, sends the start-of-play UI event once per video, and starts the ten-second and
 * controller timers. Errors and completion are sent to both the state listener and the UI
 * listener. The container, UI listener and controller come from their setters; after release the
 * player is null, and guarded calls do nothing.
 */
package com.heytap.longvideo.core.video.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.exoplayer2.video.VideoListener;
import com.heytap.heytapplayer.HeytapPlayer;
import com.heytap.heytapplayer.HeytapPlayerManager;
import com.heytap.heytapplayer.Report;
import com.heytap.heytapplayer.source.SingleUriMediaSource;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;
import com.heytap.longvideo.core.video.VideoPlayController;
import com.heytap.longvideo.core.video.VideoPlayUiListener;
import com.heytap.longvideo.core.video.VideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：视频播放的解析和播放逻辑处理类
 *
 */
public class ExoVideoPlayer extends BaseVideoPlayer {
    /**
     * 当前播放的视频清晰度
     */
    private int definition;
    /**
     * 当前播放的视频播放倍速
     */
    private PlaybackParameters playbackParameters;

    /**
     * Created in the constructor and set to null by release; most methods check for null before
     * using it.
     */
    private HeytapPlayer player;
    /**
     * Stays null until the first ready state, then is created once and reused for later videos.
     */
    private SurfaceView surfaceView;

    /**
     * Must be set through setVideoPlayerContainer before the first ready state, because
     * initVideoSurfaceView adds the surface to it.
     */
    private AspectRatioFrameLayout playerContainer;
    private VideoPlayController playerController;

    /**
     * Rebuilt from the play URL on every setVideoPlay call.
     */
    private MediaSource mediaSource;

    /**
     * 播放器状态回调接口
     */
    private VideoPlayerListener playerStateListener;
    /**
     * Optional; every call made on it here is checked for null first.
     */
    private VideoPlayUiListener uiListener;

    /**
     * Width over height from the last size-change callback; it stays 0 until the first one
     * arrives.
     */
    private float aspectRatio;

    // 播放开始事件是否已经上报
    private boolean playingEventSent;
    // 监听器是否已经添加到播放器
    private boolean playListenerAdded;
    /**
     * Every play and pause toggle goes through this dispatcher rather than directly through the
     * player.
     */
    private ControlDispatcher controlDispatcher;

    /**
     * The HeytapPlayer is created here, but no surface, source or listeners are attached until
     * setVideoPlay and the first ready state.
     */
    public ExoVideoPlayer(Context context) {
        super();
        this.context = context;
        player = HeytapPlayerManager.createPlayer(this.context);
        controlDispatcher = new DefaultControlDispatcher();
    }

    /**
     * 设置展示视频的SurfaceView
     */
    private void initVideoSurfaceView() {
        // The null check means the surface is created and added to the container only once per
        // instance, even though ready states repeat after seeks and resumes.
        if (surfaceView == null) {
            surfaceView = new SurfaceView(context);
            playerContainer.addView(surfaceView);
            player.setVideoSurfaceView(surfaceView);
        }
    }

    /**
     * 视频开始播放上报事件
     */
    private void reportVideoStartPlayingEvent() {
        // playStartTime here holds the time from the buffer reaching 100% to the first rendered
        // frame, as computed just before this call.
        DataReportUtils.getInstance(context).videoStartPlayingEvent(playStartTime, videoDefinition,
                getVideoTotalTime(), videoPlayer.getPageId());
    }

    /**
     * Intentionally empty: returning to the foreground does not restart playback here; startVideo
     * does that.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // While ready, this makes the state listener report state 5 (paused) through
        // onPlayerStateChanged.
        if (controlDispatcher != null && player != null) {
            // 调用此方法设置是否在准备就绪自动播放视频
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }
    }

    @Override
    public float getCurrentPlaySpeed() {
        // playbackParameters is first assigned in setVideoPlay, so this is meant to be called only
        // after a video has been set.
        return playbackParameters.speed;
    }

    @Override
    public int getCurrentVideoDefinition() {
        return definition;
    }

    @Override
    public float getVideoAspectRatio() {
        return aspectRatio;
    }

    @Override
    public float getVideoAdAspectRatio() {
        // A fixed 16:9 ratio (about 1.778), whatever the ad's real size.
        return 16f / 9f;
    }

    @Override
    public long getVideoBufferPosition() {
        // Returns 0 after release or while the player has no playback info.
        if (player != null && player.getPlaybackInfo() != null) {
            return player.getPlaybackInfo().bufferedPosition;
        }
        return 0;
    }

    @Override
    public long getVideoCurrentPosition() {
        if (player != null && player.getPlaybackInfo() != null) {
            return player.getPlaybackInfo().currentPosition;
        }
        return 0;
    }

    @Override
    public long getFirstRenderTime() {
        // Holds the time from the buffer reaching 100% to the first frame once that frame has
        // rendered; before that, it holds the wall-clock time at which the buffer reached 100%.
        return playStartTime;
    }

    @Override
    public List<Float> getPlaySpeedList() {
        // Each entry must parse as a float, or Float.valueOf throws NumberFormatException.
        String[] pathArray = context.getResources().getStringArray(R.array.play_speed);
        List<Float> pathList = new ArrayList<>();
        for (String aPathArray : pathArray) {
            pathList.add(Float.valueOf(aPathArray));
        }
        // The order is reversed: for example, entries "0.5", "1.0", "2.0" come back as 2.0, 1.0,
        // 0.5.
        Collections.reverse(pathList);
        return pathList;
    }

    @Override
    public List<Integer> getVideoDefinitionList() {
        // A fixed list from 6 down to 1; setVideoDefaultConfig selects 1 for each new video.
        List<Integer> pathList = new ArrayList<>();
        pathList.add(6);
        pathList.add(5);
        pathList.add(4);
        pathList.add(3);
        pathList.add(2);
        pathList.add(1);
        return pathList;
    }

    @Override
    public long getVideoPlayTriggerType() {
        // Returns the videoDefinition field, the same field that setVideoPlayTriggerType writes
        // and that the start-of-play report sends.
        return videoDefinition;
    }

    @Override
    public int getVideoSourceType() {
        // 2, the main video, in ValsaRoPlayer's numbering (1 an ad, which this engine never plays):
        // VideoPlayer stops, resumes, sizes and puts the video in full screen only for type 2.
        return 2;
    }

    @Override
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    @Override
    public long getVideoTotalTime() {
        // Returns 0 only after release; otherwise it returns whatever the player reports.
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    @Override
    public void release() {
        // Setting player to null turns later guarded calls (seek, play, pause, speed, positions)
        // into no-ops.
        if (player != null) {
            player.release();
            player = null;
        }
        if (videoPlayer != null) {
            videoPlayer = null;
        }
        // The playing timer is stopped even if the player was already released.
        stopVideoPlayingTimer();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    @Override
    public void setPlayerStateListener(VideoPlayerListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    @Override
    public void setVideoDefaultConfig(float speed, int fileSize) {
        // The speed and fileSize arguments are not used; only the definition and the per-video
        // event flags are reset.
        this.definition = 1;

        setVideoPlayingTenSecondEvent(false);
        // Cleared so that the next first ready state sends initVideoPlayingEvent again for the new
        // video.
        playingEventSent = false;
    }

    @Override
    public void setVideoDefinition(Integer videoDefinition) {
        this.definition = videoDefinition;
    }

    @Override
    public void setVideoMute(boolean mute) {

    }

    @Override
    public void setVideoPlay(PlayInfo playInfo, float speed, int fileSize, int position) {
        // Stored before anything else, because every state-listener callback passes
        // videoPlayConfig.
        this.videoPlayConfig = playInfo;
        setVideoDefaultConfig(speed, fileSize);
        // On the first call surfaceView is still null; the surface is created and bound on the
        // first ready state.
        player.setVideoSurfaceView(surfaceView);
        String playUrl = playInfo.getPlayUrl();
        mediaSource = new SingleUriMediaSource(Uri.parse(playUrl));

        playbackParameters = new PlaybackParameters(speed);
        player.setPlaybackParameters(playbackParameters);
        // Prepared without resetting position or state; the explicit seek that follows sets the
        // start position in milliseconds.
        player.prepare(mediaSource, false, false);
        player.seekTo(position);
        // 设置视频监听器
        if (!playListenerAdded) {
            // Attached only once, because adding them again on each new video would deliver every
            // callback twice.
            setVideoPlayListener();
            playListenerAdded = true;
        }
        // 开始播放
        player.setPlayWhenReady(true);
    }

    @Override
    public void setVideoPlay(PlayInfo playInfo) {
        // Starts from the beginning at normal speed, with -1 for the unused fileSize.
        setVideoPlay(playInfo, 1.0F, -1, 0);
    }

    @Override
    public void setVideoPlayTriggerType(int playTriggerType) {
        this.videoDefinition = playTriggerType;
    }

    @Override
    public void setVideoPlayUiChangListener(VideoPlayUiListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void setVideoPlayerContainer(AspectRatioFrameLayout container) {
        this.playerContainer = container;
    }

    @Override
    public void setVideoPlayerController(VideoPlayController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void setVideoPlayingSpeed(float speed) {
        // A new PlaybackParameters is built only when the speed changes: for example, 1.0 to 1.5
        // applies it, and a second 1.5 does nothing.
        if (player != null && playbackParameters.speed != speed) {
            playbackParameters = new PlaybackParameters(speed);
            player.setPlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void setVideoSourceType(int videoSourceType) {

    }

    @Override
    public void startVideo() {
        if (controlDispatcher != null && player != null) {
            // While ready, this makes the state listener report state 4 (playing), which calls
            // onStarted.
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }
    }

    @Override
    public void stopVideo() {
        if (controlDispatcher != null && player != null) {
            controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }
    }

    @Override
    public void videoAdClickEvent() {

    }

    @Override
    public void videoPlayingEndFiveSecondEvent() {
        // Forwards the event unchanged to the UI listener when one is set.
        if (uiListener != null) {
            uiListener.videoPlayingEndFiveSecondEvent();
        }
    }

    @Override
    public void videoPlayingStartTenSecondEvent() {
        // Forwards the event to the UI listener's after-ten-second callback.
        if (uiListener != null) {
            uiListener.videoPlayingAfterTenSecondEvent();
        }
    }

    /**
     * Sets playerState in ValsaRoPlayer's numbering, which the player's readers use (0 idle,
     * 1 preparing, 4 playing, 5 paused, 7 completed, 8 error), and reports a start, pause or
     * completion to the player's play-time count and the state listener as ValsaRoPlayer does.
     */
    private void changePlayerState(int state) {
        // The early return removes repeats: for example, two ready-and-playing callbacks in a row
        // fire onStarted only once.
        if (state == playerState) {
            return;
        }
        playerState = state;
        // The play-state methods are called only when the wrapped player is a VideoPlayer; the
        // state listener is notified either way.
        VideoPlayer view = videoPlayer instanceof VideoPlayer ? (VideoPlayer) videoPlayer : null;
        if (state == 4) {
            if (view != null) {
                view.playStateOnStarted();
            }
            if (playerStateListener != null) {
                playerStateListener.onStarted(videoPlayConfig);
            }
        } else if (state == 5) {
            if (view != null) {
                view.playStateOnPaused();
            }
            if (playerStateListener != null) {
                playerStateListener.onPaused(videoPlayConfig);
            }
        } else if (state == 7) {
            if (view != null) {
                view.playStateOnCompleted();
            }
            if (playerStateListener != null) {
                playerStateListener.onCompleted(videoPlayConfig);
            }
        }
    }

    /**
     * 设置视频播放监听器
     */
    private void setVideoPlayListener() {
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                LogUtils.d("ExoVideoParseStrategy", "onLoadingChanged() isLoading:" + isLoading);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                LogUtils.d("ExoVideoParseStrategy", "onPlaybackParametersChanged()");
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                LogUtils.d("ExoVideoParseStrategy", "onPlayerError()");
                // Sets state 8 before telling the listener, so state readers already see the error
                // state inside onError.
                changePlayerState(8);
                if (playerStateListener != null) {
                    playerStateListener.onError(error.toString(), videoPlayConfig);
                }
                if (uiListener != null) {
                    // -1 is sent before the error view is shown, as on the ready state and on
                    // position jumps.
                    uiListener.updateVideoLoadingPercent(-1);
                    uiListener.showVideoLoadingErrorView(error.toString());
                }
                // 上报视频播放失败事件
                DataReportUtils.getInstance(context).videoPlayErrorEvent(error.type, videoPlayer.getPageId());
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtils.d("ExoVideoParseStrategy", "onPlayerStateChanged() + playWhenReady:" + playWhenReady + " playbackState:" + playbackState);
                // Maps library states to the app's numbers: ready with playWhenReady gives 4,
                // ready without it gives 5, ended gives 7, buffering gives 1, and idle gives 0.
                // For example, stopVideo during playback produces ready with playWhenReady false,
                // which gives 5 and onPaused.
                changePlayerState(playbackState == ExoPlayer.STATE_READY ? (playWhenReady ? 4 : 5)
                        : playbackState == ExoPlayer.STATE_ENDED ? 7 : playbackState == ExoPlayer.STATE_BUFFERING ? 1 : 0);
                switch (playbackState) {
                    case ExoPlayer.STATE_ENDED:
                        if (uiListener != null) {
                            uiListener.videoPlayEndEvent();
                        }
                        break;
                    // Runs on every ready state, including after a seek or a resume, so the steps
                    // below rely on their own guards to run only once.
                    case ExoPlayer.STATE_READY:
                        if (uiListener != null) {
                            uiListener.updateVideoLoadingPercent(-1);
                            uiListener.showVideoPlayingView();
                        }
                        // 初始化SurfaceView，保证SurfaceView正常展示
                        initVideoSurfaceView();

                        // This flag, reset by setVideoDefaultConfig, limits initVideoPlayingEvent
                        // to once per video.
                        if (!playingEventSent) {
                            if (uiListener != null) {
                                uiListener.initVideoPlayingEvent(getVideoTotalTime());
                            }
                            playingEventSent = true;
                        }
                        // 启动计时器执行10s后的事件
                        if (!isInitVideoPlayingTenSecondEvent()) {
                            // Skipped once the ten-second event has been initialized for this
                            // video; setVideoDefaultConfig clears that flag.
                            startVideoPlayingTimer(surfaceView);
                        }
                        // 触发播放后隐藏控制器的延时任务
                        if (playerController != null) {
                            // The controller timers restart on every ready state, including after
                            // buffering or a pause.
                            playerController.startDismissControlViewTimer();
                            // 触发播放进度条前进的延时任务
                            playerController.startProgressTimer();
                        }
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        // 显示加载View
                        if (uiListener != null) {
                            // The UI listener's playing and error views replace this loading view
                            // later.
                            uiListener.showVideoLoadingView();
                        }
                        break;
                    case ExoPlayer.STATE_IDLE:
                    default:
                        break;
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                if (uiListener != null) {
                    // A seek or a period change also sends -1 to the loading percent.
                    uiListener.updateVideoLoadingPercent(-1);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                LogUtils.d("ExoVideoParseStrategy", "onRepeatModeChanged");
            }

            @Override
            public void onSeekProcessed() {
                LogUtils.d("ExoVideoParseStrategy", "onSeekProcessed()");
            }

            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                LogUtils.d("ExoVideoParseStrategy", "onTimelineChanged()");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                LogUtils.d("ExoVideoParseStrategy", "onTracksChanged()");
            }
        });

        player.addHeytapListener(new HeytapPlayer.HeytapPlayerListener() {
            @Override
            public void onBufferPercentChanged(int percent) {
                // This callback sends the percent to the UI listener and marks the start point for
                // measuring first-render time.
                LogUtils.d("ExoVideoParseStrategy", "onBufferPercentChanged():" + percent);
                if (uiListener != null) {
                    uiListener.updateVideoLoadingPercent(percent);
                }
                // An int is compared with a float here, so this matches exactly 100.
                if (percent == 100.0f) {
                    // Wall-clock start time; onRenderedFirstFrame later turns it into an elapsed
                    // time.
                    playStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onExtensionLoadFinish(int type) {
                LogUtils.d("ExoVideoParseStrategy", "onExtensionLoadFinish()");

            }

            @Override
            public void onExtensionLoadStart(int type) {
                LogUtils.d("ExoVideoParseStrategy", "onExtensionLoadStart()");
            }

            @Override
            public void onPlaybackResult(Report report) {
                LogUtils.d("ExoVideoParseStrategy", "onPlaybackResult()");
            }

            @Override
            public void onPlayerError(int type, ExoPlaybackException error) {
                // Unlike the library's onPlayerError, this path neither changes playerState nor
                // tells the state listener; it only updates the UI and reports.
                LogUtils.d("ExoVideoParseStrategy", "onPlayerError()");
                if (uiListener != null) {
                    uiListener.updateVideoLoadingPercent(-1);
                    uiListener.showVideoLoadingErrorView(error.toString());
                }
                // 上报视频播放失败事件
                DataReportUtils.getInstance(context).videoPlayErrorEvent(type, videoPlayer.getPageId());
            }
        });

        player.addVideoListener(new VideoListener() {
            @Override
            public void onRenderedFirstFrame() {
                LogUtils.d("ExoVideoParseStrategy", "onRenderedFirstFrame()");
                // Converts the stored start time into a duration: for example, buffer at 100% at
                // 1000 ms and first frame at 1350 ms gives 350.
                playStartTime = System.currentTimeMillis() - playStartTime;
                reportVideoStartPlayingEvent();
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                LogUtils.d("ExoVideoParseStrategy", "onVideoSizeChanged()");
                // Float division: 1920 by 1080 gives about 1.778, and a height of 0 gives Infinity
                // or NaN rather than throwing.
                aspectRatio = width/(float) height;
            }
        });

        player.addAudioListener(new AudioListener() {
            @Override
            public void onAudioSessionId(int audioSessionId) {
                LogUtils.d("ExoVideoParseStrategy", "onAudioSessionId()");
            }

            @Override
            public void onVolumeChanged(float volume) {
                LogUtils.d("ExoVideoParseStrategy", "onVolumeChanged()");
            }
        });

        player.setVideoFrameMetadataListener(new VideoFrameMetadataListener() {
            @Override
            public void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format) {

            }
        });

        player.addMediaSourceListener(new HeytapPlayer.MediaSourceListener() {
            @Override
            public void onLoadError(String extension, IOException e, Object object) {
                // Only logged here; playback failures reach the UI through the two onPlayerError
                // callbacks.
                LogUtils.d("ExoVideoParseStrategy", "onLoadError");
            }

            @Override
            public void onSourceRedirected(String srcType, String dstType) {
            }

            @Override
            public void onRemoteSourceConnected(String name, String type) {
            }

            @Override
            public void onRemoteSourceDisconnected(String name, String type) {
            }
        });
    }
}
