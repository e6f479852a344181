package com.heytap.live.app_instance.util;

/**
 * Represents a factory of objects.
 */
public interface Factory2<T> {

    /**
     * Creates an instance.
     */
    T create();

}
