/*
 * Immutable single boolean, set in the constructor and read through getIsNeed.
 */
package com.yy.mobile.plugin.main.events;

public final class NeedFlag {
    private final boolean need;

    public NeedFlag(boolean isNeed) {
        this.need = isNeed;
    }

    public boolean getIsNeed() {
        return need;
    }
}
