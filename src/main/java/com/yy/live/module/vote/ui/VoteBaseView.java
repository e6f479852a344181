/*
 * Builds the vote panel in code and refills it from each VoteInfo pushed to it. Construct it, then
 * call init to build the view tree before updateVoteInfo; until then, and after deInit, updates
 * only store the info. setData stores the info without drawing it. Each update clears the option
 * rows and asks the subclass's bindOptions to add them again. The vote buttons send through
 * VoteCore, and the static isFirstHide flag is shared by every panel.
 */
package com.yy.live.module.vote.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvato.core.CoreFactory;
import com.yy.live.module.vote.core.Vote;
import com.yy.live.module.vote.core.VoteCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The vote panel at the bottom of the live room: a title row with a close button, the user's
 * remaining tickets and the options, each with its count and a button that spends one ticket on
 * it. Subclasses lay out the options of their vote type.
 */
public abstract class VoteBaseView {

    /**
     * Set once the user has closed or tapped away a panel; later updates do not reopen it until
     * the vote entry is tapped again.
     */
    public static boolean isFirstHide = false;

    protected Context mContext;
    protected LinearLayout mView;
    protected TextView mTitle;
    protected TextView mTickets;
    protected LinearLayout mOptions;
    /**
     * The info last given to setData or updateVoteInfo; deInit sets it to null.
     */
    protected Vote.VoteInfo mVoteInfo;
    private ClickInterfaceListener mClickListener;

    public VoteBaseView(Context context) {
        mContext = context;
    }

    /**
     * Each call builds a new tree and replaces mView, so a view taken earlier from getView is no
     * longer updated.
     */
    public void init(Context context) {
        mContext = context;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        // Semi-transparent black: the alpha byte is 0xCC of 0xFF.
        mView.setBackgroundColor(0xCC000000);
        // At density 2.0 the padding is 20 px on each side.
        int pad = dp(10);
        mView.setPadding(pad, pad, pad, pad);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = text(16);
        // Width 0 with weight 1 lets the title take all the width the close button leaves, which
        // keeps the button at the right edge.
        titleRow.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView close = text(20);
        close.setText("×");
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static, so closing this panel also marks any other panel as hidden.
                isFirstHide = true;
                setVisibility(View.GONE);
                if (mClickListener != null) {
                    mClickListener.removeTopViewClicked();
                }
            }
        });
        titleRow.addView(close);
        mView.addView(titleRow);

        mTickets = text(12);
        mView.addView(mTickets);
        mOptions = new LinearLayout(context);
        // VoteView stacks its option column vertically, and VoteVSView puts its two group columns
        // side by side.
        mOptions.setOrientation(orientation());
        // Height 0 with weight 1 fills the height left below the title and ticket rows.
        mView.addView(mOptions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public View getView() {
        return mView;
    }

    public void setVisibility(int visibility) {
        if (mView != null) {
            mView.setVisibility(visibility);
        }
    }

    public int getVisibility() {
        // Reports GONE when init has not run or deInit has cleared the view.
        return mView == null ? View.GONE : mView.getVisibility();
    }

    public void setClickInterfaceListener(ClickInterfaceListener listener) {
        mClickListener = listener;
    }

    public void setData(Vote.VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
    }

    public void updateVoteInfo(Vote.VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
        // With no view or no info, the info is stored but the rows on screen stay as they were.
        if (mView == null || voteInfo == null) {
            return;
        }
        mTitle.setText(voteInfo.title);
        mTickets.setText("剩余票数：" + voteInfo.mVoteTickets);
        // Without this, each update would add a second set of rows.
        mOptions.removeAllViews();
        bindOptions(voteInfo);
    }

    /**
     * Only drops references and does not detach the view from its parent; updateVoteInfo does
     * nothing after this until init runs again.
     */
    public void deInit() {
        mClickListener = null;
        mVoteInfo = null;
        mView = null;
    }

    protected abstract int orientation();

    protected abstract void bindOptions(Vote.VoteInfo voteInfo);

    /**
     * A column of option rows under a heading (none when heading is null).
     */
    protected LinearLayout optionColumn(String heading, List<HashMap<String, Object>> options) {
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        if (heading != null) {
            TextView head = text(14);
            head.setText(heading);
            column.addView(head);
        }
        // One row per option map, in list order; an empty list gives only the heading.
        for (final Map<String, Object> option : options) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView info = text(14);
            // A missing key shows as the text "null", since String.valueOf turns a null value into
            // that text.
            info.setText(String.valueOf(option.get("option_info")));
            row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView count = text(14);
            count.setText(String.valueOf(option.get("option_voted_tickets")));
            count.setPadding(dp(6), 0, dp(6), 0);
            row.addView(count);
            Button vote = new Button(mContext);
            vote.setText("投票");
            vote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object id = option.get("option_id");
                    // An id stored as any other type, such as Long or String, sends nothing.
                    if (id instanceof Integer) {
                        CoreFactory.getCore(VoteCore.class).sendVote((Integer) id, 1);
                    }
                }
            });
            row.addView(vote);
            column.addView(row);
        }
        return column;
    }

    private TextView text(int sp) {
        TextView tv = new TextView(mContext);
        tv.setTextColor(Color.WHITE);
        // The float overload treats the value as scaled pixels, so the text follows the user's
        // font size setting.
        tv.setTextSize(sp);
        return tv;
    }

    private int dp(int dp) {
        // The result is truncated: dp(10) at density 2.75 gives 27, not 28.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density);
    }
}
