/*
 * Folds a CurrentAnchorUidAction into LiveRoomDataState. reduce compares the action's long uid
 * with the stored one and, on a difference, builds a new state from the old one with only that uid
 * set; otherwise the input state comes back.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentAnchorUidAction;
import com.yy.mobile.model.Reducer;

public class CurrentAnchorUidReducer implements Reducer<LiveRoomDataState, CurrentAnchorUidAction> {

    @Override
    public Class<CurrentAnchorUidAction> getActionClass() {
        return CurrentAnchorUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentAnchorUidAction action, LiveRoomDataState state) {
        // Class-level lock: only calls to this reducer are serialized, not calls across reducers.
        synchronized (CurrentAnchorUidReducer.class) {
            if (action != null) {
                // Primitive long comparison, e.g. 1001 against 1001, returns the existing state. A
                // null state fails here.
                if (state.getCurrentAnchorUid() == action.getCurrentAnchorUid()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentAnchorUid(action.getCurrentAnchorUid());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
