/*
 * Wraps an ArrayList and tells registered observers about each insertion and removal. Observers
 * are kept in lists keyed by a caller-chosen group object, so one unregister call drops every
 * observer of that group. Each change first sends a will-callback to every observer, then changes
 * the list, then sends each observer its did-callback followed by updated(false, list). Observers
 * receive the backing list itself, and groups are visited in HashMap iteration order.
 */
package com.yy.yylivekit.observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import junit.framework.Assert;

/**
 支持观察的List
 */
public class ObservableList2<ValueType> {

    /**
     * Callbacks are empty by default, so a subclass overrides only the events it needs.
     */
    public static abstract class ListObserver<InnerValue> {
        public void willAdd(InnerValue value) {
        }

        public void updated(boolean initial, List<InnerValue> value) {
        }

        public void didAdd(InnerValue value) {
        }

        public void willRemove(InnerValue value) {
        }

        public void didRemove(InnerValue value) {
        }
    }

    private interface ListObserverVisitor<InnerValue> {
        public void iterate(ListObserver<InnerValue> observer);
    }

    private final List<ValueType> list = new ArrayList<>();
    /**
     * Maps each group key to the observers registered under it; an observer registered in several
     * groups is called once per registration.
     */
    private final HashMap<Object, ArrayList<ListObserver<ValueType>>> observersByGroup = new HashMap<>();

    public ObservableList2() {
    }

    /**
     * Visits groups in HashMap order and, within a group, in registration order.
     */
    private void forAllObservers(ListObserverVisitor<ValueType> visitor) {
        for (ArrayList<ListObserver<ValueType>> observers : observersByGroup.values()) {
            for (ListObserver<ValueType> observer : observers) {
                visitor.iterate(observer);
            }
        }
    }

    /**
     * Returns the backing list; changes made through it send no callbacks.
     */
    public List<ValueType> get() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    /**
     * Every willAdd finishes before the value is appended, so observers still see the old contents
     * there; didAdd and updated come after the append.
     */
    public void add(final ValueType value) {
        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.willAdd(value);
            }
        });
        this.list.add(value);
        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.didAdd(value);
                observer.updated(false, list);
            }
        });
    }

    public void add(final int index, final ValueType value) {
        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.willAdd(value);
            }
        });
        // List.add(index, value) throws IndexOutOfBoundsException for an index below 0 or above
        // size, and by then willAdd has already been sent.
        this.list.add(index, value);
        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.didAdd(value);
                observer.updated(false, list);
            }
        });
    }

    public void remove(ValueType value) {
        Assert.assertTrue(list.contains(value));
        if (!list.contains(value)) {
            return;
        }

        // indexOf finds the first equal element, so with duplicates the earliest one is removed.
        int idx = list.indexOf(value);
        remove(idx);
    }

    public void remove(int index) {
        // The value is read before any callback so that willRemove and didRemove both carry the
        // removed element.
        Assert.assertTrue(list.size() > index);
        final ValueType value = list.get(index);

        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.willRemove(value);
            }
        });
        this.list.remove(index);
        forAllObservers(new ListObserverVisitor<ValueType>() {
            @Override
            public void iterate(ListObserver<ValueType> observer) {
                observer.didRemove(value);
                observer.updated(false, list);
            }
        });
    }

    public ValueType at(int index) {
        return list.get(index);
    }

    /**
     * Removes index 0 one element at a time through remove(value), so each element gets its own
     * full round; [a, b] yields two willRemove, didRemove and updated sequences.
     */
    public void clear() {
        while (!list.isEmpty()) {
            remove(list.get(0));
        }
    }

    public Boolean contains(ValueType item) {
        return list.contains(item);
    }

    /**
     * The group's list is created on first use; with updateImmediate only the new observer gets
     * updated(true, list).
     */
    public void register(Object group, Boolean updateImmediate, ListObserver<ValueType> observer) {
        ArrayList<ListObserver<ValueType>> observers = observersByGroup.get(group);
        if (observers == null) {
            observers = new ArrayList<ListObserver<ValueType>>();
            observersByGroup.put(group, observers);
        }
        observers.add(observer);
        if (updateImmediate) {
            observer.updated(true, list);
        }
    }

    public void unregister(Object group) {
        observersByGroup.remove(group);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        builder.append("ObservableList");
        builder.append("[");
        builder.append(observersByGroup.size());
        builder.append("]");
        if (list.size() == 0) {
            builder.append(" <empty> ");
        } else if (list.size() > 1) {
            builder.append("\n");
        }
        for (ValueType value : list) {
            builder.append(value);
            builder.append("\n");
        }
        builder.append(")");
        return builder.toString();
    }
}
