/*
 * Measures how long feed items stay visible and reports each span as an exposeEnd log.
 * beginExposure stamps a pending event per group id with server time. endExposure or
 * flushExposures turns that event into a duration, drops spans of one second or less, and merges
 * the rest into the reportable map. scheduleReport then wakes a lazily started HandlerThread,
 * after exposeEndIntervalSec or at once on flush. That thread snapshots and clears the reportable
 * map, groups events by category, source and origin group id, and sends each group as JSON through
 * VideoLogNet and ModelStat.
 */
package com.heytap.yoli.utils.exposure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.mid_kit.common.video_log.VideoLogNet;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.bean.DetailShowReportInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LogArg;
import com.heytap.yoli.pluginmanager.plugin_api.bean.ShowReportInfo;
import com.heytap.yoli.pluginmanager.plugin_api.constants.ComeFromType;
import com.heytap.yoli.statistic_api.stat.ModelStat;
import com.utils.RecStatHelper;
import com.utils.TimeSyncAndDateChecker;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;


public class ExposureReporter implements ServerConfigManager.ConfigChangedListener {

    private static final String TAG = "a";

    public static final long INVALID_ID = -1;

    private static final String EXPOSE_END_CODE = "exposeEnd";

    /**
     * Delay in seconds before a batched report is sent; replaced by positive exposeEndInterval
     * values from the VideoCommonConfig server config.
     */
    private int exposeEndIntervalSec = 15;

    private final int DEFAULT_LEVEL = 1;

    private final int MILLIS_PER_SECOND = 1000;

    private static final String REPORT_THREAD_NAME = "report_show";

    private static ExposureReporter sInstance;

    /**
     * Fixed source names that resolveSource assigns for particular came-from types.
     */
    public static final String SOURCE_PGC_LIST = "pgc_list";

    public static final String SOURCE_NEWS_ALTER = "news_alter";

    public static final String SOURCE_SEARCH = "search";

    public static final String SOURCE_FAVORITE = "favorite";

    private static final String SEPARATOR = ":";

    private Handler mHandler;

    private HandlerThread mHandlerThread;

    /**
     * pendingExposures holds items whose exposure has begun but not ended, at most one per group
     * id. reportableExposures holds finished spans waiting for the next report, also keyed by
     * group id so repeated exposures of one item merge.
     */
    private static ConcurrentHashMap<Long, ExposureEvent> pendingExposures = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<Long, ExposureEvent> reportableExposures = new ConcurrentHashMap<>();

    /**
     * Reads the current config once and registers for later changes, so exposeEndIntervalSec
     * follows the server value.
     */
    private ExposureReporter() {
        ServerConfigManager scm = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        applyConfig(scm.getConfigValue("VideoCommonConfig"));
        scm.registerConfigChangedListener(this);
    }

