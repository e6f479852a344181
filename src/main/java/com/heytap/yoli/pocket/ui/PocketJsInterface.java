/*
 * Exposes native callbacks to WebView page scripts: back navigation, a persisted first-open check,
 * touch passthrough, status bar height and a request to show comment input.
 */
package com.heytap.yoli.pocket.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pocket.boy.PocketBoyPrefs;
import com.heytap.yoli.utils.DisplayUtils;

/**
 * 处理JS Interface的实例
 */

public class PocketJsInterface {
    private static final String TAG = "PocketJsInterface";
    /**
     * Global flag shared across instances; needTouch sets it to true and nothing in this class
     * resets it.
     */
    public static boolean touchPassThrough = false;
    private Activity mActivity;
    private WebView mWebView;
    private H5CommentListener commentListener;

    public PocketJsInterface(WebView webView, Activity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
    }

    public void setCommentListener(H5CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Name under which the page scripts reach this object once it is added to the WebView.
     */
    public String getInterfaceName() {
        return "Pocketboy";
    }

    @JavascriptInterface
    public void backWebPage() {
        CommonLog.d(TAG, "返回H5页面的上一级");
        // Bridge methods run off the UI thread, while WebView navigation must run on the main
        // thread, so the work is posted there.
        AppExecutors.runOnMainThread(() -> goBackOrFinish());
    }

    private void goBackOrFinish() {
        if (mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
        } else {
            // With no history left, the pocket activity returns to its first page instead of
            // closing; other activities finish.
            if (mActivity instanceof PocketBoyActivity) {
                ((PocketBoyActivity) mActivity).scrollToFirstPage();
            } else {
                mActivity.finish();
            }
        }
    }

    @JavascriptInterface
    public boolean isFirstOpenPocketboy() {
        CommonLog.d(TAG, "获取是否是第一次打开口袋学长的H5");
        // Reports true only on the first call ever, since the preference is written before
        // returning either way.
        if (!PocketBoyPrefs.getHasInpocketH5()) {
            PocketBoyPrefs.putHasInPocketH5();
            return true;
        }
        PocketBoyPrefs.putHasInPocketH5();
        return false;
    }

    @JavascriptInterface
    public void needTouch() {
        CommonLog.d(TAG, "把触摸事件给H5");
        touchPassThrough = true;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        CommonLog.d(TAG, "获取状态栏高度");
        return DisplayUtils.getStatusBarHeight(mActivity);
    }

    @JavascriptInterface
    public void showSoftInput() {
        CommonLog.d(TAG, "显示键盘");
        if (commentListener != null) {
            AppExecutors.runOnMainThread(() -> dispatchShowSoftInput());
        }
    }

    private void dispatchShowSoftInput() {
        commentListener.showH5Comment();
    }

    public interface H5CommentListener {
        void showH5Comment();
    }
}
