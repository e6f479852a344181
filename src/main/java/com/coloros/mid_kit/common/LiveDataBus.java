/*
 * Keeps one shared registry of named channels, each a LiveData that any thread can post to and
 * lifecycle owners can observe. LiveDataBus.get() returns the single instance, and with(name)
 * creates a channel on first request and returns that same channel afterwards. Posting queues a
 * setValue on the main looper. Observers added through observe have their version aligned by
 * reflection so they skip the value held before they registered, and observeForever registrations
 * are wrapped so a delivery made during registration is dropped.
 */
package com.coloros.mid_kit.common;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {

    /**
     * Channels keyed by name; entries are only ever added, never removed.
     */
    private final Map<String, BusLiveData<Object>> bus;

    private LiveDataBus() {
        bus = new HashMap<>();
    }

    public static LiveDataBus get() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built when get() first touches this class, and class
     * initialization makes that happen exactly once.
     */
    private static class SingletonHolder {
        private static final LiveDataBus instance = new LiveDataBus();
    }

    /**
     * Synchronized so two threads asking for a new name at the same time get the same channel. The
     * type argument only feeds the unchecked cast, so asking for one name with two different types
     * returns the same channel object.
     */
    public synchronized <T> BusChannel<T> with(String channelName, Class<T> type) {
        if (!bus.containsKey(channelName)) {
            bus.put(channelName, new BusLiveData<>());
        }
        return (BusChannel<T>) bus.get(channelName);
    }

    public BusChannel<Object> with(String channelName) {
        return with(channelName, Object.class);
    }

    public interface BusChannel<T> {
        void postValue(T value);

        void observe(LifecycleOwner owner, Observer<T> observer);
    }

    /**
     * Passes each value on to the wrapped observer unless LiveData.observeForever is on the
     * current call stack, so an observeForever registration does not receive the value the channel
     * already held.
     */
    private static class ObserverWrapper<T> implements Observer<T> {

        private Observer<T> observer;

        public ObserverWrapper(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onChanged(T t) {
            if (observer != null) {
                if (isCalledFromObserveForever()) {
                    return;
                }
                observer.onChanged(t);
            }
        }

        /**
         * Walks the whole stack trace of the current thread, and it does so on every delivery.
         */
        private boolean isCalledFromObserveForever() {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            if (elements != null && elements.length > 0) {
                for (StackTraceElement e : elements) {
                    if (LiveData.class.getName().equals(e.getClassName()) && "observeForever".equals(e.getMethodName())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static class BusLiveData<T> extends MutableLiveData<T> implements BusChannel<T> {

        /**
         * Maps each observer given to observeForever to its wrapper, so re-registering the same
         * observer reuses one wrapper and removeObserver can find the wrapper to unregister.
         */
        private Map<Observer, Observer> observerMap;

        private Handler mainHandler;

        public BusLiveData() {
            observerMap = new HashMap<>();
            mainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * Unlike LiveData.postValue, each call queues its own task, so every posted value reaches
         * setValue on the main thread, in posting order, rather than only the latest pending one.
         */
        @Override
        public void postValue(T value) {
            // mainThread
            mainHandler.post(new PostValueTask(value));
        }

        @Override
        public void observe(LifecycleOwner owner, Observer<T> observer) {
            // super.observe must come first, because hook looks the observer up in LiveData's
            // observer map, which only holds it after registration. If the reflection fails, the
            // error is printed and the observer stays registered, but then it receives the current
            // value.
            super.observe(owner, observer);
            try {
                hook(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void observeForever(Observer<T> observer) {
            if (!observerMap.containsKey(observer)) {
                observerMap.put(observer, new ObserverWrapper(observer));
            }
            super.observeForever(observerMap.get(observer));
        }

        /**
         * Observers added with observeForever are removed from the map and unregistered through
         * their stored wrapper; any other observer, such as one added with observe, is passed to
         * LiveData as it is.
         */
        @Override
        public void removeObserver(Observer<T> observer) {
            super.removeObserver(observerMap.containsKey(observer)
                    ? observerMap.remove(observer) : observer);
        }

        // Aligns the new observer's version with the LiveData's so that a value set earlier is not delivered to it
        private void hook(Observer<T> observer) throws IllegalAccessException,
                NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
            // 获取到 mObservers对象
            Field mObservers = LiveData.class.getDeclaredField("mObservers");
            // 由于是private 需要设置可访问权限
            mObservers.setAccessible(true);
            // 从 mObservers 里获得到当前对象(instance)中，该字段的值
            Object objectForOK = mObservers.get(this);

            // The method is looked up on the map object's concrete class; if that class declares
            // no get(Object), this throws NoSuchMethodException, which observe catches.
            Method method = objectForOK.getClass().getDeclaredMethod("get", Object.class);

            method.setAccessible(true);

            // Invoke返回的是一个 Map.Entry，其值为包装后的 observer
            Object wrapperEntry = method.invoke(objectForOK, observer);

            Object wrapper = null;

            if (wrapperEntry instanceof Map.Entry) {
                wrapper = ((Map.Entry) wrapperEntry).getValue();
            }

            if (wrapper == null) {
                throw new NullPointerException("Wrapper can not be bull!");
            }

            // mLastVersion is declared on the wrapper's superclass, hence getSuperclass. Example:
            // if mVersion is 3, the wrapper's mLastVersion becomes 3, and only a later setValue
            // that raises mVersion to 4 is delivered.
            Class<?> classP = wrapper.getClass().getSuperclass();
            Field fieldOK = classP.getDeclaredField("mLastVersion");
            fieldOK.setAccessible(true);
            Field fieldForOK = LiveData.class.getDeclaredField("mVersion");
            // 设置可访问权限
            fieldForOK.setAccessible(true);

            // 获得到源值
            Object objectThis = fieldForOK.get(this);

            // 将 mVersion 的值设置到 wrapper 的 mLastVersion 中
            fieldOK.set(wrapper, objectThis);
        }

        /**
         * Carries one posted value to the main thread; the cast back to T in run is unchecked and
         * relies on postValue's parameter type.
         */
        private class PostValueTask implements Runnable {

            private Object value;

            public PostValueTask(Object value) {
                this.value = value;
            }

            @Override
            public void run() {
                setValue((T) value);
            }
        }
    }
}
