package com.yy.mobile.model;

/**
 * Something dispatched to a Store. The type name identifies the action in logs.
 */
public interface Action {

    String getActionTypeName();
}
