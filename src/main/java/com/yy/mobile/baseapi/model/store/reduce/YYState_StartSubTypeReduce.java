/*
 * Reduces a start-sub-type action onto a YYState, returning a Builder copy with only the sub type
 * replaced.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_StartSubTypeAction;
import com.yy.mobile.model.Reducer;

public class YYState_StartSubTypeReduce implements Reducer<YYState, YYState_StartSubTypeAction> {
    @Override
    public Class<YYState_StartSubTypeAction> getActionClass() {
        return YYState_StartSubTypeAction.class;
    }

    @Override
    public YYState reduce(YYState_StartSubTypeAction action, YYState state) {
        // Locking on the class object means any two calls to this reducer cannot interleave.
        synchronized (YYState_StartSubTypeReduce.class) {
            if (null == action) {
                return state;
            }
            // Equal values under == return the given state instance, so no copy is built for a
            // repeated action.
            if (state.getStartSubType() == action.getStartSubType()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setStartSubType(action.getStartSubType());
            return builder.build();
        }
    }
}
