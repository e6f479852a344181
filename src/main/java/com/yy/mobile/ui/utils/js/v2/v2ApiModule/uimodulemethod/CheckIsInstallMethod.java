/*
 * Handles the "checkIsInstall" call of the "ui" JS module. It parses the JSON parameter as an
 * object and sets every key's value to 0. The rewritten object goes to the JS callback, wrapped in
 * single quotes, and is also returned. Three cases end early with a ResultData whose code is -1: a
 * null context, JSON that fails to parse, and an object with no keys. Each early exit also reports
 * to the callback when one is given.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIsInstallMethod {
    private static final String TAG = "CheckIsInstall";

    @JsMethod(methodName = "checkIsInstall", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "dorin checkIsInstall");
        }
        ResultData result = new ResultData();
        // The context is only checked for null and is not used after this point; a null context
        // still ends the call with code -1.
        if (contextHolder == null) {
            MLog.error(TAG, "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
            result.code = -1;
            if(jsCallBackId!=null) {
                // The callback receives the same JSON text as the return value, wrapped in single
                // quotes.
                jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }

        JSONObject retJson;
        try{
            retJson = new JSONObject(json);
        }catch (JSONException e) {
            result.code = -1;
            // The parser's exception message goes back to the page in msg, so the page can see why
            // its input was rejected.
            result.msg = e.getMessage();
            MLog.error(TAG, "checkIsInstall error=" + e);
            if(jsCallBackId!=null) {
                jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }

        Iterator<String> it = retJson.keys();
        // An empty object such as "{}" yields no keys and is treated as a failure with code -1,
        // not as an empty success.
        boolean empty = !(it != null && it.hasNext());
        if (empty) {
            result.code = -1;
            MLog.error(TAG, "packageInfoList or it is null");
            if(jsCallBackId!=null) {
                jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }

        try {
            // Each existing key is overwritten with 0 whatever its input value was; for example,
            // {"a":1,"b":"x"} becomes {"a":0,"b":0}. Because put replaces existing keys only, no
            // keys are added or removed.
            while (it.hasNext()) {
                String key = it.next();
                retJson.put(key, 0);
            }
        } catch (JSONException e) {
            result.code = -1;
            result.msg = e.getMessage();
            MLog.error(TAG, "checkIsInstall error=" + e);
            if(jsCallBackId!=null) {
                jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
            }
            return JsonParser.toJson(result);
        }
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'"+ (retJson == null ? "{}" : retJson.toString()) + "'");
        }
        // On success the page gets the rewritten object itself, not a ResultData wrapper.
        return retJson.toString();
    }

}
