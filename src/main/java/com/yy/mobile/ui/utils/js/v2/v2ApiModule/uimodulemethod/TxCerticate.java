/*
 * Handles the "txCerticate" ui call. With an Activity context it parses the params with Gson and
 * reads certifyUrl; without one it sets code -1. The callback, when present, receives an empty
 * string, and the ResultData is returned as JSON. TxAuthDataEntity is a Gson-mapped data holder.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;

public class TxCerticate {

    public TxCerticate() {
    }

    @JsMethod(methodName = "txCerticate", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String params,
                         @Param(type = ParamType.CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {

        ResultData data = new ResultData();

        Activity activity = null;
        if (contextHolder != null && contextHolder instanceof Activity) {
            activity = (Activity) contextHolder;
        }
        if (activity != null) {
            new Bundle();
            // certifyUrl is read but not used further
            new JsonParser().parse(params).getAsJsonObject().getAsJsonPrimitive("certifyUrl").getAsString();
        } else {
            data.code = -1;
        }
        // The callback always gets an empty string; the outcome is only in the return value.
        if (apiCallback != null) {
            apiCallback.invokeCallback("");
        }

        return com.yy.mobile.util.json.JsonParser.toJson(data);

    }



    /**
     * Fields map one-to-one to JSON keys, except appId, which is read from and written as app_id.
     */
    @DontProguardClass
    private static class TxAuthDataEntity {
        public String orderId;
        public String name;
        public String certId;

        @SerializedName("app_id")
        public String appId;
    }

}
