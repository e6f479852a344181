/*
 * Shows a web page inside a popup dialog. Chained setters store the address, size, gravity and
 * background options. onCreateDialog applies them to the dialog window, and onCreateView places a
 * web view fragment from WebViewFragmentApi into the inflated layout, so the setters only take
 * effect if they are called before those callbacks run. The page can close the popup by calling
 * module "ui", method "dismissHWWebDialog", and any ResetMessage on the bus also dismisses it
 * while the event binder is bound.
 */
package com.garvato.core.paosao;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ResetMessage;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventExtListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.baseapi.R;

public class WHWebPopupComponent extends PopupComponent implements EventCompat {

    private static final String TAG = "WHWebPopupComponent";


    /**
     * Address handed to the web view fragment each time onCreateView builds it.
     */
    private String url;

    /**
     * Zero means "use the default"; onCreateDialog replaces 0 with MATCH_PARENT and writes the
     * result back into this field.
     */
    private int width;

    /**
     * Zero means "use the default"; onCreateDialog replaces 0 with WRAP_CONTENT and stores the
     * result here.
     */
    private int height;

    /**
     * A Gravity bit mask for the dialog window; 0 falls back to bottom, centered horizontally.
     */
    private int gravity;

    /**
     * When true, onCreateDialog dims whatever lies behind the window to half strength.
     */
    private boolean backgroundGray = true;
    private boolean isEnableCloseOutside = true;
    private boolean isTransparent = true;

    /**
     * Listener given to createWebViewFragment. Only the public getOrCreatWebViewFragment swaps a
     * null value for NoOpWebViewListener; the private overload passes it as it is.
     */
    private IWebViewEventListener webViewEventListener;


    /**
     * Each setter returns this so calls can be chained before the popup is shown.
     */
    public WHWebPopupComponent setUrl(String url) {
        this.url = url;
        return this;
    }

    public WHWebPopupComponent setWidth(int width) {
        this.width = width;
        return this;
    }

    public WHWebPopupComponent setHeight(int height) {
        this.height = height;
        return this;
    }

