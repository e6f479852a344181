/*
 * Click handler on the credits-history screen that shows the loading view first. It then loads
 * with the token stored for the credits app code, or asks the activity to request a token when
 * none is stored.
 */
package com.privevik;

import android.text.TextUtils;
import android.view.View;

import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.uccreditlib.internal.UserCreditsHistoryActivity;

public class CreditsHistoryClickListener implements View.OnClickListener {

    public final UserCreditsHistoryActivity activity;

    public CreditsHistoryClickListener(UserCreditsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserCreditsHistoryActivity.getLoadingView(activity).showLoading();
        String token = CreditsHelper.getToken(activity.getContext(), CreditConstants.APP_CODE);
        // A null token and an empty token are both treated as missing.
        if (!TextUtils.isEmpty(token)) {
            activity.loadWithToken(token);
        } else {
            activity.requestToken();
        }
    }
}
