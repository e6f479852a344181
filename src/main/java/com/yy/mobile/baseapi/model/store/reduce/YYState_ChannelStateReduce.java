/*
 * Reduces a channel-state action onto a YYState. A null action, or an action whose channel state
 * equals the held one under ==, returns the given state object unchanged. Otherwise a Builder
 * copies the state and replaces only the channel state.
 */
package com.yy.mobile.baseapi.model.store.reduce;

import com.yy.mobile.baseapi.model.store.YYState;
import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.model.Reducer;

public class YYState_ChannelStateReduce implements Reducer<YYState, YYState_ChannelStateAction> {
    @Override
    public Class<YYState_ChannelStateAction> getActionClass() {
        return YYState_ChannelStateAction.class;
    }

    @Override
    public YYState reduce(YYState_ChannelStateAction action, YYState state) {
        // Locks on the class object, so reduce calls run one at a time across every instance of
        // this reducer.
        synchronized (YYState_ChannelStateReduce.class) {
            if (null == action) {
                return state;
            }
            if (state.getChannelState() == action.getChannelState()) {
                return state;
            }
            YYState.Builder builder = new YYState.Builder(state);
            builder.setChannelState(action.getChannelState());
            return builder.build();
        }
    }
}
