/*
 * Vote operations other modules call: cast tickets on an option, arm broadcast handling, and post
 * a vote state.
 */
package com.yy.live.module.vote.core;

import com.garvato.core.CoreService;

public interface VoteCore extends CoreService {

    Boolean sendVote(int selectedOptionId, int ticket);

    void setFirstVoteBroadCast();

    void switchVoteState(int state);

}
