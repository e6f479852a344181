/*
 * Reads a UserEntity from msg.obj, ignores null and logs the rest. It calls refreshSignInfo on
 * CreditSignMainActivity only when the result equals 30001001 and the auth token is non-empty;
 * unlike the sign-in path, the username isn't stored here.
 */
package com.privevik;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class UserEntityHandler extends Handler {
    public final CreditSignMainActivity activity;

    /**
     * Handler's no-argument constructor binds to the Looper of the constructing thread, so this
     * must be created on a thread that has one, and messages are handled there.
     */
    public UserEntityHandler(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserEntity entity = (UserEntity) msg.obj;
        if (entity != null) {
            UCLogUtil.i("entity = " + entity.toString());
            if (30001001 == entity.getResult() && !TextUtils.isEmpty(entity.getAuthToken())) {
                CreditSignMainActivity.refreshSignInfo(activity);
            }
        }
    }
}
