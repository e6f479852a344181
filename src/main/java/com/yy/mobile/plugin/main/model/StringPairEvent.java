/*
 * Immutable pair of strings returned in constructor order, e.g. ("a", "b") gives getFirstText "a"
 * and getSecondText "b".
 */
package com.yy.mobile.plugin.main.model;

public final class StringPairEvent {
    private final String firstText;
    private final String secondText;

    public StringPairEvent(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }
}
