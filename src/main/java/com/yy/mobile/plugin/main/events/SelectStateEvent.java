/*
 * Immutable holder of one int state, returned by getState.
 */
package com.yy.mobile.plugin.main.events;

public final  class SelectStateEvent {
    private final int mState;

    public SelectStateEvent(int state){
        mState=state;
    }

    public int getState() {
        return mState;
    }
}
