/*
 * Immutable holder of a single boolean flag, set once in the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class BoolResult {
    private final boolean flag;

    public BoolResult(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
