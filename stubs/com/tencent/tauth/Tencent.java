// Stand-in for the QQ open SDK (com.tencent.tauth). No QQ service is reached: a share starts the
// installed QQ app with the share's parameters and waits for its activity result; without QQ the
// listener gets an error at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Tencent {
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private static IUiListener pending;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        Intent launch = null;
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            launch = context.getPackageManager().getLaunchIntentForPackage(QQ_PACKAGE);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (launch == null) {
            if (listener != null) {
                listener.onError(new UiError(-6, "QQ is not installed", null));
            }
            return;
        }
        launch.putExtra("appid", appId);
        if (params != null) {
            launch.putExtras(params);
        }
        synchronized (Tencent.class) {
            pending = listener;
        }
        activity.startActivityForResult(launch, requestCode);
    }

    /** Hands a share's activity result to the given listener, or else to the one that waits for it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) {
            return false;
        }
        IUiListener target;
        synchronized (Tencent.class) {
            target = listener != null ? listener : pending;
            pending = null;
        }
        if (target == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            target.onComplete(data != null ? data.getExtras() : null);
        } else {
            target.onCancel();
        }
        return true;
    }
}
