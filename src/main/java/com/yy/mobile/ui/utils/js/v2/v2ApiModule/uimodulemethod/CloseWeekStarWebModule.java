/*
 * Lets page scripts close the week-star web view: closeWeekStarWeb posts a TagRequest tagged
 * weekstarclose on the default EventBus, and the receiver of that tag does the closing.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.TagRequest;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;

public class CloseWeekStarWebModule {
    @JsMethod(methodName = "closeWeekStarWeb", module = "ui")
    public ResultData invoke(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback callback) {
        ResultData resultData = new ResultData();
        EventBus.getDefault().post(new TagRequest("weekstarclose"));
        // The reply carries the default result and says nothing about whether a subscriber handled
        // the tag.
        if (null != callback) {
            callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }

        return resultData;
    }
}
