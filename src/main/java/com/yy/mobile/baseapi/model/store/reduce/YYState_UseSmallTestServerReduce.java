/*
 * Reduces a use-small-test-server flag action onto a YYState by copying the state through its
 * Builder with only that flag replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_UseSmallTestServerAction;
import com.yy.mobile.model.Reducer;

public class YYState_UseSmallTestServerReduce implements Reducer<YYState, YYState_UseSmallTestServerAction> {
    @Override
    public Class<YYState_UseSmallTestServerAction> getActionClass() {
        return YYState_UseSmallTestServerAction.class;
    }

    @Override
    public YYState reduce(YYState_UseSmallTestServerAction action, YYState state) {
        // Locks on the class object, so calls on any instances of this reducer run one at a time.
        synchronized (YYState_UseSmallTestServerReduce.class) {
            if (null == action) {
                return state;
            }
            // For example, held false and action false return the same state; an action of true
            // builds a new state with the flag set.
            if (state.isUseSmallTestServer() == action.isUseSmallTestServer()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setUseSmallTestServer(action.isUseSmallTestServer());
            return builder.build();
        }
    }
}
