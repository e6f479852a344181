/*
 * Declares the queryYbHistory JS method without doing any work: every argument is ignored and an
 * empty string is returned.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * JavaScript call queryYbHistory method.
 */
public class QueryYbHistoryMethod {
    private static final String TAG = "QueryYbHistory";

    /**
     * API
     * queryYbHistory
     *
     * @param json
     * unused
     * @param callback
     * unused
     * @return
     * ""
     */
    @JsMethod(methodName = "queryYbHistory", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String json,
                                  @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                  @Param(type = ParamType.JS_PARAM) UiJsParam uiParam,
                                  @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // No callback is fired, so a page waiting on one never hears back.
        return "";
    }
}
