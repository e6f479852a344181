/*
 * Applies a ViewPagerCurItemAction to the host state. It returns a new state with the item index
 * set when the index differs, and the given state otherwise.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.ViewPagerCurItemAction;

public class ViewPagerCurItemReducer implements Reducer<HostState, ViewPagerCurItemAction> {
    @Override
    public Class<ViewPagerCurItemAction> getActionClass() {
        return ViewPagerCurItemAction.class;
    }

    @Override
    public HostState reduce(ViewPagerCurItemAction action, HostState state) {
        synchronized (ViewPagerCurItemReducer.class) {
            if (action == null) {
                return state;
            }

            // Plain int equality applies. A stored 2 and an action of 2 return the old state,
            // while an action of 3 builds a new one.
            if (state.getViewPagerCurItem() == action.getViewPagerCurItem()) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setViewPagerCurItem(action.getViewPagerCurItem());
            return builder.build();
        }
    }
}
