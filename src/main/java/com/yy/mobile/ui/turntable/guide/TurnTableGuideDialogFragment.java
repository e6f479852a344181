/*
 * Shows a centred popup dialog that hosts a web page in a child web-view fragment.
 * popTurnTableGuideDialogFragment puts the url in the arguments and shows the component. onCreate
 * then reads the url (converted to https), the dim flag and optional width and height in dp.
 * onCreateDialog sizes and dims the window from those values, and onCreateView inflates the layout
 * and attaches the web fragment into R.id.web. The page can resize the root view through
 * changeHeight, and any ParamsCallbackRequest with non-empty params dismisses the dialog.
 */
package com.yy.mobile.ui.turntable.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManagerBase;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.util.log.MLog;

public class TurnTableGuideDialogFragment extends BasePopupComponent {

    public static final String TAG = "TurnTableGuideDialogFragment";

    private View rootView;
    private String url;
    private IWebViewFragmentInterface mWVFragment;
    private boolean hasDimBehind = false;

    /** dp*/
    private int width = 300;

    /** dp*/
    private int height = 460;

    public static void popTurnTableGuideDialogFragment(FragmentActivity context, String url) {
        // A null context or url returns without showing anything.
        if(context == null) {
            return;
        }
        if (url == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        ViewUtils2.showPopupComponent(context, context.getSupportFragmentManager(), bundle, TurnTableGuideDialogFragment.class, TAG);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManagerBase.addClient(this);
        url = getArguments().getString("url");

        // Converted here so the web fragment created in initView loads the https form.
        url = UrlSchemes.convertToHttps(url);

        if(getArguments() != null) {
            hasDimBehind = getArguments().getBoolean("hasDimBehind");
        }

        // Only positive values override: a missing key or 0 keeps the defaults of 300 by 460 dp.
        if (getArguments() != null && getArguments().getInt("width", 0) > 0) {
            width = getArguments().getInt("width", 0);
        }
        if (getArguments() != null && getArguments().getInt("height", 0) > 0) {
            height = getArguments().getInt("height", 0);
        }

        // The fullscreen theme is only the base; the real window size is set in onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    /**
     * 设置对话框样式 默认可点击窗口外区域可隐藏窗口
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);
        dlg.setCanceledOnTouchOutside(true);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Dimming is cleared first and added back below only when hasDimBehind is true.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dlg.getWindow().setGravity(Gravity.CENTER);

        // Converts the dp fields to pixels; at a density of 2.0, the 300 by 460 dp defaults would
        // give a 600 by 920 px window.
        final int width2 = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), width);
        final int height2 = DisplayUtils2.dip2px(BasicConfig.getInstance().getAppContext(), height);

        dlg.getWindow().setLayout(width2, height2);
        if(hasDimBehind) {
            WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
            // A dim level of 0.55 applies only when the "hasDimBehind" argument is true.
            params.dimAmount = 0.55f;
            dlg.getWindow().setAttributes(params);
            dlg.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.turntable_guide_webview, container, false);
        // The root view and the web container both get the dp height, at full parent width, so the
        // page fills the window.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(getContext(), height));
        rootView.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils2.dip2px(getContext(), height));
        rootView.findViewById(R.id.web).setLayoutParams(webParams);
        initView();
        return rootView;
    }

    private void initView() {
        BaseLinkFragment baseLinkFragment = createWebViewFragment(url);
        if (baseLinkFragment != null) {
            mWVFragment = (IWebViewFragmentInterface) baseLinkFragment;
            // The transaction runs only while this fragment is attached and has a root view;
            // otherwise the web fragment is created but never shown.
            if (!isDetached() && rootView != null) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // A detached web fragment is reattached and one not yet added goes into R.id.web;
                // if it is already added, an empty transaction is committed.
                if (baseLinkFragment.isDetached()) {
                    fragmentTransaction.attach(baseLinkFragment);
                } else if (!baseLinkFragment.isAdded()) {
                    fragmentTransaction.add(R.id.web, baseLinkFragment, TAG);
                }
                // commitAllowingStateLoss does not throw if the host state has already been saved.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                MLog.warn(TAG, "[initView],Can't not show mWVFragment");
            }
        }
    }


    private BaseLinkFragment createWebViewFragment(String url) {
        WebViewEventListener webViewEventListener = new WebViewEventListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                MLog.info(TAG, "wwd TaskSystem rewardDialogFragment erroCode=" + errorCode + " description=" + description);
            }

            @Override
            public void changeHeight(int height) {
                // The page's height is applied as raw pixels to the root view only; the web
                // container keeps the height set in onCreateView.
                if(rootView == null) {
                    return;
                }
                ViewGroup.LayoutParams rootViewLayoutParams = rootView.getLayoutParams();
                rootViewLayoutParams.height = height;
                rootView.setLayoutParams(rootViewLayoutParams);
            }
        };
        // Yields null when WebViewFragmentApi is not available, and initView then does nothing.
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class) != null ? CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(url, true, webViewEventListener, false) : null;
    }


    @BusEvent
    public void closeActWindow(ParamsCallbackRequest request){
        // Requests with empty params are ignored; any non-empty value closes the dialog.
        if(TextUtils.isEmpty(request.getParams())) return;
        dismissAllowingStateLoss();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The generated binder is created once and reused when events are bound again.
        if(mTurnTableGuideDialogFragmentSniperEventBinder == null) {
            mTurnTableGuideDialogFragmentSniperEventBinder = new TurnTableGuideDialogFragment$$EventBinder();
        }
        mTurnTableGuideDialogFragmentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if no binder was ever created.
        if(mTurnTableGuideDialogFragmentSniperEventBinder != null) {
            mTurnTableGuideDialogFragmentSniperEventBinder.unBindEvent();
        }
    }

    private EventBinder mTurnTableGuideDialogFragmentSniperEventBinder;
}
