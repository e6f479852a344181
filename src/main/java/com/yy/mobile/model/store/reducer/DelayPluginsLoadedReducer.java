/*
 * Applies a DelayPluginsLoadedAction to the host state. It returns a builder-made state with the
 * flag set, or the same state when the flag already matches.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.DelayPluginsLoadedAction;

public class DelayPluginsLoadedReducer implements Reducer<HostState, DelayPluginsLoadedAction> {
    @Override
    public Class<DelayPluginsLoadedAction> getActionClass() {
        return DelayPluginsLoadedAction.class;
    }

    @Override
    public HostState reduce(DelayPluginsLoadedAction action, HostState state) {
        // The class lock serializes reductions across instances of this reducer. A null action
        // returns the state untouched.
        synchronized (DelayPluginsLoadedReducer.class) {
            if (action == null) {
                return state;
            }

            if (state.isDelayPluginsLoaded() == action.isDelayPluginsLoaded()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setDelayPluginsLoaded(action.isDelayPluginsLoaded());
            return builder.build();
        }
    }
}
