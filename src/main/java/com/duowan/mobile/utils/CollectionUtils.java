package com.duowan.mobile.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe collection helpers of the media modules; empty and size treat null as empty.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean empty(Collection<?> collection) {
        return com.bratevik.utils.CollectionUtils.empty(collection);
    }

    public static boolean empty(Map<?, ?> map) {
        return com.bratevik.utils.CollectionUtils.empty(map);
    }

    public static <T> boolean empty(T[] array) {
        return com.bratevik.utils.CollectionUtils.empty(array);
    }

    public static int size(Collection<?> collection) {
        return com.bratevik.utils.CollectionUtils.size(collection);
    }

    public static int size(Map<?, ?> map) {
        return com.bratevik.utils.CollectionUtils.size(map);
    }

    /**
     * Index of the last element; -1 for a null or empty list.
     */
    public static int lastIndex(Collection<?> collection) {
        return size(collection) - 1;
    }

    /**
     * A new modifiable list with the collection's elements; empty for null.
     */
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<T>(collection);
    }
}
