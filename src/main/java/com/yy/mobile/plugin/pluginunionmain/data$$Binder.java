/*
 * Maps three JavaScript actions under the module name data (subscribeServerApi,
 * unSubscribeServerApi and sendDataApi) onto one shared YYPService instance, and returns whatever
 * string that service returns. All three branches lazily create the service under the same key, so
 * whichever action comes first builds it and the others reuse it. unSubscribeServerApi alone
 * passes a context. With a cross-process param carrying a JS method delegate, it defers the call
 * until the delegate supplies an Activity and returns null at once. Otherwise it calls through
 * immediately with the context from the param's holder, which may be null. inject must run before
 * invoke.
 */
package com.yy.mobile.plugin.pluginunionmain;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.js.BaseCrossProcessApiParam;
import com.yy.mobile.js.ExecuteJsMethod;
import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class data$$Binder implements JsBinder {
    /**
     * One YYPService keyed by its class name, shared by every action until inject clears the map.
     */
    private Map<String, Object> objects;
    private List<String>        methods;

    @Override
    public void inject() {
        if (objects == null) {
            objects = new ConcurrentHashMap<>();
        }
        objects.clear();
        if (methods == null) {
            methods = new CopyOnWriteArrayList<>();
        }
        methods.clear();
        methods.add("subscribeServerApi");
        methods.add("unSubscribeServerApi");
        methods.add("sendDataApi");
    }

    @Override
    public String invoke(String method, String value, IApiModule.ApiCallback callback, JsApiParam param) {
        if (method == null) return null;
        if ("subscribeServerApi".equals(method)) {
            // The same key is used in all three branches, so the branches share one service.
            if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService") == null) {
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService", new YYPService());
            }
            if (param != null && param.getContextHolder() != null) {
                Context context = (Context) param.getContextHolder().get();
            }
            return ((YYPService) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService")).subscribeServerApi(value, callback);
        } else if ("unSubscribeServerApi".equals(method)) {
            if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService") == null) {
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService", new YYPService());
            }
            // Starts as null so the direct call below still gets an argument when there is no
            // param or holder.
            Context context = null;
            if (param != null && param.getContextHolder() != null) {
                context = (Context) param.getContextHolder().get();
            }
            // Only a cross-process param that has a delegate takes the deferred path; any other
            // param falls through to the direct call.
            if (param != null && param instanceof BaseCrossProcessApiParam) {
                BaseCrossProcessApiParam baseParam = (BaseCrossProcessApiParam)param;
                if (baseParam != null && baseParam.getJsMethodDelegate() != null) {
                    // The anonymous callback captures value and callback; the service's return
                    // value is discarded on this path.
                    baseParam.getJsMethodDelegate().executeJsMethod(new ExecuteJsMethod() {

                        @Override
                        public void onExecuteJsMethod(Activity activity) {
                            ((YYPService) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService")).unSubscribeServerApi(value, callback, activity);
                        }
                    });
                    // Returns null immediately, before the deferred unsubscribe has run.
                    return null;
                }
            }
            return ((YYPService) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService")).unSubscribeServerApi(value, callback, context);
        } else if ("sendDataApi".equals(method)) {
            if (objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService") == null) {
                objects.put("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService", new YYPService());
            }
            if (param != null && param.getContextHolder() != null) {
                Context context = (Context) param.getContextHolder().get();
            }
            return ((YYPService) objects.get("com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol.YYPService")).sendDataApi(value, callback);
        } else {
            // Unknown names get this error string; a null method already returned null earlier.
            return "error:not match the method";
        }
    }

    @Override
    public void release() {
        // Releases handlers but keeps them mapped; only inject empties the map.
        if (objects != null && objects.values() != null) {
            for (Object o : objects.values()) {
                if (o != null && o instanceof JsLifecycleProvider) {
                    ((JsLifecycleProvider) o).release();
                }
            }
        }
    }

    @Override
    public boolean contains(String method) {
        if (methods != null) return methods.contains(method);
        return false;
    }

    @Override
    public String getModuleName() {
        return "data";
    }
}
