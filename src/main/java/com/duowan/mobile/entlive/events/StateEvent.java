/*
 * Carries a single int state, set once by the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class StateEvent {
    public final int mState;

    public StateEvent(int state) {
        mState = state;
    }
}
