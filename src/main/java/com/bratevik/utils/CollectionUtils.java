package com.bratevik.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for collections, maps, arrays and strings: a null counts as empty, with size 0.
 */
public class CollectionUtils {

    public static boolean empty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean empty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean empty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean empty(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean empty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean empty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Map<?, ?> map) {
        return map == null ? 0 : map.size();
    }

    public static <T> int size(T[] array) {
        return array == null ? 0 : array.length;
    }

    /** The first element in iteration order, or null when there is none. */
    public static <T> T first(Collection<T> collection) {
        return empty(collection) ? null : collection.iterator().next();
    }

    /** Both null, or equal by equals. */
    public static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A new modifiable list with the array's elements; empty for null. */
    public static <T> List<T> toList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    /** A new modifiable list with the collection's elements; empty for null. */
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }

    /** A new modifiable list with the array's values; empty for null. */
    public static List<Integer> toList(int[] array) {
        List<Integer> list = new ArrayList<Integer>();
        if (array != null) {
            for (int value : array) {
                list.add(value);
            }
        }
        return list;
    }
}
