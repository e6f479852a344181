/*
 * Reduces a floating-live-window-showing flag action onto a YYState by copying the state through
 * its Builder and replacing only that flag.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_FloatingLiveWindowShowingAction;
import com.yy.mobile.model.Reducer;

public class YYState_FloatingLiveWindowShowingReduce implements Reducer<YYState, YYState_FloatingLiveWindowShowingAction> {
    @Override
    public Class<YYState_FloatingLiveWindowShowingAction> getActionClass() {
        return YYState_FloatingLiveWindowShowingAction.class;
    }

    @Override
    public YYState reduce(YYState_FloatingLiveWindowShowingAction action, YYState state) {
        // Holds the class lock for the whole check-and-build, so concurrent calls to this reducer
        // are serialized.
        synchronized (YYState_FloatingLiveWindowShowingReduce.class) {
            if (null == action) {
                return state;
            }
            // For example, if the held flag is true and the action is true, the same state comes
            // back; an action of false builds a new state with the flag false.
            if (state.isFloatingLiveWindowShowing() == action.isFloatingLiveWindowShowing()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setFloatingLiveWindowShowing(action.isFloatingLiveWindowShowing());
            return builder.build();
        }
    }
}
