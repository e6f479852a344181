/*
 * Mutable holder for one string value that can be replaced after construction.
 */
package com.yy.mobile.event;

public class TextHolder {

    private String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
