package com.yy.mobile.plugin.main.events;

/**
 * Immutable wrapper around one boolean isUse flag, read through getIsUse.
 */
public final class UseFlagResult {
    private final boolean isUse;

    public UseFlagResult(boolean isUse) {
        this.isUse = isUse;
    }

    public boolean getIsUse() {
        return isUse;
    }
}
