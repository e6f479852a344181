/*
 * Action that carries a map of named API methods for the UI module; AddUiModuleApiMethodHandler
 * merges this map into the store's current table.
 */
package com.yy.mobile.model.action;

import android.util.Log;

import com.yy.mobile.model.Action;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;

public class AddUiModuleApiMethodAction implements Action {
    private static final String TAG = "AddUiModuleApiMethodAction";
    private final Map<String, IApiModule.IApiMethod> apiMethods;

    public AddUiModuleApiMethodAction(Map<String, IApiModule.IApiMethod> apiMethods) {
        this.apiMethods = apiMethods;
    }

    /**
     * Hands back the constructor's map reference unchanged, not a copy, and logs at debug level
     * beforehand if that map is null.
     */
    public Map<String, IApiModule.IApiMethod> getApiMethod() {
        if (apiMethods == null) {
            Log.d(TAG, "getApiMethod will return null.");
        }
        return apiMethods;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.action.AddUiModuleApiMethodAction";
    }
}
