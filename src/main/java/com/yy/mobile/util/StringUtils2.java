/*
 * Every helper treats a null argument as empty instead of throwing: empty gives true, size and
 * length give 0, eq treats two nulls as equal, and toList gives a new empty list.
 */
package com.yy.mobile.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness, size and equality checks for strings, collections, maps and arrays.
 */
public class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean empty(CharSequence s) {
        // Only length zero counts as empty, so a string of spaces such as " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean empty(T[] array) {
        return array == null || array.length == 0;
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Map<?, ?> m) {
        return m == null ? 0 : m.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int length(CharSequence s) {
        return size(s);
    }

    public static boolean eq(Object a, Object b) {
        // The same reference, including two nulls, is equal; a null a with a non-null b gives
        // false without calling equals, so eq(null, "x") is false.
        return a == b || (a != null && a.equals(b));
    }

    public static <T> List<T> toList(T[] array) {
        // Arrays.asList only wraps the array, so its contents are copied into a new ArrayList that
        // can grow and shrink on its own.
        return array == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(array));
    }
}
