package com.heytap.statistics.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.data.ActionData;
import com.heytap.statistics.data.ActionRecord;
import com.heytap.statistics.data.AppLogBean;
import com.heytap.statistics.data.AppStartBean;
import com.heytap.statistics.data.BalanceCountBean;
import com.heytap.statistics.data.BaseEventBean;
import com.heytap.statistics.data.DataRecord;
import com.heytap.statistics.data.ExposureData;
import com.heytap.statistics.data.GroupedRecord;
import com.heytap.statistics.data.LogData;
import com.heytap.statistics.config.StatConfig;
import com.heytap.statistics.util.AccountUtil;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.CollectionUtil;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.NetworkUtil;
import com.heytap.statistics.util.SystemUtil;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.SpStorage;
import com.heytap.statistics.upload.ClientInfo;
import com.heytap.statistics.upload.StrategyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计SDK 数据处理器
 * 负责将数据处理成特定格式，如：JSON
 */
public class JsonProvider implements JsonKeys {
    private static final String TAG = "JsonProvider";

    private static JSONObject buildCommonHead(Context context) throws JSONException {
        JSONObject head = new JSONObject();
        head.put(MODEL, DeviceInfo.getModel());
        head.put(POST_TIME, String.valueOf(TimeUtil.getCurrentTime()));
        head.put(OS_VERSION, DeviceInfo.getOsVersion());
        head.put(ANDROID_VERSION, DeviceInfo.getAndroidVersion());
        head.put(CHANNEL, AppUtils.getChannel(context));
        head.put(REGION, DeviceInfo.getRegion(context));
        head.put(ROM_VERSION, DeviceInfo.getRomVersion());
        head.put(ACCESS, NetworkUtil.getAccessType(context));
        head.put(SDK_VERSION, 54021);
        head.put(APP_PACKAGE, context.getPackageName());
        head.put(BRAND, DeviceInfo.getBrand(context));
        head.put(LOCAL_ID, DeviceInfo.getLocalId(context));
        if (StrategyManager.getInstance(context).isEuropeRegion()) {
            ClientInfo clientInfo = StrategyManager.getInstance(context).getOverseasConfig();
            if (!SystemUtil.isMultiUser() && clientInfo != null) {// 多用户下不处理
                    head.put(CLIENT_ID, StatConfig.cachedValue != null ? StatConfig.cachedValue : clientInfo.getClientId());
            } 
        } else {
            head.put(IMEI, StatConfig.cachedValue != null ? StatConfig.cachedValue : DeviceInfo.getImei(context));
        }
        if (SystemUtil.isMultiUser()) {
            head.put(MULTI_USER_ID, DeviceInfo.getMultiUserId(context));
        }
        boolean besoEnabled = false;
        String[] legacyOids = SystemUtil.splitOids(SpStorage.getStoredOids(context));
        if (legacyOids != null && legacyOids.length == 3) {
            besoEnabled = true;
        }
        OidManager oidManager = OidManager.getInstance();
        head.put(GUID, SystemUtil.formatOid(besoEnabled ? legacyOids[0] : oidManager.getGUID()));
        head.put(DUID, SystemUtil.formatOid(besoEnabled ? legacyOids[1] : oidManager.getDUID()));
        head.put(OUID, SystemUtil.formatOid(besoEnabled ? legacyOids[2] : oidManager.getOUID()));
        head.put(STAT_UID, StatIdManager.getInstance().getDeviceUid());
        return head;
    }

    private static Object buildAccountHead(Context context, ExposureData exposureData) {
        JSONObject head = null;
        try {
            head = buildCommonHead(context);
            head.put("romVersion", "");//romVersion为空
            head.remove(ANDROID_VERSION);
            head.put("carrier", DeviceInfo.getCarrierName(context));
            head.put(APP_ID, exposureData.getAppId());
            head.put(SSOID, AccountUtil.getSsoid(context));
            head.put(CLIENT_TIME, String.valueOf(TimeUtil.getCurrentTime()));
            head.put(APP_VERSION, AppUtils.getVersionName(context));
        } catch (JSONException e) {
            Logger2.e(TAG, e);
        }
        return head == null ? new JSONObject() : head;
    }

