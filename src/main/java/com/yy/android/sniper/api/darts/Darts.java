package com.yy.android.sniper.api.darts;

/**
 * One registered implementation of a service interface: InnerClass makes the instance; a
 * singleton Darts makes it once and hands the same one out afterwards.
 */
public class Darts<T> {

    public interface InnerClass<T> {
        T getImplInstance();
    }

    private final boolean singleton;
    private final InnerClass<T> inner;
    private volatile T instance;

    public Darts(boolean singleton, InnerClass<T> inner) {
        this.singleton = singleton;
        this.inner = inner;
    }

    public T getDartsInstance() {
        if (!singleton) {
            T made = inner.getImplInstance();
            instance = made;
            return made;
        }
        T current = instance;
        if (current == null) {
            synchronized (this) {
                current = instance;
                if (current == null) {
                    current = inner.getImplInstance();
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Whether an instance has been made. */
    public boolean instantiated() {
        return instance != null;
    }
}
