/*
 * Makes each overridden LongSparseArray call run inside one synchronized block on a private lock,
 * so single calls from different threads don't interleave. Only single calls are covered. A
 * sequence such as size() followed by valueAt(i) can see the array change in between, because the
 * lock is released after each call. Any method not overridden here runs without the lock.
 */
package com.yy.mobile.concrrent;

import androidx.collection.LongSparseArray;

public class ConcurrentLongSparseArray<E> extends LongSparseArray<E> {
  /**
   * A one-byte array used only as the monitor. Because it is private, outside code cannot hold it
   * across several calls.
   */
  private final byte[] lock = new byte[1];

  @Override
  public E get(long key) {
    synchronized (lock) {
      return super.get(key);
    }
  }

  @Override
  public E get(long key, E valueIfKeyNotFound) {
    synchronized (lock) {
      return super.get(key, valueIfKeyNotFound);
    }
  }

  @Override
  public void delete(long key) {
    synchronized (lock) {
      super.delete(key);
    }
  }

  @Override
  public void remove(long key) {
    synchronized (lock) {
      super.remove(key);
    }
  }

  @Override
  public void removeAt(int index) {
    synchronized (lock) {
      super.removeAt(index);
    }
  }

  @Override
  public void put(long key, E value) {
    synchronized (lock) {
      super.put(key, value);
    }
  }

  @Override
  public int size() {
    synchronized (lock) {
      return super.size();
    }
  }

  @Override
  public long keyAt(int index) {
    synchronized (lock) {
      return super.keyAt(index);
    }
  }

  @Override
  public E valueAt(int index) {
    synchronized (lock) {
      return super.valueAt(index);
    }
  }

  @Override
  public void setValueAt(int index, E value) {
    synchronized (lock) {
      super.setValueAt(index,value);
    }
  }

  @Override
  public int indexOfKey(long key) {
    synchronized (lock) {
      return super.indexOfKey(key);
    }
  }

  @Override
  public int indexOfValue(E value) {
    synchronized (lock) {
      return super.indexOfValue(value);
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      super.clear();
    }
  }

  @Override
  public void append(long key, E value) {
    synchronized (lock) {
      super.append(key,value);
    }
  }

  @Override
  public String toString() {
    synchronized (lock) {
      return super.toString();
    }
  }

}
