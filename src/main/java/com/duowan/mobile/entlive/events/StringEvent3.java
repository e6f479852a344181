/*
 * Holds one text string in a final field assigned once.
 */
package com.duowan.mobile.entlive.events;

public final class StringEvent3 {

    public final String text;

    public StringEvent3(String text) {
        this.text = text;
    }

}
