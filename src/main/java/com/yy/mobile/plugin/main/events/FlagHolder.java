/*
 * Mutable holder for one boolean; the public field can be read and changed directly.
 */
package com.yy.mobile.plugin.main.events;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
