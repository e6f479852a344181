/*
 * Mutable, non-final holder whose public text field starts as null.
 */
package com.yy.mobile.plugin.main.events;

public class TextHolder {
    public TextHolder() {
        text = null;
    }

    public String text;
}
