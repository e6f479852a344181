/*
 * Immutable carrier of a read-only map from names to API methods for the UI module.
 * UiModuleApiMethodsReducer stores it when it is not the very map object the host state already
 * holds.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class UiModuleApiMethodsAction implements Action2 {
    private static final String TAG = "HostState_UiModuleApiMethodsAction";

    private final ReadOnlyMap<String, IApiModule.IApiMethod> uiModuleApiMethods;

    public UiModuleApiMethodsAction(ReadOnlyMap<String, IApiModule.IApiMethod> uiModuleApiMethods) {
        this.uiModuleApiMethods = uiModuleApiMethods;
    }

    /**
     * Returns the constructor's map as is, null included. A null map is only logged at debug
     * level.
     */
    public ReadOnlyMap<String, IApiModule.IApiMethod> getUiModuleApiMethods() {
        if (uiModuleApiMethods == null) {
            Log.d(TAG, "getUiModuleApiMethods will return null.");
        }
        return uiModuleApiMethods;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_UiModuleApiMethodsAction";
    }
}
