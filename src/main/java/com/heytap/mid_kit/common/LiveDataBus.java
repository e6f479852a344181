package com.heytap.mid_kit.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Named channels for app-wide events. get() is the process-wide bus; newInstance() gives a
 * private bus (one page's own events). A channel is made on the first request of its name and is
 * kept until remove(name) drops it.
 *
 * observe and observeForever only deliver values set after registration; observeSticky also
 * delivers the latest value set before it.
 */
public final class LiveDataBus {

    private final Map<String, Channel<Object>> bus = new HashMap<>();

    private LiveDataBus() {
    }

    public static LiveDataBus get() {
        return SingletonHolder.INSTANCE;
    }

    public static LiveDataBus newInstance() {
        return new LiveDataBus();
    }

    private static class SingletonHolder {
        private static final LiveDataBus INSTANCE = new LiveDataBus();
    }

    /**
     * The type is not checked: a name first used with another type returns the same channel.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Channel<T> with(String channelName, Class<T> type) {
        Channel<Object> channel = bus.get(channelName);
        if (channel == null) {
            channel = new Channel<>();
            bus.put(channelName, channel);
        }
        return (Channel<T>) channel;
    }

    public Channel<Object> with(String channelName) {
        return with(channelName, Object.class);
    }

    /** Drops the channel; a later with(name) makes a new one. */
    public synchronized void remove(String channelName) {
        bus.remove(channelName);
    }

    /** Takes the observer off the channel, or with a null observer all of the owner's observers. */
    public synchronized void remove(String channelName, LifecycleOwner owner, Observer<Object> observer) {
        Channel<Object> channel = bus.get(channelName);
        if (channel == null) {
            return;
        }
        if (observer != null) {
            channel.removeObserver(observer);
        } else {
            channel.removeObservers(owner);
        }
    }

    public static class Channel<T> extends MutableLiveData<T> {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Map<Observer<? super T>, Observer<? super T>> wrappers = new HashMap<>();
        /** Counts the values set on this channel; touched on the main thread only. */
        private int version;

        /**
         * Each value gets its own main-thread task, so every posted value reaches the observers
         * (MutableLiveData.postValue keeps only the last of values posted in a row).
         */
        @Override
        public void postValue(final T value) {
            mainHandler.post(() -> setValue(value));
        }

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, wrap(observer));
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            super.observe(owner, observer);
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            super.observeForever(wrap(observer));
        }

        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<? super T> wrapper = wrappers.remove(observer);
            if (wrapper == null) {
                // LiveData.removeObservers(owner) hands in the wrappers themselves.
                for (Iterator<Map.Entry<Observer<? super T>, Observer<? super T>>> it = wrappers.entrySet().iterator(); it.hasNext(); ) {
                    if (it.next().getValue() == observer) {
                        it.remove();
                    }
                }
            }
            super.removeObserver(wrapper != null ? wrapper : observer);
        }

        private Observer<? super T> wrap(Observer<? super T> observer) {
            Observer<? super T> wrapper = wrappers.get(observer);
            if (wrapper == null) {
                wrapper = new LaterValuesObserver(observer, version);
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }

        /** Passes on only the values set after it was registered. */
        private final class LaterValuesObserver implements Observer<T> {
            private final Observer<? super T> target;
            private final int startVersion;

            LaterValuesObserver(Observer<? super T> target, int startVersion) {
                this.target = target;
                this.startVersion = startVersion;
            }

            @Override
            public void onChanged(T t) {
                if (version > startVersion) {
                    target.onChanged(t);
                }
            }
        }
    }
}
