/*
 * WebChromeClient that logs console messages and titles at verbose level and forwards title,
 * file-upload and full-screen custom-view events to an AppearanceCallback given through
 * setAppearanceCallack. Every forward is null-checked, so before a callback is set the events only
 * reach the WebChromeClient defaults. The three openFileChooser overloads all funnel into
 * doOpenFileChooser, so upload handling is the same whichever signature the platform calls.
 */
package com.yy.mobile.ui.webviewutil;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.ui.webview.purewebview.AppearanceCallback;
import com.yy.mobile.util.log.MLog;

public class BaseWebChromeClient extends WebChromeClient{
    private static final String TAG = "BaseWebChromeClient";
    
    /**
     * Optional receiver of forwarded events; each setAppearanceCallack call replaces it, and null
     * turns forwarding off.
     */
    private AppearanceCallback mAppearanceCallack;

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The message string is built only when verbose logging is on; the return value comes from
        // the superclass either way.
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "javascript console:" + consoleMessage.message() + ",lineNumber=" + consoleMessage.lineNumber()
                + ",messageLevel=" + consoleMessage.messageLevel());
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "iamwsbear, title = " + title + ", mAppearanceCallack = " + mAppearanceCallack);
        }
        super.onReceivedTitle(view, title);
        if(mAppearanceCallack != null){
            mAppearanceCallack.onReceivedTitle(view, title);
        }
    }

    //Android >= 4.1
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        MLog.info(TAG, "call openFileChooser GTE JellyBean.");
        doOpenFileChooser(uploadMsg);
    }

    //Android >= 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        MLog.info(TAG, "call openFileChooser GTE HoneyComb.");
        doOpenFileChooser(uploadMsg);
    }

    // Android < 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        MLog.info(TAG, "call openFileChooser LT HoneyComb.");
        doOpenFileChooser(uploadMsg);
    }

    /**
     * Shared target of every openFileChooser overload; with no callback set, the request is only
     * logged here.
     */
    private void doOpenFileChooser(ValueCallback<Uri> uploadMsg) {
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "iamwsbear, uploadFile = " + uploadMsg);
        }
        if(mAppearanceCallack != null){
            mAppearanceCallack.doOpenFileChooser(uploadMsg);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The superclass runs first, then the callback gets the same view and CustomViewCallback.
        super.onShowCustomView(view, callback);
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "iamwsbear, onShowCustomView1 view = " + view);
        }
        if(mAppearanceCallack != null){
            mAppearanceCallack.onShowCustomView(view,callback);
        }
    }

    //API level 14
    @TargetApi(14)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        // The requested orientation goes only to the superclass; AppearanceCallback receives just
        // the view and callback, as in the two-argument form.
        if(Build.VERSION.SDK_INT >= 14) {
            super.onShowCustomView(view, requestedOrientation, callback);
            if(mAppearanceCallack != null) {
                mAppearanceCallack.onShowCustomView(view, callback);
            }
            if(!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "iamwsbear, onShowCustomView2 view = " + view);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if(!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "iamwsbear, onHideCustomView");
        }
        if(mAppearanceCallack != null) {
            mAppearanceCallack.onHideCustomView();
        }
    }

    /**
     * Can be called at any time; later events go to the newest callback.
     */
    public void setAppearanceCallack(AppearanceCallback callack) {
        this.mAppearanceCallack = callack;
    }
}
