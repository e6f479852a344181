/*
 * Takes the result that a get-back-password page reports as JSON. When its "code" field reads "0",
 * it logs success, posts GetBackPasswordSuccessEvent and has JsMethodUtil close the activity
 * described by uiJsParam. The page is answered with a ResultData through the optional callback and
 * as the return value. That ResultData has code -1 and the exception message when the JSON cannot
 * be read.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.GetBackPasswordSuccessEvent;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBackPasswordResultMethod {

    @JsMethod(methodName = "onGetBackPasswordResult", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String msg,
                         @Param(type = ParamType.JS_PARAM) UiJsParam uiJsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        ResultData resultData = new ResultData();
        String code = "";
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // getString throws JSONException when "code" is absent, so a message such as {} takes
            // the error path and is answered with code -1.
            code = jsonObject.getString("code");

            // Any other code, for example "1", leaves the page open and still gets the default
            // ResultData reply.
            if (code.equals("0")) {
                MLog.info("UIModule", "onGetBackPasswordResult success!");
                // The success event is posted before the activity is asked to close.
                EventBus.getDefault().post(new GetBackPasswordSuccessEvent());
                JsMethodUtil.closeActivity(uiJsParam);
            }

        } catch (JSONException e) {
            // The error branch replies and returns early, so the callback is invoked only once per
            // call.
            resultData.code = -1;
            resultData.msg = e.getMessage();
            MLog.error("UIModule", "onGetBackPasswordResult error=" + e);
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }
}
