/*
 * Turns pull-to-refresh on or off for the hosting page from the JSON flag "isRefresh", through the
 * UiJsParam's delegate. Empty input does nothing and still reports success; any Throwable sets
 * code -1. The callback gets the serialized ResultData as a single-quoted string, and the return
 * value carries the same serialized ResultData.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.json.JSONObject;

/**
 * 设置当前父页下拉刷新是否可用 传参:boolean 是否可用
 */
public class PullRefreshEnableMethod {

    private static final String TAG = "SetPullRefreshEnable";
    @JsMethod(methodName = "setPullRefreshEnable", module = "ui")
    public String invoke(@Param(type = ParamType.JSON_PARAM) final String json,
                      @Param(type = ParamType.JS_PARAM) final UiJsParam uiParam,
                      @Param(type = ParamType.JS_CALLBACK) final IApiModule.ApiCallback callback){
        MLog.info(TAG, "morven setPullRefreshEnable");
		ResultData resultData = new ResultData();
		try {
			
			
			// {"isRefresh":true}
			if (!StringUtils2.empty(json)) {
				// Reached only for non-empty json; with no delegate, the parsed object is simply
				// dropped.
				JSONObject jsonObject = new JSONObject(json);
                if (uiParam != null && uiParam.getMUiDelegate()!= null){
                    // {"isRefresh":true} enables refresh. {} or a missing key makes optBoolean
                    // return false, which disables it.
                    uiParam.getMUiDelegate().delegateRefreshEable(jsonObject.optBoolean("isRefresh"));
                }
			}
		} catch (Throwable e) {
			// Catches any Throwable, including one thrown by the delegate, and marks the result as
			// failed.
			MLog.error(TAG, "stop invoke setPullRefreshEnable,invalid context.");
			resultData.code = -1;
		}
		if (callback != null) {
			callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
		}
		return JsonParser.toJson(resultData);
    }

}
