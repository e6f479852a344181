/*
 * Shows a fixed-size, centered dialog fragment that hosts a web fragment loading
 * UriConfig.BENCH_GAME_URL as a child inside rl_webview_layout. The web fragment's load callbacks
 * set isLoadSuccessed and isLoadFailed and switch between the web layout and a reload view.
 * Tapping the reload view sets the URL again. The framework calls onCreate for the theme, then
 * onCreateDialog for the window, then onCreateView to build the content and attach the web
 * fragment. Every dismissal goes through onDismiss, which notifies the single registered
 * CompeteBenchDismissListener.
 */
package com.yy.mobile.ui.basicfunction.bench;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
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
import com.garvato.core.UriConfig;

/**
 * 竞技队列：工位弹窗
 */
public class CompeteBenchPopupComponent extends PopupComponent implements ICompeteBenchBehavior {

    public static final String TAG = "Compete_Bench_Popup_Component";
    private View mBenchReloadView;
    private View mWebviewLayout;
    private BaseLinkFragment mBaseLinkFragment;
    private IWebViewFragmentInterface mWebViewFragmentInterface;
    private CompeteBenchDismissListener mOnCompeteBenchDismissListener;
    /**
     * Set only by onPageFinished when no error is pending. It stops the reload tap from reloading
     * a page that is already shown.
     */
    private boolean isLoadSuccessed = false;
    /**
     * Set by onReceivedError and cleared on a reload tap, so that the next onPageFinished counts
     * as a success.
     */
    private boolean isLoadFailed = false;

    public static CompeteBenchPopupComponent newInstance() {
        return new CompeteBenchPopupComponent();
    }

    @Override
    public void showBenchPopupComponent(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public void hideBenchPopupComponent() {
        // Allowing state loss avoids the exception that a plain dismiss throws after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void setListener(CompeteBenchDismissListener listener) {
        // Only one listener is kept. A later call replaces the earlier one.
        mOnCompeteBenchDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside closes the dialog, which also reaches onDismiss and the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.slide_shake_animation);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The size is 324 by 321 dp. At density 3.0 that is 972 by 963 px.
        dialog.getWindow().setLayout((int) DisplayUtils2.convertDpToPixel(324, getActivity()), (int) DisplayUtils2.convertDpToPixel(321, getActivity()));
        // No dimming, so the screen behind the popup stays fully visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // A failed inflate, including one that runs out of memory, returns no view and skips
            // all of the setup below.
            rootView = inflater.inflate(R.layout.fragment_bench_popup_component, null);
        } catch (InflateException e) {
            MLog.error(TAG, "onCreateView ", e);
            return null;
        } catch (OutOfMemoryError e) {
            MLog.error(TAG, "onCreateView ", e);
            return null;
        }
        if (rootView == null) {
            return rootView;
        }

        mWebviewLayout = rootView.findViewById(R.id.rl_webview_layout);
        mBenchReloadView = rootView.findViewById(R.id.ll_bench_reload_layout);
        mBenchReloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does nothing once a page has loaded. Clearing isLoadFailed first lets
                // the reload's onPageFinished count as a success.
                if (!isLoadSuccessed) {
                    if (null != mWebViewFragmentInterface) {
                        isLoadFailed = false;
                        mWebViewFragmentInterface.setUrl(UriConfig.BENCH_GAME_URL);
                    }
                }
            }
        });

        rootView.findViewById(R.id.tv_bench_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // Both flags are reset so that a recreated view starts with no earlier load result.
        isLoadSuccessed = false;
        isLoadFailed = false;
        mBaseLinkFragment = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(UriConfig.BENCH_GAME_URL, true);
        if (null != mBaseLinkFragment) {
            // If no interface comes back, no callbacks are set, and both layouts keep the
            // visibility set in the XML.
            mWebViewFragmentInterface = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).getWebViewFragmentMethod(mBaseLinkFragment);

            if (null != mWebViewFragmentInterface) {
                mWebViewFragmentInterface.setEnablePullRefresh(false);
                mWebViewFragmentInterface.setWebViewEventLister(new WebViewEventListener() {
                    @Override
                    public void onViewCreated(View view) {
                        if (null != mWebViewFragmentInterface) {
                            WebView mWebView = mWebViewFragmentInterface.getWebView();
                            if (null != mWebView) {
                                mWebView.setHorizontalScrollBarEnabled(false);
                                mWebView.setVerticalScrollBarEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onPageFinished(WebView mWebView, String title) {
                        // A failed load still reports finished; its reload view stays.
                        if (isLoadFailed) {
                            return;
                        }
                        // The web layout is shown only after a finished load with no error since
                        // the last reload.
                        isLoadSuccessed = true;
                        if (null != mBenchReloadView && null != mWebviewLayout) {
                            mWebviewLayout.setVisibility(View.VISIBLE);
                            mBenchReloadView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Both flags change together, so a later onPageFinished is ignored until
                        // the reload tap clears isLoadFailed.
                        isLoadSuccessed = false;
                        isLoadFailed = true;
                        if (null != mBenchReloadView && null != mWebviewLayout) {
                            mBenchReloadView.setVisibility(View.VISIBLE);
                            mWebviewLayout.setVisibility(View.GONE);
                        }
                        MLog.error(TAG, "onReceivedError errorCode = " + errorCode + " description = " + description
                                + " failingUrl = " + failingUrl);
                    }
                });
            }
        }

        if (null == mBaseLinkFragment) {
            // Without a web fragment only the reload view can show.
            mWebviewLayout.setVisibility(View.GONE);
            mBenchReloadView.setVisibility(View.VISIBLE);
            return rootView;
        }

        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // A detached fragment is attached again, and one not yet added is placed in
        // rl_webview_layout. An already added and attached fragment needs no transaction.
        if (mBaseLinkFragment.isDetached()) {
            mFragmentTransaction.attach(mBaseLinkFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (!mBaseLinkFragment.isAdded()) {
            mFragmentTransaction.add(R.id.rl_webview_layout, mBaseLinkFragment);
            mFragmentTransaction.commitAllowingStateLoss();

        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for each way the dialog closes: the close button, a touch outside, or
        // hideBenchPopupComponent.
        if (mOnCompeteBenchDismissListener != null) {
            mOnCompeteBenchDismissListener.onCompeteBenchDisMiss();
        }
    }
}
