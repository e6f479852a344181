/*
 * Reduces a should-channel-living-show flag action onto a YYState by copying the state through its
 * Builder with only that flag changed.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_ShouldChannelLivingShowAction;
import com.yy.mobile.model.Reducer;

public class YYState_ShouldChannelLivingShowReduce implements Reducer<YYState, YYState_ShouldChannelLivingShowAction> {
    @Override
    public Class<YYState_ShouldChannelLivingShowAction> getActionClass() {
        return YYState_ShouldChannelLivingShowAction.class;
    }

    @Override
    public YYState reduce(YYState_ShouldChannelLivingShowAction action, YYState state) {
        // The class lock serializes every call of this reducer, across instances.
        synchronized (YYState_ShouldChannelLivingShowReduce.class) {
            if (null == action) {
                return state;
            }
            // For example, if the held flag is false and the action is false, the same object is
            // returned; an action of true yields a new state whose flag is true.
            if (state.isShouldChannelLivingShow() == action.isShouldChannelLivingShow()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setShouldChannelLivingShow(action.isShouldChannelLivingShow());
            return builder.build();
        }
    }
}
