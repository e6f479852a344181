/*
 * A RelativeLayout that holds a web page with a loading spinner on top. Callers set the size and
 * URL through chained setters, or through parserUrlConfig, then call build, which sizes and
 * centres the layout and creates the web view once. When the page finishes loading, the spinner is
 * removed. A load error posts a close request on the default EventBus. onDisponse releases the web
 * view.
 */
package com.yy.mobile.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.EventBus;
import com.yy.mobile.ui.swivelChair.SCLoadingView;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.webview.purewebview.IPureWebview;
import com.yy.mobile.ui.webview.purewebview.PureWebview;
import com.yy.mobile.util.StringUtils;

public class CommonDialogView extends RelativeLayout {
    private Context context;
    private String url;
    /**
     * Defaults of 280x285 dp, in pixels. They are used when no positive size is set.
     */
    private int height = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(),285);
    private int width = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(),280);
    private IPureWebview webView;
	//region loading
	private SCLoadingView scLoadingView;
	private LayoutParams webLoadLayoutParams;
	// endregion
	public CommonDialogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}
    public CommonDialogView(Context context) {
        super(context);
        this.context=context;
    }


	/**
	 * A zero or negative value leaves the current size, so an unset size of 0 keeps the default.
	 */
	public CommonDialogView setWidth(int width){
        if(width>0)
            this.width=width;
        return  this;
    }
    public CommonDialogView setHeight(int height){
        if(height>0)
            this.height=height;
	    return  this;
    }
    public CommonDialogView setUrl(String url){
		this.url=url;
	    return  this;
    }
    /**
     * Takes the base URL and sizes from a URL. The size is read only with exactly one "?" and
     * exactly two "k=v" pairs, in either order. For example, "x?h=400&w=600" gives a width of
     * 300dp and a height of 200dp in pixels. In every other case only the base URL is set.
     */
    public CommonDialogView parserUrlConfig(String url){

		String[] watermakerConfigArray = url.split("[?]");
        if(watermakerConfigArray.length>0){
			this.url= watermakerConfigArray[0];
            if(watermakerConfigArray.length==2){
				String[] keyValuePairs=watermakerConfigArray[1].split("&");
				if(keyValuePairs.length==2){
					String[] watermakerKeyValue1 = keyValuePairs[0].split("=");
					String[] watermakerKeyValue2 = keyValuePairs[1].split("=");
					if(watermakerKeyValue1.length==2&&watermakerKeyValue2.length==2){
						if(watermakerKeyValue1[0].equals("w")){
							this.width=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(watermakerKeyValue1[1])/2,BasicConfig.getInstance().getAppContext());
						}else if(watermakerKeyValue2[0].equals("w")){
							this.width=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(watermakerKeyValue2[1])/2,BasicConfig.getInstance().getAppContext());
						}
						if(watermakerKeyValue1[0].equals("h")){
							this.height=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(watermakerKeyValue1[1])/2,BasicConfig.getInstance().getAppContext());
						}else if(watermakerKeyValue2[0].equals("h")){
							this.height=(int)DisplayUtils2.convertDpToPixel(StringUtils.safeParseInt(watermakerKeyValue2[1])/2,BasicConfig.getInstance().getAppContext());
						}
					}
				}
            }
        }

	    return  this;
    }
    /**
     * The web view reads url when it is created, so setUrl or parserUrlConfig must come before
     * build. The spinner is added after the web view, so it is drawn on top.
     */
    public void build(){
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		layoutParams.addRule(CENTER_IN_PARENT);
		setLayoutParams(layoutParams);
		RelativeLayout.LayoutParams webViwRootLayout = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		if(webView==null){
			initWebView();
			addView(webView.getRootView(),webViwRootLayout);
		}

		initLoadLayout();
    }

    /**
     * After release, the next build creates a new web view.
     */
    public void onDisponse() {
        if (webView != null) {
            webView.release();
            webView = null;
			webViewEventListener = null;
        }

	}


	private void initLoadLayout() {
		scLoadingView = new SCLoadingView(context);
		webLoadLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		webLoadLayoutParams.addRule(CENTER_IN_PARENT);
		addView(scLoadingView,webLoadLayoutParams);

	}
    private void initWebView() {
		webView = new PureWebview.PureWebviewBuilder(context).setOpenStatus(true).create();
		webView.setUrl(url);
		webView.getPullToRefreshWebView().setMode(PullToRefreshBase.Mode.DISABLED);
		// webViewEventListener is already set here, because build runs only after construction.
		webView.setWebViewEventLister(webViewEventListener);
	}
    private WebViewEventListener webViewEventListener = new WebViewEventListener(){
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(webView.getRootView().getVisibility() != View.VISIBLE){
				webView.getRootView().setVisibility(View.VISIBLE);
			}
			if (scLoadingView != null) {
				removeView(scLoadingView);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
            // The posted windowType of "1" makes the controller's closeActWindow dismiss this
            // dialog and show the next queued item.
            EventBus.getDefault().post(new ParamsCallbackRequest("{\"windowType\":\"1\"}"));
		}
	};
}
