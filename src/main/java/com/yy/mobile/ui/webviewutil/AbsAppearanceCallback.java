/*
 * Base AppearanceCallback tied to an Activity: it launches a system file chooser for web upload
 * requests and keeps the page's ValueCallback so code handling request code 2001 can fetch it with
 * getUploadFile. Page, custom-view and error hooks do nothing by default, while changeHeight and
 * onDataReceived must be supplied by subclasses.
 */
package com.yy.mobile.ui.webviewutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.webview.purewebview.AppearanceCallback;
import com.yy.mobile.util.log.MLog;

public abstract class AbsAppearanceCallback implements AppearanceCallback {
	private static final  String TAG = "AbsAppearanceCallback";
    private Activity mContext;
    /**
     * Latest callback passed to doOpenFileChooser; each call replaces the previous one, and it is
     * null until the first call.
     */
    private ValueCallback<Uri> uploadFile;

    public AbsAppearanceCallback( Activity context){
       this.mContext = context;
    }

	@Override
	public void doOpenFileChooser(ValueCallback<Uri> uploadFile) {
		MLog.info(TAG, "iamwsbear, uploadFile = " + uploadFile);
		// Stored before the chooser starts so the callback is already in place when the activity
		// result comes back.
		this.uploadFile = uploadFile;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		mContext.startActivityForResult(
				Intent.createChooser(i, mContext.getString(R.string.str_choose_operation)), 2001);
	}
	
	public ValueCallback<Uri> getUploadFile() {
		return uploadFile;
	}
	
	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {}
	
	@Override
	public void onHideCustomView() {}
	 
	@Override
	public abstract void changeHeight(int height);
    
    @Override
    public void shouldOverrideUrlLoading(WebView view, String url) {}

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {}

    @Override
    public void onPageFinished(WebView view, String url) {}

    @Override
    public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) { }
    
    protected void dispatchMessage(String param) {}

    protected abstract void onDataReceived(Object data);
    
    public void onViewCreated(View view) {}
    
    /**
     * Returns null unless a subclass overrides it.
     */
    public Animation createAnim(int color, boolean animIn, int moduleType){
        return null;
    }
}
