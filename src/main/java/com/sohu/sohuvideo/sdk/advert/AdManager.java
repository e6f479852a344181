/*
 * Plays one pre-roll video ad per item by connecting an ad SDK to a VideoPlayer2 instance, through
 * a single shared object. getNeedOAd decides from the feature switches whether an ad applies.
 * requestOAd asks the SDK loader for ads. The loaded manager then reports LOADED through
 * onAdEvent, which passes the ad's total time to the request listener. playOAd starts that
 * manager, and the manager drives this object through the IVideoAdPlayer methods (loadAd, playAd,
 * pauseAd, getProgress, onAdPlayTime). mCurrentStep tracks progress from STEP_NULL through
 * REQUEST, READY, PLAY and PAUSE. releaseOAd tears everything down and returns the step to
 * STEP_NULL.
 */
package com.sohu.sohuvideo.sdk.advert;

import common.PortStatusInfo;

import android.view.View;

import com.sohu.common.ads.sdk.SdkFactory;
import com.sohu.common.ads.sdk.exception.SdkException;
import com.sohu.common.ads.sdk.iterface.IAdErrorEventListener;
import com.sohu.common.ads.sdk.iterface.IAdEvent;
import com.sohu.common.ads.sdk.iterface.IAdEventListener;
import com.sohu.common.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.common.ads.sdk.iterface.IAdsLoadedListener;
import com.sohu.common.ads.sdk.iterface.ILoadedEvent;
import com.sohu.common.ads.sdk.iterface.ILoader;
import com.sohu.common.ads.sdk.iterface.IManager;
import com.sohu.common.ads.sdk.iterface.IVideoAdPlayer;
import com.sohu.common.ads.sdk.iterface.IVideoAdPlayerCallback;
import com.sohu.common.ads.sdk.model.RequestComponent;
import com.sohu.common.ads.sdk.model.VideoProgressUpdate;
import com.sohu.sohuvideo.sdk.api.SohuScreenView;
import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.config.SwitchManager;
import com.sohu.sohuvideo.sdk.message.PlayerMessageCenter;
import com.sohu.sohuvideo.sdk.player.BasePlayer;
import com.sohu.sohuvideo.sdk.playmanager.datasource.DownloadPlayItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.PlayItem;
import com.sohu.sohuvideo.sdk.statistic.StatisticHelper;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.view.IVideoDisPlay;
import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;
import com.valsaro.media.core.VideoViewMode;
import com.valsaro.media.player.PlayerCloseType;
import com.valsaro.media.view.VideoPlayer2;

import loader.ImEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import options.PlayerOptions;

import player.listener.PlayerListener;

/**
 * Acts as the loader's loaded and error listener, as the manager's event listener and as the
 * player the manager controls, so all SDK traffic comes back to this one object.
 */
