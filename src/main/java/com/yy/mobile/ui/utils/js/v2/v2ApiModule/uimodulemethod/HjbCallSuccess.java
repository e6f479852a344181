/*
 * Answers the "hjbCallSuccess" ui call with the JSON of a fresh ResultData and does nothing else.
 * The params string, context, js param and callback are all ignored, so no callback is ever
 * invoked.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule.ApiCallback;
import com.yy.mobile.util.json.JsonParser;

public class HjbCallSuccess {
    private final static String TAG = "HjbCallSuccess";

    /**
     * hjb 通话成功
     *
     * @param params       参数列表
     */
    @JsMethod(methodName = "hjbCallSuccess", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) String params,
                         @Param(type = ParamType.CONTEXT) Context contextHolder,
                         @Param(type = ParamType.JS_PARAM) UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) ApiCallback apiCallback) {

        // The result carries only ResultData's default field values.
        return JsonParser.toJson(new ResultData());
    }


}
