/*
 * Listens for account-center broadcasts and turns a nickname-change action into a NameChange event
 * on the MODIFY_NAME channel. The base receiver's onReceive runs first for every action, so its
 * own handling is kept before this class checks the action. For a nickname change it re-reads the
 * account result and posts the old and current names.
 */
package com.heytap.live.common_business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.login.domain.AppLoginHelper;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.utils.app.UserCenterOperateReceiver;

public class UserNameChangeReceiver extends UserCenterOperateReceiver {

    public static final String ACTION_ACCOUNT_MODIFY_NAME = "com.oppo.usercenter.modify_name"; // 昵称改变
    private String TAG = "LogoutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();

        LogFacade.e(TAG, "LogoutReceiver onReceive " + action);

        // A null or empty action is only logged and otherwise ignored.
        if (!TextUtils.isEmpty(action)) {
            if (ACTION_ACCOUNT_MODIFY_NAME.equals(action)) { // 修改昵称
                LogFacade.i(TAG, "LogoutReceiver ACTION_ACCOUNT_MODIFY_NAME");
                // The account is read with the application context and the app code; a null result
                // or any result code other than 30001001 posts nothing.
                AccountResult accountResult = AccountAgent.getAccountResult(context.getApplicationContext(), AppLoginHelper.APP_CODE);
                if (null != accountResult && accountResult.getResultCode() == 30001001) {
                    // Observers of MODIFY_NAME get the old user name and the current account name
                    // together.
                    LiveDataBus.get().with(LiveEventKeys.MODIFY_NAME)
                            .postValue(new LiveEventKeys.NameChange(accountResult.getOldUserName(), accountResult.getAccountName()));
                }
            }
        }
    }
}
