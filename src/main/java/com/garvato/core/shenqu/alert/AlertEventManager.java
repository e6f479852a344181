/*
 * Collects alert events, groups them by event key with a count per key, and sends them in batched
 * JSON reports over HTTP. Public add and remove calls only post tasks to TaskScheduler, and those
 * tasks change the shared caches. An added event either goes straight onto the waiting list, or is
 * cached with an optional expiry task. Once any key reaches REPORT_THRESHOLD, all keys at or above
 * it move onto the waiting list and leave the caches. One reusable flush task is rescheduled so
 * flushes stay a configured interval apart. It posts device fields plus up to the configured
 * number of groups, then clears the waiting list.
 */
package com.garvato.core.shenqu.alert;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParamsImpl;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringBodyRequest;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.async.TaskScheduler;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.valid.Validator;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.UriProvider;
import com.garvato.core.alertmonitor.AlertEvent;
import com.garvato.core.alertmonitor.ProtocolAlertEvent;
import com.garvato.core.utils.CommonParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertEventManager {
    private static final String TAG = "AlertEventManager";
    /**
     * Sent as the "version" field of every report payload.
     */
    private static int VERSION = 2;

    private boolean enabled = true;

    /**
     * 缓存的告警事件, alertEventKey -> alertEvent list
     */
    private Map<String, List<AlertEvent>> alertEventsByKey = new HashMap<>();

    /**
     * alertEventKey -> alertEvent count
     */
    private Map<String, Integer> alertCountByKey = new HashMap<>();

    /**
     * alertEvent key -> [eventId -> expireRunnable]
     */
    private Map<String, Map<Long, Runnable>> expireTasksByKey = new HashMap<>();

    /**
     * Groups queued for the next flush. At most one group per alertKey is kept, because
     * ReportGroup equality compares only alertKey.
     */
    private List<ReportGroup> waitingReportList = new ArrayList<>();

    /**
     * 上一次上报时间
     */
    private long lastReportTime;

    /**
     * Created lazily and then reused, so removeCallbacks in scheduleReport can cancel the flush
     * that is still pending.
     */
    private Runnable reportTask;

    /**
     * 该变量控制同一时间段内，同样的告警事件收集到多少个时，才会上报该告警事件
     * 如设置为2，表示同一时间段内，同样的告警事件收集到两个及以上时才会上报
     */
    private static final int REPORT_THRESHOLD = 2;

    private AlertReportConfig reportConfig = new AlertReportConfig();

    /**
     * Requires the stored switch to be on, a network to be available and the service connection to
     * be ready; see AlertReportConfig.shouldReport.
     */
    public boolean shouldReportAlert() {
        return reportConfig.shouldReport(BasicConfig.getInstance().getAppContext());
    }

    /**
     * Blank events are dropped here. Valid ones are handled later by an AddAlertTask with zero
     * delay, not on the caller's stack.
     */
    public void addAlertEvent(AlertEvent alertEvent) {
        MLog.info(TAG, "[Shenqu].[AlertEventManager].[addAlertEvent]  alertEvent = " + alertEvent);
        if (Validator.isBlank(alertEvent)) {
            return;
        }

        AddAlertTask task = new AddAlertTask(alertEvent);
        TaskScheduler.getInstance().scheduledDelayed(task, 0);
    }

    public void removeAlertEvent(AlertEvent alertEvent) {
        MLog.info(TAG, "[Shenqu].[AlertEventManager].[removeAlertEvent] alertEvent = " + alertEvent);
        if (Validator.isBlank(alertEvent)) {
            return;
        }

        RemoveAlertTask task = new RemoveAlertTask(alertEvent);
        TaskScheduler.getInstance().scheduledDelayed(task, 0);
    }

    private class AddAlertTask implements Runnable {
        AlertEvent alertEvent;

        AddAlertTask(AlertEvent event) {
            alertEvent = event;
        }

        @Override
        public void run() {
            addAlertEventInternal(alertEvent);
        }
    }

    /**
     * Undoes one AddAlertTask caching step for a single event. It does not touch the waiting list
     * or any pending expiry task.
     */
    private class RemoveAlertTask implements Runnable {
        AlertEvent alertEvent;

        RemoveAlertTask(AlertEvent event) {
            alertEvent = event;
        }

        @Override
        public void run() {
            printCacheSize("RemoveAlertEventRunnable before");
            String eventKey = alertEvent.getAlertEventKey();

            // Only this event leaves the cached list, and the count drops by one. The
            // count entry is removed when it would reach zero or less.
            List<AlertEvent> cachedEvents = alertEventsByKey.get(eventKey);
            if (cachedEvents != null) {
                cachedEvents.remove(alertEvent);
                if (cachedEvents.isEmpty()) {
                    alertEventsByKey.remove(eventKey);
                }
            }
            if (alertCountByKey.containsKey(eventKey)) {
                int count = alertCountByKey.get(eventKey);
                if (count > 1) {
                    alertCountByKey.put(eventKey, count - 1);
                } else {
                    alertCountByKey.remove(eventKey);
                }
            }

            printCacheSize("RemoveAlertEventRunnable after");
        }
    }

    /**
     * Immediate events skip the caches entirely. Other events add one to their key's list and
     * count, may schedule expiry, and then may trigger a batch.
     */
    private void addAlertEventInternal(AlertEvent alertEvent) {

        // 如果有需要立即上报的错误，则进行上报
        if (alertEvent.shouldReportImmediately()) {
            triggerAlertImmediately(alertEvent);
            return;
        }

        // 如果不需要立即上报，则进行缓存
        String eventKey = alertEvent.getAlertEventKey();
        List<AlertEvent> alertEvents = alertEventsByKey.get(eventKey);
        if (alertEvents == null) {
            alertEvents = new ArrayList<>();
        }

        alertEvents.add(alertEvent);
        // The put is needed when the list was just created. For an existing list it stores the
        // same instance again.
        alertEventsByKey.put(eventKey, alertEvents);

        int eventCount = 0;
        if (alertCountByKey.containsKey(eventKey)) {
            eventCount = alertCountByKey.get(eventKey);
        }
        // The prefix increment stores the new count, for example 0 to 1 for a key's first event
        // and 1 to 2 for its second.
        alertCountByKey.put(eventKey, ++eventCount);

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "addAlertEventInternal : eventKey = " + eventKey + ", eventCount = " + eventCount);
        }

        if (alertEvent.shouldExpire()) {
            scheduleExpire(eventKey, alertEvent);
        }

        printCacheSize("addAlertEventInternal");

        // Checks every key, not only this one. With a threshold of 2, the second cached event
        // under any key triggers a batch.
        if (shouldTriggerAlert()) {
            triggerAlert();
        }
    }

    /**
     * Cached groups that are already at threshold are queued before the immediate event. The event
     * then joins a queued group with the same key, or gets its own group at the end.
     */
    private void triggerAlertImmediately(AlertEvent alertEvent) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlertImmediately : eventKey = " + alertEvent.getAlertEventKey());
        }
        // 将缓存中的告警事件放入待上报列表中
        addToWaitingReportList(genReportDataWrap());

        // 将立即上报的告警事件放入待上报列表中
        addToWaitingReportList(alertEvent);

        scheduleReport();
    }

    private void triggerAlert() {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlert");
        }
        addToWaitingReportList(genReportDataWrap());
        scheduleReport();
    }

    /**
     * The delay is measured from lastReportTime, not from now. Cancelling and rescheduling on
     * every trigger therefore keeps the same target time rather than pushing the flush later.
     */
    private void scheduleReport() {
        if (reportTask == null) {
            reportTask = new ReportFlushTask();
        }
        TaskScheduler.getInstance().removeCallbacks(reportTask);
        TaskScheduler.getInstance().scheduledDelayed(reportTask, getReportDelay());
    }

    /**
     * Returns null when no key has reached the threshold. Otherwise the selected keys are removed
     * from the caches even if building the groups threw and the result is null.
     */
    private List<ReportGroup> genReportDataWrap() {
        List<String> alertEventKeys = filterWaitingReportAlertEventKeys();
        if (Validator.isBlank(alertEventKeys)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "doAlert but waiting report alert event lists size 0");
            }
            return null;
        }

        List<ReportGroup> reportData = null;
        try {
            reportData = createReportData(alertEventKeys);
        } catch (Exception e) {
            MLog.error(TAG, "triggerAlert : error ", e);
        }

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "triggerAlert : toReportDatas.size = " + (reportData == null ? 0 : reportData.size()));
        }

        // This must follow createReportData, which reads the events from alertEventsByKey before
        // they are removed.
        removeFromCache(alertEventKeys);

        printCacheSize("reportAlertEventInternal");

        return reportData;
    }

    /**
     * Builds one group per key, with one content item for each cached event under that key. Keys
     * whose list is missing or empty are skipped.
     */
    private List<ReportGroup> createReportData(List<String> alertEventKeys) throws JSONException {
        if (Validator.isBlank(alertEventKeys)) {
            return null;
        }

        List<ReportGroup> list = new ArrayList<>();

        for (String key : alertEventKeys) {
            List<AlertEvent> alertEvents = alertEventsByKey.get(key);
            if (Validator.isBlank(alertEvents)) {
                continue;
            }
            ReportGroup reportGroup = new ReportGroup();
            // The group's alertKey is taken from the first event in the list only.
            reportGroup.alertKey = alertEvents.get(0).buildKeyJson();

            for (AlertEvent alertEvent : alertEvents) {

                ReportContentItem contentItem = new ReportContentItem();
                contentItem.description = alertEvent.getAlertEventDesc();
                contentItem.extraJson = alertEvent.buildExtraJson();
                reportGroup.addReportContentItem(contentItem);
            }

            list.add(reportGroup);
        }

        return list;
    }

    private long getReportDelay() {
        long now = SystemClock.uptimeMillis();
        // Example: with Wi-Fi active the interval is 60000 ms. If the last flush was 10000 ms ago
        // the delay is 50000 ms, and if it was 90000 ms ago the delay is 0.
        return Math.max(0, reportConfig.getReportInterval(BasicConfig.getInstance().getAppContext()) - (now - lastReportTime));
    }

    private void addToWaitingReportList(List<ReportGroup> reportGroups) {
        if (Validator.isBlank(reportGroups)) {
            return;
        }

        for (ReportGroup reportGroup : reportGroups) {
            // contains relies on ReportGroup.equals. A group whose alertKey is already queued is
            // skipped together with its items.
            if (!waitingReportList.contains(reportGroup)) {
                waitingReportList.add(reportGroup);
            }
        }

    }

    /**
     * Wraps a single event as a content item and merges it into any queued group with the same
     * alertKey, or else appends a new group.
     */
    private void addToWaitingReportList(AlertEvent alertEvent) {
        if (Validator.isBlank(alertEvent)) {
            return;
        }
        try {
            String alertKey = alertEvent.buildKeyJson();
            // Events whose key JSON is empty are not queued.
            if (TextUtils.isEmpty(alertKey)) {
                return;
            }

            ReportContentItem reportContentItem = new ReportContentItem();
            reportContentItem.extraJson = alertEvent.buildExtraJson();
            reportContentItem.description = alertEvent.getAlertEventDesc();

            for (ReportGroup reportGroup : waitingReportList) {
                if (TextUtils.equals(reportGroup.alertKey, alertKey)) {
                    reportGroup.addReportContentItem(reportContentItem);
                    return;
                }
            }

            ReportGroup reportGroup = new ReportGroup();
            reportGroup.alertKey = alertKey;
            reportGroup.addReportContentItem(reportContentItem);
            waitingReportList.add(reportGroup);
        } catch (JSONException e) {
            MLog.error(TAG, "addToWaitingReportList error", e);
        }
    }

    /**
     * Also cancels the pending expiry tasks of the evicted events, so those tasks do not later try
     * to remove events that have already been reported.
     */
    private void removeFromCache(List<String> alertEventKeys) {
        if (Validator.isBlank(alertEventKeys)) {
            return;
        }

        for (String key : alertEventKeys) {
            List<AlertEvent> alertEvents = alertEventsByKey.remove(key);
            alertCountByKey.remove(key);

            cancelExpire(alertEvents);
        }
    }

    /**
     * lastReportTime is updated even when reportByHttp sent nothing, so the interval restarts
     * after every flush attempt.
     */
    private class ReportFlushTask implements Runnable {

        @Override
        public void run() {
            reportByHttp();
            lastReportTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * When reporting is not allowed, the waiting list is discarded rather than kept for later. An
     * empty payload leaves the list in place for the next flush.
     */
    private void reportByHttp() {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "reportByHttp");
        }

        if (!shouldReportAlert()) {
            cleanWaitingReportList();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "reportByHttp but should not report");
            }
            return;
        }

        String reportJson = buildReportJson();

        // 报告内容为空
        if (Validator.isBlank(reportJson)) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "reportByHttp but report content null");
            }
            return;
        }

        RequestParamsImpl params = new RequestParamsImpl();
        // The response and error listeners only log; the outcome has no effect on the queue.
        StringBodyRequest<String> request = new StringBodyRequest<>(UriProvider.LogReportUrl, params, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "reportByHttp : onResponse : " + response);
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "reportByHttp : onErrorResponse", error);
                }
            }
        });

        request.setContentType("application/json");
        request.setString(reportJson);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "reportByHttp : reportJson.len = " + reportJson.length() + ", reportJson = " + reportJson);
        }
        HttpManager.instance().submitRequest(request);

        // Clearing happens straight after submitting and without waiting for a response. Groups
        // beyond the getMaxReportSize cap are dropped here too.
        cleanWaitingReportList();
    }

    private void cleanWaitingReportList() {
        waitingReportList.clear();
    }

    /**
     * Returns null if any field or the alert array throws, and reportByHttp then treats the
     * payload as blank.
     */
    private String buildReportJson() {

        String report = null;
        try {
            JSONObject reportJson = new JSONObject();

            reportJson.put("os", "android");
            reportJson.put("osVersion", Build.VERSION.RELEASE);
            reportJson.put("yyVersion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot());
            reportJson.put("ispType", String.valueOf(CommonParamUtil.getIspType()));
            reportJson.put("netType", String.valueOf(CommonParamUtil.getNetworkType()));
            reportJson.put("model", CommonParamUtil.getPhoneModel());
            reportJson.put("channel", ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext()));
            reportJson.put("uid", String.valueOf(LoginUtil.getUid()));
            reportJson.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
            reportJson.put("version", VERSION);
            reportJson.put("alertevents", buildReportAlertEventsJson());

            report = reportJson.toString();
        } catch (Exception e) {
            MLog.error(TAG, "buildReportJson", e);
        }

        return report;
    }

    /**
     * Walks the waiting list in order and stops after max groups. Only non-blank groups count, so
     * with max 15 and 20 groups the first 15 non-blank ones are sent.
     */
    private JSONArray buildReportAlertEventsJson() throws JSONException {
        int max = reportConfig.getMaxReportSize();
        JSONArray jsonArray = new JSONArray();
        int count = 0;
        for (ReportGroup alertEvent : waitingReportList) {
            if (count >= max) {
                break;
            }

            String reportStr = alertEvent.buildReportJson();
            if (Validator.isBlank(reportStr)) {
                continue;
            }
            // The group's string is parsed back into a JSONObject, so it must be valid JSON or a
            // JSONException propagates.
            jsonArray.put(new JSONObject(reportStr));
            ++count;
        }
        return jsonArray;
    }

    private void printCacheSize(String desc) {
        int alertEventsCache = alertEventsByKey.size();
        int alertEventCountCache = alertCountByKey.size();
        int expireCache = expireTasksByKey.size();
        int reportCache = waitingReportList.size();

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "printCacheSize : " + desc + " : cacheAlertEventSize = " + alertEventsCache + ", alertEventCountSize = " + alertEventCountCache
                    + ", expireRunnableSize = " + expireCache + ", waitingReportAlertSize = " + reportCache);
        }
    }

    /**
     * Iterates a copy of the count map and returns every key whose count is at least
     * REPORT_THRESHOLD.
     */
    private List<String> filterWaitingReportAlertEventKeys() {
        List<String> res = new ArrayList<>();
        Map<String, Integer> tempAlertEventCount = new HashMap<>(alertCountByKey);
        Set<String> keys = tempAlertEventCount.keySet();
        for (String key : keys) {
            Integer count = tempAlertEventCount.get(key);
            if (count >= REPORT_THRESHOLD) {
                res.add(key);
            }
        }

        return res;
    }

    private boolean shouldTriggerAlert() {
        Set<String> keys = alertCountByKey.keySet();
        for (String key : keys) {
            if (alertCountByKey.get(key) >= REPORT_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the task under eventKey and eventId so cancelExpire can find it and remove its
     * callback. An event with the same id under that key replaces the stored entry.
     */
    private void scheduleExpire(String eventKey, AlertEvent alertEvent) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "scheduleExpire() : eventKey = " + eventKey + ", event.id = " + alertEvent.getEventId());
        }

        if (!alertEvent.shouldExpire()) {
            return;
        }

        Runnable runnable = new ExpireTask(alertEvent);
        Map<Long, Runnable> map = expireTasksByKey.get(eventKey);
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(alertEvent.getEventId(), runnable);

        expireTasksByKey.put(eventKey, map);
        TaskScheduler.getInstance().scheduledDelayed(runnable, alertEvent.getExpire());

        printCacheSize("scheduleExpire");
    }

    /**
     * Cancels and forgets one event's expiry task. The per-key map is dropped once it is empty or
     * missing.
     */
    private void cancelExpire(AlertEvent alertEvent) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "cancelExpire : eventKey = " + alertEvent.getAlertEventKey()
                    + ", event.id = " + alertEvent.getEventId());
        }

        String eventKey = alertEvent.getAlertEventKey();
        if (expireTasksByKey.containsKey(eventKey)) {
            Map<Long, Runnable> ids = expireTasksByKey.get(eventKey);
            if (ids != null) {
                Runnable runnable = ids.remove(alertEvent.getEventId());
                if (runnable != null) {
                    TaskScheduler.getInstance().removeCallbacks(runnable);
                }

                // 已经没有其他告警事件等待过期，则将该类告警移出expireTasksByKey
                if (ids.size() == 0) {
                    expireTasksByKey.remove(eventKey);
                }
            } else {
                expireTasksByKey.remove(eventKey);
            }

        }

        printCacheSize("cancelExpire");
    }

    private void cancelExpire(List<AlertEvent> alertEvents) {
        if (Validator.isBlank(alertEvents)) {
            return;
        }

        for (AlertEvent alertEvent : alertEvents) {
            cancelExpire(alertEvent);
        }
    }

    /**
     * Report unit for one alertKey. equals and hashCode use only alertKey, which is what merging
     * and the contains check in the waiting list rely on.
     */
    private static class ReportGroup {
        /**
         * 告警唯一键
         */
        String alertKey;

        /**
         * 告警内容
         */
        List<ReportContentItem> contentItems;

        public void addReportContentItem(ReportContentItem contentItem) {
            if (contentItems == null) {
                contentItems = new ArrayList<>();
            }
            contentItems.add(contentItem);
        }

        /**
         * Returns null when there is neither a key nor any items. The content is written as a JSON
         * array inside a string, with equal items written once. Example: three items, two of them
         * equal, give two content entries and a count of 3.
         */
        public String buildReportJson() throws JSONException {
            boolean hasKey = !Validator.isBlank(alertKey);
            boolean hasItems = !Validator.isBlank(contentItems);

            if (!hasKey && !hasItems) {
                return null;
            }

            JSONObject object = new JSONObject();
            if (hasKey) {
                object.put("alert_key", alertKey);
            }
            if (hasItems) {
                HashSet<ReportContentItem> set = new HashSet<>();
                StringBuilder content = new StringBuilder();

                Iterator<ReportContentItem> iterator = contentItems.iterator();
                content.append("[");
                while (iterator.hasNext()) {
                    ReportContentItem item = iterator.next();
                    if (!set.contains(item)) {
                        // A length above 1 means at least one entry already follows the opening
                        // bracket.
                        if (content.length() > 1) {
                            content.append(",");
                        }
                        content.append(item.buildReportContentJson());
                        set.add(item);
                    }
                }
                content.append("]");
                object.put("content", content.toString());
                set.clear();
                object.put("count", contentItems.size());
            }

            return object.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            if (o == this) {
                return true;
            }

            if (getClass() != o.getClass()) {
                return false;
            }

            ReportGroup other = (ReportGroup) o;
            return TextUtils.equals(alertKey, other.alertKey);
        }

        @Override
        public int hashCode() {
            return 31 + (alertKey == null ? 0 : alertKey.hashCode());
        }
    }

    private static class ReportContentItem {
        /**
         * 描述
         */
        String description;

        /**
         * 额外信息
         */
        String extraJson;

        /**
         * Builds the text by concatenation: "{", then description as description:value, a comma if
         * both parts are present, extraJson appended as-is, and "}". Example: description "3"
         * alone gives {description:3}. Returns null when both parts are blank.
         */
        public String buildReportContentJson() throws JSONException {
            boolean hasDesc = !Validator.isBlank(description);
            boolean hasExtra = !Validator.isBlank(extraJson);

            if (!hasDesc && !hasExtra) {
                return null;
            }

            StringBuilder contentJson = new StringBuilder();
            contentJson.append("{");
            if (hasDesc) {
                contentJson.append("description");
                contentJson.append(":");
                contentJson.append(description);
            }
            if (hasExtra) {
                if (hasDesc) {
                    contentJson.append(",");
                }
                contentJson.append(extraJson);
            }
            contentJson.append("}");
            return contentJson.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return  false;
            }

            if (o == this) {
                return true;
            }

            if (getClass() != o.getClass()) {
                return false;
            }

            ReportContentItem item = (ReportContentItem) o;
            return TextUtils.equals(description, item.description)
                    && TextUtils.equals(extraJson, item.extraJson);
        }

        @Override
        public int hashCode() {
            // Hashes the concatenation of both fields, so items that are equal under equals get
            // equal hashes.
            return 31 + ("" + (description == null ? "" : description) + (extraJson == null ? "" : extraJson)).hashCode();
        }
    }

    /**
     * Scheduled by scheduleExpire with the event's own expire delay.
     */
    private class ExpireTask implements Runnable {

        AlertEvent alertEvent;

        ExpireTask(AlertEvent alertEvent) {
            this.alertEvent = alertEvent;
        }

        @Override
        public void run() {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "RemoveExpireAlertEventRunnable run");
            }

            // removeAlertEvent only posts a RemoveAlertTask, so the cache change happens later.
            // cancelExpire runs now and drops this task's own entry.
            removeAlertEvent(alertEvent);
            cancelExpire(alertEvent);
            printCacheSize("RemoveExpireAlertEventRunnable");
        }
    }

    /**
     * Builds a protocol alert with random small arguments, a random description in 0 to 4 and
     * extra code "1", then feeds it through the normal add path.
     */
    public void testReport(){
        int ran1 = (int)(Math.random()  * 5);
        int ran2 = (int) (Math.random() * 10);
        AlertEvent alertEvent  = new ProtocolAlertEvent(ran1, ran2, AlertEvent.AlertEventErrorType.PROTOCOL_NOT_ACK);
        alertEvent.setAlertEventDesc(String.valueOf((int)(Math.random()  * 5)));
        alertEvent.addExtra("code", "1");
        addAlertEvent(alertEvent);
    }
}
