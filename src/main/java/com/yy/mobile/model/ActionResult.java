package com.yy.mobile.model;

/**
 * An action answered with a value of type T by the ActionResultProcessor registered for its
 * class; Store.dispatch returns that value as a Single.
 */
public interface ActionResult<T> extends Action {

    @Override
    default String getActionTypeName() {
        return getClass().getName();
    }
}
