/*
 * Declares the queryDailyCommission JS method, which performs no query: it serializes a freshly
 * made ResultData and ignores the JSON, context and callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

/**
 * JavaScript call queryDailyCommission method.
 */
public class QueryDailyCommissionMethod {
    private static final String TAG = "QueryDailyCommission";

    /**
     * API
     * queryDailyCommission
     *
     * @param json
     * unused
     * @param callback
     * unused
     * @return
     * {
     *      "code": code,  //成功为0， 失败为非0
     *      "msg" : msg     //错误码描述
     * }
     */
    @JsMethod(methodName = "queryDailyCommission", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                  @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {

        // Never modified, so the reply is always ResultData's default values.
        ResultData response = new ResultData();

        // The callback is not called; the return value is the only reply the page gets.
        return JsonParser.toJson(response);
    }
}
