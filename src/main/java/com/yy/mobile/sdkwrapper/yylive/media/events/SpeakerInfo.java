/*
 * Immutable speaking state for one user id, where START (1) and STOP (2) name the state values.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class SpeakerInfo {
    public final long uid;
    public final int state;
    public SpeakerInfo(long uid, int state) {
        this.uid = uid;
        this.state = state;
    }


    public static final int START = 1;
    public static final int STOP = 2;
}
