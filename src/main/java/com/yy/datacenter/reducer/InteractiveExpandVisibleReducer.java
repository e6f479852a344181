/*
 * Folds an InteractiveExpandVisibleAction into LiveRoomDataState. reduce returns the input state
 * when the action is null or the visibility flag already matches, and otherwise builds a new state
 * from the old one with only that flag changed.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.InteractiveExpandVisibleAction;
import com.yy.mobile.model.Reducer;

public class InteractiveExpandVisibleReducer implements Reducer<LiveRoomDataState, InteractiveExpandVisibleAction> {

    @Override
    public Class<InteractiveExpandVisibleAction> getActionClass() {
        return InteractiveExpandVisibleAction.class;
    }

    @Override
    public LiveRoomDataState reduce(InteractiveExpandVisibleAction action, LiveRoomDataState state) {
        // Locks this reducer's class, so two threads reducing this action type cannot interleave
        // here. Other reducers are not blocked by it.
        synchronized (InteractiveExpandVisibleReducer.class) {
            if (action != null) {
                // state must be non-null. A flag already equal, e.g. true and true, avoids
                // building a copy.
                if (state.isInteractiveExpandVisible() == action.isInteractiveExpandVisible()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setInteractiveExpandVisible(action.isInteractiveExpandVisible());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
