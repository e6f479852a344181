package com.heytap.struct.webservice;

/**
 * Creates the value once, on the first get; null is a valid result and is cached too.
 */
public class LazyProvider<T> {

    /**
     * This is used as a placeholder as the actual value of provider is allowed to be null.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance = UNINITIALIZED;
    private volatile Creator<T> mCreator;

    public LazyProvider(Creator<T> creator) {
        mCreator = creator;
    }

    /**
     * Returns the specific object associated with this Provider.
     */
    public T get() {
        // Single volatile read; once set, later calls skip the lock.
        Object local = instance;

        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = instance;
                if (local == UNINITIALIZED) {
                    local = mCreator.create();
                    // A recursive call from create() may already have stored an instance.
                    Object currentInstance = instance;
                    // Equal results from nested and outer calls are accepted; differing ones would
                    // let two instances escape.
                    if (currentInstance != UNINITIALIZED && currentInstance != local) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning "
                                        + "different results: "
                                        + currentInstance
                                        + " & "
                                        + local
                                        + ". This is likely due to a "
                                        + "circular dependency.");
                    }
                    instance = local;
                    // The creator is never used again once instance is set, so it is released.
                    mCreator = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T typedInstance = (T) local;
        return typedInstance;
    }

    public interface Creator<T> {

        /**
         * Returns the instance of the object associated with this Provider.
         */
        T create();
    }
}