    public static ExposureReporter getInstance() {
        if (sInstance == null) {
            synchronized (ExposureReporter.class) {
                if (sInstance == null) {
                    sInstance = new ExposureReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * One item's exposure: the source, title and ids of the item and of the item it was shown
     * from, event_time as server milliseconds at start and, once ended, the summed duration and
     * the longest single span.
     */
    public static class ExposureEvent {
        private long duration;
        private long max_duration;
        private String source;
        private String title;
        private String fromId;
        private String category;
        private long fromGroupId;
        private String fromVid;
        private long group_id;
        private String vid;
        private long event_time;

        public ExposureEvent(String source, String title, String fromId, String category, long fromGroupId, String fromVid,
                             long group_id, String vid, long event_time) {
            this.source = source;
            this.title = title;
            this.fromId = fromId;
            this.category = category;
            this.fromGroupId = fromGroupId;
            this.fromVid = fromVid;
            this.group_id = group_id;
            this.vid = vid;
            this.event_time = event_time;
        }

        /**
         * Sets both totals to the one span just measured; later spans are added by mergeExposure.
         */
        public void recordDuration(long duration){
            this.duration = duration;
            this.max_duration = duration;
        }
    }

    /**
     * Synchronized so that only one HandlerThread is created. Every message, whatever its what,
     * runs reportPending on that thread.
     */
    private synchronized void scheduleReport(boolean isImmediate) {
        if (null == mHandlerThread) {
            mHandlerThread = new HandlerThread(REPORT_THREAD_NAME);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    reportPending();
                }
            };
        }
        // An immediate request cancels a waiting delayed message and sends now. A delayed request
        // is added only if none is waiting, so the first ended exposure fixes the send time: with
        // the default 15 s, an end at 0 s and another at 5 s are both sent at 15 s.
        if (isImmediate) {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.removeMessages(message.what);
            mHandler.sendMessage(message);
        } else if (!mHandler.hasMessages(1)) {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessageDelayed(message, exposeEndIntervalSec * MILLIS_PER_SECOND);
        }
    }

    private void reportPending() {
        reportExposures(reportableExposures);
    }

    private void reportExposures(ConcurrentHashMap<Long, ExposureEvent> pending) {
        ConcurrentHashMap<Long, ExposureEvent> copy;
        // Snapshot and clear under this object's monitor, the same one the synchronized methods
        // hold, so events added during sending land in the next batch.
        synchronized (this) {
            copy = new ConcurrentHashMap<>();
            copy.putAll(pending);
            pending.clear();
        }
        // Only reached from the handler, so scheduleReport has already created mHandlerThread.
        synchronized (mHandlerThread) {
            ConcurrentHashMap<String, ShowReportInfo> showReportInfoMap = null;
            ConcurrentHashMap<String, DetailShowReportInfo> detailShowReportInfoMap = null;
            for (Map.Entry<Long, ExposureEvent> entry : copy.entrySet()) {
                ExposureEvent event = entry.getValue();
                // Events with an origin group id go to detail reports carrying from_gid and
                // from_vid; the others go to plain show reports. Maps are created only when
                // needed, and the send methods skip a null map.
                if (event.fromGroupId != INVALID_ID) {
                    if (detailShowReportInfoMap == null) {
                        detailShowReportInfoMap = new ConcurrentHashMap<>();
                    }
                    addDetailEntry(detailShowReportInfoMap, event);
                } else {
                    if (showReportInfoMap == null) {
                        showReportInfoMap = new ConcurrentHashMap<>();
                    }
                    CommonLog.d(TAG, "普通请求=" + event.category + "   " + event.fromId + "   " + event.title);

                    addShowEntry(showReportInfoMap, event);
                }
            }
            CommonLog.d(TAG, "detailShowReportInfoMap="+detailShowReportInfoMap+"    showReportInfoMap="+showReportInfoMap);
            sendDetailReports(detailShowReportInfoMap);
            sendShowReports(showReportInfoMap);
        }
    }

    /**
     * Events sharing the key category:source:fromGroupId fold into one report, each adding a
     * ShowParams to the list from getParams; category and the from ids are overwritten by each
     * event.
     */
    private void addDetailEntry(ConcurrentHashMap<String, DetailShowReportInfo> mDetailShowReportInfoMap, ExposureEvent event) {
        String key = event.category + SEPARATOR + event.source + SEPARATOR + event.fromGroupId;
        DetailShowReportInfo detailShowReportInfo = mDetailShowReportInfoMap.get(key);
        if (null == detailShowReportInfo) {
            detailShowReportInfo = new DetailShowReportInfo();
        }
        detailShowReportInfo.setCategory(event.category);
        detailShowReportInfo.setFrom_gid(event.fromGroupId);
        detailShowReportInfo.setFrom_vid(event.fromVid);
        List<ShowReportInfo.ShowParams> showParams = detailShowReportInfo.getParams();
        addParams(showParams, event);
        mDetailShowReportInfoMap.put(key, detailShowReportInfo);
    }

    /**
     * Same grouping as addDetailEntry but without origin ids; fromGroupId is INVALID_ID here, so
     * keys end in :-1.
     */
    private void addShowEntry(ConcurrentHashMap<String, ShowReportInfo> mShowReportInfoMap, ExposureEvent event) {
        String key = event.category + SEPARATOR + event.source + SEPARATOR + event.fromGroupId;
        ShowReportInfo showReportInfo = mShowReportInfoMap.get(key);
        if (null == showReportInfo) {
            showReportInfo = new ShowReportInfo();
        }
        showReportInfo.setCategory(event.category);
        List<ShowReportInfo.ShowParams> showParams = showReportInfo.getParams();
        addParams(showParams, event);
        mShowReportInfoMap.put(key, showReportInfo);
    }

    /**
     * event_time is divided down to seconds, so 12345678 ms becomes 12345 s; durations stay in
     * milliseconds.
     */
    private void addParams(List<ShowReportInfo.ShowParams> showParams, ExposureEvent event) {
        ShowReportInfo.ShowParams param = new ShowReportInfo.ShowParams();
        param.setVid(event.vid);
        param.setGroup_id(event.group_id);
        param.setEvent_time(event.event_time / MILLIS_PER_SECOND);
        param.setDuration(event.duration);
        param.setMax_duration(event.max_duration);
        showParams.add(param);
    }

    /**
     * Sends one log per grouped report, serialized with Gson; the map key becomes sendLog's source
     * argument.
     */
    private void sendDetailReports(ConcurrentHashMap<String, DetailShowReportInfo> detailMap) {
        if (detailMap == null) {
            return;
        }
        for (Map.Entry<String, DetailShowReportInfo> entry : detailMap.entrySet()) {
            DetailShowReportInfo report = entry.getValue();
            sendLog(new Gson().toJson(report), report.getCategory(), entry.getKey());
        }
    }

    private void sendShowReports(ConcurrentHashMap<String, ShowReportInfo> showMap) {
        if (showMap == null) {
            return;
        }
        for (Map.Entry<String, ShowReportInfo> entry : showMap.entrySet()) {
            ShowReportInfo report = entry.getValue();
            sendLog(new Gson().toJson(report), report.getCategory(), entry.getKey());
        }
    }

    /**
     * fromId receives the report category and source receives the grouping key. Each call sends a
     * real-time log, with onLogError logging failures, and fires a ModelStat event whose source
     * parameter is the key's second part, or empty if the key has fewer than two parts.
     */
    private static void sendLog(String log, String fromId, String source) {
        LogArg args = new LogArg();
        args.setDelayed(false);
        args.setFromId(fromId);
        args.setSubType(EXPOSE_END_CODE);
        args.setLog(log);
        if (!TextUtils.isEmpty(source)) {
            // keys are "category:source:fromGroupId"; the middle part is the source
            String[] array = source.split(SEPARATOR, 3);
            // With limit 3, the key news:abc:-1 gives [news, abc, -1] and source abc; a key
            // without two separators is used whole.
            if (array.length == 3) {
                args.setSource(array[1]);
            } else {
                args.setSource(source);
            }
        }
        CommonLog.d(TAG, "普通请求日志="+new Gson().toJson(args));
        VideoLogNet.reportRealtimeLog(args, throwable -> onLogError(throwable));
        CommonLog.i(RecStatHelper.TAG, "Code:%s, Log:%s, FromID:%s, Source:%s", EXPOSE_END_CODE, log, fromId, source);

        ModelStat statEvent = ModelStat.createWithCategory(AppContextHolder.getInstance().getAppContext(),
                "10002", "-1");
        statEvent.setStatId("20180165")
                .putParam("fromID", fromId)
                .putParam("source", getSourceName(splitSource(source)))
                .putParam("action", EXPOSE_END_CODE)
                .putParam("content", log);
        statEvent.fire();
    }

    private static void onLogError(final Throwable throwable) throws Exception {
        CommonLog.d(TAG, "log error: " + throwable.toString());
    }

    /**
     * Returns null for an empty or separator-free source, which getSourceName turns into an empty
     * string.
     */
    private static String[] splitSource(final String source) {
        return !TextUtils.isEmpty(source) && source.contains(SEPARATOR) ? source.split(SEPARATOR) : null;
    }

    private static String getSourceName(String[] sourceArray) {
        return sourceArray != null && sourceArray.length >= 2 ? sourceArray[1] : "";
    }

    /**
     * Folds a newly ended span into an earlier one for the same group id. Durations add and
     * max_duration keeps the largest span, so 3000/3000 plus 5000 gives 8000/5000. Other fields of
     * the new event are dropped; with no earlier event, the new one is kept as is.
     */
    private ExposureEvent mergeExposure(ExposureEvent newEvent, ExposureEvent existEvent) {
        if (existEvent == null) {
            return newEvent;
        } else {
            existEvent.duration += newEvent.duration;
            if (newEvent.duration > existEvent.max_duration) {
                existEvent.max_duration = newEvent.duration;
            }
        }

        return existEvent;
    }

    /**
     * Uses source directly as the category, with no origin item.
     */
    public synchronized void startExposure(Object data, String source) {
        beginExposure(data, source, INVALID_ID, null);
    }

    /**
     * Derives the category from the came-from type and the origin item; nothing is recorded when
     * it resolves to null or empty. The origin item's numeric article id and its video id become
     * fromGroupId and fromVid.
     */
    public synchronized void startExposure(Object data, ComeFromType cameFromType, FeedsVideoInterestInfo feedsVideoinfo) {
        String category = resolveSource(cameFromType, null, feedsVideoinfo);
        if (TextUtils.isEmpty(category)) {
            return;
        }

        long fromGroupId = INVALID_ID;
        String fromVid = null;
        if (feedsVideoinfo != null) {
            if (isNumeric(feedsVideoinfo.getArticleId())) {
                fromGroupId = Long.parseLong(feedsVideoinfo.getArticleId());
            }
            fromVid = feedsVideoinfo.getVideosVideoId();
        }
        beginExposure(data, category, fromGroupId, fromVid);
    }

    /**
     * Records an exposure start only for a FeedsVideoInterestInfo with a numeric article id and a
     * non-empty category; other data keeps groupId INVALID_ID and is ignored.
     */
    public synchronized void beginExposure(Object data, String category, long fromGroupId, String fromVid) {
        if (data == null) {
            return;
        }
        long groupId = INVALID_ID;
        String vid = "";
        String source = "";
        String title = "";
        if (data instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo feedsItemInfo = (FeedsVideoInterestInfo) data;
            if (isNumeric(feedsItemInfo.getArticleId())) {
                groupId = Long.parseLong(feedsItemInfo.getArticleId());
            }
            vid = feedsItemInfo.getVideosVideoId();
            source = feedsItemInfo.getSource();
            title = feedsItemInfo.getTitle();
        }
        // An item already pending keeps its first start time, so repeated calls while it stays
        // visible do not restart it.
        if (pendingExposures.get(groupId) != null) {
            return;
        }
        if (!TextUtils.isEmpty(category) && groupId != INVALID_ID) {
            // category fills both fromId and category; event_time is server-synced time, and the
            // end methods measure against the same clock.
            ExposureEvent newExposure = new ExposureEvent(source, title, category, category, fromGroupId,
                    fromVid, groupId, vid, TimeSyncAndDateChecker.getInstance().getServerTimeMillis());
            pendingExposures.put(groupId, newExposure);
            CommonLog.d(TAG, "曝光开始收集=" + groupId + "  标题=" + title + "  类型=" + category);
        }
    }

    /**
     * Ends the pending exposure for the item's group id, if any. The pending entry is removed
     * before the length check, so a span of 1000 ms or less is discarded: 800 ms is dropped, while
     * 2500 ms is merged into reportableExposures and triggers a delayed report.
     */
    public synchronized void endExposure(Object data) {
        if (data == null) {
            return;
        }
        long groupId = INVALID_ID;
        String title = "";
        if (data instanceof FeedsVideoInterestInfo) {
            if (isNumeric(((FeedsVideoInterestInfo) data).getArticleId())) {
                groupId = Long.parseLong(((FeedsVideoInterestInfo) data).getArticleId());
            }
            title = ((FeedsVideoInterestInfo) data).getTitle();
        }
        ExposureEvent currentEvent = pendingExposures.remove(groupId);
        if (currentEvent == null) {
            return;
        }
        long duration = TimeSyncAndDateChecker.getInstance().getServerTimeMillis() - currentEvent.event_time;
        if (duration <= MILLIS_PER_SECOND) {
            return;
        }
        currentEvent.recordDuration(duration);
        ExposureEvent finalEvent;
        finalEvent = mergeExposure(currentEvent, reportableExposures.get(groupId));
        reportableExposures.put(groupId, finalEvent);
        CommonLog.d(TAG, "开始曝光" + groupId + "   标题=" + title + "  类型=" + finalEvent.category);
        scheduleReport(false);
    }

    /**
     * Ends every pending exposure at the current time with the same 1000 ms cutoff, then clears
     * all pending entries, short ones included. A report is sent at once only if something is
     * reportable.
     */
    public synchronized void flushExposures() {
        Iterator<Map.Entry<Long, ExposureEvent>> iterator = pendingExposures.entrySet().iterator();
        CommonLog.d(TAG, "个数=" + pendingExposures.size());
        while (iterator.hasNext()) {
            ExposureEvent currentEvent = iterator.next().getValue();
            if (currentEvent == null) {
                continue;
            }
            long duration = TimeSyncAndDateChecker.getInstance().getServerTimeMillis() - currentEvent.event_time;
            if (duration <= MILLIS_PER_SECOND) {
                continue;
            }
            currentEvent.recordDuration(duration);
            ExposureEvent finalEvent;
            // Keyed by the event's own group_id, which equals its key in pendingExposures.
            finalEvent = mergeExposure(currentEvent, reportableExposures.get(currentEvent.group_id));
            reportableExposures.put(currentEvent.group_id, finalEvent);
            CommonLog.d(TAG, "开始曝光" + currentEvent.group_id + "   标题=" + currentEvent.title + "  类型=" + currentEvent.category);
        }
        pendingExposures.clear();
        if (reportableExposures.size() > 0) {
            scheduleReport(true);
        }
    }

    /**
     * Flushing first ends and reports all running exposures, then new ones start for the children
     * now attached.
     */
    public void onViewExposed(final RecyclerView rv, final String category) {
        flushExposures();
        exposeViewItems(rv, category, -1, null);
    }
    /**
     * Starts exposures for the attached children without flushing; beginExposure skips items
     * already pending.
     */
    public void onViewExposedNow(final RecyclerView rv, final String category) {
        exposeViewItems(rv, category, -1, null);
    }
    public void exposeViewItems(RecyclerView recyclerView, Object tagContainer, long fromGroupId, String fromVid) {
        exposeChildren(recyclerView, tagContainer, null, fromGroupId, fromVid);
    }

    /**
     * Only children currently attached to the RecyclerView are visited, and each child's
     * R.id.tag_show tag is the item data. The category comes from resolveSource, so a String
     * tagContainer is used as is.
     */
    public void exposeChildren(RecyclerView view, Object tagContainer, String source, long fromGroupId, String fromVid) {
        if (view == null) {
            return;
        }
        int count = view.getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View exposedChild = view.getChildAt(i);
            Object tag = exposedChild.getTag(R.id.tag_show);
            if (tag != null) {
                String realSource = resolveSource(tagContainer, source, tag);
                beginExposure(tag, realSource, fromGroupId, fromVid);
            }
        }
    }

    @Override
    public void onConfigChanged(List<String> keys, ServerConfigManager manager) {
        for (String key : keys) {
            if (key.equalsIgnoreCase("VideoCommonConfig")) {
                applyConfig(manager.getConfigValue(key));
                break;
            }
        }
    }

    /**
     * A missing or non-numeric exposeEndInterval throws inside the try and leaves the current
     * value; zero or negative values are ignored.
     */
    private void applyConfig(String config) {
        if (TextUtils.isEmpty(config)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(config);
            int value = object.getInt("exposeEndInterval");
            if (value > 0) {
                exposeEndIntervalSec = value;
            }
            CommonLog.d(TAG, "配置的值" + exposeEndIntervalSec);
        } catch (Exception e) {
            CommonLog.d(TAG, "错误配置的值" + exposeEndIntervalSec);
        }
    }

    /**
     * True only for a non-empty string of ASCII digits, so a signed id such as -1 fails and
     * callers keep INVALID_ID.
     */
    public static boolean isNumeric(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        return Pattern.compile("^[0-9]*$").matcher(input).matches();
    }

    /**
     * A String fromPage is returned unchanged. A ComeFromType maps push, publisher home, search
     * and favorite to fixed names. List and related-video use the channel id of a
     * FeedsVideoInterestInfo data item, keeping the passed source if that id is empty. Every other
     * case returns null.
     */
    public static synchronized String resolveSource(Object fromPage, String source, Object data) {
        if (fromPage instanceof String) {
            return (String) fromPage;
        }
        if (fromPage instanceof ComeFromType) {
            ComeFromType item = (ComeFromType) fromPage;
            if (item == ComeFromType.COME_FROM_TYPE_PUSH) {
                source = SOURCE_NEWS_ALTER;
            } else if (item == ComeFromType.COME_FROM_TYPE_PUBULISHERHOME) {
                source = SOURCE_PGC_LIST;
            } else if (item == ComeFromType.COME_FROM_TYPE_SEARCH) {
                source = SOURCE_SEARCH;
            } else if (item == ComeFromType.COME_FROM_TYPE_COLLECT) {
                source = SOURCE_FAVORITE;
            } else if ((item == ComeFromType.COME_FROM_TYPE_LIST
                    || item == ComeFromType.COME_FROM_TYPE_RELATIVEVIDEO)
                    && data instanceof FeedsVideoInterestInfo) {
                String channelId = ((FeedsVideoInterestInfo) data).getChannelId();
                if (!TextUtils.isEmpty(channelId)) {
                    source = channelId;
                }
            } else {
                source = null;
            }
            return source;
        }
        return null;
    }

    /**
     * Returns item1 unless it is null, otherwise item2.
     */
    public static synchronized ComeFromType firstNonNullType(ComeFromType item1, ComeFromType item2) {
        return item1 != null ? item1 : item2;
    }

}
