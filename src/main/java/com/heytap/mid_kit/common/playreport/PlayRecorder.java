/*
 * Singleton that tracks one video play session at a time and fans each start, pause and report out
 * to a fixed list of reporters, all handed the same PlayReportData. startPlay opens a session and
 * stamps the clock, and pausePlay adds the elapsed time. A pause then either reports at once or
 * schedules a report on the main thread 30 seconds later. Resuming the same article cancels that
 * report and keeps adding to the same totals. doReport sends the data to every reporter and then
 * resets the session, so a session's data is reported at most once.
 */
package com.heytap.mid_kit.common.playreport;

import android.os.Handler;
import android.os.Looper;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.playreport.dailyrecord.DailyVideoRecordFacade;
import com.heytap.mid_kit.common.taskcenter.task.TaskReporter;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要用来记录播放过程的上下文，用于数据上报
 */
public class PlayRecorder implements PlayReporter {

    public static final String ALL = "all";
    /**
     * Created lazily in getInstance together with mainHandler, which is bound to the main looper,
     * so reportRunnable always runs on the main thread.
     */
    private static volatile PlayRecorder instance;
    /**
     * Article of the running or last paused session, null after reset; compared by article id to
     * tell a resume from a new video.
     */
    FeedsVideoInterestInfo currentInfo;
    VideoRecordReporter dailyVideoRecorder = new VideoRecordReporter();
    SmallPlayRecorder smallPlayRecorder = new SmallPlayRecorder();
    private static Handler mainHandler;

    public DailyVideoRecordFacade getDailyVideoRecordModel() {
        return dailyVideoRecorder.mRecordManager;
    }
    public SmallPlayRecorder getSmallPlayRecorderImpl() {
        return smallPlayRecorder;
    }
    /**
     * True between a startPlay and the matching pausePlay; a second start of the same article
     * while true is ignored.
     */
    boolean isStarted = false;

    /**
     * 短视频场景
     */
    public static final String SHORT_VIDEO_SOURCE = "short_video";
    /**
     * 小视频场景
     */
    public static final String SMALL_VIDEO_SOURCE = "small_video";
    /**
     * h5视频播放场景
     */
    public static final String H5_SOURCE = "h5";


    public static PlayRecorder getInstance() {
        if (instance == null) {
            synchronized (PlayRecorder.class) {
                if (instance == null) {
                    // Created under the same lock as the instance and before it is assigned.
                    mainHandler = new Handler(Looper.getMainLooper());
                    instance = new PlayRecorder();
                }
            }
        }
        return instance;
    }


    /**
     * Every callback reaches these reporters in the order they are added in the constructor.
     */
    List<PlayReporter> reporters = new ArrayList<>();
    /**
     * One object shared by all reporters through setData, cleared by reset after each report.
     */
    PlayReportData playData = new PlayReportData();

    private PlayRecorder() {
        reporters.add(dailyVideoRecorder);
        reporters.add(smallPlayRecorder);
        reporters.add(new PlayTimeReporter());
        reporters.add(new StatEventReporter());
        reporters.add(new VideoLogReporter());
        reporters.add(new TaskReporter());
    }


    /**
     * If another article was paused, its session is ended and reported first. actionId is stored
     * only after that report, so the old session does not carry the new id. Example: A paused,
     * then startPlay(B) reports A, then starts B.
     */
    public void startPlay(final FeedsVideoInterestInfo info, final int listPosition, final String playSource, String playMode, String extra, String actionId) {
        if (info != null && !StringUtils.isEmpty(info.getArticleId()) && !isStarted && currentInfo != null
                && !info.getArticleId().equals(currentInfo.getArticleId())) {
            endPlay(null, null);
        }
        playData.actionId = actionId;
        startPlay(info, listPosition, playSource, playMode, extra);
    }

    @Override
    public void startPlay(final FeedsVideoInterestInfo info, final int listPosition, final  String playSource, String playMode, String extra) {
        if (info != null && !StringUtils.isEmpty(info.getArticleId())) {
            // Starting a different article while another is still playing drops the running
            // session unreported and cancels any pending delayed report.
            if (isStarted && currentInfo != null && !info.getArticleId().equals(currentInfo.getArticleId())) {
                CommonLog.d("PlayRecorder","bad call startPlay   " + info.getTitle());
                reset();
                mainHandler.removeCallbacks(reportRunnable);
            }
            if (!isStarted) {
                CommonLog.d("PlayRecorder","startPlay   " + info.getTitle());
                // A paused session of another article is reported now. Resuming the same article
                // only cancels the pending delayed report, so totalPlayTime keeps adding across
                // pauses.
                if (currentInfo != null && !info.getArticleId().equals(currentInfo.getArticleId())) {
                    //新视频开始
                    endPlay(null, null);
                } else {
                    mainHandler.removeCallbacks(reportRunnable);
                }

                // On resume, the start position comes from the stored article rather than the one
                // just passed.
                if (currentInfo != null && info.getArticleId().equals(currentInfo.getArticleId())) {
                    playData.startPosition = currentInfo.getmContinuePosition();
                } else {
                    playData.startPosition = info.getmContinuePosition();
                }
                currentInfo = info;
                isStarted = true;
                playData.listPosition = listPosition;
                // Start of the timed interval; pausePlay adds now minus this to totalPlayTime,
                // e.g. start at 10000 ms and pause at 25000 ms adds 15000.
                playData.lastReportTime = System.currentTimeMillis();
                playData.playSource = playSource;
                playData.playMode = playMode;
                playData.extra = extra;
                playData.playType = PlayTypeUtil.matchPlayType(playMode);
                playData.info = info;
                // setData comes before each callback so every reporter reads the freshly filled
                // shared object.
                for (PlayReporter reporter : reporters) {
                    reporter.setData(playData);
                    reporter.startPlay(info, listPosition, playSource, playMode, extra);
                }
            }
        }
    }


