/*
 * Handles a Message whose obj is a UserEntity and ignores a null entity. Every non-null entity is
 * logged. One whose result equals 30001001 and that carries a non-empty auth token has its
 * username stored on CreditSignMainActivity before refreshSignInfo is called, so the name is in
 * place when the refresh runs.
 */
package com.privevik;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.common.lib.utils.UCLogUtil;

public class SignInHandler extends Handler {
    public final CreditSignMainActivity activity;

    public SignInHandler(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserEntity entity = (UserEntity) msg.obj;
        if (entity != null) {
            UCLogUtil.i("entity = " + entity.toString());
            if (30001001 == entity.getResult() && !TextUtils.isEmpty(entity.getAuthToken())) {
                CreditSignMainActivity.setUserName(activity, entity.getUsername());
                CreditSignMainActivity.refreshSignInfo(activity);
            }
        }
    }
}