    private static JSONObject buildCarrierHead(Context context) {
        JSONObject head = null;
        try {
            head = buildCommonHead(context);
            head.put("carrier", DeviceInfo.getSimCarrier(context));
        } catch (JSONException e) {
            Logger2.e(TAG, e);
        }
        return head == null ? new JSONObject() : head;
    }

    private static JSONObject buildHead(Context context) {
        return buildHeadWithAppId(context, AppUtils.getAppCode(context));
    }

    private static JSONObject buildHeadWithAppId(Context context, int appId) {
        JSONObject head;
        try {
            head = buildCommonHead(context);
            head.put("carrier", DeviceInfo.getCarrierName(context));
            head.put(APP_ID, appId);
            head.put(APP_VERSION, AppUtils.getVersionName(context));
            head.put(SSOID, AccountUtil.getSsoid(context));
            head.put(CLIENT_TIME, String.valueOf(TimeUtil.getCurrentTime()));
            return head;
        } catch (JSONException e) {
            Logger2.e(TAG, e);
            head = new JSONObject();
        }
        return head;
    }

    public static JSONObject buildEventJson(Context context, String eventId, String eventTag, int eventCount, String eventTime, long duration) {
        return buildEventJsonWithAppId(context, AppUtils.getAppCode(context), eventId, eventTag, eventCount, eventTime, duration);
    }

    public static JSONObject buildEventJsonWithAppId(Context context, int appId, String eventId, String eventTag, int eventCount, String eventTime, long duration) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(EVENT_ID, eventId);
            eventJson.put(EVENT_COUNT, eventCount);
            eventJson.put(EVENT_TIME, eventTime);
            eventJson.put(APP_ID, appId);
            eventJson.put(APP_VERSION, AppUtils.getVersionName(context));
            eventJson.put(ACCESS, NetworkUtil.getAccessType(context));
            eventJson.put(STAT_SID, StatIdManager.getInstance().getUniqueId());
            if (!TextUtils.isEmpty(eventTag)) {
                eventJson.put(EVENT_TAG, eventTag);
            }
            if (duration != 0) {
                eventJson.put(DURATION, duration);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return eventJson;
    }

    public static JSONObject buildEventMapJson(
            Context context, String eventId, Map<String, String> eventMap, String eventTime, long duration) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(EVENT_ID, eventId);
            eventJson.put(EVENT_TIME, eventTime);
            eventJson.put(APP_ID, AppUtils.getAppCode(context));
            eventJson.put(APP_VERSION, AppUtils.getVersionName(context));
            eventJson.put(ACCESS, NetworkUtil.getAccessType(context));
            eventJson.put(STAT_SID, StatIdManager.getInstance().getUniqueId());

