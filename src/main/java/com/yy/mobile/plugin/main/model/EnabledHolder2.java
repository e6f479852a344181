/*
 * Mutable boolean holder whose public field can be read or changed directly.
 */
package com.yy.mobile.plugin.main.model;

public final class EnabledHolder2 {
    public boolean enabled;

    public EnabledHolder2(boolean enabled) {
        this.enabled = enabled;
    }
}
