/*
 * Answers the JavaScript device calls "carrier" and "carrierName" with the operator code and
 * operator name from DeviceUtils. Each value is serialized as JSON, sent single-quoted to the
 * optional callback, and returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.api;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceModule;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.device.DeviceUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * 运营商
 */
public class CarrierApi {

    @JsMethod(methodName = "carrier", module = DeviceModule.MODULE_NAME)
    public String carrier(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {
            // The int code is turned into a string before serialization, so JavaScript receives a
            // JSON string such as "1" rather than a number.
            apiCallback.invokeCallback("'" + JsonParser.toJson(DeviceUtils.getIsType() + "") + "'");
        }
        // DeviceUtils is queried a second time for the return value, apart from the call made for
        // the callback.
        return JsonParser.toJson(DeviceUtils.getIsType() + "");
    }

    @JsMethod(methodName = "carrierName", module = DeviceModule.MODULE_NAME)
    public String carrierName(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback apiCallback) {

        if (apiCallback != null) {
            // The name follows the same pattern: the callback gets the single-quoted JSON, and a
            // fresh lookup is returned.
            apiCallback.invokeCallback("'" + JsonParser.toJson(DeviceUtils.getIsTypeName()) + "'");
        }
        return JsonParser.toJson(DeviceUtils.getIsTypeName());
    }
}
