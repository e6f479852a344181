package com.yy.mobile.lazy;

/**
 * A lazy loader interface.
 */
public interface Lazy2<T> {
    /**
     * Perform lazy loading
     */
    T lazyLoad();

    /**
     * Whether we are inited
     */
    boolean isInitialized();
}
