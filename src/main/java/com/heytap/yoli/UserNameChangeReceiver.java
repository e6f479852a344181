/*
 * Handles account broadcasts. After the base class processes each intent, a name-change action
 * triggers a lookup of the current account result, and a matching result code posts the old and
 * new names to the "modifyname" channel of LiveDataBus.
 */
package com.heytap.yoli;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.mid_kit.common.LiveDataBus;
import com.heytap.mid_kit.common.EventKeys.KeyValuePair;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.utils.app.UserCenterOperateReceiver;
import com.heytap.yoli.pluginmanager.plugin_api.constants.CommonBuildConfig;

public class UserNameChangeReceiver extends UserCenterOperateReceiver {
    public static final String ACTION_ACCOUNT_MODIFY_NAME = "com.oppo.usercenter.modify_name";
    private String TAG = "LogoutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class sees every intent first, including actions this method ignores.
        super.onReceive(context, intent);
        String action = intent.getAction();
        CommonLog.e(TAG, "LogoutReceiver onReceive " + action);
        if (!TextUtils.isEmpty(action)) {
            if (ACTION_ACCOUNT_MODIFY_NAME.equals(action)) {
                CommonLog.i(TAG, "LogoutReceiver ACTION_ACCOUNT_MODIFY_NAME");
                AccountResult result = AccountAgent
                        .getAccountResult(context.getApplicationContext(), CommonBuildConfig.APPLICATION_ID);
                // A null result, or any code other than 30001001, ends handling with no post.
                if (result != null && result.getResultCode() == 30001001) {
                    CommonLog.i(TAG,
                            "result.getOldUserName() = %s,result.getAccountName() = %s ",
                            result.getOldUserName(), result.getAccountName());
                    // The pair's key is the old user name and its value is the current account
                    // name.
                    LiveDataBus.get().with("modifyname").postValue(new KeyValuePair(result.getOldUserName(), result.getAccountName()));
                }
            }
        }
    }
}
