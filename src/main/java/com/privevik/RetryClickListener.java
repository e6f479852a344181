package com.privevik;

import android.view.View;

import com.heytap.uccreditlib.internal.SignRuleActivity;

/**
 * The error view's retry on the sign rule page: shows loading and asks for the rules again.
 */
public class RetryClickListener implements View.OnClickListener {

    public final SignRuleActivity activity;

    public RetryClickListener(SignRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorView.showLoading();
        activity.requestSignRule();
    }
}
