/*
 * Folds a CurrentRunningPluginIdAction into LiveRoomDataState. reduce compares the plugin id
 * strings null-aware and case-insensitively, and builds a new state with the action's id only when
 * they count as different. A null action returns the state untouched.
 */
package com.yy.datacenter.reducer;

import com.yy.datacenter.LiveRoomDataState;
import com.yy.datacenter.LiveRoomDataState.LiveRoomDataStateBuilder;
import com.yy.datacenter.action.CurrentRunningPluginIdAction;
import com.yy.mobile.model.Reducer;

public class CurrentRunningPluginIdReducer implements Reducer<LiveRoomDataState, CurrentRunningPluginIdAction> {

    @Override
    public Class<CurrentRunningPluginIdAction> getActionClass() {
        return CurrentRunningPluginIdAction.class;
    }

    @Override
    public LiveRoomDataState reduce(CurrentRunningPluginIdAction action, LiveRoomDataState state) {
        // Only this reducer's calls are serialized; other reducers use their own class locks.
        synchronized (CurrentRunningPluginIdReducer.class) {
            if (action != null) {
                // Equal when both are null, or both are non-null and match ignoring case. Stored
                // "PluginA" with action "plugina" keeps the old state, so the stored casing stays
                // "PluginA". Stored null with "x", or stored "x" with null, builds a new state.
                if ((state.getCurrentRunningPluginId() == null && action.getCurrentRunningPluginId() == null)
                        || (state.getCurrentRunningPluginId() != null && action.getCurrentRunningPluginId() != null
                        && state.getCurrentRunningPluginId().equalsIgnoreCase(action.getCurrentRunningPluginId()))) {
                    return state;
                }
                LiveRoomDataStateBuilder builder = new LiveRoomDataStateBuilder(state);
                builder.setCurrentRunningPluginId(action.getCurrentRunningPluginId());
                return builder.build();
            } else {
                return state;
            }
        }
    }
}