public class AdManager
        implements IAdErrorEventListener, IAdEventListener, IAdsLoadedListener, IVideoAdPlayer {
    private static final String TAG                = "AdManager";
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile AdManager mInstance;
    /**
     * Filled by the SDK through addCallback and emptied through removeCallback. Every play, pause,
     * resume, end, error and click notification loops over this list.
     */
    private final List<IVideoAdPlayerCallback> adCallbacks = new ArrayList<>(1);
    /**
     * Assigned only in onAdsManagerLoaded, and only while a request is pending; releaseSohuOAd
     * destroys it and sets it back to null.
     */
    private        IManager                    mIManager;
    private        String                      playUrl;
    /**
     * Built fresh by initPlayer for each loadAd call, and set to null by releasePlayer, so a
     * non-null value means a player is currently open.
     */
    private VideoPlayer2 mVideoPlayer;
    private int startPosition;
    private int currentPosition;
    private int currentDuration;
    /**
     * Gate for onAdPlayTime: getProgress sets it once it sees a positive position and duration,
     * and releasePlayer clears it.
     */
    private       boolean                 mVideoTimeHasReady;
    /**
     * Last countdown value forwarded to the message center; 0 means nothing has been forwarded
     * yet. releaseOAd(false) resets it.
     */
    private       int                     mOldCounTime;
    /**
     * Total ad time read from the manager on LOADED; releaseOAd(false) resets it to 0.
     */
    private       int                     mTotalTime;
    SohuScreenView mSohuScreenView;
    /**
     * Lifecycle steps for mCurrentStep. Only their equality is compared, never their order.
     */
    static final          int          STEP_NULL        = 10000;
    static final          int          STEP_REQUEST     = 10001;
    static final          int          STEP_READY       = 10002;
    static final          int          STEP_PLAY        = 10003;
    static final          int          STEP_PAUSE       = 10004;
    int                                mCurrentStep     = STEP_NULL;
    private               PlayItem     mPlayItem;
    /**
     * Applied to each new player in initPlayer, so a mute set before playback carries over to the
     * next player.
     */
    boolean mIsMute = false;
    /**
     * Master gate for the ad. Once cleared it stays cleared until releaseOAd(true) or stopOAd sets
     * it again, and getNeedOAd returns false straight away while it is cleared.
     */
    private boolean mNeedOAd = true;

    /**
     * Lazy singleton: the second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static AdManager getInstance() {
        if (mInstance == null) {
            synchronized (AdManager.class) {
                if (mInstance == null) {
                    DebugLog.d(TAG, "new AdManager()");
                    mInstance = new AdManager();
                }
            }
        }
        return mInstance;
    }

    //广告点击
    public void adButtonClick() {
        // Forwards a user click to every registered callback; mAdOnClick calls this when the view
        // is tapped.
        DebugLog.d(TAG, "adButtonClick() adCallbacks.size() ? " + adCallbacks.size());
        for (int i = 0; i < adCallbacks.size(); i++) {
            IVideoAdPlayerCallback callback = adCallbacks.get(i);
            if (callback != null) {
                callback.adClicked();
                DebugLog.d(TAG, "callback.adClicked() callback ? " + callback);
            }
        }
    }

    /**
     * Decides ad eligibility and stores the answer in mNeedOAd, so a negative result also blocks
     * later calls until the flag is reset. For example, with the advert switch off, the method
     * returns false and every later call returns false from the first check.
     */
    public boolean getNeedOAd(PlayItem playItem) {
        if (!mNeedOAd) {
            DebugLog.d(TAG, "getNeedOAd(), by mNeedOAd");
            return false;
        }

        // A null item disables the ad instead of only skipping this one check.
        if (playItem == null) {
            DebugLog.d(TAG, "getNeedOAd(), but playItem is null");
            mNeedOAd = false;
            return false;
        }

        // The global advert switch overrides the front-ad and local-ad switches below.
        if (!SwitchManager.getInstance().getAdvert()) {
            DebugLog.w(TAG, "getNeedOAd(), but Switch getAdvert is false");
            mNeedOAd = false;
            return false;
        }
        // When front ads are on, online items get the ad; downloaded items get it only when local
        // ads are also on.
        if (SwitchManager.getInstance().getOpenfrontAds()) {
            // A DownloadPlayItem with front ads and local ads both on returns true here. With
            // local ads off, it falls to the next branch and returns false.
            if (playItem instanceof DownloadPlayItem && SwitchManager.getInstance().getOpenlocalAds()) {
                DebugLog.d(TAG, "getNeedOAd(), is DownloadPlayItem");
                mNeedOAd = true;
                return true;
            }
            if (playItem instanceof DownloadPlayItem) {
                DebugLog.w(TAG, "getNeedOAd(), but Switch getOpenlocalAds is false");
                mNeedOAd = false;
                return false;
            }
            DebugLog.d(TAG, "getNeedOAd(), is OnlinePlayItem");
            mNeedOAd = true;
            return true;
        }
        DebugLog.w(TAG, "getNeedOAd(), but Switch getOpenfrontAds is false");
        mNeedOAd = false;
        return false;
    }

    /**
     * Starts an asynchronous ad request. Success arrives later through onAdsManagerLoaded and then
     * the LOADED event. Failures found here are reported at once as (false, 0). playItem must not
     * be null, because getAdParams is called before any check.
     */
    public void requestOAd(SohuScreenView sohuScreenView, PlayItem playItem,
                           RequestSohuOAdListener listener) {
        DebugLog.d(TAG, "requestOAd()");
        mSohuScreenView = sohuScreenView;
        mPlayItem = playItem;
        mRequstSohuOAdListener = listener;
        HashMap<String, String> params = playItem.getAdParams(true);
        // Both a working loader and non-null request parameters are needed; if either is missing,
        // the listener is told it failed and no request is sent.
        if (initAdSdk() && params != null) {
            DebugLog.d(TAG, "initAdSdk() && params != null");
            try {
                // Set before the request so that onAdsManagerLoaded accepts the manager that comes
                // back.
                mCurrentStep = STEP_REQUEST;

                DebugLog.d(TAG, "tester__aaa");

                SdkFactory.getInstance().setDebugLogStatus(true);
                // The screen view and this object travel together with the request, so the SDK has
                // a view to use and a player to drive.
                mILoader.requestAds(new RequestComponent(sohuScreenView, this), params);
            } catch (SdkException e) {
                DebugLog.w(TAG, "requestOAd(), SdkException");
                e.printStackTrace();
                listener.onRequestSohuOAd(false, 0);
            }
        } else {
            DebugLog.d(TAG, "else initAdSdk() && params != null");
            listener.onRequestSohuOAd(false, 0);
        }
    }

    /**
     * Takes the manager only while the step is still STEP_REQUEST. A manager that arrives after
     * releaseOAd has reset the step is ignored. init(this) registers this object as the manager's
     * player and event listener.
     */
    @Override
    public void onAdsManagerLoaded(ILoadedEvent manager) {
        DebugLog.d(TAG, "onAdsManagerLoaded()");
        if (mCurrentStep == STEP_REQUEST) {
            mIManager = manager.getAdsManager();
            if (mIManager != null) {
                mIManager.init(this);
            }
        }
    }

    /**
     * A failed load clears mNeedOAd, so a later playOAd returns without calling its listener.
     */
    @Override
    public void onAdsLoadedError(IAdsLoadedError error) {
        DebugLog.w(TAG,
                "onAdsLoadedError(), type=" + error.getErrorType() + ", msg=" + error.getErrorMessage());
        mNeedOAd = false;
        if (mRequstSohuOAdListener != null) {
            // 原生广告请求失败
            mRequstSohuOAdListener.onRequestSohuOAd(false, 0);
        }
    }

    /**
     * Duplicates are not filtered, so a callback added twice is notified twice.
     */
    @Override
    public void addCallback(IVideoAdPlayerCallback videoAdPlayerCallback) {
        DebugLog.d(TAG, "addCallback()");
        adCallbacks.add(videoAdPlayerCallback);
    }

    /**
     * Maps SDK ad events onto step changes, listener results and message-center notifications.
     */
    @Override
    public void onAdEvent(IAdEvent event) {
        DebugLog.d(TAG, "onAdEvent(), event=" + event.getType());
        switch (event.getType()) {
            case LOADED:
                // Moves to STEP_READY so that playOAd will start the manager. If there is no
                // manager, mTotalTime keeps its previous value.
                mCurrentStep = STEP_READY;
                if (mIManager != null) {
                    mTotalTime = mIManager.getAdsManagerTotalTime();
                }
                DebugLog.d(TAG, "onAdEvent LOADED mTotalTime ? " + mTotalTime);

                // 原生广告请求结果
                if (mRequstSohuOAdListener != null) {
                    // A positive total means a playable ad: a total of 15 reports (true, 15), and
                    // a total of 0 reports (false, 0).
                    if (mTotalTime > 0) {
                        mRequstSohuOAdListener.onRequestSohuOAd(true, mTotalTime);
                    } else {
                        mRequstSohuOAdListener.onRequestSohuOAd(false, mTotalTime);
                    }
                }
                break;
            case STARTED:
                // Empty strings stand in when no item is held; the code and both values go to
                // StatisticHelper.
                String vid = "";
                String site = "";
                if (mPlayItem != null) {
                    vid = "" + mPlayItem.getVid();
                    site = "" + mPlayItem.getSite();
                }
                StatisticHelper.sendUserActionLog(35008, vid,
                        site, "");
                break;
            case END:
                // Clears the saved position and duration so a finished ad leaves none behind for
                // the next one.
                currentPosition = 0;
                currentDuration = 0;
                break;
            case CLICKED:
                if (mIManager != null) {
                    final String adURL = mIManager.getAdURL();
                    DebugLog.d(TAG, "CLICKED, url=" + adURL);
                    // Passes the ad's click URL with the fixed code 5; without a manager, an empty
                    // URL is sent.
                    PlayerMessageCenter.getInstance()
                            .onAdClicked(5, adURL);
                } else {
                    PlayerMessageCenter.getInstance()
                            .onAdClicked(5, "");
                }
                break;
            case ALL_ADS_COMPLETED:
                sohuOAdPlayAllCompleted();
                break;
            case PLAYTIMEOUT:
                DebugLog.w(TAG, "onAdEvent(), but PLAYTIMEOUT");
                // Code 1 becomes OAD_FAILED_OUT_TIME in sohuOAdPlayError.
                sohuOAdPlayError(1);// 广告播放超时
                break;
            case ERROR:
                DebugLog.w(TAG, "onAdEvent(), but ERROR");
                // Code 2 becomes OAD_FAILED_SDK_ERROR in sohuOAdPlayError.
                sohuOAdPlayError(2);// 广告播放失败
                break;
            default:
                break;
        }
    }

    // 原生广告播放
    public void playOAd(PlayItem playItem, SohuScreenView sohuScreenView, PlaySohuOAdListener listener) {
        // Acts according to the current step. READY starts the manager, PAUSE resumes the
        // callbacks, and REQUEST or NULL report a failure. STEP_PLAY, and READY without a manager,
        // do nothing.
        DebugLog.d(TAG, "playOAd()");
        mPlayItem = playItem;
        mSohuScreenView = sohuScreenView;
        mPlaySohuOAdListener = listener;

        DebugLog.d(TAG, "playOAd(), mCurrentStep=" + mCurrentStep);

        // Both fields were just assigned from the arguments, so this checks the caller's input.
        if (mPlayItem == null || mSohuScreenView == null) {
            // 参数有误
            if (mPlaySohuOAdListener != null) {
                DebugLog.w(TAG, "playOAd(), but OAD_FAILED_NULL_ITEM");
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_NULL_ITEM);
            }
            return;
        }

        // Returns without calling the listener, unlike the other early exits.
        if(!mNeedOAd){
            return;
        }

        // The request has not reached LOADED yet, so there is nothing to start.
        if (mCurrentStep == STEP_REQUEST) {
            if (mPlaySohuOAdListener != null) {
                // 当前状态不对
                DebugLog.w(TAG, "playOAd(), but OAD_FAILED_IS_REQUEST");
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_IS_REQUEST);
            }
            return;
        } else if (mCurrentStep == STEP_READY) {
            // 刚请求下来
            if (mIManager != null) {
                // Starts the loaded manager. The step stays READY here and becomes PLAY only when
                // playAd runs.
                mIManager.start();
                DebugLog.w(TAG, "mIManager.start()");
                return;
            }
        } else if (mCurrentStep == STEP_PAUSE) {
            // 已经播放过，暂停了
            for (int i = 0; i < adCallbacks.size(); i++) {
                IVideoAdPlayerCallback callback = adCallbacks.get(i);
                if (callback != null) {
                    callback.onResume();
                }
            }
            return;
        } else if (mCurrentStep == STEP_NULL) {
            // 状态错误
            if (mPlaySohuOAdListener != null) {
                DebugLog.w(TAG, "playOAd(), but OAD_FAILED_STEP_ERROR");
                // STEP_NULL means that no request was made since the last releaseOAd.
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_STEP_ERROR);
            }
        }
    }

    // 专门处理原生广告数据
    private RequestSohuOAdListener     mRequstSohuOAdListener;
    /**
     * Both listeners are set by requestOAd or playOAd and cleared by releaseOAd.
     */
    private PlaySohuOAdListener        mPlaySohuOAdListener;

    // 释放广告数据
    public void releaseOAd(boolean needOAd) {
        // Full teardown: step, player, SDK objects, listeners, item and screen views. needOAd
        // becomes the new mNeedOAd, so false keeps the ad off until something sets the flag again.
        DebugLog.d(TAG, "releaseOAd() needOAd ? " + needOAd);

        mNeedOAd = needOAd;

        // Reset first, so a manager that arrives late is ignored by onAdsManagerLoaded.
        mCurrentStep = STEP_NULL;
        handleStopped();
        releasePlayer();
        releaseSohuOAd();
        // When the ad is still wanted, the countdown and total time are kept; they are zeroed only
        // when it is turned off.
        if (!needOAd) {
            mOldCounTime = 0;
            mTotalTime = 0;
        }
        mPlaySohuOAdListener = null;
        mRequstSohuOAdListener = null;
        mPlayItem = null;
        // Any exception while removing views is logged and dropped, so release still finishes.
        try {
            if(mSohuScreenView != null) {
                mSohuScreenView.removeAllViews();
                mSohuScreenView = null;
            }
        } catch (Exception e) {
            DebugLog.d(TAG, "e ? " + e);
        }
    }

    // 停止广告
    public void stopOAd() {
        // Pauses a playing ad by closing its player, after saving its position and duration.
        DebugLog.d(TAG, "stopOAd()");

        // The ad is allowed again after a stop. The step becomes STEP_PAUSE, except that a loaded
        // ad that has not started yet stays STEP_READY.
        mNeedOAd = true;

        // Only a playing ad has a player worth saving from; in other steps only the flag and step
        // change.
        if (mVideoPlayer != null && mCurrentStep == STEP_PLAY) {
            if (!mVideoPlayer.isStopped()) {
                // Stored in whole seconds by integer division, for example 12,345 ms becomes 12.
                currentPosition = mVideoPlayer.getCurrentPosition() / 1000;
                currentDuration = mVideoPlayer.getDuration() / 1000;
            }
            // The player is closed, not paused, so a later resume depends on playOAd's PAUSE
            // branch and the SDK.
            releasePlayer();
            for (IVideoAdPlayerCallback callback : adCallbacks) {
                callback.onPause();
            }
        }

        if (mCurrentStep != STEP_READY) {
            mCurrentStep = STEP_PAUSE;
        }
    }

    public boolean isPlayingOAd() {
        return (mCurrentStep == STEP_PLAY);
    }

    public boolean isPauseOAd() {
        return (mCurrentStep == STEP_PAUSE);
    }

    /**
     * Returns the player's own state code, or 0 when no player is open.
     */
    public int getOAdPlayerState() {
        if (mVideoPlayer != null) {
            return mVideoPlayer.getState();
        }
        return 0;
    }

    /**
     * Stored as well as applied, so a player created later by initPlayer starts with the same mute
     * setting.
     */
    public void setMute(boolean mute) {
        mIsMute = mute;
        if(mVideoPlayer != null){
            mVideoPlayer.setMute(mute);
        }
    }

    /**
     * Creates and configures the loader only once and reuses it until releaseSohuOAd destroys it.
     * Returns whether a loader exists afterwards.
     */
    private boolean initAdSdk() {
        DebugLog.d(TAG, "initAdSdk()");
        if (mILoader == null) {
            try {
                mILoader = SdkFactory.getInstance().createAdsLoader(ContextManager.getAppContext());
                mILoader.addAdsLoadedListener(this);
                mILoader.addAdErrorListener(this);
                mILoader.setDeviceType(1);
                // The switch value is in seconds, and the loader is given milliseconds: 5 becomes
                // 5000.
                mILoader.setTimeOut(SwitchManager.getInstance().getAdvertiesTimeOut() * 1000);
                mILoader.setAdCountDown(false);
            } catch (SdkException sdke) {
                sdke.printStackTrace();
                DebugLog.w(TAG, "initAdSdk(), but SdkException");
                // Cleared on failure so the next call tries again rather than reusing a broken
                // loader.
                mILoader = null;
            }

        }
        return mILoader != null;
    }

    private ILoader mILoader;

    /**
     * Same as loadAd(url, 0), which plays from the start.
     */
    @Override
    public void loadAd(String url) {
        DebugLog.d(TAG, "loadAd()1, url=" + url);
        loadAd(url, 0);
    }

    /**
     * Saves the URL and start offset for playAd and opens a new player. startTime is in seconds; 3
     * becomes 3000 ms.
     */
    @Override
    public void loadAd(String url, int startTime) {
        DebugLog.d(TAG, "MainActivity--loadAd()2, url=" + url + ", --s=" + startTime);
        playUrl = url;
        startPosition = startTime * 1000;
        initPlayer();
    }

    /**
     * Opens the saved URL in the player built by loadAd and tells the callbacks that play has
     * started. mPlayItem must be non-null here, since its fields are read without a check.
     */
    @Override
    public void playAd() {
        DebugLog.d(TAG, "playAd()");
        if (mVideoPlayer == null) {
            // With no player, this drops to STEP_NULL, so a later playOAd reports
            // OAD_FAILED_STEP_ERROR.
            mCurrentStep = STEP_NULL;
            DebugLog.w(TAG, "playAd(), but OAD_FAILED_PLAYER_NULL");
            if (mPlaySohuOAdListener != null) {
                // 播放器未加载
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_PLAYER_NULL);
            }
            return;
        }
        mCurrentStep = STEP_PLAY;

        final PlayerOptions options = PlayerOptions.getInstance();
        DebugLog.d(TAG, "mPlayItem ? " + mPlayItem);
        mVideoPlayer.setOptions(options);  // Config setting

        DebugLog.d(TAG, "playAd() setVideoPath playUrl ？ " + playUrl);

        // Reset before opening so onPrepareCompleted reports whether a first frame came for this
        // URL.
        hasFirstFrame = false;
        // A vid of 0 or less is sent as an empty string; the site is always sent as its string
        // form.
        mVideoPlayer.setVideoPath(PlayerType.SOFA_TYPE,
                playUrl,
                startPosition,
                DecoderType.DECODER_TYPE_HARDWARE.getValue(),
                1.0f,
                VideoViewMode.DEFAULT,
                mPlayItem.getVid() > 0L ? String.valueOf(mPlayItem.getVid()) : "",
                String.valueOf(mPlayItem.getSite()),
                1,
                null
        );

        for (int i = 0; i < adCallbacks.size(); i++) {
            IVideoAdPlayerCallback callback = adCallbacks.get(i);
            if (callback != null) {
                callback.onPlay();
            }
        }
    }

    private long lastLogOnAdPlayTime = 0;

    /**
     * Forwards the countdown only when it changes and only after playback time is known. For
     * example, ticks 5, 5, 4 give notifications for 5 and 4.
     */
    @Override
    public void onAdPlayTime(int counterDownTime) {
        if (!mVideoTimeHasReady) {
            return;
        }
        // Writes at most one log line per second, however often the SDK calls.
        if (System.currentTimeMillis() - lastLogOnAdPlayTime >= 1000L) {
            DebugLog.d(TAG,
                    "onAdPlayTime(), time=" + counterDownTime + ", mTotalTime=" + mTotalTime);
            lastLogOnAdPlayTime = System.currentTimeMillis();
        }

        if (mOldCounTime == 0) {
            mOldCounTime = counterDownTime;
            sohuOAdNotifyCount(mOldCounTime, mTotalTime);
        } else if (mOldCounTime != counterDownTime) {
            mOldCounTime = counterDownTime;
            sohuOAdNotifyCount(mOldCounTime, mTotalTime);
        }
    }

    private long lastGetProgresslogtime = 0;

    /**
     * Gives the manager the player's position and duration in milliseconds. It returns
     * VIDEO_TIME_NOT_READY until both are positive while the player is playing.
     */
    @Override
    public VideoProgressUpdate getProgress() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            int duration = mVideoPlayer.getDuration();
            int position = mVideoPlayer.getCurrentPosition();
            if (System.currentTimeMillis() - lastGetProgresslogtime >= 1000L) {
                DebugLog.i(TAG, "getProgress(), position=" + position + ", duration=" + duration);
            }
            if (position > 0 && duration > 0) {
                if (System.currentTimeMillis() - lastGetProgresslogtime >= 1000L) {
                    DebugLog.d(TAG, "getProgress(), return new VideoProgressUpdate, position=" + position
                                    + ", duration="
                                    + duration);
                }
                // The first valid reading opens the gate in onAdPlayTime.
                mVideoTimeHasReady = true;
                lastGetProgresslogtime = System.currentTimeMillis();
                return new VideoProgressUpdate(position, duration);
            } else {
                if (System.currentTimeMillis() - lastGetProgresslogtime >= 1000L) {
                    DebugLog.d(TAG, "getProgress(), return VideoProgressUpdate.VIDEO_TIME_NOT_READY");
                }
                lastGetProgresslogtime = System.currentTimeMillis();
                return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
            }
        } else {
            if (System.currentTimeMillis() - lastGetProgresslogtime
                    > 1000L) {
                DebugLog.d(TAG, "getProgress(), return VideoProgressUpdate.VIDEO_TIME_NOT_READY");
            }
            lastGetProgresslogtime = System.currentTimeMillis();
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
    }

    /**
     * Closes the player instead of pausing it, so a later resume has no player to continue, and
     * marks the step as PAUSE.
     */
    @Override
    public void pauseAd() {
        DebugLog.d(TAG, "pauseAd()");
        releasePlayer();
        mCurrentStep = STEP_PAUSE;
        for (int i = 0; i < adCallbacks.size(); i++) {
            IVideoAdPlayerCallback callback = adCallbacks.get(i);
            if (callback != null) {
                DebugLog.d(TAG, "pauseAd()-1");
                callback.onPause();
            }
        }
    }

    @Override
    public void removeCallback(IVideoAdPlayerCallback videoAdPlayerCallback) {
        DebugLog.d(TAG, "removeCallback()");
        adCallbacks.remove(videoAdPlayerCallback);
    }

    /**
     * Has an effect only on a player that exists and reports itself paused; after pauseAd or
     * stopOAd the player is null, so nothing happens.
     */
    @Override
    public void resumeAd() {
        DebugLog.d(TAG, "resumeAd()");
        if (mVideoPlayer != null && mVideoPlayer.isPaused()) {
            mCurrentStep = STEP_PLAY;
            mVideoPlayer.resume();
            for (int i = 0; i < adCallbacks.size(); i++) {
                IVideoAdPlayerCallback callback = adCallbacks.get(i);
                if (callback != null) {
                    callback.onResume();
                }
            }
        }
    }

    /**
     * Closes the player and marks the step as PAUSE; the callbacks are not notified.
     */
    @Override
    public void stopAd() {
        DebugLog.d(TAG, "stopAd()");
        handleStopped();
        releasePlayer();
        mCurrentStep = STEP_PAUSE;
    }

    /**
     * All three must hold: a player exists, it is playing, and the step is PLAY.
     */
    @Override
    public boolean playing() {
        return mVideoPlayer != null && mVideoPlayer.isPlaying() && mCurrentStep == STEP_PLAY;
    }

    /**
     * Refreshes the stored position from a live player; without one, it returns the last value
     * stored by another path.
     */
    @Override
    public int getCurrentPos() {
        if (mVideoPlayer != null) {
            currentPosition = mVideoPlayer.getCurrentPosition();
        }
        DebugLog.d(TAG, "getCurrentPos()， currentPosition=" + currentPosition);
        return currentPosition;
    }

    /**
     * Clears the saved progress and closes the player before telling the callbacks the ad ended.
     */
    final void completeAd() {
        DebugLog.d(TAG, "completeAd()");
        currentPosition = 0;
        currentDuration = 0;
        releasePlayer();
        for (int i = 0; i < adCallbacks.size(); i++) {
            IVideoAdPlayerCallback callback = adCallbacks.get(i);
            if (callback != null) {
                callback.onEnded();
            }
        }
    }

    /**
     * Notifies the callbacks but leaves the player open; the caller handles any cleanup.
     */
    final void errorAd() {
        DebugLog.d(TAG, "completeAd()");
        for (int i = 0; i < adCallbacks.size(); i++) {
            IVideoAdPlayerCallback callback = adCallbacks.get(i);
            if (callback != null) {
                callback.onError();
            }
        }
    }

    /**
     * Destroys the manager before the loader and clears the saved URL and positions. Exceptions
     * are printed so that releaseOAd keeps going.
     */
    private void releaseSohuOAd() {
        DebugLog.d(TAG, "releaseSohuOAd()");
        try {
            if (mIManager != null) {
                mIManager.destroy();
                mIManager = null;
            }
            if (mILoader != null) {
                mILoader.destory();
                mILoader = null;
            }
            playUrl = null;
            startPosition = 0;
            currentPosition = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * releasePlayer always sets mVideoPlayer to null first, so the check that follows always
     * passes and each load gets a new player.
     */
    private void initPlayer() {
        DebugLog.d(TAG, "initPlayer()");
        releasePlayer();
        if (mVideoPlayer == null) {
            mVideoPlayer = new VideoPlayer2(ContextManager.getAppContext());
            mVideoPlayer.setPlayerListener(new ValsaRoProgressListener());
            mVideoPlayer.setBindDisPlayListener(bindDisPlayListener);
            mVideoPlayer.setMute(mIsMute);
        }
    }

    private void handlePrepared() {
        DebugLog.d(TAG, " handlePrepared()");
    }

    /**
     * Closes with TYPE_STOP_PLAY and clears the time gate, so progress ticks stop until the next
     * player reports valid times.
     */
    private void releasePlayer() {
        DebugLog.d(TAG, "releasePlayer()");
        if (mVideoPlayer == null) {
            return;
        }
        mVideoPlayer.close(PlayerCloseType.TYPE_STOP_PLAY);
        mVideoPlayer = null;
        mVideoTimeHasReady = false;
    }

    /**
     * Turns player events into ad callbacks and message-center notifications; most events are only
     * logged.
     */
    private class ValsaRoProgressListener implements PlayerListener {

        @Override
        public void onPlayProgressBegins() {
            DebugLog.d(TAG, "onPlayProgressBegins");
        }

        @Override
        public void onPlayProgressEnded(PlayerCloseType type, int throwCount) {
            DebugLog.d(TAG, "onPlayProgressEnded err ? " + throwCount);
        }

        @Override
        public void onUpdatePreparing(int percent, int speed) {
            DebugLog.d(TAG, "onUpdatePreparing progress ? " + percent);
            DebugLog.d(TAG, "onUpdatePreparing speed ? " + speed);
        }

        /**
         * Sends code 200100 with a final argument of 1 if a first frame has already arrived for
         * this URL, and 0 if not.
         */
        @Override
        public void onPrepareCompleted() {
            DebugLog.d(TAG, "onPrepareCompleted");
            if (hasFirstFrame) {
                PlayerMessageCenter.getInstance().onNotify(200100, 0, 1);
            } else {
                PlayerMessageCenter.getInstance().onNotify(200100, 0, 0);
            }

            handlePrepared();
        }

        @Override
        public void onFirstFrame(int percent) {
            DebugLog.d(TAG, "onFirstFrame decodeType ? " + percent);
            hasFirstFrame = true;
        }

        @Override
        public void onPlayStart() {
            DebugLog.d(TAG, "onPlayStart");
        }

        @Override
        public void onVideoInfoReady(int width, int height, int durationMS) {
            DebugLog.d(TAG, "onVideoInfoReady width ? " + width);
            DebugLog.d(TAG, "onVideoInfoReady height ? " + height);
            DebugLog.d(TAG, "onVideoInfoReady durationMS ? " + durationMS);
            fitVideoView(width, height);
        }

        /**
         * The dimensions are not used; the method only resumes the player once video info is
         * known.
         */
        private void fitVideoView(int videoWidth, int videoHeight) {
            if (mVideoPlayer != null) {
                mVideoPlayer.resume();
            }
        }

        /**
         * Passes buffer percent and speed to the message center under code 200300.
         */
        @Override
        public void onUpdateBuffering(int percent, int speed) {
            DebugLog.d(TAG, "onUpdateBuffering progress ? " + percent);
            DebugLog.d(TAG, "onUpdateBuffering speed ? " + speed);
            PlayerMessageCenter.getInstance().onNotify(
                    200300, percent, speed);
        }

        @Override
        public void onBufferCompleted() {
            DebugLog.d(TAG, "onBufferCompleted");
        }

        @Override
        public void onCachingUpdate(int percent) {
            DebugLog.d(TAG, "onCachingUpdate percent ? " + percent);
        }

        @Override
        public void onUpdatePosition(int positionMs) {
            DebugLog.d(TAG, "onUpdatePosition positionInMs ? " + positionMs);
        }

        /**
         * The played time is stored as the current position, cast from long to int.
         */
        @Override
        public void onUpdatePlayedTime(long timeMs) {
            DebugLog.d(TAG, "onUpdatePlayedTime playedTime ? " + timeMs);
            currentPosition = (int) timeMs;
        }

        @Override
        public void onPlayPaused() {
            DebugLog.d(TAG, "onPlayPaused");
        }

        @Override
        public void onPlayResumed() {
            DebugLog.d(TAG, "onPlayResumed");
        }

        /**
         * Ends the ad as an error: the callbacks hear onError, and the player stays open.
         */
        @Override
        public void onError(int err) {
            DebugLog.d(TAG, "onError err ? " + err);
            errorAd();
            handleStopped();
        }

        /**
         * Natural end: completeAd closes the player and tells the callbacks onEnded.
         */
        @Override
        public void onCompleted() {
            DebugLog.d(TAG, "onCompleted");
            completeAd();
            handleStopped();
        }

        @Override
        public void onDecoderStatusReportInfo(int retrycount, String retryResult, String reportInfo) {
            DebugLog.d(TAG, "onDecoderStatusReportInfo decodeType ? " + retrycount);
            DebugLog.d(TAG, "onDecoderStatusReportInfo decodeInfo ? " + retryResult);
            DebugLog.d(TAG, "onDecoderStatusReportInfo reportInfo ? " + reportInfo);
        }

        @Override
        public void onCachingUpdatePos(int positionSec) {
        }
    }

    /**
     * No action is taken when the SDK reports buffering complete.
     */
    @Override
    public void onBufferedComplete() {

    }

    private boolean hasFirstFrame = false;

    /**
     * Always -1; no speed is measured here.
     */
    public long getLoadingSpeed() {
        return -1;
    }

    /**
     * Read once in the constructor and never updated afterwards.
     */
    private        boolean isSoExitBeforePlayAD;

    private void handleStopped() {
    }

    /**
     * Routes a view tap through adButtonClick to the callbacks.
     */
    private View.OnClickListener mAdOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            adButtonClick();
        }
    };
    /**
     * Sends buffering progress under the same code, 200300, as onUpdateBuffering.
     */
    private BasePlayer.OnPlayerBufferListener  playerBufferListener   = new BasePlayer.OnPlayerBufferListener() {
        @Override
        public void onPlayBuffering(int progress, int loadingSpeed) {
            DebugLog.d(TAG, "onPlayBuffering(), progress=" + progress + ", speed=" + loadingSpeed);
            PlayerMessageCenter.getInstance().onNotify(200300, progress,
                    loadingSpeed);
        }
    };
    /**
     * Treats completion as a finished ad; completeAd closes the player and notifies the callbacks.
     */
    private BasePlayer.OnPlayerCompleteListener playerCompleteListener = new BasePlayer.OnPlayerCompleteListener() {
        @Override
        public void onPlayerComplete() {
            DebugLog.d(TAG, "onPlayerComplete()");
            completeAd();
        }
    };
    /**
     * The error code and extra are only logged; callbacks receive a plain onError.
     */
    private BasePlayer.OnPlayerErrorListener    playerErrorListener    = new BasePlayer.OnPlayerErrorListener() {
        @Override
        public void onPlayerError(int what, int extra) {
            DebugLog.w(TAG, "onPlayerError(), errorCode=" + what + ", extra=" + extra);
            errorAd();
        }
    };
    /**
     * Attached to each new player in initPlayer. It puts the player's display into the screen
     * view, clearing the logo first, and removes it again on unbind.
     */
    private BasePlayer.OnBindDisPlayListener    bindDisPlayListener    = new BasePlayer.OnBindDisPlayListener() {
        @Override
        public void onBindDisPlay(IVideoDisPlay videoDisPlay) {
            DebugLog.d(TAG, "onBindDisPlay()");
            if (mSohuScreenView != null) {
                mSohuScreenView.setLogoInfo(null);
                mSohuScreenView.onBuildView(videoDisPlay);
            }
        }

        @Override
        public void onUnBindDisPlay() {
            DebugLog.d(TAG, "onUnBindDisPlay()");
            if (mSohuScreenView != null) {
                mSohuScreenView.onUnBuildView();
            }
        }
    };

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private AdManager() {
        PortStatusInfo.setShowLog(Constants.showLog);

        isSoExitBeforePlayAD = ImEventListener.getInstance().isSoExit();
    }

    // 接口回调
    private void sohuOAdNotifyCount(int currentTime, int countTime) {
        // Sends the current countdown and total time to the message center under code 200200.
        DebugLog.d(TAG, "sohuOAdNotifyCount(), count=" + currentTime + ", duration=" + countTime);
        PlayerMessageCenter.getInstance()
                .onNotify(200200, currentTime, countTime);
    }

    /**
     * Only codes 1 and 2 reach the listener; any other code is logged and dropped.
     */
    private void sohuOAdPlayError(int error) {
        DebugLog.w(TAG, "sohuOAdPlayError(), code=" + error);
        if (mPlaySohuOAdListener != null) {
            if (error == 1) {
                DebugLog.w(TAG, "sohuOAdPlayError(), but OAD_FAILED_OUT_TIME");
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_OUT_TIME);// 超时
            } else if (error == 2) {
                DebugLog.w(TAG, "sohuOAdPlayError(), but OAD_FAILED_SDK_ERROR");
                mPlaySohuOAdListener.onPlaySohuOAd(false, PlaySohuOAdListener.OAD_FAILED_SDK_ERROR);// sdk错误
            }
        }
    }

    /**
     * The only path that reports success to the play listener.
     */
    private void sohuOAdPlayAllCompleted() {
        DebugLog.d(TAG, "sohuOAdPlayAllCompleted()");
        if (mPlaySohuOAdListener != null) {
            mPlaySohuOAdListener.onPlaySohuOAd(true,
                    PlaySohuOAdListener.OAD_SUCCESS_ALL_COMPLETED);// 成功并播放完成
        }
    }

    // 接口
    public interface RequestSohuOAdListener {
        /**
         * time is the ad's total time from the manager. It is 0 on every failure path except
         * LOADED, which passes the total it read.
         */
        void onRequestSohuOAd(boolean isSuccess, int time);
    }

    /**
     * Result codes for onPlaySohuOAd: only OAD_SUCCESS_ALL_COMPLETED comes with isSuccess true.
     */
    public interface PlaySohuOAdListener {
        int OAD_FAILED_NULL_ITEM       = 20001;
        int OAD_FAILED_IS_REQUEST      = 20002;
        int OAD_FAILED_STEP_ERROR      = 20003;
        int OAD_FAILED_PLAYER_NULL     = 20004;
        int OAD_FAILED_OUT_TIME        = 20005;
        int OAD_FAILED_SDK_ERROR       = 20006;
        int OAD_SUCCESS_ALL_COMPLETED  = 20010;

        void onPlaySohuOAd(boolean isSuccess, int errorCode);
    }

    /**
     * getDimension returns pixels as a float, and the cast truncates it: 12.7 becomes 12.
     */
    public int getDimen(int id) {
        return (int) ContextManager.getAppContext().getResources().getDimension(id);
    }
}
