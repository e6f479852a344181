/*
 * Wraps the SHPlayer SDK behind the BaseVideoPlayer contract: the constructor creates and
 * initializes the SDK player, takes its display view and registers the content and ad callbacks.
 * setVideoPlay applies default settings, prepares the URL and puts the display view into the
 * container set earlier; onVideoPrepared then starts playback on its own. Each callback turns an
 * SDK event into a write of the inherited playerState number, calls on the UI and state listeners,
 * a keep-screen-on change and sometimes a report event. playStartTime, sourceType and
 * playingEventSent are shared between callbacks and getters. release drops the SDK player and
 * views, after which the guarded getters return fixed fallbacks.
 */
package com.heytap.longvideo.core.video.exoplayer;

import android.content.Context;
import android.view.View;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.playback.PlayInfo;
import com.heytap.longvideo.common.report.DataReportUtils;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.core.player.api.VideoPlayerListener;
import com.heytap.longvideo.core.utils.PlayerLogger;
import com.heytap.longvideo.core.video.AspectRatioFrameLayout;
import com.heytap.longvideo.core.video.VideoPlayController;
import com.heytap.longvideo.core.video.VideoPlayUiListener;
import com.heytap.longvideo.core.video.VideoPlayer;
import com.sh.playersdk.IPluginContext;
import com.sh.playersdk.play.ISHPlayer;
import com.sh.playersdk.play.OnAdClickListener;
import com.sh.playersdk.play.OnAdCompleteListener;
import com.sh.playersdk.play.OnAdCountdownListener;
import com.sh.playersdk.play.OnAdLoadingListener;
import com.sh.playersdk.play.OnAdPreparedListener;
import com.sh.playersdk.play.OnAdStartPlayingListener;
import com.sh.playersdk.play.OnErrorListener;
import com.sh.playersdk.play.OnFirstFrameListener;
import com.sh.playersdk.play.OnPauseAdPreparedListener;
import com.sh.playersdk.play.OnPlayStatusChangelistener;
import com.sh.playersdk.play.OnVideoLoadingListener;
import com.sh.playersdk.play.OnVideoPreparedListener;
import com.sh.playersdk.play.OnVideoResolutionChangedListener;
import com.sh.playersdk.play.OnVideoStartPlayingListener;
import com.sh.playersdk.play.ThirdLogger;
import com.sohu.valsaro.api.SHPlayer;
import com.sohu.valsaro.sdk.api.SohuScreenView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Sohu视频播放器
 *
 */


public class ValsaRoPlayer extends BaseVideoPlayer {
    private static final String TAG = "ValsaRoParseStrategy";

    private AspectRatioFrameLayout playerContainer;
    private VideoPlayController playerController;
    private SohuScreenView surfaceView;
    private SHPlayer shPlayer;
    private VideoPlayUiListener uiListener;
    private VideoPlayerListener playerStateListener;
    /**
     * Set to false only in the constructor and to true in onStarted, so initVideoPlayingEvent
     * reaches the UI listener at most once for the life of this object, not once per video.
     */
    private boolean playingEventSent;
    /**
     * Written as 1 when an ad starts and 2 when content starts; setVideoSourceType can also
     * overwrite it, and getVideoSourceType returns whichever value was written last.
     */
    private int sourceType;

    /**
     * The SDK is initialized before its display view is requested and before any listener is set,
     * so every callback is registered before setVideoPlay can prepare a URL. The view is built
     * with the application context rather than the passed context and is cast to SohuScreenView.
     */
    public ValsaRoPlayer(Context context) {
        this.context = context;
        shPlayer = new SHPlayer();
        shPlayer.init(new PluginContext());
        surfaceView = (SohuScreenView) shPlayer.getDisplayView(BaseApplication.getInstance());
        setVideoPlayListener();
        setVideoAdPlayListener();
        playingEventSent = false;
    }

    /**
     * Hands SHPlayer.init the application context and the shared PlayerLogger instance; being
     * static, it holds no reference to the enclosing player.
     */
    private static class PluginContext implements IPluginContext {

