/*
 * Immutable wrapper around a single int gender value, returned exactly as given.
 */
package com.yy.mobile.plugin.main.events;

public final class GenderInfo {
    private final int mGender;

    public GenderInfo(int gender) {
        this.mGender = gender;
    }

    public int getGender() {
        return this.mGender;
    }
}
