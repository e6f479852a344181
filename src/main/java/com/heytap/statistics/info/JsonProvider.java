package com.heytap.statistics.info;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.bean.ActionRecord;
import com.heytap.statistics.bean.AppLogBean;
import com.heytap.statistics.bean.AppStartBean;
import com.heytap.statistics.bean.BalanceCountBean;
import com.heytap.statistics.bean.BaseEventBean;
import com.heytap.statistics.bean.CommonBean;
import com.heytap.statistics.bean.DownloadActionBean;
import com.heytap.statistics.bean.ExceptionBean;
import com.heytap.statistics.bean.PageVisitBean;
import com.heytap.statistics.bean.SpecialAppStartBean;
import com.heytap.statistics.upload.OidModel;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.util.AppUtils;
import com.heytap.statistics.util.CollectionUtil;
import com.heytap.statistics.util.CommonUtils;
import com.heytap.statistics.util.DeviceInfo;
import com.heytap.statistics.util.Logger2;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.statistics.util.SsoUtil;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.b.GlobalConfig2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将需要上报的数据按照服务器要求的格式打包
 */
public class JsonProvider implements JsonKeys {

    private static final String TAG = "JsonProvider";

    public static class PackResult {
        public JSONObject jsonObject = new JSONObject();
        public int bodyCount = 0;
    }

    /**
     * 公共json头包装。
     *
     * @param context
     * @return
     * @throws JSONException
     */
    private static JSONObject getCommonHead(Context context) throws JSONException {
        JSONObject body = new JSONObject();
        body.put(MODEL, DeviceInfo.getModel());
        body.put(POST_TIME, String.valueOf(TimeUtil.getCurrentTime()));
        body.put(OS_VERSION, DeviceInfo.getOsVersion());
        body.put(ANDROID_VERSION, DeviceInfo.getAndroidVersion());
        body.put(CHANNEL, AppUtils.getChannel(context));
        body.put(REGION, DeviceInfo.getRegion(context));
        body.put(ROM_VERSION, DeviceInfo.getRomVersion());
        body.put(ACCESS, NetworkUtils2.getNetTypeName(context));
        body.put(SDK_VERSION, 54021);
        body.put(APP_PACKAGE, context.getPackageName());
        body.put(BRAND, DeviceInfo.getPhoneBrand(context));
        body.put(LOCAL_ID, DeviceInfo.getLocalId(context));
        String imei = "";

        if (StrategyManager.getInstance(context).isEurope()) {
            String oid = "";
            OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
            // EU don't store identify in android q above.
            if (!CommonUtils.isAboveAndroidQ() && oidModel != null) {
                oid = oidModel.getOid();
                if (GlobalConfig2.serverUrl != null) {
                    oid = GlobalConfig2.serverUrl;
                }
                body.put(CLIENT_ID, oid);
            }
        } else {
            if (GlobalConfig2.serverUrl != null) {
                imei = GlobalConfig2.serverUrl;
            } else {
                imei = DeviceInfo.getImei(context);
            }

            body.put(IMEI, imei);
        }

        if (CommonUtils.isAboveAndroidQ()) {
            String multiUserId = DeviceInfo.getSerialNum(context);
            body.put(MULTI_USER_ID, multiUserId);
        }

        final String openId = PrefsStore.getOpenId(context);
        final String[] split = CommonUtils.disPackOpenId(openId);

        boolean isSplitSuccess = split != null && split.length == 3;

        IdentifierManager manager = IdentifierManager.getInstance();

        String guid = isSplitSuccess ? split[0] : manager.getGUID();
        guid = CommonUtils.emptyIfNull(guid);

        String duid = isSplitSuccess ? split[1] : manager.getDUID();
        duid = CommonUtils.emptyIfNull(duid);

        String ouid = isSplitSuccess ? split[2] : manager.getOUID();
        ouid = CommonUtils.emptyIfNull(ouid);

        body.put(GUID, guid);
        body.put(DUID, duid);
        body.put(OUID, ouid);

        body.put(STAT_UID, IdManager.getInstance().getDeviceUid());

        return body;
    }

