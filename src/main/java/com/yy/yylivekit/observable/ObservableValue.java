/*
 * Holds one value and notifies observers when set replaces it with a different reference. Each
 * observer carries its own executor, through which its callbacks are dispatched; the default runs
 * them inline on the caller's thread. Observers are tracked twice: in a flat list in registration
 * order, which set uses for notification, and in a per-owner group or the ungrouped list, which
 * removal uses. onlySave stores a value with no callbacks.
 */
package com.yy.yylivekit.observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.threading.Dispatcher2;

import junit.framework.Assert;

/**
 可以被观察的监听类
 */
public class ObservableValue<ValueType> {

    public static abstract class ValueObserver<InnerType> {
        public void willChange(InnerType oldValue, InnerType newValue) { }

        // note:注册观察者时的首次回调 isAddValue 为 true，值改变时为 false
        public void updated(boolean isAddValue, InnerType oldValue, InnerType newValue) { }

        /**
         * Set by addObserver: the group list holding this observer and the executor for its
         * callbacks; adding the same instance again overwrites both.
         */
        private List<ValueObserver<InnerType>> group;
        private Dispatcher2 executor;
    }

    private static final String TAG = "ObservableValue";

    /**
     * Runs each task immediately on the calling thread.
     */
    private static Dispatcher2 directExecutor = new Dispatcher2() {
        @Override
        public void dispatch(Runnable runnable) {
            runnable.run();
        }
    };

    private ValueType value;
    private Map<Object, List<ValueObserver<ValueType>>> groups = new HashMap<>();
    /**
     * All observers in registration order; set iterates a copy of this list.
     */
    private List<ValueObserver<ValueType>> observers = new ArrayList<>();
    private List<ValueObserver<ValueType>> ungroupedObservers = new ArrayList<>();

    public ObservableValue(ValueType value) {
        this.value = value;
    }

    public ValueType get() {
        return this.value;
    }

    public void set(final ValueType newValue) {
        final ValueType oldValue = value;
        // Reference comparison: an equal but distinct object still notifies, while the same object
        // is only logged and ignored.
        if (newValue == oldValue) {
            YLKLog.i(TAG, "set same value, ignore: oldValue = [" + oldValue + "] newValue = [" + newValue + "] this：" + this);

            return;
        }

        YLKLog.i(TAG, "set called with: newValue = " + newValue + " oldValue = " + oldValue + " this: " + this);
        // The copy keeps both loops stable if a callback adds or removes observers.
        List<ValueObserver<ValueType>> _observers = new ArrayList<>(this.observers);
        for (final ValueObserver<ValueType> observer: _observers) {
            // With the direct executor every willChange completes before the value is assigned;
            // another executor may run it later, when get already returns the new value.
            observer.executor.dispatch(new Runnable() {
                @Override
                public void run() {
                    observer.willChange(oldValue, newValue);
                }
            });
        }
        this.value = newValue;
        for (final ValueObserver<ValueType> observer: _observers) {
            observer.executor.dispatch(new Runnable() {
                @Override
                public void run() {
                    observer.updated(false, oldValue, newValue);
                }
            });
        }
    }

    public void addObserver(Object owner, boolean updateNow, Dispatcher2 executor, ValueObserver<ValueType> observer) {
        // A null executor falls back to inline dispatch on the caller's thread.
        observer.executor = executor != null ? executor : directExecutor;
        List<ValueObserver<ValueType>> group;
        // A null owner puts the observer in the ungrouped list, which removeObserver(owner) never
        // reaches, so such observers leave only through removeObserver(observer).
        if (null == owner) {
            group = this.ungroupedObservers;
        } else {
            group = this.groups.get(owner);
            if (null == group) {
                group = new ArrayList<>();
                this.groups.put(owner, group);
            }
        }
        observer.group = group;
        group.add(observer);
        this.observers.add(observer);
        if (updateNow) {
            observer.executor.dispatch(new Runnable() {
                @Override
                public void run() {
                    // value is read when the task runs, so a delayed executor reports the value
                    // current at that moment as both old and new.
                    observer.updated(true, value, value);
                }
            });
        }
    }

    public void addObserver(Object owner, boolean updateNow, ValueObserver<ValueType> observer) {
        this.addObserver(owner, updateNow, directExecutor, observer);
    }

    /**
     * Removes every observer of the owner from the flat list, then empties the group and drops its
     * key.
     */
    public void removeObserver(Object owner) {
        List<ValueObserver<ValueType>> group = this.groups.get(owner);
        if (group == null) {
            return;
        }

        this.observers.removeAll(group);
        group.clear();
        this.groups.remove(owner);
    }

    public void removeObserver(ValueObserver<ValueType> observer) {
        Assert.assertTrue("无法移除一个已经不存在的观察者", observers.contains(observer));
        // The owner's key stays in the groups map even when this leaves its list empty.
        observer.group.remove(observer);
        observers.remove(observer);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(makeGroupString(ungroupedObservers, ""));

        Set<Object> keys = groups.keySet();
        for (Object key: keys) {
            List<ValueObserver<ValueType>> observers = groups.get(key);
            String name = key.getClass().getSimpleName();
            sb.append(", ");
            sb.append(makeGroupString(observers, name));
        }

        return sb.toString();
    }

    private String makeGroupString(List<ValueObserver<ValueType>> observers, String name) {
        int count = observers.size();
        return "{" + name + ": " + String.valueOf(count) + "}";
    }


    /**
     * Stores the value without calling any observer, so registered observers are not told of this
     * change.
     */
    public void onlySave(ValueType newValue) {
        if (newValue == value) {
            YLKLog.i(TAG, "onlySave() called with: oldValue = [" + value + "]" + newValue + "[" + newValue + "]");

            return;
        }
        this.value = newValue;
    }
}
