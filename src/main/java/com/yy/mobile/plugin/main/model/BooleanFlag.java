/*
 * Wraps one boolean, set in the constructor and read back through getFlag.
 */
package com.yy.mobile.plugin.main.model;

public final class BooleanFlag {
    private final boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
