/*
 * Fetches server configuration and identifier data and applies it. updateServerConfig sends the
 * last stored checksum for a config type and passes the returned data object to StrategyManager.
 * It records the update time on a 200 or 304 result. updateOidConfig posts an encrypted request
 * and gives the parsed response to the OidModel. Both go through askForResult or askForGetResult,
 * which wrap HttpRequestUtil and return null for an empty URL or an exception.
 */
package com.heytap.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.statistics.info.JsonProvider;
import com.heytap.statistics.info.UrlProvider2;
import com.heytap.statistics.storage.PrefsStore;
import com.heytap.statistics.storage.StatisticsDbHandler;
import com.heytap.statistics.upload.OidModel;
import com.heytap.statistics.upload.StrategyManager;
import com.heytap.statistics.util.ConfigUpdater;
import com.heytap.statistics.util.Logger2;
import com.heytap.statistics.util.TimeUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequestHelper {

    private static final String TAG = "NetExcuteHelper";

    /**
     * 请求更新服务端配置信息
     * @return true:请求成功或304   false:请求失败
     */
    public static boolean updateServerConfig(Context context, int type) {
        boolean success = false;
        Logger2.d(TAG, "updateServerConfig type: %s", type);

        // The checksum is kept per type under keys such as config_checksum13. On first use the
        // empty default sends an empty checksum.
        String lastChecksumSp = "config_checksum" + type;
        String lastChecksum = PrefsStore.getString(context, lastChecksumSp, "");
        String response = null;
        // Type 12 posts its request unencrypted, gzip-compressed and accepting a gzip response;
        // every other type uses a GET.
        if (type == 12) {
            String requestInfo = JsonProvider.packConfigRequest(context, type, lastChecksum);
            String url = UrlProvider2.getUrl(context, null, type, null);
            response = askForResult(context, url, requestInfo, false, true);
        } else {
            String url = UrlProvider2.getUrl(context, null, type, null);
            // The checksum is joined with "&", which presumes the URL from UrlProvider2 already
            // has a query part.
            url = url + "&checksum=" + lastChecksum;
            response = askForGetResult(context, url, null, null);
        }

        Logger2.d(TAG, "update server config response: %s", response);
        // A null or empty response means failure. For type 13, overdue unverified common info is
        // purged even on this path.
        if (TextUtils.isEmpty(response)) {
            if (type == 13) {
                StatisticsDbHandler.deleteOverDueNotVerifyCommonInfo(context);
            }
            return false;
        }
        try {
            JSONObject json = new JSONObject(response);
            // A missing or non-integer code throws JSONException, which leaves success false.
            int code = json.getInt("code");
            if (code == ResultCode.CODE_SUCCESS) {
                JSONObject data = json.getJSONObject("data");
                // 12: 密钥配置, 13: 数据配置, 14: 全局配置
                switch (type) {
                    // Types other than 12, 13 and 14 still count as success on a 200, without
                    // applying any data.
                    case 12:
                        StrategyManager.getInstance(context).updateKeyConfig(data);
                        break;
                    case 13:
                        StrategyManager.getInstance(context).updateDataConfigs(data);
                        break;
                    case 14:
                        StrategyManager.getInstance(context).updateGlobalConfig(data);
                        break;
                }
                success = true;
            } else if (code == ResultCode.CODE_NOT_MODIFIED) {
                success = true;
            }
        } catch (JSONException e) {
            Logger2.e(TAG, e);
        }
        // The update time is stored only on success, keyed per type (for example
        // config_update_time14). For type 13, success runs the unverified-info check, while any
        // failure (non-200/304 code or bad JSON) purges the overdue entries.
        if (success) {
            PrefsStore.setLong(context, "config_update_time" + type, TimeUtil.getCurrentTime());
            if (type == 13) {
                ConfigUpdater.checkNotVerifyCommonInfo(context);
            }
        } else if (type == 13) {
            StatisticsDbHandler.deleteOverDueNotVerifyCommonInfo(context);
        }
        return success;
    }

    /**
     * 请求更新oid信息
     */
    public static boolean updateOidConfig(Context context, int type, int reason) {
        boolean result = false;
        Logger2.d(TAG, "updateOidConfig type: %s, reason=%s", type, reason);
        String requestInfo = JsonProvider.packOidRequest(context, type);
        // An empty request body is only logged; the request is still sent.
        if (TextUtils.isEmpty(requestInfo)) {
            Logger2.e(TAG, "updateOidConfig: info is empty!");
        }
        String url = UrlProvider2.getOidUrl(context, type, reason);
        // This is an encrypted POST. If no secret key is stored, doPost2 returns null and this
        // method returns false.
        String response = askForResult(context, url, requestInfo, true, true);
        if (TextUtils.isEmpty(response)) {
            Logger2.w(TAG, "updateOidConfig: request failed!");
            return result;
        }
        OidModel oidModel = StrategyManager.getInstance(context).getOidModel();
        if (oidModel == null) {
            return result;
        }
        // Only types 15 and 16 are passed to the model; any other type returns false even after a
        // successful request.
        if (type != 15 && type != 16) {
            return result;
        }
        try {
            JSONObject responseData = new JSONObject(response);
            result = oidModel.excuteOidResponseData(type, responseData);
        } catch (JSONException e) {
            Logger2.e(TAG, "updateOidConfig error: " + e);
        }
        return result;
    }


    /**
     * 取post请求的返回信息
     * @param encrypt 是否加密
     * @param base64  是否接受gzip压缩的响应
     */
    public static String askForResult(Context context, String url, String data, boolean encrypt, boolean base64) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // Request compression is always on. base64 is passed as the gzip flag, so true
                // adds Accept-Encoding and gunzips the response.
                return HttpRequestUtil.doPost2(context, url, data, encrypt, true, base64);
            } catch (Exception e) {
                Logger2.e(TAG, e);
            }
        }
        return null;
    }


    /**
     * 取get请求的返回信息
     */
    private static String askForGetResult(Context context, String url, Map<String, String> params, Map<String, String> header) {
        String jsonstr = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                // doGet2 returns "" or null on failure, and updateServerConfig treats both as
                // empty.
                jsonstr = HttpRequestUtil.doGet2(url, params, header);
            } catch (Exception e) {
                Logger2.e(TAG, e);
            }
        }
        return jsonstr;
    }

}
