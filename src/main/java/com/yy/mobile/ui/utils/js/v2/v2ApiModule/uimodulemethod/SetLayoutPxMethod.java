package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * JavaScript call setLayoutPX method to set the screen style with pixel.
 */
public class SetLayoutPxMethod {

    /**
     *
     * @param json layout parameters in px, posted with the callback as an event
     * @param callback
     * @return
     *  * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     *    }
     */
    @JsMethod(methodName = "setLayoutPX", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        if (!MLog.isLogLevelAboveVerbose()){
            // The log text is the same as setLayout's, so the two calls look alike in the log.
            MLog.verbose("jsdev", "invoke setLayout");
        }
        ResultData response = new ResultData();
        // Same flow as setLayout, but posted as a JsonCallbackRequest, so only subscribers to that
        // event type receive px layouts.
        JsonCallbackRequest req = new JsonCallbackRequest(json, callback);
        EventBus.getDefault().post(req);

        return JsonParser.toJson(response);
    }
}
