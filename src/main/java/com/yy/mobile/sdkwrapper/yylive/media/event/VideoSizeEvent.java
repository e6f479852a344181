/*
 * Immutable width and height report for one stream, identified by its group id and stream id.
 */
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class VideoSizeEvent {
    public final long userGroupId;
    public final long streamId;
    public final int width;
    public final int height;

    public VideoSizeEvent(long userGroupId, long streamId, int width, int height) {
        this.userGroupId = userGroupId;
        this.streamId = streamId;
        this.width = width;
        this.height = height;
    }
}
