/*
 * Immutable action carrying one visibility flag. InteractiveExpandVisibleReducer copies it into
 * LiveRoomDataState only when it differs from the current flag, and otherwise returns the same
 * state object.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class InteractiveExpandVisibleAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_InteractiveExpandVisibleAction";

    private final boolean interactiveExpandVisible;

    public InteractiveExpandVisibleAction(boolean interactiveExpandVisible) {
        this.interactiveExpandVisible = interactiveExpandVisible;
    }

    public boolean isInteractiveExpandVisible() {
        return interactiveExpandVisible;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.datacenter.action." + TAG;
    }
}
