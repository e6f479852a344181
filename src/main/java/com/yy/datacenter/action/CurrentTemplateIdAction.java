/*
 * Immutable action carrying a template id string that may be null. CurrentTemplateIdReducer
 * matches it against the state, null with null and any other pair ignoring case.
 */
package com.yy.datacenter.action;

import android.util.Log;

import com.yy.mobile.model.Action2;

public class CurrentTemplateIdAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentTemplateIdAction";

    private final String currentTemplateId;

    public CurrentTemplateIdAction(String currentTemplateId) {
        this.currentTemplateId = currentTemplateId;
    }

    public String getCurrentTemplateId() {
        // Null passes through unchanged; only a debug log notes it.
        if (currentTemplateId == null) {
            Log.d(TAG, "getCurrentTemplateId will return null.");
        }
        return currentTemplateId;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
