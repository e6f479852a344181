/*
 * Tracks how long feed items stay on screen and reports those exposures in batches. An item starts
 * timing when it is passed to itemShow, which stores an entry with the server time in
 * pendingShowItems. itemShowEnd or itemAllShowEnd later moves any entry shown for more than a
 * second into reportItems, merging repeat shows of the same id. startLoop posts a message to a
 * background HandlerThread, either after the configured interval or at once, and that thread
 * drains reportItems into grouped payloads. Each group is serialised with Gson and sent to the
 * network log and a statistic event.
 */
package com.heytap.yoli.utils.exposure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.config.ServerConfigManager;
import com.heytap.mid_kit.common.video_log.VideoLogNetwork;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Singleton that also listens for server config changes, so the report interval can change while
 * the app runs.
 */
public class ShowReporter implements ServerConfigManager.ConfigChangedListener {
    public static final long INVALID_ID = -1L;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ShowReporter sInstance = null;
    private static final String TAG = "a";
    /**
     * Shows in progress, keyed by the item's numeric article id; each entry has its start time,
     * and its duration is set only when the show ends.
     */
    private static ConcurrentHashMap<Long, ShowEntry> pendingShowItems = new ConcurrentHashMap<>();
    /**
     * Finished shows waiting for the next flush; repeat shows of one id are merged into a single
     * entry instead of being added twice.
     */
    private static ConcurrentHashMap<Long, ShowEntry> reportItems = new ConcurrentHashMap<>();
    /**
     * Changed only by a positive exposeEndInterval value from config; turned into milliseconds
     * when the delayed flush is scheduled.
     */
    private int exposeIntervalSeconds = 15;//曝光间隔 默认15秒
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private final int MSG_REPORT = 1;
    /**
     * The end methods compare with <=, so a show of exactly 1000 ms is dropped.
     */
    private final int MIN_SHOW_DURATION_MS = 1000;//最小曝光时间 一秒
    private static final String EXPOSE_END_CODE = "exposeEnd";
    private static final String SEPARATOR = ":";
    private static final String REPORT_SHOW_THREAD_NAME = "report_show";
    public static final String PGC_LIST_FROM_ID = "pgc_list";
    public static final String NEWS_ALTER_FROM_ID = "news_alter";
    public static final String SEARCH_FROM_ID = "search";
    public static final String FAVORITE_FROM_ID = "favorite";

    /**
     * Reads the config before registering, so the interval is already set when the first flush is
     * scheduled.
     */
    private ShowReporter() {
        ServerConfigManager serverConfigManager = ServerConfigManager.getInstance(AppContextHolder.getInstance().getAppContext());
        parseConfig(serverConfigManager.getConfigValue("VideoCommonConfig"));
        serverConfigManager.registerConfigChangedListener(this);
    }

