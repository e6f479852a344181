/*
 * Exposes two actions, subscribeUid and rollResponse, to JavaScript calls under the module name
 * data, and passes each call's value to a handler created on first use. inject must run before
 * invoke, because invoke reads the objects map without a null check. inject also empties that map,
 * so handlers are rebuilt after each injection.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.treasurechest.api.RollResponseApi;
import com.yy.mobile.ui.treasurechest.api.SubscribeUidApi;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class data$$Binder implements JsBinder {
    /**
     * Handler instances keyed by a class-name string; each key holds one instance that every later
     * call reuses until inject clears the map.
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
        methods.add("subscribeUid");
        methods.add("rollResponse");
    }

    @Override
    public String invoke(String method, String value, IApiModule.ApiCallback callback, JsApiParam param) {
        // A null method name returns null rather than the mismatch error string.
        if (method == null) return null;
        if ("subscribeUid".equals(method)) {
            // Create the handler only on the first call for this action; later calls reuse the
            // cached one.
            if (objects.get("com.yy.mobile.ui.treasurechest.js.SubscribeUid") == null) {
                objects.put("com.yy.mobile.ui.treasurechest.js.SubscribeUid", new SubscribeUidApi());
            }
            if (param != null && param.getContextHolder() != null) {
                Context context = (Context) param.getContextHolder().get();
            }
            ((SubscribeUidApi) objects.get("com.yy.mobile.ui.treasurechest.js.SubscribeUid")).subscribe(value, callback);
            return null;
        } else if ("rollResponse".equals(method)) {
            if (objects.get("com.yy.mobile.ui.treasurechest.js.RollResponse") == null) {
                objects.put("com.yy.mobile.ui.treasurechest.js.RollResponse", new RollResponseApi());
            }
            if (param != null && param.getContextHolder() != null) {
                Context context = (Context) param.getContextHolder().get();
            }
            ((RollResponseApi) objects.get("com.yy.mobile.ui.treasurechest.js.RollResponse")).rollResponseCallback(value);
            return null;
        } else {
            // Any name not listed by inject falls through here and gets this error string instead
            // of null.
            return "error:not match the method";
        }
    }

    @Override
    public void release() {
        // Handlers stay in the map after release; only inject removes them.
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
        // Before inject has run, methods is null and every name reports false.
        if (methods != null) return methods.contains(method);
        return false;
    }

    @Override
    public String getModuleName() {
        return "data";
    }
}
