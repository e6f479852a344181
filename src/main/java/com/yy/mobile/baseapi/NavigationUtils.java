/*
 * Starts activities through ActivityCompat with no options bundle, catching any Throwable from the
 * launch and logging it through MLog so it never reaches the caller. The two slide methods run the
 * same call on any Context, while the result and fade variants cast the context to Activity first.
 */
package com.yy.mobile.baseapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.yy.mobile.util.log.MLog;

public class NavigationUtils {

    private static final String TAG = "NavigationUtils";

    public static void slideStartActivity(Context context, Intent data) {
        try {
            ActivityCompat.startActivity(context, data, null);
        } catch (Throwable e) {
            MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
        }
    }

    public static void slideStartLiveTemplateActivity(Context context, Intent data) {
        try {
            ActivityCompat.startActivity(context, data, null);
        } catch (Throwable e) {
            MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
        }
    }

    /**
     * 支持回传数据
     */
    public static void slideStartActivityForResult(Context context, Intent data, int requestCode) {
        try {
            // The cast is inside the try, so a non-Activity context raises a ClassCastException
            // that is only logged, and no activity starts.
            ActivityCompat.startActivityForResult((Activity) context, data, requestCode, null);
        } catch (Throwable e) {
            MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
        }
    }

    public static void fadeStartActivity(Context context, Intent data) {
        try {
            // Unlike slideStartActivity this needs an Activity context; any other context fails
            // the cast inside the try and is only logged.
            ActivityCompat.startActivity((Activity) context, data, null);
        } catch (Throwable e) {
            MLog.error(context, "[kaede][start activity exception] parcel data too large!", e);
        }
    }
}
