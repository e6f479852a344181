/*
 * Drives the data shown alongside replay playback, plus a few window helpers. On each playback
 * tick, handlerData first updates the audience count. It then rounds the current second down to a
 * data-package boundary and prunes the caller's TapeData list in place to the window from that
 * boundary to three package lengths later. It asks MobileLiveCore, reached through CoreFactory,
 * for either the missing current segment or the segment after the newest cached one, and pushes
 * chat and ballot data when the current segment is marked dirty. The remaining static methods read
 * screen orientation and set status bar colors and icon theme on a window.
 */
package com.garvato.core.mobilelive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LiveUtils {

    /**
     * Prefetch cap: after pruning, handlerData asks for the next segment only while fewer than
     * this many segments remain, so further requests stop once this many are held.
     */
    public static final int MAX_SEGMENT_COUNT = 3;

    /**
     * @param replayId           回放主键值
     * @param videoCurrentTime   视频目前时间，单位秒
     * @param dataPackageDuration 请求数据段时长
     * @param dataInfoList       所有从服务器拿到的回放数据--指定数据主键值
     * @param isSeek             快进or快退
     * @param videoDuration      视频总时长
     */
    public static void handlerData(String replayId, int videoCurrentTime, int dataPackageDuration,
                                   List<TapeData> dataInfoList, boolean isSeek, int videoDuration) {
        // 观众数
        handlerAudienceNum(videoCurrentTime);

        //转换对齐之后的时间
        int dataCurrentTime = countDataCurrentTime(videoCurrentTime, dataPackageDuration);

        // The guard keeps the long string concatenation from running when debug logging is off.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("Utils", "videoCurrentTime=" + videoCurrentTime + " dataCurrentTime= " + dataCurrentTime + " dataPackageDuration=" + dataPackageDuration + " DataInfoList.size=" + (dataInfoList != null ? dataInfoList.size() : 0) + " isSeek=" + isSeek + " videoDuration=" + videoDuration);
        }

        // A null or empty list takes the else branch, which only requests the segment at the
        // aligned time.
        if (dataInfoList != null && dataInfoList.size() > 0) {
            //查看本地之前数据danmu是否够用
            boolean isGetData = false;
            TapeData dataInfo = null;
            int dataIndex = 0;
            // The index advances only when an item is kept, because remove shifts the following
            // elements left and advancing after a removal would skip one. The list passed in is
            // modified, so the caller sees the pruned result.
            while (dataIndex < dataInfoList.size()) {
                TapeData item = dataInfoList.get(dataIndex);
                //1.2 移除不在当前数据窗口内的数据
                if (item.beginTime < dataCurrentTime || item.beginTime > dataCurrentTime + 3 * dataPackageDuration) {
                    // Kept items satisfy dataCurrentTime <= beginTime <= dataCurrentTime + 3 *
                    // dataPackageDuration, both ends inclusive. Example: duration 10, video at 27,
                    // aligned time 20: begin times 20 to 50 stay, while 15 and 60 are removed.
                    dataInfoList.remove(dataIndex);
                } else {
                    // Only a segment starting exactly at the aligned time counts as current; if
                    // several share that begin time, the last one in list order ends up in
                    // dataInfo.
                    if (item.beginTime == dataCurrentTime) {
                        dataInfo = item;
                        isGetData = true;
                        ++dataIndex;
                    } else {
                        ++dataIndex;
                    }
                }
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("Utils", "isGetData=" + isGetData);
            }

            // With no current segment, it is requested, but only while the aligned time is still
            // before videoDuration, so nothing is asked for past the end.
            if (!isGetData) {
                //1.3 不够的情况下重新获取第一个数据
                if (dataCurrentTime < videoDuration)
                    CoreFactory.getCore(MobileLiveCore.class).requestTape(replayId, dataCurrentTime);
            } else {
                //2.1 够用的情况下获取需要更新的包
                //请求数据步骤 当最大数据段的开始时间+dataPackageDuration时间小于视频总时长时请求
                if (dataInfoList.size() < MAX_SEGMENT_COUNT) {
                    // Finds the latest begin time among the kept segments. Example: kept 20 and
                    // 30, duration 10: maxDataTime 30, nextTime 40, requested only if
                    // videoDuration exceeds 40.
                    int maxDataTime = 0;
                    for (int i = 0; i < dataInfoList.size(); i++) {
                        if (dataInfoList.get(i).beginTime >= maxDataTime) {
                            maxDataTime = dataInfoList.get(i).beginTime;
                        }
                    }
                    //下一次拉去的数据段
                    final int nextTime = maxDataTime + dataPackageDuration;
                    //如果下一次拉取数据段小于视频播放总时长
                    if (nextTime < videoDuration) {
                        CoreFactory.getCore(MobileLiveCore.class).requestTape(replayId, nextTime);
                    }
                }
            }

            // Chat and ballot updates run only for the current segment and only when its isDirty
            // field equals 1; any other value skips them, while the audience update at the top has
            // already run.
            if (dataInfo != null && dataInfo.isDirty == 1) {
                MLog.info("Utils", "handler data-->videoCurrentTime=" + videoCurrentTime + " data=" + dataInfo);
                //刷新礼物、弹幕、票数
                handlerTanmu(videoCurrentTime, dataInfo);
                // The package duration is passed as the third argument, which handlerBallot names
                // millis.
                handlerBallot(videoCurrentTime, dataInfo.ballotCount, dataPackageDuration);
            }

        } else {
            //dataCurrentTime = 0说明是首次
            if (dataPackageDuration <= 0) {
                // With a non-positive duration the aligned time is already 0, so this keeps the
                // first request at the start of the video.
                dataCurrentTime = 0;
            }

            // Requests the aligned segment only while it lies before videoDuration; at or past the
            // end nothing is fetched.
            if (dataCurrentTime < videoDuration)
                CoreFactory.getCore(MobileLiveCore.class).requestTape(replayId, dataCurrentTime);
        }
    }

    /**
     * 处理回放弹幕
     *
     * @param videoCurrentTime 视频时间
     * @param data             回放数据
     */
    public static synchronized void handlerTanmu(int videoCurrentTime, TapeData data) {
        // A null data object, a null map or an empty map all return without touching the core.
        if (data == null) {
            return;
        }
        Map<Integer, List<ReplayChatMessage>> tanmuInfoMap = data.discussMap;
        if (tanmuInfoMap == null) {
            return;
        }
        if (tanmuInfoMap != null && !tanmuInfoMap.isEmpty()) {
            List<ReplayChatMessage> tanmuInfos = null;
            Iterator<Integer> it = tanmuInfoMap.keySet().iterator();
            if (it == null) {
                return;
            }
            while (it.hasNext()) {
                // The test keeps keys strictly between videoCurrentTime - 1 and videoCurrentTime +
                // 1; with int keys only the key equal to videoCurrentTime passes. Example: at 27
                // the bounds are 26 and 28, so only key 27 matches.
                int timeSecond = it.next();
                //只取与当前时间相差不到1秒的弹幕
                if (!((videoCurrentTime - 1) < timeSecond && timeSecond < (videoCurrentTime + 1))) {
                    continue;
                }
                tanmuInfos = tanmuInfoMap.get(timeSecond);
                if (tanmuInfos != null) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("Utils", "timeSecond=" + videoCurrentTime + " tanmuInfos=" + tanmuInfos);
                    }
                    // Every message in that second's list is forwarded in list order, each with
                    // the same videoCurrentTime.
                    int listSize = tanmuInfos.size();
                    for (int i = 0; i < listSize; i++) {
                        //刷新礼物、弹幕UI和data
                        ReplayChatMessage tanmuInfo = tanmuInfos.get(i);
                        CoreFactory.getCore(MobileLiveCore.class).setReplayCurrentTanmuInfo(videoCurrentTime, tanmuInfo);
                    }
                }
                // Stops after the first matching key, even when its list was null; since only one
                // key can match, no other second is lost.
                break;
            }
        }
    }

    /**
     * 处理票数
     *
     * @param videoCurrentTime 视频时间
     * @param votes            此时获取的票数
     */
    public static synchronized void handlerBallot(int videoCurrentTime, int votes, int millis) {
        // Forwards straight to the core. Like the other two handlers it is static synchronized, so
        // all three lock LiveUtils.class and never run at the same time.
        CoreFactory.getCore(MobileLiveCore.class).setReplayCurrentBallotInfo(videoCurrentTime, votes, millis);
    }

    /**
     * Called on every handlerData tick, before any null or empty check on the data list.
     */
    public static synchronized void handlerAudienceNum(int videoCurrentTime) {
        CoreFactory.getCore(MobileLiveCore.class).setReplayCurrentAudienceInfo(videoCurrentTime);
    }

    /**
     * 对齐时间
     *
     * @param time 视频目前时间
     * @return 对其后的时间
     */
    public static int countDataCurrentTime(int time, int dataPackageDuration) {
        // A zero or negative duration returns 0 instead of dividing by zero.
        if (dataPackageDuration <= 0) {
            return 0;
        }
        // Integer division rounds toward zero, giving the start of the package that holds time.
        // Example: time 27, duration 10: 27 / 10 = 2, times 10 gives 20. A negative time such as
        // -7 also gives 0.
        return (time / dataPackageDuration) * dataPackageDuration;
    }

    /**
     * 查看当前是否是横屏
     */
    public static boolean isFullScreen() {
        // Reads the application context's current configuration, so it reflects the app-wide
        // orientation rather than that of any one activity.
        int ori = BasicConfig.getInstance().getAppContext().getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 状态栏及背景颜色处理
     */
    @SuppressLint("ResourceType")
    public static void updateStatusBar(final Window pWindow, @ColorRes final int pStatusBarColorId, @ColorRes final int pBackgroundColorId) {
        // Each missing prerequisite is logged and ends the call before any flag or color is
        // changed.
        if (pWindow == null) {
            MLog.error("updateStatusBar", "window is null");
            return;
        }
        final Context appContext = BasicConfig.getInstance().getAppContext();
        if (appContext == null) {
            MLog.error("updateStatusBar", "context is null");
            return;
        }
        final View decorView = pWindow.getDecorView();
        if (decorView == null) {
            MLog.error("updateStatusBar", "decorView is null");
            return;
        }
        //****************  设置执行内容的View背景色  **************************
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // A color id of 0 or less skips the background change.
                if (pBackgroundColorId > 0 && appContext.getResources() != null) {
                    Resources resources = appContext.getResources();
                    if (resources != null) {
                        if (decorView != null) {
                            decorView.setBackgroundColor(resources.getColor(pBackgroundColorId));
                        }

                    }
                }
            }
        });

        //******************* 设置状态栏颜色 *************************
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            pWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A color id of 0 or less leaves the bar color unchanged, but the flags above are
            // still applied.
            if (pStatusBarColorId > 0) {
                pWindow.setStatusBarColor(ContextCompat.getColor(appContext, pStatusBarColorId));
            }
        }
    }

    /**
     * Acts only on API 23 or later and does nothing below that. The current visibility flags are
     * read, one bit is changed and the result is written back, so other flags survive. pIsDark
     * true clears the light-status-bar bit and false sets it. pActivity must not be null.
     */
    public static void setSystemBarTheme(Activity pActivity, final boolean pIsDark) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility = pActivity.getWindow().getDecorView().getSystemUiVisibility();
            if (pIsDark) {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            pActivity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
}
