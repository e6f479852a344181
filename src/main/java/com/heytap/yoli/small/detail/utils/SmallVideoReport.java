/*
 * Reports start and end play events for small videos to HotsoonLogger by listening to the shared
 * play recorder. Each lifecycle resume registers this instance's listener in a static slot,
 * replacing any other instance's listener, and destroy clears the slot only if it still holds this
 * one. setVideoInfo must run before playback callbacks can log anything; the first video set is
 * tagged as coming from the list and later ones as detail swipes. A start log fires at most once
 * per play until an end callback or newLister resets the canReport flag.
 */
package com.heytap.yoli.small.detail.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.playreport.PlayReportData;
import com.heytap.mid_kit.common.playreport.SmallPlayRecorder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;
import com.heytap.yoli.pluginmanager.plugin_api.utils.StyleHelper;
import com.heytap.yoli.utils.HotsoonLogger;

public class SmallVideoReport implements LifecycleObserver {
    private final String TAG = SmallVideoReport.class.getSimpleName();
    private String mEnterFrom;
    private String mCategoryName;
    private FeedsVideoInterestInfo videoInfo;
    private String mListEntrance;
    private String firstTitle = null;
    /**
     * True only for the video set first; picks list versus "draw" values for category, event name
     * and position in the start log.
     */
    private boolean fromList = true;
    private boolean isPlaying = false;
    /**
     * Copied once when the class loads, so debug logging cannot be toggled at runtime.
     */
    private static boolean DEBUG = CommonBuildConfig.DEBUG;
    /**
     * Static so it is shared by every instance; it holds whichever instance resumed most recently,
     * which is what onDestroy compares against.
     */
    private static SmallPlayRecorder.SmallPlayListener sRegisteredListener;

    public SmallVideoReport(String mCategoryName, String mEnterFrom, String mListEntrance) {
        this.mCategoryName = mCategoryName;
        this.mEnterFrom = mEnterFrom;
        this.mListEntrance = mListEntrance;
    }

    /**
     * 首次设置视频时记录其标题，并用列表的数据上报
     * 之后再设置视频时，用detail的数据上报
     */
    public void setVideoInfo(FeedsVideoInterestInfo videoInfo) {
        this.videoInfo = videoInfo;
        // The video must be non-null because getTitle is called on it. If the first video's title
        // is null, firstTitle stays null and the next call is also treated as coming from the
        // list.
        if (this.firstTitle == null) {
            this.firstTitle = videoInfo.getTitle();
            fromList = true;
        } else {
            fromList = false;
        }
    }

    private void videoStartLog(FeedsVideoInterestInfo feedsVideoInterestInfo) {
        // The article id must parse as a long or Long.parseLong throws; an empty statistics id
        // falls back to the group id as item id.
        HotsoonLogger.LogBean logBean = HotsoonLogger.getInstance().getStartBean();
        logBean.title = feedsVideoInterestInfo.getTitle();
        logBean.source = feedsVideoInterestInfo.getSource();
        logBean.categoryName = fromList ? mCategoryName : "hotsoon_video_detail_draw";
        logBean.enter_from = mEnterFrom;
        logBean.listEntrance = mListEntrance;
        logBean.event = fromList ? "video_play" : "video_play_draw";
        // Event time is kept in whole seconds, e.g. 1 700 000 123 456 ms becomes 1 700 000 123.
        logBean.event_time = System.currentTimeMillis() / 1000;
        logBean.group_id = Long.parseLong(feedsVideoInterestInfo.getArticleId());
        logBean.itemId = feedsVideoInterestInfo.getStatisticsid().isEmpty() ? logBean.group_id : Long.parseLong(feedsVideoInterestInfo.getStatisticsid());
        logBean.groupSource = feedsVideoInterestInfo.getSourceMedia();
        logBean.position = fromList ? "list" : "detail";

        HotsoonLogger.getInstance().videoStartLog(logBean);
        if (DEBUG) {
            CommonLog.d(TAG, "videoStartLog: %s " + logBean.toString());
        }
    }

