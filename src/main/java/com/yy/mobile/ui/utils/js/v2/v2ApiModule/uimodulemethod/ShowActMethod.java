/*
 * Relays the JS "showAct" call by posting a JsonCallbackSession, carrying the raw json and the
 * callback, on the default EventBus. Subscribers do the work and answer the callback, while this
 * method returns a default ResultData at once.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.JsonCallbackSession;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

public class ShowActMethod {

    @JsMethod(methodName = "showAct", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                              @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback){

        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("tgw", "invoke showAct");
        }
        ResultData resultData = new ResultData();
        // Nothing checks json before posting, so a null or malformed string reaches subscribers
        // unchanged.
        EventBus.getDefault().post(new JsonCallbackSession(json, callback));
        return JsonParser.toJson(resultData);
    }

}
