/*
 * Applies a UiModuleApiMethodsAction to the host state. It builds a new state from the current one
 * with the action's API method map set.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.UiModuleApiMethodsAction;

public class UiModuleApiMethodsReducer implements Reducer<HostState, UiModuleApiMethodsAction> {
    @Override
    public Class<UiModuleApiMethodsAction> getActionClass() {
        return UiModuleApiMethodsAction.class;
    }

    @Override
    public HostState reduce(UiModuleApiMethodsAction action, HostState state) {
        synchronized (UiModuleApiMethodsReducer.class) {
            if (action == null) {
                return state;
            }

            // This is a reference comparison. Passing the same map instance again returns the old
            // state, but an equal copy does not.
            if (state.getUiModuleApiMethods() == action.getUiModuleApiMethods()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setUiModuleApiMethods(action.getUiModuleApiMethods());
            return builder.build();
        }
    }
}
