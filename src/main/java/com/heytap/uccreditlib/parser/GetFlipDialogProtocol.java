/*
 * Sends a signed POST request for a flip-window dialog and turns the JSON reply into a typed
 * result. requestTask posts the JSON from GetFlipDialogParam.toJSON to the param's URL and relays
 * start and finish events to the caller's UCRequestCallBack. The reply body is decoded as UTF-8,
 * and GetFlipDialogResult.fromJson parses it into a FlipDialogInfo. The sign field is computed
 * once in buildParams from the fields present at that moment, so changing a field afterwards
 * leaves the sent sign unchanged.
 */
package com.heytap.uccreditlib.parser;

import android.text.TextUtils;

import com.privevik.CreditsBaseRequest;
import com.privevik.StringBuilderHelper;
import com.heytap.accountsdk.net.security.NetManager;
import com.heytap.accountsdk.net.security.callback.ImEventListener;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.router.LinkDataCredit;
import com.heytap.usercenter.accountsdk.http.UCBaseResult;
import com.heytap.usercenter.accountsdk.http.UCRequestCallBack;
import com.platform.usercenter.annotation.NoSign;
import com.platform.usercenter.annotation.Path;
import com.platform.usercenter.common.lib.utils.UCLogUtil;
import com.platform.usercenter.common.util.UCSignHelper;
import com.platform.usercenter.tools.UCUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFlipDialogProtocol {

    public static void requestTask(final GetFlipDialogParam param, final UCRequestCallBack<GetFlipDialogResult> callback) {
        // A null param ends the call silently: no request is sent, and the callback gets neither
        // onReqStart nor onReqFinish.
        if (param == null) {
            return;
        }

        // The URL comes from param.getUrl(), inherited from CreditsBaseRequest, and the request
        // body is the string built by toJSON.
        NetManager.post().url(param.getUrl()).content(GetFlipDialogParam.toJSON(param)).build()
                .execute(new ImEventListener<GetFlipDialogResult>() {
            @Override
            public void onBefore(Request request, String tag) {
                // The base listener's onBefore is kept, and only then is the caller told that the
                // request has started.
                super.onBefore(request, tag);
                if (callback != null) {
                   callback.onReqStart();
                }
            }

            // Failures are logged and the callback gets onReqFinish with a null result, so a caller
            // that reacted to onReqStart gets a closing call on error.
            @Override
            public void onError(Call call, Exception e, String tag) {
                UCLogUtil.w("", StringBuilderHelper.create("GetFlipDialogProtocol onError:").append(e.getMessage()).toString());
                if (callback != null) {
                    callback.onReqFinish(null);
                }
            }

            @Override
            public void onResponse(GetFlipDialogResult response, String tag) {
                if (callback != null) {
                    // response can itself be null when fromJson rejects an empty or malformed
                    // body, so a caller sees null both here and on error.
                    callback.onReqFinish(response);
                }
            }

            @Override
            public GetFlipDialogResult parseNetworkResponse(Response response, String tag) throws Exception {
                // The whole body is read into memory and decoded as UTF-8 before parsing.
                String bodyStr = new String(response.body().bytes(), "utf-8");
                return GetFlipDialogResult.fromJson(bodyStr);
            }
        });
    }

    @Path(path = "query/flip-windows")
    public static class GetFlipDialogParam extends CreditsBaseRequest {
        /**
         * userToken
         */
        public String token;
        /**
         * 国家区域
         */
        @NoSign
        public String country;
        /**
         * 品牌
         */
        @NoSign
        public String brand;
        /**
         * 设备参数
         */
        public String imei;
        /**
         * 十三位时间戳
         */
        public long timestamp;
        /**
         * 客户端ip
         */
        public String clientIp;
        /**
         * 包信息
         */
        public String appPackage;
        /**
         * 位置标识
         */
        public String locationType;
        /**
         * Filled last in buildParams as an MD5 hex string over the param as it stands at that
         * point.
         */
        @NoSign
        public String sign;

        public static GetFlipDialogParam buildParams(String token, String brand,
                                                     String imei, String clientIp,
                                                     String appPackage, String locationType) {
            GetFlipDialogParam param = new GetFlipDialogParam();
            param.token = token;
            // The country is not a parameter; it is read from the shared
            // CreditConstants.buzRegion, so it reflects whatever region is set when buildParams
            // runs.
            param.country = CreditConstants.buzRegion;
            param.brand = brand;
            param.imei = imei;
            // The time is taken when the object is built, so a param built early and sent later
            // carries its build time, not its send time.
            param.timestamp = System.currentTimeMillis();
            param.clientIp = clientIp;
            param.appPackage = appPackage;
            param.locationType = locationType;
            // This must stay after every other assignment because signWithAnnotation reads the
            // param as it is now; moving it up would sign null or zero values that are later
            // overwritten.
            param.sign = UCUtils.md5Hex(UCSignHelper.signWithAnnotation(param));
            return param;
        }

        /**
         * Writes every field, sign included, under fixed key names; org.json's put with a null
         * value removes the key, so null fields are simply absent from the body.
         */
        public static String toJSON(GetFlipDialogParam param) {
            JSONObject json = new JSONObject();
            try {
                json.put("token", param.token);
                json.put("country", param.country);
                json.put("imei", param.imei);
                json.put("timestamp", param.timestamp);
                json.put("brand", param.brand);
                json.put("clientIp", param.clientIp);
                json.put("appPackage", param.appPackage);
                json.put("locationType", param.locationType);
                json.put("sign", param.sign);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static class GetFlipDialogResult implements UCBaseResult {
        public int result;
        public String resultMsg;
        public FlipDialogInfo data;

        @Override
        public Object parseNetworkResponse(byte[] bytes) {
            return null;
        }

        public static GetFlipDialogResult fromJson(String json) {
            // A null or empty body yields null, and so does text that is not a JSON object
            // (below).
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            // The full response body is logged at info level.
            UCLogUtil.i("GetFlipDialogResult = " + json);
            JSONObject data = null;
            try {
                data = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            GetFlipDialogResult result = new GetFlipDialogResult();
            // The opt* getters never throw: a missing or mistyped key gives 0, "" or false, so
            // result is 0 when the server omits it.
            result.result = data.optInt("result");
            result.resultMsg = data.optString("resultMsg");

            // data is always non-null on a parsed result; when "data" is missing or not an object,
            // every field keeps its Java default (null strings, 0, false).
            result.data = new FlipDialogInfo();
            JSONObject dataJson = data.optJSONObject("data");
            if (dataJson != null) {
                // Inside a present data object, a missing string becomes "" rather than null, and
                // a missing number becomes 0.
                result.data.id = dataJson.optString("id");
                result.data.createTime = dataJson.optLong("createTime");
                result.data.updateTime = dataJson.optLong("updateTime");
                result.data.locationType = dataJson.optString("locationType");
                result.data.startTime = dataJson.optLong("startTime");
                result.data.serverTime = dataJson.optLong("serverTime");
                result.data.endTime = dataJson.optLong("endTime");
                result.data.appLowVersion = dataJson.optInt("appLowVersion");
                result.data.targetUser = dataJson.optString("targetUser");
                result.data.targetValues = dataJson.optString("targetValues");
                result.data.frequencyType = dataJson.optString("frequencyType");
                result.data.fixedPreDay = dataJson.optInt("fixedPreDay");
                result.data.fixedTimes = dataJson.optInt("fixedTimes");
                result.data.content = dataJson.optString("content");
                result.data.showButton = dataJson.optBoolean("showButton");
                result.data.buttonContent = dataJson.optString("buttonContent");
                result.data.showJump = dataJson.optBoolean("showJump");
                result.data.hasDynamicParam = dataJson.optBoolean("hasDynamicParam");
                result.data.dynamicParamUrl = dataJson.optString("dynamicParamUrl");
                result.data.dynamicParamHttpType = dataJson.optString("dynamicParamHttpType");
                result.data.status = dataJson.optString("status");
                result.data.ssoid = dataJson.optString("ssoid");
                // linkInfo is built by LinkDataCredit from the nested "linkInfo" object, which
                // optJSONObject returns as null when the key is missing or not an object.
                result.data.linkInfo = LinkDataCredit.getLinkInfoFromCredit(dataJson.optJSONObject("linkInfo"));
            }

            return result;
        }
    }

    /**
     * Plain holder whose fields are filled only by GetFlipDialogResult.fromJson.
     */
    public static class FlipDialogInfo {
        public String id;
        public long createTime;  //创建时间
        public long updateTime;  //更新时间
        public String locationType;  //位置标识
        public long startTime;  //开始展示时间
        public long serverTime;  //当前服务器时间
        public long endTime;    //结束展示时间
        public int appLowVersion;  //低版本
        public String targetUser;  //目标用户类型
        public String targetValues;  //目标用户值
        public String frequencyType;
        public int fixedPreDay;
        public int fixedTimes;
        public String content;  //翻牌子时，看到的文字内容

        public boolean showButton;  //是否有"更多详情"的按钮
        public String buttonContent; //"更多详情"的按钮内容
        public boolean showJump;  //点击时是否会跳转至外链
        public LinkDataCredit linkInfo;  //跳转外链的信息
        public boolean hasDynamicParam;  //跳转外链时，外链是否需要带个性化参数
        /*
         * 带个性化参数时，请求参数的接口地址
         */
        public String dynamicParamUrl;
        /*
         * 接口的请求方式
         */
        public String dynamicParamHttpType;
        /*
         * 状态标识
         */
        public String status;
        public String ssoid;
    }
}
