/*
 * Background task that starts a QQ friend share. QqShareHelper queues it off the main thread.
 * Inside it, the task creates the Tencent instance and builds the html bundle, then posts the
 * shareToQQ call to the main thread with a QqShareListener. If createInstance returns null,
 * nothing is shared and no callback runs.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.tencent.tauth.Tencent;

final class QqShareTask extends NamedTask {

    final Activity activity;
    final String title;
    final String summary;
    final String targetUrl;
    final String imageUrl;
    final ShareStateEntity state;
    final boolean withTask;

    QqShareTask(String name, Object[] args,
                Activity activity, String title, String summary,
                String targetUrl, String imageUrl, ShareStateEntity state, boolean withTask) {
        super(name, args);
        this.activity = activity;
        this.title = title;
        this.summary = summary;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.state = state;
        this.withTask = withTask;
    }

    @Override
    protected void execute() {
        // The application context serves the SDK instance and the string lookup; the activity
        // itself is kept for the share call.
        Context context = activity.getApplicationContext();
        final Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        if (mTencent != null) {
            final Bundle params = QqShareHelper.createHtmlShareBundle(context, title, summary, targetUrl, imageUrl);
            // shareToQQ takes the activity, so it is posted to the main thread. Any exception it
            // throws is printed and dropped, and the listener is not called.
            AppExecutors.runOnMainThread(() -> {
                try {
                    mTencent.shareToQQ(activity, params, new QqShareListener(this, activity, state, withTask));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

}
