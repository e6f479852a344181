/*
 * Immutable pair of strings, one for portrait and one for landscape.
 */
package com.yy.mobile.plugin.main.events;

public final class MicCardUrlEvent {
    private final String micCardUrlPortrait;
    private final String micCardUrlLandscape;

    /**
     * Both parameters are Strings, so the compiler cannot catch them being passed in reverse
     * order.
     */
    public MicCardUrlEvent(String micCardUrlPortrait, String micCardUrlLandscape) {
        this.micCardUrlPortrait = micCardUrlPortrait;
        this.micCardUrlLandscape = micCardUrlLandscape;
    }

    public String getMicCardUrlPortrait() {
        return micCardUrlPortrait;
    }

    public String getMicCardUrlLandscape() {
        return micCardUrlLandscape;
    }
}
