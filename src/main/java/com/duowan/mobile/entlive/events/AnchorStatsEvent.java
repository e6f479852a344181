/*
 * Immutable carrier for an anchor uid, a channel id and four int figures, assigned in constructor
 * order.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorStatsEvent {
    public final long mAnchorUid;

    public final long channelId;

    public final int level;

    public final int rank;

    public final int count;

    public final int score;

    /**
     * Level, rank, count and score are all int, so swapped arguments still compile.
     */
    public AnchorStatsEvent(long anchorUid, long channelId, int level, int rank, int count, int score) {
        mAnchorUid = anchorUid;
        this.channelId = channelId;
        this.level = level;
        this.rank = rank;
        this.count = count;
        this.score = score;
    }
}
