/*
 * Answers JavaScript requests for device identifiers: Wi-Fi MAC, device name, IMEI and IMSI. Its
 * deviceInfo method builds one combined JSON that also holds the logged-in user, app and network
 * facts, the operator and the current channel. The single-value methods serialize with JsonParser,
 * send the value single-quoted to the optional callback, and return it. deviceInfo assembles a
 * JSONObject and falls back to a JSON null on any exception.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import android.os.Build;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.google.gson.JsonNull;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfo;
import com.yy.mobile.config.BasicConfig;

import org.json.JSONObject;

public class DeviceInfoApi {

    private static final String TAG = "DeviceInfo";

    @JsMethod(methodName = "deviceMac", module = DeviceModule.MODULE_NAME)
    public String deviceMac(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // Reads the MAC address through NetworkUtils2 for the app context.
        String mac = NetworkUtils2.getWifiMacAddr(BasicConfig.getInstance().getAppContext());
        if (apiCallback != null) {

            apiCallback.invokeCallback("'" + JsonParser.toJson(mac) + "'");
        }
        return JsonParser.toJson(mac);
    }

    @JsMethod(methodName = "deviceName", module = DeviceModule.MODULE_NAME)
    public String deviceName(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        // Logs the device name only when verbose logging is enabled.
        if (!MLog.isLogLevelAboveVerbose())
            MLog.verbose(TAG, "device name=" + Build.DEVICE);
        if (apiCallback != null) {

            apiCallback.invokeCallback("'" + JsonParser.toJson(Build.DEVICE) + "'");
        }
        return JsonParser.toJson(Build.DEVICE);
    }

    @JsMethod(methodName = "imei", module = DeviceModule.MODULE_NAME)
    public String imei(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {

            // The callback value is quoted with JSONObject.quote, while the return value goes
            // through JsonParser. The IMEI is read separately for each of them.
            apiCallback.invokeCallback("'" + JSONObject.quote(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext())) + "'");
        }

        return JsonParser.toJson(TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
    }

    @JsMethod(methodName = "imsi", module = DeviceModule.MODULE_NAME)
    public String imsi(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        if (apiCallback != null) {
            // The IMSI is read twice, once for the callback and once for the return value.
            apiCallback.invokeCallback("'" + JsonParser.toJson(TelephonyUtils.getIMSI(BasicConfig.getInstance().getAppContext())) + "'");
        }
        return JsonParser.toJson(TelephonyUtils.getIMSI(BasicConfig.getInstance().getAppContext()));
    }

    @JsMethod(methodName = "deviceInfo", module = DeviceModule.MODULE_NAME)
    public String deviceInfo(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();

            // yyId stays 0 unless the user core's cache holds a UserInfo for the current uid.
            long yyId = 0;
            long uid = LoginUtil.getUid();
            UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
            if (userInfo != null) {
                yyId = userInfo.yyId;
            }

            String currentTopSid = "";
            String currentSubSid = "";

            // Both channel ids stay empty strings unless the channel core reports In_Channel and
            // also returns channel info.
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (channelInfo != null) {
                    currentTopSid = String.valueOf(channelInfo.topSid);
                    currentSubSid = String.valueOf(channelInfo.subSid);
                }
            }

            // uid and imid are stored as JSON numbers, while the channel ids further down are
            // stored as strings.
            jsonObject.put("uid", uid);
            jsonObject.put("imid", yyId);
            jsonObject.put("system", "Android");
            jsonObject.put("systemVersion", Build.VERSION.RELEASE);
            jsonObject.put("appVersion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameFor3GReq());
            // networkStatus and carrier are stored here as ints, whereas the single-value APIs
            // send them as strings.
            jsonObject.put("networkStatus", DeviceUtils.getNetState());
            jsonObject.put("carrier", DeviceUtils.getIsType());
            jsonObject.put("carrierName", DeviceUtils.getIsTypeName());
            jsonObject.put("appVersion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameFor3GReq());
            // The log line is written at this point, so it holds the fields added so far but not
            // the identifiers added after it.
            MLog.info(TAG, "web get app info:" + jsonObject);
            jsonObject.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));
            jsonObject.put("imsi", TelephonyUtils.getIMSI(BasicConfig.getInstance().getAppContext()));
            jsonObject.put("deviceMac", NetworkUtils2.getWifiMacAddr(BasicConfig.getInstance().getAppContext()));
            jsonObject.put("hdid", CoreManagerBase.getCore(StatisticReporter2.class).getHdid());
            jsonObject.put("channelSource", ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext()));
            jsonObject.put("channelTopSid", currentTopSid);
            jsonObject.put("channelSubSid", currentSubSid);

            if (apiCallback != null) {

                apiCallback.invokeCallback("'" + jsonObject.toString() + "'");
            }
            return jsonObject.toString();
        } catch (Exception e) {
            MLog.error(TAG, e);
            if (apiCallback != null) {
                apiCallback.invokeCallback("'" + JsonParser.toJson(new JsonNull()) + "'");
            }
            return JsonParser.toJson(new JsonNull());
        }
    }
}
