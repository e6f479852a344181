/*
 * Carries one final boolean flag set by the constructor; subscribers read the field directly.
 */
package com.duowan.mobile.entlive.events;

public final class BooleanFlagEvent2 {
    public final boolean flag;

    public BooleanFlagEvent2(boolean flag) {
        this.flag = flag;
    }
}