    private void videoEndLog(String info_title, long playTime, long totalPlayTime, long duration) {
        // Looks up the start bean by title; with no match, nothing is logged.
        HotsoonLogger.LogBean endLogBean = HotsoonLogger.getInstance().getEndBean(info_title);
        if (endLogBean != null) {
            endLogBean.event_time = System.currentTimeMillis() / 1000;
            // Any start event other than "video_play" (the detail "video_play_draw") ends as
            // "video_over_draw".
            endLogBean.event = endLogBean.event.equals("video_play") ? "video_over" : "video_over_draw";
            endLogBean.duration = duration;
            // Whole number of times the length fits into the total time: duration 250 and
            // totalPlayTime 100 give x = 2, play_count 3, percent 100; duration 50 gives x = 0,
            // play_count 1, percent playTime * 100 / 100.
            long x = duration / totalPlayTime;
            endLogBean.play_count = x > 99 ? 100 : x + 1;
            endLogBean.percent = endLogBean.play_count <= 1 ? playTime * 100 / totalPlayTime : 100;

            HotsoonLogger.getInstance().videoEndLog(endLogBean);
            if (DEBUG) {
                CommonLog.d(TAG, "videoEndLog: %s " + endLogBean.toString());
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        // Each resume reclaims the recorder's single listener slot for this screen.
        setVideoLogReportLister();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        // Clears the recorder's listener slot only if this instance registered last.
        if (sRegisteredListener == playListener) {
            sRegisteredListener = null;
            PlayRecorder.getInstance().getSmallPlayRecorderImpl().setSmallPlayDoReportLister(null);
        }
    }

    private void setVideoLogReportLister() {
        CommonLog.d(TAG, "setVideoLogReportLister " + this.toString());
        sRegisteredListener = playListener;
        PlayRecorder.getInstance().getSmallPlayRecorderImpl().setSmallPlayDoReportLister(playListener);
    }

    /**
     * Reset by newLister and doEnd, cleared after one start log, so repeated doStart calls for the
     * same play log only once.
     */
    boolean canReport = true;
    private SmallPlayRecorder.SmallPlayListener playListener = new SmallPlayRecorder.SmallPlayListener() {
        @Override
        public void newLister() {
            canReport = true;
        }

        @Override
        public void doStart(PlayReportData playReportData) {
            // Every title must be non-null because the titles are compared with equals below.
            if (videoInfo != null && videoInfo.getTitle() != null && playReportData.info != null && playReportData.info.getTitle() != null) {
                if (!isNeedReport()) {
                    return;
                }
                // Only the video currently set here is logged, matched to the recorder's video by
                // title.
                if (videoInfo != null && videoInfo.getTitle().equals(playReportData.info.getTitle()) && canReport) {
                    videoStartLog(videoInfo);
                    canReport = false;
                }
                if (DEBUG) {
                    CommonLog.d(TAG, "SmallPlayDoReportLister doStart: %s ", playReportData.toString());
                }
            }
        }

        private boolean isNeedReport() {
            // Other style types are dropped here, so they produce neither start nor end logs.
            if (!StyleHelper.isSmallVideo(videoInfo.getStyleType())) {
                CommonLog.d(TAG,"***>>>do report need only small video type");
                return false;
            }
            return true;
        }

        @Override
        public void doEnd(PlayReportData playReportData) {
            if (videoInfo != null && videoInfo.getTitle() != null && playReportData.info != null && playReportData.info.getTitle() != null) {
                if (!isNeedReport()) {
                    return;
                }
                // Logs the end regardless of canReport, then re-arms the start log for the next
                // play.
                videoEndLog(playReportData.info.getTitle(), playReportData.playTime, playReportData.duration, playReportData.totalPlayTime);
                canReport = true;
                if (DEBUG) {
                    CommonLog.d(TAG, "SmallPlayDoReportLister doEnd: %s ", playReportData.toString());
                }
            }
        }
    };

}