            if (duration != 0) {
                eventJson.put(DURATION, duration);
            }
            if (!CollectionUtil.isEmpty(eventMap)) {
                for (String key : eventMap.keySet()) {
                    eventJson.put(key, eventMap.get(key));
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return eventJson;
    }

    public static JSONObject buildEventTagJson(
            Context context, int appId, String eventTag, String eventId, Map<String, String> eventMap, long duration) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(EVENT_ID, eventId);
            eventJson.put(EVENT_TAG, eventTag);
            eventJson.put(EVENT_TIME, TimeUtil.getFormatTime());
            eventJson.put(APP_ID, appId);
            eventJson.put(APP_VERSION, AppUtils.getVersionName(context));
            eventJson.put(DURATION, duration);
            eventJson.put(ACCESS, NetworkUtil.getAccessType(context));
            eventJson.put(STAT_SID, StatIdManager.getInstance().getUniqueId());
            if (!CollectionUtil.isEmpty(eventMap)) {
                for (String key : eventMap.keySet()) {
                    if (JsonKeys.STAT_SID.equals(key)) {
                        Logger2.e(TAG, "SDK_LOG通道不允许添加key为\"statSId\"的字段，因为statSId属于内部字段，eventMap = %s", eventMap.toString());
                    } else {
                        eventJson.put(key, eventMap.get(key));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return eventJson;
    }

    // 异常日志上传
    public static String packExceptions(Context context, List<DataRecord> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            exDataJson.put(BODY, exceptionsToArray(context, records));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return exDataJson.toString();
    }

    private static JSONArray exceptionsToArray(Context context, List<DataRecord> records) {
        JSONArray array = new JSONArray();
        try {
            for (DataRecord dataRecord : records) {
                JSONObject object = new JSONObject();
                long time = dataRecord.getEventTime();
                object.put("exception", dataRecord.getException());
                object.put("count", dataRecord.getCount());
                object.put("time", TimeUtil.getFormatTime(time));
                object.put(APP_ID, AppUtils.getAppCode(context));
                object.put("app_version", dataRecord.getAppVersion());
                array.put(object);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return array;
    }

    public static String packTypedRecords(Context context, List<AppLogBean> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            exDataJson.put(BODY, typedRecordsToObject(records));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return exDataJson.toString();
    }

    public static JsonBundle buildBundle(Context context, int appId, List<BaseEventBean> records) {
        JsonBundle bundle = new JsonBundle();

        try {
            JSONObject head = buildHeadWithAppId(context, appId);
            bundle.json.put(HEAD, head);
        } catch (JSONException e) {
        }

        JSONObject body = new JSONObject();
        for (BaseEventBean record : records) {
            if (record.toJson() == null) {
                continue;
            }
            JSONArray ja = body.optJSONArray(record.getType());
            if (ja == null) {
                ja = new JSONArray();
                try {
                    body.putOpt(record.getType(), ja);
                } catch (JSONException e) {
                }
            }
            ++bundle.count;
            ja.put(record.toJson());
        }

        try {
            bundle.json.put(BODY, body);
        } catch (JSONException e) {
        }

        return bundle;
    }

    private static JSONObject typedRecordsToObject(List<AppLogBean> records) {
        JSONObject object = new JSONObject();
        try {
            for (AppLogBean record : records) {
                String key = record.getType();
                JSONObject value = record.toJson();
                JSONArray jsonArray;
                if (object.has(key)) {
                    jsonArray = object.getJSONArray(key);
                    jsonArray.put(value);
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(value);
                }
                object.put(key, jsonArray);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
            object = null;
        }
        return object;
    }

    // 数据聚合上传
    public static String packGroupedRecords(Context context, List<GroupedRecord> records) {
        if (CollectionUtil.isEmpty(records)) {
            return null;
        }
        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            JSONObject body = groupedRecordsToObject(records);
            if (body != null) {
                exDataJson.put(BODY, body);
            } else {
                exDataJson = null;
            }
        } catch (Exception e) {
            exDataJson = null;
            Logger2.e(TAG, e);
        }

        return exDataJson != null ? exDataJson.toString() : null;
    }

    private static JSONObject groupedRecordsToObject(List<GroupedRecord> records) {
        JSONObject object = new JSONObject();
        try {
            for (GroupedRecord record : records) {
                String key = record.getType();
                JSONObject value = record.toJson();
                JSONArray jsonArray;
                if (object.has(key)) {
                    jsonArray = object.getJSONArray(key);
                    jsonArray.put(value);
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(value);
                }
                object.put(key, jsonArray);
            }
        } catch (Exception e) {
            object = null;
            Logger2.e(TAG, e);
        }

        return object;
    }

    public static String packLoginRecords(Context context, List<AppStartBean> records) {
        if (CollectionUtil.isEmpty(records)) {
            return null;
        }

        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            JSONArray body = loginRecordsToArray(records);
            if (body != null) {
                exDataJson.put(BODY, body);
            } else {
                exDataJson = null;
            }
        } catch (Exception e) {
            exDataJson = null;
            Logger2.e(TAG, e);
        }

        return exDataJson != null ? exDataJson.toString() : null;
    }

    private static JSONArray loginRecordsToArray(List<AppStartBean> records) {
        JSONArray array = new JSONArray();
        try {
            for (AppStartBean record : records) {
                JSONObject object = new JSONObject();
                object.put(SSOID, record.getSsoid());
                String regId = record.getRegId();
                if (!TextUtils.isEmpty(regId)) {
                    object.put(REG_ID, regId);
                }
                object.put(LOGIN_TIME, record.getLoginTime());
                StatIdManager manager = StatIdManager.getInstance();
                object.put(LOG_MAP, JsonKeys.STAT_SID + "\u0002" + manager.getUniqueId());
                array.put(object);
            }
        } catch (Exception e) {
            array = null;
            Logger2.e(TAG, e);
        }
        return array;
    }

    public static String packActionRecords(Context context, List<ActionRecord> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            exDataJson.put(BODY, actionRecordsToArray(records));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return exDataJson.toString();
    }
    
     public static String packDownloadRecords(Context context, List<ActionData> records) {
        if (records == null || records.isEmpty()) {
            return null;
        }
        JSONObject exDataJson = new JSONObject();
        try {
            exDataJson.put(HEAD, buildHead(context));
            exDataJson.put(BODY, downloadRecordsToArray(records));
            Logger2.e("XXXXXXX", "head__" + buildHead(context).toString());
            Logger2.e("XXXXXXX", "body__" + downloadRecordsToArray(records).toString());
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return exDataJson.toString();
    }

    private static JSONArray actionRecordsToArray(List<ActionRecord> records) {
        JSONArray array = new JSONArray();
        try {
            for (ActionRecord record : records) {
                JSONObject object = new JSONObject();
                object.put("actionCode", record.getActionCode());
                object.put("actionAmount", record.getActionAmount());
                object.put("actionTime", record.getActionTime());
                array.put(object);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return array;
    }
    
    private static JSONArray downloadRecordsToArray(List<ActionData> records) {
        JSONArray array = new JSONArray();
        try {
            for (ActionData record : records) {
                JSONObject object = new JSONObject();
                object.put("network", record.getNetwork());
                object.put("appVersion", record.getAppVersion());
                object.put("eventID", record.getEventId());
                object.put("eventTime", record.getEventTime());
                object.put("downSeqId", record.getDownSeqId());
                object.put("preDownStatus", record.getPreDownStatus());
                object.put("downStatus", record.getDownStatus());
                object.put("downType", record.getDownType());
                object.put("vipOpen", record.getVipOpen());
                object.put("sourceName", record.getSourceName());
                object.put("sourceVersion", record.getSourceVersion());
                object.put("fileUrl", record.getFileUrl());
                object.put("fileSize", record.getFileSize());
                object.put("fileName", record.getFileName());
                object.put("fileType", record.getFileType());
                object.put("downTime", record.getDownTime());
                object.put("downSize", record.getDownSize());
                object.put("duration", record.getDuration());
                object.put("reason", record.getReason());
                object.put("isStart", record.getIsStart());
                array.put(object);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return array;
    }

    public static String packLoginEvent(Context context, ExposureData exposureData) {
        if (exposureData == null){
            return null;
        }
        JSONObject acJson = new JSONObject();
        try {
            acJson.put(HEAD, buildAccountHead(context, exposureData));
            acJson.put(BODY, loginEventToArray(exposureData));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return acJson.toString();
    }

    private static Object loginEventToArray(ExposureData exposureData) {
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(SSOID, exposureData.getSsoid());
            String regId = exposureData.getRegId();
            if (!TextUtils.isEmpty(regId)) {
                object.put(REG_ID, regId);
            }
            object.put(LOGIN_TIME, exposureData.getLoginTime());
            StatIdManager manager = StatIdManager.getInstance();
            object.put(LOG_MAP, JsonKeys.STAT_SID + "\u0002" + manager.getUniqueId());
            array.put(object);
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return array;
    }

    public static String packRawEvents(Context context, List<LogData> events) {
        Logger2.d(TAG, "packCommonInfo begin");
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (LogData data : events) {
                array.put(new JSONObject(data.getBody()));
            }
            json.put(HEAD, buildCarrierHead(context));
            json.put(BODY, array);
        } catch (JSONException e) {
            Logger2.e(TAG, e);
            return null;
        }
        return json.toString();
    }

    public static String buildChecksumJson(Context context, int type, String commonEventBody) {
        JSONObject root = new JSONObject();
        try {
            root.put("checksum", commonEventBody);
        } catch (JSONException e) {
            Logger2.e(TAG, "JSONException: " + e);
        }
        return root.toString();
    }

    public static String buildDeviceInfoJson(Context context, int type) {
        JSONObject root = new JSONObject();
        try {
            // 15: device info request, 16: client id info request
            if (type == 15) {
                root.put(IMEI, DeviceInfo.getImei(context));
                root.put(APP_ID, String.valueOf(AppUtils.getAppCode(context)));
                JSONObject info = new JSONObject();
                info.put(MODEL, DeviceInfo.getModel());
                info.put(BOARD, DeviceInfo.getBoard());
                root.put(INFO, info);
            } else if (type == 16) {
                ClientInfo clientInfo = StrategyManager.getInstance(context).getOverseasConfig();
                if (clientInfo != null) {
                    root.put(ID, clientInfo.getClientId());
                    root.put(TS, clientInfo.getTimestamp());
                }
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "JSONException: " + e);
        }
        return root.toString();
    }

    public static String buildCommonBody(
            Context context, int appId, String logTag, String eventId, Map<String, String> eventMap) {
        String commonInfoBody = "";
        try {
            JSONObject eventTagJson = new JSONObject();
            eventTagJson.put(APP_PACKAGE, context.getPackageName());
            eventTagJson.put(APP_NAME, AppUtils.getAppName(context));
            eventTagJson.put(APP_VERSION, AppUtils.getVersionName(context));
            eventTagJson.put(SSOID, AccountUtil.getSsoid(context));
            eventTagJson.put(APP_ID, appId);
            eventTagJson.put(LOG_TAG, logTag);
            eventTagJson.put(EVENT_ID, eventId);
            eventTagJson.put(EVENT_TIME, TimeUtil.getFormatTime());
            if (eventMap == null) {
                eventMap = new HashMap<>();
            } else if (eventMap.containsKey(JsonKeys.STAT_SID)) {
                Logger2.e(TAG, "统一通道不允许添加key为\"statSId\"的字段，因为statSId属于内部字段，eventMap = %s", eventMap.toString());
            }
            eventMap.put(JsonKeys.STAT_SID, StatIdManager.getInstance().getUniqueId());
            StringBuilder logMap = new StringBuilder();
            for (String key : eventMap.keySet()) {
                String field = key + "\u0002" + eventMap.get(key) + "\u0001";
                logMap.append(field);
            }
            logMap.deleteCharAt(logMap.length() - 1);
            eventTagJson.put(LOG_MAP, logMap.toString());
            commonInfoBody = eventTagJson.toString();
            Logger2.d(TAG, "getCommonBody result: %s", commonInfoBody);
        } catch (JSONException e) {
            Logger2.e(TAG, "getCommonBody Exception: %s", e);
        }
        return commonInfoBody;
    }

    public static String packPayloads(Context context, List<BalanceCountBean> payloads){
        if (payloads == null || payloads.isEmpty()) {
            return null;
        }
        JSONObject userBalance = new JSONObject();
        JSONArray body = new JSONArray();
        try {
            for (BalanceCountBean payload : payloads) {
                body.put(payload.toJsonObject());
            }
            userBalance.put(HEAD, buildCarrierHead(context));
            userBalance.put(BODY, body);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }
        return userBalance.toString();
    }

    public static class JsonBundle {
        public JSONObject json;
        public int count;


        public JsonBundle() {
            json = new JSONObject();
            count = 0;
        }
    }
}
