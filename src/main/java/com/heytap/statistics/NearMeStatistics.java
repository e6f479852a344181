/*
 * Static entry point of the statistics library: initialization wires up the application context,
 * the activity lifecycle callbacks and the options. Most event methods check the id, label and
 * count with isValidEvent inside a TaskExecutor task before handing work to the agent classes, so
 * they return at once and bad input only shows in the log. The two StatConfig flags, sendEnabled
 * and uploadEnabled, are written by setSwitchOn and setCtaCheckPass and gate both upload methods.
 * Identity values such as the ssoid, regid, app code, region mark and user tag are persisted
 * through PrefsStore.
 */
package com.heytap.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.agent.BaseEventAgent;
import com.heytap.statistics.agent.EventAgent;
import com.heytap.statistics.agent.EventRecordAgent;
import com.heytap.statistics.agent.ProcessAgent;
import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.config.StatConfig;
import com.heytap.statistics.config.StatOptions;
import com.heytap.statistics.dao.StatKeep;
import com.heytap.statistics.info.JsonProvider;
import com.heytap.statistics.event.BaseEvent;
import com.heytap.statistics.event.ExtraEvent;
import com.heytap.statistics.event.MapEvent;
import com.heytap.statistics.event.SimpleEvent;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.SystemUtil;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.upload.OidModel;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.upload.UploadManager;
import com.heytap.statistics.upload.thread.RecordThread;
import com.heytap.statistics.util.AppContextHolder;
import com.heytap.statistics.util.TaskExecutor;

import org.json.JSONObject;

import java.util.Map;
import java.util.regex.Pattern;

@StatKeep
public class NearMeStatistics {

    private static final String TAG = "NearMeStatistics";

    /**
     * Shared by the whole process; onPause and onResume forward to it, so session state lives in
     * this one tracker.
     */
    private static SessionTracker lifecycleTracker = new SessionTracker();
    /**
     * Public codes for callers; no method in this class reads them.
     */
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;
    public static final int PRIORITY_URGENT = 3;
    public static final int REPORT_NEVER = 0;
    public static final int REPORT_ALWAYS = 1;
    public static final int WEEKDAY_MONDAY = 1;
    public static final int WEEKDAY_TUESDAY = 2;
    public static final int WEEKDAY_WEDNESDAY = 3;
    public static final int WEEKDAY_THURSDAY = 4;
    public static final int WEEKDAY_FRIDAY = 5;
    public static final int WEEKDAY_SATURDAY = 6;
    public static final int WEEKDAY_SUNDAY = 7;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int CTA_REJECTED = 0;
    public static final int CTA_ACCEPTED = 1;

    // Event ids: 1 to 64 letters, digits, underscores or hyphens
    private static final Pattern eventIdPattern = Pattern.compile("^[a-zA-Z0-9\\_\\-]{1,64}$");

    /**
     * Requires getApplicationContext() to return an Application, because it is cast to register
     * ActivityLifecycleTracker; otherwise a ClassCastException is thrown. Options are applied only
     * when non-null, after the context holder is set. Unlike initStatisticsLegacy, it does not
     * install the crash handler.
     */
    public static void initStatistics(Context context, StatOptions options) {
        if (context == null) {
            Logger2.e(TAG,"initStatistics: the context is null!!!");
            return;
        }
        Context nearMeAppContext = context.getApplicationContext();
        AppContextHolder.init(nearMeAppContext);
        ActivityLifecycleTracker b_ = ActivityLifecycleTracker.getInstance();
        ((Application)nearMeAppContext).registerActivityLifecycleCallbacks(b_);
        if (options != null) {
            options.apply(nearMeAppContext);
        }
    }

    /**
     * The app code is looked up on the calling thread; the record itself is built later on
     * TaskExecutor.
     */
    public static void onEvent(Context context, String eventId, String eventLabel, Map<String, String> map) {
        int appCode = AppUtils.getAppCode(context);
        recordEvent(context, appCode, eventId, eventLabel, map);
    }

