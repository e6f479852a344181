/*
 * Collects playback analytics as one process-wide instance: the player drives its listener hooks
 * and track events, while screens feed it page context, play mode, pause reason and
 * detail/orientation state. onPrepare must come first, since every report needs a tracked video.
 * It stamps the load start, and onPlay stamps a segment start and sends a start event. Pause,
 * stop, completion or error then close the segment with a play-time report and clear the stamps so
 * it goes out once. A prepare that finds the previous load still stamped reports it first. Every
 * event it sends carries the shared page fields from addSourceInfo and goes out through
 * PlayReporter.
 */
package com.heytap.liveplayer.feature.tracker;

import android.app.Activity;
import android.content.Context;

import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.cache.CacheListener;
import com.heytap.browser.player.core.media.DebugUtils2;
import com.heytap.browser.player.core.media.ReportMapper;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.live.app_instance.util.JsonUtils;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.liveplayer.PlayerHolder;
import com.heytap.liveplayer.utils.PlayerStateUtils;
import com.heytap.livecommon.bean.SourcePageInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description 播放埋点工具类
 */
public class PlayTracker implements CacheListener, PlayerListener, PlayerTracker {

    private static final String TAG = "b";

    public static final String SHORT_VIDEO = "shortVideo";
    public static final String SMALL_VIDEO = "smallVideo";

    private static final String PORTRAIT = "portrait";
    private static final String LANDSCAPE = "landscape";

    private static final long FULLSCREEN_THRESHOLD_MS = 3 * 1000;   // 大于3s才给记全屏时长

    // 当前视频播放信息
    private LiveListInfo mVideoInfo;
    private String mUrl;
    private String mDatasource;

    //oppo直播间更新埋点所需字段
    private boolean mIsOppoLiveRoom = false;

    // 播放模式
    private PlayMode mPlayMode = PlayMode.CLICK_TO_PLAY;

    // 暂停原因
    private PauseReason mPauseReason = PauseReason.UNKNOWN;

    // 上下文信息
    private String mPageID; // 页面id
    private String mSpageId; // 子页面
    private String mSpageDetail; // 列表 自定义dimings
    private String mModuleId; // 模块ID
    private int mPosition; // 详情页：-1, 其他：>=0

    private WeakReference<Activity> mActivityRef; // 当前Activity
    /**
     * Changed only by setCurrentActivity, together with mIsLandscape; while it is true, reports
     * send position -1 instead of the list index.
     */
    private boolean mIsDetailActive; // 是否是视频详情页(全屏&竖屏)
    private boolean mIsLandscape; // 当前是否是横屏
    private long mFullScreenTime; // 此次全屏时长
    /**
     * 0 means no landscape span is running; a positive value means fullscreen time is still
     * accumulating from that instant.
     */
    private long mFullScreenStartTime; // 最近一次全屏模式开始时间戳

    /**
     * Set by onComplete so that the next onPlay, a replay, counts from position 0 instead of the
     * player's current position.
     */
    private boolean mIsCompleted; // 是否播放完成

    /**
     * Both positions come from getCurrentPosition, or from the duration on completion, and bound
     * the span that getDataUsage scales by.
     */
    private long mStartPos; // 单次播放起始位置
    private long mEndPos; // 单次播放结束位置
    private long mDuration; // 视频播放总时长，单位ms
    /**
     * 0 means no segment is open; onStop, onComplete and onError report play time only while it is
     * set, and onPause sends 0 as the play time when it is not.
     */
    private long mPlayStartTime; // 此次播放开始时间戳
    private long mPlayTime; // 播放时长，单位ms
    private long mPlayBeginTime; // 播放start 到最终时长
    private long mPlayElapsedTime; // 播放start 到上报时的时长，单位ms
    /**
     * Cleared by resetStartTime once a segment report runs; onPrepare treats a non-zero value as a
     * load that was never closed.
     */
    private long mPrepareStartTime;// 准备加载开始时间
    private long mLoadingTime;// 视频缓冲时间
    private boolean mIsPaused;    // 是否处于暂停状态

    /**
     * volatile makes the double-checked locking in get publish a fully built instance to other
     * threads.
     */
    private static volatile PlayTracker instance;

