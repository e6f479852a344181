/*
 * Exposes seven JavaScript-callable methods under the module name "ui", each dispatched by name to
 * a handler object created on first use. inject must run first: it lists the names contains()
 * accepts and makes the empty instance map that invoke reads and fills. Four handler keys serve
 * the seven names, so openGift, closeDial, isDialRunning and closeWeekStar all go to one shared
 * TurntableJsBridge instance. release asks handlers that implement JsLifecycleProvider to release
 * but keeps them in the map; only the next inject empties it.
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
public class ui$$Binder implements JsBinder {

    /**
     * Handler instances by fixed key; each key is filled once and then reused, so any state a
     * handler holds carries over between calls until inject clears the map.
     */
    private Map<String, Object> objects;

    /**
     * Names that contains() accepts; null before the first inject, when contains returns false.
     */
    private List<String> methods;

    @Override
    public void inject() {
        if (objects == null) {
            objects = new HashMap<>();
        }
        // Clearing drops every handler, so a second inject makes each one start afresh on its next
        // call.
        objects.clear();
        if (methods == null) {
            methods = new ArrayList<>();
        }
        methods.clear();
        methods.add("opGotoPersonalPage");
        methods.add("opShowPersonalCard");
        methods.add("showOPDialog");
        methods.add("openGift");
        methods.add("closeDial");
        methods.add("isDialRunning");
        methods.add("closeWeekStar");
    }

    @Override
    public void release() {
        // Handlers stay in the map after release, so a later invoke reuses the released instance
        // rather than making a new one.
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
        return "ui";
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
        // A null name returns null, like a handled call, rather than the error string.
        if(method == null) {
            return null;
        }
        if ("opGotoPersonalPage".equals(method)) {
            // For example, the first opGotoPersonalPage call creates an OPPersonalPageApi under
            // its key; a second call finds it there and skips creation.
            if (objects.get("com.teldafen.mobile.heytap.js.OPPersonalPage") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPPersonalPage", new com.teldafen.mobile.heytap.js.OPPersonalPageApi());
            }
            // Context comes from the JsApiParam's holder; if the param or its holder is null, the
            // handler receives a null context, and a held object that is not a Context makes the
            // cast throw ClassCastException.
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.OPPersonalPageApi) objects.get("com.teldafen.mobile.heytap.js.OPPersonalPage")).gotoPersonalPage(context, args, callback);
        } else if ("opShowPersonalCard".equals(method)) {
            if (objects.get("com.teldafen.mobile.heytap.js.OPPersonalCard") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPPersonalCard", new com.teldafen.mobile.heytap.js.OPPersonalCardApi());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.OPPersonalCardApi) objects.get("com.teldafen.mobile.heytap.js.OPPersonalCard")).showPersonalCard(context, args, callback);
        } else if ("showOPDialog".equals(method)) {
            // Only this branch returns the handler's own result to the caller; every other handled
            // name returns null.
            if (objects.get("com.teldafen.mobile.heytap.js.OPDialog") == null) {
                objects.put("com.teldafen.mobile.heytap.js.OPDialog", new com.teldafen.mobile.heytap.js.OPDialogApi());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            return ((com.teldafen.mobile.heytap.js.OPDialogApi) objects.get("com.teldafen.mobile.heytap.js.OPDialog")).invoke(args, context, callback);
        } else if ("openGift".equals(method)) {
            // This branch and the three below use the same TurntableJsBridge key, so whichever
            // runs first creates the one instance they all share.
            if (objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new com.teldafen.mobile.heytap.js.TurntableJsBridge());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).OpenOPGiftCompone(args, callback);
        } else if ("closeDial".equals(method)) {
            // closeDial ignores args and passes only the callback, as closeWeekStar does below.
            if (objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new com.teldafen.mobile.heytap.js.TurntableJsBridge());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).CloseOPTurntableCompone(callback);
        } else if ("isDialRunning".equals(method)) {
            if (objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new com.teldafen.mobile.heytap.js.TurntableJsBridge());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).IsDialRunnig(args, callback);
        } else if ("closeWeekStar".equals(method)) {
            if (objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge") == null) {
                objects.put("com.teldafen.mobile.heytap.js.TurntableJsBridge", new com.teldafen.mobile.heytap.js.TurntableJsBridge());
            }
            android.content.Context context = null;
            if(jsApiParam!=null && jsApiParam.getContextHolder()!=null) {
                context = (android.content.Context) jsApiParam.getContextHolder().get();
            }
            ((com.teldafen.mobile.heytap.js.TurntableJsBridge) objects.get("com.teldafen.mobile.heytap.js.TurntableJsBridge")).onCloseWeekStarFragment(callback);
        } else {
            // Names outside the seven listed return this error text; callers can check contains
            // first to avoid it.
            return "error:not match the method";
        }
        return null;
    }
}
