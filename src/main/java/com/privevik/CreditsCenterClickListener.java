/*
 * Click handler for the credits-center entry: it reports a statistics event with page name "53302"
 * for the activity's context, then lets the activity handle the entry click.
 */
package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.internal.AbsCreditsCenterActivity;

public class CreditsCenterClickListener implements View.OnClickListener {

    public final AbsCreditsCenterActivity activity;

    public CreditsCenterClickListener(AbsCreditsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatusBarHelper.reportCreditsStatistics("53302", activity.getContext());
        AbsCreditsCenterActivity.onEntryClick(activity);
    }
}
