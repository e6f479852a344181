/*
 * Immutable record of ten values: an int result code, five longs (cid, anchor uid, start and end
 * timestamps, duration) and four strings (stream name, play url, error message, extra). Every
 * field is final and each getter returns its field unchanged.
 */
package com.yy.mobile.plugin.main.model;

public final class LiveRoomInfoResult {
    private final int mResult;
    private final long cid;
    private final long mAnchorUid;
    private final long startTs;
    private final long endTs;
    private final long duration;
    private final String streamName;
    private final String playUrl;
    private final String errorMsg;
    private final String extra;

    /**
     * Arguments are stored positionally with no checks, so duration is kept as given rather than
     * computed from endTs minus startTs, and null strings pass straight through.
     */
    public LiveRoomInfoResult(int result, long cid, long anchorUid, long startTs, long endTs, long duration, String streamName, String playUrl, String errorMsg, String extra) {
        this.mResult = result;
        this.cid = cid;
        this.mAnchorUid = anchorUid;
        this.startTs = startTs;
        this.endTs = endTs;
        this.duration = duration;
        this.streamName = streamName;
        this.playUrl = playUrl;
        this.errorMsg = errorMsg;
        this.extra = extra;
    }

    public int getResult() {
        return mResult;
    }

    public long getCid() {
        return cid;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public long getDuration() {
        return duration;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtra() {
        return extra;
    }
}
