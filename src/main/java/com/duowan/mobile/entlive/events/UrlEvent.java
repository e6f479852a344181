/*
 * Carries one URL string in a final field set once.
 */
package com.duowan.mobile.entlive.events;

/**
 * url event
 */
public class UrlEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
