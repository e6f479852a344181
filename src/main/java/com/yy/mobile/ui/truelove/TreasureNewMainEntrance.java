/*
 * Shows a web page inside a dialog anchored to the bottom of the screen. onCreate reads the "url"
 * and "from" arguments and switches the URL to https. onCreateDialog styles the window:
 * wrap-content in landscape, full width in portrait, and dimmed behind only when "from" equals
 * "personpage" in portrait. onCreateView inflates the container and adds a web fragment, obtained
 * from WebViewFragmentApi, into the R.id.web slot. That fragment reports its content height
 * through a listener, which resizes the container.
 */
package com.yy.mobile.ui.truelove;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.duowan.mobile.livecore.R;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.liveapi.webview.WebViewEventListener;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.utils.ViewUtils2;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

/**
 * 珍爱入口dialog
 *
 */
public class TreasureNewMainEntrance extends BasePopupComponent implements TreasureMainEntranceApi {
    public static final String  TAG     = "TreasureNewMainEntrance";
    public static final String FROMPERSONPAGE = "personpage";

    private              View    rootView;
    private View webLayout;

    private String                uri = "";
    private String from = "";
    /**
     * A 25dp extra height, converted to pixels with the app context at construction. changeHeight
     * adds it in portrait when the navigation bar is showing.
     */
    private int mNavigationShowOffsetHeight;

    public TreasureNewMainEntrance() {
        mNavigationShowOffsetHeight  = (int)DisplayUtils2.convertDpToPixel(25, BasicConfig.getInstance().getAppContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set before onCreate runs, because a missing bundle throws here.
        uri = getArguments().getString("url");
        uri = UrlSchemes.convertToHttps(uri);
        from= getArguments().getString("from");
        // Uses a full-screen theme with no title bar, and onCreateDialog then sets the real window
        // size and gravity.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Dimming is cleared by default and added back below only for the personpage case.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        if (ActivityUtilsKt.isLandScape(getActivity())) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // For example, opening from "personpage" in portrait dims the content behind the
            // dialog to 0.6. Any other "from" value, including null, leaves it undimmed.
            if(StringUtils.equal(from,FROMPERSONPAGE)){
                WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
                attrs.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(attrs);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.webview_container, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        webLayout = rootView.findViewById(R.id.web);
        // In landscape the web area is fixed at 375dp wide to match the wrap-content window.
        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = webLayout.getLayoutParams();
            layoutParams.width = (int) DisplayUtils2.convertDpToPixel(375, getContext());
            webLayout.setLayoutParams(layoutParams);
        }
        // The result is null when WebViewFragmentApi is not registered, and then nothing is added.
        BaseLinkFragment webFragment = createWebViewFragment(uri);
        if (webFragment != null) {
            if (!isDetached() && webLayout != null) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // Reattaches a detached fragment, and otherwise adds it only if it is not already
                // added, so R.id.web never holds it twice under TAG.
                if (webFragment.isDetached()) {
                    ft.attach(webFragment);
                } else {
                    if (!webFragment.isAdded()) {
                        ft.add(R.id.web, webFragment, TAG);
                    }
                }
                // Allowing state loss keeps the commit from throwing if the host's state has
                // already been saved.
                ft.commitAllowingStateLoss();
            } else {
                MLog.warn(TAG, "[initView],Can't not show mWVFragment");
            }
        }
    }

    private BaseLinkFragment createWebViewFragment(String uri) {

        WebViewEventListener webViewEventListener = new WebViewEventListener() {
            @Override
            public void changeHeight(int height) {
                // Resizes the web area to the height the page reports. For example, a reported
                // 500px in portrait with the navigation bar shown, at a density of 2 (offset
                // 50px), gives 550px.
                if (webLayout == null)
                    return;
                ViewGroup.LayoutParams lp = webLayout.getLayoutParams();
                if (ViewUtils2.isNavigationBarShow(getActivity()) && getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT ) {
                    lp.height = height + mNavigationShowOffsetHeight;
                } else {
                    lp.height = height;
                }
                webLayout.setLayoutParams(lp);
            }
        };

        // Returns null when the API is absent, which initView treats as nothing to show.
        if (CoreApiManager.getInstance().getApi(WebViewFragmentApi.class) != null) {
            return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).createWebViewFragment(uri, true, webViewEventListener, false);
        }
        return null;
    }
}
