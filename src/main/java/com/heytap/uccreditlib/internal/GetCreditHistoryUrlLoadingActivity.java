/*
 * Gets the credits history H5 URL for the current account while a spinner dialog is shown. The
 * token for the credits app code comes from AccountAgent, and the H5UrlCallback gets this activity
 * and that app code.
 */
package com.heytap.uccreditlib.internal;

import android.os.Bundle;
import android.text.TextUtils;

import com.privevik.H5UrlCallback;
import com.heytap.nearx.theme1.com.color.support.dialog.app.NearRotatingSpinnerDialog;
import com.heytap.uccreditlib.R;
import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.helper.CreditsHelper;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class GetCreditHistoryUrlLoadingActivity extends BaseActivity {
    public NearRotatingSpinnerDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UCLogUtil.d("==creditLib sdk== GetCreditHistoryUrlLoadingActivity onCreate");
        String appCode = CreditConstants.APP_CODE;
        String token = AccountAgent.getToken(this, appCode);
        // With no token there is nothing to request, so the activity finishes at once and no
        // dialog is created.
        if (TextUtils.isEmpty(token)) {
            finish();
            return;
        }

        loadingDialog = new NearRotatingSpinnerDialog(this);
        loadingDialog.setTitle(R.string.loading);
        CreditsHelper.getH5Url(this, token, "integral", new H5UrlCallback(this, this, appCode));
        // The dialog is shown only after the request starts, and only if the activity is not
        // already finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.show();
        }
    }
}
