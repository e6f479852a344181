/*
 * Registers commitDailyCommission as a ui-module JS method whose handler reads none of its
 * context, JSON param or callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * No-op handler: always returns a result with code 0.
 */
public class CommitDailyCommissionModule {
    private static final String TAG = "CommitDailyCommission";

    @JsMethod(methodName = "commitDailyCommission", module = "ui")
    public ResultData invoke(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback){
        // Unlike the sibling handlers, the code is set explicitly through the constructor, and no
        // callback reply is sent.
        ResultData resultData = new ResultData(0);
        return resultData;
    }
}
