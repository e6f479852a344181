/*
 * Hosts a WebViewFragment and a CommonTitleFragment in one screen, and lets the page's JavaScript
 * bridge reshape the title bar, its left and right buttons and the hardware back key through the
 * IJsSupportWebApi callbacks. Launch extras and ARouter injection set the start URL, title,
 * refresh and back behaviour in onCreate, and three of them are saved again in onSaveInstanceState
 * for recreation. Back presses go through finishActivityListener or onKeyDown. Both check the
 * per-URL back modes gathered from SetPageBackModeEvent and then the site default style. Bus
 * events, bound in onCreate and unbound in onDestroy, can close the screen or add a close button
 * whose state is shared with other instances through WebConfig.
 */
package com.yy.mobile.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.yy.android.small.Small;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.android.arouter.facade.annotation.Autowired;
import com.yy.mobile.android.arouter.facade.annotation.AutowiredDoc;
import com.yy.mobile.android.arouter.facade.annotation.Route;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.memoryrecycle.views.YYImageView;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.ModifyPwdKickOffEvent;
import com.yy.mobile.plugin.main.events.SetPageBackModeEvent;
import com.yy.mobile.plugin.main.events.SendFeedbackEvent;
import com.yy.mobile.plugin.main.events.BridgeBase;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.utils.DisplayUtils2;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.webviewutil.WebConfig;
import com.yy.mobile.ui.webviewutil.state.BooleanStateHolder;
import com.yy.mobile.ui.widget.CommonTitleFragment;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.CommonExtKt;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.noble.EntIdentity;
import com.garvato.core.shake.ShakeCore;
import com.garvato.core.share.ShareDialogHandler;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.statistic.property.UserInputPasswordStatistic;
import com.garvato.core.vip.VipController;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor236Op;
import com.yy.immersion.KeyboardResizeHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reachable through the router at /Web/View. The url route parameter is injected into the public
 * url field, and the intent extras named by the constants below tune the rest of the screen.
 */
@Route(path = "/Web/View", name = "跳转web页")
public class JsSupportWebAcitivity extends BaseActivity implements EventCompat, IJsSupportWebApi {

    private static final String TAG = "JsSupportWebAcitivity";

    /**
     * Created in onCreate, or found again by its tag after recreation. Most back and title paths
     * read it without a null check, so it must exist before any button click or bus event.
     */
    private WebViewFragment mFragment;
    /**
     * Looked up by the "web_title" tag and replaced into R.id.web_title on each setWebTitle call,
     * so appearance changes reuse one instance rather than stacking new ones.
     */
    private CommonTitleFragment mTitleFragment;

    public static final String WEB_URL = "yyweburl";
    public static final String WEB_TITLE = "yywebtitle";
    public static final String WEB_PAGE_BACK_STYLE = "web_page_back_style";
    public static final String DISABLE_REFRESH = "disableRefresh";
    public static final String IS_FROM_BIND_PHONE = "isFromBindPhone";
    /**
     * Pull-to-refresh is turned off only when this holds the literal text of DISABLE_REFRESH. Any
     * other value, including null, leaves refresh on.
     */
    private String disableRefresh = "";
    /**
     * Compared with "autoFinish" in needAutoFinishWhenKickedOff, and restored from the saved
     * bundle after recreation.
     */
    private String autoFinish;
    /**
     * Site-wide default back style. onSetPageBackMode can switch it to history, and both back
     * paths test it after any per-URL record.
     */
    private String pageDefBackStyle;

    /**
     * When false, titles reported by the loaded page do not overwrite the title text.
     */
    private boolean mForceUseTitle = true;

    private boolean mStateBar = true;

    @Autowired(name = "url")
    @AutowiredDoc(desc = "网页链接", eg = "赋值", limit = "no", minVer = "Router接入版本")
    public String url;

    public static final String FULL_SCREEN = "full_screen";

    public static final String RETURN_REFRESH = "return_refresh";

    public static final String RETURN_REFRESHPART = "return_refresh_part";
    /**
     * A value of 1 makes onDestroy set RESULT_OK for the caller.
     */
    private int isReturnRefresh;

    private int isReturnRefreshPart;

    public static final String USE_PAGE_FEEDBACK = "usefeedback";

    public static final String USE_PAGE_TITLE = "usepagetitle";

    public static final String WEB_STATEBAR_COLOR = "state_color";
    public static final String AUTO_FINISH = "autoFinish";

    private long uid = 0;

    /**
     * Cleared when the page sends an androidBackBtn with a non-zero id. While it is false and
     * jsCallback is set, the hardware back key sends that id to the page instead of leaving.
     * onPageStarted sets it back to true, and the id to 0, for every new load.
     */
    private boolean enableAndroidBackBtn = true;
    private boolean mUsePageFeedback = false;
    private int androidBackBtnId = 0;
    /**
     * Set only by a goback event whose layer URL equals the current page. It makes the hardware
     * back key step through WebView history, and lets the title back button go back even with
     * shallow history.
     */
    private boolean onlyGoBack = false;

    public static final String WEBVIEW_FEATURE = "webviewFeature";

    /**
     * Keyed by the page URL that was current when each SetPageBackModeEvent arrived, so a later
     * event for the same URL replaces the earlier entry. finishActivityListener looks up the URL
     * that is current at click time.
     */
    private Map<String, PageBackModeInfo> mPageBackModeRecord = new HashMap<>();

    /**
     * Set once this instance has shown a close button. onResume then finishes the screen when the
     * shared WebConfig flag says a close was pressed.
     */
    private boolean closeBtnIsShow = false;
    private boolean isPause = false;

