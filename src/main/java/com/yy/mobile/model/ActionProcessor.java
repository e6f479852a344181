/*
 * Handlers that say whether they accept an action and turn it into a stream of actions.
 */
package com.yy.mobile.model;

import io.reactivex.Observable;

public interface ActionProcessor {
    boolean canHandlerAction(Action action);
    Observable<? extends Action> process(Action action);
}
