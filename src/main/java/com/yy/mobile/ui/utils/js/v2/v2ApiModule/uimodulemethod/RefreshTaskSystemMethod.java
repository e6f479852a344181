/*
 * Handles "onRefreshTaskSystem". It reads "type" from the JSON and posts it on the event bus as a
 * TypeRequest. The page always gets a default ResultData, whether or not the event was posted.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TypeRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class RefreshTaskSystemMethod {
    private static final String TAG = "OnRefreshTaskSystem";

    @JsMethod(methodName = "onRefreshTaskSystem", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        ResultData result = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "type" gives 0 from optInt, and a TypeRequest with 0 is still posted.
            int requestType = jsonObject.optInt("type");
            EventBus.getDefault().post(new TypeRequest(requestType));
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
