/*
 * Starts QQ friend and QQ zone shares. Each public share method appends the test-environment
 * suffix to the target URL, wraps all arguments in a named task and runs that task on a background
 * executor. The tasks later call back into this class to build their parameter bundle: the friend
 * task uses the html variant with short text limits, and the zone task uses the image-list variant
 * with longer ones. The overloads without withTask pass true, so a completed share also updates
 * the task record in the listener.
 */
package com.heytap.mid_kit.common.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.heytap.browser.video.common.R;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.utils.StringUtils;

import java.util.ArrayList;

public class QqShareHelper {

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    /**
     * Text limits passed to getLimitString: 200 and 600 for title and summary in the zone bundle,
     * 30 and 40 in the friend bundle.
     */
    private static final int TITLE_LIMIT = 200;
    private static final int SUMMARY_LIMIT = 600;
    private static final int HTML_TITLE_LIMIT = 30;
    private static final int HTML_SUMMARY_LIMIT = 40;

    /**
     * QQ是否安装
     */
    public static boolean isQQInstalled() {
        // Uses the application context, so it can be called without an activity.
        return AppInfoUtils.isApkInstalled(AppContextHolder.getInstance().getAppContext(), QQ_PACKAGE_NAME);
    }

    //分享给QQ空间 包含站内任务上报
    public static void shareToZone(final Activity activity, final String title, final String summary, final String targetUrl, final String imageUrl, final ShareStateEntity shareEnum) {
        shareToZone(activity, title, summary, targetUrl, imageUrl, true, shareEnum);
    }

    //分享给QQ空间
    public static void shareToZone(final Activity activity, final String title, final String summary, final String targetUrl, final String imageUrl, final boolean withTask, final ShareStateEntity shareEnum) {

        // The suffix is joined to the URL as-is. In the test environment "x?a=1" becomes
        // "x?a=1&is_tt_test_env=1"; in other environments the suffix is empty and the URL is
        // unchanged.
        QqZoneShareTask task = new QqZoneShareTask("shareHtmlToQQZone", new Object[]{}, activity,
                title, summary, targetUrl + ShareConstants.testEnvParam, imageUrl, shareEnum, withTask);
        AppExecutors.runOnBackground(task);
    }

    /**
     * Used by the zone task and called on its background thread. The context only serves to read
     * app_name.
     */
    static Bundle createShareBundle(Context context, String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putString("title", StringUtils.getLimitString(title, TITLE_LIMIT));
        params.putString("targetUrl", targetUrl);
        params.putString("summary", StringUtils.getLimitString(summary, SUMMARY_LIMIT));
        params.putString("appName", context.getString(R.string.app_name));
        // The one image URL is wrapped in a one-element list, because this bundle stores
        // "imageUrl" as a string list and not as a plain string.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrls);
        params.putInt("req_type", 1);
        return params;
    }

    //QQ好友分享
    public static void shareToFriend(Activity activity, String title, String summary, String targetUrl,
                                     String imageUrl, ShareStateEntity shareEnum) {
        shareToFriend(activity, title, summary, targetUrl, imageUrl, true, shareEnum);
    }

    //QQ好友分享
    public static void shareToFriend(Activity activity, String title, String summary, String targetUrl,
                                     String imageUrl, boolean withTask, ShareStateEntity shareEnum) {
        QqShareTask task = new QqShareTask("shareHtmlToQQFriend", new Object[]{}, activity,
                title, summary, targetUrl + ShareConstants.testEnvParam, imageUrl, shareEnum, withTask);
        AppExecutors.runOnBackground(task);
    }


    /**
     * Used by the friend task. Unlike createShareBundle, it stores the image as a plain string,
     * applies the shorter limits and adds cflag 0.
     */
    static Bundle createHtmlShareBundle(Context context, String title, String summary, String targetUrl, String imageUrl) {
        Bundle params = new Bundle();
        params.putString("title", StringUtils.getLimitString(title, HTML_TITLE_LIMIT));
        params.putString("targetUrl", targetUrl);
        params.putString("summary", StringUtils.getLimitString(summary, HTML_SUMMARY_LIMIT));
        params.putString("imageUrl", imageUrl);
        params.putString("appName", context.getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        return params;
    }

}
