/*
 * Wraps a LinkedHashMap from Integer to String, whose iteration follows insertion order; the map
 * is kept by reference, not copied.
 */
package com.yy.mobile.plugin.main.model;

import java.util.LinkedHashMap;

/**
 * Ordered map holder.
 */
public final class PayOrderedMap {

    private final LinkedHashMap<Integer, String> orderedMap;

    public PayOrderedMap(LinkedHashMap<Integer, String> orderedMap) {
        this.orderedMap = orderedMap;
    }

    public LinkedHashMap<Integer, String> getOrderedMap() {
        return orderedMap;
    }
}
