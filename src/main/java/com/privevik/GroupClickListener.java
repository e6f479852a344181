package com.privevik;

import android.view.View;
import android.widget.ExpandableListView;

import com.heytap.uccreditlib.internal.UserCreditsHistoryActivity;

/**
 * The history list's month rows: a tap is taken, so the groups, which the page expands, stay
 * open.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final UserCreditsHistoryActivity activity;

    public GroupClickListener(UserCreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
