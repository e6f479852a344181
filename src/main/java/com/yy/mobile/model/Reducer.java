/*
 * Given an action of its declared class and the previous state, a reducer returns the next state,
 * which is never null.
 */
package com.yy.mobile.model;

import androidx.annotation.NonNull;

public interface Reducer<TState, TAction extends StateAction> {

    @NonNull Class<TAction> getActionClass();

    @NonNull TState reduce(TAction action, TState prevState);
}