    public WHWebPopupComponent setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }



    public WHWebPopupComponent setWebViewEventListener(IWebViewEventListener callBack) {
        this.webViewEventListener = callBack;
        return this;
    }

    public WHWebPopupComponent setBackgroundTransparent(boolean isTransparent) {
        this.isTransparent = isTransparent;
        return this;
    }

    public WHWebPopupComponent setBackgroundGray(boolean isGray) {
        this.backgroundGray = isGray;
        return this;
    }

    public WHWebPopupComponent setCanceledOnTouchOutside(boolean isEnable) {
        this.isEnableCloseOutside = isEnable;
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style and theme are set in onCreate so that they are in place before onCreateDialog
        // builds the dialog.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        // The no-title feature is requested here, before any content is added to the dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        // With a transparent window background, only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Example: with gravity 0 the window sits at BOTTOM|CENTER_HORIZONTAL; a value from
        // setGravity such as Gravity.TOP is used unchanged.
        dialog.getWindow().setGravity((gravity == 0) ? Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL : gravity);
        // This call comes after the setCanceledOnTouchOutside(true) above, so the flag from
        // setCanceledOnTouchOutside decides the final behavior.
        dialog.setCanceledOnTouchOutside(isEnableCloseOutside);
        // Example: width 0 becomes MATCH_PARENT (-1), while width 600 stays 600 pixels; height 0
        // likewise becomes WRAP_CONTENT.
        width = width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        dialog.getWindow().setLayout(width, height);
        if(backgroundGray) {
            WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
            // A dimAmount of 0.5 only has an effect together with FLAG_DIM_BEHIND, which is added
            // just after.
            windowParams.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(windowParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_wh_pop_popcomponnent, container, false);
        RelativeLayout webLayout = (RelativeLayout) view.findViewById(R.id.webview_layout);
        if (isTransparent){
            // The web container is made transparent so the page content shows over the dimmed or
            // clear window.
            webLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }

        // Every call to onCreateView asks the API for a fragment and wires it to a listener that
        // handles the page's dismiss call.
        BaseLinkFragment fragment  = getOrCreatWebViewFragment(url, createWebEventListener());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Reattach a detached fragment, otherwise add it if it is not added yet
        if (fragment.isDetached()) {
            ft.attach(fragment);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
            // host state has been saved. Any pending transaction can then be lost on restore.
            ft.commitAllowingStateLoss();
        } else if (!fragment.isAdded()) {
            ft.add(R.id.webview_layout, fragment);
            ft.commitAllowingStateLoss();
        }
        return view;

    }


    /**
     * Builds the extended listener given to the web fragment. It logs page finishes and load
     * errors, ignores the other callbacks, and treats invokeFromWebPage as the page's way to close
     * the popup.
     */
    private IWebViewEventExtListener createWebEventListener() {
        return new IWebViewEventExtListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView view, String url) {

            }

            @Override
            public void handleBackAction() {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onActWebData(String shareConfig) {

            }

            @Override
            public void onViewCreated(View rootView) {

            }

            @Override
            public Animation createAnim(int item, boolean enter, int duration) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MLog.info(TAG,"onPageFinished " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                MLog.error(TAG,"onReceivedError " + errorCode + ",d=" + description + ",fu=" + failingUrl);
            }

            @Override
            public void changeHeight(int height) {

            }

            @Override
            public String invokeFromWebPage(String p, String m, String a, IApiModule.ApiCallback callback, Context context) {
                MLog.info(TAG,p + "," + m + "," + a);
                // Only module "ui" with method "dismissHWWebDialog" is recognized; every other
                // pair returns an empty string.
                if (p.equals("ui")) {
                    try {
                        if (m.equals("dismissHWWebDialog")) {
                            final ResultData resultData = new ResultData();

                            // The dismissal is posted to the main thread instead of running
                            // inline, so the JSON reply goes back to the page at once and the
                            // dialog is dismissed on the UI thread.
                            YYTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissAllowingStateLoss();
                                }
                            });

                            // The reply is a default ResultData serialized to JSON and is returned
                            // before the posted dismissal has run.
                            return JsonParser.toJson(resultData);
                        }
                    } catch (Throwable e) {
                        // Any Throwable raised in the dismiss branch is logged, and the method
                        // then falls through to return an empty string.
                        MLog.error(TAG,"invokeFromWebPage " + e + ",m=" + m);
                    }
                }
                return "";
            }
        };
    }

    /**
     * Public overload: it stores NoOpWebViewListener in the field when no listener was set, so
     * later fragment creations also get it. It neither disables pull refresh nor installs an
     * extended listener.
     */
    public BaseLinkFragment getOrCreatWebViewFragment(String partialUrl) {
        if(webViewEventListener == null) {
            webViewEventListener = new NoOpWebViewListener();
        }
        WebViewFragmentApi webViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        BaseLinkFragment fragment = webViewFragmentApi.createWebViewFragment(partialUrl, true, webViewEventListener,false);
        return fragment;
    }

    /**
     * Private overload used by onCreateView. It passes the field listener (null if nothing set it)
     * to the factory. When the fragment implements IWebViewFragmentInterface, it turns pull
     * refresh off and installs the given extended listener, which is separate from the field.
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String partialUrl, IWebViewEventExtListener iWebViewEventExtListener) {
        WebViewFragmentApi webViewFragmentApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        BaseLinkFragment fragment = webViewFragmentApi.createWebViewFragment(partialUrl, true, webViewEventListener,false);
        if (fragment instanceof IWebViewFragmentInterface) {
            IWebViewFragmentInterface iWebViewFragmentInterface = (IWebViewFragmentInterface) fragment;
            iWebViewFragmentInterface.setEnablePullRefresh(false);
            iWebViewFragmentInterface.setWebViewEventLister(iWebViewEventExtListener);
        }
        return fragment;
    }

    /**
     * Fallback listener that ignores all web view events.
     */
    public class NoOpWebViewListener implements IWebViewEventListener {

        @Override
        public void changeHeight(int height) {

        }

        @Override
        public void handleBackAction() {
        }

        @Override
        public void onActWebData(String shareConfig) {

        }

        @Override
        public void onViewCreated(View rootView) {

        }

        @Override
        public Animation createAnim(int item, boolean enter, int duration) {
            return null;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        }

        @Override
        public void shouldOverrideUrlLoading(WebView webView, String partialUrl) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {

        }

        @Override
        public void onPageFinished(WebView webView, String url) {

        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        }
    }

    /**
     * Called by the event binder for every ResetMessage while bound; the event's content is
     * ignored and the popup is dismissed.
     */
    @BusEvent
    public void onCloseTaskWebDialog(ResetMessage event) {
        dismissAllowingStateLoss();
    }

    /**
     * The binder is created lazily and kept for reuse; because bindEvent checks its atomic flag, a
     * repeated bind does not subscribe twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (mWHWebPopupComponentSniperEventBinder == null) {
            mWHWebPopupComponentSniperEventBinder = new WHWebPopupComponent$$EventBinder();
        }
        mWHWebPopupComponentSniperEventBinder.bindEvent(this);
    }

    /**
     * Unbinding is skipped when onEventBind never created a binder.
     */
    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mWHWebPopupComponentSniperEventBinder != null) {
            mWHWebPopupComponentSniperEventBinder.unBindEvent();
        }
    }



    private EventBinder mWHWebPopupComponentSniperEventBinder;
}
