/*
 * Builds the request parameters for the remote watch-history service. Batch add and batch delete
 * produce JSON request bodies; single add, get, delete and delete-all produce string maps. Each
 * request carries the account id from getUserId, the broadcast IP address and an empty device id.
 * The add and get maps, and the batchDelete auth object, also carry a "sign". The sign is built by
 * sorting the keys, joining each non-empty key with its URL-encoded value, appending
 * CryptoUtils.historyToken and taking the upper-cased MD5 of the result.
 */
package com.heytap.longvideo.core.ui.history;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.longvideo.api.user.UserFacade;
import com.heytap.longvideo.common.source.model.db.HistoryDataEntity;
import com.heytap.longvideo.common.utils.LogUtils;
import com.heytap.longvideo.common.utils.NetworkUtils;
import com.heytap.longvideo.core.utils.CryptoUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryRequestFields {

    public static final String ACCOUNTID = "accountId";
    public static final String SID = "sid";                        // 视频id
    public static final String EID = "eid";                        // 分集id
    public static final String VID = "vid";
    public static final String CHNID = "chnid";
    public static final String CPSOURCE = "cpSource";              // 视频cp
    public static final String SECOND = "second";                  // 当前观看位置
    public static final String HISTORY_TIME = "historyTime";        // 更新时间
    public static final String DURATION = "duration";              // 视频总时长
    public static final String EPISODE = "episode";
    public static final String CONTENT_TYPE = "contentType";       // 内容类型
    public static final String AUTH = "auth";                      // 认证信息
    public static final String APPPACKAGE = "appPackage";
    public static final String APPVERSION = "appVersion";
    public static final String SIGN = "sign";
    public static final String HISTORY = "history";
    public static final String TOKEN = "token";
    public static final String TITLE = "title";
    public static final String EPISODE_TITLE = "episodeTitle";
    public static final String CLIENTIP = "clientIp";
    public static final String IMEI = "imei";
    public static final String PICURL = "picUrl";
    public static final String DEVICEID = "deviceId";
    public static final String SIDS = "sids";

    private static final String TAG = "HistoryRequestFields";

    public static final String DEFAULT_TEST_UID = "owDA2RRJasiI7OIP59de9g==";
    /**
     * DEF is null unless assigned. getUserId falls back to it when no encrypted user id can be
     * produced.
     */
    public static String DEF;

    /**
     * Maps null or "" to "", so the map entry is an empty string rather than null.
     */
    private static String checkNull(String originValue){
        return TextUtils.isEmpty(originValue) ? "": originValue;
    }

    /**
     * The media type for both JSON bodies, batchAdd and batchDelete.
     */
    public static final String REQUEST_TYPE = "application/json; charset=utf-8";

    /**
     * The sids are joined with commas and no trailing comma, so sids a, b, c give "a,b,c". A null
     * or empty list gives "". The body is {"auth":{...},"sids":"a,b,c"}. A JSONException is only
     * printed, and the body is still built from whatever was put before it.
     */
    public static RequestBody batchDelete(List<HistoryDataEntity> listSignIds) {
        StringBuffer sbf = new StringBuffer();
        if (listSignIds != null) {
            for (int i = 0; i < listSignIds.size(); i++) {
                if (i != listSignIds.size() - 1) {
                    sbf.append(listSignIds.get(i).sid + ",");//根据数组长度来判断是否加逗号
                } else {
                    sbf.append(listSignIds.get(i).sid);
                }
            }
        }
        JSONObject authObject = new JSONObject();
        try {
            // Each getUserId call encrypts the id again and logs it.
            authObject.put(HistoryRequestFields.ACCOUNTID, getUserId());
            authObject.put(HistoryRequestFields.DEVICEID, "");
            authObject.put(HistoryRequestFields.CLIENTIP, NetworkUtils.getBroadcastIpAddress());
            authObject.put(HistoryRequestFields.APPVERSION, "1.0.1");

            // The signed content is account id, device id, client IP and sids. appVersion goes
            // into auth but is not signed, and the empty device id is dropped by the signing loop.
            Map<String,String> contentMap = new ArrayMap<>();
            contentMap.put(HistoryRequestFields.ACCOUNTID, getUserId());
            contentMap.put(HistoryRequestFields.DEVICEID, "");
            contentMap.put(HistoryRequestFields.CLIENTIP, NetworkUtils.getBroadcastIpAddress());
            contentMap.put(HistoryRequestFields.SIDS,sbf.toString());
            String sign = getSignValue(contentMap);
            // If the signing fails or every value is empty, auth simply has no "sign" key.
            if (!TextUtils.isEmpty(sign)) {
                authObject.put(HistoryRequestFields.SIGN, sign);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject contentObject = new JSONObject();
        try {
            contentObject.put(HistoryRequestFields.AUTH, authObject);
            contentObject.put(HistoryRequestFields.SIDS,sbf.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse(REQUEST_TYPE), contentObject.toString());
    }

    /**
     * Deleting all records sends exactly the same signed parameters as get().
     */
    public static Map<String, String> deleteAll(){
        return get();
    }

    /**
     * The body is {"auth":{...},"history":[...]}, with one object per entity and no sign. A null
     * or empty list sends an empty history array.
     */
    public static RequestBody batchAdd(List<HistoryDataEntity> listDatas){
        JSONObject authObject = new JSONObject();
        try {
            authObject.put(HistoryRequestFields.ACCOUNTID, getUserId());
            authObject.put(HistoryRequestFields.DEVICEID, "");
            authObject.put(HistoryRequestFields.CLIENTIP, NetworkUtils.getBroadcastIpAddress());
        }catch (JSONException e){
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        JSONObject childObject = new JSONObject();
        if (listDatas != null && listDatas.size() > 0){
            for (HistoryDataEntity entity : listDatas){
                childObject = new JSONObject();
                try {
                    childObject.put(HistoryRequestFields.SID,entity.sid);
                    childObject.put(HistoryRequestFields.EID,entity.eid);
                    childObject.put(HistoryRequestFields.VID,entity.vid);
                    childObject.put(HistoryRequestFields.CPSOURCE,entity.cpSource);
                    childObject.put(HistoryRequestFields.HISTORY_TIME,entity.historyTime);
                    childObject.put(HistoryRequestFields.SECOND,entity.second);
                    childObject.put(HistoryRequestFields.DURATION,entity.duration);
                    childObject.put(HistoryRequestFields.EPISODE,entity.episode);
                    childObject.put(HistoryRequestFields.TITLE,entity.title);
                    childObject.put(HistoryRequestFields.CONTENT_TYPE,entity.contentType);
                    childObject.put(HistoryRequestFields.CHNID,entity.chnid);
                    childObject.put(HistoryRequestFields.PICURL,entity.horizontalIcon);
                    // The child is appended only after all of its puts succeed. An entity whose
                    // put throws is therefore left out of the array entirely.
                    array.put(childObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject rootObject = new JSONObject();
        try {
            rootObject.put(HistoryRequestFields.AUTH,authObject);
            rootObject.put(HistoryRequestFields.HISTORY,array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse(REQUEST_TYPE), rootObject.toString());
    }


    /**
     * Numeric fields are sent as their decimal strings. contentType and chnid go through checkNull
     * and episodeTitle is defaulted to "", while title and picUrl may stay null; empty values are
     * left out of the sign.
     */
    public static Map<String, String> add(HistoryDataEntity entity){
        Map<String, String> contentMap = new ArrayMap<>();
        contentMap.put(HistoryRequestFields.ACCOUNTID, getUserId());
        contentMap.put(HistoryRequestFields.SID,entity.sid);
        contentMap.put(HistoryRequestFields.EID,entity.eid);
        contentMap.put(HistoryRequestFields.VID,entity.vid);
        contentMap.put(HistoryRequestFields.CPSOURCE,entity.cpSource);
        contentMap.put(HistoryRequestFields.SECOND, entity.second + "");
        contentMap.put(HistoryRequestFields.HISTORY_TIME, entity.historyTime + "");
        contentMap.put(HistoryRequestFields.DURATION,entity.duration + "");
        contentMap.put(DURATION, entity.duration + "");
        contentMap.put(EPISODE, entity.episode + "");
        contentMap.put(CONTENT_TYPE, checkNull(entity.contentType));
        contentMap.put(TITLE, entity.title);
        contentMap.put(EPISODE_TITLE, entity.episodeTitle == null ? "" : entity.episodeTitle);
        contentMap.put(PICURL, entity.horizontalIcon);
        contentMap.put(CHNID, checkNull(entity.chnid));
        contentMap.put(CLIENTIP, NetworkUtils.getBroadcastIpAddress());
        contentMap.put(DEVICEID, "");
        // This must run last, so that the sign covers every entry above. An entry put after this
        // call would not be part of the signed string.
        putSignValue(contentMap);

        return contentMap;
    }

    /**
     * With an empty device id, the signed string is "accountId" + encoded id + "clientIp" +
     * encoded IP + token.
     */
    public static Map<String, String> get() {
        Map<String, String> params = new ArrayMap<>();
        params.put(ACCOUNTID, getUserId());
        params.put(CLIENTIP, NetworkUtils.getBroadcastIpAddress());
        params.put(DEVICEID, "");
        putSignValue(params);
        return params;
    }

    /**
     * Returns account, sid, cpSource, client IP and empty device id. No sign entry is added.
     */
    public static Map<String,String> delete(HistoryDataEntity entity){
        Map<String, String> params = new ArrayMap<>();
        params.put(ACCOUNTID, getUserId());
        params.put(HistoryRequestFields.SID,entity.sid);
        params.put(HistoryRequestFields.CPSOURCE,entity.cpSource);
        params.put(CLIENTIP, NetworkUtils.getBroadcastIpAddress());
        params.put(DEVICEID, "");
        return params;
    }

    /**
     * Returns the upper-case MD5 hex string, or "" when every value is empty or anything throws.
     * For example, {sids:"a,b", accountId:"X"} is sorted to accountId then sids and hashed as
     * "accountIdX" + "sidsa%2Cb" + token, because URLEncoder.encode turns a comma into %2C and a
     * space into '+'.
     */
    private static String getSignValue(Map<String, String> params) {
        try {
            //1、先将参数以其参数名的字典序升序进行排序
            Set<String> keys = params.keySet();
            List<String> keyList = new ArrayList<String>(keys);
            // Natural String order is case-sensitive: "accountId" < "clientIp" < "cpSource" <
            // "deviceId" < "sids".
            Collections.sort(keyList);
            //2、遍历排序后的字典，将非空参数的参数名和URL编码后的参数值依次拼接在一起
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                String value = params.get(keyList.get(i));
                if (!TextUtils.isEmpty(value)) {
                    builder.append(keyList.get(i)).append(URLEncoder.encode(params.get(keyList.get(i))));
                }
            }
            //3、将拼接好的字符串和盐值拼接在一起
            if (!TextUtils.isEmpty(builder)) {
                //4、计算MD5的值
                return CryptoUtils.getMD5(builder.append(CryptoUtils.historyToken).toString()).toUpperCase();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ignore:" + e);
        }

        return "";

    }
    /**
     * Same algorithm as getSignValue, but the result is written into the map under "sign". A null
     * or empty map is left untouched. The sign is computed before it is inserted, so calling this
     * twice would hash the old sign as well.
     */
    private static void putSignValue(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return;
        }
        try {
            //1、先将参数以其参数名的字典序升序进行排序
            Set<String> keys = params.keySet();
            List<String> keyList = new ArrayList<String>(keys);
            Collections.sort(keyList);
            //2、遍历排序后的字典，将非空参数的参数名和URL编码后的参数值依次拼接在一起
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < keyList.size(); i++) {
                String value = params.get(keyList.get(i));
                if (!TextUtils.isEmpty(value)) {
                    builder.append(keyList.get(i)).append(URLEncoder.encode(params.get(keyList.get(i))));
                }
            }
            //3、将拼接好的字符串和盐值拼接在一起
            if (!TextUtils.isEmpty(builder)) {
                //4、计算MD5的值
                String content = CryptoUtils.getMD5(builder.append(CryptoUtils.historyToken).toString()).toUpperCase();
                params.put(SIGN, content);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "ignore:" + e);
        }

    }

    /**
     * A non-empty user id is DES-encrypted. If the id is empty, encryption throws or encryption
     * returns empty, DEF is returned instead, which may be null. The result goes to two loggers on
     * every call.
     */
    public static String getUserId() {
        String uid = null;
        try {
            uid = UserFacade.getUserId();
            if (!TextUtils.isEmpty(uid)) {
                uid = CryptoUtils.encryptDES(uid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(uid)) {
            uid = DEF;
        }
        LogUtils.d(TAG, "uid = " + uid);
        CommonLog.debug(TAG, "uid = " + uid);
        return uid;
    }


}
