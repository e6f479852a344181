/*
 * Applies a DataModuleApiMethodsAction to the host state. It builds a new state from the current
 * one with the action's map set.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.DataModuleApiMethodsAction;

public class DataModuleApiMethodsReducer implements Reducer<HostState, DataModuleApiMethodsAction> {
    @Override
    public Class<DataModuleApiMethodsAction> getActionClass() {
        return DataModuleApiMethodsAction.class;
    }

    @Override
    public HostState reduce(DataModuleApiMethodsAction action, HostState state) {
        synchronized (DataModuleApiMethodsReducer.class) {
            if (action == null) {
                return state;
            }

            // This is an identity check, not equals. A distinct map with the same entries still
            // yields a new state. The same instance, or null against null, returns the old state.
            if (state.getDataModuleApiMethods() == action.getDataModuleApiMethods()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setDataModuleApiMethods(action.getDataModuleApiMethods());
            return builder.build();
        }
    }
}
