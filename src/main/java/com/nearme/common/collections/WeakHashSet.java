/*
 * Keeps a set whose elements are weakly held keys of a private WeakHashMap, each mapped to one
 * shared marker object; each overridden operation forwards to that map, so elements no longer
 * referenced elsewhere may drop out after garbage collection.
 */
package com.nearme.common.collections;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakHashSet<E> extends AbstractSet<E> implements Set<E> {

	private static final Object PRESENT = new Object();

	private WeakHashMap<E, Object> backingMap;

	public WeakHashSet() {
		this.backingMap = new WeakHashMap();
	}

	public WeakHashSet(int initialCapacity) {
		this.backingMap = new WeakHashMap(initialCapacity);
	}

	public WeakHashSet(int initialCapacity, float loadFactor) {
		this.backingMap = new WeakHashMap(initialCapacity, loadFactor);
	}

	public WeakHashSet(Collection<? extends E> collection) {
		// Sizes the map so the whole collection fits under the default 0.75 load factor, with a
		// floor of 16; for 30 elements, 30 / 0.75 = 40, plus 1 gives 41.
		this.backingMap = new WeakHashMap(Math.max((int) (collection.size() / 0.75F) + 1, 16));
		addAll(collection);
	}

	public boolean add(E object) {
		return this.backingMap.put(object, PRESENT) == null;
	}

	public void clear() {
		this.backingMap.clear();
	}

	public boolean contains(Object object) {
		return this.backingMap.containsKey(object);
	}

	public boolean isEmpty() {
		return this.backingMap.isEmpty();
	}

	public Iterator<E> iterator() {
		return this.backingMap.keySet().iterator();
	}

	public boolean remove(Object object) {
		return this.backingMap.remove(object) == PRESENT;
	}

	public int size() {
		return this.backingMap.size();
	}
}
