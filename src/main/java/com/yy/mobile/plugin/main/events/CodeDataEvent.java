/*
 * Pairs two ints, a code and a data value, both final and returned unchanged by getCode and
 * getData.
 */
package com.yy.mobile.plugin.main.events;

public final class CodeDataEvent {
    private final int mCode;
    private final int data;

    public CodeDataEvent(int mCode, int data){
        this.mCode = mCode;
        this.data = data;
    }

    public int getCode() {
        return mCode;
    }

    public int getData() {
        return data;
    }
}
