/*
 * Immutable action holding one long uid, which CurrentOwUidReducer writes into LiveRoomDataState
 * when it differs from the current value.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class CurrentOwUidAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentOwUidAction";

    private final long currentOwUid;

    public CurrentOwUidAction(long currentOwUid) {
        this.currentOwUid = currentOwUid;
    }

    public long getCurrentOwUid() {
        return currentOwUid;
    }

    @Override
    public String getActionTypeName() {
        // Built as the package prefix plus TAG.
        return "com.yy.datacenter.action." + TAG;
    }
}
