/*
 * Immutable pair of int values, one for portrait and one for landscape, set once through the
 * constructor.
 */
package com.yy.mobile.plugin.main.events;

public final class MicCardResourceEvent {
    private final int micCardUrlResourcePortrait;
    private final int micCardUrlResourceLandscape;

    /**
     * Both arguments are ints, so passing them in reverse would silently swap portrait and
     * landscape.
     */
    public MicCardResourceEvent(int micCardUrlResourcePortrait, int micCardUrlResourceLandscape) {
        this.micCardUrlResourcePortrait = micCardUrlResourcePortrait;
        this.micCardUrlResourceLandscape = micCardUrlResourceLandscape;
    }

    public int getMicCardUrlResourcePortrait() {
        return micCardUrlResourcePortrait;
    }

    public int getMicCardUrlResourceLandscape() {
        return micCardUrlResourceLandscape;
    }
}
