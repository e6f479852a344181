/*
 * Binds a single action, loadGift, to JavaScript calls under the module name ui, passing the
 * call's value to one LoadGiftComponent that is created on first use and cached in the objects
 * map. Call order matters: inject creates and empties the map and the method list, and invoke
 * assumes the map already exists. release notifies cached handlers that implement
 * JsLifecycleProvider but does not remove them.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.gift.js.LoadGiftComponent;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ui$$Binder implements JsBinder {
    /**
     * Keyed by a class-name string; inject clears it, so the component is rebuilt on the next
     * loadGift after each injection.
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
        methods.add("loadGift");
    }

    @Override
    public String invoke(String method, String value, IApiModule.ApiCallback callback, JsApiParam param) {
        if (method == null) return null;
        if ("loadGift".equals(method)) {
            if (objects.get("com.yy.mobile.ui.gift.js.LoadGiftComponent") == null) {
                objects.put("com.yy.mobile.ui.gift.js.LoadGiftComponent", new LoadGiftComponent());
            }
            if (param != null && param.getContextHolder() != null) {
                Context context = (Context) param.getContextHolder().get();
            }
            ((LoadGiftComponent) objects.get("com.yy.mobile.ui.gift.js.LoadGiftComponent")).loadGift(value);
            // The component's result is not returned, so a matched call yields null, just as a
            // null method does; callers can only spot a mismatch by the error string.
            return null;
        } else {
            return "error:not match the method";
        }
    }

    @Override
    public void release() {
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
        return "ui";
    }
}
