/*
 * Immutable action carrying one boolean flag. NoFaceEnableReducer applies it to the state, and
 * returns the old state unchanged when the flag already matches.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class NoFaceEnableAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_NoFaceEnableAction";

    private final boolean noFaceEnable;

    public NoFaceEnableAction(boolean noFaceEnable) {
        this.noFaceEnable = noFaceEnable;
    }

    public boolean isNoFaceEnable() {
        return noFaceEnable;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
