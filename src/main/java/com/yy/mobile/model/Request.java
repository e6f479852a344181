package com.yy.mobile.model;

/**
 * A request whose answer is of type T; like ActionResult, its type name is its class name.
 */
public interface Request<T> extends ActionResult<T> {
}
