/*
 * Pairs a boolean flag with a text string, both final public fields set once by the constructor.
 */
package com.duowan.mobile.entlive.events;

public final class FlagStringEvent {
    public final boolean flag;
    public final String text;

    public FlagStringEvent(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }
}
