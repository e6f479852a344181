/*
 * Pairs an int code with an int slot count; both are final and set only in the constructor.
 */
package com.yy.mobile.plugin.main.model;

public final class CodeCount {
    private final int mCode;
    private final int slotCount;

    public CodeCount(int code, int slotCount) {
        this.mCode = code;
        this.slotCount = slotCount;
    }

    public int getCode() {
        return mCode;
    }

    public int getSlotCount() {
        return slotCount;
    }
}
