/*
 * Gives the JavaScript device module basic facts about the app and system: version strings, system
 * name and release, a fixed platform flag, network state, an environment label, the hdid and a
 * fixed app id. Every method follows one pattern. It works out a value, passes it JSON-serialized
 * and wrapped in single quotes to the optional callback, then returns the same JSON without the
 * quotes. No state is kept between calls.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import android.os.Build;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.ent.protos.SpdtVersion;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;
import com.yy.mobile.config.BasicConfig;

/**
 * 基础信息
 */
public class DeviceApi {

    /**
     * 应用版本
     */
    @JsMethod(methodName = "appVersion", module = DeviceModule.MODULE_NAME)
    public String appVersion(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {
        // The version comes from the SpdtVersion service found through ServiceLocator, whereas
        // appBuild reads the local package version.
        String version = ServiceLocator.of(SpdtVersion.class).getVersion();

        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(version) + "'");
        }
        return JsonParser.toJson(version);
    }

    @JsMethod(methodName = "appBuild", module = DeviceModule.MODULE_NAME)
    public String appBuild(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // Reads the local version name from the app context, with its snapshot part removed.
        String version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(version) + "'");
        }
        return JsonParser.toJson(version);
    }

    @JsMethod(methodName = "systemName", module = DeviceModule.MODULE_NAME)
    public String systemName(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // This is a fixed value, so JavaScript always receives the JSON string "Android".
        String sysName = "Android";
        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(sysName) + "'");
        }
        return JsonParser.toJson(sysName);
    }

    @JsMethod(methodName = "systemVersion", module = DeviceModule.MODULE_NAME)
    public String systemVersion(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {

            // Build.VERSION.RELEASE is the user-visible Android release string.
            apiCallback.invokeCallback("'" + JsonParser.toJson(Build.VERSION.RELEASE) + "'");
        }
        return JsonParser.toJson(Build.VERSION.RELEASE);
    }

    @JsMethod(methodName = "isMobileYY", module = DeviceModule.MODULE_NAME)
    public String isMobileYY(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {

            // Always reports the JSON string "true", not a boolean.
            apiCallback.invokeCallback("'" + JsonParser.toJson("true") + "'");
        }
        return JsonParser.toJson("true");
    }

    @JsMethod(methodName = "networkStatus", module = DeviceModule.MODULE_NAME)
    public String networkStatus(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {

            // Turns the 0, 1 or 2 from getNetState into a string before serialization, so for
            // example 2 becomes "2".
            apiCallback.invokeCallback("'" + JsonParser.toJson(DeviceUtils.getNetState() + "") + "'");
        }
        return JsonParser.toJson(DeviceUtils.getNetState() + "");
    }

    /**
     * 预览标识
     */
    @JsMethod(methodName = "environment", module = DeviceModule.MODULE_NAME)
    public String environment(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        String state = "Online";
        // The Dev and Test settings both report "Preview", and every other setting reports
        // "Online".
        if (EnvUriSetting.getUriSetting() == EnvUriSetting.Dev || EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
            state = "Preview";
        }
        // Logs the chosen label under the DeviceModule tag.
        MLog.info("DeviceModule", "environment1:" + state);
        if (apiCallback != null) {

            apiCallback.invokeCallback("'" + JsonParser.toJson(state) + "'");
        }
        return JsonParser.toJson(state);
    }

    @JsMethod(methodName = "isMobileOnePiece", module = DeviceModule.MODULE_NAME)
    public String isMobileOnePiece(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {
            // Unlike the other methods here, this one passes the JSON to the callback without
            // surrounding single quotes.
            apiCallback.invokeCallback(JsonParser.toJson("false"));
        }
        return JsonParser.toJson("false");
    }

    @JsMethod(methodName = "hdid", module = DeviceModule.MODULE_NAME)
    public String hdid(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // The hdid comes from the StatisticReporter2 core.
        String hdid = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(hdid) + "'");
        }
        return JsonParser.toJson(hdid);
    }

    @JsMethod(methodName = "getAppId", module = DeviceModule.MODULE_NAME)
    public String getAppId(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        // Returns the fixed app id string "partnerapp" on every call.
        String NONE = "partnerapp";
        if (apiCallback != null) {
            apiCallback.invokeCallback("'" + JsonParser.toJson(NONE) + "'");
        }
        return JsonParser.toJson(NONE);
    }
}
