package com.yy.live.module.vote.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yy.live.module.vote.core.Vote;

/**
 * The panel of a team vote (type 1): the two groups side by side, each with its name, its total
 * and its own options.
 */
public class VoteVSView extends VoteBaseView {

    public VoteVSView(Context context) {
        super(context);
    }

    @Override
    protected int orientation() {
        return LinearLayout.HORIZONTAL;
    }

    @Override
    protected void bindOptions(Vote.VoteInfo voteInfo) {
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        mOptions.addView(optionColumn(voteInfo.mGroupNames[0] + " " + voteInfo.mTotalVotesTeam1, voteInfo.mVoteOptions), half);
        mOptions.addView(optionColumn(voteInfo.mGroupNames[1] + " " + voteInfo.mTotalVotesTeam2, voteInfo.mVoteOptions2),
                new LinearLayout.LayoutParams(half));
    }
}
