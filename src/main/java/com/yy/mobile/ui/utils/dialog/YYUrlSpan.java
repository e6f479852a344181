/*
 * Clickable text span that acts on its URL when tapped. A channel: URL is parsed into a channel id
 * and joined through JoinChannelIntent using the span's own context; an http or https URL is
 * opened in a browser through NavigationUtilApi on the current activity. Any other scheme, or a
 * click after the context is gone, does nothing.
 */
package com.yy.mobile.ui.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.live.LiveCore.JoinChannelIntent;

import java.lang.ref.WeakReference;

/**
 * @ClassName: YYUrlSpan
 */
public class YYUrlSpan extends ClickableSpan {
    private String mUrl;
    private static final String TAG = "YYUrlSpan";
    /**
     * Weak reference, so the span does not keep the context alive; a click after it is collected
     * is ignored.
     */
    private WeakReference<Context> context;

    public YYUrlSpan(Context context, String url) {
        mUrl = url;
        this.context = new WeakReference<>(context);
    }

    @SuppressLint("AwfulNavigation")
    @Override
    public void onClick(View widget) {
        if (context != null && context.get() != null) {
            if (mUrl.startsWith("channel:")) {
                // Strips the 8-character "channel:" prefix, so "channel:12345" gives "12345".
                String sub = mUrl.substring(8);
                // If parsing throws, topsid stays 0 and the join still runs with 0 as both ids.
                long topsid = 0;
                try {
                    topsid = StringUtils.safeParseLong(sub);
                }catch (Throwable e) {
                    MLog.error(TAG,e);
                }
                JoinChannelIntent.instance(topsid,topsid).src("90001").build().joinChannel(this.context.get());
            } else if (mUrl.startsWith("http://")||mUrl.startsWith("https://")) {
                // Browser navigation uses the activity YYActivityManager reports as current, not
                // the stored context; without one the click is logged and dropped.
                Activity currentAc = YYActivityManager.INSTANCE.getCurrentActivity();
                if (currentAc == null) {
                    MLog.error(TAG, "currentActivity == null");
                    return;
                }
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class).navToBrower(currentAc, mUrl);
            }
        }
    }
}
