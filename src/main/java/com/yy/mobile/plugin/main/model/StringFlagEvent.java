/*
 * Immutable pair of a text string and a boolean enabled flag, both stored as passed with no null
 * check.
 */
package com.yy.mobile.plugin.main.model;

public final class StringFlagEvent {
    private final String text;
    private final boolean enabled;

    public StringFlagEvent(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
