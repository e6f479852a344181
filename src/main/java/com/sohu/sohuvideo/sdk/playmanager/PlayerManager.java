/*
 * Runs a single playback session as a lazily created singleton: loadData() parses the JSON into a
 * PlayItem, runs a LoadTask on the executor, and hands the result back through mLoadHandler to
 * hand(), which loads paths and requests the pre-roll ad. play() then either plays that ad through
 * AdManager, whose completion callback calls playVideo(), or calls playVideo() directly;
 * playVideo() picks a PathItem for the preferred definition and continuePlayWithAuthentication()
 * builds and loads a VideoPlayer2. ValsaRoProgressListener receives player callbacks, updates
 * shared fields (position, cache, buffering, first frame, seek target) and moves the state through
 * changeState(), which fans each transition out to VVManager, the one-second progress loop, the
 * status listener and PlayerMessageCenter. stop() tears down the ad, data and player according to
 * its cause. setScreenView() must come before playback, and loadData() before play(); play()
 * returns at once while the load task is still running.
 */
package com.sohu.sohuvideo.sdk.playmanager;

import common.PortStatusInfo;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sh.playersdk.play.LoadPlayUrlListener;
import com.sh.playersdk.play.OnPlayStatusChangelistener;
import com.sohu.sohuvideo.sdk.advert.AdManager;
import com.sohu.sohuvideo.sdk.api.SohuScreenView;
import com.sohu.sohuvideo.sdk.config.BlackListManager;
import com.sohu.sohuvideo.sdk.config.Constants;
import com.sohu.sohuvideo.sdk.config.ContextManager;
import com.sohu.sohuvideo.sdk.config.PlayerSettings;
import com.sohu.sohuvideo.sdk.message.PlayerMessageCenter;
import com.sohu.sohuvideo.sdk.player.BasePlayer;
import com.sohu.sohuvideo.sdk.playmanager.datasource.LoadTask;
import com.sohu.sohuvideo.sdk.playmanager.datasource.PlayItem;
import com.sohu.sohuvideo.sdk.playmanager.datasource.path.PathItem;
import com.sohu.sohuvideo.sdk.statistic.StatisticHelper;
import com.sohu.sohuvideo.sdk.statistic.VVManager;
import com.sohu.sohuvideo.sdk.util.CdnUtil;
import com.sohu.player.DebugLog;
import com.sohu.sohuvideo.sdk.util.TaskExecutor;
import com.valsaro.media.core.DecoderType;
import com.valsaro.media.core.PlayerType;
import com.valsaro.media.core.VideoViewMode;
import com.valsaro.media.player.PlayerCloseType;
import com.valsaro.media.view.VideoPlayer2;

import im.ImEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import player.listener.PlayerListener;
import options.PlayerOptions;

public class PlayerManager {

    private static final String TAG = "PlayerManager";
    // 加载
    private static final int LOAD_MSG = 3737;
    // 获取MKEY
    private static final int GETMKEY_MSG = 3738;
    // 获取MKEY失败
    private static final int GETMKEY_FAILER_MSG = 3739;
    // 获取MKEY为空时
    private static final int GETMKEY_FREE_MSG = 3740;
    // 获取MKEY成功
    private static final int GETMKEY_SUCCESS_MSG = 3741;
    // 加载数据成功
    public static final int LOAD_OK = 4001;
    // 加载网络错误
    public static final int LOAD_NET_ERROR = 4002;
    // 加载为空信息
    public static final int LOAD_EMPTY_INFO = 4003;
    // 加载异常错误
    public static final int LOAD_ERROR_INFO = 4004;
    // 没有播放地址
    public static final int LOAD_NO_URL = 4005;
    public static final int LOAD_ERROR_VID_SITE = 4006;
    // 鉴权错误
    public static final int LOAD_AUTHORITY_FAILER = 4007;
    public static final int LOAD_OFFLINE_ERROR_TASKID = 4012;
    public static final int LOAD_OFFLINE_NULL_DOWNLOADINFO = 4013;
    public static final int LOAD_OFFLINE_UNCOMPLETE_DOWNLOADINFO = 4013;
    public static final int LOAD_OFFLINE_NO_LOCALPATH = 4014;

    private static final int ARG1_PREPARE = 1;
    /**
     * Set only in hand() after a successful load whose paths are not empty, and cleared by
     * releaseData(); most playback entry points return early while it is null.
     */
    private PlayItem mPlayItem;
    /**
     * Stream chosen by playVideo() for the preferred definition; its URL, with CDN parameters
     * filled in, becomes mPath.
     */
    private PathItem mPathItem;

    /**
     * 单例
     */
    static private volatile PlayerManager mInstance;

    /**
     * 当前播放位置
     */
    private int currentPosition = 0;
    /**
     * 当前缓冲位置
     */
    private int mCachePosition = 0;
    /**
     * 播放长度
     */
    private int mDuration = 0;
    /**
     * 是否正在缓冲
     */
    private boolean isBuffering = false;
    /**
     * Play position in milliseconds from onUpdatePosition lives in mPlayPosition, not here; this
     * field keeps the duration given by onVideoInfoReady.
     */
    protected String mAccessToken = "";
    /**
     * 是否是会员
     */
    private volatile boolean isSohuMember = false;

    /**
     * 本次播放的起始位置
     */
    private long mStartPosition;

    /**
     * Created lazily in continuePlayWithAuthentication() and set to null by releasePlayer() or
     * playVideo(); most listener callbacks ignore events while it is null.
     */
    private VideoPlayer2 mVidePlayer;

    /**
     * Must be set before an ad request and before the player asks for a display, because
     * onDisplayCreate dereferences it without a null check.
     */
    SohuScreenView mSohuScreenView;

