/*
 * Wraps a media SDK's on-demand video API in a RelativeLayout that can be embedded as a player
 * view. Play requests push a decode setting and call vodPlay, and the SDK answers with messages on
 * a main-looper handler. The handler updates shared state (play status, times, stream ids, the
 * error flag), creates or tears down render views, and forwards events to an optional
 * PlayerCallback. initData and restart register the handler and mute live audio; releasePlayer
 * undoes both and marks the player released, and innerPlay and stopPlayer refuse to act until
 * restart. Error messages lead to a bounded number of replays while the network is up, and a seek
 * time kept during an error is reapplied when the stream starts again.
 */
package com.yy.mobile.sdkwrapper.player.vod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.norletix.video.VideoSdkInfos;
import com.yy.MediaVideoApi;
import com.yy.MediaVideoSdkManager;
import com.yy.mobile.YYHandler;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.views.YYRelativeLayout;
import com.yy.mobile.sdkwrapper.R;
import com.yy.mobile.sdkwrapper.player.vod.constants.DecodeType;
import com.yy.mobile.sdkwrapper.player.vod.constants.State;
import com.yy.mobile.sdkwrapper.player.vod.constants.ViewType;
import com.yy.mobile.sdkwrapper.yylive.media.ui.YYVideoView;
import com.yy.mobile.sdkwrapper.yylive.utils.ConstantsWrapper;
import com.yy.mobile.util.FileUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.valid.Validator;
import com.yy.videoplayer.videoview.YSpVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Every SDK event reaches this view through mYYHandler on the main looper, so the handler's writes
 * to the fields below happen on the UI thread.
 */
public class BaseSmallVideoPlayer extends YYRelativeLayout implements VideoPlayer2 {

