/*
 * Carries one boolean in a public final field fixed at construction.
 */
package com.duowan.mobile.entlive.events;

public final class ToggleEvent2 {
    public final boolean flag;

    public ToggleEvent2(boolean flag) {
        this.flag = flag;
    }
}
