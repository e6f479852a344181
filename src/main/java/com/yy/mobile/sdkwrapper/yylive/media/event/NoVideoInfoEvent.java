/*
 * Immutable report pairing a stream id with a reason code.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class NoVideoInfoEvent {
    public final long streamId;
    public final int reason;

    public NoVideoInfoEvent(long streamId, int reason) {
        this.streamId = streamId;
        this.reason = reason;
    }
}
