/*
 * Reduces a start-type action onto a YYState, returning a Builder copy with only the start type
 * replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartTypeAction;
import com.yy.mobile.model.Reducer;

public class YYState_StartTypeReduce implements Reducer<YYState, YYState_StartTypeAction> {
    @Override
    public Class<YYState_StartTypeAction> getActionClass() {
        return YYState_StartTypeAction.class;
    }

    @Override
    public YYState reduce(YYState_StartTypeAction action, YYState state) {
        // The class-level lock makes the comparison and the rebuild one step for all instances.
        synchronized (YYState_StartTypeReduce.class) {
            if (null == action) {
                return state;
            }
            // A matching value under == leaves the state untouched and returns the same instance.
            if (state.getStartType() == action.getStartType()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setStartType(action.getStartType());
            return builder.build();
        }
    }
}
