/*
 * Holds a public, mutable int type that defaults to 1 when the no-argument constructor is used.
 */
package com.yy.mobile.plugin.main.events;

public final class TypeDataEvent {
    public int type = 1;

    public TypeDataEvent(){}

    public TypeDataEvent(int type) {
        this.type = type;
    }
}
