/*
 * Applies a MainActivityClassAction to the host state. A Class that differs by reference leads to
 * a new state built from the current one with that class set.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.MainActivityClassAction;

public class MainActivityClassReducer implements Reducer<HostState, MainActivityClassAction> {
    @Override
    public Class<MainActivityClassAction> getActionClass() {
        return MainActivityClassAction.class;
    }

    @Override
    public HostState reduce(MainActivityClassAction action, HostState state) {
        synchronized (MainActivityClassReducer.class) {
            if (action == null) {
                return state;
            }

            // The same Class object, or both null, means no change, and the original state object
            // is returned.
            if (state.getMainActivityClass() == action.getMainActivityClass()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setMainActivityClass(action.getMainActivityClass());
            return builder.build();
        }
    }
}