        @Override
        public Context getAppContext() {
            return BaseApplication.getInstance();
        }

        @Override
        public ThirdLogger getThirdLogger() {
            return PlayerLogger.getInstance();
        }

        @Override
        public String getSoLibPath() {
            return "";
        }
    }

    @Override
    public void setPlayerStateListener(VideoPlayerListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    @Override
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    @Override
    public void setVideoPlayingSpeed(float speed) {
        // The float comparison is exact, so setPlaySpeed runs only when the requested speed
        // differs from the current one. There is no null guard, so this must not be called after
        // release.
        if (shPlayer.getCurrentPlaySpeed() != speed) {
            shPlayer.setPlaySpeed(speed);
        }
    }

    @Override
    public float getCurrentPlaySpeed() {
        if (shPlayer != null) {
            return shPlayer.getCurrentPlaySpeed();
        }
        return 0;
    }

    @Override
    public List<Float> getPlaySpeedList() {
        // Boxes the SDK's float array into a new list and reverses it; for example {0.5, 1.0, 1.5}
        // becomes [1.5, 1.0, 0.5]. It has no null guard and must not be called after release.
        List<Float> pSpeedList = new ArrayList<>();
        float[] speedArr = shPlayer.getPlaySpeedList();
        for (float aSpeedArr : speedArr) {
            pSpeedList.add(aSpeedArr);
        }
        Collections.reverse(pSpeedList);
        return pSpeedList;
    }

    @Override
    public void setVideoDefinition(Integer definition) {
        if (shPlayer != null) {
            // definition is unboxed for the comparison, so a null argument throws
            // NullPointerException; switchResolution is skipped when the value already matches.
            if (shPlayer.getCurrentResolution() != definition) {
                shPlayer.switchResolution(definition);
            }
        }
    }

    @Override
    public int getCurrentVideoDefinition() {
        if (shPlayer != null) {
            return shPlayer.getCurrentResolution();
        }
        // This fallback equals the value setVideoDefaultConfig passes to the SDK when -1 is
        // requested on Wi-Fi or mobile data.
        return 2;

    }

    @Override
    public void setVideoPlayerController(VideoPlayController playerController) {
        this.playerController = playerController;
    }


    /**
     * Each status callback below writes its own number into the inherited playerState;
     * getVideoCurrentPosition reads back 7 and onVideoLoading reads back 4.
     */
    public void setVideoPlayListener() {
        shPlayer.setOnPlayStatusChangelistener(new OnPlayStatusChangelistener() {
            @Override
            public void onIdle() {//播放空状态
                LogUtils.d(TAG, "onIdle()");
                playerState = 0;
            }

            @Override
            public void onPreparing() {//准备状态
                LogUtils.d(TAG, "onPreparing():getLoadingSpeed:" + shPlayer.getLoadingSpeed());
                playerState = 1;
                // The loading view is shown only when videoPlayer is a VideoPlayer whose current
                // view type is not 1; for any other player object it is not shown here.
                if (videoPlayer instanceof VideoPlayer && ((VideoPlayer)videoPlayer).getCurrentViewType() != 1) {
                    if (uiListener != null) {
                        uiListener.showVideoLoadingView();
                    }
                }

                if (playerStateListener != null) {
                    playerStateListener.onPreparing(videoPlayConfig);
                }
            }

            @Override
            public void onReleased() {
                LogUtils.d(TAG, "onReleased()");
                // Releasing clears keep-screen-on, as the pause, stop, completion and error paths
                // also do.
                setKeepScreenOn(false);
            }

            @Override
            public void onPrepared() {
                playerState = 2;
                LogUtils.d(TAG, "onPrepared()");
            }

            @Override
            public void onStarted() {
                LogUtils.d(TAG, "onStarted()");
                playerState = 3;
                // Stores a wall-clock timestamp that reportVideoStartPlayingEvent later turns into
                // an elapsed time; since onStarted runs on every start, a later start replaces
                // whatever the field held.
                playStartTime = System.currentTimeMillis();
                if (uiListener != null) {
                    // -1 is passed as the loading percent here, on error and on ad start, each
                    // time before another view is shown.
                    uiListener.updateVideoLoadingPercent(-1);
                    uiListener.showVideoPlayingView();
                }

                if (playerStateListener != null) {
                    playerStateListener.onStarted(videoPlayConfig);
                }

                sourceType = 2;
                if (!playingEventSent) {
                    if (uiListener != null) {
                        uiListener.initVideoPlayingEvent(getVideoTotalTime());
                    }
                    playingEventSent = true;
                }

                // The playing timer is started on surfaceView only while
                // isInitVideoPlayingTenSecondEvent returns false; setVideoDefaultConfig passes
                // false to setVideoPlayingTenSecondEvent before each new video.
                if (!isInitVideoPlayingTenSecondEvent()) {
                    startVideoPlayingTimer(surfaceView);
                }

                // Only a VideoPlayer instance is told of the state change; the pause, stop and
                // completion callbacks use the same instanceof check.
                if (videoPlayer instanceof VideoPlayer) {
                    ((VideoPlayer) videoPlayer).setVideoPlayState(true);
                    ((VideoPlayer) videoPlayer).playStateOnStarted();
                }
                // The controller timers restart on every start, including a start that follows a
                // pause.
                if (playerController != null) {
                    playerController.startDismissControlViewTimer();
                    playerController.startProgressTimer();
                }
                setKeepScreenOn(true);
            }

            @Override
            public void onPaused() {
                LogUtils.d(TAG, "onPaused()");
                playerState = 5;
                if (videoPlayer instanceof VideoPlayer) {
                    ((VideoPlayer) videoPlayer).playStateOnPaused();
                }
                if (uiListener != null) {
                    uiListener.videoPlayPauseEvent();
                }

                if (playerStateListener != null) {
                    playerStateListener.onPaused(videoPlayConfig);
                }
                setKeepScreenOn(false);
            }

            @Override
            public void onStopped() {
                LogUtils.d(TAG, "onStopped()");
                playerState = 6;
                if (videoPlayer instanceof VideoPlayer) {
                    ((VideoPlayer) videoPlayer).playStateOnStoped();
                }
                if (playerStateListener != null) {
                    playerStateListener.onStopped(videoPlayConfig);
                }
                setKeepScreenOn(false);
            }

            @Override
            public void onCompleted() {
                LogUtils.d(TAG, "onCompleted()");
                // With state 7 set, getVideoCurrentPosition reports the total duration instead of
                // asking the SDK.
                playerState = 7;
                if (videoPlayer instanceof VideoPlayer) {
                    ((VideoPlayer) videoPlayer).playStateOnCompleted();
                }
                if (uiListener != null) {
                    uiListener.videoPlayEndEvent();
                }

                if (playerStateListener != null) {
                    playerStateListener.onCompleted(videoPlayConfig);
                }
                setKeepScreenOn(false);
            }
        });
        shPlayer.setOnVideoStartPlayingListener(new OnVideoStartPlayingListener() {
            @Override
            public void onVideoStartPlaying(ISHPlayer player, boolean isAutoPlaying) {
                LogUtils.d(TAG, "onVideoStartPlaying()");
                // State 4 is written only here, so onVideoLoading reacts only after this callback
                // and until another status callback overwrites the state.
                playerState = 4;
                reportVideoStartPlayingEvent(videoPlayer.getPageId());
            }
        });
        shPlayer.setOnVideoPreparedListener(new OnVideoPreparedListener() {
            @Override
            public void onVideoPrepared(ISHPlayer player) {
                LogUtils.d(TAG, "onVideoPrepared()");
                // Playback begins as soon as the SDK reports the video prepared; the call goes to
                // the field, not to the player passed to the callback.
                shPlayer.start();
            }
        });
        shPlayer.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(ISHPlayer player, String errorCode) {
                LogUtils.e(TAG, "onError()：" + errorCode);
                // The error view and state listener receive the raw code, and the report is sent
                // last, after keep-screen-on is cleared.
                playerState = 8;
                if (uiListener != null) {
                    uiListener.updateVideoLoadingPercent(-1);
                    uiListener.showVideoLoadingErrorView(errorCode);
                }

                if (playerStateListener != null) {
                    playerStateListener.onError(errorCode, videoPlayConfig);
                }

                setKeepScreenOn(false);
                reportVideoPlayError(errorCode, videoPlayer.getPageId());
            }
        });
        shPlayer.setOnVideoLoadingListener(new OnVideoLoadingListener() {
            @Override
            public void onVideoLoading(ISHPlayer player, int percent) {
                // Loading updates are ignored unless the last state written was 4; for example a
                // 40 percent update while the state is still 1 from onPreparing changes nothing.
                if(playerState != 4){
                    return;
                }
                LogUtils.d(TAG, "onVideoLoading:" + percent);
                // 100 returns to the playing view; any lower value shows the loading view under
                // the same view-type rule as onPreparing.
                if (percent == 100) {
                    if (uiListener != null) {
                        uiListener.showVideoPlayingView();
                    }
                } else {
                    if (videoPlayer instanceof VideoPlayer && ((VideoPlayer)videoPlayer).getCurrentViewType() != 1) {
                        if (uiListener != null) {
                            uiListener.showVideoLoadingView();
                        }
                    }
                }
            }

        });
        shPlayer.setOnVideoResolutionChangedListener(new OnVideoResolutionChangedListener() {
            @Override
            public void onVideoResolutionChanged(ISHPlayer paramISHPlayer, boolean isResolutionChanged) {
                // Reads the resolution from the callback's player and shows the tip whether
                // isResolutionChanged is true or false.
                int currentResolution = paramISHPlayer.getCurrentResolution();
                if (uiListener != null) {
                    uiListener.showVideoLegibilityChangeTip(currentResolution);
                }
            }
        });
        shPlayer.setOnFirstFrameListener(new OnFirstFrameListener() {
            @Override
            public void onFirstFrame(ISHPlayer shPlayer) {
                LogUtils.d(TAG, "onFirstFrame");
            }
        });
    }

    public void reportVideoPlayError(String code, String pageId) {
        // The general error event is sent for every code; a loading-error event follows only for
        // the codes listed below.
        DataReportUtils.getInstance(context).videoPlayErrorEvent(code, pageId);
        // Becomes 1 when the SDK position was above 0 at the time of the error, otherwise it stays
        // 0.
        int isVideoPlayCurrentPosition = 0;
        if (shPlayer.getCurrentPosition() > 0) {
            isVideoPlayCurrentPosition = 1;
        }
        // Codes are grouped into a second argument of 0, 1, 2 or 4; for example "0401" at position
        // 0 sends videoLoadingErrorEvent(0, 2, pageId), while an unlisted code sends nothing more.
        switch (code) {
            case "0201":
            case "0202":
            case "0203":
            case "0602":
                DataReportUtils.getInstance(context).videoLoadingErrorEvent(isVideoPlayCurrentPosition, 0, pageId);
                break;
            case "0101":
            case "0103":
            case "0105":
            case "0501":
            case "0502":
            case "0503":
            case "0601":
            case "0603":
                DataReportUtils.getInstance(context).videoLoadingErrorEvent(isVideoPlayCurrentPosition, 1, pageId);
                break;
            case "0401":
                DataReportUtils.getInstance(context).videoLoadingErrorEvent(isVideoPlayCurrentPosition, 2, pageId);
                break;
            case "0104":
            case "0106":
            case "0107":
            case "0108":
            case "0109":
                DataReportUtils.getInstance(context).videoLoadingErrorEvent(isVideoPlayCurrentPosition, 4, pageId);
                break;
            default:
                break;
        }
    }

    private void reportVideoStartPlayingEvent(String pageId) {
        // Turns the timestamp written in onStarted into the delay until this callback; for example
        // onStarted at 10,000 ms and this callback at 10,800 ms store 800, which is reported and
        // later returned by getFirstRenderTime. The reported videoDefinition is the field
        // setVideoPlayTriggerType writes.
        playStartTime = System.currentTimeMillis() - playStartTime;
        DataReportUtils.getInstance(context).videoStartPlayingEvent(playStartTime, videoDefinition, getVideoTotalTime(), pageId);
    }

    @Override
    public void setVideoPlayerContainer(AspectRatioFrameLayout videoContainer) {
        playerContainer = videoContainer;
    }

    @Override
    public void setVideoMute(boolean muteStatus) {
        if (shPlayer != null) {
            shPlayer.setMute(muteStatus);
            // The stored mute value changes only while a player exists; onAdStartPlaying applies
            // it again when an ad begins.
            videoMute = muteStatus;
        }
    }

    @Override
    public void setVideoDefaultConfig(float speed, int defaultDefinition) {
        // For -1, property 1 is set to 2 on Wi-Fi or mobile data; every other case passes
        // defaultDefinition unchanged, so -1 with neither connection reaches the SDK as -1, and 4
        // on Wi-Fi is passed as 4.
        if (NetworkUtils.isWifiConnected() && defaultDefinition == -1) {
            shPlayer.setProperties(1, Integer.valueOf(2));
        } else if (NetworkUtils.isMobileData() && defaultDefinition == -1) {
            shPlayer.setProperties(1, Integer.valueOf(2));
        } else {
            shPlayer.setProperties(1, defaultDefinition);
        }
        setVideoPlayingSpeed(speed);
        // setVideoPlay calls this first, so both event setters get false before each new URL is
        // prepared.
        setVideoPlayingEndFiveSecondEvent(false);
        setVideoPlayingTenSecondEvent(false);
    }

    @Override
    public long getVideoTotalTime() {
        if (shPlayer != null) {
            // The duration comes from the SDK's current video info; this getter is also used for
            // the playing and start reports.
            return shPlayer.getCurrentVideoInfo().videoDuration;
        }
        return 0;
    }

    @Override
    public long getVideoCurrentPosition() {
        if (shPlayer != null) {
            // Once onCompleted has written state 7, the total duration is returned instead of the
            // SDK position.
            if (getPlayerState() == 7) {
                return getVideoTotalTime();
            } else {
                return shPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    @Override
    public long getVideoBufferPosition() {
        if (shPlayer != null) {
            return shPlayer.getBufferPosition();
        }
        return 0;
    }

    @Override
    public void setVideoPlayUiChangListener(VideoPlayUiListener videoPlayUiChangListener) {
        uiListener = videoPlayUiChangListener;
    }

    @Override
    public void release() {
        // The SDK player is released and nulled first; afterwards the guarded getters return 0, 2
        // or 16/9, while unguarded methods such as setVideoPlay, getPlaySpeedList and
        // setVideoDefaultConfig must not be called.
        if (shPlayer != null) {
            shPlayer.release();
            shPlayer = null;
        }


        if (playerContainer != null) {
            // Removing all children from the container also detaches surfaceView if setVideoPlay
            // added it; the surface view's own children are then removed before both references
            // are dropped.
            playerContainer.removeAllViews();
            playerContainer = null;
        }
        if (surfaceView != null) {
            surfaceView.removeAllViews();
            surfaceView = null;
        }
        if (videoPlayer != null) {
            videoPlayer = null;
        }
        // The playing timer is stopped last, after all references are cleared.
        stopVideoPlayingTimer();
    }

    @Override
    public void videoPlayingEndFiveSecondEvent() {
        if (uiListener != null) {
            uiListener.videoPlayingEndFiveSecondEvent();
        }
    }

    @Override
    public void startVideo() {
        if (shPlayer != null) {
            shPlayer.start();
        }
    }

    @Override
    public void stopVideo() {
        if (shPlayer != null) {
            // Stopping maps to the SDK's pause, so a later startVideo resumes the same prepared
            // video.
            shPlayer.pause();
        }
    }

    @Override
    public List<Integer> getVideoDefinitionList() {
        List<Integer> pList = new ArrayList<>();
        if (shPlayer != null && shPlayer.getCurrentVideoInfo() != null && shPlayer.getCurrentVideoInfo().allDefinitions != null) {
            pList = new ArrayList<>(shPlayer.getCurrentVideoInfo().allDefinitions);
            // A copy of the list is reversed. An empty list is returned when there is no player,
            // video info or definition list.
            Collections.reverse(pList);
            return pList;
        }
        return pList;
    }

    private void setVideoAdPlayListener() {
        // Of the ad callbacks, start, loading, complete and countdown change UI or state; prepared
        // and pause-ad callbacks only log.
        shPlayer.setOnAdPreparedListener(new OnAdPreparedListener() {
            @Override
            public void onAdPrepared(ISHPlayer paramISHPlayer) {
                LogUtils.d(TAG, "onAdPrepared:");
            }
        });
        shPlayer.setOnAdStartPlayingListener(new OnAdStartPlayingListener() {
            @Override
            public void onAdStartPlaying(ISHPlayer paramISHPlayer) {
                LogUtils.d(TAG, "onAdStartPlaying:");

                // Marks the ad as the current source and passes the ad duration from the SDK's
                // current ad info to the UI.
                sourceType = 1;
                if (uiListener != null) {
                    uiListener.updateVideoLoadingPercent(-1);
                    uiListener.showVideoPlayingView();
                    uiListener.initVideoPlayAdEvent(paramISHPlayer.getCurrentAdInfo().adDuration);
                }
                // Applies the last value given to setVideoMute to the SDK again as the ad begins.
                setVideoMute(videoMute);
                setKeepScreenOn(true);
            }
        });
        shPlayer.setOnAdLoadingListener(new OnAdLoadingListener() {
            @Override
            public void onAdLoading(ISHPlayer shPlayer, int percent) {
                LogUtils.d(TAG, "onAdLoading:");
                // The same 100-versus-lower split as onVideoLoading, but with no playerState
                // check, so it reacts in any state.
                if (percent == 100) {
                    if (uiListener != null) {
                        uiListener.showVideoPlayingView();
                    }
                } else {
                    if (videoPlayer instanceof VideoPlayer && ((VideoPlayer)videoPlayer).getCurrentViewType() != 1) {
                        if (uiListener != null) {
                            uiListener.showVideoLoadingView();
                        }
                    }
                }
            }

        });
        shPlayer.setOnAdCompleteListener(new OnAdCompleteListener() {
            @Override
            public void onAdComplete(ISHPlayer paramISHPlayer) {
                LogUtils.d(TAG, "onAdComplete:");
                if (uiListener != null) {
                    uiListener.videoAdPlatEndEvent();
                }
                // Keep-screen-on is cleared when the ad ends; the content's onStarted sets it
                // again.
                setKeepScreenOn(false);
            }
        });
        shPlayer.setOnAdClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(ISHPlayer shPlayer, int adId, String clickUrl) {

            }
        });

        shPlayer.setOnAdCountdownListener(new OnAdCountdownListener() {
            @Override
            public void onAdCountdown(ISHPlayer paramISHPlayer, int time) {
                LogUtils.d(TAG, "onAdCountdown:" + time);
                if (uiListener != null) {
                    // The countdown value from the SDK is passed straight to the UI without
                    // conversion.
                    uiListener.updateVideoAdTime(time);
                }

            }
        });
        shPlayer.setOnPauseAdPreparedListener(new OnPauseAdPreparedListener() {
            @Override
            public void onPauseAdPrepared(ISHPlayer paramISHPlayer, String adRawDataString) {
                LogUtils.d(TAG, "onPauseAdPrepared:" + adRawDataString);
            }
        });
    }

    @Override
    public void setVideoPlay(PlayInfo video) {
        // Uses speed 1.0, definition -1 and position 0, so no bookmark is set and
        // setVideoDefaultConfig chooses the definition by network.
        setVideoPlay(video, 1.0f, -1, 0);
    }

    @Override
    public void setVideoPlay(PlayInfo video, float speed, int defaultDefinition, int playPos) {
        // Stored first because every status callback passes videoPlayConfig to the state listener.
        videoPlayConfig = video;
        String videoPlayUrl = videoPlayConfig.getPlayUrl();
        // The definition property, speed and event flags are all set before prepare is called.
        setVideoDefaultConfig(speed, defaultDefinition);
        shPlayer.setAspectRatio(0);
        shPlayer.setBufferStatus(true);
        // A bookmark is set only for a positive position; 0 or a negative value leaves the start
        // position to the SDK.
        if (playPos > 0) {
            shPlayer.setBookmark(playPos);
        }
        shPlayer.prepare(videoPlayUrl, "");
        // playerContainer must have been set through setVideoPlayerContainer, and surfaceView must
        // not have a different parent, or addView throws.
        if (surfaceView.getParent() != playerContainer) {
            playerContainer.addView(surfaceView);
        }
        if (uiListener != null) {
            uiListener.showVideoLoadingView();
        }
        setKeepScreenOn(true);
    }

    @Override
    public void videoPlayingStartTenSecondEvent() {
        if (uiListener != null) {
            uiListener.videoPlayingAfterTenSecondEvent();
        }
    }

    @Override
    public int getVideoSourceType() {
        return sourceType;
    }

    @Override
    public float getVideoAspectRatio() {
        if (shPlayer != null && shPlayer.getCurrentVideoInfo() != null) {
            // The width is cast to float before dividing, so 1920 by 1080 gives about 1.7778
            // rather than 1; a zero height yields Infinity or NaN rather than an exception. The
            // fallback 16/9 is also computed in float.
            return (float) shPlayer.getCurrentVideoInfo().videoWidth / shPlayer.getCurrentVideoInfo().videoHeight;
        } else {
            return (float) 16 / 9;
        }
    }

    @Override
    public float getVideoAdAspectRatio() {
        if (shPlayer != null && shPlayer.getCurrentAdInfo() != null) {
            // Same float division and 16/9 fallback, but using the current ad's video size.
            return (float) shPlayer.getCurrentAdInfo().adVideoWidth / shPlayer.getCurrentAdInfo().adVideoHeight;
        } else {
            return (float) 16 / 9;
        }
    }

    @Override
    public void onPause() {
        if (shPlayer != null) {
            // The host's pause maps to the SDK's onActivityStop, and onResume below maps to
            // onActivityStart(true, true).
            shPlayer.onActivityStop();
        }
    }

    @Override
    public void onResume() {
        if (shPlayer != null) {
            shPlayer.onActivityStart(true, true);
        }
    }

    @Override
    public void setVideoPlayTriggerType(int playTriggerType) {
        // The trigger type is kept in the inherited videoDefinition field, which
        // getVideoPlayTriggerType returns and reportVideoStartPlayingEvent sends.
        videoDefinition = playTriggerType;
    }

    @Override
    public void seekTo(long timeMs) {
        if (shPlayer != null) {
            // The cast keeps only the low 32 bits, so only positions up to Integer.MAX_VALUE
            // milliseconds reach the SDK unchanged.
            shPlayer.seekTo((int) timeMs);
        }
    }

    @Override
    public void setVideoSourceType(int videoSourceType) {
        sourceType = videoSourceType;
    }

    @Override
    public long getVideoPlayTriggerType() {
        return videoDefinition;
    }

    @Override
    public long getFirstRenderTime() {
        // Holds the onStarted timestamp until onVideoStartPlaying replaces it with the elapsed
        // delay, and holds a timestamp again after any later start.
        return playStartTime;
    }

    @Override
    public void videoAdClickEvent() {
        if (shPlayer != null) {
            // Forwards the click to the SDK with a new empty map and 0.
            shPlayer.adButtonClick(new HashMap<>(), 0);
        }
    }

}
