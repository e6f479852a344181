/*
 * Immutable action holding one social owner uid as a long. CurrentSocialOwnerUidReducer reads it
 * and rebuilds the state only if this uid differs from the stored one.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class CurrentSocialOwnerUidAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CurrentSocialOwnerUidAction";

    private final long currentSocialOwnerUid;

    public CurrentSocialOwnerUidAction(long currentSocialOwnerUid) {
        this.currentSocialOwnerUid = currentSocialOwnerUid;
    }

    public long getCurrentSocialOwnerUid() {
        return currentSocialOwnerUid;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
