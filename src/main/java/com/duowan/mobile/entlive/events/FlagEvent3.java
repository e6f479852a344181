/*
 * Carries one boolean flag that stays writable after construction; the no-argument constructor
 * sets it to true.
 */
package com.duowan.mobile.entlive.events;

public final class FlagEvent3 {
    public boolean flag;

    public FlagEvent3() {
        flag = true;
    }

    public FlagEvent3(boolean flag) {
        this.flag = flag;
    }
}
