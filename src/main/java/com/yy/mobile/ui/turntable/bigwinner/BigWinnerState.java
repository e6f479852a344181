/*
 * Plain int constants 0 through 4 naming the idle, ready, waiting, playing and finished states.
 */
package com.yy.mobile.ui.turntable.bigwinner;

public class BigWinnerState {

    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_WAITING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_FINISHED = 4;
}
