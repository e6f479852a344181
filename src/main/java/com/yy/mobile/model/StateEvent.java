/*
 * Holds, in two final fields, an action and the state paired with it.
 */
package com.yy.mobile.model;

public final class StateEvent<TState> {

    public final Action action;
    public final TState state;

    public StateEvent(Action action, TState state) {
        this.action = action;
        this.state = state;
    }
}
