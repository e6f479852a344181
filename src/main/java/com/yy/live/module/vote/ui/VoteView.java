package com.yy.live.module.vote.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.yy.live.module.vote.core.Vote;

/**
 * The panel of an ordinary vote (type 0): one list of options.
 */
public class VoteView extends VoteBaseView {

    public VoteView(Context context) {
        super(context);
    }

    @Override
    protected int orientation() {
        return LinearLayout.VERTICAL;
    }

    @Override
    protected void bindOptions(Vote.VoteInfo voteInfo) {
        mOptions.addView(optionColumn(null, voteInfo.mVoteOptions));
    }
}
