/*
 * Background task that starts a QQ zone share. QqShareHelper queues it off the main thread. It
 * creates the Tencent instance and builds the image-list bundle there, then posts shareToQzone to
 * the main thread with a QqZoneShareListener. If createInstance returns null, nothing is shared
 * and no callback runs.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.heytap.browser.tools.NamedTask;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.tencent.tauth.Tencent;

final class QqZoneShareTask extends NamedTask {

    final Activity activity;
    final String title;
    final String summary;
    final String targetUrl;
    final String imageUrl;
    final ShareStateEntity state;
    final boolean withTask;

    QqZoneShareTask(String name, Object[] args,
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
        Context context = activity.getApplicationContext();
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

        if (mTencent != null) {
            // Zone shares use createShareBundle, which keeps the longer 200 and 600 text limits
            // and sends the image as a list.
            final Bundle params = QqShareHelper.createShareBundle(context, title, summary, targetUrl, imageUrl);
            // The share call takes the activity, so it runs on the main thread, after the bundle
            // has been built in the background.
            AppExecutors.runOnMainThread(() -> mTencent.shareToQzone(activity, params, new QqZoneShareListener(this, activity, state, withTask)));
        }
    }

}
