/*
 * Provides methods that turn user actions and playback events into analytics reports: each builds
 * a string map of event fields and passes it, with an event type from ReportTypes and an event id,
 * to DataReportManager.reportBaseEvent, which adds common fields and sends it. The lazily created
 * single instance keeps the application context and the playback state that setWindowStatus,
 * setSkipSwitch and setPlayContentMap fill in; getPlayCommonParam copies that state into each
 * video event. The start event is sent at most once per instance, and setErrorCode stores a code
 * that the next event of any kind carries.
 */
package com.heytap.longvideo.common.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 上报工具类
 */
public class DataReportUtils {
    private static final String TAG = "DataReportUtils";
    private static volatile DataReportUtils instance;
    private Context context;
    /**
     * True until the first reportSDKStartData call, which clears it so later calls return early.
     */
    private boolean sdkStartReported = true;
    //播放器参数
    private int windowStatus;
    private int skipSwitch;
    /**
     * Shared playback fields copied into each video event; replaced, not copied, by
     * setPlayContentMap.
     */
    private HashMap<String, String> playContentMap = new HashMap<>();

    private DataReportUtils(Context context) {
        // Keeps the application context, so the long-lived singleton holds no activity; the
        // context passed to later getInstance calls is ignored.
        this.context = context.getApplicationContext();
    }

