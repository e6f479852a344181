/*
 * Registers commitCommissionRecording in the ui module as an entry point that reads none of its
 * arguments.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

/**
 * No-op handler: always returns an empty result.
 */
public class CommitCommissionRecordingModule {

    private static final String TAG = "CommitCommissionRecording";

    @JsMethod(methodName = "commitCommissionRecording", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JSON_PARAM) String param,
                             @Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                             @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        // The callback is never invoked, so a page waiting on it gets no reply; only this returned
        // object reaches the bridge.
        ResultData resultData = new ResultData();
        return resultData;
    }
}
