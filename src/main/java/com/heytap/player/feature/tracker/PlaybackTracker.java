/*
 * Keeps one singleton's view of the current video's playback and turns player, cache and event
 * callbacks into statistics reports and play records. onPrepare binds the video and starts the
 * loading clock, and onPlay opens a play segment. onPause, onStop, onComplete and the error event
 * close that segment through reportPlayTime and then clear the timers, so each segment is reported
 * once. Page state set from outside (source page ids, list position, play mode, pause reason,
 * detail and fullscreen flags) is shared by every report through buildParams. Reports are skipped
 * unless a video is bound and a context is available.
 */
package com.heytap.player.feature.tracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.EventReporter;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.cache.CacheListener;
import com.heytap.browser.player.core.util.SafeStrings;
import com.heytap.mid_kit.common.operator.FeedsVideoInterestParser;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.player.PlayerHolder;
import com.heytap.player.util.PlayerUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SourcePageInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 捕获播放器内部状态变化，并向服务端发送播放相关各项状态
 */
public class PlaybackTracker implements CacheListener,
        PlayerListener, EventReporter {
    private static final String TAG = "b";
    public static final String SHORT_VIDEO_TYPE = "shortVideo";
    public static final String SMALL_VIDEO_TYPE = "smallVideo";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PlaybackTracker sInstance;
    /**
     * Held weakly so the tracker does not keep an activity alive; once it is cleared, getContext
     * returns null and checkStatus blocks reports.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Start and end player positions in ms of the current segment; their difference drives
     * calculateDataUsage.
     */
    private long mStartPosition;
    private long mEndPosition;
    /**
     * Wall-clock values in ms. mPlayTime is the closed segment's length and mLoadingTime the time
     * from prepare to first play. mPrepareTime and mPlayStartTime are the timestamps these are
     * measured from, with 0 meaning not running.
     */
    private long mPlayTime;
    private long mPrepareTime;
    private long mLoadingTime;
    /**
     * Video duration read from the player on first play; 0 until then.
     */
    private long mDuration;
    private long mPlayStartTime;
    /**
     * Fullscreen time accumulated for the current segment, next to the timestamp at which
     * fullscreen began, which is 0 when not in fullscreen.
     */
    private long mFullScreenTime;
    private long mFullScreenStartTime;

    /**
     * Bound in onPrepare and null for non-feed playables; checkStatus requires it because
     * fillTrackParams dereferences it.
     */
    private FeedsVideoInterestInfo mVideoInfo;
    private String mUrl;
    private boolean mIsLandscape;

    private String mPageID;
    private String mFromPageId;
    private String mSourcePageId;
    private String mSourceDetail;
    private boolean mInDetail;
    /**
     * List position of the video, reported as -1 while mInDetail is set.
     */
    private int mPosition;
    private PlayMode mPlayMode = PlayMode.CLICK_TO_PLAY;

    /**
     * Consumed by the next onPause report and then reset to UNKNOWN.
     */
    private PauseReason mPauseReason = PauseReason.UNKNOWN;

    private boolean mPaused; // indicate the pause state

    /**
     * 全屏播放达到3秒时，认为是全屏播放。
     */
    private static final long FULLSCREEN_MIN_MS = 3 * 1000;

    private PlaybackTracker() {
    }

    /**
     * Lazily creates the single instance under a class lock, checking again inside the lock so two
     * threads cannot both construct one.
     */
    public static PlaybackTracker getInstance() {
        if (sInstance == null) {
            synchronized (PlaybackTracker.class) {
                if (sInstance == null) {
                    sInstance = new PlaybackTracker();
                }
            }
        }

        return sInstance;
    }

    public void setSourceInfo(String fromPageId, String pageID, String sourcePageId, String sourceDetail) {
        mFromPageId = fromPageId;
        mPageID = pageID;
        mSourcePageId = sourcePageId;
        mSourceDetail = sourceDetail;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setPlayMode(PlayMode mode) {
        mPlayMode = mode;
    }

    public void setPauseReason(PauseReason pauseReason) {
        mPauseReason = pauseReason;
    }

    /**
     * 设置当前Activity。
     * @param activity 当前Activity
     * @param detailScreen 是否为详情页
     * @param full 是否为全屏
     */
    public void setCurrentActivity(Activity activity, boolean detailScreen, boolean full) {
        // The activity reference is refreshed even when the flags are unchanged. isCurrentActivity
        // compares against getContext, which falls back to the app context when no reference
        // exists, so the first call stores one.
        if (!isCurrentActivity(activity)) {
            mActivityRef = new WeakReference<>(activity);
        }

        // Nothing to do when neither the detail flag nor the fullscreen flag changes.
        if (mInDetail == detailScreen && mIsLandscape == full) {
            return;
        }

        CommonLog.i(TAG, "setCurrentActivity isdo:%b, islo:%b, dn:%b, ln:%b",
                mInDetail, mIsLandscape, detailScreen, full);

        // Feed to detail: the flags are updated first, but fullscreen timing or the CONTINUE play
        // mode starts only when something is playing.
        if (!mInDetail && detailScreen) {
            mInDetail = true;
            mIsLandscape = full;
            if (!PlayerUtils.isPlaying(PlayerHolder.getPlayer())) {
                return;
            }

            if (full) {
                jumpToFullscreen();
            } else {
                jumpToDetail();
            }
        } else if (mInDetail && !detailScreen) {
            mInDetail = false;
            if (!PlayerUtils.isPlaying(PlayerHolder.getPlayer())) {
                return;
            }

            if (mIsLandscape) {
                exitFullscreen();
            } else {
                jumpBack();
            }

            mIsLandscape = full;
        } else if (mInDetail && detailScreen) {
            mIsLandscape = full;
            onDetailScreenStateChange(full);
        }
    }

    /**
     * Compares with whatever getContext returns, which is the app context when no activity has
     * been set.
     */
    private boolean isCurrentActivity(Activity activity) {
        return getContext() != null && getContext().equals(activity);
    }

    /**
     * 从Feed页进入详情页<br />
     */
    private void jumpToDetail() {
        CommonLog.i(TAG, "jumpToDetail");
        setPlayMode(PlayMode.CONTINUE);
    }

    /**
     * 从详情页回到Feed页
     */
    private void jumpBack() {
        CommonLog.i(TAG, "jumpBack");
    }

    /**
     * 当详情页的视频发生全屏或者非全屏切换时
     *
     * @param full true/full screen false/portrait
     */
    private void onDetailScreenStateChange(boolean full) {
        CommonLog.i(TAG, "detailScreenStateChange land:%b", full);
        long currentTime = System.currentTimeMillis();
        if (full) {
            mFullScreenStartTime = currentTime;
        } else if (mFullScreenStartTime > 0) {
            mFullScreenTime += (currentTime - mFullScreenStartTime);
            mFullScreenStartTime = 0;
        }
    }

    /**
     * 进入全屏
     */
    private void jumpToFullscreen() {
        CommonLog.d(TAG, "jumpToFullscreen");
        mFullScreenStartTime = System.currentTimeMillis();
    }

    /**
     * 退出全屏
     */
    private void exitFullscreen() {
        CommonLog.d(TAG, "exitFullscreen");
        // Guarded so that a stretch which never started adds nothing; the start is cleared either
        // way.
        if (mFullScreenStartTime > 0) {
            mFullScreenTime += System.currentTimeMillis() - mFullScreenStartTime;
        }
        mFullScreenStartTime = 0;
    }

    @Override
    public void onPrepare(Playable playable, String realUrl) {
        // A previous video whose timers were not cleared by a pause, stop, completion or error
        // report is reported now. It goes out with zero play time, its prepare-to-now time as
        // loading time, and playerStart 0.
        if (mVideoInfo != null && mPrepareTime > 0) {
            mLoadingTime = System.currentTimeMillis() - mPrepareTime;
            mPlayTime = 0;
            reportPlayTime(false, false);
            resetPlayTimers();
        }
        // Non-feed playables unbind the video, which makes checkStatus fail and silences later
        // reports until the next feed video is prepared.
        if (playable instanceof FeedsVideoInterestInfo) {
            CommonLog.i(TAG, "onPrepare pageID:%s, videoID:%s, context:%s",
                    mPageID, SafeStrings.toSafeId(playable),
                    SafeStrings.toSafeString(getContext()));
            // Resetting mPaused makes the next onPlay count as a first play.
            mPaused = false;
            mDuration = 0;
            mVideoInfo = (FeedsVideoInterestInfo) playable;
            mUrl = realUrl;
            mPlayTime = 0;
            mFullScreenTime = 0;
            mPlayStartTime = 0;
            mPrepareTime = System.currentTimeMillis();

            PlayerStatReporter.reportPrepare(
                    getContext(), getSourcePageInfo(), buildBaseParams());

            if (CommonBuildConfig.DEBUG) {
                CommonLog.d(TAG, "onPrepare playable title:%s\n trackParam: %s",
                        mVideoInfo.getTitle(), mVideoInfo.getTrackParam());
            }
        } else {
            mVideoInfo = null;
            mUrl = null;
        }
    }

    @Override
    public void onPlay() {
        // Skipped when no feed video is bound or no context is available.
        if (!checkStatus()) {
            return;
        }

        CommonLog.i(TAG, "onPlay pageID:%s, videoID:%s, context:%s",
                mPageID, SafeStrings.toSafeId(mVideoInfo),
                SafeStrings.toSafeString(getContext()));

        boolean firstPlay = false;
        // Each play call opens a segment, recording its start position and wall-clock start for
        // the later play-time report.
        mStartPosition = PlayerHolder.getPlayer().getCurrentPosition();
        mPlayStartTime = System.currentTimeMillis();

        // A play after onPause is a resume and switches the mode to CONTINUE. Otherwise it is the
        // first play, which reads the duration and measures loading time; for example, prepared at
        // 1000 and playing at 1800 gives 800 ms.
        if (mPaused) {
            mPaused = false;
            mPlayMode = PlayMode.CONTINUE;
        } else {
            mDuration = PlayerHolder.getPlayer().getDuration();
            if (mPrepareTime > 0) {
                mLoadingTime = mPlayStartTime - mPrepareTime;
            }
            firstPlay = true;
        }

        Map<String, String> params = buildBaseParams();
        params.put("screenStatus", mIsLandscape ? "landscape" : "portrait");
        // 是否为初次播放
        params.put("isFirstPlay", firstPlay ? "1" : "0");
        PlayerStatReporter.reportPlay(getContext(), getSourcePageInfo(), params);

        // The play record receives the mode just decided, so a resume is recorded as CONTINUE.
        PlayRecorder.getInstance().recordPlayStart(mVideoInfo, mPosition, mSourcePageId,
                mPlayMode.getValue(), mFromPageId);
    }

    /**
     * Builds the page info from the current page ids and list position; the other arguments are
     * fixed.
     */
    private SourcePageInfo getSourcePageInfo() {
        return new SourcePageInfo(
                mPageID, mSourcePageId, mSourceDetail, 0, "", mPosition, 0);
    }

    @Override
    public void onPause() {
        if (!checkStatus()) {
            return;
        }

        CommonLog.i(TAG, "onPause pageID:%s, videoID:%s, context:%s",
                mPageID, SafeStrings.toSafeId(mVideoInfo),
                SafeStrings.toSafeString(getContext()));

        // Marks the pause so that the next onPlay is treated as a resume.
        mPaused = true;

        long currentTime = System.currentTimeMillis();
        mEndPosition = getCurrentPosition();
        // The segment length is 0 if no play start was recorded, for example on a pause before any
        // onPlay.
        mPlayTime = mPlayStartTime > 0 ? currentTime - mPlayStartTime : 0;
        if (mFullScreenStartTime > 0) {
            mFullScreenTime = currentTime - mFullScreenStartTime;
        }

        Map<String, String> params = buildBaseParams();
        // 播放暂停，播放达到的进度。
        params.put("resumePos", String.valueOf(PlayerHolder.getPlayer().getCurrentPosition()));
        // 暂停原因
        params.put("resumeReason", mPauseReason.getValue());
        // The reason is reset right after reporting so that it applies to one pause only.
        PlayerStatReporter.reportPause(getContext(), getSourcePageInfo(), params);
        mPauseReason = PauseReason.UNKNOWN;

        // Closes the segment. Clearing the timers afterwards sets mPlayStartTime to 0, so a
        // following onStop does not report the same time again.
        reportPlayTime(false, true);

        resetPlayTimers();

        PlayRecorder.getInstance()
                .recordPlayProgress(mVideoInfo, mEndPosition, mDuration, mFromPageId, String.valueOf(PlayerHolder.getPlayer().getVolume()));
    }

    @Override
    public void onStop() {
        CommonLog.i(TAG, "onStop pageID:%s, videoID:%s, context:%s",
                mPageID, SafeStrings.toSafeId(mVideoInfo),
                SafeStrings.toSafeString(getContext()));

        long currentTime = System.currentTimeMillis();
        mEndPosition = getCurrentPosition();

        // Only an open segment is reported; after a pause the timers are already cleared and this
        // is skipped, while the progress record below is still written.
        if (mPlayStartTime > 0) {
            mPlayTime = currentTime - mPlayStartTime;
            if (mFullScreenStartTime > 0) {
                mFullScreenTime = currentTime - mFullScreenStartTime;
            }

            reportPlayTime(false, true);
            resetPlayTimers();
        }

        PlayRecorder.getInstance()
                .recordPlayProgress(mVideoInfo, mEndPosition, mDuration, mFromPageId, String.valueOf(PlayerHolder.getPlayer().getVolume()));
        // 重置
        PlayRecorder.getInstance().reset(null, null);
    }

    @Override
    public void onComplete() {
        CommonLog.i(TAG, "onComplete pageID:%s, videoID:%s, context:%s",
                mPageID, SafeStrings.toSafeId(mVideoInfo),
                SafeStrings.toSafeString(getContext()));

        // On completion the end position is the full duration, so data usage covers the rest of
        // the video.
        mEndPosition = mDuration;
        long currentTime = System.currentTimeMillis();

        if (mPlayStartTime > 0) {
            mPlayTime = currentTime - mPlayStartTime;
            if (mFullScreenStartTime > 0) {
                mFullScreenTime = currentTime - mFullScreenStartTime;
            }

            // Reported with playResult 1, the only call that marks a segment as played to the end.
            reportPlayTime(true, true);
            resetPlayTimers();
        }

        PlayRecorder.getInstance()
                .recordPlayProgress(mVideoInfo, mEndPosition, mDuration, mFromPageId, String.valueOf(PlayerHolder.getPlayer().getVolume()));
        // reset
        PlayRecorder.getInstance().reset(null, null);
    }

    private void resetPlayTimers() {
        // Clears the segment start, prepare and loading timestamps; mPrepareTime at 0 also stops
        // onPrepare from reporting the previous video again.
        mPlayStartTime = mPrepareTime = mLoadingTime = 0;
    }

    /**
     * success becomes playResult and playerStart marks whether play had begun; onPrepare passes
     * false for a video that never started.
     */
    private void reportPlayTime(boolean success, boolean playerStart) {
        if (!checkStatus()) {
            return;
        }

        CommonLog.i(TAG, "reportPlayTime pageID:%s, videoID:%s, playTime:%s, context:%s",
                mPageID, SafeStrings.toSafeId(mVideoInfo), String.valueOf(mPlayTime),
                SafeStrings.toSafeString(getContext()));

        Map<String, String> params = buildBaseParams();
        // playTime adds loading time to watch time, e.g. 800 ms loading plus 5000 ms playing gives
        // 5800. loadingTime itself is sent only when positive.
        params.put("playTime", String.valueOf(mPlayTime + mLoadingTime));
        params.put("clientTotalTime", String.valueOf(mDuration));
        if (mLoadingTime > 0) {
            params.put("loadingTime", String.valueOf(mLoadingTime));
        }
        params.put("startPos", String.valueOf(mStartPosition));
        params.put("endPos", String.valueOf(mEndPosition));
        // Formatted with two decimals under a fixed locale, so the decimal separator does not
        // depend on the device setting.
        params.put("dataUsage", String.format(Locale.CHINA, "%.2f", calculateDataUsage()));
        // Fullscreen counts only when the accumulated time reaches FULLSCREEN_MIN_MS; for example,
        // 2999 ms gives 0.
        params.put("fullScreen",
                mFullScreenTime >= FULLSCREEN_MIN_MS ? "1" : "0");
        // 是否播放完
        params.put("playResult", success ? "1" : "0");
        params.put("playerStart", playerStart ? "1" : "0");
        params.put("screenStatus", mIsLandscape ? "landscape" : "portrait");

        PlayerStatReporter.reportPlayTime(getContext(), getSourcePageInfo(), params);

        // Cleared so the next segment starts its fullscreen total from zero; the early return
        // above leaves it untouched.
        mFullScreenTime = 0;
    }

    private float calculateDataUsage() {
        // A duration of 0 or less, for example before first play, yields 0 rather than dividing by
        // zero.
        if (mDuration <= 0) {
            return 0;
        }

        // Scales the video's byte size by the watched fraction and converts to MiB. For example,
        // 10485760 bytes with 30000 of 60000 ms watched gives 10485760*30000/(60000*1048576) =
        // 5.00.
        return (float) (mVideoInfo.getVideoSizeByte() * (mEndPosition - mStartPosition))
                / (mDuration * 1024 * 1024);
    }

    @Override
    public void onEvent(int event, Map<String, String> data) {
        switch (event) {
            case PlaybackEventCodes.EVENT_STALL_START: {
                reportStallStart(data);
            } break;

            case PlaybackEventCodes.EVENT_STALL_END: {
                reportStallEnd(data);
            } break;

            // The error is reported first; the play-time report then runs only if a segment was
            // open, closing it as unsuccessful.
            case 2: { // error
                CommonLog.i(TAG, "onError pageID:%s, videoID:%s, startPlayTime:%d, context:%s",
                        mPageID, SafeStrings.toSafeId(mVideoInfo), mPlayStartTime,
                        SafeStrings.toSafeString(getContext()));

                reportPlayError(data);

                if (mPlayStartTime <= 0) {
                    break;
                }

                long currentTime = System.currentTimeMillis();
                mPlayTime = currentTime - mPlayStartTime;
                mEndPosition = getCurrentPosition();
                if (mFullScreenStartTime > 0) {
                    mFullScreenTime = currentTime - mFullScreenStartTime;
                }

                reportPlayTime(false, true);
                resetPlayTimers();

                if (mVideoInfo != null) {
                    PlayRecorder.getInstance()
                            .recordPlayProgress(mVideoInfo, mEndPosition, mDuration, mFromPageId, String.valueOf(PlayerHolder.getPlayer().getVolume()));
                    // reset
                    PlayRecorder.getInstance().reset(null, null);
                }
            } break;

            case 1: { // rendering start
                reportPlayStart(data);
            } break;

            default:
                break;
        }
    }

    /**
     * Every report depends on this: fillTrackParams dereferences mVideoInfo, and a cleared
     * activity reference makes getContext return null.
     */
    private boolean checkStatus() {
        return mVideoInfo != null && getContext() != null;
    }

    /**
     * Event-driven reports also need a non-empty payload from the player.
     */
    private boolean isReportable(Map<String, String> data) {
        return checkStatus() && data != null && !data.isEmpty();
    }

    /**
     * 上报播放卡顿开始事件
     */
    private void reportStallStart(Map<String, String> data) {
        if (!checkStatus()) {
            return;
        }

        Map<String, String> params = buildParams(data);
        PlayerStatReporter.reportEvent(getContext(), "20180154", "10002", getSourcePageInfo(), params);
    }

    /**
     * 上报播放卡顿结束事件
     */
    private void reportStallEnd(Map<String, String> data) {
        if (!checkStatus()) {
            return;
        }

        Map<String, String> params = buildParams(data);
        PlayerStatReporter.reportEvent(getContext(), "20180155", "10002", getSourcePageInfo(), params);
    }

    /**
     * 上报播放开始
     */
    private void reportPlayStart(Map<String, String> data) {
        if (!isReportable(data)) {
            return;
        }
        Map<String, String> params = buildParams(data);
        PlayerStatReporter.reportPlayStart(getContext(), getSourcePageInfo(), params);
    }

    /**
     * 上报播放错误数据
     */
    private void reportPlayError(Map<String, String> data) {
        if (!isReportable(data)) {
            return;
        }

        Map<String, String> params = buildParams(data);
        PlayerStatReporter.reportPlayError(getContext(), getSourcePageInfo(), params);
    }

    /**
     * 构建基本上报数据，主要为组装跟视频相关的参数
     * @return 上报统计数据
     */
    private Map<String, String> buildBaseParams() {
        return buildParams(null);
    }

    /**
     * 构建数据
     * @param data 其他参数
     * @return 联合了基本参数和其他参数的统计数据
     */
    private Map<String, String> buildParams(Map<String, String> data) {
        // A null payload becomes a new map; a given map is written into directly when the video
        // has no track JSON.
        if (data == null) {
            data = new HashMap<>();
        }

        data = fillTrackParams(data);
        data = appendPlayerParams(data);
        return data;
    }

    /**
     * 构建与视频相关的统计数据
     */
    private Map<String, String> fillTrackParams(Map<String, String> trackParams) {
        Map<String, String> params;
        // Without track JSON, the fields come from the video itself. With it, the JSON map from
        // JsonUtils replaces this set, and the common fields below are added in both cases.
        if (TextUtils.isEmpty(mVideoInfo.getTrackParam())) {
            trackParams.put("docID", mVideoInfo.getArticleId());
            trackParams.put("contentProvider", mVideoInfo.getSourceName());
            trackParams.put("category", getVideoTypeName(mVideoInfo));
            trackParams.put("title", mVideoInfo.getTitle());
            trackParams.put("totalTime", String.valueOf(mVideoInfo.getVideoLength()));
            trackParams.put("videoTag", mVideoInfo.getCategory());
            PublisherInfo pi = FeedsVideoInterestParser.getPublisherInfoObj(mVideoInfo);
            trackParams.put("mediaID", TextUtils.isEmpty(mVideoInfo.getMediaNo()) ? "" :
                    mVideoInfo.getMediaNo());
            trackParams.put("mediaName", pi != null ? pi.getName() : "");
            params = trackParams;
        } else {
            trackParams = JsonUtils.parseToMap(mVideoInfo.getTrackParam(), trackParams);
            params = trackParams;
        }

        params.put("videoUrl", mUrl);
        // inserted is 1 only for a non-empty issued reason other than the two listed values.
        params.put("inserted", !TextUtils.isEmpty(mVideoInfo.getIssuedReason()) &&
                !"toutiao".equals(mVideoInfo.getIssuedReason()) &&
                !"youli_rec".equals(mVideoInfo.getIssuedReason()) ? "1" : "0");
        params.put("contentType", "content"); // 内容类型
        return params;
    }

    private String getVideoTypeName(FeedsVideoInterestInfo videoInfo) {
        if (videoInfo == null) {
            return SHORT_VIDEO_TYPE;
        }

        // View type 1 maps to shortVideo and every other value to smallVideo; a null video also
        // gives shortVideo.
        return videoInfo.getViewType() == 1
                ? SHORT_VIDEO_TYPE
                : SMALL_VIDEO_TYPE;
    }

    private Map<String, String> appendPlayerParams(Map<String, String> baseParams) {
        // position is -1 on the detail page and the list index otherwise.
        baseParams.put("position", mInDetail ? "-1" : String.valueOf(mPosition));
        baseParams.put("playMode", mPlayMode.getValue());
        baseParams.put("pageID", mPageID);
        baseParams.put("spageID", mSourcePageId);
        baseParams.put("spageDetail", mSourceDetail);
        return baseParams;
    }

    private Context getContext() {
        // Once an activity has been set, a collected activity yields null rather than the app
        // context.
        return mActivityRef != null ?
                mActivityRef.get() : AppContextHolder.getInstance().getAppContext();
    }

    @Override
    public void onProgress(Playable playable, long currentPosition,
                           long bufferedPercent, long preloadSize, long preloadTime) {
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }

        FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;
        // Only positive preload sizes are reported, with track JSON fields plus position and page
        // ids. pageID here is the from-page id, unlike appendPlayerParams, which uses mPageID.
        if (preloadSize <= 0) {
            return;
        }

        Map<String, String> params = JsonUtils.parseToMap(
                videoInfo.getTrackParam(), new HashMap<>());

        params.put("preloadSize", String.valueOf(preloadSize));
        params.put("position", String.valueOf(mPosition));
        params.put("pageID", mFromPageId);
        params.put("spageID", mSourcePageId);
        PlayerStatReporter.reportPreload(getContext(),
                null, params);
    }

    @Override
    public void onError2(Playable playable, int errorCode, String info, Object detail) {
        // Only feed videos are reported; the error code, info and detail are not included in the
        // parameters.
        if (!(playable instanceof FeedsVideoInterestInfo)) {
            return;
        }

        FeedsVideoInterestInfo videoInfo = (FeedsVideoInterestInfo) playable;

        Map<String, String> params = JsonUtils.parseToMap(
                        videoInfo.getTrackParam(), new HashMap<>());
        
        PlayerStatReporter.reportPreloadError(getContext(), null, params);
    }

    private long getCurrentPosition() {
        long currentPosition = PlayerHolder.getPlayer().getCurrentPosition();
        long duration = PlayerHolder.getPlayer().getDuration();
        // Adds one second to a positive position and caps it at the duration. For example, 59500
        // of 60000 becomes 60000 and 20000 becomes 21000, while a position of 0 stays 0.
        if (currentPosition > 0) {
            // 位置为正时加一秒，不超过总时长
            currentPosition += 1000;
        }
        return currentPosition > duration ? duration : currentPosition;
    }

    /**
     * The remaining cache and player callbacks do nothing; tracking is driven by onPrepare,
     * onPlay, onPause, onStop, onComplete and onEvent.
     */
    @Override
    public void onCacheComplete(Playable playable) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public void onBufferingUpdate(long percent) {
    }

    @Override
    public void onError(int code, String description, Object extra) {
    }

    @Override
    public void onPositionUpdate(long newPosition) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onVideoSizeChange(int width, int height, int rotationDegree, float pixelRatio) {
    }

    @Override
    public void onRenderStart() {
    }
}
