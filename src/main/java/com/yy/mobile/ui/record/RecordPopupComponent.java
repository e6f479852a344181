/*
 * A popup dialog fragment that embeds a web view fragment to load a page keyed by the current top
 * mic uid. Load callbacks switch between the web container and a reload view. Tapping the reload
 * view retries the same URL. show only adds the fragment while it is marked dismissed, and
 * onDismiss clears that mark again.
 */
package com.yy.mobile.ui.record;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManagerBase;

public class RecordPopupComponent extends PopupComponent {
    public static final String TAG = "RecordPopupComponent";

    private View rootView;

    private View mWebviewLayout;
    private BaseLinkFragment mBaseLinkFragment;
    private String url;
    private View mBenchReloadView;
    /**
     * Starts true so the first show adds the fragment. It is set false after a commit and true
     * again in onDismiss.
     */
    private boolean isDismissed = true;
    /**
     * Works with isLoadFailed. After an error, a later page-finished event does not reveal the web
     * container until a reload clears the failure.
     */
    private boolean isLoadSuccessed = false;
    private boolean isLoadFailed = false;

    private IWebViewFragmentInterface mWebViewFragmentInterface;

    public static RecordPopupComponent newInstance() {
        RecordPopupComponent recordPopupComponent = new RecordPopupComponent();
        return recordPopupComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, used with a full-screen theme that has no title bar.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_recordpoup_layout, container, false);
        mWebviewLayout = rootView.findViewById(R.id.record_entrance_webview);
        // The URL takes the current top mic id each time the view is created, so it follows
        // whoever holds the top mic at that moment.
        url = "http://pubgquery.example/start.html?uid=" + CoreManagerBase.getChannelLinkCore().getCurrentTopMicId();
        // Can be null. The null case is handled further down by showing only the reload view.
        mBaseLinkFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true);
        isLoadFailed = false;
        MLog.info(TAG, "url = " + url);
        mBenchReloadView = rootView.findViewById(R.id.ll_bench_reload_layout);
        mBenchReloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while no successful load has happened. It clears the failure flag
                // before setUrl, so the next page-finished event can show the page.
                if (!isLoadSuccessed) {
                    if (mWebViewFragmentInterface != null) {
                        isLoadFailed = false;
                        mWebViewFragmentInterface.setUrl(url);
                    }
                }
            }
        });
        if (mBaseLinkFragment != null) {
            mWebViewFragmentInterface = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).getWebViewFragmentMethod(mBaseLinkFragment);
            if (mWebViewFragmentInterface != null) {
                mWebViewFragmentInterface.setEnablePullRefresh(false);
                mWebViewFragmentInterface.setWebViewEventLister(new WebViewEventListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (mWebViewFragmentInterface != null) {
                            WebView webView = mWebViewFragmentInterface.getWebView();
                            if (webView != null) {
                                webView.setHorizontalScrollBarEnabled(false);
                                webView.setVerticalScrollBarEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // A finish after an error is ignored, so the reload view stays visible.
                        if (isLoadFailed) {
                            return;
                        }
                        isLoadSuccessed = true;
                        if (mBenchReloadView == null || mWebviewLayout == null) {
                            return;
                        }
                        mWebviewLayout.setVisibility(View.VISIBLE);
                        mBenchReloadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Marks the load as failed, swaps the web container for the reload view,
                        // and logs the error details.
                        isLoadSuccessed = false;
                        isLoadFailed = true;
                        if (mBenchReloadView != null && mWebviewLayout != null) {
                            mWebviewLayout.setVisibility(View.GONE);
                            mBenchReloadView.setVisibility(View.VISIBLE);
                        }
                        MLog.error(TAG, "onReceivedError errorCode = " + errorCode
                                + " description = " + description + " failingUrl = " + failingUrl);
                    }
                });
            }
        }

        if (mBaseLinkFragment == null) {
            // No web view fragment was created, so only the reload view can be shown.
            mWebviewLayout.setVisibility(View.GONE);
            mBenchReloadView.setVisibility(View.VISIBLE);
            return rootView;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A detached fragment is re-attached, and one never added goes into the
        // record_entrance_webview container. If it is already added and attached, nothing is
        // committed. commitAllowingStateLoss avoids the exception thrown after state is saved.
        if (mBaseLinkFragment.isDetached()) {
            ft.attach(mBaseLinkFragment);
            ft.commitAllowingStateLoss();
        } else {
            if (!mBaseLinkFragment.isAdded()) {
                ft.add(R.id.record_entrance_webview, mBaseLinkFragment);
                ft.commitAllowingStateLoss();
            }
        }

        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside closes the dialog. The background is transparent, it uses a slide
        // animation, and the window is full screen.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // In portrait the dialog spans the full width, 300dp tall, at the bottom. In landscape it
        // takes half the screen width at full height on the right.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    (int) DisplayUtils2.convertDpToPixel(300, getContext()));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        } else {
            dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels / 2,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setGravity(Gravity.RIGHT);
        }
        // Clears the dim flag so the content behind the popup stays undimmed.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Allows the next show call to add the fragment again.
        isDismissed = true;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A show while the fragment is still shown is ignored, so it is never added twice. If the
        // commit throws, the error is logged and the flag stays true, so a later show can try
        // again.
        if (isDismissed) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
                isDismissed = false;
            } catch (IllegalStateException e) {
                MLog.error(TAG, "checkFragmentManager IllegalStateException " + e);
            } catch (Exception e) {
                MLog.error(TAG, "checkFragmentManager Exception " + e);
            }
        }
    }


}
