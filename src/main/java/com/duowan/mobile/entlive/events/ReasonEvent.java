/*
 * Keeps one reason string in a private field and exposes it only through a getter.
 */
package com.duowan.mobile.entlive.events;

public class ReasonEvent {

    private String reasonString;

    public ReasonEvent(String reasonString) {
        this.reasonString = reasonString;
    }

    public String getReasonString() {
        return reasonString;
    }
}
