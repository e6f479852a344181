/*
 * Receives the account login broadcast and passes its outcome to AccountAgent as a UserEntity.
 * onReceive reacts only to the one action string, and login either forwards the entity parsed from
 * the intent's extra or, when the extra is absent or empty, sends a fixed error entity.
 */
package com.heytap.opnearmesdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.nearme.aidl.UserEntity;

/**
 * @Description OP账号登录后, 将登录信息发送给调用者
 */

public class OPAccountReceiver extends BroadcastReceiver {
    private static final String TAG = "Nearmesdk_Receiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if ("com.onplus.account.oplus.login.broadcast".equals(action)) {
            this.login(context, intent);
        }
    }

    private void login(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String userEntityStr = intent.getStringExtra("extra_user_entity");
            // A non-empty extra that parses to null sends nothing, unlike an empty extra, which
            // sends the error entity.
            if (!TextUtils.isEmpty(userEntityStr)) {
                UserEntity userEntity = UserEntity.fromGson(userEntityStr);
                if (userEntity != null) {
                    AccountAgent.sendSingleReqMessage(userEntity);
                }
            } else {
                handleErrorResult();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    private void handleErrorResult() {
        // Reports the login as cancelled through the same channel a successful login uses, with
        // code 30001004 and "Already canceled!".
        UserEntity userEntity = new UserEntity(30001004,
                "Already canceled!", "", "");
        AccountAgent.sendSingleReqMessage(userEntity);
    }

}