    public static DataReportUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DataReportUtils.class) {
                if (instance == null) {
                    instance = new DataReportUtils(context);
                }
            }
        }
        return instance;
    }

    public static String getHostAppIdByPkg(String pkg) {
        // Maps the parent app's package to the hostAppID code: "0" when StringUtils.isShortAppHost
        // accepts it, "1" for the browser package, "2" for anything else.
        if (StringUtils.isShortAppHost(pkg)) {
            return "0";
        } else if ("com.heytap.browser".equals(pkg)) {
            return "1";
        } else {
            return "2";
        }
    }

    /*启动上报*/
    public synchronized void reportSDKStartData(int startMode, String pageID) {
        // The method is synchronized, so two threads cannot both see true and send event 2700001
        // twice.
        if (!sdkStartReported) {
            return;
        }
        sdkStartReported = false;
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageID);
        bundle.put("startMode", String.valueOf(startMode));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.START_REPORT_ID, "2700001", bundle);
    }

    /**
     * 页面刷新事件
     *
     * @param pageId
     */
    public void reportPageRefresh(String pageId) {
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageId);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702002", bundle);
    }

    public void reportPageRefresh(String pageId, String loadType) {
        // Both refresh overloads send event 2702002; this one adds a loadType field.
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageId);
        bundle.put("loadType", loadType);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702002", bundle);
    }

    /**
     * 加载更多
     *
     * @param pageId
     */
    public void reportLoadMoreData(String pageId) {
        // 加载更多事件
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageId);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702012", bundle);
    }

    /**
     * 页面停留时长
     *
     * @param suspendTimeLong 停留时间
     * @param pageId
     */
    public void reportPageSuspend(long suspendTimeLong, String pageId) {
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageId);
        // Negative durations are clamped, e.g. -40 becomes "0" while 1500 stays "1500".
        bundle.put("timeLength", String.valueOf(Math.max(0, suspendTimeLong)));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702003", bundle);
    }

    /**
     * 页面停留时长新接口
     *
     * @param suspendTimeLong
     * @param pageId
     * @param appendParam
     */
    public void reportPageSuspend2(long suspendTimeLong, String pageId, HashMap<String, String> appendParam) {
        LogUtils.d(TAG, "pageId = " + pageId + "  ;suspendTimeLong = " + suspendTimeLong);
        // A null map is replaced; a non-null one is the caller's own map, written to here and
        // again by reportBaseEvent.
        if (appendParam == null) {
            appendParam = new HashMap<>();
        }
        appendParam.put("pageID", pageId);
        appendParam.put("timeLength", String.valueOf(Math.max(0, suspendTimeLong)));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2705017", appendParam);
    }

    private void logMap(Map map) {
        if (map == null) {
            LogUtils.d(TAG, "map is NULL ");
            return;
        }
        // Logs each key and value at debug level, one line per entry.
        Set set = map.keySet();
        for (Object key : set) {
            Object value = map.get(key);
            LogUtils.d(TAG, "key = " + key + "  ;value = " + value);
        }
    }

    /*tab进入事件*/
    public void reportTabEnter(long enterTime, String fromPageId, int tabSite) {
        HashMap<String, String> bundle = new HashMap<>();
        // Tab events report a fixed pageID of "100001" and put the other page in relatedPageID.
        bundle.put("pageID", "100001");
        bundle.put("showTime", String.valueOf(enterTime));
        bundle.put("relatedPageID", fromPageId);
        bundle.put("tabSite", String.valueOf(tabSite));

        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702004", bundle);
    }

    /*tab点击事件*/
    public void reportTabClick(String toPageId, String tabSite) {
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", "100001");
        bundle.put("relatedPageID", toPageId);
        bundle.put("tabSite", tabSite);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702005", bundle);
    }

    /*导流入口点击事件*/
    public void reportModuleNavigation(String modulePos, String moduleType,
                                       String moduleID, String position, String linkType,
                                       String pageID, String targetID) {
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("modulePos", modulePos);
        bundle.put("moduleType", moduleType);
        // A null moduleID is reported as an empty string here; the other null arguments become
        // empty strings only later, in reportBaseEvent.
        bundle.put("moduleID", moduleID == null ? "" : moduleID);
        bundle.put("position", position);
        bundle.put("linkType", linkType);
        // linkType selects the key for targetID: "0" videoID, "1" relatedPageID, "2" appID; for an
        // empty or other linkType the target is dropped while linkType itself is still reported.
        if (!TextUtils.isEmpty(linkType)) {
            switch (linkType) {
                case "0":
                    bundle.put("videoID", targetID);
                    break;
                case "1":
                    bundle.put("relatedPageID", targetID);
                    break;
                case "2":
                    bundle.put("appID", targetID);
                    break;
                default:
                    break;
            }
        }

        bundle.put("pageID", pageID);

        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, "2702006", bundle);
    }

    /*组件播放停留时长事件*/
    public void reportContentSuspend(long duration, int position, String adType, String from, int listPosition, HashMap bundle) {
        // Copies the caller's map so it stays unchanged; bundle must not be null, since the
        // HashMap copy constructor throws on null.
        HashMap<String, String> _bundle = new HashMap<>(bundle);
        _bundle.put("showTime", String.valueOf(duration));
        _bundle.put("modulePos", String.valueOf(position));
        // String.valueOf turns a null adType into the text "null" rather than an empty string.
        _bundle.put("moduleType", String.valueOf(adType));
        _bundle.put("moduleID", from);
        _bundle.put("position", String.valueOf(listPosition));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.CONTENT_REPORT_ID, "2701001", _bundle);
    }

    /*组件停留时长事件新2*/

    public void reportContentSuspend(HashMap bundle) {
        // Passes the caller's raw map straight through, so the common fields are added to it.
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.CONTENT_REPORT_ID, "2701001", bundle);
    }

    public void reportContentClick(HashMap<String, String> data) {
        // A null map is ignored and nothing is sent.
        if (data == null) {
            return;
        }
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.CONTENT_REPORT_ID, "2701002", data);
    }

    /**
     * 组件的点击事件新接口
     */
    public void reportContentClick(ArrayMap<String, String> reportBook) {
        if (reportBook == null) {
            return;
        }
        // Copies the ArrayMap into a HashMap because reportBaseEvent takes a HashMap, then reuses
        // the HashMap overload.
        HashMap<String, String> data = new HashMap<>();
        Set<String> strings = reportBook.keySet();
        for (String string : strings) {
            data.put(string, reportBook.get(string));
        }
        reportContentClick(data);
    }


    /*筛选数据上报*/
    public void reportStartFilterData(String classId, String reportId, String pageId) {
        HashMap<String, String> bundle = new HashMap<>();
        bundle.put("pageID", pageId);
        bundle.put("classID", classId);
        // The event id comes from the caller here rather than being fixed.
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, reportId, bundle);
    }

    public void reportDetailData(String reportId, HashMap bundle) {
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.PAGE_REPORT_ID, reportId, bundle);
    }

    /*视频播放*/
    public void setWindowStatus(int windowStatus) {
        this.windowStatus = windowStatus;
    }

    public void setPlayContentMap(HashMap<String, String> map) {
        // Stores the reference, so later changes the caller makes to this map appear in subsequent
        // video events; a null map would make getPlayCommonParam throw.
        this.playContentMap = map;
    }

    public void setSkipSwitch(int skipSwitch) {
        this.skipSwitch = skipSwitch;
    }

    public HashMap<String, String> getPlayCommonParam(String pageId) {
        // Each event gets a fresh copy, so event-specific keys never leak into playContentMap;
        // windowStatus, skipSwitch and pageID are put last and override the same keys from the
        // map, e.g. a map with pageID "a" and argument "b" yields "b".
        HashMap<String, String> copyData = new HashMap<>(playContentMap);
        // Unset status and switch values are reported as "0", the int default.
        copyData.put("windowStatus", String.valueOf(windowStatus));
        copyData.put("skipSwitch", String.valueOf(skipSwitch));
        copyData.put("pageID", pageId);
        return copyData;
    }

    /*视频开始播放事件*/
    public void videoStartPlayingEvent(long firstRenderTime, int triggerType, long videoLength, String pageId) {
        // Start, valid-time, end and pause events share the playback fields from
        // getPlayCommonParam and add their own measures.
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("firstRenderTime", String.valueOf(firstRenderTime));
        params.put("triggerType", String.valueOf(triggerType));
        params.put("videoLength", String.valueOf(videoLength));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705001", params);
    }

    /**
     * 播放有效时长
     */
    public void videoPlayingValidTimeEvent(long videoLength, long playTime, String pageId) {
        HashMap<String, String> data = getPlayCommonParam(pageId);
        data.put("videoLength", String.valueOf(videoLength));
        data.put("playTime", String.valueOf(playTime));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705002", data);
    }

    /*视频播放结束事件*/
    public void videoPlayingEndEvent(int endType, long videoLength, int watchRate, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("endType", String.valueOf(endType));
        params.put("videoLength", String.valueOf(videoLength));
        params.put("watchRate", String.valueOf(watchRate));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705003", params);
    }

    /*视频播放暂停事件*/
    public void videoPlayingPauseEvent(int watchRate, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("watchRate", String.valueOf(watchRate));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705004", params);
    }

    /*打开倍速对话框事件*/
    public void openPlaySpeedDialogEvent() {
        // Dialog and setting events use the fixed page id "100005" instead of taking one from the
        // caller.
        HashMap<String, String> params = getPlayCommonParam("100005");
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705005", params);
    }

    /*切换倍速事件*/
    public void playSpeedChangeEvent(int speed) {
        HashMap<String, String> params = getPlayCommonParam("100005");
        params.put("speed", String.valueOf(speed));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705006", params);
    }

    /*打开清晰度对话框事件*/
    public void openPlayDefinitionDialogEvent() {
        HashMap<String, String> params = getPlayCommonParam("100005");
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705007", params);
    }

    /*切换清晰度事件*/
    public void playDefinitionChangeEvent(int legibility) {
        HashMap<String, String> params = getPlayCommonParam("100005");
        params.put("legibility", String.valueOf(legibility));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705008", params);
    }

    /*打开选集对话框事件*/
    public void openEpisodeDialogEvent() {
        HashMap<String, String> params = getPlayCommonParam("100005");
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705009", params);
    }

    /*切换选集事件*/
    public void playEpisodeChangeEvent(String clickType) {
        HashMap<String, String> params = getPlayCommonParam("100005");
        // The clickType argument is reported under the key clickScene.
        params.put("clickScene", clickType);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705010", params);
    }

    /*打开设置对话框事件*/
    public void openSettingDialogEvent() {
        HashMap<String, String> params = getPlayCommonParam("100005");
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705011", params);
    }

    /*视频调节亮度事件*/
    public void changeVideoBrightnessEvent() {
    }

    /*视频进度调整事件*/
    public void changeVideoProcessEvent(int dragTime, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        // The drag time is reported under the key watchRate, the same key the end and pause events
        // use.
        params.put("watchRate", String.valueOf(dragTime));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705012", params);
    }

    /**
     * Both overloads send event 2705014; this one converts the int code to text.
     */
    public void videoPlayErrorEvent(int errorCode, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("playErrorCode", String.valueOf(errorCode));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705014", params);
    }

    public void videoPlayErrorEvent(String errorCode, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("playErrorCode", errorCode);
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705014", params);
    }

    /*视频加载阻塞事件*/
    public void videoLoadingErrorEvent(int triggerType, int buffEvContent, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        // triggerType is reported as loadSite and buffEvContent as loadReason.
        params.put("loadSite", String.valueOf(triggerType));
        params.put("loadReason", String.valueOf(buffEvContent));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705015", params);
    }

    /*视频加载耗时事件*/
    public void videoLoadingTimeEvent(int triggerType, long disLoadTime, String pageId) {
        HashMap<String, String> params = getPlayCommonParam(pageId);
        params.put("loadSite", String.valueOf(triggerType));
        // loadTime is sent as given; unlike the page durations it is not clamped at zero.
        params.put("loadTime", String.valueOf(disLoadTime));
        DataReportManager.getInstance().reportBaseEvent(context, ReportTypes.VIDEO_REPORT_ID, "2705016", params);
    }

    /**
     * 设置错误码
     *
     * @param code  错误码
     */
    public static void setErrorCode(String code) {
        // Static entry point that stores the code in DataReportManager, where the next
        // reportBaseEvent from any method attaches it once and clears it.
        DataReportManager.getInstance().setErrorCode(code);
    }

}
