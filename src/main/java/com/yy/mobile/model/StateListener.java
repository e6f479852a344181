/*
 * Callback that receives a StateEvent for a state change.
 */
package com.yy.mobile.model;

public interface StateListener<TState> {

    void onStateChanged(StateEvent<TState> event);
}
