/*
 * Immutable flag telling whether video for one user id is lost, set once in the constructor.
 */
package com.yy.mobile.sdkwrapper.yylive.media.events;

public class VideoLossEvent {
    public VideoLossEvent(long uid, boolean lost) {
        this.uid = uid;
        this.lost = lost;
    }

    public final boolean lost;
    public final long uid;
}
