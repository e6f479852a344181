/*
 * Parses an "action" integer from the page's JSON and posts it on the default event bus as a
 * GameCompetitionActionEventArgs. A missing or non-numeric action posts -1. If the JSON itself
 * fails to parse, nothing is posted and the error is logged. In every case an unchanged ResultData
 * goes to the optional callback in single quotes and is returned as plain JSON text.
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

/**
 * 将前端的赛事操作转发到事件总线
 */
public class GameCompetitionActionMethod {
    private static final String TAG = "GameCompetitionAction";

    @JsMethod(methodName = "onCompetitionAction", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String paramJson,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        MLog.info(TAG, "onCompetitionAction: param=%s", paramJson);
        try {
            JSONObject jsonObject = new JSONObject(paramJson);
            int action = jsonObject.optInt("action", -1);

            EventBus.getDefault().post(new GameCompetitionActionEventArgs(action));
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
        ResultData result = new ResultData();
        if (callback != null) {
            callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }
}
