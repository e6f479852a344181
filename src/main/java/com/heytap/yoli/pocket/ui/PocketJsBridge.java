/*
 * Exposes methods to the page's script and turns its calls into native actions. These cover going
 * back in web history or leaving the page, reporting the status bar height, a first-open flag kept
 * in PocketBoyPrefs, a static touch-request flag, and opening the comment input through
 * PocketCommentListener. Calls that touch views are posted to the main thread.
 */
package com.heytap.yoli.pocket.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.heytap.browser.common.log.CommonLog;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.pocket.boy.PocketBoyPrefs;
import com.heytap.yoli.utils.ScreenUtils;

/**
 * 口袋学长Js 交互类
 * !!!js引用原生类时是WebView创建的子线程来执行的,若要操作UI，可切换到主线程
 */
public class PocketJsBridge {
    private static final String TAG = "PocketJsInterface";

    private Activity mActivity;
    private WebView mWebView;

    //用于处理JS评论事件
    private PocketCommentListener pocketListener;

    //口袋学长需要一个touch事件
    public static boolean touchRequested;

    public interface PocketCommentListener {
        void showH5Comment();
    }

    public PocketJsBridge(WebView webView, Activity activity) {
        this.mWebView = webView;
        this.mActivity = activity;
    }

    public void setPocketListener(PocketCommentListener pocketListener) {
        this.pocketListener = pocketListener;
    }

    @JavascriptInterface
    public void backWebPage() {
        CommonLog.d(TAG, "返回H5页面的上一级");
        AppExecutors.runOnMainThread(() -> {
            // With history, the cache is turned off before going back, and that setting stays on
            // the WebView afterwards. Without history, PocketBoyActivity scrolls to its first
            // page, and any other host activity finishes.
            if (mWebView.canGoBack()) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mWebView.goBack();
            } else {
                if (mActivity instanceof PocketBoyActivity) {
                    ((PocketBoyActivity) mActivity).scrollToFirstPage();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public boolean isFirstOpenPocketboy() {
        CommonLog.d(TAG, "获取是否是第一次打开口袋学长的H5");
        // Returns true only while the flag is unset. The flag is stored on both paths, so every
        // later call returns false.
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
        // Set on the script's thread and shared by all instances, because the field is static;
        // nothing here clears it.
        touchRequested = true;
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        CommonLog.d(TAG, "获取状态栏高度");
        return ScreenUtils.getStatusBarHeight(mActivity);
    }

    @JavascriptInterface
    public void showSoftInput() {
        CommonLog.d(TAG, "显示键盘");
        // The listener is checked on the script thread but invoked on the main thread; with no
        // listener the call does nothing.
        if (pocketListener != null) {
            AppExecutors.runOnMainThread(() -> pocketListener.showH5Comment());
        }
    }

    public String getJsName() {
        // This is the same name PocketCommentView uses in its script call.
        return "Pocketboy";
    }

}
