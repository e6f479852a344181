/*
 * Immutable carrier of six values set once in the constructor and read through public final
 * fields.
 */
package com.duowan.mobile.entlive.events;

public final class AnchorStateEvent {

    public final long mAnchorUid;

    public final long roomId;

    public final int state;

    public final int ranking;

    public final int score;

    public final int rank;

    /**
     * The anchorId argument is stored in mAnchorUid, and the other five parameters go into fields
     * of the same name.
     */
    public AnchorStateEvent(long anchorId, long roomId, int state, int ranking, int score, int rank) {
        mAnchorUid = anchorId;
        this.roomId = roomId;

        this.state = state;

        this.ranking = ranking;

        this.score = score;

        this.rank = rank;
    }
}
