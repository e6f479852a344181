/*
 * Requests a business page URL for a business type and returns it inside the common response
 * envelope. requestTask posts the JSON from GetH5BuzUrlParams.toJSON to the param's URL and
 * reports start and finish to the UCRequestCallBack. The reply bytes go through UCCommonResponse,
 * whose parserData hook passes the data object to GetH5UrlResult.fromJson. GetUrlResult then lets
 * a caller append extra query parameters to the returned URL, rewriting requestUrl in place.
 */
package com.heytap.uccreditlib.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.privevik.StringBuilderHelper;
import com.heytap.accountsdk.net.security.NetManager;
import com.heytap.accountsdk.net.security.callback.ImEventListener;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.usercenter.accountsdk.http.UCAccountHostParam;
import com.heytap.usercenter.accountsdk.http.UCBaseResult;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.annotation.NoSign;
import com.platform.usercenter.annotation.Path;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.util.UCSignHelper;
import com.platform.usercenter.tools.UCUtils;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetH5BuzUrlProtocol {


    public static void requestTask(final GetH5BuzUrlParams param, final UCRequestCallBack<UCCommonResponse<GetH5UrlResult>> callback) {
        // A null param sends nothing and triggers no callback at all.
        if (param == null) {
            return;
        }
        // getUrl is inherited from UCAccountHostParam, and the body is the string from toJSON.
        NetManager.post().url(param.getUrl()).content(GetH5BuzUrlParams.toJSON(param)).build()
                .execute(new ImEventListener<UCCommonResponse<GetH5UrlResult>>() {
            @Override
            public void onBefore(Request request, String tag) {
                super.onBefore(request, tag);
                if (callback != null) {
                    callback.onReqStart();
                }
            }

            @Override
            public void onError(Call call, Exception e, String tag) {
                // Errors are logged, and the callback receives onReqFinish with a null response.
                UCLogUtil.e(e.getMessage());
                if (callback != null) {
                    callback.onReqFinish(null);
                }
            }

            @Override
            public void onResponse(UCCommonResponse<GetH5UrlResult> response, String tag) {
                if (callback != null) {
                    callback.onReqFinish(response);
                }
            }

            @Override
            public UCCommonResponse<GetH5UrlResult> parseNetworkResponse(Response response, String tag) throws Exception {
                // An anonymous UCCommonResponse subclass supplies parserData, and its
                // parseNetworkResponse receives the raw body bytes.
                return new UCCommonResponse<GetH5UrlResult>() {

                    @Override
                    public GetH5UrlResult parserData(JSONObject jsonData) {
                        // The JSON object is turned back into text so that the same fromJson entry
                        // point can parse it.
                        return GetH5UrlResult.fromJson(jsonData.toString());
                    }
                }.parseNetworkResponse(response.body().bytes());
            }
        });
    }


    @Path(path = "v5.0/common-check/get-business-url")
    public static class GetH5BuzUrlParams extends UCAccountHostParam {

        @NoSign
        public String country;
        /**
         * 时间戳
         */
        public long timestamp;
        /**
         * userToken
         */
        public String userToken;
        /**
         * 业务类型
         */
        public String businessType;

        @NoSign
        public String sign;

        public GetH5BuzUrlParams() {
            super();
        }


        public static GetH5BuzUrlParams buildParams(String token, String businessType) {
            GetH5BuzUrlParams param = new GetH5BuzUrlParams();
            param.userToken = token;
            // The region comes from the shared CreditConstants.buzRegion at build time, not from
            // the caller.
            param.country = CreditConstants.buzRegion;
            param.businessType = businessType;
            param.timestamp = System.currentTimeMillis();
            // Signing runs after every field is set; placed earlier, it would cover null or zero
            // values.
            param.sign = UCUtils.md5Hex(UCSignHelper.signWithAnnotation(param));
            return param;
        }

        /**
         * The token goes out under the key "userToken", and null fields are dropped from the JSON
         * because put removes a key whose value is null.
         */
        public static String toJSON(GetH5BuzUrlParams param) {

            JSONObject json = new JSONObject();
            try {
                json.put("userToken", param.userToken);
                json.put("country", param.country);
                json.put("businessType", param.businessType);
                json.put("timestamp", param.timestamp);
                json.put("sign", param.sign);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class GetH5UrlResult implements UCBaseResult {
        public String requestUrl;
        public boolean success;
        public GetUrlResult data;
        public ErrorResp errorResp;

        public boolean getSuccess() {
            return success;
        }

        public GetUrlResult getData() {
            return data;
        }

        public ErrorResp getErrorResp() {
            return errorResp;
        }

        @Override
        public Object parseNetworkResponse(byte[] bytes) {
            return null;
        }

        public static GetH5UrlResult fromJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            JSONObject data = null;
            try {
                data = new JSONObject(json);
                GetH5UrlResult result = new GetH5UrlResult();
                // requestUrl is read at the top level of whatever object is passed in, which from
                // requestTask is the envelope's data object.
                result.requestUrl = data.optString("requestUrl");
                // A whole response also carries the envelope: success, data and error.
                result.success = data.optBoolean("success");
                // Unlike the flip-window result, data and errorResp stay null when their keys are
                // missing or not objects.
                JSONObject dataJson = data.optJSONObject("data");
                if (dataJson != null) {
                    result.data = new GetUrlResult();
                    result.data.requestUrl = dataJson.optString("requestUrl");
                }
                JSONObject errorJson = data.optJSONObject("error");
                if (errorJson != null) {
                    // The error object is turned back into text and parsed again; if that parse
                    // fails, errorResp stays null.
                    result.errorResp = ErrorResp.fromGson(errorJson.toString());
                }
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached only when the JSONObject constructor throws, because the opt* getters above
            // never throw.
            return null;
        }
    }

    public static class ErrorResp {
        public String code;
        public String message;

        /**
         * Parses with JSONObject; any exception is logged and yields null, and a missing code or
         * message becomes "".
         */
        public static ErrorResp fromGson(String content) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(content);
                ErrorResp error = new ErrorResp();
                error.setCode(jsonObject.optString("code"));
                error.setMessage(jsonObject.optString("message"));
                return error;
            } catch (Exception e) {
                UCLogUtil.e(StringBuilderHelper.create("fromJson catch exception = ")
                        .append(e.getMessage()).toString());
            }

            return null;

        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class GetUrlResult {
        public String requestUrl;

        /**
         * Only entries whose key and value are both non-empty are appended, after any existing
         * query. For example, "p?a=1" with {b:"2", c:""} becomes "p?a=1&b=2". HashMap order is not
         * fixed, so the order of added parameters can vary.
         */
        public void addExpParam(HashMap<String, String> expMap) {
            if (TextUtils.isEmpty(requestUrl)) {
                return;
            }
            if (expMap == null || expMap.size() == 0) {
                return;
            }
            Set<String> keys = expMap.keySet();
            Uri.Builder builder = Uri.parse(requestUrl).buildUpon();
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(expMap.get(key))) {
                    // appendQueryParameter percent-encodes the key and value, so a space becomes
                    // %20, and it adds rather than replaces, so a key that is already present
                    // appears twice.
                    builder.appendQueryParameter(key, expMap.get(key));
                }
            }
            Uri requestUri = builder.build();
            // requestUrl is overwritten, so repeated calls keep adding to the same URL.
            requestUrl = requestUri.toString();
        }

        /**
         * Single-pair form with the same rules: nothing changes if requestUrl, key or value is
         * empty.
         */
        public void addExpParam(String key, String value) {
            if (TextUtils.isEmpty(requestUrl)) {
                return;
            }
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            Uri requestU = Uri.parse(requestUrl);
            Uri.Builder builder = requestU.buildUpon();
            builder.appendQueryParameter(key, value);


            Uri uri = builder.build();
            requestUrl = uri.toString();
        }
    }
}