    private String realHomeUrl = "";

    /**
     * Values used for pageDefBackStyle and for per-URL styles. Exit has no branch of its own and
     * lands in the finish-at-once case of finishActivityListener.
     */
    public static final String BACK_STYLE_HISTORY = "history";
    public static final String BACK_STYLE_LAYER = "layer";
    public static final String BACK_STYLE_GOBACK = "goback";
    public static final String BACK_STYLE_EXIT = "exit";
    public static final String BACK_STYLE_SELF = "self";

    private boolean isFullScreen = false;

    /**
     * Back rule for one page: the style to apply and, for the layer style, the URL to load instead
     * of leaving.
     */
    static class PageBackModeInfo {
        public String currentUrl;
        public String backStyle;
        public String layerUrl;
    }

    /**
     * Last callback given by setNavigationBar or setTitleWithBackground. Left-button and
     * hardware-back listeners read this field at click time, so a later call redirects their ids
     * to the newer callback.
     */
    private IApiModule.ApiCallback jsCallback;
    private YYImageView backBtn;

    private EventBinder mJsSupportWebAcitivitySniperEventBinder;

    /**
     * Read from IS_FROM_BIND_PHONE. When true, the back button stays hidden, a skip button is
     * added, and every finish raises the per-user skip counter.
     */
    private boolean isFromBindPhoneFromLogin;

    /**
     * Parsed form of the page's leftItem object. enabled stays a string so that only the exact
     * text "false" disables the button.
     */
    private static class LeftItemInfo {

        String enabled = null;// web的enabled
        boolean hidden = false;// 是否隐藏
        int id = 0;// 点击的id
    }

    /**
     * Reads the launch extras in a fixed order, building the title fragment before the web
     * fragment. When a saved bundle is present, it wins over the intent for disableRefresh and
     * autoFinish, and for the back style when that is non-empty.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When sdkInitStatus reports false, the method returns before any layout, injection or
        // event binding, so the fields stay null. finish checks the same flag first.
        if(!sdkInitStatus.get()){
            return;
        }
        setContentView(R.layout.layout_js_web_act);
        // Injection fills url from the route parameter. The WEB_URL extra below is used only when
        // that leaves url empty.
        ARouter.getInstance().inject(this);
        onEventBind();

        backBtn = findViewById(R.id.web_back);

        uid = LoginUtil.getUid();

        final Intent intent = getIntent();
        String webTitle = intent.getStringExtra(WEB_TITLE);

        if (intent.hasExtra(RETURN_REFRESH)) {
            isReturnRefresh = intent.getIntExtra(RETURN_REFRESH, 0);
        }

        if (intent.hasExtra(RETURN_REFRESHPART)) {
            isReturnRefreshPart = intent.getIntExtra(RETURN_REFRESHPART, 0);
        }

        isFromBindPhoneFromLogin = intent.getBooleanExtra(IS_FROM_BIND_PHONE, false);

        isFullScreen = intent.getBooleanExtra(FULL_SCREEN, false);

        setWebTitle(webTitle, isFullScreen);

        if (intent.getBooleanExtra(USE_PAGE_FEEDBACK, false)) {
            mUsePageFeedback = true;
            // The 200 ms delay gives the title fragment's asynchronous commit time to run before
            // the feedback button is added to it.
            getHandler().postDelayed(mShowFeedbackRunable, 200);
        }

        // Both flags default to true when the extras are absent.
        mForceUseTitle = intent.getBooleanExtra(USE_PAGE_TITLE, true);
        mStateBar = intent.getBooleanExtra(WEB_STATEBAR_COLOR, true);
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op){
            CommonExtKt.initStatusBar(this, false);
        }

        if (TextUtils.isEmpty(url)) {
            url = intent.getStringExtra(WEB_URL);
        }

        // After recreation, the FragmentManager has already restored the fragment under this tag,
        // so it is reused. The transaction below adds a new one only when there is no saved state.
        mFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web_content");
        if (mFragment == null) {
            mFragment = WebViewFragment.newInstance(url, true);
        }
        mFragment.setAppearanceCallback(mCallback);
        mFragment.setIJsSupportWebApi(this);
        // Defaults to feature 1 when the extra is absent.
        mFragment.setWebViewFeature(intent.getIntExtra(WEBVIEW_FEATURE, 1));

        disableRefresh = savedInstanceState == null ? intent.getStringExtra(DISABLE_REFRESH) : savedInstanceState.getString(DISABLE_REFRESH);
        if (StringUtils.equal(disableRefresh, DISABLE_REFRESH)) {
            mFragment.setEnablePullRefresh(false);
        }

        autoFinish = savedInstanceState == null ? intent.getStringExtra(AUTO_FINISH) : savedInstanceState.getString(AUTO_FINISH);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.web_content, mFragment, "web_content").commitAllowingStateLoss();
        }
        // A saved but empty back style falls back to the intent extra.
        if (savedInstanceState != null && !StringUtils.isEmpty(savedInstanceState.getString(WEB_PAGE_BACK_STYLE))) {
            pageDefBackStyle = savedInstanceState.getString(WEB_PAGE_BACK_STYLE);
        } else {
            pageDefBackStyle = intent.getStringExtra(WEB_PAGE_BACK_STYLE);
        }

        if (isFromBindPhoneFromLogin) {
            getHandler().postDelayed(showSkipRunable, 200);
        }
        // The extra is read again only after the non-zero check, so the black default of the
        // second read never applies.
        if (intent.getIntExtra("STATUS_BAR_COLOR", 0) != 0) {
            try {
                setColor(intent.getIntExtra("STATUS_BAR_COLOR", android.R.color.black));
            } catch (Exception e) {
                Log.d(TAG, "");
            }
        }

        if (needHandleStatusBar) {
            KeyboardResizeHelper.assistActivity(this);
        }

    }


    /**
     * A new intent arriving while sdkInitStatus is false closes the screen. Otherwise the new
     * extras are not read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!sdkInitStatus.get()) {
            finish();
        }
    }

    /**
     * Default title look: the default title colour, and -1 as the image resource, which the
     * three-argument overload treats as no custom back image.
     */
    private void setWebTitle(String title, boolean isFullScreen)  {

        setWebTitle(isFullScreen, title, getResources().getColor(R.color.simple_title_font_default_color), -1);

    }

