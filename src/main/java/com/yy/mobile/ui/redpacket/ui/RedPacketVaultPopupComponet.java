/*
 * Full-screen dialog popup that shows the red packet vault web page. onCreateView builds the view
 * and puts a web fragment from WebViewFragmentApi into the redpacket_vault_web_content container
 * through the child fragment manager. The close button dismisses the dialog, while the back button
 * first steps back through the page's history. onCreateDialog sets up a transparent, undimmed
 * window that fills the screen, and onOrientationChanged resizes the web container for the current
 * orientation. Web callbacks go to a listener that ignores them all.
 */
package com.yy.mobile.ui.redpacket.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.widget.RoundRectRelativeLayout;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

public class RedPacketVaultPopupComponet extends BasePopupComponent {
    private static final String TAG = "RedPacketVaultPopupComponet";
    private RecycleImageView closeBtn;
    private RoundRectRelativeLayout vaultWebLayout;
    private Bundle bundle;
    private TextView backBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog a light theme with no title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        try {
            rootView = inflater.inflate(R.layout.redpacket_vault_layout, container, false);
        } catch (Throwable throwable) {
            MLog.error(TAG, throwable.getMessage());
            // If inflation fails, neither the view nor the web fragment is created.
            return null;
        }
        vaultWebLayout= (RoundRectRelativeLayout) rootView.findViewById(R.id.vault_web);

        closeBtn= (RecycleImageView) rootView.findViewById(R.id.redpacket_vault_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The current time as query value makes each opening request a distinct URL.
        final String url = "https://web.example/group_act/redPacket/ku_mobile.html?v=" + System.currentTimeMillis();

        BaseLinkFragment webFragment = getOrCreatWebViewFragment(url);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Attaches a detached fragment, adds one that is not yet added and leaves an already added
        // one as it is.
        if (webFragment.isDetached()) {
            transaction.attach(webFragment);
        } else if (!webFragment.isAdded())
            transaction.add(R.id.redpacket_vault_web_content, webFragment);
        // Allowing state loss avoids an exception if the host state has already been saved.
        transaction.commitAllowingStateLoss();

        backBtn= (TextView) rootView.findViewById(R.id.redpacket_vault_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the web API or its WebView is unavailable, the tap does nothing.
                WebViewFragmentApi webApi = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
                if (webApi!=null){
                    WebView webView=webApi.getWebView(webFragment);
                    if (webView!=null){
                        // Back steps through the web history first, and dismisses the popup only
                        // when no earlier page is left.
                        if (webView.canGoBack()){
                            webView.goBack();
                        }else{
                            dismissAllowingStateLoss();
                        }
                    }
                }
            }
        });
        return rootView;
    }

    private BaseLinkFragment getOrCreatWebViewFragment(String url) {
        // Page events from this fragment are ignored.
        IWebViewEventListener webViewEventListener = new EmptyWebViewListener();
        return CoreApiManager.getInstance().getApi(WebViewFragmentApi.class)
                .createWebViewFragment(url, true, webViewEventListener, false, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside cancels the dialog, and with dimming cleared the content behind stays
        // visible through the transparent background.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setWindowAnimations(R.style.right_popup_menu_animation);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape also hides the status bar.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The window resizes for the soft keyboard, which starts hidden.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void onOrientationChanged(boolean isLandScape) {
        super.onOrientationChanged(isLandScape);
        int screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();
        // Web container height: landscape uses the larger of the screen height and 374dp, portrait
        // always uses 374dp. At density 2 (748px), a 720px-high landscape screen gives 748 and a
        // 1080px one gives 1080.
        int minWebHeight = (int) DisplayUtils2.convertDpToPixel(374, getActivity());
        if (isLandScape) {
            if (screenHeight > minWebHeight) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vaultWebLayout.getLayoutParams();
                params.height = screenHeight;
                vaultWebLayout.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vaultWebLayout.getLayoutParams();
                params.height = minWebHeight;
                vaultWebLayout.setLayoutParams(params);
            }

        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vaultWebLayout.getLayoutParams();
            params.height = minWebHeight;
            vaultWebLayout.setLayoutParams(params);
        }
        vaultWebLayout.requestLayout();
    }

    /**
     * Web view listener whose callbacks all do nothing; createAnim returns null.
     */
    private static class EmptyWebViewListener implements IWebViewEventListener {

        @Override
        public void onViewCreated(View webView) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onActWebData(String data) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void handleBackAction(){
           //do nothing
        }

        @Override
        public void changeHeight(int screenHeight) {
           //do nothing

        }

        @Override
        public void shouldOverrideUrlLoading(WebView view, String url) {
            //do nothing
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //do nothing
        }

        @Override
        public Animation createAnim(int enter, boolean transit, int nextAnim) {
            return null;

        }
    }
}
