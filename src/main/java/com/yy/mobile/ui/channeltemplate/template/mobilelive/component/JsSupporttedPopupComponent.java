/*
 * A popup dialog that shows a web page under a title bar, configured by the Bundle passed to show.
 * onCreateView places a CommonTitleFragment and a WebViewFragment into the web_title and
 * web_content containers, reusing any fragment already attached under those tags. Page callbacks
 * and JS calls then update the shared title fragment's text and back button. The back button first
 * steps back through the page history when allowed, and otherwise hides the popup. Both hide and
 * dismiss first close the soft keyboard through the root view.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.NotchUtils;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.utils.MiscUtils;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.InputMethodUtil;

public class JsSupporttedPopupComponent extends BasePopupComponent implements IJsSupportWebApi {

    /**
     * Keys read from the show Bundle. When a key is missing, the defaults are webview feature 1,
     * page title used, history back enabled, refresh not disabled, and an empty title.
     */
    public static final String WEBVIEW_FEATURE = "webviewFeature";
    public static final String USE_PAGE_TITLE = "usepagetitle";//是否使用网页回调的标题
    public static final String WEB_URL = "yyweburl";
    public static final String WEB_TITLE = "yywebtitle";
    public static final String DISABLE_REFRESH = "disableRefresh";
    public static final String IS_BACK_URL_HISTORY = "is_back_url_history";

    private CommonTitleFragment mTitleFragment;
    //Bundle是用来传递的容器.
    private Bundle mJsSupporttedWebApiBundle = new Bundle();
    private View mRootView;

    //是否使用网页回调的标题
    private boolean mForceUseTitle = true;

    //返回按钮点击:优先让网页后退,否则关闭弹窗
    private View.OnClickListener finishActivityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // History back is on unless the Bundle sets this key to false.
            boolean backUrlHistory = mJsSupporttedWebApiBundle.getBoolean(IS_BACK_URL_HISTORY, true);
            if (backUrlHistory) {
                WebViewFragment webViewFragment = null;
                //用tag找之前是否有存在的fragment
                Fragment curFragment = getChildFragmentManager().findFragmentByTag("web_content");
                //若存在就把它转化为WebViewFragment,这样才能进行webView的获取!
                if (curFragment instanceof WebViewFragment) {
                    webViewFragment = (WebViewFragment) curFragment;
                }
                if (null!=webViewFragment&&null!=webViewFragment.getWebView()&&webViewFragment.getWebView().canGoBack()) {//WebView里有可返回的webView
                    WebBackForwardList webBackForwardList = webViewFragment.getWebView().copyBackForwardList();//将前进/后退涉及的网页列表拷贝
                    if(null != webBackForwardList) {
                        // The current index must exceed 2. At index 3 the page goes back one
                        // entry. At index 2 or lower, the popup hides even if the WebView reports
                        // it can go back.
                        if(webBackForwardList.getCurrentIndex() >2) {//历史记录索引大于2时才后退
                            webViewFragment.getWebView().goBack();//返回所加载的网页的上一页
                            return;
                        }
                    }
                }
            }
            // Reached when history back is off, there is no web fragment or WebView, the WebView
            // cannot go back, the history list is null, or the index is 2 or less.
            hide();
        }
    };

    /**
     * Connects WebView page events to the title fragment: it shows page titles and restores the
     * back button.
     */
    private WebViewFragment.AppearanceCallback mCallback = new WebViewFragment.AppearanceCallback(getActivity()) {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //mTitleFragment存在且mForceUseTitle为true时,使用网页回调的标题
            if (mTitleFragment != null && mForceUseTitle) {
                // The page's own title replaces the Bundle title only when USE_PAGE_TITLE is true
                // or missing.
                mTitleFragment.setTitleText(title);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // On each page start, the back button is re-enabled, given the back listener again and
            // made visible, which undoes any earlier hideBackBtn from JS.
            mTitleFragment.setBackBtnEnableState(true);
            mTitleFragment.setBackListener(finishActivityListener);
            showBackBtn();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void changeHeight(int height) {

        }

        @Override
        protected void handleResult(Object result) {
            
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is checked once, at creation. Landscape gets the full-screen style and
        // portrait gets the translucent style.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏 使全屏Dialog
            this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullscreen_micgragment);
        } else {
            this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translucent_micgragment);//translucent 半透明的.
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //web_title,web_content是两个占位容器,根据标识替换并进行数据加载
        mRootView = inflater.inflate(R.layout.layout_js_web_act, container, false);

        // This value and the later Bundle reads come from whatever show stored before the view was
        // created.
        mForceUseTitle = mJsSupporttedWebApiBundle.getBoolean(USE_PAGE_TITLE, true);//若没传值mForceUseTitle也是为true

        // Looking the fragment up by tag first means a recreated view reuses the attached title
        // fragment instead of adding a second one.
        mTitleFragment = (CommonTitleFragment)getChildFragmentManager().findFragmentByTag("web_title");
        if(null == mTitleFragment) {//拿不到当然要new出来.
            mTitleFragment = CommonTitleFragment.getInstance();
        }

        //先使用传递进来的标题
        mTitleFragment.setTitleText(mJsSupporttedWebApiBundle.getString(WEB_TITLE, ""));
        mTitleFragment.setBackListener(finishActivityListener);
        //动态替换,使标签修饰的view标题进行替换,标签相应的使用CommonTitleFragment
        getChildFragmentManager().beginTransaction().replace(R.id.web_title, mTitleFragment,"web_title").commitAllowingStateLoss();

        //同理标签相应的使用WebViewFragment
        WebViewFragment webViewFragment = (WebViewFragment)getChildFragmentManager().findFragmentByTag("web_content");
        if(null == webViewFragment) {
            //利用newInstance传入url并初始化
            webViewFragment = WebViewFragment.newInstance(mJsSupporttedWebApiBundle.getString(WEB_URL));
        }

        webViewFragment.setAppearanceCallback(mCallback);//外观相应的回调
        webViewFragment.setIJsSupportWebApi(this);//当前界面实现了界面的JS方法集合

        // The feature value is passed through unchanged, with 1 when the key is absent.
        int webViewFeature = mJsSupporttedWebApiBundle.getInt(WEBVIEW_FEATURE, 1);
        webViewFragment.setWebViewFeature(webViewFeature);//使用对应哪个webClient相应的

        boolean disableRefresh = mJsSupporttedWebApiBundle.getBoolean(DISABLE_REFRESH, false);
        // Pull refresh is only switched off when the flag is true. Otherwise the WebViewFragment
        // keeps its own setting.
        if (disableRefresh) //不使用刷新控件，否则使用刷新控件
            webViewFragment.setEnablePullRefresh(false);

        //动态替换,使标签修饰的view进行替换,标签相应的使用WebViewFragment
        getChildFragmentManager().beginTransaction().replace(R.id.web_content, webViewFragment,"web_content").commitAllowingStateLoss();//加载最新的web网页

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Padding applies only on notch screens in full-screen mode on devices whose brand is not
        // HUAWEI.
        if (NotchUtils.hasNotchScreen(view) && !Build.BRAND.equals("HUAWEI") && MiscUtils.isFullScreen()) {//刘海屏且全屏时,做padding处理.
            View rootView = view.findViewById(R.id.root);
            if (rootView != null) {
                // The status bar height is added as left padding only, which keeps content clear
                // of a notch on that side.
                rootView.setPadding(ScreenUtil.getStatusBarHeight(), 0 ,0, 0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The dialog has no title, a transparent undimmed background and fills the screen, so the
        // layout's own views set how it looks.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void setNavigationBarAppearance(String trID, IApiModule.ApiCallback api_module) {

    }

    /**
     * 把JS传来的标题设置到标题栏；
     * @param trID 所传来的标题
     */
    @Override
    public void setNavigationBarTitle(String trID) {
        // The title fragment exists only after onCreateView, so a JS call that arrives earlier is
        // ignored.
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(trID);//设置标题
        }
    }

    @Override
    public void setNavigationRightButton(String trID, IApiModule.ApiCallback api_module) {

    }

    @Override
    public void setTitleWithBackground(String trID, IApiModule.ApiCallback api_module) {

    }

    @Override
    public void setNavigationBar(String trID, IApiModule.ApiCallback api_module) {

    }

    @Override
    public void hideBackBtn() {
        mTitleFragment.setBackBtnState(View.GONE);
    }

    @Override
    public void showBackBtn() {
        mTitleFragment.setBackBtnState(View.VISIBLE);
    }

    @Override
    public void onShortCutPayDialog(String trID, IApiModule.ApiCallback api_module) {
    }

    @Override
    public void hideNobleRightButtonMore() {
    }

    @Override
    public void showNobleRightButtonMore() {
    }

    @Override
    public void show(FragmentManager manager, Bundle bundle) {

        super.show(manager, bundle);
        // A null Bundle becomes an empty one, so every later getter falls back to its default. The
        // Bundle is read afterwards in onCreateView and in the back listener.
        mJsSupporttedWebApiBundle = bundle == null ? new Bundle() : bundle;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden before the dialog goes away, using the root view.
        InputMethodUtil.hideIME(getActivity(), mRootView);
        super.onDismiss(dialog);
    }

    @Override
    public void hide() {
        InputMethodUtil.hideIME(getActivity(), mRootView);
        super.hide();
    }
}
