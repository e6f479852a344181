/*
 * Immutable carrier of an app id that AppIdReducer writes into the host state. Null is allowed.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class AppIdAction implements Action2 {
    private static final String TAG = "HostState_AppIdAction";

    private final String mAppId;

    public AppIdAction(String mAppId) {
        this.mAppId = mAppId;
    }

    /**
     * Returns null unchanged. The only effect of a null id is a debug note under TAG.
     */
    public String getAppId() {
        if (mAppId == null) {
            Log.d(TAG, "getAppId will return null.");
        }
        return mAppId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_AppIdAction";
    }
}
