/*
 * Wraps one IEntClient.SvcConnectState value in a final field, assigned in the constructor and
 * returned by getConnectState unchanged.
 */
package com.yy.mobile.plugin.main.model;

import com.garvato.core.ent.IEntClient;

public final class ConnectStateHolder {
    private final IEntClient.SvcConnectState connectState;

    public ConnectStateHolder(IEntClient.SvcConnectState connectState) {
        this.connectState = connectState;
    }

    public IEntClient.SvcConnectState getConnectState() {
        return connectState;
    }
}