    public static ShowReporter getInstance() {
        if (sInstance == null) {
            synchronized (ShowReporter.class) {
                if (sInstance == null) {
                    sInstance = new ShowReporter();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the report thread and its handler on first use; being synchronized stops two threads
     * each creating one. An immediate call replaces any pending flush message with one sent now. A
     * delayed call schedules only if none is pending, so the first finished show sets the
     * deadline. Example: with 15 s, a show ending at t=0 schedules a flush for t=15 s; one ending
     * at t=10 s adds no message, and both go out at t=15 s.
     */
    private synchronized void startLoop(boolean isImmediate) {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(REPORT_SHOW_THREAD_NAME);
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    // Runs on the report thread, off the caller's thread.
                    reportImmediately();

                }
            };
        }

        if (isImmediate) {
            Message message = Message.obtain();
            message.what = MSG_REPORT;
            mHandler.removeMessages(message.what);
            mHandler.sendMessage(message);
        } else {
            if (!mHandler.hasMessages(MSG_REPORT)) {
                Message message = Message.obtain();
                message.what = MSG_REPORT;
                mHandler.sendMessageDelayed(message, exposeIntervalSeconds * 1000);
            }
        }
    }


    /**
     * Without an origin item, fromGid stays INVALID_ID, so the entry later goes into a normal
     * report group rather than a detail group.
     */
    public synchronized void itemShow(Object FeedsVideoInterestInfo, String fromId) {
        this.itemShow(FeedsVideoInterestInfo, fromId, INVALID_ID, null);
    }

    /**
     * Only list and related-video types take the origin item's channel id; cmtFrom is null here,
     * so an empty channel id gives no fromId and the call returns. A non-numeric origin article id
     * gives fromGid -1.
     */
    public synchronized void itemShow(Object FeedsVideoInterestInfo, ComeFromType comeFromType, FeedsVideoInterestInfo feedsVideoInterestInfo) {
        String fromId = generateFromId(comeFromType, null, feedsVideoInterestInfo);
        if (TextUtils.isEmpty(fromId)) {
            return;
        }
        long fromGid = -1;
        String fromVid = null;
        if (feedsVideoInterestInfo != null) {
            fromGid = isNumStr(feedsVideoInterestInfo.getArticleId()) ? Long.parseLong(feedsVideoInterestInfo.getArticleId()) : -1;
            fromVid = feedsVideoInterestInfo.getVideosVideoId();
        }
        itemShow(FeedsVideoInterestInfo, fromId, fromGid, fromVid);
    }

    /**
     * Only FeedsVideoInterestInfo objects are recorded; other types are ignored. fromId is stored
     * both as fromId and as the category used for grouping and reporting.
     */
    public synchronized void itemShow(Object object, String fromId, long fromGid, String fromVid) {
        if (object == null) {
            return;
        }
        if (object instanceof FeedsVideoInterestInfo) {
            FeedsVideoInterestInfo item = (FeedsVideoInterestInfo) object;
            long id = isNumStr(item.getArticleId()) ? Long.parseLong(item.getArticleId()) : -1;
            String vid = item.getVideosVideoId();
            String source = item.getSource();
            String title = item.getTitle();
            // An item already being timed keeps its first start time; calling itemShow again does
            // not restart its timer.
            ShowEntry existEntry = pendingShowItems.get(id);
            if (existEntry != null) {
                return;
            }
            // A non-numeric article id maps to -1, and such items are never stored.
            if (TextUtils.isEmpty(fromId) || id == -1) {
                return;
            }
            ShowEntry showEntry = new ShowEntry(source, title, fromId, fromId, fromGid, fromVid, id, vid, TimeSyncAndDateChecker.getInstance().getServerTimeMillis());
            pendingShowItems.put(id, showEntry);
            CommonLog.d(TAG, "曝光开始收集=" + (id) + "  标题=" + title + "  类型=" + fromId);
        }
    }

    /**
     * Ends one item's show. Example: start 100000 ms, end 102500 ms gives a duration of 2500,
     * which is over 1000, so the entry is recorded with duration and max 2500, merged into any
     * waiting report entry, and a delayed flush is scheduled.
     */
    public synchronized void itemShowEnd(Object FeedsVideoInterestInfo) {
        if (FeedsVideoInterestInfo == null) {
            return;
        }
        // A non-numeric id stays INVALID_ID; itemShow never stores that key, so the lookup below
        // finds nothing and the call returns.
        long id = INVALID_ID;
        if (FeedsVideoInterestInfo instanceof FeedsVideoInterestInfo) {
            if (isNumStr(((FeedsVideoInterestInfo) FeedsVideoInterestInfo).getArticleId())) {
                id = Long.parseLong(((FeedsVideoInterestInfo) FeedsVideoInterestInfo).getArticleId());
            }
            String title = ((FeedsVideoInterestInfo) FeedsVideoInterestInfo).getTitle();
            // The entry is removed before the duration check, so a show that is too short is
            // discarded, not kept pending.
            ShowEntry existEntry = pendingShowItems.remove(id);
            if (existEntry == null) {
                return;
            }
            long duration = TimeSyncAndDateChecker.getInstance().getServerTimeMillis() - existEntry.event_time;
            if (duration <= MIN_SHOW_DURATION_MS) {
                return;
            }
            existEntry.setOtherInfo(duration);
            ShowEntry cacheEntry = reportItems.get(id);
            cacheEntry = calcuateShowModel(existEntry, cacheEntry);
            reportItems.put(id, cacheEntry);
            CommonLog.d(TAG, "开始曝光" + id + "   标题=" + title + "  类型=" + (reportItems.get(id) == null ? "null" : reportItems.get(id).category));
            // A delayed flush, so shows that end within one interval are sent together.
            startLoop(false);
        }
    }

    /**
     * Ends every pending show at once and flushes now. This also sends entries already queued by
     * itemShowEnd, as long as reportItems is not empty.
     */
    public synchronized void itemAllShowEnd() {
        Iterator<Map.Entry<Long, ShowEntry>> iterator = pendingShowItems.entrySet().iterator();
        CommonLog.d(TAG, "个数=" + pendingShowItems.size());
        while (iterator.hasNext()) {
            ShowEntry value = iterator.next().getValue();
            if (value == null) {
                continue;
            }
            long duration = TimeSyncAndDateChecker.getInstance().getServerTimeMillis() - value.event_time;
            if (duration <= MIN_SHOW_DURATION_MS) {
                continue;
            }
            value.setOtherInfo(duration);
            // group_id equals the pending map key, so reportItems uses the same ids as
            // pendingShowItems.
            ShowEntry cacheEntry = reportItems.get(value.group_id);
            cacheEntry = calcuateShowModel(value, cacheEntry);
            reportItems.put(value.group_id, cacheEntry);
            CommonLog.d(TAG, "开始曝光" + value.group_id + "   标题=" + value.title + "  类型=" + value.category);
        }
        // Cleared after the loop, so shows that were too short are also dropped.
        pendingShowItems.clear();
        if (reportItems.size() > 0) {
            startLoop(true);
        }
    }

    private void reportImmediately() {
        generateItem(reportItems);
    }

    /**
     * Copies and clears the map under this object's lock, the same lock the synchronized itemShow
     * methods use. Shows that end while sending go into the emptied map for the next flush.
     * Entries with an origin gid go to detail groups and the rest to normal groups. Each group map
     * is created only when needed, so null means none of that kind, and the log methods return on
     * null.
     */
    private void generateItem(ConcurrentHashMap<Long, ShowEntry> map) {
        ConcurrentHashMap<Long, ShowEntry> temp;
        synchronized (this) {
            temp = new ConcurrentHashMap<>();
            temp.putAll(map);
            map.clear();
        }
        synchronized (mHandlerThread) {
            ConcurrentHashMap<String, DetailShowReportInfo> detailShowReportInfoMap = null;
            ConcurrentHashMap<String, ShowReportInfo> showReportInfoMap = null;
            Set<Map.Entry<Long, ShowEntry>> entries = temp.entrySet();
            for (Map.Entry<Long, ShowEntry> item : entries) {
                ShowEntry value = item.getValue();
                if (value.fromGid != INVALID_ID) {
                    if (detailShowReportInfoMap == null) {
                        detailShowReportInfoMap = new ConcurrentHashMap<>();
                    }
                    generateDetailInfo(detailShowReportInfoMap, value);
                } else {
                    if (showReportInfoMap == null) {
                        showReportInfoMap = new ConcurrentHashMap<>();
                    }
                    CommonLog.d(TAG, "普通请求=" + (value.category) + "   " + value.fromId + "   " + value.title);
                    generateInfo(showReportInfoMap, value);
                }

            }
            CommonLog.d(TAG, "detailShowReportInfoMap=" + detailShowReportInfoMap + "    showReportInfoMap=" + showReportInfoMap);
            logShowDetail(detailShowReportInfoMap);
            logShowNormal(showReportInfoMap);
        }
    }

    private void generateDetailInfo(ConcurrentHashMap<String, DetailShowReportInfo> detailShowReportInfoMap, ShowEntry value) {
        // Entries with the same category, source and origin gid share one payload. Example: two
        // shows with category "c", source "s" and gid 42 both use key "c:s:42" and add two params
        // to one DetailShowReportInfo. The entry handled last sets from_vid.
        String keyId = value.category + SEPARATOR + value.source + SEPARATOR + value.fromGid;
        DetailShowReportInfo detailShowReportInfo = detailShowReportInfoMap.get(keyId);
        if (detailShowReportInfo == null) {
            detailShowReportInfo = new DetailShowReportInfo();
        }
        detailShowReportInfo.setCategory(value.category);
        detailShowReportInfo.setFrom_gid(value.fromGid);
        detailShowReportInfo.setFrom_vid(value.fromVid);
        List<ShowReportInfo.ShowParams> params = detailShowReportInfo.getParams();
        generateShowReportInfo(params, value);
        detailShowReportInfoMap.put(keyId, detailShowReportInfo);
    }

    private void generateInfo(ConcurrentHashMap<String, ShowReportInfo> showReportInfoMap, ShowEntry value) {
        // Same key shape as the detail key; fromGid is INVALID_ID on this path, so the key ends in
        // ":-1".
        String keyId = value.category + SEPARATOR + value.source + SEPARATOR + value.fromGid;
        ShowReportInfo showReportInfo = showReportInfoMap.get(keyId);
        if (showReportInfo == null) {
            showReportInfo = new ShowReportInfo();
        }
        showReportInfo.setCategory(value.category);
        List<ShowReportInfo.ShowParams> params = showReportInfo.getParams();
        generateShowReportInfo(params, value);
        showReportInfoMap.put(keyId, showReportInfo);
    }

    private void generateShowReportInfo(List<ShowReportInfo.ShowParams> params, ShowEntry showEntry) {
        ShowReportInfo.ShowParams showParams = new ShowReportInfo.ShowParams();
        showParams.setVid(showEntry.vid);
        showParams.setGroup_id(showEntry.group_id);
        // Converts milliseconds to whole seconds by integer division, e.g. 123456 ms becomes 123.
        showParams.setEvent_time(showEntry.event_time / 1000);
        showParams.setDuration(showEntry.duration);
        showParams.setMax_duration(showEntry.max_duration);
        params.add(showParams);
    }


    private void logShowDetail(ConcurrentHashMap<String, DetailShowReportInfo> detailShowReportInfoMap) {
        if (detailShowReportInfoMap == null) {
            return;
        }
        Set<Map.Entry<String, DetailShowReportInfo>> entries = detailShowReportInfoMap.entrySet();
        for (Map.Entry<String, DetailShowReportInfo> item : entries) {
            DetailShowReportInfo value = item.getValue();
            String log = new Gson().toJson(value);
            // The group key is passed as source so logToNet can pull out the source part.
            logToNet(log, value.getCategory(), item.getKey());
        }
    }

    private void logShowNormal(ConcurrentHashMap<String, ShowReportInfo> showReportInfoMap) {
        if (showReportInfoMap == null) {
            return;
        }
        Set<Map.Entry<String, ShowReportInfo>> entries = showReportInfoMap.entrySet();
        for (Map.Entry<String, ShowReportInfo> item : entries) {
            ShowReportInfo value = item.getValue();
            String log = new Gson().toJson(value);
            // One network log and one stat event per group.
            logToNet(log, value.getCategory(), item.getKey());
        }
    }

    /**
     * Builds a network log entry with the category as from id and the exposeEnd subtype, then
     * records the same data as a statistic event. The key is split into at most three parts and
     * the middle one is taken as source: "c:s:42" gives "s". A key that does not split into three
     * parts is sent whole.
     */
    private static void logToNet(String requestLog, String category, String source) {
        LogArg log = new LogArg();
        log.setDelayed(false);
        log.setFromId(category);
        log.setSubType(EXPOSE_END_CODE);
        log.setLog(requestLog);
        if (!TextUtils.isEmpty(source)) {
            String[] sources = source.split(SEPARATOR, 3);
            if (sources.length == 3) {
                log.setSource(sources[1]);
            } else {
                log.setSource(source);
            }
        }
        CommonLog.d(TAG, "普通请求日志=" + new Gson().toJson(log));
        // Send failures are only logged; the batch is not kept for retry.
        VideoLogNetwork.log(log, throwable -> CommonLog.d(TAG, "log error: " + throwable.toString()));
        CommonLog.i(RecStatHelper.exposeTag, "Code:%s, Log:%s, FromID:%s, Source:%s",
                EXPOSE_END_CODE, requestLog, category, source);
        // The stat source comes from parseSource, which splits without a limit; for a three-part
        // key like "c:s:42" it also gives "s".
        ModelStat reportStat = ModelStat.newStat(AppContextHolder.getInstance().getAppContext(), "10002", "-1");
        reportStat.statId("20180165")
                .with("fromID", category)
                .with("source", getVideoSource(parseSource(source)))
                .with("action", EXPOSE_END_CODE)
                .with("content", requestLog);
        reportStat.fire();
    }

    /**
     * Returns null when there is no separator, which getVideoSource turns into "".
     */
    private static String[] parseSource(String source) {
        if (TextUtils.isEmpty(source) || !source.contains(SEPARATOR)) {
            return null;
        }
        return source.split(SEPARATOR);
    }

    private static String getVideoSource(String[] sourceArray) {
        if (sourceArray == null || sourceArray.length < 2) {
            return "";
        }
        return sourceArray[1];
    }

    /**
     * Merges a finished show into the cached entry by adding the durations and raising the max.
     * Example: cached 3000/3000 plus new 2000 gives 5000/3000, and plus new 4000 gives 7000/4000.
     * With no cached entry, the new entry itself is stored.
     */
    private ShowEntry calcuateShowModel(ShowEntry value, ShowEntry value1) {
        if (value1 == null) {
            return value;
        }
        value1.duration = value1.duration + value.duration;
        if (value.duration > value1.max_duration) {
            value1.max_duration = value.duration;
        }
        return value1;
    }

    /**
     * Flushes all pending shows first, then starts timing again for the children now attached.
     */
    public void showVisibleItemAndReport(RecyclerView feedsList, String fromId) {
        itemAllShowEnd();
        showVisibleItem(feedsList, fromId, -1, null);
    }

    public void showVisibleItem(RecyclerView feedsList, String fromId) {
        showVisibleItem(feedsList, fromId, -1, null);
    }

    public void showVisibleItem(RecyclerView feedsList, Object comeFrom, long from_gid, String from_vid) {
        showVisibleItem(feedsList, comeFrom, null, from_gid, from_vid);
    }

    /**
     * Looks only at child views the RecyclerView has attached and reads each one's item from the
     * tag_show tag, skipping views without it. fromId is worked out for each item, since list
     * types use the item's own channel id.
     */
    public void showVisibleItem(RecyclerView feedsList, Object comeFrom, String fromId, long from_gid, String from_vid) {
        if (feedsList == null) {
            return;
        }
        int size = feedsList.getChildCount();
        if (size == 0) {
            return;
        }
        String tempFromId;
        for (int i = 0; i < size; i++) {
            Object item = feedsList.getChildAt(i).getTag(R.id.tag_show);
            if (item == null) {
                continue;
            }
            tempFromId = generateFromId(comeFrom, fromId, item);
            itemShow(item, tempFromId, from_gid, from_vid);
        }
    }

    @Override
    public void onConfigChanged(List<String> list, ServerConfigManager manager) {
        for (String key : list) {
            if (key.equalsIgnoreCase("VideoCommonConfig")) {
                parseConfig(manager.getConfigValue(key));
                break;
            }
        }
    }

    /**
     * A missing key or bad JSON throws, which is caught, so the interval is left unchanged; zero
     * or negative values are also ignored.
     */
    private void parseConfig(String configValue) {
        if (TextUtils.isEmpty(configValue)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(configValue);
            int interval = json.getInt("exposeEndInterval");
            if (interval > 0) {
                exposeIntervalSeconds = interval;
            }
            CommonLog.d(TAG, "配置的值" + exposeIntervalSeconds);
        } catch (Exception e) {
            CommonLog.d(TAG, "错误配置的值" + exposeIntervalSeconds);
        }

    }

    /**
     * Accepts only ASCII digits. The empty check comes first because the pattern alone would also
     * match an empty string.
     */
    public static boolean isNumStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[0-9]*$");
        return pattern.matcher(str).matches();
    }


