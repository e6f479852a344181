package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackReply;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

/**
 * JavaScript call setLayout method to set the screen style.
 */
public class SetLayoutMethod {

    /**
     *
     * @param json layout parameters, posted with the callback as an event
     * @param callback
     * @return
     *  * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     *    }
     */
    @JsMethod(methodName = "setLayout", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        if (!MLog.isLogLevelAboveVerbose()){
            MLog.verbose("jsdev", "invoke setLayout");
        }
        ResultData response = new ResultData();
        // The json and callback travel together as a JsonCallbackReply event. Subscribers apply
        // the layout and answer the callback. The return value does not depend on whether anyone
        // handles it.
        JsonCallbackReply req = new JsonCallbackReply(json, callback);
        EventBus.getDefault().post(req);

        return JsonParser.toJson(response);
    }
}
