/*
 * Folds a CurrentOwUidAction into LiveRoomDataState. reduce keeps the incoming state when the
 * action is null or its long uid equals the stored one, and otherwise returns a state built from
 * the old one with that uid replaced.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentOwUidAction;
import com.yy.mobile.model.Reducer;

public class CurrentOwUidReducer implements Reducer<LiveRoomDataState, CurrentOwUidAction> {

    @Override
    public Class<CurrentOwUidAction> getActionClass() {
        return CurrentOwUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentOwUidAction action, LiveRoomDataState state) {
        // Serializes reduce calls on this reducer only, through its own class monitor.
        synchronized (CurrentOwUidReducer.class) {
            if (action != null) {
                // state must be non-null since it is read first. Matching uids, e.g. 0 and 0, skip
                // the copy.
                if (state.getCurrentOwUid() == action.getCurrentOwUid()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentOwUid(action.getCurrentOwUid());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
