/*
 * Immutable wrapper that holds one IEntClient.SvcConnectState value and returns it from getState.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.ent.IEntClient;

public final class ConnectStateWrapper {
    private final IEntClient.SvcConnectState state;

    public ConnectStateWrapper(IEntClient.SvcConnectState state) {
        this.state = state;
    }

    public IEntClient.SvcConnectState getState() {
        return state;
    }
}
