/*
 * Carries one int connection state, stored as final and read only through getState.
 */
package com.duowan.mobile.entlive.events;

public final class ConnectionStateEvent {
    private final int mState;

    public ConnectionStateEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
