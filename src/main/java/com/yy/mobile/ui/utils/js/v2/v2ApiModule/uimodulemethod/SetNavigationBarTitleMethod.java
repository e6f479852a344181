/*
 * Handles "setNavigationBarTitle". It asks the page's web API to show the "title" from the JSON in
 * the navigation bar. The work runs on the UI thread, and the default ResultData is reported
 * without waiting for it.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

public class SetNavigationBarTitleMethod {
    private static final String TAG = "OnSetNavigationBarTitle";

    @JsMethod(methodName = "setNavigationBarTitle", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                         @Param(type = ParamType.JS_PARAM) final UiJsParam jsParam,
                         @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallBackId) {
        MLog.info("alexwu","invoke onSetNavigationBarTitle：" + json);
        ResultData result = new ResultData();
        // The title is set later on the UI thread, so the callback and return value below do not
        // show whether it was applied.
        JsMethodUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "title" makes getString throw a JSONException, which the catch
                    // only logs. When hasWebApi is false for this jsParam, the title is left
                    // unchanged without any error.
                    if(jsonObject.getString("title")!=null&& JsMethodUtil.hasWebApi(jsParam))
                        JsMethodUtil.getWebApi(jsParam).setNavigationBarTitle(jsonObject.getString("title"));
                } catch (Exception e) {
                    MLog.error(TAG, "error jsSupportWebAcitivity is null",e);
                }
            }
        });
        if(jsCallBackId!=null) {
            jsCallBackId.invokeCallback("'" + JsonParser.toJson(result) + "'");
        }
        return JsonParser.toJson(result);
    }

}
