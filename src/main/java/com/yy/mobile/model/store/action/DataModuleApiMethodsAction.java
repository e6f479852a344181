/*
 * Immutable carrier of a read-only map from names to API methods. DataModuleApiMethodsReducer
 * swaps it into the host state when it is a different map object from the one already held.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;
import com.yy.mobile.model.collection.ReadOnlyMap;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

public class DataModuleApiMethodsAction implements Action2 {
    private static final String TAG = "HostState_DataModuleApiMethodsAction";

    private final ReadOnlyMap<String, IApiModule.IApiMethod> dataModuleApiMethods;

    public DataModuleApiMethodsAction(ReadOnlyMap<String, IApiModule.IApiMethod> dataModuleApiMethods) {
        this.dataModuleApiMethods = dataModuleApiMethods;
    }

    /**
     * Returns the map exactly as given to the constructor, null included, and logs a debug note
     * when it is null.
     */
    public ReadOnlyMap<String, IApiModule.IApiMethod> getDataModuleApiMethods() {
        if (dataModuleApiMethods == null) {
            Log.d(TAG, "getDataModuleApiMethods will return null.");
        }
        return dataModuleApiMethods;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_DataModuleApiMethodsAction";
    }
}
