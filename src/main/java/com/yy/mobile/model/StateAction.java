package com.yy.mobile.model;

/**
 * An action that the store's reducers turn into a new state.
 */
public interface StateAction extends Action {
}
