/*
 * Returns true only when LoginManager reports a local login, AccountAgent gives a non-null
 * AccountResult for this application id, and that result does not need binding. In every other
 * case it starts a screen first (profile management through jump2OpLogin, or account settings when
 * binding is needed) and returns false, so callers go ahead only on true.
 */
package com.heytap.yoli.mine.setting;

import android.annotation.SuppressLint;
import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.login.LoginManager;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class LoginStatusChecker {
    private static final String TAG = "LoginStatusChecker";

    @SuppressLint("HandlerLeak")
    public static boolean O_PbensuerUserMustLoginOp() {
        Context context = AppContextHolder.getInstance().getAppContext();
        if (!LoginManager.getInstance().isLocalLogin()) {
            jump2OpLogin(context);
            return false;
        }

        LoginManager.getInstance().getUserInfoFromMem();
        AccountResult res = AccountAgent.getAccountResult(context, CommonBuildConfig.APPLICATION_ID);
        if (res == null) {
            CommonLog.e(TAG,"login manager is local login, but the account result is null");
            jump2OpLogin(context);
            return false;
        } else {
            boolean needBind = res.isNeedBind();
            // An account that still needs binding goes to the account settings screen instead of
            // the login flow, and the caller still gets false.
            if(needBind) {
                AccountAgent.startAccountSettingActivity(context, CommonBuildConfig.APPLICATION_ID);
                return false;
            }
            return true;
        }

    }

    private static void jump2OpLogin(Context c) {
        LoginManager.getInstance().manageProfile();
    }
}
