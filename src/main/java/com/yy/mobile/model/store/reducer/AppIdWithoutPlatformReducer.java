/*
 * Applies an AppIdWithoutPlatformAction to the host state. It returns the given state when the
 * value matches, and otherwise a builder-made state with just that field set.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.AppIdWithoutPlatformAction;

public class AppIdWithoutPlatformReducer implements Reducer<HostState, AppIdWithoutPlatformAction> {
    @Override
    public Class<AppIdWithoutPlatformAction> getActionClass() {
        return AppIdWithoutPlatformAction.class;
    }

    @Override
    public HostState reduce(AppIdWithoutPlatformAction action, HostState state) {
        // Holds the class lock, so concurrent reductions by any instances of this reducer run one
        // at a time.
        synchronized (AppIdWithoutPlatformReducer.class) {
            if (action == null) {
                return state;
            }

            // Null matches only null, and text is compared ignoring case. So a null action against
            // a stored value clears that value.
            if (state.getAppIdWithoutPlatform() == null && action.getAppIdWithoutPlatform() == null
                    || state.getAppIdWithoutPlatform() != null && action.getAppIdWithoutPlatform() != null && state.getAppIdWithoutPlatform().equalsIgnoreCase(action.getAppIdWithoutPlatform())
            ) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setAppIdWithoutPlatform(action.getAppIdWithoutPlatform());
            return builder.build();
        }
    }
}
