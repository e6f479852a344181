package com.yy.live.module.vote.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The channel vote as VoteCoreImpl builds it from a broadcast push and VoteModule shows it.
 */
public class Vote {

    /**
     * One vote: its channel and ids, the remaining and total tickets of the user and the options.
     * mVoteType 0 is a plain vote and 1 a vote between two groups (mGroupNames); each option is a
     * map with option_id, option_info, option_voted_tickets and option_user_tickets, listed in
     * mVoteOptions, or in mVoteOptions2 for the options of the second group.
     */
    public static class VoteInfo {
        public int subchid;
        public int topcid;
        public int mGroupId;
        public int mVoteId;
        public int mVoteType;
        public int mFirstBroadcast;
        public String title = "";
        public int status;
        public int timeLeft;
        public int mTotalTickets;
        public int mOptionTickets;
        public int mVoteTickets;
        public String[] mGroupNames = new String[2];
        public int mTotalVotesTeam1;
        public int mTotalVotesTeam2;
        public List<HashMap<String, Object>> mVoteOptions = new ArrayList<>();
        public List<HashMap<String, Object>> mVoteOptions2 = new ArrayList<>();

        @Override
        public String toString() {
            return "VoteInfo{voteId=" + mVoteId + ", type=" + mVoteType + ", status=" + status
                    + ", first=" + mFirstBroadcast + ", tickets=" + mVoteTickets + "/" + mTotalTickets
                    + ", options=" + mVoteOptions.size() + "+" + mVoteOptions2.size() + "}";
        }
    }
}
