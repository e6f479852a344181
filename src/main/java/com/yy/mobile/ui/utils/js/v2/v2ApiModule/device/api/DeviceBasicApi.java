/*
 * Exposes device and app facts to web pages as methods of the JS "device" module, each marked with
 * @JsMethod. Every method works out one value, serializes it with JsonParser and hands it back
 * twice: once through the optional JS callback, and once as the return value. Most methods wrap
 * the callback text in single quotes so it arrives as a quoted literal. The class holds no state;
 * its values come from the app context, Build, the environment setting, the statistic core or
 * fixed strings.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import android.os.Build;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceUtils;
import com.yy.mobile.util.AppVersionUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.statistic.StatisticApi;

public class DeviceBasicApi {

    @JsMethod(methodName = "appVersion", module = "device")
    public String getAppVersion(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        // The version name is looked up through the application context held by BasicConfig, so no
        // Activity is needed.
        String appVersion = AppVersionUtil.getInstance(BasicConfig.getInstance().getAppContext()).getVersionName();
        // The callback is optional; when it is null the caller gets only the return value, and the
        // single quotes around the JSON text are added only on the callback path.
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(appVersion) + "'");
        }
        return JsonParser.toJson(appVersion);
    }

    @JsMethod(methodName = "appBuild", module = "device")
    public String getAppBuild(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        // Reads the version name in the same way as appVersion, so both methods answer with the
        // same value.
        String appVersion = AppVersionUtil.getInstance(BasicConfig.getInstance().getAppContext()).getVersionName();
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(appVersion) + "'");
        }
        return JsonParser.toJson(appVersion);
    }


    @JsMethod(methodName = "systemName", module = "device")
    public String getSystemName(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        // A constant answer: the platform is reported as Android on every call.
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson("Android") + "'");
        }
        return JsonParser.toJson("Android");
    }

    /**
     * 系统版本号
     */
    @JsMethod(methodName = "systemVersion", module = "device")
    public String getSystemVersion(@Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(Build.VERSION.RELEASE) + "'");
        }
        // Build.VERSION.RELEASE is the release string of the running OS, passed through unchanged.
        return JsonParser.toJson(Build.VERSION.RELEASE);
    }


    /**
     * 是否是移动端yy
     */
    @JsMethod(methodName = "isMobileYY", module = "device")
    public String isMobileYY(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson("true") + "'");
        }
        // The answer is the string "true" serialized as JSON, not a JSON boolean, so the page
        // receives a string value.
        return JsonParser.toJson("true");
    }


    /**
     * 网络状态
     */
    @JsMethod(methodName = "networkStatus", module = "device")
    public String getNetworkStatusJs(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(DeviceUtils.getNetState() + "") + "'");
        }
        // Appending an empty string turns whatever getNetState() returns into text before it is
        // serialized.
        return JsonParser.toJson(DeviceUtils.getNetState() + "");
    }

    /**
     * 获取Js宿主环境，Dev和Test环境返回Preview，其他环境返回Online
     */
    @JsMethod(methodName = "environment", module = "device")
    public String getEnvironment(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        String environment;
        // Dev or Test maps to "Preview"; every other setting maps to "Online", so a Test build
        // sends "Preview".
        if (EnvUriSetting.getUriSetting() == EnvUriSetting.Dev || EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
            environment = "Preview";
        } else {
            environment = "Online";
        }
        MLog.info("DeviceModule", "environment1:" + environment);
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(environment) + "'");
        }
        return JsonParser.toJson(environment);
    }


    /**
     * 是否是OnePiece版本，固定返回false。
     */
    @JsMethod(methodName = "isMobileOnePiece", module = "device")
    public String isMobileOnePiece(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        if (callback != null) {
            callback.invokeCallback(JsonParser.toJson("false"));
        }
        return JsonParser.toJson("false");
    }

    /**
     * 返回hdid。
     */
    @JsMethod(methodName = "hdid", module = "device")
    public String getHdid2(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        // The hdid comes from the StatisticApi core looked up through CoreManagerBase and is
        // serialized as it comes.
        String hdid = CoreManagerBase.getCore(StatisticApi.class).getHdid();
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(hdid) + "'");
        }
        return JsonParser.toJson(hdid);

    }

    /**
     * app id
     */
    @JsMethod(methodName = "getAppId", module = "device")
    public String getAppId(@Param(type = ParamType.JS_CALLBACK)IApiModule.JsCallback callback) {
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson("xiaomi") + "'");
        }
        // A fixed app id string is returned, whatever the device.
        return JsonParser.toJson("xiaomi");
    }
}
