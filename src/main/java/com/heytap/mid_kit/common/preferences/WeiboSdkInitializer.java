/*
 * Installs the Weibo SDK with the app key, redirect URL and scope held in WeiboShare. This happens
 * either on the calling thread or as a named task on the computation executor.
 */
package com.heytap.mid_kit.common.preferences;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.mid_kit.common.share.WeiboShare;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WeiboSdkInitializer {
    private static final String TAG = WeiboSdkInitializer.class.getSimpleName();

    /**
     * Uses the application context of the given context, or AppContextHolder's context when null
     * is passed; if neither yields a context, it logs an error and skips the install.
     */
    public static void initSdk(final Context context) {
        final Context applicationContext;
        if (context == null) {
            applicationContext = AppContextHolder.getInstance().getAppContext();
        } else {
            applicationContext = context.getApplicationContext();
        }

        if (applicationContext != null) {
            WbSdk.install(applicationContext, new AuthInfo(applicationContext, WeiboShare.WEIBO_APP_KEY,
                    WeiboShare.REDIRECT_URL, WeiboShare.SCOPE));
        } else {
            CommonLog.e(TAG, "initWeiboSdk context is null!!!!");
        }
    }

    /**
     * The context is captured as passed and resolved later on the worker thread, so the caller
     * returns before the SDK is installed.
     */
    public static void initSdkAsync(final Context context) {
        AppExecutors.computation().execute(new NamedTask("weibosdk-init") {
            @Override
            protected void execute() {
                initSdk(context);
            }
        });
    }
}