    private static final String TAG = "BaseSmallVideoPlayer";
    /**
     * Inflated in initView. Render views created by createViewByType live inside it, and it is
     * linked to and unlinked from the group and stream ids kept below.
     */
    public YYVideoView mPlayer;
    /**
     * Holds the last state from a state-change message (what 1000). The isPlayer* queries compare
     * it with 0 to 6. Before the first message it stays 0, so isPlayerReady is true for a new
     * player.
     */
    @State
    public int mPlayStatus;
    /**
     * Counts replays in the current error streak and is checked against getRetryTime in retryPlay.
     * With the default limit of 2, the first two errors replay, the third only resets the count to
     * 0, and a fourth replays again.
     */
    public int mRetryPlayTimes;
    protected MediaVideoApi mIMediaVideo;
    /**
     * Registered with addMsgHandler in initData and restart and removed in releasePlayer, so after
     * a release no SDK messages get here. Each case casts msg.obj to the VideoSdkInfos type that
     * belongs to that msg.what.
     */
    protected YYHandler mYYHandler = new YYHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1006: {
                    VideoSdkInfos.VodVideoStreamInfo videoStreamInfo = (VideoSdkInfos.VodVideoStreamInfo) msg.obj;
                    final long userGroupId = videoStreamInfo.groupId;
                    final long streamId = videoStreamInfo.streamId;
                    final String url = videoStreamInfo.url;
                    final int state = videoStreamInfo.status;
                    MLog.info(TAG, "[vodVideoStreamInfo] vodVideoStreamInfoUrl=" + url);
                    // The log text names state 1 Start, 2 Stop and 3 Arrive. Any other status is
                    // only logged above.
                    switch (state) {
                        case 1: {
                            MLog.info(TAG, "vodVideoStreamInfo, status = Start");
                            //网络恢复的时候，因为出错了，所以重新调用一下Seek
                            if (isErrorEncountered && mPlayerPlayInfo != null && cachedSeekTime >= 0) {
                                // cachedSeekTime is not reset here, so while the error flag stays
                                // set, every later start message seeks to the same time again.
                                if (mIMediaVideo != null) {
                                    mIMediaVideo.vodSeek(mPlayerPlayInfo.mPlayUrl, cachedSeekTime);
                                }
                            }
                        }
                        break;
                        case 2: {
                            MLog.info(TAG, "vodVideoStreamInfo, status = Stop");
                        }
                        break;
                        case 3: {
                            MLog.info(TAG, "vodVideoStreamInfo, status = Arrive");
                            isErrorEncountered = false;
                            // releaseStream unlinks with the old group and stream ids, so it must
                            // run before the new ids are stored below. Afterwards videoView is
                            // null, and the next playing state builds a new render view.
                            releaseStream();
                            // The new ids are the ones the playing state later passes to
                            // linkToStream. The inequality checks only skip writes that would
                            // change nothing.
                            if (mUserGroupId != userGroupId) {
                                mUserGroupId = userGroupId;
                            }
                            if (mStreamId != streamId) {
                                mStreamId = streamId;
                            }
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onVideoPlayStart();
                            }
                        }
                        break;
                    }
                }
                break;
                case 1000: {
                    VideoSdkInfos.VodStateChangeInfo vodStateChangeInfo = (VideoSdkInfos.VodStateChangeInfo) msg.obj;
                    MLog.info(TAG, "[vodStateChangeInfo] state:%d", vodStateChangeInfo.state);
                    final int state = vodStateChangeInfo.state;
                    // The status is stored before the callbacks run, so a listener that calls
                    // isPlayerPlaying or the other state queries sees the new state.
                    mPlayStatus = state;
                    switch (state) {
                        case 0: {
                        }
                        break;
                        case 1: {
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onBuffering();
                            }
                        }
                        break;
                        case 2: {
                            if (mPlayer != null) {
                                // A render view is built only when none exists. Because
                                // releaseStream clears videoView, this runs again after every
                                // arrive or end. The view gets the current scale mode and is
                                // registered with the SDK before mPlayer is linked to the stored
                                // ids.
                                if (videoView == null) {
                                    videoView = createViewByType();
                                    MLog.info(TAG, "[PLAYER_PLAYING] videoView instance is " + videoView.getClass().getName() + "hash code = " + videoView.hashCode());
                                    videoView.setScaleMode(ConstantsWrapper.convertScaleMode(mScaleMode));
                                    if (mIMediaVideo != null) {
                                        mIMediaVideo.addSpVideoView(videoView);
                                    }
                                    mPlayer.linkToStream(mUserGroupId, mStreamId);
                                }
                            } else {
                                MLog.error(TAG, "unexcepted result");
                            }
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onVideoPlaying();
                            }
                        }
                        break;
                        case 3: {
                            //播放进度已经到了尽头
                            releaseStream();
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onPlayEnd();
                            }
                        }
                        break;
                        case 4: {
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onVideoPlayPause();
                            }
                        }
                        break;
                        case 5: {
                            if (mPlayerCallback != null) {
                                mPlayerCallback.onVideoPlayStop();
                            }
                        }
                        break;
                        case 6: {
                            // The error state only raises the flag. seekTo and resumePlayer check
                            // it to restart, the start branch checks it to reseek, and an arrive
                            // message clears it.
                            isErrorEncountered = true;
                        }
                        break;
                    }
                }
                break;
                case 1002: {
                    VideoSdkInfos.VodTotalTimeInfo vodTotalTimeInfo = (VideoSdkInfos.VodTotalTimeInfo) msg.obj;
                    // Stored as an int. getLength returns it widened to long.
                    totalTime = vodTotalTimeInfo.totalTime;
                    MLog.info(TAG, "[vodTotalTimeInfo] totalTime:%d", totalTime);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onTotalTime(totalTime);
                    }
                }
                break;
                case 1003: {
                    VideoSdkInfos.VodPlayedTimeInfo vodPlayedTimeInfo = (VideoSdkInfos.VodPlayedTimeInfo) msg.obj;
                    // playedTime is the position returned by getTime and getCurrentPosition, and
                    // it is the resume point for the hardware-decode fallback and for
                    // resumePlayer.
                    playedTime = vodPlayedTimeInfo.playedTime;
                    MLog.debug(TAG, "[vodPlayedTimeInfo] playedTime:%d", playedTime);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onProgressUpdate(totalTime, playedTime);
                    }
                }
                break;
                case 1004: {
                    VideoSdkInfos.VodCacheTimeInfo vodCacheTimeInfo = (VideoSdkInfos.VodCacheTimeInfo) msg.obj;
                    cacheTime = vodCacheTimeInfo.cacheTime;
                    MLog.debug(TAG, "[vodCacheTimeInfo] cacheTime:%d", cacheTime);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onCacheUpdate(cacheTime);
                    }
                }
                break;
                case 1005: {
                    VideoSdkInfos.VodVideoSizeInfo vodVideoSizeInfo = (VideoSdkInfos.VodVideoSizeInfo) msg.obj;
                    final float height = vodVideoSizeInfo.height;
                    final float width = vodVideoSizeInfo.width;
                    // Height over width in float, for example 1280 by 720 gives about 1.78. A
                    // width of 0 yields infinity or NaN instead of throwing.
                    videoRation = (height / width);
                    MLog.info(TAG, "[vodVideoSizeInfo] height:%f, width=%f", height, width);
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onPlayVideoSize(width, height);
                    }
                }
                break;
                case 138: {
                    VideoSdkInfos.HardwareDecodeErrorInfo hardwareDecodeErrorInfo = (VideoSdkInfos.HardwareDecodeErrorInfo) msg.obj;
                    MLog.info(TAG, "[onHardwareDecodeErrorInfo] errorType=" + hardwareDecodeErrorInfo.errorType);
                    // fall back from hardware to software decoding and resume from the current position
                    if (getDecodeType() == 1) {
                        setDecodeType(0);
                        MLog.info(TAG, "[onHardwareDecodeErrorInfo] switch DecodeType to SoftType");
                        // setDecodeType only stores the value. It reaches the SDK on the next
                        // playUrl through key 361, and createViewByType uses it for the next
                        // render view. The seek uses the last played time reported by message
                        // 1003.
                        long time = getTime();
                        if (mIMediaVideo != null) {
                            mIMediaVideo.vodSeek(mPlayerPlayInfo.mPlayUrl, time);
                        }
                    }
                }
                break;
                case 1007: {
                    VideoSdkInfos.VodErrorCodes vodErrorCodes = (VideoSdkInfos.VodErrorCodes) msg.obj;
                    int errorCode = vodErrorCodes.errorCode;
                    int statusCode = vodErrorCodes.statusCode;
                    MLog.info(TAG, "[vodErrorInfo] errorCode:%d, statusCode=%d", errorCode, statusCode);
                    // The retry inside handleOnError runs before the listener gets the error code,
                    // so a replay may already be under way when onError fires.
                    handleOnError();
                    if (mPlayerCallback != null) {
                        mPlayerCallback.onError(errorCode);
                    }
                }
                break;
                case 1001: {
                    VideoSdkInfos.VodBufferingChangeInfo vodBufferingChangeInfo = (VideoSdkInfos.VodBufferingChangeInfo) msg.obj;
                    final int percent = vodBufferingChangeInfo.percent;
                    MLog.debug(TAG, "[vodBufferingChangeInfo] percent:%d", percent);
                    if (mPlayerCallback != null) {
                        // Percent 0 to 99 counts as loading. 100 and above, and any negative
                        // value, count as finished: -1 calls onVideoLoadFinished.
                        if (percent >= 0 && percent < 100) {
                            mPlayerCallback.onVideoLoadStart();
                        } else {
                            mPlayerCallback.onVideoLoadFinished();
                        }
                    }
                }
                break;
            }
        }
    };
    long mStreamId;
    long mUserGroupId;
    /**
     * -1 means no seek is kept. seekTo sets it only while the error flag is raised and resets it
     * to -1 otherwise. The start branch of the handler reads it.
     */
    long cachedSeekTime = -1;

    private int cacheTime;
    private int totalTime;
    private int playedTime;
    boolean isErrorEncountered;

    private float videoRation;

    /**
     * Read by innerPlay to stop and replay the same URL, and by resumePlayer to skip unpausing. It
     * is set back to false at the end of innerPlay's same-URL and new-URL paths.
     */
    private boolean mForceReplay;
    /**
     * Set by stopPlayer and releasePlayer. When it is set, innerPlay replays the same URL
     * directly.
     */
    private boolean mPlayStopped;
    private ConstantsWrapper.ScaleMode mScaleMode;

    @ViewType
    private int mViewType = 0;

    /**
     * Starts at 1. The hardware-decode error case falls back only from 1, switching to 0.
     */
    @DecodeType
    private int mDecodeType = 1;

    private PlayerCallback mPlayerCallback;
    private YSpVideoView videoView;
    private PlayerPlayInfo mPlayerPlayInfo;
    /**
     * Upper bound for mRetryPlayTimes in retryPlay. A value of 0 turns retries off.
     */
    private int retryTime = 2;

    /**
     * Starts true, but the constructor's initData sets it to false, so a newly built player is
     * live.
     */
    private boolean mIsVideoReleased = true;
    private boolean mIsUserPause = false;

    public boolean isUserPause() {
        return mIsUserPause;
    }

    public BaseSmallVideoPlayer(Context context) {
        this(context, null);
    }

    public BaseSmallVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here. onCreate inflates views, then runs the overridable initData
     * (which registers the handler), all inside the constructor.
     */
    public BaseSmallVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate();
    }

    private void onCreate() {
        initView();
        initData();
        initListener();
    }

    private void initView() {
        setBackgroundColor(Color.BLACK);
        // Inflating with this as root attaches the layout as children, and the video view is then
        // found by its id.
        LayoutInflater.from(getContext()).inflate(R.layout.base_small_video_view, this);
        mPlayer = (YYVideoView) findViewById(R.id.yy_video_view);
        mPlayer.setKeepScreenOn(true);
        mScaleMode = ConstantsWrapper.ScaleMode.AspectFit;
        mPlayer.setScaleMode(mScaleMode);
    }

    protected void initData() {
        // Registers the handler and mutes live audio, which releasePlayer undoes. This and restart
        // are the only places mIsVideoReleased becomes false.
        mIMediaVideo = MediaVideoSdkManager.instance().getMedia();
        mPlayerPlayInfo = new PlayerPlayInfo();
        mIsVideoReleased = false;
        mIMediaVideo.addMsgHandler(mYYHandler);
        mIMediaVideo.vodMuteLiveAudio(true);
    }

    private void initListener() {
    }

    @Override
    public ConstantsWrapper.ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public void setScaleMode(ConstantsWrapper.ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    /**
     * Returns the last played time from message 1003 widened to long, and 0 before the first one.
     */
    public long getTime() {
        return playedTime;
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        mPlayerCallback = playerCallback;
    }

    @Override
    public VideoPlayer2 play(String url) {
        mPlayerPlayInfo.mPlayUrl = url;
        playUrl(url);
        return this;
    }

    @Override
    public VideoPlayer2 play(PlayerPlayInfo playerPlayInfo) {
        if (playerPlayInfo == null) {
            MLog.info(TAG, "playInfo == null");
            if (mPlayerCallback != null) {
                mPlayerCallback.onError(256);
            }
            return this;
        }
        mPlayerPlayInfo.resId = playerPlayInfo.resId;
        mPlayerPlayInfo.ownerId = playerPlayInfo.ownerId;
        mPlayerPlayInfo.playFrom = playerPlayInfo.playFrom;
        mPlayerPlayInfo.algorithmType = playerPlayInfo.algorithmType;
        mPlayerPlayInfo.squareVideoViewType = playerPlayInfo.squareVideoViewType;
        innerPlay(playerPlayInfo);
        MLog.info(TAG, "play playInfo:%s mPlayerPlayInfo: %s", playerPlayInfo, mPlayerPlayInfo);
        return this;
    }

    protected void playUrl(String url) {
        // The decode type is pushed before every vodPlay, so a change from setDecodeType or the
        // hardware fallback takes effect on the next play.
        setMediaConfig(361, getDecodeType());
        MLog.info(TAG, "[playUrl] url:%s,type:%d", url, getDecodeType());
        if (mIMediaVideo != null) {
            mIMediaVideo.vodPlay(url);
        }
    }

    /**
     * Unlinks the stored stream ids, removes any existing render view from the SDK, clears all
     * views and drops videoView. Without mPlayer it does nothing.
     */
    protected void releaseStream() {
        if (mPlayer != null) {
            mPlayer.unLinkFromStream(mUserGroupId, mStreamId);
            if (mIMediaVideo != null && mPlayer.getExistingView() != null) {
                MLog.info(TAG, "[releaseStream] removeSpVideoView view hash code =" + mPlayer.getExistingView().hashCode());
                mIMediaVideo.removeSpVideoView(mPlayer.getExistingView());
            }
            MLog.info(TAG, "[releaseStream] removeAllVideoViews ");
            mPlayer.removeAllVideoViews();
            videoView = null;
        }
    }

    @Override
    public VideoPlayer2 seekTo(long time) {
        // While the error flag is set, the player is first restarted and seeked, and the time is
        // kept for the start message. A negative time returns before the final vodSeek, but in the
        // error branch one seek has already been sent.
        if (isErrorEncountered) {
            restart();
            if (mIMediaVideo != null) {
                mIMediaVideo.vodSeek(mPlayerPlayInfo.mPlayUrl, time);
            }
            MLog.info(TAG, "[seekTo] isErrorEncountered");
            cachedSeekTime = time;
        } else {
            cachedSeekTime = -1;
        }
        MLog.info(TAG, "[seekTo] time=" + time);
        if (mPlayerPlayInfo == null || time < 0) {
            return this;
        }
        if (mIMediaVideo != null) mIMediaVideo.vodSeek(mPlayerPlayInfo.mPlayUrl, time);
        return this;
    }

    @Override
    public long getLength() {
        return totalTime;
    }

    @Override
    public long getCurrentPosition() {
        return playedTime;
    }

    protected void innerPlay(PlayerPlayInfo playerPlayInfo) {
        MLog.info(TAG, "innerPlay playInfo:%s", playerPlayInfo);
        // Once releasePlayer has run, innerPlay does nothing. Only initData and restart clear
        // mIsVideoReleased.
        if (mIsVideoReleased) {
            MLog.error(TAG, "try to call innerPlay, but play is released");
            return;
        }
        if (Validator.isBlank(playerPlayInfo)) {
            return;
        }
        if (Validator.isBlank(playerPlayInfo.mPlayUrl)) {
            return;
        }
        // The stored URL is null only before any URL was set, so the first play starts without
        // stopping anything.
        if (mPlayerPlayInfo.mPlayUrl == null) {
            MLog.info(TAG, "innerPlay first play");
            mPlayerPlayInfo.mPlayUrl = playerPlayInfo.mPlayUrl;
            playUrl(mPlayerPlayInfo.mPlayUrl);
            return;
        } else if (mPlayerPlayInfo.mPlayUrl.equals(playerPlayInfo.mPlayUrl)) {
            MLog.info(TAG, "innerPlay play the same video mPlayStopped:%b, mForceReplay:%b", mPlayStopped, mForceReplay);
            //复播或者强制播放，play同一个video
            if (mPlayStopped) {
                playUrl(mPlayerPlayInfo.mPlayUrl);
            } else if (mForceReplay) {
                // Stop comes before replay, so the SDK starts the same URL again from scratch
                // instead of continuing.
                stopPlayer();
                playUrl(mPlayerPlayInfo.mPlayUrl);
            } else {
                playLocalVideo();
            }
        } else {
            MLog.info(TAG, "innerPlay stop current video and play new video");
            // stopPlayer stops the stored URL, so it must run before the stored URL is replaced by
            // the new one.
            stopPlayer();
            mPlayerPlayInfo.mPlayUrl = playerPlayInfo.mPlayUrl;
            playUrl(mPlayerPlayInfo.mPlayUrl);
        }
        mForceReplay = false;
    }

    private void playLocalVideo() {
        String playUrl = mPlayerPlayInfo.mPlayUrl;
        if (!FileUtils2.isFileExist(playUrl) && (playUrl == null || !playUrl.startsWith("http"))) {
            MLog.info(TAG, "playLocalVideo file not exist");
            if (mPlayerCallback != null) {
                mPlayerCallback.onError(259);
            }
            return;
        }
        MLog.info(TAG, "playLocalVideo play time:%d", playedTime);
        playUrl(playUrl);
    }

    @Override
    public VideoPlayer2 resumePlayer() {
        MLog.info(TAG, "[resumePlayer]");
        // After an error the player first goes through seekTo, which restarts and seeks to the
        // last played time.
        if (isErrorEncountered) {
            seekTo(playedTime);
        }
        // vodPause with false unpauses. It is skipped when the status is already playing, when a
        // forced replay is pending, or when no URL is set.
        if (mPlayStatus != 2 && !mForceReplay) {
            if (mPlayerPlayInfo != null && !TextUtils.isEmpty(mPlayerPlayInfo.mPlayUrl)) {
                MLog.info(TAG, "resumePlayer");
                if (mIMediaVideo != null) mIMediaVideo.vodPause(mPlayerPlayInfo.mPlayUrl, false);
            }
        }
        return this;
    }

    @Override
    public VideoPlayer2 pausePlayer() {
        MLog.info(TAG, "[pausePlayer]");
        // Acts only in the playing state (2). In any other state the call does nothing.
        if (mPlayStatus == 2) {
            if (mIMediaVideo != null) mIMediaVideo.vodPause(mPlayerPlayInfo.mPlayUrl, true);
        }
        return this;
    }

    @Override
    public VideoPlayer2 pausePlayer(boolean isUserPause) {
        mIsUserPause = isUserPause;
        return pausePlayer();
    }

    @Override
    public VideoPlayer2 resumePlayer(boolean isUserResume) {
        mIsUserPause = isUserResume;
        return resumePlayer();
    }

    /**
     * Chooses between pause and resume from isPlaying, which also returns false after a release.
     */
    public VideoPlayer2 resumeOrPause() {
        if (isPlaying()) {
            pausePlayer();
        } else {
            resumePlayer();
        }
        return this;
    }

    @Override
    public VideoPlayer2 resumeOrPause(boolean isUserPause) {
        mIsUserPause = isUserPause;
        return resumeOrPause();
    }

    @Override
    public boolean isPlaying() {
        // Unlike isPlayerPlaying, this also needs the player not released. After a release with a
        // last state of 2, isPlayerPlaying stays true while this is false.
        return !mIsVideoReleased && mPlayer != null && mPlayStatus == 2;
    }

    @Override
    public String getPlayingUrl() {
        return mPlayerPlayInfo.mPlayUrl;
    }

    @Override
    public VideoPlayer2 restart() {
        releasePlayer();
        mIsVideoReleased = false;
        if (mIMediaVideo != null) {
            mIMediaVideo.addMsgHandler(mYYHandler);
            mIMediaVideo.vodMuteLiveAudio(true);
        }
        play(mPlayerPlayInfo);
        return this;
    }

    @Override
    public void releasePlayer() {
        MLog.info(TAG, "releasePlayer");
        // Only the first call after initData or restart does anything. Later calls only log.
        if (!mIsVideoReleased) {
            releaseStream();
            if (mIMediaVideo != null) {
                mIMediaVideo.removeMsgHandler(mYYHandler);
                if (mPlayerPlayInfo != null) {
                    mIMediaVideo.vodStop(mPlayerPlayInfo.mPlayUrl);
                }
            }
            mPlayStopped = true;
            if (mIMediaVideo != null) {
                mIMediaVideo.vodMuteLiveAudio(false);
            }
            mIsVideoReleased = true;
            MLog.info(TAG, "[releasePlayer] stopPlayer");
        }
    }

    @Override
    public boolean isPlayerReady() {
        return mPlayStatus == 0;
    }

    @Override
    public boolean isPlayerBuffering() {
        return mPlayStatus == 1;
    }

    @Override
    public boolean isPlayerPlaying() {
        return mPlayStatus == 2;
    }

    @Override
    public boolean isPlayerEnded() {
        return mPlayStatus == 3;
    }

    @Override
    public boolean isPlayerPause() {
        return mPlayStatus == 4;
    }

    @Override
    public boolean isPlayerStoped() {
        return mPlayStatus == 5;
    }

    @Override
    public boolean isPlayerError() {
        return mPlayStatus == 6;
    }

    @Override
    public VideoPlayer2 stopPlayer() {
        // After a release this reports error 257 and sends nothing to the SDK.
        if (mIsVideoReleased) {
            MLog.error(TAG, "stopPlayer player is released");
            if (mPlayerCallback != null) {
                mPlayerCallback.onError(257);
            }
            return this;
        }
        MLog.info(TAG, "stopPlayer");
        // The flag makes a later innerPlay with the same URL call playUrl again instead of
        // playLocalVideo.
        mPlayStopped = true;
        if (mPlayerPlayInfo != null) {
            if (mIMediaVideo != null) mIMediaVideo.vodStop(mPlayerPlayInfo.mPlayUrl);
        }
        return this;
    }

    @Override
    public void onStop() {
        MLog.info(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        MLog.info(TAG, "onDestroy");
        releasePlayer();
    }

    private void handleOnError() {
        MLog.info(TAG, "handleOnError");
        // The two conditions exclude each other. A blank URL reports error 258, and a non-blank
        // URL goes to retryPlay.
        if (Validator.isBlank(mPlayerPlayInfo.mPlayUrl) && mPlayerCallback != null) {
            MLog.info(TAG, "handleOnError onError callback");
            mPlayerCallback.onError(258);
        }
        if (!Validator.isBlank(mPlayerPlayInfo.mPlayUrl)) {
            retryPlay();
        }
    }

    private void retryPlay() {
        MLog.info(TAG, "retryPlay mRetryPlayTimes:%d", mRetryPlayTimes);
        // Without a network the streak count goes back to 0, so once the network returns, errors
        // again get the full number of retries.
        if (!NetworkUtils2.isNetworkStrictlyAvailable(getContext())) {
            MLog.info(TAG, "retryPlay isNetworkStrictlyAvailable false");
            mRetryPlayTimes = 0;
            return;
        }
        if (mRetryPlayTimes < getRetryTime()) {
            mRetryPlayTimes++;
            // innerPlay with the stored info sees the same URL. Usually mPlayStopped is not set
            // and no force flag is pending, so it goes through playLocalVideo again.
            innerPlay(mPlayerPlayInfo);
        } else {
            mRetryPlayTimes = 0;
        }
    }

    @Override
    public VideoPlayer2 setPlayerViewType(@ViewType int type) {
        mViewType = type;
        return this;
    }

    @Override
    public int getPlayerViewType() {
        return mViewType;
    }

    private YSpVideoView createViewByType() {
        // Type 1 asks for a texture-view render, type 2 for a surface-view render, and any other
        // value uses the default playback view. The current decode type is passed each time.
        switch (getPlayerViewType()) {
            case 1:
                return mPlayer.clearAndCreateNewViewPreferTextureView(getDecodeType());
            case 2:
                return mPlayer.clearAndCreateNewViewPreferSurfaceView(getDecodeType());
            default:
                return mPlayer.clearAndCreateView4Playback(getDecodeType());
        }
    }

    private void setMediaConfig(int appId, Map<Integer, Integer> config) {
        // In debuggable builds every entry is logged. A single decode setting gives "(361, 1),".
        if (BasicConfig.getInstance().isDebuggable()) {
            String log = "setMediaConfig : appId = " + appId + " config is :";
            for (Map.Entry<Integer, Integer> entry : config.entrySet()) {
                log += "(" + entry.getKey() + ", " + entry.getValue() + "),";
            }
            MLog.info(TAG, log);
        }
        if (mIMediaVideo != null) mIMediaVideo.setConfigs(appId, config);
    }

    /**
     * Wraps one key and value in a new single-entry map and sends it with appId 0.
     */
    private void setMediaConfig(int key, int value) {
        MLog.info(TAG, "setMediaConfig " + key + ":" + value);
        Map<Integer, Integer> config = new HashMap<Integer, Integer>();
        config.put(key, value);
        setMediaConfig(0, config);
    }

    @Override
    public void setDecodeType(@DecodeType int decodeType) {
        mDecodeType = decodeType;
    }

    @Override
    public int getDecodeType() {
        return mDecodeType;
    }

    @Override
    public void vodMuteLiveAudio(boolean enable) {
        if (mIMediaVideo != null) mIMediaVideo.vodMuteLiveAudio(enable);
    }

    @Override
    public boolean takeSnapshot(String url) {
        if (mPlayer != null) {
            Bitmap newBitmap = mPlayer.getVideoScreenshot();
            if (newBitmap == null) {
                return false;
            }
            return ReplayUtil.saveBitmapToSdCard(newBitmap, url);
        }
        return false;
    }

    @Override
    public PlayerPlayInfo getPlayerPlayInfo() {
        return mPlayerPlayInfo;
    }
}
