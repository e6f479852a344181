/*
 * Carries one int type code in a final public field.
 */
package com.duowan.mobile.entlive.events;

public final class TypeEvent {
    public final int type;

    public TypeEvent(int type) {
        this.type = type;
    }
}
