/*
 * Immutable action carrying one camera-focus flag, which CameraFocusEnableReducer reads through
 * isCameraFocusEnable and compares with the flag already held in LiveRoomDataState.
 */
package com.yy.datacenter.action;

import com.yy.mobile.model.Action2;

public class CameraFocusEnableAction implements Action2 {

    private static final String TAG = "LiveRoomDataState_CameraFocusEnableAction";

    private final boolean cameraFocusEnable;

    public CameraFocusEnableAction(boolean cameraFocusEnable) {
        this.cameraFocusEnable = cameraFocusEnable;
    }

    public boolean isCameraFocusEnable() {
        return cameraFocusEnable;
    }

    @Override
    public String getActionTypeName() {
        // The package prefix plus TAG gives
        // "com.yy.datacenter.action.LiveRoomDataState_CameraFocusEnableAction".
        return "com.yy.datacenter.action." + TAG;
    }
}
