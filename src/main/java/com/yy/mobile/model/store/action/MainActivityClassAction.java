/*
 * Immutable carrier of a raw Class reference. MainActivityClassReducer writes it into the host
 * state when it differs by identity from the stored class.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class MainActivityClassAction implements Action2 {
    private static final String TAG = "HostState_MainActivityClassAction";

    private final Class mainActivityClass;

    public MainActivityClassAction(Class mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /**
     * Returns null unchanged. The log under TAG is the only side effect.
     */
    public Class getMainActivityClass() {
        if (mainActivityClass == null) {
            Log.d(TAG, "getMainActivityClass will return null.");
        }
        return mainActivityClass;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_MainActivityClassAction";
    }
}
