/*
 * Forwards the ui-module JS call onCompetitionAction as a GameCompetitionActionEventArgs on the
 * default EventBus. The action code comes from the JSON parameter. An untouched ResultData is sent
 * to the callback and returned as JSON text.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.event.GameCompetitionActionEventArgs;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class CompetitionActionMethod {
    private static final String TAG = "GameCompetitionAction";

    @JsMethod(methodName = "onCompetitionAction", module = "ui")
    public String handleCompetitionAction(@Param(type = ParamType.JSON_PARAM) String param, @Param(type = ParamType.JS_CALLBACK) IApiModule.JsCallback callback) {
        MLog.info(TAG, "onCompetitionAction: param=%s", param);
        try {
            JSONObject json = new JSONObject(param);
            // action defaults to -1 when the key is missing, and that value is still posted.
            int action = json.optInt("action", -1);
            EventBus.getDefault().post(new GameCompetitionActionEventArgs(action));
        } catch(Throwable cause) {
            // Any failure, including bad JSON, is only logged. The reply below is identical either
            // way.
            MLog.error(TAG, cause);
        }

        ResultData data = new ResultData();

        // 告诉JS执行ok
        if (callback != null) callback.invokeCallback("'" + JsonParser.toJson(data) + "'");

        // The return value is plain JSON text, while the callback gets it wrapped in single
        // quotes.
        return JsonParser.toJson(data);
    }
}
