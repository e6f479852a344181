/*
 * Carries one boolean flag, fixed at construction in a final public field.
 */
package com.duowan.mobile.entlive.events;

public final class ToggleEvent3 {
    public final boolean flag;

    public ToggleEvent3(boolean flag) {
        this.flag = flag;
    }
}
