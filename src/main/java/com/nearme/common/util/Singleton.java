package com.nearme.common.util;

/**
 * Holds one instance, created from the first caller's parameter; later parameters are ignored.
 */
public abstract class Singleton<T, P> {
    private volatile T instance;

    protected abstract T create(P p);

    public final T getInstance(P p) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(p);
                }
            }
        }
        return instance;
    }
}