    public static PlayTracker get() {
        if (instance == null) {
            synchronized (PlayTracker.class) {
                if (instance == null) {
                    instance = new PlayTracker();
                }
            }
        }
        return instance;
    }

    private PlayTracker() {
    }

    /**
     * Page context copied into every report by addSourceInfo and getSourcePageInfo; later calls
     * overwrite it for all following events.
     */
    public void setPlaySource(String pageID,String spageID,String attr,String mid) {
        mPageID = pageID;
        mSpageId = spageID;
        mSpageDetail = attr;
        mModuleId = mid;
    }

    public void setPlayablePosition(int position) {
        mPosition = position;
    }

    public void setPlayMode(PlayMode mode) {
        mPlayMode = mode;
    }
    /**
     * This live-room flag drops orientation, position and data fields from start and play-time
     * reports. reportPlayTime clears it, so it must be set again for each video.
     */
    public void setIsOPPOLiveRoom(boolean isOPPOLiveRoom){mIsOppoLiveRoom = isOPPOLiveRoom;}

    public PlayMode getPlayMode() {
        return mPlayMode;
    }

    /**
     * Only AUTO_NEXT counts; AUTO_SWIPE and VANGUARD_FIRST return false.
     */
    public boolean isAutoPlayMode() {
        return mPlayMode == PlayMode.AUTO_NEXT;
    }

    /**
     * Consumed by the next onPause and then reset to UNKNOWN, so it must be set right before the
     * pause it explains.
     */
    public void setPauseReason(PauseReason reason) {
        mPauseReason = reason;
    }

    /**
     * Screens call this on each change. The detail/orientation pair drives fullscreen timing and
     * play mode. Example: entering detail in landscape while playing starts the fullscreen timer,
     * and leaving it while still playing adds the elapsed span to mFullScreenTime.
     */
    public void setCurrentActivity(Activity activity, boolean isDetailOrLiveLiving, boolean isLandscape) {
        // A weak reference lets the activity be collected; getContext falls back to the
        // application context once it is gone.
        if (!isSameActivity(activity)) {
            mActivityRef = new WeakReference<>(activity);
        }

        // Nothing else happens unless the detail flag or orientation differs from the stored pair,
        // so repeated calls don't restart the fullscreen timer.
        if (mIsDetailActive == isDetailOrLiveLiving && mIsLandscape == isLandscape) {
            return;
        }
        LogFacade.i(TAG, "setCurrentActivity isdo:%b, islo:%b, dn:%b, ln:%b", mIsDetailActive, mIsLandscape, isDetailOrLiveLiving, isLandscape);

        if (!mIsDetailActive && isDetailOrLiveLiving) {
            // 从信息流进入详情页
            mIsDetailActive = true;
            mIsLandscape = isLandscape;
            // Timing changes only while the shared player is playing: landscape entry starts the
            // fullscreen timer, and portrait entry marks the play as CONTINUE.
            if (PlayerStateUtils.isPlaying(PlayerHolder.get())) {
                if (isLandscape) {
                    jumpToFullscreen();
                } else {
                    jumpToDetail();
                }
            }
        } else if (mIsDetailActive && !isDetailOrLiveLiving) {
            // 从详情页返回信息流
            mIsDetailActive = false;
            if (PlayerStateUtils.isPlaying(PlayerHolder.get())) {
                // The stored orientation is read before it is overwritten, so leaving a landscape
                // detail page closes its fullscreen span.
                if (mIsLandscape) {
                    // 视频处于全屏播放
                    exitFullscreen();
                } else {
                    jumpBack();
                }
                mIsLandscape = isLandscape;
            }
        } else if (mIsDetailActive && isDetailOrLiveLiving) {
            // 详情状态下横竖屏切换
            mIsLandscape = isLandscape;
            detailScreenStateChange(isLandscape); // 记录全屏时长
        }
    }

    private boolean isSameActivity(Activity activity) {
        return getContext() != null && getContext().equals(activity);
    }

    private void jumpToDetail() {
        // 进入详情页后继续播放
        LogFacade.i(TAG, "jumpToDetail");
        setPlayMode(PlayMode.CONTINUE);
    }

    private void jumpBack() {
        // 详情页返回列表
        LogFacade.i(TAG, "jumpBack");
    }

