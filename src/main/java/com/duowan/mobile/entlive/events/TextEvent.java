/*
 * Immutable wrapper around one string held in text.
 */
package com.duowan.mobile.entlive.events;

public final class TextEvent {

    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
