/*
 * Applies a LocationCacheAction to the host state. It returns a state built from the current one
 * with the cache set, unless the action holds the same cache instance.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.LocationCacheAction;

public class LocationCacheReducer implements Reducer<HostState, LocationCacheAction> {
    @Override
    public Class<LocationCacheAction> getActionClass() {
        return LocationCacheAction.class;
    }

    @Override
    public HostState reduce(LocationCacheAction action, HostState state) {
        synchronized (LocationCacheReducer.class) {
            // A null action is a no-op, and the state is returned as passed in.
            if (action == null) {
                return state;
            }

            if (state.getLocationCache() == action.getLocationCache()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setLocationCache(action.getLocationCache());
            return builder.build();
        }
    }
}
