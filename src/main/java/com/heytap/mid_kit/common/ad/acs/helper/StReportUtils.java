/*
 * Sends ad tracking over two channels. Monitor URLs go to AdMonitor on the caller's thread or, for
 * entities with visibleTrack 1, to AdMonitorManager on a shared background handler thread. A
 * statistics event is built from a common key map plus event-specific keys and sent through
 * STManager. Every public method returns "" for a null entity; otherwise it returns STManager's
 * result, or "" when a guarded block throws.
 */
package com.heytap.mid_kit.common.ad.acs.helper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.ixtavio.acs.api.ACSManager;
import com.ixtavio.acs.base.ad.api.entity.AdEntity;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.monitor.MonitorEvent;
import com.ixtavio.monitor.api.AdMonitorManager;
import com.ixtavio.monitor.own.api.AdMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告数据上报统计工具
 *
 */
public class StReportUtils {
    private static final String TAG = "STReportUtils";

    /**
     * One background looper runs all posted monitor calls in order. The dispatchMessage override
     * logs and swallows exceptions, so a failing runnable does not end the thread. The thread is
     * started in the static block and never quit.
     */
    private static final Handler reportHandler;

    static {
        HandlerThread handlerThread = new HandlerThread("STReportThread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        reportHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                try {
                    super.dispatchMessage(msg);
                } catch (Exception e) {
                    CmnLogger.w(TAG, "dispatchMessage : ", e);
                }
            }
        };
    }

    /**
     * 上报广告点击数据, 用户的操作数据,比如手动点击
     */
    public static String reportAdClick(final Context context, final AdEntity adEntity, String enterId, String eventElement) {
        CmnLogger.d(TAG, "reportAdClick: enterId = " + enterId + ", clickElement = " + eventElement + ", adEntity = " + adEntity);

        if (null == adEntity) {
            return "";
        }

        try {
            // With visibleTrack 1, the click goes to AdMonitorManager later on the background
            // thread, using the captured context and entity. Any other value calls AdMonitor
            // synchronously on the caller's thread.
            if (adEntity.visibleTrack == 1) {
                reportHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdMonitorManager.getInstance().onClick(context, adEntity.clickUrls);
                    }
                });
            } else {
                AdMonitor.getInstance().reportMonitor(context, adEntity.clickUrls);
            }
        } catch (Exception e) {
            CmnLogger.w(TAG, "AdMonitor reportMonitor", e);
        }

        try {
            Map<String, String> keyMap = getSTCommonMap(adEntity);
            keyMap.put("dataType", "bd-click");
            // This put overwrites the empty enterId placeholder from getSTCommonMap.
            keyMap.put("enterId", enterId);
            keyMap.put("clickElement", eventElement);

            return onEvent(context, keyMap, adEntity);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return "";
    }

    /**
     * 上报开屏跳过点击数据
     */
    public static String reportSplashAdSkipClick(Context context, AdEntity adEntity) {
        CmnLogger.d(TAG, "reportSplashAdSkipClick: adEntity = " + adEntity);

        if (null == adEntity) {
            return "";
        }

        // There is no try block here, so an exception from getSTCommonMap or the map puts reaches
        // the caller. No monitor URLs are reported for a skip.
        Map<String, String> keyMap = getSTCommonMap(adEntity);

        keyMap.put("dataType", "bd-click");
        keyMap.put("clickElement", "1");
        return onEvent(context, keyMap, adEntity);
    }

    /**
     * 上报广告曝光开始数据, eventElement值为1时,代表小窗或非首次曝光上报, 值为2时,代表信息流 或首次曝光上报;
     */
    public static String reportAdExpose(final Context context, final AdEntity adEntity, final View adView, String eventElement) {
        CmnLogger.d(TAG, "reportAdExpose: adView = " + adView + ", eventElement = " + eventElement + ", adEntity = " + adEntity);
        if (null == adEntity) {
            return "";
        }

        try {
            // eventElement picks the URL source: "1" uses exposeBeginUrls and "2" uses tracking
            // entries of type "209". Any other value reports no monitor URLs, but the ST event
            // below is still sent.
            List<String> visibleList = null;
            if ("1".equals(eventElement)) {
                visibleList = adEntity.exposeBeginUrls;
            } else if ("2".equals(eventElement)) {
                visibleList = getTrackUrlsByType(adEntity, "209");
            }

            if (visibleList != null && !visibleList.isEmpty()) {
                if (adEntity.visibleTrack == 1) {
                    // visibleList is reassigned above, so it is copied to a final local that the
                    // anonymous Runnable can capture.
                    final List<String> exposeUrls = visibleList;
                    reportHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            AdMonitorManager.getInstance().onViewabilityExpose(context, exposeUrls, adView);
                        }
                    });
                } else {
                    AdMonitor.getInstance().reportMonitor(context, visibleList);
                }
            }

            Map<String, String> keyMap = getSTCommonMap(adEntity);
            keyMap.put("dataType", "bd-expose");
            keyMap.put("eventElement", eventElement);
            // The start event always carries an exposure duration of "0"; the real duration is
            // sent by reportAdExposeEnd.
            keyMap.put("exposeDur", "0");
            return onEvent(context, keyMap, adEntity);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return "";
    }

    /**
     * 上报广告曝光结束数据, eventElement值为1时,代表小窗或非首次曝光上报, 值为2时,代表信息流 或首次曝光上报;
     */
    public static String reportAdExposeEnd(Context context, AdEntity adEntity, long exposeDuration, String eventElement) {
        CmnLogger.d(TAG, "reportAdExposeEnd: exposeDuration = " + exposeDuration + ", eventElement = " + eventElement + ", adEntity = " + adEntity);
        if (null == adEntity) {
            return "";
        }

        try {
            List<String> visibleList = null;
            if ("1".equals(eventElement)) {
                visibleList = adEntity.exposeEndUrls;
            } else if ("2".equals(eventElement)) {
                visibleList = getTrackUrlsByType(adEntity, "210");
            }

            // Unlike the start event, end URLs always go through AdMonitor on the caller's thread,
            // whatever visibleTrack is.
            if (visibleList != null && !visibleList.isEmpty()) {
                AdMonitor.getInstance().reportMonitor(context, visibleList);
            }

            Map<String, String> keyMap = getSTCommonMap(adEntity);
            keyMap.put("dataType", "bd-expose-end");
            keyMap.put("eventElement", eventElement);
            keyMap.put("exposeDur", String.valueOf(exposeDuration));
            // Takes the larger of showTime and videoDuration times 1000, e.g. showTime 5000 and
            // videoDuration 15 give "15000".
            keyMap.put("adTotalTime", String.valueOf(Math.max(adEntity.showTime, adEntity.videoDuration * 1000)));
            keyMap.put("picId", String.valueOf(adEntity.picId));
            return onEvent(context, keyMap, adEntity);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }

        return "";
    }

    /**
     * 上报广告播放数据, trackType 可以通过 {@link #getTrackUrlsByType(AdEntity, String)} 方法获取对应type的url
     * eventElement 为 "1" 表示小窗播放进度上报, "2" 表示视频详情页播放进度
     */
    public static String reportVideoPlay(final Context context, AdEntity adEntity, int exposeDuration, String trackType, final View adView, String eventElement) {
        CmnLogger.d(TAG, "reportVideoPlay: exposeDuration = " + exposeDuration + ", trackType = " + trackType + ", adView = " + adView + ", eventElement = " + eventElement + ", adEntity = " + adEntity);
        if (null == adEntity) {
            return "";
        }

        // 上报播放数据

        if (!TextUtils.isEmpty(trackType)) {
            final List<String> trackUrls = getTrackUrlsByType(adEntity, trackType);
            // Only "101" with visibleTrack 1 goes to AdMonitorManager's video viewability call on
            // the background thread. Every other type sends each URL to AdMonitor with the played
            // time.
            if (trackType.contentEquals("101")
                    && adEntity.visibleTrack == 1) {
                reportHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdMonitorManager.getInstance().onVideoViewabilityExpose(context, trackUrls, adView, 0);
                    }
                });
            } else {
                // 上报播放数据
                MonitorEvent monitorEvent = new MonitorEvent.a_2().setVideoPlayedTime(exposeDuration).build();
                if (trackUrls != null && trackUrls.size() > 0) {
                    for (String adurl : trackUrls) {
                        AdMonitor.getInstance().reportMonitor(context, adurl, monitorEvent);
                    }
                }
            }
        }

        // This part is not inside a try, so exceptions here reach the caller, unlike in the click
        // and expose methods.
        Map<String, String> keyMap = getSTCommonMap(adEntity);
        keyMap.put("dataType", "bd-play");
        keyMap.put("eventElement", eventElement);
        keyMap.put("exposeDur", String.valueOf(exposeDuration));
        keyMap.put("enterId", trackType);
        return onEvent(context, keyMap, adEntity);
    }

    /**
     * 获取对应type的上报url
     */
    private static List<String> getTrackUrlsByType(AdEntity adEntity, String trackType) {
        // Never returns null: it is empty when nothing matches. URLs from every entry whose type
        // matches exactly are appended in list order, and duplicates are kept.
        List<String> trackUrls = new ArrayList<>();

        if (adEntity != null && !TextUtils.isEmpty(trackType)) {
            // 获取对应type的trackinfo
            if (adEntity.trackInfos != null && adEntity.trackInfos.size() > 0) {
                for (AdEntity.Tracking info : adEntity.trackInfos) {
                    if (info != null
                            && !TextUtils.isEmpty(info.type)
                            && info.type.contentEquals(trackType)
                            && info.urls != null && info.urls.size() > 0) {
                        // 拿到url

                        trackUrls.addAll(info.urls);
                    }
                }
            }
        }

        CmnLogger.d(TAG, "getTrackUrlsByType: trackType = " + trackType + ", trackUrls.size() = " + trackUrls.size() + ", adEntity = " + adEntity);

        return trackUrls;
    }

    private static Map<String, String> getSTCommonMap(AdEntity adEntity) {
        // Each call builds a fresh map, so callers can add or overwrite keys such as enterId
        // without affecting other events.
        Map<String, String> keyMap = new HashMap<>();
        keyMap.put("enterId", "");//必须有，填空字符串即可
        keyMap.put("categoryId", "");//必须有，填空字符串即可
        keyMap.put("channel", "1");//广告投放渠道
        keyMap.put("appId", "YOUR_APP_ID");//短视频的标识

        keyMap.put("sdkVersion", String.valueOf(ACSManager.getInstance().getSdkVerCode()));
        if (null != adEntity) {
            // Concatenating with "" turns adId into a string. posId is put as is, so it can be
            // null.
            keyMap.put("adId", adEntity.adId + "");
            keyMap.put("adposId", adEntity.posId);
        }
        return keyMap;
    }

    private static String onEvent(Context context, Map<String, String> keyMap, AdEntity adEntity) {
        if (null == adEntity) {
            return "";
        }
        try {
            CmnLogger.d(TAG, "onEvent: keyMap = " + keyMap + ", adEntity = " + adEntity);
            // Passes the application context and the entity's transparent field along with the key
            // map. Exceptions are logged and turned into "".
            return STManager.getInstance().onEvent(context.getApplicationContext(), adEntity.transparent, keyMap);
        } catch (Exception e) {
            CmnLogger.w(TAG, "", e);
        }
        return "";
    }

}
