/*
 * Supplies a fresh value of type T each time create is called.
 */
package com.heytap.yoli.utils;

public interface Factory<T> {
    T create();
}
