/*
 * Wraps one boolean flag, fixed at construction and read by getFlag.
 */
package com.yy.mobile.plugin.main.model;

public final class FlagInfo {
    private final boolean flag;

    public FlagInfo(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
