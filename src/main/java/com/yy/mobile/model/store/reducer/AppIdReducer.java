/*
 * Applies an AppIdAction to the host state. It returns the same state object when the id is
 * unchanged, and otherwise a state built through HostStateBuilder with only the app id set.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.AppIdAction;

public class AppIdReducer implements Reducer<HostState, AppIdAction> {
    @Override
    public Class<AppIdAction> getActionClass() {
        return AppIdAction.class;
    }

    @Override
    public HostState reduce(AppIdAction action, HostState state) {
        synchronized (AppIdReducer.class) {
            if (action == null) {
                return state;
            }

            // Both null, or equal ignoring case, counts as unchanged. For example, a stored "ab"
            // and an action "AB" keep the old state.
            if (state.getAppId() == null && action.getAppId() == null
                    || state.getAppId() != null && action.getAppId() != null && state.getAppId().equalsIgnoreCase(action.getAppId())
            ) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setAppId(action.getAppId());
            return builder.build();
        }
    }
}
