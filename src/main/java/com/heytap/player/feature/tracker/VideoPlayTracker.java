/*
 * Turns player, cache and screen callbacks into playback statistics through one shared instance.
 * setPlaySource, setPlayablePosition and setCurrentActivity record where playback happens, and
 * onPrepare fixes the current FeedsVideoInterestInfo. onPlay opens a timed play segment, and
 * onPause, onStop, onComplete and onError close it, using start, loading and full-screen times
 * kept in fields. Each closed segment is sent through reportPlayTime and also passed to
 * PlayRecorder. Every report first gets the video's tracking fields and the source fields from
 * addCommonParam, so most paths require a current video and a context.
 */
package com.heytap.player.feature.tracker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.player.common.Playable;
import com.heytap.browser.player.common.PlayerListener;
import com.heytap.browser.player.common.PlayerTracker;
import com.heytap.browser.player.common.cache.CacheListener;
import com.heytap.browser.player.core.media.DebugUtils2;
import com.heytap.browser.player.core.media.ReportMapper;
import com.heytap.mid_kit.common.playreport.PlayMode;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.player.MuteManager;
import com.heytap.player.PlayerHolder;
import com.heytap.player.helper.PlayerStates;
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

public class VideoPlayTracker implements
        CacheListener,
        PlayerListener,
        PlayerTracker {
    public static final String SHORT_VIDEO = "shortVideo";
    public static final String SMALL_VIDEO = "smallVideo";

    private static final String TAG = VideoPlayTracker.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in get publishes a fully constructed instance.
     */
    private static volatile VideoPlayTracker instance = null;

    private PlayMode playMode = PlayMode.CLICK_TO_PLAY;
    private int mPosition;
    private String mPageID;
    private String mUrl;
    private String playSource;
    private String sourcePageId;
    private String sourcePageDetail;
    private WeakReference<Activity> activityRef;

    /**
     * Set by onPause and cleared by onPlay, so the next onPlay is counted as a resume rather than
     * a first play.
     */
    private boolean paused;
    /**
     * The last orientation passed to setCurrentActivity; sent as screenStatus.
     */
    private boolean landscape;
    /**
     * True while the detail page shows; addSourceInfo then reports position -1.
     */
    private boolean detailVisible;
    /**
     * Read from the player on the first onPlay after onPrepare; while it is 0, getDataUsage
     * returns 0.
     */
    private long mDuration;

    /**
     * startPosition and endPosition are player positions; the time fields below are
     * System.currentTimeMillis milliseconds, and 0 in startPlayTime or prepareTime means no open
     * segment or no pending prepare.
     */
    private long startPosition;
    private long endPosition;
    private long prepareTime;
    private long loadingTime;
    private long startPlayTime;
    private long playTime;
    /**
     * fullScreenTime holds landscape milliseconds for the current segment; fullScreenStartTime is
     * the start of the open landscape span, or 0 when none is open.
     */
    private long fullScreenTime;
    private long fullScreenStartTime;
    private PauseReason pauseReason = PauseReason.UNKNOWN;
    /**
     * A segment is flagged full screen only with at least this many landscape milliseconds: 2500
     * sends "0" and 3000 sends "1".
     */
    private static final long FULLSCREEN_MIN_TIME = 3000;

    private FeedsVideoInterestInfo currentVideo;

    private VideoPlayTracker() {

    }

    public static VideoPlayTracker get() {
        if (instance == null) {
            synchronized (VideoPlayTracker.class) {
                if (instance == null) {
                    instance = new VideoPlayTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Kept until the next call and copied into every report by addSourceInfo and
     * getSourcePageInfo; onCacheFinish sends source as its pageID.
     */
    public void setPlaySource(String source, String pageID, String sPageID, String sPageDetail) {
        playSource = source;
        mPageID = pageID;
        sourcePageId = sPageID;
        sourcePageDetail = sPageDetail;
    }

    public void setPlayablePosition(int position) {
        mPosition = position;
    }

    public void setPlayMode(PlayMode mode) {
        this.playMode = mode;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    //是否自动连播
    public boolean isAutoPlayMode() {
        return PlayMode.AUTO_NEXT == playMode || PlayMode.VANGUARD_FIRST == playMode
                || PlayMode.VANGUARD_ALL == playMode;
    }

    public void setPauseReason(PauseReason reason) {
        this.pauseReason = reason;
    }

    /**
     * The weak reference is replaced only when the activity differs from getContext. The method
     * returns early when neither flag changed. Example: with detailVisible false, a call with down
     * true and land true while playing sets both flags and opens a full-screen span. With
     * detailVisible false and down false, an orientation change matches no branch, and landscape
     * keeps its old value.
     */
    public void setCurrentActivity(Activity activity, boolean down, boolean land) {
        if (!isSameActivity(activity)) {
            activityRef = new WeakReference<>(activity);
        }
        if (detailVisible == down && land == landscape) {
            return;
        }
        CommonLog.i(TAG, "setCurrentActivity isdo:%b, islo:%b, dn:%b, ln:%b", detailVisible, landscape, down, land);
        if (!detailVisible && down) {
            // 从列表页或者其他页面进入详情页
            detailVisible = true;
            landscape = land;
            // When nothing is playing, only the flags change, so no full-screen span is opened.
            if (!PlayerStates.isPlaying(PlayerHolder.get())) {
                return;
            }
            if (land) {
                //进入详情页时视频为横屏
                jumpToFullscreen();
            } else {
                //进入详情页时视频为竖屏，没有全屏
                jumpToDetail();
            }
        } else if (detailVisible && !down) {
            // 从详情页回到列表页、搜索页等
            detailVisible = false;
            // When not playing, landscape is updated before returning, so the next call compares
            // against the current orientation.
            if (!PlayerStates.isPlaying(PlayerHolder.get())) {
                landscape = land;
                return;
            }
            if (landscape) {
                //从横屏模式离开详情页
                exitFullscreen();
            } else {
                //从竖屏模式离开详情页
                jumpBack();
            }
            // Updated only after the exit branch, because the choice between exitFullscreen and
            // jumpBack uses the orientation held before this call.
            landscape = land;
        } else if (detailVisible && down) {
            // 详情页上旋转屏幕
            this.landscape = land;
            detailScreenStateChange(land);
        }
    }

    private boolean isSameActivity(Activity activity) {
        // getContext falls back to the application context, which never equals an activity, so the
        // reference is replaced whenever none is held.
        return getContext() != null && getContext().equals(activity);
    }

    // 列表页点击进入详情页
    private void jumpToDetail() {
        CommonLog.i(TAG, "jumpToDetail");
        // Later reports use CONTINUE until setPlayMode or onPlay changes the mode.
        setPlayMode(PlayMode.CONTINUE);
    }

    // 从详情页回到列表页
    private void jumpBack() {
        CommonLog.i(TAG, "jumpBack");
    }


    // 详情页横竖屏状态变化
    private void detailScreenStateChange(boolean land) {
        CommonLog.i(TAG, "detailScreenStateChange land:%b", land);
        long now = System.currentTimeMillis();
        // Rotating to landscape opens a span, and rotating back adds its length: opened at 10000
        // and closed at 14500 adds 4500 ms. A portrait call with no open span (0) adds nothing.
        if (land) {
            fullScreenStartTime = now;
        } else if (fullScreenStartTime > 0) {
            long diff = now - fullScreenStartTime;
            fullScreenTime = fullScreenTime + diff;
            fullScreenStartTime = 0;
        }
    }

    // 进入全屏
    private void jumpToFullscreen() {
        CommonLog.d(TAG, "jumpToFullscreen");
        fullScreenStartTime = System.currentTimeMillis();
    }

    // 退出全屏
    private void exitFullscreen() {
        CommonLog.d(TAG, "exitFullscreen");
        // This adds the latest span to any spans already accumulated in fullScreenTime.
        fullScreenTime = fullScreenTime + System.currentTimeMillis() - fullScreenStartTime;
        // Zero marks no open span, so the play callbacks stop measuring from it.
        fullScreenStartTime = 0;
    }

    // ===================== player 播放统计 ================================

    @Override
    public void onPrepare(Playable media, String playableId) {

        // prepareTime stays set through onPlay and is cleared only by resetStartTime. So when a
        // new prepare arrives before the previous segment closed, the previous video is reported
        // with zero play time and the wait since its prepare as loading time. This happens before
        // currentVideo is replaced, so the common params still describe the previous video.
        if (currentVideo != null && prepareTime > 0) {
            loadingTime = System.currentTimeMillis() - prepareTime;
            playTime = 0;
            reportPlayTime(false, false);
            resetStartTime();
        }
        if (media instanceof FeedsVideoInterestInfo) {
            CommonLog.i(TAG, "onPrepare pageID:%s, videoID:%s, context:%s",
                    mPageID, DebugUtils2.getId(media), DebugUtils2.hexHash(getContext()));
            // Per-video timing is cleared here so that the first onPlay for this video measures
            // loadingTime from the new prepareTime.
            paused = false;
            mDuration = 0L;
            currentVideo = (FeedsVideoInterestInfo)media;
            mUrl = playableId;
            playTime = 0;
            fullScreenTime = 0;
            startPlayTime = 0;
            prepareTime = System.currentTimeMillis();
            // getCommonParam needs currentVideo already set, because addFeedsInfo reads it without
            // a null check.
            PlayStatReporter.reportPreparePlay(getContext(), getSourcePageInfo(), getCommonParam());

            if (CommonBuildConfig.DEBUG) {
                CommonLog.d(TAG, "onPrepare playable title:%s\n trackParam: %s",
                        currentVideo.getTitle(), currentVideo.getTrackParam());
            }
        } else {
            // A non-feed playable clears the current video, so checkStatus fails and later
            // callbacks report nothing for it.
            currentVideo = null;
            mUrl = null;
        }
    }

    @Override
    public void onRenderStart() {
    }

    @Override
    public void onPlay() {
        if (!checkStatus()) {
            return;
        }
        CommonLog.i(TAG, "onPlay pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), DebugUtils2.hexHash(getContext()));
        // These two fields open a new segment; pause, stop, complete and error close it.
        startPosition = PlayerHolder.get().getCurrentPosition();
        startPlayTime = System.currentTimeMillis();

        boolean firstPlay;

        if (paused) {
            firstPlay = false;
            // A resume is reported as CONTINUE, or as VANGUARD_FIRST when MuteManager marks the
            // player's business ID as muted.
            playMode = PlayMode.CONTINUE;

            if (checkCurrentPlayVideoInfoIsMute()) {
                playMode = PlayMode.VANGUARD_FIRST;
            }

            paused = false;
        } else {
            firstPlay = true;
            mDuration = PlayerHolder.get().getDuration();
            // Example: prepared at 1000 and first played at 2200 gives loadingTime 1200, which is
            // added to playTime when the segment is reported.
            if (prepareTime > 0) {
                loadingTime = startPlayTime - prepareTime;
            }
        }
        Map<String, String> params = getCommonParam();
        params.put("screenStatus", landscape ? "landscape" : "portrait");
        params.put("isFirstPlay", firstPlay ? "1" : "0");

        PlayStatReporter.reportStartPlay(getContext(), getSourcePageInfo(), params);

        // PlayRecorder gets the mode as set above, so a resume is recorded under the new mode.
        PlayRecorder.getInstance().startPlay(currentVideo, mPosition, sourcePageId, playMode.getValue(), playSource);
    }

    private SourcePageInfo getSourcePageInfo() {
        // Built fresh for each report from the source fields; the remaining int and string
        // arguments are fixed.
        return new SourcePageInfo(mPageID, sourcePageId, sourcePageDetail,0, "", mPosition,0);
    }

    @Override
    public void onPause() {
        if (!checkStatus()) {
            return;
        }
        CommonLog.i(TAG, "onPause pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), DebugUtils2.hexHash(getContext()));

        // Set first so that the next onPlay counts as a resume.
        paused = true;
        long nowTime = System.currentTimeMillis();
        endPosition = getCurrentPosition();
        playTime = nowTime - startPlayTime;
        if (fullScreenStartTime > 0) {
            // Landscape time for a span that is still open is measured from its start up to now.
            fullScreenTime = nowTime - fullScreenStartTime;
        }

        Map<String, String> params = getCommonParam();
        params.put("resumePos", String.valueOf(PlayerHolder.get().getCurrentPosition()));
        // pauseReason serves this one report and is then reset to UNKNOWN, so a caller must set it
        // before each pause it should explain.
        params.put("resumeReason", pauseReason.getValue());
        PlayStatReporter.reportPausePlay(getContext(), getSourcePageInfo(), params);
        pauseReason = PauseReason.UNKNOWN;
        // reportPlayTime must run before resetStartTime because it reads loadingTime. Afterwards
        // startPlayTime is 0, so a later onStop does not report this segment again.
        reportPlayTime(false, true);
        resetStartTime();

        PlayRecorder.getInstance().pausePlay(currentVideo, endPosition, mDuration, playSource, String.valueOf(PlayerHolder.get().getPlaySpeed()));
    }

    @Override
    public void onPositionUpdate(long position) {
        // ignore
    }

    @Override
    public void onStop() {
        CommonLog.i(TAG, "onStop pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), DebugUtils2.hexHash(getContext()));
        long nowTime = System.currentTimeMillis();
        endPosition = getCurrentPosition();
        // A segment is reported only while one is open; if onPause already closed it, only
        // PlayRecorder is told. PlayRecorder gets pausePlay then endPlay, with 1 for an audible
        // player and 0 for a muted one.
        if (startPlayTime > 0) {
            this.playTime = nowTime - startPlayTime;
            if (fullScreenStartTime > 0) {
                fullScreenTime = nowTime - fullScreenStartTime;
            }
            reportPlayTime(false, true);
            resetStartTime();
        }
        PlayRecorder.getInstance().pausePlay(currentVideo, endPosition, mDuration, playSource, String.valueOf(PlayerHolder.get().getPlaySpeed()), !checkCurrentPlayerIsMute() ? 1 : 0);
        PlayRecorder.getInstance().endPlay(null, null);
    }

    @Override
    public void onComplete() {
        CommonLog.i(TAG, "onComplete pageID:%s, videoID:%s, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), DebugUtils2.hexHash(getContext()));
        // Completion uses the full duration as the end position and reports playResult 1.
        endPosition = mDuration;
        long nowTime = System.currentTimeMillis();
        if (startPlayTime > 0) {
            this.playTime = nowTime - startPlayTime;
            if (fullScreenStartTime > 0) {
                fullScreenTime = nowTime - fullScreenStartTime;
            }
            reportPlayTime(true, true);
            resetStartTime();
        }
        PlayRecorder.getInstance().pausePlay(currentVideo, endPosition, mDuration, playSource, String.valueOf(PlayerHolder.get().getPlaySpeed()), !checkCurrentPlayerIsMute() ? 1 : 0);
        PlayRecorder.getInstance().endPlay(null, null);
    }

    private void resetStartTime() {
        startPlayTime = 0L;
        prepareTime = 0L;
        loadingTime = 0;
    }

    /**
     * result becomes playResult and playerStart becomes playerStart. Example: playTime 8000 with
     * loadingTime 1200 sends playTime "9200" and loadingTime "1200", and a loadingTime of 0 leaves
     * that key out. playerUnmute is "1" when the volume is above zero. fullScreenTime is zeroed
     * after sending, so the next segment counts from 0.
     */
    private void reportPlayTime(boolean result, boolean playerStart) {
        if (!checkStatus()) {
            return;
        }
        CommonLog.i(TAG, "reportPlayTime pageID:%s, videoID:%s, playTime:%s, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), String.valueOf(playTime), DebugUtils2.hexHash(getContext()));
        Map<String, String> params = getCommonParam();
        params.put("playTime", String.valueOf(playTime + loadingTime));
        params.put("clientTotalTime", String.valueOf(mDuration));
        if (loadingTime > 0) {
            params.put("loadingTime", String.valueOf(loadingTime));
        }
        params.put("startPos", String.valueOf(startPosition));
        params.put("endPos", String.valueOf(endPosition));
        // A fixed locale keeps the format independent of the device; two decimals, so 5.0 becomes
        // "5.00".
        params.put("dataUsage", String.format(Locale.CHINA, "%.2f", getDataUsage()));
        params.put("fullScreen", fullScreenTime >= FULLSCREEN_MIN_TIME ? "1" : "0");
        params.put("playResult", result ? "1" : "0");
        params.put("playerStart", playerStart ? "1" : "0");
        params.put("screenStatus", landscape ? "landscape" : "portrait");
        params.put("playerUnmute", checkCurrentPlayerIsMute() ? "0" : "1");
        PlayStatReporter.reportPlayTime(getContext(), getSourcePageInfo(), params);

        fullScreenTime = 0;
    }

    /**
     * Estimates megabytes played as the video's byte size scaled by the played share of the
     * duration. Example: 10485760 bytes, start 0, end 15000 and duration 30000 give 10485760 ×
     * 15000 / (30000 × 1048576) = 5.0.
     */
    private float getDataUsage() {
        if (mDuration <= 0) {
            return 0;
        }
        return (float) (currentVideo.getVideoSizeByte()
                * (endPosition - startPosition)) / ((long) mDuration * 1024 * 1024);
    }

    @Override
    public void onError(int code, String message, Object e) {
        CommonLog.i(TAG, "onError pageID:%s, videoID:%s, startPlayTime:%d, context:%s",
                mPageID, DebugUtils2.getId(currentVideo), startPlayTime, DebugUtils2.hexHash(getContext()));
        // e is cast to Exception, so callers pass an Exception or null.
        Map<String, String> params = ReportMapper.exceptionToMap(code, (Exception) e);
        params.put("errorPos", String.valueOf(PlayerHolder.get().getCurrentPosition()));

        // These codes add h265Error "1"; other codes leave the key out.
        if (21000 == code || 20000 == code || 201000 == code || 301000 == code ||
                202000 == code || 302000 == code) {
            params.put("h265Error", "1");
        }
        // The error is reported even without an open segment; reportError needs a current video
        // and non-empty params.
        reportError(params);

        // An open segment is closed the same way as in onStop, with PlayRecorder told only when a
        // video is current.
        if (startPlayTime > 0) {
            long nowTime = System.currentTimeMillis();
            playTime = nowTime - startPlayTime;
            endPosition = getCurrentPosition();
            if (fullScreenStartTime > 0) {
                fullScreenTime = nowTime - fullScreenStartTime;
            }
            reportPlayTime(false, true);
            resetStartTime();
            if (null != currentVideo) {
                PlayRecorder.getInstance().pausePlay(currentVideo, endPosition, mDuration, playSource, String.valueOf(PlayerHolder.get().getPlaySpeed()));
                PlayRecorder.getInstance().endPlay(null, null);
            }
        }
    }

    @Override
    public void onVideoSizeChange(int width, int height, int playSize, float aspectRatio) {
        // ignore
    }

    @Override
    public void onBufferingStart() {
        // ignore
    }

    @Override
    public void onBufferingStop() {
        // ignore
    }

    @Override
    public void onBufferingUpdate(long percent) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void track(int playerEvent, Map<String, String> params) {
        switch (playerEvent) {
            case 101: {
                reportSpeed(params);
                break;
            }
            case 1: {
                reportPlayResult(params);
                break;
            }
            case 104: {
                reportSeek(params);
                break;
            }
            case 3: {
                reportSourceRedirected(params);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checked before reports because addFeedsInfo dereferences currentVideo.
     */
    private boolean checkStatus() {
        return currentVideo != null && getContext() != null;
    }

    private boolean checkStatus(Map<String, String> params) {
        return checkStatus() && params != null && !params.isEmpty();
    }

    private void reportSeek(Map<String, String> params) {
        if (!checkStatus()) {
            return;
        }
        params = addCommonParam(params);
        PlayStatReporter.report(getContext(), "20180154", "10002", getSourcePageInfo(), params);
    }

    private void reportSpeed(Map<String, String> params) {
        if (!checkStatus()) {
            return;
        }
        params = addCommonParam(params);
        PlayStatReporter.report(getContext(), "20180155", "10002", getSourcePageInfo(), params);
    }

    private void reportPlayResult(Map<String, String> params) {
        if (!checkStatus(params)) {
            return;
        }
        params = addCommonParam(params);
        PlayStatReporter.reportPlayResult(getContext(), getSourcePageInfo(), params);
    }

    private void reportError(Map<String, String> params) {
        if (!checkStatus(params)) {
            return;
        }
        params = addCommonParam(params);
        PlayStatReporter.reportPlayError(getContext(), getSourcePageInfo(), params);
    }

    private void reportSourceRedirected(Map<String, String> params) {
        if (!checkStatus()) {
            return;
        }
        params = addCommonParam(params);
        PlayStatReporter.reportSourceRedirected(getContext(), getSourcePageInfo(), params);
    }

    private Map<String, String> getCommonParam() {
        return addCommonParam(null);
    }

    /**
     * Writes into the given map and returns it, so maps from track are changed in place; null gets
     * a new HashMap. Source fields are added after feed fields, so their keys, such as pageID,
     * override the same keys from tracking JSON.
     */
    private Map<String, String> addCommonParam(Map<String, String> stats) {
        if (stats == null) {
            stats = new HashMap<>();
        }
        stats = addFeedsInfo(stats);
        stats = addSourceInfo(stats);
        return stats;
    }

    private Map<String, String> addFeedsInfo(Map<String, String> params) {
        // Without tracking JSON the fields are read one by one. With it, the JSON is merged
        // through JsonUtils.toMap, and the map it returns is used from then on.
        if (TextUtils.isEmpty(currentVideo.getTrackParam())) {
            params.put("docID", currentVideo.getArticleId());
            params.put("contentProvider", currentVideo.getSourceName());
            params.put("category", getVideoCategory(currentVideo));
            params.put("title", currentVideo.getTitle());
            params.put("totalTime", String.valueOf(currentVideo.getVideoLength()));
            params.put("videoTag", currentVideo.getCategory());
            PublisherInfo publisherInfo = com.heytap.mid_kit.common.operator.FeedsVideoInterestParser.getPublisherInfoObj(currentVideo);
            if (!TextUtils.isEmpty(currentVideo.getMediaNo())) {
                params.put("mediaID", currentVideo.getMediaNo());
            } else {
                params.put("mediaID", "");
            }
            params.put("mediaName", publisherInfo != null ? publisherInfo.getName() : "");
        } else {
            params = JsonUtils.toMap(currentVideo.getTrackParam(), params);
        }
        // Added in both branches after the tracking fields, so these three keys always come from
        // currentVideo and mUrl.
        params.put("videoUrl", mUrl);
        params.put("videoFormat", currentVideo.getType());
        params.put("codec_type", currentVideo.getCodecType());
        return params;
    }

    private String getVideoCategory(FeedsVideoInterestInfo video) {
        if(video == null){
            return "shortVideo";
        }
        // A null video or viewType 1 gives shortVideo; any other viewType gives smallVideo.
        if(video.getViewType() == 1){
            return "shortVideo";
        }
        return "smallVideo";
    }

    private Map<String, String> addSourceInfo(Map<String, String> params) {
        params.put("position", detailVisible ? "-1" : String.valueOf(mPosition));
        params.put("playMode", playMode.getValue());
        params.put("pageID", mPageID);
        params.put("spageID", sourcePageId);
        params.put("spageDetail", sourcePageDetail);
        return params;
    }

    private Context getContext() {
        // Falls back to the application context when no activity was set or the held one was
        // collected.
        if (activityRef == null) {
            return AppContextHolder.getInstance().getAppContext();
        }

        if (activityRef.get() == null) {
            return AppContextHolder.getInstance().getAppContext();
        }

        return activityRef.get();
    }

    // ===============cache tracker=======================

    @Override
    public void onCacheStart(Playable media) {

    }

    @Override
    public void onCacheFinish(Playable media, long playableSize, long cachedDurationMs, long cachedSize,
                              long costTime) {
        if (!(media instanceof FeedsVideoInterestInfo)) {
            return;
        }
        // Nothing is reported when no bytes were cached. A null SourcePageInfo makes
        // PlayStatReporter build the stat from the category alone, and pageID here is taken from
        // playSource.
        if (cachedSize <= 0) {
            return;
        }
        FeedsVideoInterestInfo video = (FeedsVideoInterestInfo) media;
        Map<String, String> stats = new HashMap<>();
        Map<String, String> params = JsonUtils.toMap(video.getTrackParam(), stats);
        params.put("preloadSize", String.valueOf(cachedSize));
        params.put("position", String.valueOf(mPosition));
        params.put("timeCost", String.valueOf(costTime));
        params.put("pageID", playSource);
        params.put("spageID", sourcePageId);
        PlayStatReporter.reportCacheStart(getContext(), null, params);
    }

    @Override
    public void onCacheError(Playable media, int errorCode, String message, Object e) {
        if (media instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo video = (FeedsVideoInterestInfo) media;
            Map<String, String> stats = new HashMap<>();
            // Only the tracking fields are sent; no common params are added here.
            Map<String, String> params = JsonUtils.toMap(video.getTrackParam(), stats);
            PlayStatReporter.reportCacheError(getContext(), null, params);
        }
    }

    /**
     * Example: position 29500 with duration 30000 becomes 30500 and is clamped to 30000, so it
     * counts as the end. Position 0 stays 0 unless the duration is lower.
     */
    private long getCurrentPosition() {
        long position = PlayerHolder.get().getCurrentPosition();
        long duration = PlayerHolder.get().getDuration();
        //假设完播的最后位置为1S内，按完播处理
        if (position > 0) {
            position += 1000;
        }
        if (position > duration) {
            position = duration;
        }
        return position;
    }

    private boolean checkCurrentPlayerIsMute() {
        // A volume of 0 or below counts as muted.
        return PlayerHolder.get().getVolume() <= 0;
    }

    /**
     * Asks MuteManager by business ID instead of reading the volume; a null or non-feed playable
     * counts as not muted.
     */
    private boolean checkCurrentPlayVideoInfoIsMute() {
        if (PlayerHolder.get().getPlayable() != null &&
                PlayerHolder.get().getPlayable() instanceof FeedsVideoInterestInfo) {
            return MuteManager.get().isMute(PlayerHolder.get().getBusinessId());
        } else {
            return false;
        }
    }
}
