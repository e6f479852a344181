/*
 * Exposes two JavaScript-callable methods under the module name "data", each dispatched by name to
 * a handler object created on first use. inject must run first: it builds the method list that
 * contains() checks and the empty instance map that invoke reads. invoke keeps each handler in the
 * map for later calls and passes the raw args string and callback through. release tells any
 * handler that is a JsLifecycleProvider to release, but leaves the map intact until the next
 * inject clears it.
 */
package com.teldafen.mobile.heytap;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Binder.
public class data$$Binder implements JsBinder {

    /**
     * Handler instances keyed by a fixed string per handler; a key is filled on the first invoke
     * that needs it, so repeated calls reuse one instance.
     */
    private Map<String, Object> objects;

    /**
     * Null until inject runs, and until then contains answers false for every name.
     */
    private List<String> methods;

    @Override
    public void inject() {
        if (objects == null) {
            objects = new HashMap<>();
        }
        objects.clear();
        if (methods == null) {
            methods = new ArrayList<>();
        }
        methods.clear();
        methods.add("opSubscribe");
        methods.add("getAnchorId");
    }

    @Override
    public void release() {
        if (objects != null && objects.values() != null) {
            for (Object obj : objects.values()) {
                if (obj != null && obj instanceof JsLifecycleProvider) {
                    ((JsLifecycleProvider) obj).release();
                }
            }
        }
    }

    @Override
    public String getModuleName() {
        return "data";
    }

    @Override
    public boolean contains(String method) {
        if (methods != null) {
            return methods.contains(method);
        }
        return false;
    }

    @Override
    public String invoke(String method, String args, IApiModule.ApiCallback callback, JsApiParam jsApiParam) {
        // A null name returns null, the same value a handled call returns, not the error string.
        if(method == null) {
            return null;
        }
        if ("opSubscribe".equals(method)) {
            if (objects.get("com.teldafen.mobile.heytap.js.OPSubscribe") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPSubscribe", new com.teldafen.mobile.heytap.js.SubscribeJsModule());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.SubscribeJsModule) objects.get("com.teldafen.mobile.heytap.js.OPSubscribe")).subscribe(args, callback);
        } else if ("getAnchorId".equals(method)) {
            if (objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new com.teldafen.mobile.heytap.js.TurntableJsBridge());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).getAnchorId(args, callback);
        } else {
            return "error:not match the method";
        }
        return null;
    }
}
