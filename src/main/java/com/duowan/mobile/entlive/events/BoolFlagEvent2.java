/*
 * Carries a single boolean flag, fixed when the event is built.
 */
package com.duowan.mobile.entlive.events;

public final class BoolFlagEvent2 {
    public final boolean flag;

    public BoolFlagEvent2(boolean flag) {
        this.flag = flag;
    }
}
