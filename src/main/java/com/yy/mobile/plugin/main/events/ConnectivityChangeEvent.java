/*
 * Records a transition as two IConnectivityCore.ConnectivityState values, one before and one
 * after, both fixed at construction.
 */
package com.yy.mobile.plugin.main.events;

import com.garvato.core.utils.IConnectivityCore;

public final class ConnectivityChangeEvent {
    private final IConnectivityCore.ConnectivityState previousState;
    private final IConnectivityCore.ConnectivityState currentState;

    /**
     * Order matters: the first argument is the previous state and the second is the current one;
     * both have one type, so swapping them still compiles.
     */
    public ConnectivityChangeEvent(IConnectivityCore.ConnectivityState previousState,
                                   IConnectivityCore.ConnectivityState currentState){
        this.previousState = previousState;
        this.currentState = currentState;
    }

    public IConnectivityCore.ConnectivityState getPreviousState() {
        return previousState;
    }

    public IConnectivityCore.ConnectivityState getCurrentState() {
        return currentState;
    }
}
