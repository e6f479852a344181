package com.yy.mobile.sdkwrapper.yylive.media.event;

/**
 * state is OPEN or CLOSE. The values begin at 1.
 */
public class StreamOpenEvent {
    public final static int OPEN = 1;
    public final static int CLOSE = 2;

    public final int state;

    public StreamOpenEvent(int state) {
        this.state = state;
    }
}
