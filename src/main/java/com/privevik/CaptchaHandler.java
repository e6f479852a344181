/*
 * Handles messages delivered through WeakHandlerHelper for the sign-in screen. Only a message with
 * what 111 that carries a successful captcha verify result does anything: the result is stored on
 * the activity and the sign request is started again. Null or failed results and every other
 * message are ignored.
 */
package com.privevik;

import android.os.Message;

import com.heytap.uccreditlib.internal.CreditSignMainActivity;
import com.platform.usercenter.common.helper.WeakHandlerHelper;
import com.platform.usercenter.sdk.captcha.UCVerifyCaptcha;

public class CaptchaHandler implements WeakHandlerHelper.IHandler {
    public final CreditSignMainActivity activity;

    public CaptchaHandler(CreditSignMainActivity creditSignMainActivity) {
        this.activity = creditSignMainActivity;
    }

    @Override // com.platform.usercenter.common.helper.WeakHandlerHelper.IHandler
    public void handleMessage(Message message, Object obj) {
        CreditSignMainActivity creditSignMainActivity = (CreditSignMainActivity) obj;
        // captcha verification finished
        if (message.what == 111) {
            UCVerifyCaptcha.UCCaptchaVerifyResult verifyResult = (UCVerifyCaptcha.UCCaptchaVerifyResult) message.obj;
            if (verifyResult != null && verifyResult.success) {
                // The result is stored before doSign runs; SignInCallBack sets it back to null
                // when the sign response arrives.
                CreditSignMainActivity.setCaptchaResult(this.activity, verifyResult.result);
                CreditSignMainActivity.doSign(this.activity);
            }
        }
    }
}