    /**
     * 特殊启动上报的头部信息，在公共json头的基础上添加运营商以及app相关信息
     *
     * @param context
     * @param bean
     * @return
     */
    private static Object getSpecialAppStartHeaderObject(Context context, SpecialAppStartBean bean) {
        JSONObject head = null;
        try {
            head = getCommonHead(context);
            head.put(ROM_VERSION, "");
            head.remove(ANDROID_VERSION);
            head.put(CARRIER, DeviceInfo.getCarrierName(context));
            head.put(APP_ID, bean.getAppId());
            head.put(SSOID, SsoUtil.getSsoId(context));
            head.put(CLIENT_TIME, String.valueOf(TimeUtil.getCurrentTime()));
            head.put(APP_VERSION, AppUtils.getVersionName(context));
        } catch (JSONException e) {
            Logger2.e(TAG, e);
        }

        return head == null ? new JSONObject() : head;
    }

    /**
     * 通道版本公共json头部信息，添加carrier属性到公共头部。
     *
     * @param context
     * @return
     */
    private static JSONObject getCommonChannelHead(Context context) {
        JSONObject head = null;
        try {
            head = getCommonHead(context);
            head.put(CARRIER, DeviceInfo.getOperatorId(context));
        } catch (JSONException e) {
            Logger2.e(TAG, e);
        }
        return head == null ? new JSONObject() : head;
    }


    /**
     * 其他通道运营商需要特殊处理，在公共json头的基础上添加carriers以及app相关信息
     *
     * @param context
     * @return
     */
    private static JSONObject getOtherChannelHead(Context context) {
        return getOtherChannelHead(context, AppUtils.getAppCode(context));
    }

    /**
     * 其他通道运营商需要特殊处理，在公共json头的基础上添加carriers以及app相关信息
     *
     * @param context
     * @return
     */
    private static JSONObject getOtherChannelHead(Context context, int appId) {
        try {
            JSONObject head = getCommonHead(context);
            head.put(CARRIER, DeviceInfo.getCarrierName(context));
            head.put(APP_ID, appId);
            head.put(APP_VERSION, AppUtils.getVersionName(context));
            head.put(SSOID, SsoUtil.getSsoId(context));
            head.put(CLIENT_TIME, String.valueOf(TimeUtil.getCurrentTime()));
            return head;
        } catch (JSONException e) {
            Logger2.e(TAG, e);
            return new JSONObject();
        }
    }

    /**
     * 普通event数据格式
     *
     * @param context
     * @param eventId
     * @param eventTag
     * @param eventCount
     * @param eventTime
     * @param duration
     * @return
     */
    public static JSONObject getEventObject(Context context, String eventId, String eventTag,
                                            int eventCount, String eventTime, long duration) {
        return getEventObject(context, AppUtils.getAppCode(context), eventId, eventTag, eventCount,
            eventTime, duration);
    }

