/*
 * Applies a WechatAppIdAction to the host state. It returns the given state when the id is
 * unchanged, and otherwise one built from it with the new id.
 */
package com.yy.mobile.model.store.reducer;

import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.store.HostState;
import com.yy.mobile.model.store.action.WechatAppIdAction;

public class WechatAppIdReducer implements Reducer<HostState, WechatAppIdAction> {
    @Override
    public Class<WechatAppIdAction> getActionClass() {
        return WechatAppIdAction.class;
    }

    @Override
    public HostState reduce(WechatAppIdAction action, HostState state) {
        synchronized (WechatAppIdReducer.class) {
            if (action == null) {
                return state;
            }

            // Unchanged means both null or equal ignoring case. So a stored "wxAb" and an action
            // "WXAB" keep the old state, while a null action replaces a stored id.
            if (state.getWechatAppId() == null && action.getWechatAppId() == null
                    || state.getWechatAppId() != null && action.getWechatAppId() != null && state.getWechatAppId().equalsIgnoreCase(action.getWechatAppId())
            ) {
                return state;
            }

            HostState.HostStateBuilder builder = new HostState.HostStateBuilder(state);
            builder.setWechatAppId(action.getWechatAppId());
            return builder.build();
        }
    }
}
