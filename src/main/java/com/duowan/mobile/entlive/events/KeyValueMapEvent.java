/*
 * Pairs a title string with a string map; the map reference is stored as passed, not copied.
 */
package com.duowan.mobile.entlive.events;

import java.util.Map;

public final class KeyValueMapEvent {
    public final String title;
    public final Map<String, String> extras;

    public KeyValueMapEvent(String title, Map<String, String> extras) {
        this.title = title;
        this.extras = extras;
    }
}
