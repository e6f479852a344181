/*
 * Folds a CurrentSocialOwnerUidAction into LiveRoomDataState. reduce compares the action's long
 * uid with the stored value and returns the same state when they match or the action is null;
 * otherwise it builds a copy from the old state with only the social owner uid set.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentSocialOwnerUidAction;
import com.yy.mobile.model.Reducer;

public class CurrentSocialOwnerUidReducer implements Reducer<LiveRoomDataState, CurrentSocialOwnerUidAction> {

    @Override
    public Class<CurrentSocialOwnerUidAction> getActionClass() {
        return CurrentSocialOwnerUidAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentSocialOwnerUidAction action, LiveRoomDataState state) {
        // Calls to this reducer run one at a time under its class monitor.
        synchronized (CurrentSocialOwnerUidReducer.class) {
            if (action != null) {
                // A null state throws here. Equal uids, e.g. 42 and 42, return the original
                // object.
                if (state.getCurrentSocialOwnerUid() == action.getCurrentSocialOwnerUid()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentSocialOwnerUid(action.getCurrentSocialOwnerUid());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
