/*
 * Fetches server-side configuration and identifier settings and hands the parsed JSON to
 * StrategyManager or ClientInfo. updateServerConfig sends the last stored checksum for a config
 * type, treats a body code of 200 as new data and 304 as unchanged, and records the update time in
 * either case. updateOidConfig posts an encrypted device-info body and lets ClientInfo parse the
 * reply. postData and getData wrap OkHttpUtil so that an empty URL or any caught exception yields
 * null instead of throwing.
 */
package com.heytap.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.deviceinfo.JsonProvider;
import com.heytap.statistics.deviceinfo.UrlProvider;
import com.heytap.statistics.common.ConfigSyncHelper;
import com.heytap.statistics.common.Logger2;
import com.heytap.statistics.util.TimeUtil;
import com.heytap.statistics.storage.SpStorage;
import com.heytap.statistics.storage.StatisticsDBHandler;
import com.heytap.statistics.upload.ClientInfo;
import com.heytap.statistics.upload.StrategyManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetConfigHelper {
    private static final String TAG = "NetExcuteHelper";

    /**
     * 更新服务器配置数据
     * 
     * @param type 更新数据类型： 12 - 密钥配置，13 - 打点信息配置(内置事件)，14 - 全局控制配置
     * @return 更新结果 true = 更新结果请求成功， false = 更新结果请求失败
     */
    public static boolean updateServerConfig(Context context, int type) {
        Logger2.d(TAG, "updateServerConfig type: %s", type);
        String response;
        // The checksum is stored per type; type 13, for example, reads key "config_checksum13".
        // With nothing stored, an empty checksum is sent.
        String checksum = SpStorage.getString(context, "config_checksum" + type, "");
        if (type == 12) {
            String info = JsonProvider.buildChecksumJson(context, type, checksum);
            String url = UrlProvider.getUrl(context, null, type, null);
            // Posted unencrypted (encode false). Encryption would need the secret key, and that
            // key is what type 12 fetches.
            response = postData(context, url, info, false, true);
        } else {
            String url = UrlProvider.getUrl(context, null, type, null);
            // The checksum is added with "&" as an extra query parameter after whatever query
            // UrlProvider built; an empty checksum gives "&checksum=".
            url = new StringBuilder(url).append("&checksum=").append(checksum).toString();
            response = getData(context, url, null, null);
        }
        Logger2.d(TAG, "update server config response: %s", response);
        // Empty or null means the request did not succeed: an empty URL, a network error, or an
        // exception swallowed in postData or getData.
        if (TextUtils.isEmpty(response)) {
            // For data configs an unreachable server still triggers the cleanup of overdue
            // unverified common info, just as the parse-failure path below does.
            if (type == 13) {
                StatisticsDBHandler.deleteOverDueNotVerifyCommonInfo(context);
            }
            return false;
        }

        boolean status = false;
        try {
            JSONObject responseJson = new JSONObject(response);
            // getInt throws JSONException when "code" is missing, which lands in the catch and
            // leaves status false.
            int code = responseJson.getInt("code");
            if (code == HttpStatusCodes.CODE_SUCCESS) {
                JSONObject data = responseJson.getJSONObject("data");
                switch (type) {
                    case 14:
                        StrategyManager.getInstance(context).updateGlobalConfig(data);
                        break;
                    case 13:
                        StrategyManager.getInstance(context).updateDataConfigs(data);
                        break;
                    case 12:
                        StrategyManager.getInstance(context).updateSecretKey(data);
                        break;
                    default:
                        break;
                }
                status = true;
            } else if (code == HttpStatusCodes.CODE_NOT_MODIFIED) {
                // Unchanged data counts as success without calling StrategyManager, so the stored
                // config stays as it was.
                status = true;
            }
        } catch (JSONException e) {
            Logger2.e(e);
        }
        if (status) {
            // 设置配置更新时间
            SpStorage.setLong(context, "config_update_time" + type, TimeUtil.getCurrentTime());
            if (type == 13) {
                ConfigSyncHelper.onDataConfigUpdated(context);
            }
        } else {
            if (type == 13) {
                StatisticsDBHandler.deleteOverDueNotVerifyCommonInfo(context);
            }
        }
        return status;
    }

    /**
     * 更新OID配置
     * 
     * @return 更新结果 true = 请求成功  false = 请求失败
     */
    public static boolean updateOidConfig(Context context, int type, int reason) {
        Logger2.d(TAG, "updateOidConfig type: %s, reason=%s", type, reason);
        String info = JsonProvider.buildDeviceInfoJson(context, type);
        if (TextUtils.isEmpty(info)) {
            Logger2.e(TAG, "updateOidConfig: info is empty!");
        }
        String url = UrlProvider.getOidUrl(context, type, reason);
        // Encrypted post: with no secret key stored, OkHttpUtil returns null, and this method
        // returns false before any parsing.
        String response = postData(context, url, info, true, true);
        if (TextUtils.isEmpty(response)) {
            Logger2.w(TAG, "updateOidConfig: request failed!");
            return false;
        }

        boolean status = false;
        ClientInfo clientInfo = StrategyManager.getInstance(context).getOverseasConfig();
        if (clientInfo == null) {
            return false;
        }

        // Only types 15 and 16 are parsed; any other type returns false even when the response is
        // non-empty.
        if (type == 15 || type == 16) {
            try {
                status = clientInfo.updateOidConfig(type, new JSONObject(response));
            } catch (JSONException e) {
                Logger2.e(TAG, "updateOidConfig error: " + e);
            }
        }
        return status;
    }

    /**
     * 发送HttpPost请求
     */
    public static String postData(Context context, String url, String body, boolean encode, boolean acceptGZIP) {
        String result = null;
        if (!TextUtils.isEmpty(url)) {
            //gzip压缩始终开启
            try {
                // needEZip is always true whatever the caller passes, so every post body is
                // gzip-compressed.
                result = OkHttpUtil.doPost2(context, url, body, encode, true, acceptGZIP);
            } catch (Exception e) {
                Logger2.e(TAG, e);
            }
        }
        return result;
    }

    /**
     * 发送HttpGet请求
     */
    private static String getData(Context context, String url, Map<String, String> params,
                                  Map<String, String> headers) {
        String result = null;
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        try {
            // doGet2 returns "" for an unparsable URL and null after an IOException; callers treat
            // both as empty.
            result = OkHttpUtil.doGet2(url, params, headers);
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        return result;
    }
}
