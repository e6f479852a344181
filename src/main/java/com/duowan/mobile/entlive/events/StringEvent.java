/*
 * Immutable wrapper around one string, stored in the text field.
 */
package com.duowan.mobile.entlive.events;

public final class StringEvent {

    public final String text;

    public StringEvent(String text) {
        this.text = text;
    }
}
