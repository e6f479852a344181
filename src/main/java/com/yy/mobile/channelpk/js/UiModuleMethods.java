/*
 * Exposes UI JavaScript methods keyed by name. The refreshCurrentView method parses a JSON
 * argument with a target title and URL, posts them as a PkPageConfig event on the EventBus, and
 * answers with a ResultData in JSON, code 0 on success and -1 on any exception. The same JSON goes
 * both to the optional callback and out as the return value.
 */
package com.yy.mobile.channelpk.js;

import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkPageConfig;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UiModuleMethods {

    /**
     * Shared by every map getMethods returns, so all registrations point at this one instance.
     */
    private IApiModule.IApiMethod refreshCurrentViewMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, IApiModule.ApiCallback callback, Context context) {
            ResultData data = new ResultData();
            try{
                MLog.info("UIModuleMethods", "->invoke refreshCurrentView params=%s", params);
                // A params string that is not valid JSON throws here and falls into the catch
                // block with code -1.
                JSONObject jsonObject = new JSONObject(params);
                // optString yields an empty string for a missing key, so absent fields become an
                // empty title or URL instead of failing.
                String targetTitle = jsonObject.optString("targetTitle");
                String targetUrl = jsonObject.optString("targetUrl");

                PkPageConfig pageConfig = new PkPageConfig();
                pageConfig.setFrom(4);
                pageConfig.setTitle(targetTitle);
                pageConfig.setUrl(targetUrl);
                EventBus.getDefault().post(pageConfig);

                data.code = 0;
                data.msg = "ok";
                if(callback != null){
                    // The callback receives the JSON wrapped in single quotes, while the return
                    // value below is the bare JSON.
                    callback.invokeCallback("'" + JsonParser.toJson(data )+ "'");
                }
                return JsonParser.toJson(data );

            }catch (Exception e){
                MLog.error("xyj", "[WebInterface].[UiModule].[refreshCurrentView] error=" + (e == null ? "null" : e.getMessage()));
                data.code = -1;
                data.msg = "error = " + (e != null ? e.getMessage() : "null");
                if(callback != null){
                    callback.invokeCallback("'" + JsonParser.toJson(data )+ "'");
                }
                return JsonParser.toJson(data );
            }
        }
        @Override
        public String methodName() {
            return "refreshCurrentView";
        }
    };

    /**
     * Keys come from methodName(), so a JavaScript call to "refreshCurrentView" resolves to
     * refreshCurrentViewMethod.
     */
    public Map<String, IApiModule.IApiMethod> getMethods(){
        Map<String, IApiModule.IApiMethod> methods = new HashMap<>();
        methods.put(refreshCurrentViewMethod.methodName(), refreshCurrentViewMethod);
        return methods;
    }
}
