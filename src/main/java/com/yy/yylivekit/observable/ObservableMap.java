/*
 * Wraps a HashMap and notifies observers, grouped by an owner object, before and after each
 * insertion and removal. A put on an existing key first runs a full removal round and then an
 * insertion round. After each change every observer gets its did-callback followed by updated with
 * the live map.
 */
package com.yy.yylivekit.observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

public class ObservableMap<KeyType, ValueType> {

    /**
     * Empty defaults let subclasses override only the events they need.
     */
    public static abstract class MapObserver<InnerKey, InnerValue> {
        public void willAdd(InnerKey key, InnerValue value) {

        }

        public void updated(Map<InnerKey, InnerValue> map) {
        }

        public void didAdd(InnerKey key, InnerValue value) {

        }

        public void willRemove(InnerKey key, InnerValue value) {
        }

        public void didRemove(InnerKey key, InnerValue value) {
        }
    }

    private interface MapObserverVisitor<InnerKey, InnerValue> {
        public void iterate(MapObserver<InnerKey, InnerValue> observer);
    }

    private HashMap<KeyType, ValueType> map = new HashMap<KeyType, ValueType>();
    private HashMap<Object, ArrayList<MapObserver<KeyType, ValueType>>> observersByGroup = new HashMap<Object, ArrayList<MapObserver<KeyType, ValueType>>>();

    // visit order is not deterministic.
    private void forAllObservers(MapObserverVisitor<KeyType, ValueType> visitor) {
        for (ArrayList<MapObserver<KeyType, ValueType>> observers : observersByGroup.values()) {
            for (MapObserver<KeyType, ValueType> observer : observers) {
                visitor.iterate(observer);
            }
        }
    }

    public int size() {
        return map.size();
    }

    /**
     * Returns the live key view of the backing map; changes made through it send no callbacks.
     */
    public Set<KeyType> keySet() {
        return map.keySet();
    }

    public Collection<ValueType> values() {
        return map.values();
    }

    /**
     * Replacing a key sends two rounds: put(k, 1) then put(k, 2) gives willRemove(k, 1),
     * didRemove(k, 1), updated, then willAdd(k, 2), didAdd(k, 2), updated.
     */
    public void put(final KeyType key, final ValueType value) {
        if (map.containsKey(key)) {
            remove(key);
        }
        forAllObservers(new MapObserverVisitor<KeyType, ValueType>() {
            @Override
            public void iterate(MapObserver<KeyType, ValueType> observer) {
                observer.willAdd(key, value);
            }
        });
        map.put(key, value);
        forAllObservers(new MapObserverVisitor<KeyType, ValueType>() {
            @Override
            public void iterate(MapObserver<KeyType, ValueType> observer) {
                observer.didAdd(key, value);
                observer.updated(map);
            }
        });
    }

    public ValueType get(KeyType key) {
        return map.get(key);
    }

    /**
     * Tests the stored value, so a key mapped to null reports false even though containsKey would
     * report true.
     */
    public Boolean contains(KeyType key) {
        return map.get(key) != null;
    }

    public void remove(final KeyType key) {
        // Assert.assertTrue throws AssertionFailedError before any callback when the key is
        // absent.
        Assert.assertTrue(map.containsKey(key));
        final ValueType value = map.get(key);
        forAllObservers(new MapObserverVisitor<KeyType, ValueType>() {
            @Override
            public void iterate(MapObserver<KeyType, ValueType> observer) {
                observer.willRemove(key, value);
            }
        });
        map.remove(key);
        forAllObservers(new MapObserverVisitor<KeyType, ValueType>() {
            @Override
            public void iterate(MapObserver<KeyType, ValueType> observer) {
                observer.didRemove(key, value);
                observer.updated(map);
            }
        });
    }

    public void clear() {
        // Keys are copied into an array first because remove changes the map, and removing while
        // iterating its live key set would throw ConcurrentModificationException.
        Object[] keys = map.keySet().toArray();
        for (Object key : keys) {
            remove((KeyType) key);
        }
    }

    /**
     * The group list is created on first use; updateImmediate sends updated(map) to the new
     * observer only.
     */
    public void register(Object group, Boolean updateImmediate, MapObserver<KeyType, ValueType> observer) {
        ArrayList<MapObserver<KeyType, ValueType>> observers = observersByGroup.get(group);
        if (observers == null) {
            observers = new ArrayList<MapObserver<KeyType, ValueType>>();
            observersByGroup.put(group, observers);
        }
        observers.add(observer);
        if (updateImmediate) {
            observer.updated(map);
        }
    }

    /**
     * Drops every observer registered under the group at once.
     */
    public void unregister(Object group) {
        observersByGroup.remove(group);
    }
}