    /**
     * new Handler() with no Looper binds to the Looper of the thread that first calls
     * getInstance(), so hand(), onFail() and onSuccess() all run on that thread whatever thread
     * the task finishes on.
     */
    private Handler mLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hand(msg);
        }
    };

    private String mKey = "-1";
    private OnPlayStatusChangelistener mOnPlayStatusChangelistener;
    /**
     * While true, continuePlayWithAuthentication() returns without loading and getPlayerStatus()
     * reports 0; loadData() resets it to false.
     */
    private volatile boolean mIsNoFilmAuthorizeFailer = false;

    /**
     * Receives the pre-roll request result; on success, the ad length is stored in whole seconds
     * so getOAdDuration() can report it before the ad plays.
     */
    private AdManager.RequestSohuOAdListener mRequstSohuOAdListener = new AdManager.RequestSohuOAdListener() {
        @Override
        public void onRequestOAdSuccess(long totalDurationMS) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "mRequstSohuOAdListener onRequestOAdSuccess() totalDurationMS : " + totalDurationMS);
            }
            // Integer division truncates, so 15999 ms gives 15 s, and a negative total is clamped
            // to 0.
            int downTime = (int) (totalDurationMS / 1000);
            if (downTime < 0) {
                downTime = 0;
            }
            mTotalOAdDuration = downTime;
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.DURATION_OAD_READY, downTime, 0);
        }

        @Override
        public void onRequestOAdError() {
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.ERROR_OAD, -1, 0);
        }
    };
    /**
     * Ad length in seconds; 0 when no ad is needed or after releaseData().
     */
    int mTotalOAdDuration;
    /**
     * Definition of the PathItem actually chosen, which switchResolution() compares against; 0
     * after releaseData().
     */
    private int mCurrentDefinition;
    /**
     * Replaced from the PlayItem in hand(); getSupportDefinitions() returns this same list object,
     * not a copy.
     */
    private ArrayList<Integer> mSupportDefinitions = new ArrayList<Integer>();
    /**
     * -1 means no position is known; onUpdatePosition writes milliseconds here, seekTo() stores
     * its target here when no player exists, and any value of 0 or more overrides the bookmark as
     * the start point of the next load.
     */
    private long mPlayPosition = -1;
    /**
     * Reset before each load and on completion; onFirstFrame sets it, and getPlayerStatus() uses
     * it to tell 6 from 7 while preparing.
     */
    private boolean hasFirstFrame = false;
    /**
     * Captured from ImEventListener in startPlay() before the ad starts; when true, the ad length
     * and its later changes are pushed to SystemCallHelper.
     */
    private boolean isSoExitBeforePlayAD;
    /**
     * Ad playback callbacks: the main video starts only from onPlaySohuOAdCompleted(), and an ad
     * error only posts ERROR_OAD with -2 without starting the video here.
     */
    private AdManager.PlaySohuOAdListener mPlaySohuOAdListener = new AdManager.PlaySohuOAdListener() {
        @Override
        public void onPlaySohuOAdStart(long totalDurationMS) {
            // Sends the definition chosen by the last playVideo() while the ad begins; it is 0 if
            // nothing has been played since releaseData().
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.OAD_PLAY_DEFINITION, mCurrentDefinition, 0);

            if (Constants.showLog) {
                DebugLog.d(TAG, "mPlaySohuOAdListener onPlaySohuOAdStart() totalDurationMS : " + totalDurationMS);
            }
            int downTime = (int) (totalDurationMS / 1000);
            if (downTime < 0) {
                downTime = 0;
            }
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.DURATION_OAD_START, downTime, 0);

            PlayerMessageCenter.getInstance().onNotify(MessageConstants.UPDATE_OAD_DURATION, downTime, 0);
            if (isSoExitBeforePlayAD) {
                if (Constants.showLog) {
                    DebugLog.w(TAG, "adduration==" + downTime);
                }
                SystemCallHelper.getInstance().startCall(downTime);
            }
        }

        @Override
        public void onPlaySohuOAdError(String errorcode, String errorMsg) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "mPlaySohuOAdListener onPlaySohuOAdError() errorcode : " + errorcode + " errorMsg" + errorMsg);
            }
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.ERROR_OAD, -2, 0);
        }

        @Override
        public void onPlaySohuOAdCompleted() {
            if (Constants.showLog) {
                DebugLog.d(TAG, "mPlaySohuOAdListener onPlaySohuOAdCompleted()");
            }
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.DURATION_OAD_END, 0, 0);

            playVideo();
        }

        @Override
        public void onVideoTotalTimeChange(long totalms) {
            // Truncated to whole seconds, e.g. 30500 ms gives 30.
            int totalSecond = (int) (totalms / 1000);
            PlayerMessageCenter.getInstance().onNotify(MessageConstants.UPDATE_OAD_DURATION, totalSecond, 0);
            if (isSoExitBeforePlayAD) {
                if (Constants.showLog) {
                    DebugLog.w(TAG, "adTotalTime: onVideoTotalTimeChange totalms==" + totalSecond);
                }
                SystemCallHelper.getInstance().updateCallTime((totalms / 1000));
            }
        }
    };

    private final UpdateProgressHandler mUpdateProgressHandler = new UpdateProgressHandler();
    private int mLastState = 0;
    /**
     * Starts at the stopped state, so the first changeState(880004) from loadData()'s stop() is a
     * no-op and the status listener is not told.
     */
    private int mCurrentState = 880004;
    /**
     * CDN-filled URL of the current PathItem, passed to VideoPlayer2.load().
     */
    private volatile String mPath = "";
    /**
     * 是否有声音
     */
    public static boolean mHasVol = true;
    /**
     * 是否开启二级缓冲
     */
    public static boolean mNeedBuffer = true;
    /**
     * Kept across loads: passed to every load() and applied at once by setPlayRatio() when a
     * player exists.
     */
    private float playRatio = 1.0f;
    private PlayerManager() {

    }

    /**
     * Double-checked locking: the unsynchronized check avoids the lock once the instance exists,
     * and the second check inside the lock stops two threads from both constructing it.
     */
    public static PlayerManager getInstance() {
        if (mInstance == null) {
            synchronized (PlayerManager.class) {
                if (mInstance == null) {
                    DebugLog.d(TAG, "new PlayerManager()");
                    mInstance = new PlayerManager();
                }
            }
        }
        return mInstance;
    }

    // ****************************************************
    // * 对外接口 Start
    // ****************************************************

    /**
     * 设置播放的SohuScreenView,必要条件
     */
    public void setScreenView(SohuScreenView mSohuScreenView) {
        this.mSohuScreenView = mSohuScreenView;
    }

    public void setOnPlayStatusChangelistener(OnPlayStatusChangelistener mOnPlayStatusChangelistener) {
        this.mOnPlayStatusChangelistener = mOnPlayStatusChangelistener;
    }

    /**
     * 设置播放数据，和play()方法是一组必要方法，并且如果此方法执行完成之前如果调用play()无效 loadData()没有返回值，涉及到异步流程，操作结果在callBack里
     *
     * @param jsonString 后台返回的数据
     * @param data       外部主动传输的数据
     */
    public void loadData(final String jsonString, String data) {
        // Per-item session flags are reset first, so a new item never inherits membership, key,
        // mute or authorization state from the previous one.
        mHasVol = true;
        isSohuMember = false;
        mKey = "-1";
        mIsNoFilmAuthorizeFailer = false;

        DebugLog.w(TAG, "loadData(), videoJson ? " + jsonString);
        DebugLog.w(TAG, "loadData(), extInfo ? " + data);

        if (mLoadTask != null) {
            mLoadTask.canceled();
        }

        // Removing queued LOAD_MSG and GETMKEY_MSG drops results already posted for the previous
        // item, so hand() does not install it after the new load begins.
        mLoadHandler.removeMessages(LOAD_MSG);
        mLoadHandler.removeMessages(GETMKEY_MSG);

        // STOP_BY_NEW_DATA releases the ad, the player and all item data, so positions,
        // definitions and ad duration start fresh.
        stop(STOP_CAUSE.STOP_BY_NEW_DATA);

        PlayItem playItem = PlayItem.transformJson(jsonString);
        // When the JSON cannot be turned into a PlayItem, only 100200 with arg1 0 is posted; no
        // task starts and the previous item has already been released.
        if (playItem == null) {
            DebugLog.w(TAG, "loadData(), but item is null");

            PlayerMessageCenter.getInstance().onNotify(100200, 0, 0);
            return;
        }


        // The task only clears its running flag and posts LOAD_OK with the parsed item; path
        // loading happens later in hand() on the handler thread.
        mLoadTask = new LoadTask(playItem) {
            @Override
            public void run() {
                setRunning(false);
                threadNotifyLoad(LOAD_OK, playItem);
            }
        };

        // Marked running before it is queued, so play() returns early and getPlayerStatus()
        // reports 1 even before the executor starts the task.
        mLoadTask.setRunning(true);
        PlayerMessageCenter.getInstance().onNotify(100100, 0, 0);
        TaskExecutor.getInstance().executePlayTask(mLoadTask);
        DebugLog.d(TAG, "TaskExecutor.getInstance().executeImportantTask(mLoadTask)");
    }

    private LoadTask mLoadTask;

    /**
     * Packs the result code in arg1 and the item in obj; the message is handled by hand() on
     * mLoadHandler's thread, whichever thread calls this.
     */
    final void threadNotifyLoad(int arg1, PlayItem object) {
        Message msg = Message.obtain();
        msg.what = LOAD_MSG;
        msg.obj = object;
        msg.arg1 = arg1;
        mLoadHandler.sendMessage(msg);
    }

    /**
     * Handles only LOAD_MSG. On LOAD_OK it loads the item's paths; an item still empty afterwards
     * becomes a LOAD_NO_URL error, otherwise it becomes the current item and the pre-roll request
     * starts. Playback itself waits for a call to play().
     */
    final void hand(Message msg) {
        DebugLog.d(TAG, "hand(), what=" + msg.what + ", arg1=" + msg.arg1 + ", msg.obj=" + msg.obj);

        if (msg.what == LOAD_MSG) {
            int ret = msg.arg1;
            if (ret == LOAD_OK) {
                PlayItem item = (PlayItem) msg.obj;
                // 加载清晰度等信息
                item.loadPath();
                if (item.isEmpty()) {
                    notifyLoadError(LOAD_NO_URL);
                } else {
                    mPlayItem = item;
                    mSupportDefinitions = mPlayItem.getSupportDefinitions();
                    requestOAd();
                }
            } else {
                notifyLoadError(ret);
            }
        }
    }

    private void addMkeyToUrl(PathItem pathItem) {
        continuePlayWithAuthentication(mPathItem);
    }

    /**
     * Every load error reaches listeners as 100200 with the code in arg1, the same message
     * loadData() sends with 0 for unparseable JSON.
     */
    private void notifyLoadError(int loadCode) {
        DebugLog.d(TAG, "notifyLoadError(), loadCode=" + loadCode);
        PlayerMessageCenter.getInstance().onNotify(100200, loadCode, 0);
    }

    /**
     * Publishes the total duration to VVManager, then either asks AdManager for the pre-roll,
     * whose length arrives later through mRequstSohuOAdListener, or records no ad and posts 100300
     * with 100301 at once.
     */
    private void requestOAd() {
        if (mPlayItem == null) {
            return;
        }

        VVManager.getInstance().setDuration((int) mPlayItem.getTotal_duration());

        DebugLog.d(TAG, "requestOAd()");

        if (!isSohuMember && AdManager.getInstance().getNeedOAd(mPlayItem)) {
            AdManager.getInstance().requestOAd(mSohuScreenView, mPlayItem, mRequstSohuOAdListener);
        } else {
            mTotalOAdDuration = 0;
            PlayerMessageCenter.getInstance().onNotify(100300, 100301, 0);
        }
    }

    /**
     * 设置起始播放点
     */
    public void setBookmark(int position) {
        // Negative and zero positions both mean no bookmark, e.g. -500 is stored as 0; the value
        // waits for the next player load and is then consumed.
        DebugLog.d(TAG, "setBookmark(), position=" + position);

        if (position <= 0) {
            mStartPosition = 0;
        } else {
            mStartPosition = position;
        }
    }

    /**
     * 获取广告时长
     */
    public int getOAdDuration() {
        return mTotalOAdDuration;
    }

    /**
     * 获得当前正在播放的PlayItem
     *
     * @return PlayItem
     */
    public PlayItem getCurrentPlayItem() {

        // Returns the item installed by hand(), or null before a load finishes or after
        // releaseData().
        if (mPlayItem != null) {
            return mPlayItem;
        }

        return null;
    }

    /**
     * 获取 支持的清晰度
     */
    public List<Integer> getSupportDefinitions() {
        return mSupportDefinitions;
    }

    /**
     * 播放时调用，可以主动设置 , 非核心方法
     *
     * @param position 播放位置
     */

    public void seekTo(int position) {
        // Ignored while the ad plays. With a player, the target is kept in seekTime so
        // getCurrentPosition() reports it until buffering completes, preparation finishes or
        // playback starts; without a player but with an item, playback starts from the target.
        DebugLog.d(TAG, "seekTo(),  seekcheck  time=" + position);

        if (AdManager.getInstance().isPlayingOAd()) {
            DebugLog.w(TAG, "seekTo(), but OAd is playing");
            return;
        }

        if (mVidePlayer != null) {
            DebugLog.d(TAG, "mPlayer != null");
            seekTime = position;
            mVidePlayer.seekTo(position);
            StatisticHelper.sendUserActionLog(35015, mPlayItem == null ? "" : mPlayItem.getVid() + "", mPlayItem == null ? "" : mPlayItem.getSite() + "", "");
        } else {
            if (mPlayItem != null) {
                // Stored in mPlayPosition because continuePlayWithAuthentication() prefers it over
                // the bookmark as the start point.
                mPlayPosition = position;
                playVideo();
            } else {
                DebugLog.d(TAG, "mPlayer == null && mPlayItem == null");
            }

        }

        DebugLog.d(TAG, "seekTo(), mPlayPosition=" + mPlayPosition);
    }

    /**
     * 设置全局音量，非核心方法
     */
    public void setVolume(boolean hasVol) {

        // Applies to the ad and to any live player; a player created later picks up mHasVol when
        // it is built.
        this.mHasVol = hasVol;

        if (AdManager.getInstance().isPlayingOAd()) {
            AdManager.getInstance().setMute(!hasVol);
        }

        if (mVidePlayer != null) {
            mVidePlayer.setMute(!mHasVol);
        }
    }

    private void resetMute() {
        DebugLog.d(TAG, "resetMute()");
        mHasVol = true;
        if (AdManager.getInstance().isPlayingOAd()) {
            AdManager.getInstance().setMute(!mHasVol);
        }

        if (mVidePlayer != null) {
            mVidePlayer.setMute(!mHasVol);
        }
    }

    /**
     * 设置静音
     *
     * @param mute 是否静音
     */
    public void setMute(boolean mute) {
        DebugLog.d(TAG, "setMute(), mute=" + mute);

        // Same effect as setVolume(!mute): mHasVol is the inverse of the mute flag.
        mHasVol = !mute;
        if (AdManager.getInstance().isPlayingOAd()) {
            AdManager.getInstance().setMute(mute);
        }

        if (mVidePlayer != null) {
            mVidePlayer.setMute(mute);
        }
    }

    /**
     * 设置是否启动播放器二级缓冲，默认开启
     */
    public void setBufferStatus(boolean buff) {
        this.mNeedBuffer = buff;
    }

    /**
     * 切换清晰度时调用，非核心方法
     *
     * @param definition 清晰度列表里的定义值
     */
    public void switchResolution(int definition) {

        DebugLog.d(TAG, "switchResolution(), resolution=" + definition);
        DebugLog.d(TAG, "switchResolution mPlayPosition ？ " + mPlayPosition);
        DebugLog.d(TAG, "zhaoyu 444 definition=" + definition);
        if (AdManager.getInstance().isPlayingOAd()) {
            DebugLog.w(TAG, "switchResolution(), but is playing ad");
            return;
        }

        // An unsupported or unchanged definition falls through to the warning log and nothing
        // changes.
        if (definition != mCurrentDefinition) {
            if (mSupportDefinitions != null && mSupportDefinitions.contains(definition)) {

                PlayerSettings.setPreferDefinition(definition);
                DebugLog.d(TAG, "zhaoyu 444 definition=" + definition);
                stop(STOP_CAUSE.STOP_BY_SWICH_DEF);
                // With the player released, play() goes through startPlay(), so the AdManager
                // check for an ad runs again.
                play();
                return;
            }
        }

        DebugLog.w(TAG, "switchResolution(), but dont has resolution");
    }

    /**
     * 播放事件, 核心方法
     */

    public void play() {
        DebugLog.d(TAG, "play()");

        if (mLoadTask != null && mLoadTask.isRunning()) {// 正在加载数据时
            DebugLog.d(TAG, "play(), but is running, wait load data");
            return;
        }

        if (AdManager.getInstance().isPlayingOAd()) {
            DebugLog.d(TAG, "play(), but is playing oad");
            return;
        }

        // An existing player that is not yet prepared is resumed; when there is no player, or it
        // is already prepared, a play count is sent and startPlay() builds playback from scratch.
        if (mVidePlayer != null && !mVidePlayer.isPrepared()) {
            mVidePlayer.resume();
        } else {
            VVManager.getInstance().sendPlayCount(mPlayItem);

            startPlay();
        }
    }

    private void startPlay() {
        DebugLog.d(TAG, "startPlay()");

        PortStatusInfo.setDebug(Constants.showLog);
        // Snapshot taken before the ad starts; the ad listener reads it to decide whether to
        // update SystemCallHelper.
        isSoExitBeforePlayAD = ImEventListener.getInstance().isSoExit();

        if (playOut()) {
            DebugLog.w(TAG, "playOut()--ok!");
        } else {
            StatisticHelper.sendUserActionLog(35003, mPlayItem == null ? "" : mPlayItem.getVid() + "", mPlayItem == null ? "" : mPlayItem.getSite() + "", "");

            boolean b = AdManager.getInstance().getNeedOAd(mPlayItem);
            DebugLog.w(TAG, "needOAD ? " + b);
            if (!isSohuMember && b) {// 非会员并且需要广告
                // The ad is unmuted explicitly before it plays, whatever mHasVol says.
                AdManager.getInstance().setMute(false);
                AdManager.getInstance().playOAd(mPlayItem, mSohuScreenView, mPlaySohuOAdListener);
            } else {// 会员或者不需要广告
                playVideo();
            }
        }
    }

    /**
     * 播放视频
     */
    final void playVideo() {
        DebugLog.d(TAG, "playVideo()");
        if (mVidePlayer != null && !mVidePlayer.isReleased()) {
            mVidePlayer.release(PlayerCloseType.TYPE_STOP_PLAY);
            mVidePlayer = null;
        }

        int definition = PlayerSettings.getPreferDefinition();
        DebugLog.d(TAG, "zhaoyu 111 definition=" + definition);

        DebugLog.d(TAG, "playVideo(), preferDefinition=" + definition);
        if (mPlayItem == null) {
            DebugLog.d(TAG, "playVideo(), but mPlayItem is null");
            return;
        }

        mPathItem = mPlayItem.getPathItem(definition);
        if (mPathItem == null) {
            DebugLog.d(TAG, "playVideo(), but pathItem is null");
            return;
        }

        // The chosen PathItem's own definition is recorded, since it is what switchResolution()
        // compares against.
        mCurrentDefinition = mPathItem.getDefinition();
        DebugLog.d(TAG, "zhaoyu 222 definition=" + mCurrentDefinition);
        mPath = CdnUtil.fillCdnparameter(mPathItem.getUrl(), false);

        VVManager.getInstance().setIsP2P(false);

        if (TextUtils.isEmpty(mPath)) {
            Log.e(TAG, "playVideo(), but path is null");
            return;
        }

        DebugLog.d(TAG, "playVideo(), path=" + mPath);

        continuePlayWithAuthentication(mPathItem);

    }

    /**
     * Creates the player if needed and loads mPath with a computed start point: the bookmark is
     * used once, and mPlayPosition of 0 or more overrides it. With a total duration of 600 s and a
     * bookmark of 600500 ms, 600500/1000 = 600 >= 600, so the start becomes (600 - 5) * 1000 =
     * 595000 ms.
     */
    private void continuePlayWithAuthentication(PathItem pathItem) {
        DebugLog.d(TAG, "mIsNoFilmAuthorizeFailer ? " + mIsNoFilmAuthorizeFailer);
        if (mIsNoFilmAuthorizeFailer) {
            DebugLog.d(TAG, "mIsNoFilmAuthorizeFailer return");
            return;
        }

        DebugLog.d(TAG, "continuePlayWithAuthentication(), path=" + mPath );

        if (pathItem != null) {
            // Listeners and mute are attached only when a new player is built.
            if (mVidePlayer == null) {
                mVidePlayer = new VideoPlayer2(ContextManager.getAppContext());
                mVidePlayer.setPlayerListener(new ValsaRoProgressListener());
                mVidePlayer.setVideoViewBuildListener(mOnVideoViewBuildListener);
                mVidePlayer.setMute(!mHasVol);
            }
            // 判断起始点
            DebugLog.d(TAG, "playVideo(), mStartPosition=" + mStartPosition);
            int startPosition = 0;
            if (mStartPosition != 0) {
                if (mPlayItem != null && mStartPosition / 1000 >= mPlayItem.getTotal_duration()) {// 如果上次播放进度超过总时长,则回到总时长-5s
                    mStartPosition = (int) (mPlayItem.getTotal_duration() - 5) * 1000;
                }

                startPosition = (int) mStartPosition;
                mStartPosition = 0;
            }

            DebugLog.d(TAG, "playVideo(), mPlayPosition=" + mPlayPosition);

            // A known last position wins over the bookmark, which is how a definition switch and
            // seekTo() without a player keep their place.
            if (mPlayPosition >= 0) {
                startPosition = (int) mPlayPosition;
            }

            DebugLog.d(TAG, "playVideo(), mStartPosition, position=" + startPosition);

            VVManager.getInstance().setVersion(mCurrentDefinition);
            VVManager.getInstance().setPlayMode(1);
            VVManager.getInstance().beginPreparing();

            // A fresh load has no pending seek, so getCurrentPosition() falls back to
            // mPlayPosition.
            seekTime = 0;

            DebugLog.d(TAG, "playVideo(), definition=" + mCurrentDefinition);
            DebugLog.i(TAG, "playVideo(), position=" + startPosition);

            DecoderType defaultDecoderType = DecoderType.DECODER_TYPE_HARDWARE;
            int sohu_decoder;
            // Value 1 selects the hardware decoder; any other value selects software.
            if (BlackListManager.mSohuDecodeType == 1) {
                sohu_decoder = DecoderType.DECODER_TYPE_HARDWARE.getValue();
            } else {
                sohu_decoder = DecoderType.DECODER_TYPE_SOFTWARE.getValue();
            }

            PlayerOptions mPlayerOptions = PlayerOptions.getInstance();
            DebugLog.d(TAG, "mPlayItem ? " + mPlayItem);

            mVidePlayer.setPlayerOptions(mPlayerOptions);

            // Cleared before load() so that getPlayerStatus() does not carry buffering or
            // first-frame state over from the previous player.
            isBuffering = false;
            hasFirstFrame = false;
            DebugLog.d(TAG, "decoderType.getValue() ? " + sohu_decoder);

            mVidePlayer.load(PlayerType.SOFA_TYPE, mPath, startPosition, sohu_decoder, playRatio, VideoViewMode.DEFAULT, "", "", 2, null);

            // Marks the preparing state; if a definition switch is pending, changeState() also
            // posts 300400.
            changeState(880000);
        }

    }

    /**
     * Takes effect on the live player at once and on every later load through the stored field.
     */
    public void setPlayRatio(float playRatio) {
        this.playRatio = playRatio;
        if(mVidePlayer != null){
            mVidePlayer.setRatio(playRatio);
        }
    }

    public float getCurrentRatio(){
        return playRatio;
    }

    /**
     * 暂停，非核心方法
     */
    public void pause() {
        // While the ad is playing it is stopped, not paused, and the method returns before the
        // user-action log; otherwise the player (if any) pauses and 35004 is logged even when
        // there is no player.
        DebugLog.d(TAG, "pause()");

        if (AdManager.getInstance().isPlayingOAd()) {
            DebugLog.w(TAG, "pause(), OAd is playing");
            AdManager.getInstance().stopOAd();
            return;
        } else {
            if (mVidePlayer != null) {
                mVidePlayer.pause();
            }
        }
        StatisticHelper.sendUserActionLog(35004, mPlayItem == null ? "" : mPlayItem.getVid() + "", mPlayItem == null ? "" : mPlayItem.getSite() + "", "");
    }

    /**
     * A pending seek target wins, e.g. 30000 after seekTo(30000) until it is cleared; otherwise
     * the last reported position, with -1 mapped to 0.
     */
    public long getCurrentPosition() {
        boolean showLog = Constants.showLog;
        if (seekTime != 0) {
            return seekTime;
        }

        if (mPlayPosition < 0) {
            return 0;
        }

        return mPlayPosition;
    }

    public int getCachePosition() {
        DebugLog.d(TAG, "getCachePosition(), mCachePosition=" + mCachePosition);
        return mCachePosition;
    }

    public int getCurrentDefinition() {
        return mCurrentDefinition;
    }

    /**
     * Checked in priority order: a running load gives 1; a playing ad gives 3 when its player
     * state is 4, else 2; a paused ad gives 4; a player in the preparing state gives 6 before the
     * first frame and 7 after; a playing player gives 7 while a seek is pending or buffering, else
     * 8; a paused player gives 9; after that, the authorization flag gives 0, an item with paths
     * gives 5, and anything else gives 0.
     */
    public int getPlayerStatus() {

        // ************************************************
        // * 当正在鉴权
        // ************************************************

        if (mLoadTask != null && mLoadTask.isRunning()) {
            DebugLog.d(TAG, "getPlayerStatus(), 正在鉴权");

            return 1;
        }

        // ************************************************
        // * 当播放广告时
        // ************************************************
        if (AdManager.getInstance().isPlayingOAd()) {

            int status = AdManager.getInstance().getOAdPlayerState();
            DebugLog.d(TAG, "getPlayerStatus(), oAdPlayerState=" + status);

            if (status == 4) {
                return 3;
            } else {
                return 2;
            }

        }

        // 广告暂停状态
        if (AdManager.getInstance().isPauseOAd()) {
            DebugLog.d(TAG, "getPlayerStatus(), 广告暂停状态");
            return 4;
        }

        // ************************************************
        // * 当播放的是节目时
        // ************************************************
        if (mVidePlayer != null) {
            if (mCurrentState == 880000) {
                if (!hasFirstFrame) {
                    return 6;
                } else {
                    return 7;
                }

            }

            if (mVidePlayer.isPlaying()) {
                if (seekTime != 0) {
                    return 7;
                }
                if (isBuffering) {
                    return 7;
                } else {
                    return 8;
                }
            }

            if (mVidePlayer.isPaused()) {
                return 9;
            }
        }

        DebugLog.d(TAG, "getPlayerStatus(), mIsNoFilmAuthorizeFailer ? " + mIsNoFilmAuthorizeFailer);

        if (mIsNoFilmAuthorizeFailer) {
            return 0;
        }

        if (mPlayItem != null && !mPlayItem.isEmpty()) {
            return 5;
        }

        return 0;

    }

    /**
     * True while the ad plays or the main player is preparing or playing; a paused player counts
     * as not in playback.
     */
    public boolean isInPlaybackState() {
        if (AdManager.getInstance().isPlayingOAd()) {
            return true;
        }

        if (mVidePlayer != null) {
            if (mVidePlayer.isPreparing()) {
                return true;
            }

            if (mVidePlayer.isPlaying()) {
                return true;
            }
        }

        return false;
    }

    public void adButtonClick() {
        AdManager.getInstance().adButtonClick();
    }

    public enum STOP_CAUSE {
        STOP_BY_NEW_DATA, STOP_BY_SWICH_DEF, STOP_BY_RELEASE, STOP_BY_BACK_GROUND, STOP_BY_PLAYER_ERROR, STOP_BY_VIDEO_COMPLETE
    }

    /**
     * 结束播放和播放状态
     *
     * @param stopBy 结束原因
     */
    public void stop(STOP_CAUSE stopBy) {

        DebugLog.d(TAG, "stop(), cause=" + stopBy);
        DebugLog.d(TAG, "stop(), mPlayPosition ？" + mPlayPosition);

        seekTime = 0;

        if (stopBy == STOP_CAUSE.STOP_BY_SWICH_DEF) {
            // Flag read by changeState() to post 300400 on the next preparing state and 300500 on
            // the next start.
            isChangeResolution = true;
            releasePlayer();
        } else if (stopBy == STOP_CAUSE.STOP_BY_VIDEO_COMPLETE) {
            VVManager.getInstance().stop(stopBy);
            AdManager.getInstance().releaseOAd(true);
            releasePlayer();
            hasFirstFrame = false;
            PlayerMessageCenter.getInstance().onNotify(300600, 0, 0);
            if (mSohuScreenView != null) {
                mSohuScreenView.removeAllViews();
            }
        } else {
            VVManager.getInstance().stop(stopBy);
            // Only a playing ad is stopped here; the player is released in both cases.
            if (stopBy == STOP_CAUSE.STOP_BY_BACK_GROUND || stopBy == STOP_CAUSE.STOP_BY_PLAYER_ERROR) {
                if (AdManager.getInstance().isPlayingOAd()) {
                    AdManager.getInstance().stopOAd();
                }
                releasePlayer();
            }

            // 切换数据 或 退出播放器
            if (stopBy == STOP_CAUSE.STOP_BY_NEW_DATA || stopBy == STOP_CAUSE.STOP_BY_RELEASE) {
                AdManager.getInstance().releaseOAd(true);

                releaseData();
                releasePlayer();

            }

        }

        DebugLog.d(TAG, "stop(), mPlayPosition=" + mPlayPosition);

        // Through changeState(), this stops the VV timer and the progress loop and tells the
        // status listener, unless the state was already stopped.
        changeState(880004);
    }

    /**
     * Resets everything tied to the current item, including mPlayPosition back to -1 so the next
     * load does not resume from it, and cancels and drops any load task.
     */
    private void releaseData() {
        DebugLog.d(TAG, "releaseData");
        mPlayItem = null;
        mCurrentDefinition = 0;
        mSupportDefinitions = new ArrayList<Integer>();

        mPlayPosition = -1;
        DebugLog.d(TAG, "releaseData(), mPlayPosition=" + mPlayPosition);
        mCachePosition = 0;
        isChangeResolution = false;
        mTotalOAdDuration = 0;
        mHasVol = true;

        if (mLoadTask != null) {
            mLoadTask.canceled();
            mLoadTask = null;
        }

    }

    /**
     * Releasing and nulling the player makes listener callbacks that check mVidePlayer ignore late
     * events.
     */
    private void releasePlayer() {
        DebugLog.d(TAG, "releasePlayer");
        if (mVidePlayer != null) {
            mVidePlayer.release(PlayerCloseType.TYPE_STOP_PLAY);
            mVidePlayer = null;
        }

    }

    // ****************************************************
    // * 内部方法
    // ****************************************************

    public boolean isFullScreen() {
        if (mSohuScreenView == null) {
            return false;
        }

        int viewWidth = mSohuScreenView.getWidth();
        int viewHeight = mSohuScreenView.getHeight();

        if (viewWidth < viewHeight) {
            return false;
        }

        // A context that is not an Activity throws ClassCastException here, which is caught and
        // reported as not full screen.
        try {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mSohuScreenView.getContext()).getWindowManager()
                    .getDefaultDisplay().getMetrics(dm);
            int fullWidth = dm.widthPixels;
            int fullHeight = dm.heightPixels;
            // 使 fullWidth 为短边，fullHeight 为长边
            if (fullWidth >= fullHeight) {
                int temp = fullHeight;
                fullHeight = fullWidth;
                fullWidth = temp;

            }

            return !(Math.abs(viewWidth - fullHeight) > 50 || Math.abs(viewHeight - fullWidth) > 50);

        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 通知错误信息。
     *
     * @param code：错误码
     */
    private void notifyError(int code) {
        // All player errors reach listeners as 400000 with the code in arg1.
        DebugLog.w(TAG, "notifyError(), code=" + code);
        PlayerMessageCenter.getInstance().onNotify(400000, code, 0);
    }

    private boolean playOut() {
        DebugLog.d(TAG, "playOut()");
        if (mPlayItem == null) {
        }
        return false;
    }

    /**
     * Set by stop(STOP_BY_SWICH_DEF); cleared when playback starts or by releaseData().
     */
    private boolean isChangeResolution;

    /**
     * Does nothing when the state is unchanged, so repeated callbacks fire each side effect only
     * once per transition; mCurrentState is written after the side effects, and only the five
     * listed states trigger anything.
     */
    private void changeState(int st) {

        DebugLog.d(TAG, "changeState state ? " + st);
        DebugLog.d(TAG, "changeState mCurrentState ? " + mCurrentState);

        if (mCurrentState != st) {

            // 开始播放
            if (st == 880002) {
                // Starting play begins the VV timer and the progress loop; a repeat start of the
                // loop is ignored by its running flag.
                VVManager.getInstance().startVVTimer();
                mUpdateProgressHandler.start();
                if (mOnPlayStatusChangelistener != null) {
                    mOnPlayStatusChangelistener.onStarted();
                }

                seekTime = 0;

                if (isChangeResolution) {
                    isChangeResolution = false;
                    PlayerMessageCenter.getInstance().onNotify(300500, 0, 0);
                }

                // arg2 is 1 when the first frame has already arrived before play start, else 0.
                if (hasFirstFrame) {
                    PlayerMessageCenter.getInstance().onNotify(300100, 0, 1);
                } else {
                    PlayerMessageCenter.getInstance().onNotify(300100, 0, 0);
                }

            }
            // 暂停
            if (st == 880003) {
                if (mOnPlayStatusChangelistener != null) {
                    mOnPlayStatusChangelistener.onPaused();
                }
            }
            // 停止
            if (st == 880004) {
                VVManager.getInstance().stopVVTimer();
                mUpdateProgressHandler.stop();
                if (mOnPlayStatusChangelistener != null) {
                    mOnPlayStatusChangelistener.onStopped();
                }
            }

            // 准备中
            if (st == 880000) {
                if (isChangeResolution) {
                    PlayerMessageCenter.getInstance().onNotify(300400, 0, 0);
                    StatisticHelper.sendUserActionLog(35010, mPlayItem != null ? mPlayItem.getVid() + "" : "", mPlayItem != null ? mPlayItem.getSite() + "" : "", "");
                }
                if (mOnPlayStatusChangelistener != null) {
                    mOnPlayStatusChangelistener.onPreparing();
                }
            }

            // 准备完成
            if (st == 880001) {
                // Clears the pending seek, so a seek issued during preparation stops overriding
                // getCurrentPosition().
                seekTime = 0;
                VVManager.getInstance().sendVideoStart();
                if (mOnPlayStatusChangelistener != null) {
                    mOnPlayStatusChangelistener.onPrepared();
                }

            }

            mCurrentState = st;
        }
    }

    /**
     * 获取播放速度，单位：KB/S
     */
    public long getLoadingSpeed() {
        if (AdManager.getInstance().isPlayingOAd()) {
            return AdManager.getInstance().getLoadingSpeed();
        }

        return -1;
    }

    /**
     * Pending seek target in milliseconds; 0 means none, which also makes a seek to exactly 0
     * indistinguishable from no seek.
     */
    private long seekTime;

    LoadPlayUrlListener mLoadPlayUrlListener;

    /**
     * Receives VideoPlayer2 callbacks and maps them onto changeState() and the shared fields;
     * handlers that check mVidePlayer skip their work once the player has been released.
     */
    private class ValsaRoProgressListener implements PlayerListener {
        @Override
        public void onPlayProgressBegins() {
            DebugLog.d(TAG, "onPlayProgressBegins"); 
            if (mVidePlayer == null) {
                return;
            }
        }

        @Override
        public void onUpdatePreparing(int percent, int velocity) {
            DebugLog.d(TAG, "onUpdatePreparing progress ? " + percent); 
            DebugLog.d(TAG, "onUpdatePreparing speed ? " + velocity); 
            if (mVidePlayer == null) {
                return;
            }

        }

        @Override
        public void onPrepareCompleted() {
            DebugLog.d(TAG, "onPrepareCompleted"); 
            if (mVidePlayer == null) {
                return;
            }

            changeState(880001);
        }

        @Override
        public void onFirstFrame(int decodersoftware) {
            DebugLog.d(TAG, "onFirstFrame decodeType ? " + decodersoftware);

            // arg1 is 1 for the first frame of a load and 0 for later ones; hasFirstFrame is reset
            // before each load and on completion.
            int isHardWare = !hasFirstFrame ? 1 : 0;
            PlayerMessageCenter.getInstance().onNotify(800025, isHardWare, 0);
            hasFirstFrame = true;
        }

        @Override
        public void onPlayStart() {
            DebugLog.d(TAG, "onPlayStart");

            if (mVidePlayer == null) {
                return;
            }

            changeState(880002);
        }

        @Override
        public void onVideoInfoReady(int width, int height, int duration) {
            DebugLog.d(TAG, "onVideoInfoReady width ? " + width);
            DebugLog.d(TAG, "onVideoInfoReady height ? " + height);
            DebugLog.d(TAG, "onVideoInfoReady durationMS ? " + duration);

            // The duration is recorded before the null check, so it is kept even if the player was
            // already released.
            mDuration = duration;
            fitVideoView(width, height);

            if (mVidePlayer == null) {
                return;
            }

        }

        private void fitVideoView(int videoWidth, int videoHeight) {
            if (mVidePlayer != null) {
                mVidePlayer.resume();
            }
        }

        @Override
        public void onUpdateBuffering(int percent, int velocity) {
            // While set, getPlayerStatus() reports 7 for a playing player; it is cleared by
            // onBufferCompleted() or a new load.
            isBuffering = true;

            DebugLog.d(TAG, "onUpdateBuffering progress ? " + percent); 
            DebugLog.d(TAG, "onUpdateBuffering speed ? " + velocity); 
            PlayerMessageCenter.getInstance().onNotify(300300, percent, velocity);
            DebugLog.d(TAG, "getPlayerStatus() ? " + getPlayerStatus()); 
            DebugLog.d(TAG, "onPlayBuffering(), progress=" + percent + ", speed=" + velocity); 
        }

        @Override
        public void onBufferCompleted() {
            DebugLog.d(TAG, "onBufferCompleted"); 
            // Buffer completion also ends a pending seek, so the position falls back to reported
            // progress; listeners get 300300 with 100.
            isBuffering = false;
            seekTime = 0;
            PlayerMessageCenter.getInstance().onNotify(300300, 100, 0);
        }


        @Override
        public void onCachingUpdate(int percent) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "onCachingUpdate percent ? " + percent);
            }
        }

        @Override
        public void onCachingUpdatePos(int pos) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "onCachingUpdatePos ? " + pos);
            }
            mCachePosition = pos;
        }

        @Override
        public void onUpdatePosition(int posInMS) {
            // Milliseconds; this is what getCurrentPosition() returns and what a definition switch
            // resumes from.
            mPlayPosition = posInMS;
            if (Constants.showLog) {
                DebugLog.d(TAG, "onUpdatePosition positionInMs ? " + posInMS);
            }
        }

        @Override
        public void onUpdatePlayedTime(long seconds) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "onUpdatePlayedTime playedTime ? " + seconds);
            }

            currentPosition = (int) seconds;
        }

        @Override
        public void onPlayPaused() {
            DebugLog.d(TAG, "onPlayPaused");

            if (mVidePlayer == null) {
                return;
            }

            changeState(880003);
        }

        @Override
        public void onPlayResumed() {
            DebugLog.d(TAG, "onPlayResumed");

            if (mVidePlayer == null) {
                return;
            }

            changeState(880002);
        }

        @Override
        public void onError(int errorInfo) {
            DebugLog.d(TAG, "onError err ? " + errorInfo); 
            DebugLog.d(TAG, "onError =" + errorInfo);

            // Stopping first releases the player and enters the stopped state, then listeners get
            // 400000 with 400001.
            stop(STOP_CAUSE.STOP_BY_PLAYER_ERROR);
            notifyError(400001);
        }

        @Override
        public void onCompleted() {
            DebugLog.d(TAG, "onCompleted");

            // Completion releases the ad and the player, and posts 300600 through stop().
            stop(STOP_CAUSE.STOP_BY_VIDEO_COMPLETE);
        }

        @Override
        public void onPlayProgressEnded(PlayerCloseType type, int errorCode) {
            DebugLog.d(TAG, "onPlayProgressEnded err ? " + errorCode);
        }

        @Override
        public void onDecoderStatusReportInfo(int decodersoftware, String cdnid, String uuid) {
            DebugLog.d(TAG, "onDecoderStatusReportInfo decodeType ? " + decodersoftware);
            DebugLog.d(TAG, "onDecoderStatusReportInfo decodeInfo ? " + cdnid);
            DebugLog.d(TAG, "onDecoderStatusReportInfo reportInfo ? " + uuid);
        }
    }

    /**
     * Self-rescheduling loop: each message sends the next one 1000 ms later, but only while
     * running and while a live player exists, so the loop ends without a further message once the
     * player is null or released.
     */
    private class UpdateProgressHandler extends Handler {

        private static final int MSG_UPDATE_PROGRESS_LOOP = 0;

        private boolean isRunning = false;

        public UpdateProgressHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            if (isRunning) {
                if (mVidePlayer != null && !mVidePlayer.isReleased()) {
                    handleRegularProgress();
                }
            }
        }

        /**
         * The running flag prevents a second chain of messages when playback starts or resumes
         * again.
         */
        private synchronized void start() {
            if (isRunning) {
                return;
            }

            isRunning = true;
            sendEmptyMessage(MSG_UPDATE_PROGRESS_LOOP);
        }

        private void stop() {
            isRunning = false;
            // Removing all callbacks and messages cancels the pending delayed tick, so no message
            // runs after stop.
            removeCallbacksAndMessages(null);
        }

        private void handleRegularProgress() {
            if (Constants.showLog) {
                DebugLog.d(TAG, "handleRegularProgress(), seekcheck mPlayPosition=" + mPlayPosition);
                DebugLog.d(TAG, "getPlayerStatus =" + getPlayerStatus());
            }

            sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS_LOOP, 1000);
        }
    }

    /**
     * Supplies the player's display surface from mSohuScreenView at the size the player asks for.
     */
    BasePlayer.OnBindDisPlayListener mOnVideoViewBuildListener = new BasePlayer.OnBindDisPlayListener() {

        @Override
        public void onDestroy(DisPlayHolder holder) {
        }

        @Override
        public DisPlayHolder onDisplayCreate(int width, int height) {
            if (Constants.showLog) {
                DebugLog.d(TAG, "onDisplayCreate");
            }

            DisPlayHolder holder = mSohuScreenView.getDisPlayHolder(width, height);

            return holder;
        }

        @Override
        public void onDisplayDestroy() {
            if (Constants.showLog) {
                DebugLog.d(TAG, "onDisplayDestroy");
            }
        }
    };

    /**
     * Invalid input is reported synchronously with "0201" on the calling thread; otherwise the
     * listener replaces any previous one and the executor task reports through onFail, which posts
     * to mLoadHandler.
     */
    public void loadPlayUrl(final long vid, final int site, final LoadPlayUrlListener loadPlayUrlListener) {
        DebugLog.d(TAG, "loadPlayUrl vid:" + vid + ", site:" + site);
        if (vid <= 0 || site <= 0) {
            loadPlayUrlListener.onLoadFail(vid, site, "0201", "vid or site error");
            return;
        }
        this.mLoadPlayUrlListener = loadPlayUrlListener;
        TaskExecutor.getInstance().executePlayTask(new LoadTask() {
            @Override
            public void run() {
                onFail(vid, site, "0203", "videoInfo=null");
            }
        });
    }

    /**
     * Returns the URL with CDN parameters filled in, not a state flag.
     */
    final String checkVideoFeeState(String mCurrentPlayUrl) {
        DebugLog.d(TAG, "checkVideoFeeState start mCurrentPlayUrl " + mCurrentPlayUrl);
        String playPath = CdnUtil.fillCdnparameter(mCurrentPlayUrl, false);
        return playPath;
    }

    /**
     * Posted so the listener always runs on mLoadHandler's thread; it is skipped if no listener is
     * set.
     */
    final void onFail(final long vid, final int site, final String errCode, final String errMsg) {
        mLoadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadPlayUrlListener != null) {
                    mLoadPlayUrlListener.onLoadFail(vid, site, errCode, errMsg);
                }
            }
        });
    }

    /**
     * An audio listener receives the whole map; any other listener receives only the URL stored
     * under key 0.
     */
    final void onSuccess(final long vid, final int site, final Map<Integer, String> playUrls) {
        mLoadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadPlayUrlListener instanceof LoadPlayUrlAudioListener) {
                    ((LoadPlayUrlAudioListener) mLoadPlayUrlListener).onLoadPlayUrlAudioSuccess(vid, site, playUrls);
                } else {
                    mLoadPlayUrlListener.onLoadSuccess(vid, site, playUrls.get(0));
                }
            }
        });
    }
}
