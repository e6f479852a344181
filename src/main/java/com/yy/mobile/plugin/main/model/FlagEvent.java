/*
 * Immutable holder of one boolean flag given to the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class FlagEvent {
    private final boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
