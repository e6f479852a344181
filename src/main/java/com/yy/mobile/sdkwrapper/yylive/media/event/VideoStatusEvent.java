/*
 * Immutable on or off video status.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class VideoStatusEvent {
    /**
     * Named values for status; the constructor does not reject other ints.
     */
    public static final int OFF = 0;
    public static final int ON = 1;

    public final int status;

    public VideoStatusEvent(int status) {
        this.status = status;
    }
}