    /**
     * Rebuilds the title area. It sets the content rule, replaces the tagged title fragment and
     * hides its divider in full-screen mode. It also passes 0 to setMyBackground and adds a left
     * image only for a positive resource id. Each call re-installs finishActivityListener,
     * replacing any page-defined back listener.
     */
    private void setWebTitle(boolean isFullScreen, int titleColor, int backImgRes)  {
        setWebTitleLayout(isFullScreen);

        mTitleFragment = (CommonTitleFragment) getSupportFragmentManager().findFragmentByTag("web_title");
        if (mTitleFragment == null) {
            mTitleFragment = CommonTitleFragment.getInstance(!isFromBindPhoneFromLogin);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.web_title, mTitleFragment, "web_title").commitAllowingStateLoss();
        mTitleFragment.setDividerVisibility(!isFullScreen);
        mTitleFragment.setBackListener(finishActivityListener);

        mTitleFragment.setMyBackground(0);
        mTitleFragment.setTitleTextColor(titleColor);
        if (backImgRes > 0) {
            mTitleFragment.addLeftButtonWithImageRes(backImgRes);
        }
    }

    private void setWebTitle(boolean isFullScreen, String title, int titleColor, int backImgRes) {
        setWebTitle(isFullScreen, titleColor, backImgRes);
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(title);
        }

    }

    /**
     * Only acts when the content uses RelativeLayout params. Full-screen mode gives the BELOW rule
     * -1 as its anchor instead of R.id.l_title.
     */
    private void setWebTitleLayout(boolean isFullScreen) {
        View content = findViewById(R.id.web_content);
        View title = findViewById(R.id.web_title);
        if(content != null && title != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            if (lp != null && lp instanceof RelativeLayout.LayoutParams) {
                if (isFullScreen) {
                    ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, -1);
                } else {
                    ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, R.id.l_title);
                }
            }
        }
    }


    /**
     * Replaces any right buttons with a privilege-settings button. It returns early while the
     * title fragment has no view yet.
     */
    private Runnable mShowMoreButtonRunnable = new Runnable() {

        @Override
        public void run() {
            if (mTitleFragment == null || mTitleFragment.getView() == null) {
                return;
            }
            mTitleFragment.clearTitle();

            {
                RightBtnInfo more = new RightBtnInfo();
                more.title = "特权设置";
                more.changeColor = true;

                mTitleFragment.addRightBtn(more, view -> {
                    String url = "";
                    if (mFragment != null) {
                        // For a noble that is not overdue, the target URL carries the current top
                        // mic id, the top and sub channel ids and the uid. An overdue one gets a
                        // toast saying expired nobles cannot use it, and the URL stays empty, so
                        // nothing opens.
                        if (!EntIdentity.isNobleOverDue()) {
                            url = EntIdentity.appendUrlParams(EntIdentity.WebEntry.moreItemNobleSet,
                                    CoreManager.getChannelLinkCore().getCurrentTopMicId(),
                                    CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid,
                                    CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid, LoginUtil.getUid());
                        } else {
                            Toast ts = Toast.makeText(getApplicationContext(), "过期贵族无法使用", Toast.LENGTH_SHORT);
                            ts.show();
                        }
                    }
                    if (!StringUtils2.empty(url)) {
                        NavigationHelper.toJSSupportedWebView(JsSupportWebAcitivity.this, url);
                    }
                }, 16.0f);
            }

        }
    };

    @Override
    public void showNobleRightButtonMore() {
        getHandler().postDelayed(mShowMoreButtonRunnable, 10);
    }

    @Override
    public void hideNobleRightButtonMore() {
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
        }
    }

    @Override
    public void setNavigationBarTitle(String title) {
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(title);
        }
    }

    /**
     * Saves the three values that onCreate prefers from the bundle on recreation. The other extras
     * are read again from the intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(DISABLE_REFRESH, disableRefresh);
        outState.putString(AUTO_FINISH, autoFinish);
        outState.putString(WEB_PAGE_BACK_STYLE, pageDefBackStyle);
    }

    @Override
    protected void onDestroy() {

        // Shake detection is switched off only when the core exists and reports it on.
        if (CoreManagerBase.getCore(ShakeCore.class) != null && CoreManagerBase.getCore(ShakeCore.class).isTurnShakeOn()) {
            CoreManagerBase.getCore(ShakeCore.class).turnShakeOff();
        }

        onEventUnBind();

        // A caller that passed RETURN_REFRESH as 1 receives RESULT_OK.
        if (isReturnRefresh == 1) {
            setResult(Activity.RESULT_OK);
        }
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Only the first back press (repeat count 0) is intercepted. With history style and
     * onlyGoBack, the WebView steps back when it can, and the screen finishes otherwise. When the
     * page has disabled hardware back, the androidBackBtn id is sent to jsCallback instead. Both
     * cases return false without calling the superclass, and every other key reaches super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (pageDefBackStyle != null && pageDefBackStyle.equals(BACK_STYLE_HISTORY) && onlyGoBack) {
                boolean shouldFinish = true;
                if (mFragment.getWebView().canGoBack()) {
                    mFragment.getWebView().goBack();
                    shouldFinish = false;
                }

                if (shouldFinish) finish();

                return false;
            } else if (!enableAndroidBackBtn && jsCallback != null) {

                Map<String, Object> map = new HashMap<>();
                map.put("id", androidBackBtnId);
                // The payload is the map serialized by JsonParser and wrapped in single quotes.
                // For example, id 7 gives a quoted JSON object holding id 7.
                jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");

                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private Runnable mShowFeedbackRunable = new Runnable() {
        @Override
        public void run() {
            addFeedBackRightBtn();
        }
    };

    /**
     * Forwards results to the web fragment first, then to the share dialog handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        ShareDialogHandler shareDialogHandler = CoreManagerBase.getCore(ShareDialogHandler.class);
        shareDialogHandler.onShareResultCall(requestCode, resultCode, data);
    }

    /**
     * Posted 200 ms after onCreate in the bind-phone flow. It turns the title's right side into a
     * skip button and hides the back button.
     */
    private Runnable showSkipRunable = new Runnable() {
        @Override
        public void run() {
            addSkipBtn();
            hideBackBtn();
        }
    };

    @Override
    public void hideBackBtn() {
        if (mTitleFragment != null) {
            mTitleFragment.setBackBtnState(View.GONE);
        }
    }

    /**
     * Never shows the back button in the bind-phone flow, so page requests to show it are ignored
     * there.
     */
    @Override
    public void showBackBtn() {
        if (mTitleFragment != null && !isFromBindPhoneFromLogin) {
            mTitleFragment.setBackBtnState(View.VISIBLE);
        }
    }

    /**
     * Replaces the right buttons with those parsed from a JSON array into RightBtnInfo objects,
     * and routes their clicks to mRightListener. A null array only clears the title. A parse
     * failure is logged and leaves the buttons cleared.
     */
    private void addRigthBtn(JSONArray rightBtnItemArray) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "shobal, addRightBtn array = " + rightBtnItemArray);
        }

        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
        }

        if (rightBtnItemArray == null) {
            MLog.warn(TAG, "shobal, array is NULL");
            return;
        }

        try {

            List<RightBtnInfo> infos = JsonParser.parseJsonList(rightBtnItemArray.toString(), RightBtnInfo.class);

            if (infos == null || infos.size() <= 0) {
                return;
            }

            if (mTitleFragment != null) {
                // The container is sized by the button count before any button is added.
                mTitleFragment.setRightContainerWidth(infos.size());
            }

            for (RightBtnInfo info : infos) {
                if (mTitleFragment != null) {
                    mTitleFragment.addRightBtn(info, mRightListener);
                }
            }

        } catch (Throwable e) {
            MLog.error(TAG, e);
        }

    }

    /**
     * Clears the right side first. The feedback button then starts the main plugin action and
     * routes to the personal-center feedback page.
     */
    private void addFeedBackRightBtn() {
        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
            RightBtnInfo info = new RightBtnInfo();
            info.title = "意见反馈";
            mTitleFragment.addRightBtn(info, view -> {
                MLog.info(TAG, "enter h5 feedback");
                Small.startAction(new Intent("START_MAIN"), this);
                ARouter.getInstance().build(Uri.parse("/PersonalCenter/Feed_Back")).navigation(this);
            }, 16.0f);
        }
    }

    /**
     * The skip button reports a statistics event for the current uid, then finishes; finish also
     * bumps the skip counter.
     */
    private void addSkipBtn() {

        if (mTitleFragment != null) {
            mTitleFragment.clearTitle();
            RightBtnInfo info = new RightBtnInfo();
            info.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            info.title = "跳过";
            mTitleFragment.addRightBtn(info, view -> {
                CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                        "51410", "0002", UserInputPasswordStatistic.getProperty());
                finish();
            }, 16.0f);
        }
    }

    /**
     * Parses the page's title, leftItem, rightItem and androidBackBtn objects; a parse failure is
     * logged and leaves all four null. The full-screen back image is rewired whenever it is
     * visible. The title fragment, and the hardware-back setting, change only while the fragment
     * is added. Example: leftItem {"id":3,"hidden":true} wires back clicks to send id 3. It
     * enables the button because "enabled" is missing, then hides it.
     */
    @Override
    public void setNavigationBar(final String leftItem, final IApiModule.ApiCallback callback) {
        this.jsCallback = callback;
        LeftItemInfo leftItemInfo = new LeftItemInfo();
        JSONObject item = null, leftItemJson = null, rightItemJson = null, backBtnJson = null;
        try {
            JSONObject json = new JSONObject(leftItem);
            item = json.optJSONObject("title");
            leftItemJson = json.optJSONObject("leftItem");
            rightItemJson = json.optJSONObject("rightItem");
            backBtnJson = json.optJSONObject("androidBackBtn");
            if (backBtnJson != null) {
                androidBackBtnId = backBtnJson.optInt("id");
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
        if (leftItemJson != null) {
            try {
                leftItemInfo.enabled = leftItemJson.optString("enabled");
                leftItemInfo.hidden = leftItemJson.optBoolean("hidden");
                leftItemInfo.id = leftItemJson.optInt("id");
                // The visible back image either reports leftItem's id to jsCallback or, for id 0
                // or a missing id, finishes through finishActivityListener.
                if (backBtn != null && backBtn.getVisibility() == View.VISIBLE) {
                    if (leftItemInfo.id != 0) {
                        backBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MLog.info(TAG, "FullScreenMode backBtn clicked : call H5 self back");
                                if (jsCallback != null) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", leftItemInfo.id);
                                    jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                                }
                            }
                        });

                    } else {
                        backBtn.setOnClickListener(finishActivityListener);
                    }

                }

            } catch (Throwable t) {
                MLog.error(TAG, "Left Item parse error : " + t);
            }

        }

        if (mTitleFragment != null && mTitleFragment.isAdded()) {
            if (item != null) {
                mTitleFragment.setTitleText(item.optString("title"));
            }

            if (leftItemJson != null) {

                // Only the exact string "false" disables the button. optString yields an empty
                // string for a missing key, which enables it.
                if (leftItemInfo.enabled != null && leftItemInfo.enabled.equals("false")) {
                    mTitleFragment.setBackBtnEnableState(false);
                } else {
                    mTitleFragment.setBackBtnEnableState(true);
                }

                if (leftItemInfo.id != 0) {
                    mTitleFragment.setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jsCallback != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", leftItemInfo.id);
                                jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                            }
                        }
                    });
                } else {
                    mTitleFragment.setBackListener(finishActivityListener);
                }

                if (leftItemInfo.hidden) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }

            }


            // A rightItem clears the existing right buttons and adds one at the fragment's default
            // height.
            if (rightItemJson != null) {
                mTitleFragment.clearTitle();
                addRightBtn(rightItemJson, callback);
            }

            if (backBtnJson != null) {
                // A non-zero id hands the hardware back key to the page; id 0 restores normal
                // handling.
                enableAndroidBackBtn = androidBackBtnId != 0 ? false : true;
            }
        }
    }

    /**
     * Builds one right button from a page item. A missing enabled key, or any value other than
     * "false", leaves it enabled, and rightBarItemImgStyle defaults to 0. A positive height picks
     * the sized overload; otherwise the fragment's default is used. Clicks send the item's id, or
     * 0 when absent, to the callback passed in here rather than to jsCallback.
     */
    private void addRightBtn(final JSONObject json, final IApiModule.ApiCallback callback, int height) {
        RightBtnInfo info = new RightBtnInfo();
        String enabled = json.optString("enabled");
        final boolean hidden = json.optBoolean("hidden");
        final int id = json.optInt("id");
        String title = json.optString("title");
        int rightBarItemImgStyle = json.optInt("rightBarItemImgStyle", 0);
        String imgUrl = json.optString("img");
        String style = json.optString("style");

        info.style = style;
        info.title = title;
        info.hidden = hidden;
        info.img = imgUrl;
        info.rightBarItemImgStyle = rightBarItemImgStyle;

        if (enabled != null && enabled.equals("false")) {
            info.enable = false;
        } else {
            info.enable = true;
        }
        if (height > 0) {
            mTitleFragment.addNewRightBtn(info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        callback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                    }
                }
            }, height);
        } else {
            mTitleFragment.addNewRightBtn(info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        callback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                    }
                }
            });
        }
    }

    private void addRightBtn(final JSONObject json, final IApiModule.ApiCallback callback) {
        addRightBtn(json, callback, 0);
    }

    /**
     * Accepts rightItems as an array or as a single object, and adds each item with a 22 dp height
     * converted by DisplayUtils2. Existing right buttons are cleared first, even when parsing then
     * fails, and errors are logged.
     */
    @Override
    public void setNavigationRightButton(final String rightItems, final IApiModule.ApiCallback callback) {
        if (mTitleFragment == null) {
            return;
        }

        mTitleFragment.clearTitle();

        try {
            JSONObject json = new JSONObject(rightItems);

            if (json.get("rightItems") == null) {
                return;
            }
            if (json.get("rightItems") instanceof JSONArray) {
                JSONArray jsonArray = json.optJSONArray("rightItems");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    addRightBtn(jsonObject, callback, DisplayUtils2.dip2px(getContext(), 22.0f));
                }
            } else if (json.get("rightItems") instanceof JSONObject) {
                JSONObject jsonObject = json.optJSONObject("rightItems");
                addRightBtn(jsonObject, callback, DisplayUtils2.dip2px(getContext(), 22.0f));
            }

        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    /**
     * Like setNavigationBar, but also colours the title. A six-digit hex string such as "333333"
     * becomes "ff333333", which parses to 4281545523 as a long and casts to the opaque ARGB int
     * 0xff333333. The background colour is parsed the same way.
     */
    @Override
    public void setTitleWithBackground(String leftItem, IApiModule.ApiCallback callback) {
        this.jsCallback = callback;

        JSONObject item = null, leftItemJson = null, rightItemJson = null;

        try {
            JSONObject json = new JSONObject(leftItem);
            item = json.optJSONObject("title");
            leftItemJson = json.optJSONObject("leftItem");
            rightItemJson = json.optJSONObject("rightItem");
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        if (mTitleFragment != null && mTitleFragment.isAdded()) {

            if (item != null) {
                mTitleFragment.setTitleText(item.optString("title"));
                long textColor = Long.valueOf("ff" + item.optString("titletextcolor"), 16);
                mTitleFragment.setTitleTextColor((int) textColor);
                long backgroundColor = Long.valueOf("ff" + item.optString("titlebackgroundcolor"), 16);
                mTitleFragment.setMyBackground((int) backgroundColor);
            }

            if (leftItemJson != null) {
                final String enabled = leftItemJson.optString("enabled");
                final boolean hidden = leftItemJson.optBoolean("hidden");
                final int id = leftItemJson.optInt("id");
                final String imgUrl = leftItemJson.optString("url");

                // The left image comes from the item's url key.
                mTitleFragment.addLeftButtonWithImageUlr(imgUrl);

                if (enabled != null && enabled.equals("false")) {
                    mTitleFragment.setBackBtnEnableState(false);
                } else {
                    mTitleFragment.setBackBtnEnableState(true);
                }

                if (id != 0) {
                    mTitleFragment.setBackListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (jsCallback != null) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", id);
                                jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                            }
                        }
                    });
                } else {
                    mTitleFragment.setBackListener(finishActivityListener);
                }

                if (hidden) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }
            }


            if (rightItemJson != null) {
                RightBtnInfo info = new RightBtnInfo();
                String enabled = rightItemJson.optString("enabled");
                final boolean hidden = rightItemJson.optBoolean("hidden");
                final int id = rightItemJson.optInt("id");
                String title = rightItemJson.optString("title");

                info.title = title;
                info.hidden = hidden;

                // Clearing here drops any right buttons before the text button and the image
                // button are added. Both report the same id through jsCallback.
                mTitleFragment.clearTitle();

                if (enabled != null && enabled.equals("false")) {
                    info.enable = false;
                } else {
                    info.enable = true;
                }

                final String imgUrl = rightItemJson.optString("url");

                mTitleFragment.addNewRightBtn(info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jsCallback != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", id);
                            jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                        }
                    }
                });

                mTitleFragment.addRightButtonWithImageUlr(imgUrl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jsCallback != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("id", id);
                            jsCallback.invokeCallback("'" + JsonParser.toJson(map) + "'");
                        }
                    }
                });

            }
        }
    }

    /**
     * The pay dialog receives balance and balanceTipDialog, which default to 0 and false. A parse
     * failure is logged and no dialog is shown.
     */
    @Override
    public void onShortCutPayDialog(String dataJson, IApiModule.ApiCallback callback) {
        try {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "wwd webInterface onShortCutPayDialog invoke_2");
            }
            JSONObject jsonObject = new JSONObject(dataJson);
            jsonObject.optInt("source", 0);
            int balance = jsonObject.optInt("balance", 0);
            jsonObject.optInt("renewal", 0);
            boolean balanceTipDialog = jsonObject.optBoolean("balanceTipDialog", false);
            WeakReference<Context> weakReference = new WeakReference<>(getContext());
            PayComponentDelegation.getInstances().showPayDialog(weakReference.get(), balance, balanceTipDialog);
        } catch (Throwable t) {
            MLog.error(TAG, t);
        }
    }

    /**
     * isTransparent and tintColorStyle are required; if either is missing, getBoolean or getInt
     * throws, the error is logged and nothing changes. Style 1 means white title text and a white
     * back icon; any other value uses the default colour and the normal back icon. isTransparent
     * is passed on as the full-screen flag, which drops the divider and changes the content rule.
     */
    @Override
    public void setNavigationBarAppearance(final String navigationBarAppearanceJson, final IApiModule.ApiCallback callback) {
        try {
            JSONObject json = new JSONObject(navigationBarAppearanceJson);
            boolean isTransparent = json.getBoolean("isTransparent");
            int tintColorStyle = json.getInt("tintColorStyle");
            boolean hideTitle = json.optBoolean("hideTitle", false);
            boolean needHideTitleBar = json.optBoolean("forceHideNavBar", false);

            MLog.info(TAG, "setNavigationBarAppearance isTransparent=" + isTransparent + ", tintColorStyle = " + tintColorStyle + ", hideTitle = " + hideTitle);

            int titleFontColor = (tintColorStyle == 1) ? Color.WHITE : getResources().getColor(R.color.simple_title_font_default_color);
            int backImgRes = (tintColorStyle == 1) ? R.drawable.icon_back_white : R.drawable.icon_nav_back;
            hideTitle(hideTitle);
            hideTitleBar(needHideTitleBar);
            setWebTitle(isTransparent, titleFontColor, backImgRes);

        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
    }

    private void hideTitle(boolean hide){
        if (hide) {
            mTitleFragment.hideTitleText();
        } else {
            mTitleFragment.showTitleText();
        }
    }

    /**
     * Hides or shows the whole title fragment through its own transaction, committed while
     * allowing state loss.
     */
    private void hideTitleBar(boolean hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (hide) {
            transaction.hide(mTitleFragment);
        } else {
            transaction.show(mTitleFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Received synchronously on the plugin bus, and a non-empty real home URL is kept. If the last
     * layer URL equals the current page and the mode is goback, the site default becomes history
     * with onlyGoBack set, and nothing is recorded. Otherwise the mode is stored for the current
     * URL. Example: current "a" with layer "a" and goback switches to history; current "a" with
     * layer "b" and layer stores a rule that sends back to "b".
     */
    @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
    public void onSetPageBackMode(SetPageBackModeEvent setPageBackMode) {
        if (!StringUtils.isEmpty(setPageBackMode.getRealHomeUrl())) {
            realHomeUrl = setPageBackMode.getRealHomeUrl();
        }

        String backStyle = setPageBackMode.getBackMode();
        String idUrl = setPageBackMode.getLastLayerUrl();
        String currentUrl = mFragment.getCurrentUrl();

        PageBackModeInfo pageBackModeInfo = new PageBackModeInfo();
        pageBackModeInfo.currentUrl = currentUrl;
        pageBackModeInfo.backStyle = backStyle;
        pageBackModeInfo.layerUrl = idUrl;

        if (currentUrl.equals(idUrl) && backStyle.equals(BACK_STYLE_GOBACK)) {
            onlyGoBack = true;
            pageDefBackStyle = BACK_STYLE_HISTORY;
            return;
        }

        mPageBackModeRecord.put(currentUrl, pageBackModeInfo);

    }

    /**
     * Expects the clicked view to carry its RightBtnInfo as its tag. Selectable buttons toggle
     * their checked state before the click goes to the fragment's API channel, and views without
     * such a tag are ignored.
     */
    private View.OnClickListener mRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Object tag = v.getTag();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(JsSupportWebAcitivity.this, "shobal, tag = " + tag);
            }
            if (tag != null && tag instanceof RightBtnInfo) {

                RightBtnInfo info = (RightBtnInfo) tag;
                if (info.selectable && mTitleFragment != null) {
                    mTitleFragment.updateBtnCheckedState(v, info);
                }

                mFragment.getApiChanel().onRightBtnClicked((RightBtnInfo) v.getTag());
            }
        }

    };

    /**
     * Decides what the title back button does, checking the rule recorded for the current URL
     * first. Layer loads its valid layer URL, history goes back only when the history index is
     * above 2, self calls pageSelfBack() in the page, and any other style finishes at once. If the
     * record handled nothing, a history site default goes back under the same index test, or at
     * any index for onlyGoBack; otherwise the screen finishes. Example: index 3 goes back, while
     * index 1 finishes unless onlyGoBack is set.
     */
    private View.OnClickListener finishActivityListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MLog.info(TAG, "finishActivityListener clicked");
            boolean shouldFinish = true;
            String currentUrl = mFragment.getCurrentUrl();

            if (currentUrl != null && !currentUrl.equals("")) {
                PageBackModeInfo pageBackModeInfo = mPageBackModeRecord.get(currentUrl);

                if (pageBackModeInfo != null) {
                    String currentBackStyle = pageBackModeInfo.backStyle;

                    if (currentBackStyle != null && currentBackStyle.equals(BACK_STYLE_LAYER)) {
                        // An invalid layer URL leaves shouldFinish set, so the site default below
                        // still decides.
                        if (URLUtil.isValidUrl(pageBackModeInfo.layerUrl)) {
                            mFragment.setUrl(pageBackModeInfo.layerUrl);
                            shouldFinish = false;
                        }

                    } else if (currentBackStyle != null && currentBackStyle.equals(BACK_STYLE_HISTORY)) {
                        if (mFragment.getWebView().canGoBack()) {
                            WebBackForwardList mWebBackForwardList = mFragment.getWebView().copyBackForwardList();
                            if (mWebBackForwardList != null && mWebBackForwardList.getCurrentIndex() > 2) {
                                mFragment.getWebView().goBack();
                                shouldFinish = false;
                            }
                        }

                    } else if (currentBackStyle != null && currentBackStyle.equals(BACK_STYLE_SELF)) {
                        mFragment.loadJavaScript("pageSelfBack()");
                        shouldFinish = false;
                    }
                    else {
                        // Exit, an unknown style or a null style finishes here. Clearing
                        // shouldFinish keeps the code below from acting again.
                        finish();
                        shouldFinish = false;
                    }
                }
            }

            MLog.info(TAG, "站点默认回退方式  pageDefBackStyle:" + pageDefBackStyle);
            if (pageDefBackStyle != null && pageDefBackStyle.equals(BACK_STYLE_HISTORY)) {
                if (mFragment.getWebView().canGoBack()) {
                    WebBackForwardList mWebBackForwardList = mFragment.getWebView().copyBackForwardList();
                    if (mWebBackForwardList != null && mWebBackForwardList.getCurrentIndex() > 2) {
                        // When the record already handled the click, a deep history only clears
                        // the flag, so the page is not stepped back twice.
                        if (shouldFinish) {
                            mFragment.getWebView().goBack();
                        }
                        shouldFinish = false;
                    } else if (onlyGoBack && shouldFinish) {
                        mFragment.getWebView().goBack();
                        shouldFinish = false;
                    }
                }
            }

            if (shouldFinish) JsSupportWebAcitivity.this.finish();

        }
    };

    /**
     * Handles page video full-screen. The custom view is added to the back button's parent on a
     * black background, and the screen is turned to landscape. Hiding removes the view and returns
     * the screen to portrait.
     */
    private WebViewFragment.AppearanceCallback mCallback = new WebViewFragment.AppearanceCallback(this) {
        private View mVideoView;

        private WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        protected void handleResult(Object result) {
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            //处理页面多次出发全屏问题
            if (mVideoView != null) {
                // A second request while a view is already shown is declined at once through its
                // own callback.
                callback.onCustomViewHidden();
                return;
            }
            mVideoView = view;
            ((ViewGroup) backBtn.getParent()).addView(mVideoView);
            view.setBackgroundColor(0xff000000);
            customViewCallback = callback;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            MLog.debug(TAG, "onShowCustomView");
        }

        @Override
        public void onHideCustomView() {
            //h5页面出现全屏情况后退则默认为退出全屏状态
            if (mVideoView == null) return;
            ((ViewGroup) backBtn.getParent()).removeView(mVideoView);
            mVideoView = null;
            // The stored callback is signalled once and then cleared, so a repeated hide does
            // nothing more.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
            MLog.debug(TAG, "onHideCustomView");
        }

        @Override
        public void changeHeight(int height) {

        }

        // Page titles replace the bar text only when USE_PAGE_TITLE was not passed as false.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (mTitleFragment != null) {
                if (mForceUseTitle) {
                    mTitleFragment.setTitleText(title);
                }
            }
        }

        // Each page load resets the left button to enabled with the default back listener and
        // shows it, except in the bind-phone flow. It also returns the hardware back key to
        // normal, so settings made by one page do not carry over to the next.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mTitleFragment != null) {
                mTitleFragment.setBackBtnEnableState(true);
                mTitleFragment.setBackListener(finishActivityListener);
            }

            showBackBtn();
            enableAndroidBackBtn = true;
            androidBackBtnId = 0;

            super.onPageStarted(view, url, favicon);
        }

    };

    /**
     * True only for the AUTO_FINISH extra with the exact value "autoFinish".
     */
    @Override
    public boolean needAutoFinishWhenKickedOff() {
        return (autoFinish != null) && autoFinish.equals("autoFinish");
    }

    /**
     * Before sdkInitStatus is set, the screen closes with no side effects. Otherwise the
     * bind-phone flow bumps the skip counter on every close, not only on skip, and a BridgeBase
     * event is posted before closing.
     */
    @Override
    public void finish() {
        if(!sdkInitStatus.get()){
            super.finish();
            return;
        }
        if (isFromBindPhoneFromLogin) {
            addSkipCount();
        }
        com.yy.mobile.EventBus.getDefault().post(new BridgeBase());
        super.finish();
    }

    /**
     * Read-increment-write of a per-uid preference that starts at 0; for example, 2 becomes 3.
     */
    private void addSkipCount() {
        int count = UidPreference.instance(LoginUtil.getUid()).getInt("SkipBindPhoneCount", 0);
        ++count;
        UidPreference.instance(LoginUtil.getUid()).putInt("SkipBindPhoneCount", count);
    }

    public WebViewFragment getmFragment() {
        return mFragment;
    }

    /**
     * Closes the screen after a feedback submission, but only when it was opened with
     * USE_PAGE_FEEDBACK and the activity is still valid.
     */
    @BusEvent(sync = true)
    public void onSendFeedback(SendFeedbackEvent sendFeedback) {
        MLog.info(TAG, "onSendFeedback");
        if (mUsePageFeedback) {
            if (!checkActivityValid()) {
                return;
            }
            this.finish();
        }
    }

    @BusEvent(sync = true)
    public void onModifyPwdKickOff(ModifyPwdKickOffEvent modifyPwdKickOffEvent) {
        finish();
    }

    /**
     * Acts only on a true state while this screen is not paused. It resets the shared
     * go-back-and-close flag to false so that an earlier close request cannot finish this page. It
     * then records that a close button is shown and installs closeBtnListener.
     */
    @BusEvent
    public void onWebCloseButtonState(BooleanStateHolder booleanStateHolder) {
        if (booleanStateHolder == null)
            return;
        if (booleanStateHolder.isState() && !isPause) {
            if (WebConfig.getInstance().isEnableGoBackAndCloseModal()) {
                WebConfig.getInstance().setEnableGoBackAndCloseModal(false);
            }
            closeBtnIsShow = true;
            if (mTitleFragment != null) {
                mTitleFragment.setCloseListener(booleanStateHolder.isState(), closeBtnListener);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }


    /**
     * If this screen showed a close button and the shared flag has been set by a close button, it
     * finishes as it returns. Closes therefore cascade through each screen that showed one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;

        try {
            if (closeBtnIsShow && WebConfig.getInstance().isEnableGoBackAndCloseModal()) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes, then sets the shared flag, which makes other screens that showed a close button
     * finish as they resume.
     */
    private View.OnClickListener closeBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            WebConfig.getInstance().setEnableGoBackAndCloseModal(true);
        }
    };


    /**
     * The binder is created once and reused. onCreate binds only after the SDK check passes.
     */
    @Override
    public void onEventBind() {
        if (mJsSupportWebAcitivitySniperEventBinder == null) {
            mJsSupportWebAcitivitySniperEventBinder = new JsSupportWebAcitivity$$EventBinder();
        }
        mJsSupportWebAcitivitySniperEventBinder.bindEvent(this);
    }


    /**
     * Unbinding also disposes the VIP controller.
     */
    @Override
    public void onEventUnBind() {
        if (mJsSupportWebAcitivitySniperEventBinder != null) {
            mJsSupportWebAcitivitySniperEventBinder.unBindEvent();
        }
        VipController.disposeVipController();
    }

    private PopupWindow mMorePopupWindow;

    /**
     * Landscape, as set during video full-screen, hides the status bar, and portrait restores it.
     * The flavor check repeats the status bar setup from onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
        if (ServiceLocator.currentFlavor() instanceof Flavor236Op){
            CommonExtKt.initStatusBar(this, false);
        }
    }

    /**
     * Sets a white status bar and returns true to the base class.
     */
    @Override
    protected boolean handleStatusBar() {
        setColor(android.R.color.white);
        return true;
    }

    /**
     * The placeholder view is sized to the status bar height so that the content starts below the
     * status bar.
     */
    @Override
    protected void configView() {
        View holderView = findViewById(R.id.v_place_holder);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderView.getLayoutParams();
        params.height = ScreenUtil.getStatusBarHeight();
    }

    /**
     * Makes the status bar transparent, tinted with the given colour and with dark icons, and
     * leaves the navigation bar alone.
     */
    private void setColor(int color) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(color)
                .navigationBarEnable(false)
                .statusBarDarkFont(true)
                .init();
    }

}
