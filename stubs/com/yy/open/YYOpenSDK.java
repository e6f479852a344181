// Stand-in for the YY open-authorization SDK (com.yy.open, a sign-in service, not served by any
// registry). Plain stand-in that lets the code run: no authorizing app is reachable, so every
// authorize ends in onError and no sign-in ever passes.
package com.yy.open;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class YYOpenSDK {
    public static final int ERROR_UNAVAILABLE = -1;

    private final String appId;
    private OpenSdkLogDelegate logDelegate;

    private YYOpenSDK(String appId) {
        this.appId = appId;
    }

    public static YYOpenSDK createInstance(Context context, String appId) {
        return new YYOpenSDK(appId);
    }

    public void setLogDelegate(OpenSdkLogDelegate delegate) {
        this.logDelegate = delegate;
    }

    public void authorize(Activity activity, OpenSdkUiListener listener) {
        String desc = "open authorization is not available (appid " + appId + ")";
        if (logDelegate != null) {
            logDelegate.error("YYOpenSDK", desc);
        }
        listener.onError(new OpenSdkError(ERROR_UNAVAILABLE, desc));
    }

    /** No authorization was started, so no result belongs to this SDK. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, OpenSdkUiListener listener) {
        return false;
    }
}
