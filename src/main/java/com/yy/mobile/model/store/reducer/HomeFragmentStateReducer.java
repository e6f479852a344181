/*
 * Applies a HomeFragmentStateAction to the host state. When the fragment state changes, it builds
 * a new state from the current one through HostStateBuilder, setting only the fragment state.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.HomeFragmentStateAction;

public class HomeFragmentStateReducer implements Reducer<HostState, HomeFragmentStateAction> {
    @Override
    public Class<HomeFragmentStateAction> getActionClass() {
        return HomeFragmentStateAction.class;
    }

    @Override
    public HostState reduce(HomeFragmentStateAction action, HostState state) {
        synchronized (HomeFragmentStateReducer.class) {
            if (action == null) {
                return state;
            }

            // Compared by reference, so only a different instance produces a new state. Null
            // against non-null also counts as different.
            if (state.getHomeFragmentState() == action.getHomeFragmentState()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setHomeFragmentState(action.getHomeFragmentState());
            return builder.build();
        }
    }
}
