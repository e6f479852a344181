/*
 * Immutable entry of a key, a label and an int type; nothing checks that keys are unique or that
 * the type lies in any range.
 */
package com.yy.mobile.plugin.main.model;

/**
 * Represents a single pay option entry.
 */
public final class PayOptionItem {

    private final String key;
    private final String label;
    private final int type;

    public PayOptionItem(String key, String label, int type) {
        this.key = key;
        this.label = label;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
