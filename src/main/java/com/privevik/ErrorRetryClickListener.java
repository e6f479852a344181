package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.internal.UserCreditsHistoryActivity;

/**
 * The history page's error view: a tap loads the page again, as it loads when it opens.
 */
public class ErrorRetryClickListener implements View.OnClickListener {
    public final UserCreditsHistoryActivity activity;

    public ErrorRetryClickListener(UserCreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initData();
    }
}
