/*
 * Works out pixel sizes for a full-screen video view and the display's real height.
 * getFullScreenSize takes the long side from the root view when it has been laid out, and the
 * other side from the display metrics. In portrait, an unmeasured root falls back to the display
 * height minus the status bar. getWindowHeightIncludeBars reads Display.getRealMetrics through
 * reflection and falls back to DisplayUtils2.getScreenHeight if that throws.
 */
package com.yy.mobile.ui.basicfunction;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSize;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;

import java.lang.reflect.Method;

public class ScreenSizeUtils {
    private static final String TAG = "ScreenSizeUtils";

    public static MediaVideoViewSize getFullScreenSize(Activity activity, boolean isLandscape, View rootView) {
        MediaVideoViewSize fullScreen = new MediaVideoViewSize();
        // With null input, a new MediaVideoViewSize is returned without either field set.
        if (rootView == null || activity == null) {
            MLog.error(TAG, "getFullScreenSize : rootView = " + rootView + ", context = " + activity);
            return fullScreen;
        }
        int layoutViewHeight = 0;
        int screenWidth = 0;

        if (isLandscape) {
            screenWidth = rootView.getWidth();
            // getWidth() is 0 until the root view has been laid out, so the display width is used
            // instead.
            if (screenWidth == 0) {
                screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            }
            layoutViewHeight = activity.getResources().getDisplayMetrics().heightPixels;
        } else {
            layoutViewHeight = rootView.getHeight();
            // An unmeasured root gives 0. Example: a display height of 1920 with a 72px status bar
            // gives 1848.
            if (layoutViewHeight == 0) {
                layoutViewHeight = activity.getResources().getDisplayMetrics().heightPixels;
                int resourceId = 0;
                try {
                    // The platform's status_bar_height dimen is looked up by name. A lookup that
                    // fails or returns 0 leads to the 25dp fallback.
                    resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                } catch (Throwable throwable) {
                    MLog.error(TAG, throwable);
                }
                if (resourceId > 0) {
                    layoutViewHeight -= activity.getResources().getDimensionPixelSize(resourceId);
                } else {
                    // 25dp at density 3.0 is 75px, so 1920 becomes 1845.
                    layoutViewHeight -= com.yy.mobile.ui.utils.DisplayUtils2.dip2px(activity, 25.0f);
                }
            }
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
        fullScreen.videoHeight = layoutViewHeight;
        fullScreen.screenWidth = screenWidth;
        MLog.info(TAG, "getFullScreenSize : layoutViewHeight = " + layoutViewHeight + ", screenWidth = " + screenWidth);
        return fullScreen;
    }

    public static int getWindowHeightIncludeBars(Activity context) {
        int mScreenHeight = 0;
        Display mDisplay = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        try {
            // getRealMetrics is called by reflection. Any Exception, such as
            // NoSuchMethodException, skips to the fallback at the end.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(mDisplay, mDisplayMetrics);
            mScreenHeight = mDisplayMetrics.heightPixels;
            MLog.info(TAG, "curr window widthPixels = " + mScreenHeight);
            return mScreenHeight;
        } catch (Exception e) {
            MLog.error(TAG, e.getLocalizedMessage());
        }
        // Reached only when the reflective call threw.
        return DisplayUtils2.getScreenHeight(context);
    }
}
