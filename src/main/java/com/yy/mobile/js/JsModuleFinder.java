package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.List;

/**
 * Finds a JS method of one module among the plugins' binders. Each finder (one per page module)
 * has its own binder instances, so their cached handlers live and are released with the page.
 */
public class JsModuleFinder {

    private final String moduleName;
    private List<JsBinder> binders;

    public JsModuleFinder(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * Returns the method's own result, or JsBinders NOT_FOUND_METHOD when no binder has it.
     */
    public synchronized String invoke(String method, String json, IApiModule.ApiCallback callback, JsApiParam param) {
        if (binders == null) {
            // Binders are taken on first use, after the plugins have registered theirs.
            binders = JsBinders.INSTANCE.newBinders(moduleName);
        }
        for (JsBinder binder : binders) {
            if (binder.contains(method)) {
                return binder.invoke(method, json, callback, param);
            }
        }
        return JsBinders.INSTANCE.getNOT_FOUND_METHOD();
    }

    public synchronized void release() {
        if (binders != null) {
            for (JsBinder binder : binders) {
                binder.release();
            }
            binders = null;
        }
    }
}
