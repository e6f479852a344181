/*
 * Keeps replay playback and its time-sliced tanmu and vote data in step. syncLiveData seeks the
 * player, rounds the playback second down to a package start with calcDataTime, and prunes the
 * caller's cache to a window of packages. It then requests missing packages and dispatches the
 * matching one through dispatchTanmu and updateBallotState. Every outward call goes to the
 * MobileLiveComponent from CoreFactory.getCore. The static synchronized helpers share the class
 * lock, so their calls never overlap. The remaining methods read screen orientation and set the
 * status bar colour and icon style.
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

public class MobileLiveUtils {

    /**
     * Number of packages kept after the current one, and also the cache size below which the next
     * package is fetched.
     */
    public static final int WINDOW_COUNT = 3;// 当前数据时间之后保留的数据包个数

    /**
     * 同步视频播放进度和数据的进度，可能需要请求数据 并且联动弹幕和投票的展示
     *
     * @param uid                  请求数据所用的uid
     * @param videoCurrentTime      播放器当前时间（秒）
     * @param dataPackageDuration   当前数据包时间
     * @param dataInfoList          当前缓存数据
     * @param seek                  是否跳转进度
     * @param videoDuration         视频总时长
     */
    public static void syncLiveData(String uid,
                                    int videoCurrentTime,
                                    int dataPackageDuration,
                                    List<TanmuVoteInfo> dataInfoList,
                                    boolean seek,
                                    int videoDuration) {

        // 直接seek到播放器当前时间点
        seekLive(videoCurrentTime);

        // Package start that this playback second falls in; the cache window and every request
        // below are keyed on it.
        int dataCurrentTime = calcDataTime(videoCurrentTime, dataPackageDuration);


        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("Utils", "videoCurrentTime=" + videoCurrentTime + " dataCurrentTime= " + dataCurrentTime + " dataPackageDuration=" + dataPackageDuration + " DataInfoList.size=" + (dataInfoList == null ? 0 : dataInfoList.size()) + " isSeek=" + seek + " videoDuration=" + videoDuration);
        }

        // 有缓存数据情况
        // 分发前删除时间窗口以外的数据
        if(dataInfoList != null && dataInfoList.size() > 0) {
            TanmuVoteInfo tparam = null;
            boolean isGetData = false;// 判断是否获取到当前时间点的数据
            // The index advances only when an entry is kept, because remove shifts the next entry
            // into slot i; this changes the caller's list in place.
            int i = 0;
            while (i < dataInfoList.size()) {
                TanmuVoteInfo info = dataInfoList.get(i);
                // Keeps entries whose time lies in [dataCurrentTime, dataCurrentTime + 3 *
                // duration]. With a current time of 20 and a duration of 10 that is 20 through 50,
                // so an entry at 10 or at 60 is dropped.
                if(info.time < dataCurrentTime || info.time > (dataPackageDuration * WINDOW_COUNT + dataCurrentTime)) {
                    dataInfoList.remove(i);
                } else {
                    // Only an exact match on the package start counts; if several entries share
                    // that time, the last one kept wins.
                    if (info.time == dataCurrentTime) {
                        tparam = info;
                        isGetData = true;
                    }
                    i++;
                }
            }

            if(!MLog.isLogLevelAboveDebug()) {
                MLog.debug("Utils", "isGetData=" + isGetData);
            }

            // 分判断滑动步进还是滑动跳转
            if(!isGetData) {
                // 当前时间点没有数据，请求当前数据包 （小于视频时长)
                if(dataCurrentTime < videoDuration) {
                    // The current package is missing, so it is requested by its start time, unless
                    // that time is at or past the video length.
                    CoreFactory.getCore(MobileLiveComponent.class).requestData(uid, dataCurrentTime);
                }
            } else {
                // 判断数据是否需要更新
                if(dataInfoList.size() < MobileLiveUtils.WINDOW_COUNT) {
                    // Prefetching happens only while fewer than WINDOW_COUNT packages remain. The
                    // scan keeps the largest cached time, which is at least dataCurrentTime
                    // because the current entry is in the list.
                    int lastTime = 0;
                    // 取缓存中最大的数据时间
                    for (int j = 0; j < dataInfoList.size(); j++) {
                        if(dataInfoList.get(j).time >= lastTime) {
                            lastTime = dataInfoList.get(j).time;
                        }
                    }

                    // For example, a cache of {20, 30} with 10-second packages gives lastTime 30,
                    // so package 40 is requested if 40 is below videoDuration.
                    int lastDataTime = lastTime + dataPackageDuration;
                    // 小于视频时长
                    if((lastDataTime) < videoDuration) {
                        CoreFactory.getCore(MobileLiveComponent.class).requestData(uid, lastDataTime);
                    }
                }
            }

            if (tparam != null) { //弹幕,投票
                // Only type 1 packages are dispatched; entries of other types stay in the cache
                // but are not passed on.
                if (tparam.type == 1) {
                    MLog.info("Utils", "handler data-->videoCurrentTime=" + videoCurrentTime + " data=" + tparam);
                    dispatchTanmu(videoCurrentTime, tparam); // 弹幕分发
                    // The ballot update receives the playback second, not the package start,
                    // together with the package duration.
                    updateBallotState(videoCurrentTime, tparam.ballotCount, dataPackageDuration); // 投票事件分发
                }
            }

        } else {
            // 没有缓存数据
            // 请求当前数据包 （小于视频时长）
            if(dataPackageDuration <= 0) {
                // With no usable package duration, the request falls back to the start of the
                // video, which matches what calcDataTime returns in that case.
                dataCurrentTime = 0;
            }

            if(dataCurrentTime < videoDuration) {
                CoreFactory.getCore(MobileLiveComponent.class).requestData(uid, dataCurrentTime);
            }
        }
    }

    /**
     * 弹幕内容分发
     * @param timeSecond 当前时间（秒）
     * @param vinfo 当前时间点的数据
     */
    public static synchronized void dispatchTanmu(int timeSecond, TanmuVoteInfo vinfo) {
        if (vinfo == null) {
            return;
        }
        Map<Integer, List<TanmuItem>> tanmuMap = vinfo.tanmuMap;
        if (tanmuMap == null) {
            return;
        }
        if (tanmuMap != null && !tanmuMap.isEmpty()) {
            Iterator<Integer> it = tanmuMap.keySet().iterator();
            if (it != null) {
                while (it.hasNext()) {
                    // Both sides of the test are ints, so the open interval (timeSecond - 1,
                    // timeSecond + 1) admits only time == timeSecond; for second 25, only key 25
                    // matches.
                    int time = it.next();
                    // 避免时间误差
                    if ((timeSecond - 1 < time) && (time < timeSecond + 1)) {
                        List<TanmuItem> tanmuInfos = tanmuMap.get(time);
                        if(tanmuInfos != null) {
                            if (!MLog.isLogLevelAboveDebug())
                                MLog.debug("Utils", "timeSecond=" + timeSecond + " tanmuInfos=" + tanmuInfos);
                            for(int j=0; j< tanmuInfos.size(); j++) {
                                TanmuItem tItem = tanmuInfos.get(j);
                                CoreFactory.getCore(MobileLiveComponent.class).addTanmu(timeSecond, tItem);
                            }
                        }
                        // Returns after the first matching key, so at most one key's items are
                        // sent per call, even when that key's list is null.
                        return;
                    }
                }
            }
        }
    }
    /**
     * 投票内容分发
     * @param timeSecond 当前时间（秒）
     * @param ballotCount 投票数
     * @param pduration 数据包时间
     */
    public static synchronized void updateBallotState(int timeSecond,  int ballotCount, int pduration) {
        CoreFactory.getCore(MobileLiveComponent.class).updateBallot(timeSecond, ballotCount, pduration);
    }

    /**
     * 视频直播跳转到播放器当前时间点
     */
    public static synchronized void seekLive(int timeSeconds) {
        CoreFactory.getCore(MobileLiveComponent.class).seekTo(timeSeconds);
    }

    /**
     * 根据视频当前时间计算数据包时间
     */
    public static int calcDataTime(int videoTimeSeconds, int dataPackageDuration) {
        // Rounds down to a multiple of the package duration by integer division, so 37 with 10
        // gives 30. A zero or negative duration returns 0, which also avoids dividing by zero.
        if(dataPackageDuration <= 0) {
            return 0;
        }
        return (videoTimeSeconds / dataPackageDuration) * dataPackageDuration;
    }

    /**
     * 是否全屏
     */
    public static boolean isFullScreen() {

        // Judges full screen purely by the application context's current orientation, so any
        // landscape configuration counts regardless of window flags.
        Resources resource = BasicConfig.getInstance().getAppContext().getResources();
        Configuration config = resource.getConfiguration();
        boolean isLand = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        return isLand;
    }

    /**
     * 更新状态栏颜色
     */
    @SuppressLint("ResourceType")
    public static void updateStatusBar(Window window, @ColorRes final int statusColor, @ColorRes final int bgColor) {

        if (window == null) {
            MLog.error("updateStatusBar", "window is null");
            return;
        }

        final Context context = BasicConfig.getInstance().getAppContext();
        if (context == null) {
            MLog.error("updateStatusBar", "context is null");
            return;
        }

        final View decorView = window.getDecorView();
        if (null == decorView) {
            MLog.error("updateStatusBar", "decorView is null");
            return;
        }

        // The background colour is posted to the decor view's message queue, so it is applied on
        // the UI thread after pending work rather than at once.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // A bgColor of zero or less skips the background, so callers pass 0 to leave it
                // unchanged.
                if (bgColor > 0 && context != null && context.getResources() != null) {
                    Resources resources = context.getResources();
                    if (resources != null && decorView != null) {
                        decorView.setBackgroundColor(resources.getColor(bgColor));
                    }
                }
            }
        });

        // Needs API 21; on older versions only the posted background changes. A statusColor of
        // zero or less keeps the current status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color

            if (statusColor > 0) {
                window.setStatusBarColor(ContextCompat.getColor(context, statusColor));
            }
        }

    }

    /**
     * 设置状态栏图标颜色
     */
    public static void setLightStatusBar(Activity activity, boolean isBlack) {
        // Light status bar styling exists only from API 23. When isBlack is true,
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is cleared and the system draws light icons; when false,
        // the flag is set for dark icons. The bitwise update preserves the other visibility bits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
            if (isBlack) {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(vis);
        }
    }
}
