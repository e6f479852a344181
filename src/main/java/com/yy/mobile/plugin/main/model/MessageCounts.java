/*
 * Immutable pairing of a message string with a map from string keys to Integer counts; the map is
 * kept as the reference given, so caller edits show through getCounts.
 */
package com.yy.mobile.plugin.main.model;

import java.util.Map;

public final class MessageCounts {
    private final String message;
    private final Map<String, Integer> counts;

    public MessageCounts(String message, Map<String, Integer> counts) {
        this.message = message;
        this.counts = counts;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
