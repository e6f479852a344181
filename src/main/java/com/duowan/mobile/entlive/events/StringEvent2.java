/*
 * Carries one text string in a final public field, which may be null.
 */
package com.duowan.mobile.entlive.events;

public final class StringEvent2 {
    public final String text;

    public StringEvent2(String text) {
        this.text = text;
    }
}
