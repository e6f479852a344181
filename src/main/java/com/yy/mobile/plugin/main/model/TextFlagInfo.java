/*
 * Pairs a text string with an enabled flag, both set once and read through getText and isEnabled.
 */
package com.yy.mobile.plugin.main.model;

public final class TextFlagInfo {
    private final String text;
    private final boolean enabled;

    public TextFlagInfo(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() { return text; }
    public boolean isEnabled() { return enabled; }
}
