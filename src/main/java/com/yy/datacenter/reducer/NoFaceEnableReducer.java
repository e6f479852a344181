/*
 * Folds a NoFaceEnableAction into LiveRoomDataState. reduce compares the boolean flag with the
 * stored one and returns the state unchanged on a match or a null action; otherwise it returns a
 * fresh state with the flag replaced.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.NoFaceEnableAction;
import com.yy.mobile.model.Reducer;

public class NoFaceEnableReducer implements Reducer<LiveRoomDataState, NoFaceEnableAction> {

    @Override
    public Class<NoFaceEnableAction> getActionClass() {
        return NoFaceEnableAction.class;
    }

    @Override
    public LiveRoomDataState reduce(NoFaceEnableAction action, LiveRoomDataState state) {
        // The class-level lock serializes only this reducer's reduce calls.
        synchronized (NoFaceEnableReducer.class) {
            if (action != null) {
                // A null state throws here. Matching flags return the same instance.
                if (state.isNoFaceEnable() == action.isNoFaceEnable()) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setNoFaceEnable(action.isNoFaceEnable());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
