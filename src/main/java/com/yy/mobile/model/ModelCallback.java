package com.yy.mobile.model;

/**
 * Marks a value that a model hands back to its caller; T is the type of the value carried.
 */
public interface ModelCallback<T> {
}
