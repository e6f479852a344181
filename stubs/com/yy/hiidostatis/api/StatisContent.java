// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the fields of one
// raw report.
package com.yy.hiidostatis.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisContent {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key != null) {
            fields.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public synchronized StatisContent copy() {
        StatisContent copy = new StatisContent();
        copy.fields.putAll(fields);
        return copy;
    }

    @Override
    public synchronized String toString() {
        return fields.toString();
    }
}
