package com.privevik;

import com.heytap.uccreditlib.helper.CreditConstants;
import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.heytap.usercenter.accountsdk.AccountAgent;

/**
 * Posted once the sign page is laid out: a signed-out user is asked to sign in to the account,
 * and the answer comes back to SignInHandler, which keeps the user name and reloads the sign info.
 */
public class LoginManager implements Runnable {
    public final CreditSignMainActivity activity;

    public LoginManager(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!AccountAgent.isLogin(activity, CreditConstants.APP_CODE)) {
            AccountAgent.reqToken(activity, new SignInHandler(activity), CreditConstants.APP_CODE);
        }
    }
}
