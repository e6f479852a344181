/*
 * Forwards the JavaScript "closeActWindow" call from the ui module onto the EventBus and returns
 * at once. The raw JSON and the callback travel inside a ParamsCallbackRequest, so whichever
 * subscriber handles that event is the one that can answer JavaScript.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;

public class CloseActWindowMethod {

    @JsMethod(methodName = "closeActWindow",module = "ui"  )
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String json,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback mCallback) {

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("hsj", "invoke closeActWindow");
        }

        ResultData result = new ResultData();

        // The callback is not invoked here; it is only handed over with the event.
        EventBus.getDefault().post(new ParamsCallbackRequest(json, mCallback));

        return result;
    }

}
