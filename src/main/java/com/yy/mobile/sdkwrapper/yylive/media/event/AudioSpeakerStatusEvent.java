/*
 * Reports a speaker state for one uid.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class AudioSpeakerStatusEvent {
    /**
     * Named values for state; the constructor stores any int without checking it against them.
     */
    public static final int START = 1;
    public static final int STOP = 2;

    /** uid */
    public final long uid;
    /** state of uid */
    public final int state;

    public AudioSpeakerStatusEvent(long uid, int state) {
        this.uid = uid;
        this.state = state;
    }
}