    /**
     * No isValidEvent check here, so any id and label go into the CommonBean. StrategyManager
     * decides the record type from the id and whether the record counts as real-time data, and
     * RecordThread.addTask queues the finished bean.
     */
    public static void recordEvent(Context context, int appCode, String eventId, String eventLabel, Map<String, String> map) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CommonBean commonBean = new CommonBean(eventId, eventLabel);
                commonBean.setAppId(appCode);
                StrategyManager strategyManager = StrategyManager.getInstance(context);
                commonBean.setType(strategyManager.getCommonType(eventId));
                commonBean.setBody(JsonProvider.getCommonBody(context, appCode, eventId, eventLabel, map));
                commonBean.setRealtime(strategyManager.isRealTimeData(appCode, eventId, eventLabel));
                RecordThread.addTask(context, commonBean);
            }
        });
    }

    public static void onBaseEvent(Context context, BaseEvent baseEvent) {
        int appCode = AppUtils.getAppCode(context);
        onBaseEvent(context, appCode, baseEvent);
    }

    /**
     * Inside the task, the app id is set on the caller's own event object. The event is then
     * routed by the first matching type: MapEvent to BaseEventAgent.onBaseEvent, ExtraEvent to
     * onMapEvent, SimpleEvent to onTimedEvent. Any other BaseEvent is only logged, and no id or
     * label check happens on this path.
     */
    public static void onBaseEvent(Context context, int appCode, BaseEvent baseEvent) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String logTag = TAG;
                Logger2.d(logTag, "onBaseEvent");
                baseEvent.setAppId(appCode);
                if (baseEvent instanceof MapEvent) {
                    BaseEventAgent.onBaseEvent(context, (MapEvent) baseEvent);
                } else {
                    if (baseEvent instanceof ExtraEvent) {
                        BaseEventAgent.onMapEvent(context, (ExtraEvent) baseEvent);
                    } else {
                        if (baseEvent instanceof SimpleEvent) {
                            BaseEventAgent.onTimedEvent(context, (SimpleEvent) baseEvent);
                        } else {
                            logTag = TAG;
                            Logger2.d(logTag, "Invalid event type!");
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs ProcessAgent.recordProcessEvent for the given app code on TaskExecutor.
     */
    public static void sendPendingEvents(Context context, int appCode) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ProcessAgent.recordProcessEvent(context, appCode);
            }
        });
    }

    /**
     * Validation runs inside the task, so a bad id or label is dropped with an error log and the
     * caller sees nothing; the count is fixed at 1.
     */
    public static void onCountEvent(Context context, String eventId, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    BaseEventAgent.recordEventTime(context, eventId, eventLabel);
                }
            }
        });
    }

    /**
     * An empty label passes isValidEvent because its length is 0, within the 64-char limit.
     */
    public static void onCountEvent(Context context, String eventId) {
        onCountEvent(context, eventId, "");
    }

    public static void onSumEvent(Context context, String eventId, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    BaseEventAgent.finishKvEvent(context, eventId, eventLabel);
                }
            }
        });
    }

    public static void onSumEvent(Context context, String eventId) {
        onSumEvent(context, eventId, "");
    }

    /**
     * The label is validated but the map is not; it reaches saveKvEvent as given.
     */
    public static void onMapEvent(Context context, String eventId, Map<String, String> map, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    BaseEventAgent.saveKvEvent(context, eventId, map, eventLabel);
                }
            }
        });
    }

    public static void onMapEvent(Context context, String eventId, Map<String, String> map) {
        onMapEvent(context, eventId, map, "");
    }

    /**
     * eventNum must be in 1..10000 or the event is dropped: 5 passes, while 0 and 10001 are logged
     * as an EventCount format error.
     */
    public static void onCustomEvent(Context context, String eventId, String eventLabel, int eventNum, long longTag) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, eventNum)) {
                    EventAgent.recordEvent(context, eventId, eventLabel, eventNum, longTag);
                }
            }
        });
    }

    /**
     * The shorter overloads default the label to "", the count to 1 and longTag to 0.
     */
    public static void onCustomEvent(Context context, String eventId, String eventLabel, int eventNum) {
        onCustomEvent(context, eventId, eventLabel, eventNum, 0L);
    }

    public static void onCustomEvent(Context context, String eventId, int eventNum) {
        onCustomEvent(context, eventId, "", eventNum, 0L);
    }

    public static void onCustomEvent(Context context, String eventId, String eventLabel) {
        onCustomEvent(context, eventId, eventLabel, 1, 0L);
    }

    public static void onCustomEvent(Context context, String eventId) {
        onCustomEvent(context, eventId, "", 1, 0L);
    }

    public static void onValueEvent(Context context, String eventId, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    EventAgent.recordEventTime(context, eventId, eventLabel);
                }
            }
        });
    }

    public static void onValueEvent(Context context, String eventId) {
        onValueEvent(context, eventId, "");
    }

    public static void onKeyEvent(Context context, String eventId, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    EventAgent.finishEvent(context, eventId, eventLabel);
                }
            }
        });
    }

    public static void onKeyEvent(Context context, String eventId) {
        onKeyEvent(context, eventId, "");
    }

    /**
     * Validated with an empty label, so only the id format matters here. Duration is passed
     * through unchecked, and it is 0 when reached through onKVEvent.
     */
    public static void onKVEventDuration(Context context, String eventId, Map<String, String> map, long duration) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, "", 1)) {
                    EventAgent.recordEkvEvent(context, eventId, map, duration);
                }
            }
        });
    }

    public static void onKVEvent(Context context, String eventId, Map<String, String> map) {
        onKVEventDuration(context, eventId, map, 0L);
    }

    /**
     * Unlike onKVEventDuration, this path checks the label for null and length.
     */
    public static void onKVEventWithTag(Context context, String eventId, Map<String, String> map, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    EventAgent.saveEkvEvent(context, eventId, map, eventLabel);
                }
            }
        });
    }

    public static void onKVEventStart(Context context, String eventId, Map<String, String> map) {
        onKVEventWithTag(context, eventId, map, "");
    }

    public static void endKVEvent(Context context, String eventId, String eventLabel) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (isValidEvent(eventId, eventLabel, 1)) {
                    EventAgent.finishEkvEvent(context, eventId, eventLabel);
                }
            }
        });
    }

    public static void onKVEventEnd(Context context, String eventId) {
        endKVEvent(context, eventId, "");
    }

    /**
     * Package-private, so only classes in com.heytap.statistics can call it; it forwards to the
     * shared tracker.
     */
    static void onPause(Context context) {
        lifecycleTracker.onPause(context);
    }

    static void onResume(Context context) {
        lifecycleTracker.onResume(context);
    }

    /**
     * Both flags must be true; with either one off, nothing is uploaded and the record counts are
     * kept. The counts are reset only when the upload is started.
     */
    public static void startUpload(Context context) {
        Object[] objArr = new Object[]{Boolean.valueOf(StatConfig.sendEnabled), Boolean.valueOf(StatConfig.uploadEnabled)};
        // The log labels map sendEnabled to isSwitchOn and uploadEnabled to isCtaCheckPass.
        Logger2.d(TAG, "isSwitchOn = %s; isCtaCheckPass = %s", objArr);
        if (StatConfig.sendEnabled && StatConfig.uploadEnabled) {
            UploadManager.uploadAllRecordNow(context);
            UploadManager.resetRecordStatCounts();
        }
    }

    /**
     * Same gate as startUpload, but only real-time records are sent and the counts are not reset.
     */
    public static void uploadNow(Context context) {
        if (StatConfig.sendEnabled && StatConfig.uploadEnabled) {
            UploadManager.uploadRealTimeRecordNow(context);
        }
    }

    /**
     * A write failure is caught and logged, so the caller never sees it.
     */
    public static void setSsoID(Context context, String ssoID) {
        String logTag = TAG;
        Object[] objArr = new Object[]{ssoID};
        Logger2.i(logTag, "setSsoid ssoid is %s", objArr);
        // An empty or "null" id is stored as "0"
        String str;
        if (TextUtils.isEmpty(ssoID) || "null".equals(ssoID)) {
            str = "0";
        } else {
            str = ssoID;
        }
        try {
            PrefsStore.setSsoID(context, str);
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
    }

    /**
     * Writes only when the id differs from the stored one, and then also raises the changed flag.
     * Passing the stored id again does nothing. TextUtils.equals treats null as unequal to "", so
     * passing null while "" is stored counts as a change.
     */
    public static void setRegId(Context context, String regId) {
        String logTag = TAG;
        Object[] objArr = new Object[]{regId};
        Logger2.i(logTag, "setRegid regid is %s", objArr);
        String sRegId = PrefsStore.getRegID(context);
        if (!TextUtils.equals(regId, sRegId)) {
            PrefsStore.setIsRegIDChange(context, true);
            PrefsStore.setRegID(context, regId);
        }
    }

    /**
     * Writes "0", the same value setSsoID stores for an empty or "null" id.
     */
    public static void removeSsoID(Context context) {
        String logTag = TAG;
        Logger2.i(logTag, "remove ssoid");
        PrefsStore.setSsoID(context, "0");
    }

    /**
     * Clears the regid to "" without raising the changed flag that setRegId raises.
     */
    public static void removeRegId(Context context) {
        String logTag = TAG;
        Logger2.i(logTag, "remove regid");
        PrefsStore.setRegID(context, "");
    }

    public static void setAppCode(Context context, int appCode) {
        String logTag = TAG;
        Object[] objArr = new Object[]{Integer.valueOf(appCode)};
        Logger2.i(logTag, "Set appcode is: %s", objArr);
        try {
            PrefsStore.setAppCode(context, appCode);
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }
    }

    /**
     * installHandler acts only on its first call, so repeated calls do not chain the handler to
     * itself.
     */
    public static void onError(Context context) {
        StatisticsExceptionHandler.getInstance(context).installHandler();
    }

    public static void setDebugMode(boolean debug) {
        Logger2.setDebug(debug);
    }

    /**
     * The context is not used. The flag is a static in StatConfig and gates startUpload and
     * uploadNow.
     */
    public static void setCtaCheckPass(Context context, boolean ctaCheckPass) {
        StatConfig.uploadEnabled = ctaCheckPass;
    }

    /**
     * Returns null while StrategyManager has no OidModel. Otherwise it builds one line each for
     * the oid, the two check times, the region mark and the two EU lines.
     */
    public static String getDebugInfo(Context context) {
        StrategyManager configRequester = StrategyManager.getInstance(context);
        OidModel clientInfo = configRequester.getOidModel();
        if (clientInfo == null) {
            return null;
        } else {

            StringBuilder sb = new StringBuilder();
            sb.append("current oid: " + clientInfo.getOid());
            String lastCheckLocalTimeStr = TimeUtil.getFormatTime(clientInfo.getLastCheckTime(true));
            sb.append("\nlast local check time:" + lastCheckLocalTimeStr);
            String lastCheckRemoteTimeStr = TimeUtil.getFormatTime(clientInfo.getLastCheckTime(false));
            sb.append("\nlast remote check time:" + lastCheckRemoteTimeStr);
            int regionMark = DeviceInfo.getRegionMark(context);
            sb.append("\nregion mark selected: " + regionMark);
            // Both EU lines print the result of isEurope(), so they always show the same value.
            boolean hasEuFeature = configRequester.isEurope();
            sb.append("\nhas eu feature: " + hasEuFeature);
            boolean isEurope = configRequester.isEurope();
            sb.append("\nis in europe: " + isEurope);
            String debugInfo = sb.toString();
            return debugInfo;
        }
    }

    /**
     * Context unused; sets the sendEnabled half of the upload gate.
     */
    public static void setSwitchOn(Context context, boolean isSwitchOn) {
        StatConfig.sendEnabled = isSwitchOn;
    }

    public static boolean isSwitchOn(Context context) {
        return StatConfig.sendEnabled;
    }

    public static boolean isCtaCheckPass() {
        return StatConfig.uploadEnabled;
    }

    /**
     * Each of the three strings is parsed on its own by SystemUtil, then the results are combined
     * into one mark. PrefsStore is written only when that combined string differs from the stored
     * one.
     */
    public static void setRegionMark(Context context, String cRegionMark, String wRegionMark, String pRegionMark) {
        int c = SystemUtil.parseRegionMark(cRegionMark);
        int w = SystemUtil.parseRegionMark(wRegionMark);
        int p = SystemUtil.parseRegionMark(pRegionMark);
        String regionMark = SystemUtil.buildRegionMark(c, w, p);
        String sRegionMark = PrefsStore.getRegionMark(context);
        if (!TextUtils.equals(regionMark, sRegionMark)) {
            PrefsStore.setRegionMark(context, regionMark);
        }
    }

    /**
     * Kept only in memory in StatConfig.cachedValue, not in PrefsStore.
     */
    public static void setPackageSource(String ps) {
        StatConfig.cachedValue = ps;
    }

    /**
     * A null context is ignored without logging.
     */
    public static void setUserTag(Context context, String tag) {
        if (context == null) {
            return;
        }
        PrefsStore.setUserTag(context, tag);
    }

    /**
     * Runs on the calling thread with no isValidEvent check; every argument goes straight to
     * EventRecordAgent.
     */
    public static void recordRawEvent(Context context, int appCode, String eventId, long tagHigh, long tagLow, int eventLevel, int eventCountType, int eventCount, int cateId, long times, String ekv, String upPackageName, String downPackageName, String netId, int netState, String ips, int expDataIsRealTime, int oid, int regionID) {
        EventRecordAgent.recordEvent(context, appCode, eventId, tagHigh, tagLow, eventLevel, eventCountType, eventCount, cateId, times, ekv, upPackageName, downPackageName, netId, netState, ips, expDataIsRealTime, oid, regionID);
    }

    // Checks the id format, a label of at most 64 chars and a count between 1 and 10000
    private static boolean isValidEvent(String eventId, String eventLabel, int eventNum) {
        // The null check comes first because Pattern.matcher throws on a null input.
        if (eventId == null) {
            Logger2.e(TAG, "EventID is null!");
            return false;
        } else {
            // find() with the ^ and $ anchors requires the whole id to match: "page_open-1"
            // passes, while "page open" and a 65-char id fail.
            if (eventIdPattern.matcher(eventId).find()) {
                // A null label fails here, while "" passes.
                if (eventLabel != null && eventLabel.length() <= 64) {
                    if (eventNum > 10000 || eventNum < 1) {
                        Logger2.e(TAG, "EventCount format error!");
                        return false;
                    }
                } else {
                    Logger2.e(TAG, "EventTag format error!");
                    return false;
                }
            } else {
                Logger2.e(TAG, "EventID format error!");
                return false;
            }
            // Reached only after the id, label and count all pass.
            return true;
        }
    }

    /**
     * Uses the context as given when it already is an Application, otherwise its application
     * context. It also installs the crash handler through onError and takes no options.
     */
    @Deprecated
    public static void initStatisticsLegacy(Context context) {

        if (context == null) {
            Logger2.e(TAG,"initStatistics: the context is null!!!");
            return;
        }
        Context mContext = context;
        if (!(context instanceof Application))
            mContext = context.getApplicationContext();

        AppContextHolder.init(mContext);
        ActivityLifecycleTracker b_ = ActivityLifecycleTracker.getInstance();
        ((Application) mContext).registerActivityLifecycleCallbacks(b_);
        onError(mContext);
    }

    @Deprecated
    public static void recordLegacyEvent(Context context, int eventId) {
        recordLegacyEvent(context, eventId, 1);
    }

    /**
     * The int id becomes its decimal string, so 1001 is recorded as "1001". A negative id such as
     * -5 still matches the id pattern because '-' is allowed. The label is always "" and longTag
     * is always 0.
     */
    @Deprecated
    public static void recordLegacyEvent(Context context, int eventId, int count) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String codevId = String.valueOf(eventId);
                if (isValidEvent(codevId, "", count)) {
                    EventAgent.recordEvent(context, codevId, "", count, 0L);
                }
            }
        });
    }

}
