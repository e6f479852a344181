package com.yy.mobile.ui.webviewutil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebviewClient extends WebViewClient {
	private static final String TAG = "BaseWebviewClient";
	private String mCurrentURLString = "";
	/**
	 * Weak so this client does not keep the WebView alive; it stays null when the constructor gets
	 * a null WebView.
	 */
	private WeakReference<WebView> mWebViewHolder;

	public BaseWebviewClient(WebView webview) {
		if (webview != null) {
			mWebViewHolder = new WeakReference<WebView>(webview);
		} else {
			MLog.error(TAG, "WVJSBridgeClient must create with a webview not nullable.");
		}
	}

	public void destory() {
		WebView webview = mWebViewHolder.get();
        if (webview != null) {
        	mWebViewHolder.clear();
        }
	}

    /**
     * Starts the intent from whichever activity GlobalActivityManager reports as current, not from
     * the WebView's context; with no current activity nothing happens, and any exception, such as
     * no app handling the intent, is only logged.
     */
    private void startActivity(Intent intent) {
        try {
            Activity currentActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
            MLog.info(TAG, "startActivity, current: %s, intent: %s", currentActivity, intent);
            if (currentActivity != null) {
                currentActivity.startActivity(intent);
            }
        } catch (Exception ex) {
            MLog.error(TAG, "start activity error", ex);
        }
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(!MLog.isLogLevelAboveVerbose()) {
			MLog.verbose(TAG, "kuiannan load web url = " + url);
		}

		if(url.startsWith("weixin://wap/pay?appid")){
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        Uri uri = Uri.parse(url);
	        intent.setData(uri);
	        startActivity(intent);
	        return true;
		}else if(url.startsWith("intent://platformapi/startapp?")) {
            try {
                Intent intent = null;
                try {
                    // The URI is parsed as an intent, marked BROWSABLE, and stripped of its
                    // explicit component and selector, so it is resolved by ordinary intent
                    // matching instead of naming a fixed target.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if(Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }
                }catch(URISyntaxException e) {
                    MLog.error(TAG, e.getMessage());
                }
                startActivity(intent);
            }catch(Exception e) {
                MLog.error(TAG, e.getMessage());
            }
		    return true;
		}
		MimeTypeMap.getSingleton();
		String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
		if ("mp4".equalsIgnoreCase(fileExtension)) {
			if(!MLog.isLogLevelAboveVerbose()) {
				MLog.verbose(TAG, "mp4 url " + url);
			}
		} else {
			// Reloading through safetyLoadUrl while returning true means the WebView's own
			// navigation never proceeds for any URL reaching this method.
			safetyLoadUrl(view, url);
		}
		return true;
	}

	/**
	 * Ignores a null view or URL, otherwise posts loadUrl to the main thread and logs any
	 * exception it throws there.
	 */
	private void safetyLoadUrl(final WebView iob, final String url) {
		if (iob == null || url == null) {
			return;
		}
		YYTaskExecutor.postToMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					iob.loadUrl(url);
				} catch (Exception ex) {
					MLog.error(TAG, ex);
				}
			}
		});
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
		if(!MLog.isLogLevelAboveVerbose()) {
			MLog.verbose(TAG, "onLoadResource url = " + url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		MLog.error(TAG, "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
		// The failed content is cleared before the bundled asset page is loaded in its place.
		view.clearView();
		safetyLoadUrl(view, "file:///android_asset/load_page_fail.html");
	}

	@Override
	public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
		MLog.info("WVJSBridgeClient", "onReceivedSslError=%s", error != null ? error.toString() : "");
		// The dialog's OK proceeds with the load and Cancel cancels it; with no current activity
		// to host the dialog, the load is cancelled at once.
		Activity curActivity = GlobalActivityManager.INSTANCE.getCurrentActivity();
		if (curActivity != null) {
			DialogLinkManager dlm = new DialogLinkManager(curActivity);
			dlm.showDialog(new OkCancelColorDialog("当前网站证书非法或包含错误，是否信任并继续访问", "继续访问", "取消",
					false, new OkCancelListener() {
				@Override
				public void onCancel() {
					MLog.info("WVJSBridgeClient", "onReceivedSslError onCancel");
					handler.cancel();
				}

				@Override
				public void onOk() {
					MLog.info("WVJSBridgeClient", "onReceivedSslError onOk");
					handler.proceed();
				}
			}));
		} else {
			handler.cancel();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if(!MLog.isLogLevelAboveVerbose()) {
			MLog.verbose(TAG, "web onPageFinished url = " + url);
		}
		// Compared ignoring case, so a URL differing only in letter case keeps the stored value.
		if (!mCurrentURLString.equalsIgnoreCase(url)) {
			mCurrentURLString = url;
		}
	}
}
