/*
 * Pairs two strings, first and second, both final and set once.
 */
package com.duowan.mobile.entlive.events;

public final class StringPairEvent {
    public final String first;
    public final String second;

    public StringPairEvent(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
