/*
 * Carries an int state code that is private and final and readable only through getState.
 */
package com.duowan.mobile.entlive.events;

public final class ChannelStateEvent {
    private final int mState;

    public ChannelStateEvent(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }
}
