/*
 * Exposes one JavaScript bridge method, refreshCurrentView. It parses a JSON parameter string into
 * a PkRefreshEvent and posts that event on the default EventBus, and getMethods registers the
 * method under its methodName. The method always returns a serialized ResultData and also passes
 * it to the JS callback when one is given. On success the result has code 0 and "ok"; on any
 * exception it has code -1 with the exception message.
 */
package com.yy.mobile.channelpk.js;

import android.content.Context;

import com.yy.mobile.EventBus;
import com.yy.mobile.channelpk.coremodule.event.PkRefreshEvent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RefreshCurrentViewModule {

    private IApiModule.IApiMethod refreshMethod = new IApiModule.IApiMethod() {
        @Override
        public String invoke(String params, IApiModule.JsCallback callback, Context context) {
            ResultData result = new ResultData();
            try {
                MLog.info("UIModuleMethods", "->invoke refreshCurrentView params=%s", params);
                // Null or malformed params throw here, which jumps to the catch and gives code -1.
                // Missing keys below just give empty strings through optString.
                JSONObject obj = new JSONObject(params);
                String url = obj.optString("targetUrl");
                String title = obj.optString("targetTitle");
                PkRefreshEvent event = new PkRefreshEvent();
                event.setFrom(4);
                event.setTitle(title);
                event.setUrl(url);
                EventBus.getDefault().post(event);
                result.code = 0;
                result.msg = "ok";
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                return JsonParser.toJson(result);
            } catch (Exception e) {
                MLog.error("xyj", "[WebInterface].[UiModule].[refreshCurrentView] error=" + (e == null ? "null" : e.getMessage()));
                result.code = -1;
                result.msg = "error = " + (e != null ? e.getMessage() : "null");
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(result) + "'");

                return JsonParser.toJson(result);
            }
        }

        @Override
        public String methodName() {
            return "refreshCurrentView";
        }
    };

    public Map<String, IApiModule.IApiMethod> getMethods() {
        Map<String, IApiModule.IApiMethod> methods = new HashMap<>();
        // Keying by methodName() means the bridge finds this entry under refreshCurrentView.
        methods.put(refreshMethod.methodName(), refreshMethod);
        return methods;
    }
}