    /**
     * A String comeFrom is used as it is. Push, publisher home, search and collect map to fixed
     * ids. List and related-video use the item's channel id, falling back to cmtFrom. Any other
     * input gives null, which makes itemShow skip the item.
     */
    public static synchronized String generateFromId(Object comeFrom, String cmtFrom, Object FeedsVideoInterestInfo) {
        String fromId = null;
        if (comeFrom instanceof String) {
            fromId = (String) comeFrom;
        } else if (comeFrom instanceof ComeFromType) {
            ComeFromType comeFromType = (ComeFromType) comeFrom;
            if (comeFromType == ComeFromType.COME_FROM_TYPE_PUSH) {
                fromId = NEWS_ALTER_FROM_ID;
            } else if (comeFromType == ComeFromType.COME_FROM_TYPE_PUBULISHERHOME) {
                fromId = PGC_LIST_FROM_ID;
            } else if (comeFromType == ComeFromType.COME_FROM_TYPE_SEARCH) {
                fromId = SEARCH_FROM_ID;
            } else if (comeFromType == ComeFromType.COME_FROM_TYPE_COLLECT) {
                fromId = FAVORITE_FROM_ID;
            } else if (comeFromType == ComeFromType.COME_FROM_TYPE_LIST || comeFromType == ComeFromType.COME_FROM_TYPE_RELATIVEVIDEO) {
                if (FeedsVideoInterestInfo instanceof FeedsVideoInterestInfo) {
                    fromId = ((FeedsVideoInterestInfo) FeedsVideoInterestInfo).getChannelId();
                    // fall back to the caller's id when the item has no channel
                    if (TextUtils.isEmpty(fromId)) {
                        fromId = cmtFrom;
                    }
                }
            }
        }
        return fromId;
    }

    public static synchronized ComeFromType getOriginComeFrom(ComeFromType comeFrom, ComeFromType comeFromType) {
        // Prefers the first argument and uses the second only when the first is null.
        return comeFrom == null ? comeFromType : comeFrom;
    }


    /**
     * Mutable record of one item's exposure. event_time holds the start in server milliseconds,
     * and duration and max_duration are filled in when the show ends.
     */
    public static class ShowEntry {

        private String source;
        private String title;
        private String fromId;
        private String category;
        private long fromGid;
        private long max_duration;
        private long duration;
        private String fromVid;
        private long group_id;
        private String vid;
        private long event_time;

        public ShowEntry(String source, String title, String fromId, String category, long fromGid, String fromVid, long group_id, String vid, long event_time) {
            this.source = source;
            this.title = title;
            this.fromId = fromId;
            this.category = category;
            this.fromGid = fromGid;
            this.fromVid = fromVid;
            this.group_id = group_id;
            this.vid = vid;
            this.event_time = event_time;
        }


        /**
         * Both values start equal to this show's length; they differ only after calcuateShowModel
         * merges later shows into this entry.
         */
        public void setOtherInfo(long duration) {
            this.duration = duration;
            this.max_duration = duration;
        }
    }
}
