/*
 * Compares a value of one type against a value of another.
 */
package com.heytap.yoli.utils;

public interface BiComparator<T, H> {
    int compare(T left, H right);
}
