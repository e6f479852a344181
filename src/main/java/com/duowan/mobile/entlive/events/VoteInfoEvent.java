/*
 * Wraps one Vote.VoteInfo in a final field.
 */
package com.duowan.mobile.entlive.events;

import com.yy.live.module.vote.core.Vote;

public final class VoteInfoEvent {

    public final Vote.VoteInfo voteInfo;

    public VoteInfoEvent(Vote.VoteInfo voteInfo) {
        this.voteInfo = voteInfo;
    }

    /**
     * Returns the same object as the public voteInfo field.
     */
    public Vote.VoteInfo getVif() {
        return this.voteInfo;
    }
}
