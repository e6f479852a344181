/*
 * Predicate answering whether a single item should be accepted.
 */
package com.nearme.common.storage;

public interface Filter<T> {
	public boolean accept(T data);
}
