/*
 * Reduces a current-uid action onto a YYState, returning a Builder-made copy that differs only in
 * the uid.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_CurrentUidAction;
import com.yy.mobile.model.Reducer;

public class YYState_CurrentUidReduce implements Reducer<YYState, YYState_CurrentUidAction> {
    @Override
    public Class<YYState_CurrentUidAction> getActionClass() {
        return YYState_CurrentUidAction.class;
    }

    @Override
    public YYState reduce(YYState_CurrentUidAction action, YYState state) {
        // Uses the class lock, so the check and the build happen as one step with respect to other
        // calls of this reducer.
        synchronized (YYState_CurrentUidReduce.class) {
            if (null == action) {
                return state;
            }
            // When the uids are equal under ==, the result is the identical state instance, and no
            // copy is made.
            if (state.getCurrentUid() == action.getCurrentUid()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setCurrentUid(action.getCurrentUid());
            return builder.build();
        }
    }
}
