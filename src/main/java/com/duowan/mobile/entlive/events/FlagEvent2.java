/*
 * Carries one boolean, set at construction in a public final field.
 */
package com.duowan.mobile.entlive.events;

public final class FlagEvent2 {
    public final boolean flag;

    public FlagEvent2(boolean flag) {
        this.flag = flag;
    }
}
