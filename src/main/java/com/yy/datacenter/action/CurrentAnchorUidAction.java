/*
 * Immutable action holding one anchor uid as a long, which CurrentAnchorUidReducer writes into
 * LiveRoomDataState only when it differs from the stored uid.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class CurrentAnchorUidAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentAnchorUidAction";

    private final long currentAnchorUid;

    public CurrentAnchorUidAction(long currentAnchorUid) {
        this.currentAnchorUid = currentAnchorUid;
    }

    public long getCurrentAnchorUid() {
        return currentAnchorUid;
    }

    @Override
    public String getActionTypeName() {
        // The type name is the package prefix joined with TAG, and each action here has its own
        // TAG.
        return "com.yy.datacenter.action." + TAG;
    }
}
