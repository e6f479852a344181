/*
 * Folds a CameraFocusEnableAction into LiveRoomDataState. getActionClass names the action type
 * handled, and reduce either returns the incoming state or builds a copy with only the
 * camera-focus flag replaced.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CameraFocusEnableAction;
import com.yy.mobile.model.Reducer;

public class CameraFocusEnableReducer implements Reducer<LiveRoomDataState, CameraFocusEnableAction> {

    @Override
    public Class<CameraFocusEnableAction> getActionClass() {
        return CameraFocusEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CameraFocusEnableAction action, LiveRoomDataState state) {
        // The lock is this reducer's own class, so concurrent reduce calls here run one at a time.
        // Other reducers lock their own classes and are not serialized with this one.
        synchronized (CameraFocusEnableReducer.class) {
            if (action != null) {
                // state must be non-null, because its getter runs before any check. Equal flags,
                // e.g. false and false, return the same instance with no copy.
                if (state.isCameraFocusEnable() == action.isCameraFocusEnable()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCameraFocusEnable(action.isCameraFocusEnable());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
