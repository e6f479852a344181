// Stand-in for the account SDK's captcha verifier (com.platform.usercenter.sdk.captcha, not
// served). The captcha is the vendor account service's check and is not rebuilt: no captcha page
// is shown and no result is ever posted, so a sign-in that needs one is not retried.
package com.platform.usercenter.sdk.captcha;

import android.app.Activity;
import android.os.Handler;

public class UCVerifyCaptcha {
    private static final UCVerifyCaptcha INSTANCE = new UCVerifyCaptcha();

    public static UCVerifyCaptcha getVerifyCaptcha() {
        return INSTANCE;
    }

    public void startCaptchaDialogActivity(Activity activity, Handler handler, int dialogSize, String html, boolean cancelable) {
    }

    /** A verify outcome: success, and the token that the verified request sends. */
    public static class UCCaptchaVerifyResult {
        public boolean success;
        public String result;
    }
}
