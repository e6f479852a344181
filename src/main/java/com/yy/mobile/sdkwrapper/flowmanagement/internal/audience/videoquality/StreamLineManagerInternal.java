/*
 * Holds two chosen stream lines, where -1 means none, and returns one of them based on the current
 * role from RoleManager. It also keeps the time of the last stop-publish, so callers can ignore
 * updates for a short while after it. The single instance is shared process-wide.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.videoquality;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.AudienceVideoPlayerControl;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.common.RoleManager;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

/**
 * Keeps the stream line to play, separately for the audience and the anchor role.
 */
public class StreamLineManagerInternal {
    private static final String TAG = "StreamLineManagerInternal";

    private int audienceStreamLine = -1;
    private int anchorStreamLine = -1;
    private long stopPublishTime;

    private static class InstanceHolder {
        private static final StreamLineManagerInternal instance = new StreamLineManagerInternal();
    }

    void initDefaultStreamLine() {
        MLog.info(TAG, "initDefaultStreamLine called");
        // Puts both slots back to -1, the none value.
        audienceStreamLine = anchorStreamLine = -1;
    }

    public int getStreamLineToPlay() {
        if (RoleManager.getInstance().isAudienceRole()) {
            MLog.info(TAG, "getStreamLineToPlay called: audience %d", audienceStreamLine);
            return audienceStreamLine;
        }
        MLog.info(TAG, "getStreamLineToPlay called: anchor %d", anchorStreamLine);
        return anchorStreamLine;
    }

    void updateStreamLine(int streamLine) {
        // The audience slot is written only for the audience role with video mixture true. Every
        // other case writes the anchor slot, which audience-role reads do not return.
        if (RoleManager.getInstance().isAudienceRole()
                && StringUtils2.eq(AudienceVideoPlayerControl.getInstance().isVideoMixture(), true)) {
            MLog.info(TAG, "updateStreamLine called with: audience from %d to %d", audienceStreamLine, streamLine);
            audienceStreamLine = streamLine;
        } else {
            MLog.info(TAG, "updateStreamLine called with: anchor from %d to %d", anchorStreamLine, streamLine);
            anchorStreamLine = streamLine;
        }
    }

    private final static int NO_LINE = -1;
    private final static long IGNORE_WINDOW_MS = 2000;

    /**
     * True while less than {@code IGNORE_WINDOW_MS} has passed since the last {@link #onStopPublish()}.
     */
    boolean shouldIgnoreUpdate() {
        // For example, a stop at 10000 gives true at 11500 (1500 ms) and false at 12000. Before
        // any stop, or after resetIgnore, stopPublishTime is 0, so the duration is the whole clock
        // value and the result is false.
        long duration = System.currentTimeMillis() - stopPublishTime;
        boolean result = duration < IGNORE_WINDOW_MS;
        MLog.info(TAG, "shouldIgnoreUpdate called: %b, duration: %d", result, duration);
        return result;
    }

    void resetIgnore() {
        MLog.info(TAG, "resetIgnore called");
        // Ends the ignore window at once.
        stopPublishTime = 0;
    }

    public void onStopPublish() {
        MLog.info(TAG, "onStopPublish called");
        stopPublishTime = System.currentTimeMillis();
    }

    public static StreamLineManagerInternal getInstance() {
        return InstanceHolder.instance;
    }

    private StreamLineManagerInternal() {
    }

}
