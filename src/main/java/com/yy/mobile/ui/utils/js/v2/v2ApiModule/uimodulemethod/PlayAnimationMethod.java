/*
 * Passes the page's JSON to the UI delegate carried in UiJsParam so that it plays an animation. It
 * then reports a ResultData through the callback, wrapped in single quotes, and returns the same
 * JSON. Parsing or delegate failures set code -1. A missing parameter or missing delegate is
 * silently skipped and still reported with the default result.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * JavaScript call playAnimation method to start animation.
 */
public class PlayAnimationMethod {
    private static final String TAG = "PlayAnimation";

    /**
     * API
     * playAnimation
     *
     * @param json
     * json object handed to the ui delegate to play the animation
     * @param callback
     * @return
     * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     * }
     */
    @JsMethod(methodName = "playAnimation", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                 @Param(type = ParamType.JS_PARAM) UiJsParam uiParam,
                                 @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        // The guard avoids making the verbose call when that level is not logged.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "webdev playAnimation");
        }

        ResultData response = new ResultData();
        // With a null uiParam nothing is attempted, and the reply keeps its default values.
        if(uiParam != null) {

            try {
                if(uiParam.getMUiDelegate() != null) {
                    // The JSON is parsed only when a delegate exists, so malformed JSON goes
                    // unnoticed when there is none.
                    JSONObject jsonObject = new JSONObject(json);
                    uiParam.getMUiDelegate().delegatePlayAnim(jsonObject);
                }
            } catch (Exception e) {
                MLog.error(TAG, "stop invoke popViewController,invalid context.");
                // Set for both JSON parse errors and exceptions thrown by delegatePlayAnim; msg is
                // left unchanged.
                response.code = -1;
            }
        }

        if(callback != null) {
            // The single quotes make the JSON a JS string literal for the callback.
            callback.invokeCallback("'" + JsonParser.toJson(response) + "'");
        }

        return JsonParser.toJson(response);
    }
}
