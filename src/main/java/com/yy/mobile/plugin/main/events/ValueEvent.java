/*
 * Wraps one int value, fixed at construction and returned by getValue.
 */
package com.yy.mobile.plugin.main.events;

public final class ValueEvent {
    private final int mValue;

    public ValueEvent(int mValue){
        this.mValue = mValue;
    }

    public int getValue() {
        return mValue;
    }
}
