package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.internal.AbsCreditsCenterActivity;

/**
 * The reset-instructions link of a credits-center screen: shows the clear tips in a dialog.
 */
public class ResetInstructionsListener implements View.OnClickListener {

    public final AbsCreditsCenterActivity activity;

    public ResetInstructionsListener(AbsCreditsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AbsCreditsCenterActivity.showResetInstructions(activity);
    }
}