    /**
     * Example: landscape at 10,000 ms stamps the start, and portrait at 14,500 ms adds 4,500 to
     * mFullScreenTime and clears the stamp, so a second portrait call adds nothing.
     */
    private void detailScreenStateChange(boolean isLandscape) {
        // 详情页竖横屏切换
        LogFacade.i(TAG, "detailScreenStateChange land:%b", isLandscape);
        long curTime = System.currentTimeMillis();
        if (isLandscape) {
            mFullScreenStartTime = curTime;
        } else if (mFullScreenStartTime > 0) {
            mFullScreenTime += curTime - mFullScreenStartTime;
            mFullScreenStartTime = 0; // 回到竖屏，重置横屏开始时间
        }
    }

    private void jumpToFullscreen() {
        // 列表页快速进入播放器，自动全屏播放
        LogFacade.d(TAG, "jumpToFullscreen");
        mFullScreenStartTime = System.currentTimeMillis();
    }

    private void exitFullscreen() {
        // 退出全屏
        LogFacade.d(TAG, "exitFullscreen");
        // Without a running landscape span no time is added.
        if (mFullScreenStartTime > 0) {
            mFullScreenTime += System.currentTimeMillis() - mFullScreenStartTime;
        }
        mFullScreenStartTime = 0;
    }

    @Override
    public void onPrepare(Playable playable, String url) {
        // A prepare stamp still set here means the previous video's load was never closed. It is
        // reported with play time 0, loading time equal to the whole span since its prepare, and
        // playerStart 0, and then cleared.
        if (mVideoInfo != null && mPrepareStartTime > 0) {
            mLoadingTime = System.currentTimeMillis() - mPrepareStartTime;
            mPlayTime = 0;
            reportPlayTime(false, false);
            resetStartTime();
        }
        // Only LiveListInfo is tracked. Any other playable clears mVideoInfo, so checkStatus fails
        // and later callbacks send nothing until a tracked video is prepared.
        if (playable instanceof LiveListInfo) {
            LogFacade.i(TAG, "onPrepare pageID:%s, videoID:%s, context:%s",
                    mPageID, DebugUtils2.getId(playable), DebugUtils2.hexHash(getContext()));
            // Per-video counters start fresh so that the first onPlay of this video is treated as
            // a first start.
            mIsPaused = false;
            mDuration = 0;
            mPlayBeginTime = 0;
            mVideoInfo = (LiveListInfo) playable;
            mUrl = url;
            mPlayTime = 0;
            mFullScreenTime = 0;
            mPlayStartTime = 0;
            mPrepareStartTime = System.currentTimeMillis();
        } else {
            mVideoInfo = null;
            mUrl = null;
        }
    }

    @Override
    public void onRenderStart() {

    }

