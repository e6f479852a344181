/*
 * Single-value holder with observers: get registers an observer and replays the current value, and
 * set stores a new value and notifies the registered observers.
 */
package com.yy.mobile.ui.setting.item;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ObservableField2<T> {
    private T data = null;
    private List<ValueObserver<T>> observers = new ArrayList<>();

    public synchronized void set(T data) {
        // Null-to-null and equal values count as no change, so nothing is stored and no observer
        // is called.
        boolean eq = (data == null && this.data == null) || (data != null && this.data != null && data.equals(this.data));
        if (eq) {
            return;
        }

        // Observers are only notified when replacing an existing value
        if (this.data != null) {
            // Observers receive the new value before it is stored, so getCache called inside an
            // observer still returns the old value.
            for (ValueObserver<T> observer : observers) {
                observer.get(data);
            }
        }
        this.data = data;
    }

    public void get(ValueObserver<T> observer) {
        if (observer == null) {
            return;
        }
        // A null current value is not replayed, but the observer is added either way and hears
        // later replacements.
        if (data != null) {
            observer.get(data);
        }
        observers.add(observer);
    }

    @Nullable
    public T getCache() {
        return data;
    }

    @Override
    public String toString() {
        if (data == null) {
            return "null";
        } else {
            return data.toString();
        }
    }

    public interface ValueObserver<T> {
        void get(@Nullable T data);
    }
}
