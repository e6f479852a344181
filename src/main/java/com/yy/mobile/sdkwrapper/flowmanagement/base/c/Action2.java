/*
 * Single-method callback that takes one value of type T and returns nothing.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

public interface Action2<T> {
    void run(T t);
}
