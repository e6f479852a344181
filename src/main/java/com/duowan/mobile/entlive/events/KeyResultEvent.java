/*
 * Pairs a string key with a success flag, both private.
 */
package com.duowan.mobile.entlive.events;

public final class KeyResultEvent {

    private final String mKey;

    private final boolean success;


    public KeyResultEvent(String key, boolean result) {
        mKey = key;

        success = result;
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Returns the result argument from the constructor, which is held in success.
     */
    public boolean getResult() {
        return success;
    }
}
