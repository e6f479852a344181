/*
 * Base class for observables that keep a list of ChangeListener subscribers. When a subclass calls
 * notifyChange, each subscriber gets the subclass's getTag value. Subscribing ignores null and any
 * listener already in the list, so no listener is notified twice per change. Unsubscribing ignores
 * null.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.base.c;

import com.duowan.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChangeObservable {
    private List<ChangeListener> observers = new ArrayList<>();

    /**
     * 订阅
     */
    public void subscribe(ChangeListener listener) {
        if (listener != null && !observers.contains(listener)) {
            observers.add(listener);
        }
    }

    /**
     * 取消订阅
     */
    public void unSubscribe(ChangeListener listener) {
        if (listener != null) {
            observers.remove(listener);
        }
    }

    protected abstract String getTag();

    /**
     * 数据变化，通知观察者
     */
    protected void notifyChange() {
        // Returns early when CollectionUtils.empty reports no observers, so an empty list costs no
        // copy.
        if (CollectionUtils.empty(observers)) {
            return;
        }
        // Iterating over a snapshot lets a listener subscribe or unsubscribe inside onChange
        // without a ConcurrentModificationException on the live list.
        ArrayList<ChangeListener> copyList = new ArrayList<>(observers);
        for (ChangeListener observer : copyList) {
            observer.onChange(getTag());
        }
    }
}