    /**
     * 普通event数据格式
     *
     * @param context
     * @param eventId
     * @param eventTag
     * @param eventCount
     * @param eventTime
     * @param duration
     * @return
     */
    public static JSONObject getEventObject(Context context, int appId, String eventId,
                                            String eventTag,
                                            int eventCount, String eventTime, long duration) {
        JSONObject event = new JSONObject();
        try {
            event.put(EVENT_ID, eventId);
            event.put(EVENT_COUNT, eventCount);
            event.put(EVENT_TIME, eventTime);
            event.put(APP_ID, appId);
            event.put(APP_VERSION, AppUtils.getVersionName(context));
            event.put(ACCESS, NetworkUtils2.getNetTypeName(context));
            event.put(STAT_SID, IdManager.getInstance().getInnerSessionId());


            if (!TextUtils.isEmpty(eventTag)) {
                event.put(EVENT_TAG, eventTag);
            }
            if (duration != 0) {
                event.put(DURATION, duration);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return event;
    }

    /**
     * 带多个key-value的日志数据
     *
     * @param context
     * @param eventId
     * @param eventMap
     * @param eventTime
     * @param duration
     * @return
     */
    public static JSONObject getKVEventObject(Context context, String eventId,
                                              Map<String, String> eventMap, String eventTime,
                                              long duration) {
        JSONObject event = new JSONObject();
        try {
            event.put(EVENT_ID, eventId);
            event.put(EVENT_TIME, eventTime);
            event.put(APP_ID, AppUtils.getAppCode(context));
            event.put(APP_VERSION, AppUtils.getVersionName(context));
            event.put(ACCESS, NetworkUtils2.getNetTypeName(context));
            event.put(STAT_SID, IdManager.getInstance().getInnerSessionId());
            if (duration != 0) {
                event.put(DURATION, duration);
            }

            if (!CollectionUtil.isEmpty(eventMap)) {
                Set<String> keys = eventMap.keySet();
                for (String key : keys) {
                    event.put(key, eventMap.get(key));
                }
            }

        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return event;
    }

    /**
     * 基础事件数据格式，带多个key-value的日志数据，statSId为内部字段，不允许由eventMap添加
     *
     * @param context
     * @param appId
     * @param opName
     * @param eventId
     * @param eventMap
     * @param duration
     * @return
     */
    public static JSONObject getBaseEventObject(Context context, int appId, String opName,
                                                String eventId, Map<String, String> eventMap, long duration) {
        final JSONObject kvEvent = new JSONObject();

        try {
            kvEvent.put(EVENT_ID, eventId);
            kvEvent.put(EVENT_TAG, opName);
            kvEvent.put(EVENT_TIME, TimeUtil.getFormatTimeMills());
            kvEvent.put(APP_ID, appId);
            kvEvent.put(APP_VERSION, AppUtils.getVersionName(context));
            kvEvent.put(DURATION, duration);
            kvEvent.put(ACCESS, NetworkUtils2.getNetTypeName(context));
            kvEvent.put(STAT_SID, IdManager.getInstance().getInnerSessionId());

            if (!CollectionUtil.isEmpty(eventMap)) {
                final Iterator<String> keySetIterator = eventMap.keySet().iterator();
                while (keySetIterator.hasNext()) {
                    final String key = keySetIterator.next();
                    if (STAT_SID.equals(key)) {
                        Logger2.e(TAG, "SDK_LOG通道不允许添加key为\"statSId\"的字段，因为statSId属于内部字段，eventMap = %s", eventMap.toString());
                    } else {
                        String value = eventMap.get(key);
                        kvEvent.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }

        return kvEvent;
    }

    /**
     * 打包异常数据
     *
     * @param context
     * @param exceptions
     * @return
     */
    public static String packException(Context context, List<ExceptionBean> exceptions) {
        if (exceptions == null || exceptions.isEmpty()) {
            return null;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(HEAD, getOtherChannelHead(context));
            data.put(BODY, getExceptionBody(context, exceptions));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }

        return data.toString();
    }

    /**
     * 打包异常时Body数据
     *
     * @param context
     * @param exceptions
     * @return
     */
    private static JSONArray getExceptionBody(Context context, List<ExceptionBean> exceptions) {
        JSONArray exceptionArray = new JSONArray();

        try {
            for (ExceptionBean exception : exceptions) {
                JSONObject object = new JSONObject();
                long time = exception.getEventTime();
                object.put("exception", exception.getException());
                object.put("count", exception.getCount());
                object.put("time", TimeUtil.getFormatTime(time));
                object.put("appId", AppUtils.getAppCode(context));
                object.put("app_version", exception.getAppVersion());

                exceptionArray.put(object);
            }
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }
        return exceptionArray;
    }

    /**
     * 打包AppLog数据
     *
     * @param context
     * @param appLogBeanList
     * @return
     */
    public static String packAppLog(Context context, List<AppLogBean> appLogBeanList) {
        if (appLogBeanList == null || appLogBeanList.isEmpty()) {
            return null;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(HEAD, getOtherChannelHead(context));
            data.put(BODY, getApplogBody(appLogBeanList));
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }

        return data.toString();
    }

    /**
     * 打包Base Event，body按类型分组，bodyCount为打包的body条数
     */
    public static PackResult packBaseEvent(Context context, int appId,
                                           List<BaseEventBean> baseEventBeanList) {
        PackResult packResult = new PackResult();
        try {
            packResult.jsonObject.put(HEAD, getOtherChannelHead(context, appId));
        } catch (JSONException ignore) {
        }

        JSONObject bodyMap = new JSONObject();
        for (BaseEventBean baseEventBean : baseEventBeanList) {
            if (baseEventBean.getBody() == null) {
                continue;
            }
            JSONArray bodyList = bodyMap.optJSONArray(baseEventBean.getType());
            if (bodyList == null) {
                bodyList = new JSONArray();
                try {
                    bodyMap.putOpt(baseEventBean.getType(), bodyList);
                } catch (JSONException ignore) {
                }
            }
            packResult.bodyCount++;
            bodyList.put(baseEventBean.getBody());
        }

        try {
            packResult.jsonObject.put(BODY, bodyMap);
        } catch (JSONException ignore) {
        }
        return packResult;
    }

    /**
     * AppLog body 数据
     *
     * @param appLogBeanList
     * @return
     */
    private static JSONObject getApplogBody(List<AppLogBean> appLogBeanList) {
        JSONObject resultJson = new JSONObject();
        try {
            // 将数据按照表名拼装到同一个JSONObject中
            for (AppLogBean appLogBean : appLogBeanList) {
                String key = appLogBean.getType();
                JSONObject json = appLogBean.getBody();

                JSONArray jsonArray;
                if (resultJson.has(key)) {
                    jsonArray = resultJson.getJSONArray(key);
                    jsonArray.put(json);
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(json);
                }

                resultJson.put(key, jsonArray);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
            resultJson = null;
        }

        return resultJson;
    }

    /**
     * 打包PageVisit数据
     *
     * @param context
     * @param pageVisitBeans
     * @return
     */
    public static String packPageVisit(Context context, List<PageVisitBean> pageVisitBeans) {
        if (CollectionUtil.isEmpty(pageVisitBeans)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        String result = null;
        try {
            jsonObject.put(HEAD, getOtherChannelHead(context));
            JSONObject bodys = getPageVisitBody(pageVisitBeans);
            if (null != bodys) {
                jsonObject.put(BODY, bodys);
                result = jsonObject.toString();
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return result;
    }

    /**
     * PageVisit body 数据
     *
     * @param pageVisitBeans
     * @return
     */
    private static JSONObject getPageVisitBody(List<PageVisitBean> pageVisitBeans) {
        JSONObject resultJson = new JSONObject();
        try {
            // 将数据按照表名拼装到同一个JSONObject中
            for (PageVisitBean pageVisitBean : pageVisitBeans) {
                String key = pageVisitBean.getType();
                JSONObject json = pageVisitBean.getBody();

                JSONArray jsonArray;
                if (resultJson.has(key)) {
                    jsonArray = resultJson.getJSONArray(key);
                    jsonArray.put(json);
                } else {
                    jsonArray = new JSONArray();
                    jsonArray.put(json);
                }

                resultJson.put(key, jsonArray);
            }
        } catch (Exception e) {

            resultJson = null;
            Logger2.e(TAG, e);
        }

        return resultJson;
    }

    /**
     * 打包AppStart数据
     *
     * @param context
     * @param appStartBeans
     * @return
     */
    public static String packAppStart(Context context, List<AppStartBean> appStartBeans) {
        if (CollectionUtil.isEmpty(appStartBeans)) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        String result = null;
        try {
            jsonObject.put(HEAD, getOtherChannelHead(context));
            JSONArray bodys = getAppStartBody(appStartBeans);
            if (null != bodys) {
                jsonObject.put(BODY, bodys);
                result = jsonObject.toString();
            }
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }
        return result;
    }

    /**
     * AppStart body 数据
     *
     * @param appStartBeans
     * @return
     */
    private static JSONArray getAppStartBody(List<AppStartBean> appStartBeans) {
        JSONArray bodys = null;
        try {
            bodys = new JSONArray();
            JSONObject json;
            for (AppStartBean appStartBean : appStartBeans) {
                json = new JSONObject();
                json.put(SSOID, appStartBean.getSsoid());

                String regId = appStartBean.getRegId();
                if (!TextUtils.isEmpty(regId)) {
                    json.put(REG_ID, regId);
                }

                json.put(LOGIN_TIME, appStartBean.getTime());

                IdManager idManager = IdManager.getInstance();
                StringBuilder logMapString = new StringBuilder();
                logMapString.append("statSId").append("\u0002").append(idManager.getInnerSessionId());
                json.put(LOG_MAP, logMapString.toString());

                bodys.put(json);
            }
        } catch (Exception e) {

            bodys = null;
            Logger2.e(TAG, e);
        }

        return bodys;
    }

    /**
     * 打包UserAction数据
     *
     * @param context
     * @param balanceActionList
     * @return
     */
    public static String packUserAction(Context context, List<ActionRecord> balanceActionList) {
        if (balanceActionList == null || balanceActionList.isEmpty()) {
            return null;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(HEAD, getOtherChannelHead(context));
            data.put(BODY, getUserActionBody(balanceActionList));
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }

        return data.toString();
    }

    //下载
    public static String packDownloadAction(Context context, List<DownloadActionBean> downloadActionBeans) {
        if (downloadActionBeans == null || downloadActionBeans.isEmpty()) {
            return null;
        }
        JSONObject data = new JSONObject();
        try {
            data.put(HEAD, getOtherChannelHead(context));
            data.put(BODY, getDownloadActionBody(downloadActionBeans));

            Logger2.e("XXXXXXX", "head__" + getOtherChannelHead(context).toString());
            Logger2.e("XXXXXXX", "body__" + getDownloadActionBody(downloadActionBeans).toString());
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return data.toString();
    }

    /**
     * UserAction body 数据
     *
     * @param balanceActionList
     * @return
     */
    private static JSONArray getUserActionBody(List<ActionRecord> balanceActionList) {
        JSONArray bodys = new JSONArray();
        try {

            JSONObject json;
            for (ActionRecord action : balanceActionList) {
                json = new JSONObject();
                json.put("actionCode", action.getActionCode());
                json.put("actionAmount", action.getActionAmount());
                json.put("actionTime", action.getActionDate());

                bodys.put(json);
            }
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }

        return bodys;
    }

    /**
     * downloadAction body 数据
     *
     * @param downloadActionBeans
     * @return
     */
    private static JSONArray getDownloadActionBody(List<DownloadActionBean> downloadActionBeans) {
        JSONArray bodys = new JSONArray();
        try {
            JSONObject json;
            for (DownloadActionBean aDownloadAction : downloadActionBeans) {
                json = new JSONObject();
                json.put(NETWORK, aDownloadAction.getNetwork());
                json.put(APP_VERSION, aDownloadAction.getAppVersion());
                json.put(EVENT_ID, aDownloadAction.getEventId());
                json.put(EVENT_TIME, aDownloadAction.getEventTime());
                json.put("downSeqId", aDownloadAction.getDownSeqId());
                json.put("preDownStatus", aDownloadAction.getPreDownStatus());
                json.put("downStatus", aDownloadAction.getDownStatus());
                json.put("downType", aDownloadAction.getDownType());
                json.put("vipOpen", aDownloadAction.getVipOpen());
                json.put("sourceName", aDownloadAction.getSourceName());
                json.put("sourceVersion", aDownloadAction.getSourceVersion());
                json.put("fileUrl", aDownloadAction.getFileUrl());
                json.put("fileSize", aDownloadAction.getFileSize());
                json.put("fileName", aDownloadAction.getFileName());
                json.put("fileType", aDownloadAction.getFileType());
                json.put("downTime", aDownloadAction.getDownTime());
                json.put("downSize", aDownloadAction.getDownSize());
                json.put(DURATION, aDownloadAction.getDuration());
                json.put("reason", aDownloadAction.getReason());
                json.put("isStart", aDownloadAction.getIsStart());

                bodys.put(json);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }

        return bodys;
    }

    /**
     * 打包启动上报数据
     */
    public static String packSpecialAppStart(Context context, SpecialAppStartBean appStartBean) {
        if (appStartBean == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(HEAD, getSpecialAppStartHeaderObject(context, appStartBean));
            jsonObject.put(BODY, getSpecialAppStartBody(appStartBean));
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }
        return jsonObject.toString();
    }

    /**
     * AppStart body 数据
     *
     * @param appStartBean
     */
    private static Object getSpecialAppStartBody(SpecialAppStartBean appStartBean) {
        JSONArray bodys = new JSONArray();
        try {
            JSONObject json;
            json = new JSONObject();
            json.put(SSOID, appStartBean.getSsoid());

            String regId = appStartBean.getRegId();
            if (!TextUtils.isEmpty(regId)) {
                json.put(REG_ID, regId);
            }

            json.put(LOGIN_TIME, appStartBean.getTime());

            IdManager idManager = IdManager.getInstance();
            StringBuilder logMapString = new StringBuilder();
            logMapString.append("statSId").append("\u0002").append(idManager.getInnerSessionId());
            json.put(LOG_MAP, logMapString.toString());
            bodys.put(json);
        } catch (Exception e) {

            Logger2.e(TAG, e);
        }

        return bodys;
    }

    /**
     * 打包公共事件数据
     *
     * @param context
     * @param commonInfos
     * @return
     */
    public static String packCommonInfo(Context context, List<CommonBean> commonInfos) {
        Logger2.d(TAG, "packCommonInfo begin");
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (CommonBean content : commonInfos) {
                JSONObject json = new JSONObject(content.getBody());
                jsonArray.put(json);
            }
            object.put(HEAD, getCommonChannelHead(context));
            object.put(BODY, jsonArray);
        } catch (JSONException e) {
            Logger2.e(TAG, e);
            return null;
        }
        return object.toString();
    }

    /**
     * 下载配置需求打包
     *
     * @param context
     * @param versionCount
     * @param versionName  作为checksum上报
     * @return
     */
    public static String packConfigRequest(Context context, int versionCount, String versionName) {
        JSONObject object = new JSONObject();
        try {
            object.put("checksum", versionName);
        } catch (JSONException e) {
            Logger2.e(TAG, "JSONException: " + e);
        }
        return object.toString();
    }

    // 获取OID的body
    public static String packOidRequest(Context context, int type) {
        JSONObject object = new JSONObject();
        try {
            if (type == 15) {
                object.put(IMEI, DeviceInfo.getImei(context));
                object.put(APP_ID, String.valueOf(AppUtils.getAppCode(context)));
                JSONObject brandInfo = new JSONObject();
                brandInfo.put(MODEL, DeviceInfo.getModel());
                brandInfo.put(BOARD, DeviceInfo.getBoard());
                object.put(INFO, brandInfo);
            } else if (type == 16) {
                // 用于上报的oid类型
                OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
                if (oidModel != null) {
                    object.put(ID, oidModel.getOid());
                    object.put(TS, oidModel.getTs());
                }
            }
        } catch (JSONException e) {
            Logger2.e(TAG, "JSONException: " + e);
        }
        return object.toString();
    }


    /**
     * 生成日志的body部分
     *
     * @param context
     * @param logTag
     * @param eventId
     * @param statMap
     * @return
     */
    public static String getCommonBody(Context context, int appId, String logTag, String eventId,
                                       Map<String, String> statMap) {
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put(APP_PACKAGE, context.getPackageName());
            json.put(APP_NAME, AppUtils.getAppName(context)); // 当前app的NAME
            json.put(APP_VERSION, AppUtils.getVersionName(context)); // 当前APP的VERSION
            json.put(SSOID, SsoUtil.getSsoId(context));
            json.put(APP_ID, appId);
            json.put(LOG_TAG, logTag);
            json.put(EVENT_ID, eventId);
            json.put(EVENT_TIME, TimeUtil.getFormatTimeMills());

            if (null == statMap) {
                statMap = new HashMap<String, String>();
            } else {
                if (statMap.containsKey(STAT_SID)) {
                    Logger2.e(TAG, "统一通道不允许添加key为\"statSId\"的字段，因为statSId属于内部字段，eventMap = %s", statMap.toString());
                }
            }
            statMap.put(STAT_SID, IdManager.getInstance().getInnerSessionId());

            StringBuilder mapString = new StringBuilder();
            for (String key : statMap.keySet()) {
                mapString.append(key).append("\u0002");
                mapString.append(statMap.get(key));
                mapString.append("\u0001");
            }

            mapString.deleteCharAt(mapString.length() - 1);
            json.put(LOG_MAP, mapString.toString());

            result = json.toString();
            Logger2.d(TAG, "getCommonBody result: %s", result);
        } catch (JSONException e) {
            Logger2.e(TAG, "getCommonBody Exception: %s", e);
        }
        return result;
    }

    /**
     * 打包余额数据
     *
     * @param context
     * @param balanceCountBeanList
     * @return
     */
    public static String getBalCountRequest(Context context,
                                            List<BalanceCountBean> balanceCountBeanList) {
        if (balanceCountBeanList == null || balanceCountBeanList.isEmpty()) {
            return null;
        }

        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (BalanceCountBean content : balanceCountBeanList) {
                JSONObject json = content.convertToJsonObject();
                jsonArray.put(json);
            }
            object.put(HEAD, getCommonChannelHead(context));
            object.put(BODY, jsonArray);
        } catch (Exception e) {
            Logger2.e(TAG, e);
            return null;
        }

        return object.toString();
    }
}
