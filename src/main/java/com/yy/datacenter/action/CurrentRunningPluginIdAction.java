/*
 * Immutable action carrying a plugin id string that may be null. CurrentRunningPluginIdReducer
 * treats two nulls as equal and compares any other pair ignoring case.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class CurrentRunningPluginIdAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentRunningPluginIdAction";

    private final String currentRunningPluginId;

    public CurrentRunningPluginIdAction(String currentRunningPluginId) {
        this.currentRunningPluginId = currentRunningPluginId;
    }

    public String getCurrentRunningPluginId() {
        // Null is returned unchanged, not replaced by an empty string. The debug log only marks
        // that case.
        if (currentRunningPluginId == null) {
            Log.d(TAG, "getCurrentRunningPluginId will return null.");
        }
        return currentRunningPluginId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
