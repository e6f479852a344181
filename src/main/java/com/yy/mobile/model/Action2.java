package com.yy.mobile.model;

/**
 * A state action, handed to the reducers registered for its class.
 */
public interface Action2 extends StateAction {
}
