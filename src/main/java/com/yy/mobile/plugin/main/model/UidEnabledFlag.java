/*
 * Pairs a long uid with an enabled boolean; both are final and set only by the constructor.
 */
package com.yy.mobile.plugin.main.model;

// Enabled state for user
public final class UidEnabledFlag {
    private final long mUid;
    private final boolean enabled;

    public UidEnabledFlag(long uid, boolean enabled) {
        this.mUid = uid;
        this.enabled = enabled;
    }

    public long getUid() {
        return mUid;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
