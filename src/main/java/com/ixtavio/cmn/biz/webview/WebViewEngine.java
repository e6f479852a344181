/*
 * Wraps a WebController built from an activity and init params, and forwards page loading,
 * closing, pausing and key-listener lookup to it. When either constructor argument is null, no
 * controller exists and every instance method does nothing or returns null. Static helpers prepare
 * the host activity's window on their own: setWindowNoTitle drops the title bar, and
 * setImmersiveStatusBar draws content under a painted status bar with dark icons.
 */
package com.ixtavio.cmn.biz.webview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.webview.callback.WebKeyListener;
import com.ixtavio.cmn.biz.webview.controller.WebController;
import com.ixtavio.cmn.biz.webview.controller.WebControllerImpl;

/**
 * 引擎桥接类
 */

@SuppressWarnings("unused")
public class WebViewEngine {

    private static final String TAG = "WebViewEngine";

    /**
     * Null when the constructor got a null activity or params, so every instance method checks it
     * before use.
     */
    private WebController delegate;

    /**
     * Color.parseColor reads this as #AARRGGBB, so the first hex pair is the alpha.
     */
    private static final String DEFAULT_STATUS_BAR_COLOR = "#F5EEEEEE";

    public WebViewEngine(Activity activity, WebViewInitParams params) {
        if (activity != null && params != null) {
            delegate = new WebControllerImpl(activity, params);
        }
    }

    /**
     * 加载Web页面
     *
     * @param url url地址
     */
    public void showWebPageWithString(String url) {
        if (delegate != null) {
            delegate.loadUrl(url);
        }
        // The url is logged even when no controller exists, and a null url is printed as the text
        // null.
        final String temp = (null == url) ? "null" : url;
        CmnLogger.d(TAG,"showWebPageWithString url=" + temp);
    }

    /**
     * 关闭浏览器页面
     */
    public void closeWebWidget() {
        if (delegate != null) {
            delegate.close();
        }
    }

    /**
     * Returns null when no controller was built, so callers must null-check the listener.
     */
    public WebKeyListener getIActivityStatusListener() {
        if (delegate != null) {
            return delegate.getKeyListener();
        }

        return null;
    }

    public static void setWindowNoTitle(Activity activity) {
        if (activity != null) {
            // Android only accepts window features requested before the activity's content view is
            // set, so this must run early in onCreate.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    private static final int SYSTEM_UI_FLAG_OP_STATUS_BAR_TINT = 0x00000010;

    public static void setImmersiveStatusBar(Activity activity) {
        if (activity != null) {

            try {
                Window window = activity.getWindow();
                // Below API 23 the layout flags and colour are skipped, and only the icon step
                // runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor(DEFAULT_STATUS_BAR_COLOR));
                }
                // Runs after the flags above so that it reads them back from the decor view and
                // keeps them while adding the light-status-bar bit.
                setLightStatusBarIcon(activity, true);

            } catch (Exception e) {
                CmnLogger.w(TAG, "setWhiteStatusBar", e);
            }

        }
    }

    private static void setLightStatusBarIcon(Activity activity, boolean enable) {
        //白底黑字
        if (activity != null) {
            try {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                // Starting from the current flags keeps the earlier layout bits. For example,
                // LAYOUT_STABLE|LAYOUT_FULLSCREEN with enable true becomes those two flags plus
                // LIGHT_STATUS_BAR.
                int edit = window.getDecorView().getSystemUiVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (enable) {
                        edit |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        edit &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
                window.getDecorView().setSystemUiVisibility(edit);

            } catch (Exception e) {
                CmnLogger.w(TAG, "", e);
            }
        }
    }

    /**
     * 重置WebView
     */
    public void reInitWebView() {
        // Resetting here means pausing the controller; nothing is reloaded.
        if (null != delegate) {
            delegate.pause();
        }
    }

    public void closeWebViewActivity() {
        // Makes the same call as closeWebWidget.
        if (null != delegate) {
            delegate.close();
        }
    }

}
