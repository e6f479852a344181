/*
 * Holds one value so a cached null differs from no cache.
 */
package com.heytap.mid_kit.common.plugin;

public class ReflectionHelper<T> {

    public T value;

    public ReflectionHelper(T value) {
        this.value = value;
    }

}
