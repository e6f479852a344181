/*
 * Cache2 that keeps nothing: get always returns null, so each lookup misses, and initialize, put,
 * invalidate, remove, clear and shrink do nothing.
 */
package com.yy.mobile.http;

/**
 * a dummy cache
 */
public class NoOpCache implements Cache2 {

  @Override
  public void initialize() {

  }

  @Override
  public CacheEntry get(String key) {
    return null;
  }

  @Override
  public void put(String key, CacheEntry data) {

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
