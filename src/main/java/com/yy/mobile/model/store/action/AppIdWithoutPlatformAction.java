/*
 * Immutable carrier of the app id without platform. AppIdWithoutPlatformReducer copies it into the
 * host state unless it matches the stored value, ignoring case.
 */
package com.yy.mobile.model.store.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class AppIdWithoutPlatformAction implements Action2 {
    private static final String TAG = "HostState_AppIdWithoutPlatformAction";

    private final String appIdWithoutPlatform;

    public AppIdWithoutPlatformAction(String appIdWithoutPlatform) {
        this.appIdWithoutPlatform = appIdWithoutPlatform;
    }

    /**
     * Null is allowed and passed through. Its only effect is a debug log under TAG.
     */
    public String getAppIdWithoutPlatform() {
        if (appIdWithoutPlatform == null) {
            Log.d(TAG, "getAppIdWithoutPlatform will return null.");
        }
        return appIdWithoutPlatform;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.model.store.action.HostState_AppIdWithoutPlatformAction";
    }
}
