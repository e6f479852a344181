/*
 * Handles "openActWindow". It reads "windowType" from the JSON and posts the raw JSON string on
 * the event bus. A type of 0 posts a JsonCallbackPayload, and any other value posts a
 * ParamsRequest. The page always gets back a default ResultData, to the callback and as the return
 * value.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackPayload;
import com.yy.mobile.plugin.main.events.ParamsRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class OpenActWindowMethod {
    private static final String TAG = "OpenActWindow";

    @JsMethod(methodName = "openActWindow", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("rpl", "invoke openActWindow");
        }
        ResultData result = new ResultData();
        // Type stays 0 when the JSON does not parse or has no "windowType", since optInt returns 0
        // for a missing key. In that case the raw string is still posted, as a
        // JsonCallbackPayload.
        int type = 0 ;
        try {
            JSONObject jsonObject = new JSONObject(json);
            type = jsonObject.optInt("windowType");
        } catch (Exception e) {
            MLog.info(TAG, "openActWindow " + e.toString());
        }
        if (type == 0) {
            EventBus.getDefault().post(new JsonCallbackPayload(json));
        } else {
            EventBus.getDefault().post(new ParamsRequest(json));
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
