// Stand-in for the Weibo SDK v4 (com.sina.weibo.sdk). No Weibo service is reached: a share starts
// the installed Weibo app and reads its activity result in doResultIntent; without the app, or
// before registerApp, the share fails at once (to the handler itself when it is the callback).
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WbShareHandler {
    public static final int REQUEST_SHARE = 765;
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final int ERR_OK = 0;
    static final int ERR_CANCEL = 1;

    private final Activity activity;
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = activity != null && WbSdk.getAuthInfo() != null;
        return registered;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent launch = null;
        if (registered && message != null && WbSdk.isWbInstall(activity)) {
            launch = activity.getPackageManager().getLaunchIntentForPackage(WbSdk.WEIBO_PACKAGE);
        }
        if (launch == null) {
            if (this instanceof WbShareCallback) {
                ((WbShareCallback) this).onWbShareFail();
            }
            return;
        }
        AuthInfo info = WbSdk.getAuthInfo();
        launch.putExtra("_weibo_appKey", info.getAppKey());
        if (message.mediaObject != null) {
            launch.putExtra("_weibo_title", message.mediaObject.title);
            launch.putExtra("_weibo_url", message.mediaObject.actionUrl);
        }
        activity.startActivityForResult(launch, REQUEST_SHARE);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int code = data != null ? data.getIntExtra(EXTRA_ERR_CODE, ERR_CANCEL) : ERR_CANCEL;
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
