package com.duowan.mobile.entlive.events;

/**
 * Posted when the gift configuration of a key has been parsed.
 */
public class GiftConfigParsedEvent {
    public final String key;

    public GiftConfigParsedEvent(String key) {
        this.key = key;
    }
}
