/*
 * Immutable pair of two strings, a key and a result, each set once and returned unchanged.
 */
package com.yy.mobile.plugin.main.events;

public final class KeyResultEvent {
    private final String mKey;
    private final String result;

    public KeyResultEvent(String key, String result) {
        this.mKey = key;
        this.result = result;
    }

    public String getKey() {
        return mKey;
    }

    public String getResult() {
        return result;
    }
}
