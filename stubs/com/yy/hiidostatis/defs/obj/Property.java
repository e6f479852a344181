// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis, not served): the key-value
// properties of one event.
package com.yy.hiidostatis.defs.obj;

import java.util.LinkedHashMap;
import java.util.Map;

public class Property implements java.io.Serializable {
    private final Map<String, String> values = new LinkedHashMap<>();

    public synchronized Property putString(String key, String value) {
        if (key != null) {
            values.put(key, value);
        }
        return this;
    }

    public synchronized String getString(String key) {
        return values.get(key);
    }

    public synchronized void clear() {
        values.clear();
    }

    /**
     * The properties as one "key=value&key=value" string, in insertion order.
     */
    public synchronized String getConnectedPropertys() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public synchronized String toString() {
        return values.toString();
    }
}
