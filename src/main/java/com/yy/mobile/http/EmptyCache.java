/*
 * A Cache2 that stores nothing: get always returns null and every other method does nothing, so
 * each lookup misses.
 */
package com.yy.mobile.http;

public class EmptyCache implements Cache2 {
	
	@Override
	public void initialize() {
	}

	@Override
	public CacheEntry get(String key) {
		return null;
	}

	@Override
	public void put(String key, CacheEntry entry) {
	}

	@Override
	public void invalidate(String key, boolean fullExpire) {
	}

	@Override
	public void remove(String key) {
	}

	@Override
	public void clear() {
	}

	@Override
	public void shrink() {
	}

}
