/*
 * Immutable pair of a play state and an accompanying code, set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class PlayStatusEvent {
    public final int state;
    public final int code;

    public PlayStatusEvent(int state, int code) {
        this.state = state;
        this.code = code;
    }
}
