/*
 * Immutable mic state.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class MicStateEvent {
    /**
     * Named values for state; the constructor does not check them.
     */
    public final static int OPEN = 1;
    public final static int CLOSE = 2;

    public final int state;

    public MicStateEvent(int state) {
        this.state = state;
    }
}
