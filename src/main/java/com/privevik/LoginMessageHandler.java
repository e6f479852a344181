/*
 * Handles the login reply posted to the credits-center activity, where msg.obj carries a
 * UserEntity. With result 30001001 and a non-empty auth token, it stores the username on the
 * activity and passes the token on. A null entity finishes the activity, and any other entity is
 * only logged.
 */
package com.privevik;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.uccreditlib.internal.AbsCreditsCenterActivity;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class LoginMessageHandler extends Handler {

    public final AbsCreditsCenterActivity activity;

    public LoginMessageHandler(AbsCreditsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserEntity entity = (UserEntity) msg.obj;
        if (entity != null) {
            UCLogUtil.i("entity = " + entity.toString());
            if (30001001 == entity.getResult() && !TextUtils.isEmpty(entity.getAuthToken())) {
                activity.userName = entity.getUsername();
                activity.onTokenLoaded(entity.getAuthToken());
            }
        } else {
            activity.finish();
        }
    }
}