    /**
     * Posted 30 seconds after a pause; if playback has not resumed by then, the paused session is
     * reported.
     */
    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            doReport(null,null);
        }
    };

    /**
     * No-op: this class owns the data it hands to the other reporters.
     */
    @Override
    public void setData(PlayReportData playData) {

    }

    @Override
    public void pausePlay(final FeedsVideoInterestInfo info, final long playTime, final long duration, final  String sceneWhenPause, final String speed) {
        // The five-argument form always passes playSubType -1.
        pausePlay(info,playTime,duration,sceneWhenPause,speed,-1);
    }

    public void pausePlay(final FeedsVideoInterestInfo info, final long playTime, final long duration, final String sceneWhenPause, final String speed,int playSubType) {
        if (info != null && !StringUtils.isEmpty(info.getArticleId())) {
            // Only a pause of the article that is currently started is counted; a repeated pause
            // of it just clears isStarted.
            if (isStarted && currentInfo != null && info.getArticleId().equals(currentInfo.getArticleId())) {
                CommonLog.d("PlayRecorder","pausePlay   "+"totalTime  " + playTime + "duration  " + duration +"time  "+(System.currentTimeMillis() - playData.lastReportTime)+"  "+ info.getTitle());
                playData.scene = sceneWhenPause;
                playData.duration = duration;
                playData.playTime = playTime;
                isStarted = false;
                playData.totalPlayTime += System.currentTimeMillis() - playData.lastReportTime;
                playData.speed = speed;
                playData.playSubType = playSubType;


                for (PlayReporter reporter : reporters) {
                    reporter.setData(playData);
                    reporter.pausePlay(info, playTime, duration, sceneWhenPause, speed);
                }
                // A play that reached its end is reported at once, e.g. playTime 60000 with
                // duration 60000; so is any pause while the app is in the background. Otherwise
                // the report waits 30 seconds for a resume, replacing any earlier pending one.
                if (playData.playTime >0 && playData.duration>0 && playData.playTime >= playData.duration) {
                    endPlay(null,null);
                } else {
                    if (!PluginBridge.isForeground(AppContextHolder.getInstance().getAppContext())) {
                        endPlay(null,null);
                    } else {
                        mainHandler.removeCallbacks(reportRunnable);
                        mainHandler.postDelayed(reportRunnable, 1000 * 30);
                    }
                }
            } else if (currentInfo != null && !info.getArticleId().equals(currentInfo.getArticleId())) {
                CommonLog.d("PlayRecorder","bad call pausePlay   " + info.getTitle());
                reset();
                mainHandler.removeCallbacks(reportRunnable);
            }
            isStarted = false;
        }
    }
    public void reset(){
        currentInfo = null;
        isStarted = false;
        this.playData.reset();
    }

    @Override
    public void endPlay(String scene, String param) {
        // Without a pause scene, the extra from startPlay is used so the scene check in doReport
        // can pass.
        if (playData.scene == null) {
            playData.scene = playData.extra;
        }
        doReport(scene,param);
        mainHandler.removeCallbacks(reportRunnable);
    }

    @Override
    public void doReport(String scene, String param) {
        // Sessions with no article, no scene or no accumulated play time are discarded without
        // calling any reporter; every path ends in reset.
        if (playData.info == null) {
            reset();
            return;
        }
        if (playData.scene == null) {
            reset();
            return;
        }
        if (playData.totalPlayTime == 0) {
            reset();
            return;
        }
        CommonLog.d("PlayRecorder","doReport   "+"curPositon  " + playData.playTime + "duration  " + playData.duration +" totalPlayTime   "+playData.totalPlayTime+"  "+currentInfo.getTitle());
        // scene and param reach the reporters only as arguments; they are not written into
        // playData.
        for (PlayReporter reporter : reporters) {
            reporter.setData(playData);
            reporter.doReport(scene,param);
        }
        reset();
    }

}
