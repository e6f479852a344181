/*
 * Carries a single boolean flag, fixed at construction in a final public field.
 */
package com.duowan.mobile.entlive.events;

public final class BoolFlagEvent {
    public final boolean flag;

    public BoolFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
