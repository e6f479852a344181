/*
 * Registers the Weibo SDK with an application context, an app key, a redirect address and a
 * comma-separated scope list. The SDK is installed either directly on the calling thread or as a
 * named task on the shared computation executor. No completion signal is given.
 */
package com.heytap.mid_kit.common.live;

import android.content.Context;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;

public class WeiboInitializer {
    private static final String TAG = WeiboInitializer.class.getSimpleName();

    /**
     * A null context falls back to the globally held app context. Any other context is replaced by
     * its application context, so no Activity is kept by the SDK. If neither yields a context, it
     * logs an error and returns without installing.
     */
    public static void initWeibo(Context context) {
        if (context == null) {
            context = AppContextHolder.getInstance().getAppContext();
        } else {
            context = context.getApplicationContext();
        }
        if (context == null) {
            CommonLog.e(TAG, "initWeiboSdk context is null!!!!");
            return;
        }
        WbSdk.install(context, new AuthInfo(context,
                "YOUR_WEIBO_APP_KEY", "https://www.video-app.example/",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    /**
     * Returns at once. Installation happens later on a computation thread, so code that needs the
     * SDK right away should call initWeibo instead.
     */
    public static void asyncInitWeibo(final Context context) {
        AppExecutors.computation()
                .execute(new NamedTask("weibosdk-init") {
                    @Override
                    protected void execute() {
                        initWeibo(context);
                    }
                });
    }
}