    @Override
    public void onPositionUpdate(long position) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingUpdate(long percent) {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onPlay() {
        // Requires a tracked video from onPrepare and a context; otherwise the start is neither
        // timed nor reported.
        if (!checkStatus()) {
            return;
        }
        LogFacade.i(TAG, "onPlay pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), DebugUtils2.hexHash(getContext()));

        if (mIsCompleted) {
            mIsCompleted = false;
            mStartPos = 0;
        } else {
            mStartPos = PlayerHolder.get().getCurrentPosition();
        }

        mPlayStartTime = System.currentTimeMillis();
        // mIsPaused tells a resume from a first start. A resume is CONTINUE, unless the player's
        // current playable is muted, in which case it is VANGUARD_FIRST.
        if (mIsPaused) {
            // 暂停后重新开播，设置为继续播放
            mPlayMode = PlayMode.CONTINUE;
            if(checkCurrentPlayVideoInfoIsMute()){
                mPlayMode = PlayMode.VANGUARD_FIRST;
            }
            mIsPaused = false;
        } else {
            // 首次播放
            mDuration = PlayerHolder.get().getDuration();
            mPlayBeginTime = System.currentTimeMillis();
            if (mPrepareStartTime > 0) {
                mLoadingTime = mPlayStartTime - mPrepareStartTime;
            }
        }
        Map<String, String> map = getCommonParam();
        // Live-room start events leave out the screen status.
        if(!mIsOppoLiveRoom) {
            map.put("screenStatus", PORTRAIT);
        }
        PlayReporter.reportStartPlay(getContext(), getSourcePageInfo(), map);
    }

    /**
     * A new object on each call, built from the fields set by setPlaySource and
     * setPlayablePosition; its other arguments are fixed.
     */
    private SourcePageInfo getSourcePageInfo() {
        return new SourcePageInfo(mPageID, mSpageId, mSpageDetail, 0, "", mPosition, 0, mModuleId);
    }

    @Override
    public void onPause() {
        if (!checkStatus()) {
            return;
        }
        LogFacade.i(TAG, "onPause pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), DebugUtils2.hexHash(getContext()));

        mIsPaused = true;

        // End position and play time come from the same instant. With no segment open the play
        // time is 0 rather than a span counted from the epoch.
        long current = System.currentTimeMillis();
        mEndPos = getCurrentPosition();
        mPlayTime = mPlayStartTime > 0 ? current - mPlayStartTime : 0;
        if (mFullScreenStartTime > 0) {
            mFullScreenTime = current - mFullScreenStartTime;
        }

        Map<String, String> map = getCommonParam();
        // resumePos is the raw player position, while mEndPos holds the 1,000 ms compensation from
        // getCurrentPosition.
        map.put("resumePos", String.valueOf(PlayerHolder.get().getCurrentPosition()));
        map.put("resumeReason", mPauseReason.getValue());

        PlayReporter.reportPausePlay(getContext(), getSourcePageInfo(), map);

        mPauseReason = PauseReason.UNKNOWN;     // 复原原因

        // Closes the segment with playerStart 1 and playResult 0; resetStartTime then makes a
        // following onStop skip its own report.
        reportPlayTime(false, true);
        resetStartTime();
    }

    @Override
    public void onStop() {
        // 主动或被动停止
        LogFacade.i(TAG, "onStop pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), DebugUtils2.hexHash(getContext()));

        long endTime = System.currentTimeMillis();
        mEndPos = getCurrentPosition();
        // A stop after a pause or completion finds mPlayStartTime cleared and sends nothing, so
        // the segment isn't reported twice.
        if (mPlayStartTime > 0) {
            mPlayTime = endTime - mPlayStartTime;
            if (mFullScreenStartTime > 0) {
                mFullScreenTime = endTime - mFullScreenStartTime;
            }

            reportPlayTime(false, true);
            resetStartTime();
        }
    }

    @Override
    public void onComplete() {
        LogFacade.i(TAG, "onComplete pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), DebugUtils2.hexHash(getContext()));
        mIsCompleted = true;
        // The end is the duration captured at first play, not the player position, and the segment
        // is reported as a success with playResult 1.
        mEndPos = mDuration;

        long endTime = System.currentTimeMillis();
        if (mPlayStartTime > 0) {
            mPlayTime = endTime - mPlayStartTime;
            if (mFullScreenStartTime > 0) {
                mFullScreenTime = endTime - mFullScreenStartTime;
            }

            reportPlayTime(true, true);
            resetStartTime();
        }
    }

    /**
     * Clearing these makes each segment, and its loading time, reported once; after a pause, later
     * segments send play time alone.
     */
    private void resetStartTime() {
        mPlayStartTime = 0;
        mPrepareStartTime = 0;
        mLoadingTime = 0;
    }

    /**
     * isSuccess becomes playResult and isStarted becomes playerStart; only onPrepare's
     * abandoned-load report passes isStarted false.
     */
    private void reportPlayTime(boolean isSuccess, boolean isStarted) {
        if (!checkStatus()) {
            return;
        }
        LogFacade.i(TAG, "reportPlayTime pageID:%s, videoID:%s, playTime:%s, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), String.valueOf(mPlayTime), DebugUtils2.hexHash(getContext()));

        // Time since the first start of this video; getDataUsage uses it only when the duration is
        // unknown.
        mPlayElapsedTime = System.currentTimeMillis() - mPlayBeginTime;
        Map<String, String> map = getCommonParam();
        // Loading time is folded into playTime: 800 ms of loading plus 12,000 ms of playing sends
        // "12800".
        map.put("playTime", String.valueOf(mPlayTime + mLoadingTime));
        if (mLoadingTime > 0) {
            map.put("loadingTime", String.valueOf(mLoadingTime));
        }
        if(!mIsOppoLiveRoom) {
            map.put("startPos", String.valueOf(mStartPos));
            map.put("endPos", String.valueOf(mEndPos));
            map.put("clientTotalTime", String.valueOf(mDuration));
            map.put("playResult", isSuccess ? "1" : "0");
            map.put("screenStatus", mIsLandscape ? LANDSCAPE : PORTRAIT);
            // Locale.CHINA keeps a dot as the decimal separator on every device locale, so 3.14159
            // is sent as "3.14".
            map.put("dataUsage", String.format(Locale.CHINA, "%.2f", getDataUsage()));
        }
        // Fullscreen counts only from 3,000 ms: 2,999 sends "0" and 3,000 sends "1".
        map.put("fullScreen", mFullScreenTime >= FULLSCREEN_THRESHOLD_MS ? "1" : "0");
        map.put("playerStart", isStarted ? "1" : "0");

        // The live-room flag lasts for one play-time report and fullscreen time for one segment;
        // both are cleared here.
        mIsOppoLiveRoom = false;
        PlayReporter.reportPlayTime(getContext(), getSourcePageInfo(), map);

        mFullScreenTime = 0; // 重置全屏时长
    }

    /**
     * Scales the video size by the played fraction of the duration and divides by 1024*1024.
     * Example: size 20,971,520, start 0, end 30,000 and duration 60,000 give
     * 20,971,520*30,000/(60,000*1,048,576) = 10.0. A non-positive duration and elapsed time give
     * 0.
     */
    private float getDataUsage() {
        long duration = mDuration > 0 ? mDuration : mPlayElapsedTime; // duration为0时使用播放时长
        if (duration <= 0) {
            return 0.f;
        }
        return (float) (mVideoInfo.getReplayVideoSize() * (mEndPos - mStartPos)) / (duration * 1024 * 1024);
    }

    @Override
    public void onError(int type, String message, Object data) {
        LogFacade.i(TAG, "onError pageID:%s, videoID:%s, startPlayTime:%d, context:%s",
                mPageID, DebugUtils2.getId(mVideoInfo), mPlayStartTime, DebugUtils2.hexHash(getContext()));

        // data is cast to Exception, so callers must pass an Exception or null here.
        Map<String, String> map = ReportMapper.exceptionToMap(type, (Exception) data);
        map.put("errorPos", String.valueOf(PlayerHolder.get().getCurrentPosition()));
        // Only these listed type codes add dashError "1"; any other type leaves the field out.
        if (21000 == type
                || 20000 == type
                || 201000 == type
                || 301000 == type
                || 202000 == type
                || 302000 == type) {
            map.put("dashError", "1");
        }
        // reportError needs a tracked video and a non-empty map, so errors before any tracked
        // prepare are dropped.
        reportError(map);

        // An open segment is closed as on a pause, with playResult 0 and playerStart 1.
        if (mPlayStartTime > 0) {
            long current = System.currentTimeMillis();
            mPlayTime = current - mPlayStartTime;
            mEndPos = getCurrentPosition();
            if (mFullScreenStartTime > 0) {
                mFullScreenTime = current - mFullScreenStartTime;
            }

            reportPlayTime(false, true);
            resetStartTime();

            LiveListInfo videoInfo = mVideoInfo;
        }
    }

    @Override
    public void track(int event, Map<String, String> params) {
        // Events other than 1, SPEED and SEEK are ignored.
        switch (event) {
            case 1: // 播放结果
                reportPlayResult(params);
                break;
            case TrackEvents.SPEED:
                reportSpeed(params);
                break;
            case TrackEvents.SEEK:
                reportSeek(params);
                break;
        }
    }

    private boolean checkStatus() {
        return mVideoInfo != null && getContext() != null;
    }

    /**
     * This form also rejects null or empty parameters; reportSeek and reportSpeed use only the
     * plain check.
     */
    private boolean checkStatus(Map<String, String> params) {
        return checkStatus() && params != null && !params.isEmpty();
    }

    private void reportSeek(Map<String, String> seekParam) {
        if (!checkStatus()) {
            return;
        }
        // The caller's map is filled in place and sent, so any of its keys named like the common
        // fields are overwritten.
        Map<String, String> map = addCommonParam(seekParam);
        PlayReporter.report(getContext(), "20185154", "10053", getSourcePageInfo(), map);
    }

    /**
     * The common fields are written into the caller's map, and no event is fired here.
     */
    private void reportSpeed(Map<String, String> speedParam) {
        if (!checkStatus()) {
            return;
        }
        // 只补充公共参数，不上报播放倍速
        addCommonParam(speedParam);
    }

    private void reportPlayResult(Map<String, String> resultParams) {
        if (!checkStatus(resultParams)) {
            return;
        }
        Map<String, String> map = addCommonParam(resultParams);
        PlayReporter.reportPlayResult(getContext(), getSourcePageInfo(), map);
    }

    private void reportError(Map<String, String> errorParams) {
        if (!checkStatus(errorParams)) {
            return;
        }
        Map<String, String> map = addCommonParam(errorParams);
        PlayReporter.reportPlayError(getContext(), getSourcePageInfo(), map);
    }

    private Map<String, String> getCommonParam() {
        return addCommonParam(null);
    }

    /**
     * A null map gets a fresh HashMap; otherwise the given map itself is changed and returned.
     */
    private Map<String, String> addCommonParam(Map<String, String> params) {
        return addSourceInfo(params != null ? params : new HashMap<String, String>());
    }

    private Map<String, String> addSourceInfo(Map<String, String> params) {
        // On the detail page position is always "-1"; elsewhere it is the index from
        // setPlayablePosition.
        params.put("position", mIsDetailActive ? "-1" : String.valueOf(mPosition));
        params.put("playMode", mPlayMode.getValue());
        params.put("pageID", mPageID);
        params.put("spageID", mSpageId);
        params.put("spageDetail", mSpageDetail);

        return params;
    }

    /**
     * Prefers the held activity and falls back to the application context when none was set or it
     * was collected.
     */
    private Context getContext() {
        return mActivityRef == null ? AppContextHolder.getInstance().getAppContext()
                : (mActivityRef.get() == null ? AppContextHolder.getInstance().getAppContext() : mActivityRef.get());
    }

    @Override
    public void onCacheStart(Playable playable) {
    }

    @Override
    public void onCacheFinish(Playable playable, long start, long end, long current, long total) {
        if (playable instanceof LiveListInfo && current > 0) {
            LiveListInfo videoinfo = (LiveListInfo) playable;
            Map<String, String> map = JsonUtils.toMap(videoinfo.getTrackParam(), new HashMap<>());
            map.put("preloadSize", String.valueOf(current));
            map.put("position", String.valueOf(mPosition));
            map.put("pageID", mPageID);
            map.put("spageID", mSpageId);
        }
    }

    @Override
    public void onCacheError(Playable playable, int type, String desc, Object data) {
        if (playable instanceof LiveListInfo) {
            LiveListInfo videoinfo = (LiveListInfo) playable;
            Map<String, String> map = JsonUtils.toMap(videoinfo.getTrackParam(), new HashMap<>());
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onVideoSizeChange(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    /**
     * Adds 1,000 ms to a positive position and clamps the result to the duration. Example: 59,500
     * of 60,000 becomes 60,500 and is clamped to 60,000, while a position of 0 stays 0.
     */
    private long getCurrentPosition() {
        long current = PlayerHolder.get().getCurrentPosition();
        long duration = PlayerHolder.get().getDuration();

        if (current > 0) {
            long delay = 1000; // 位置补偿1000ms
            current += delay;
        }

        return current > duration? duration : current;
    }

    /**
     * 检查当前的音量是否是静音
     */
    private boolean checkCurrentPlayerIsMute(){
        //如果当前播放器的音频为0，则表示静音
        return PlayerHolder.get().getVolume() <= 0.0f;
    }

    /**
     * 检查当前播放的视频是否是静音视频
     */
    private boolean checkCurrentPlayVideoInfoIsMute(){
        // Reads the player's current playable rather than mVideoInfo; anything that is not a
        // LiveListInfo counts as not muted.
        if(PlayerHolder.get().getPlayable() != null && PlayerHolder.get().getPlayable() instanceof LiveListInfo){
            return ((LiveListInfo)PlayerHolder.get().getPlayable()).isMute();
        }
        return false;
    }
}
