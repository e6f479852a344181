/*
 * Collects static helpers that open other screens, each building an Intent, a router request or a
 * query string and handing it to a launcher. Requests go to NavigationUtils slide, fade or
 * for-result starts, to ARouter path navigation, to NavRestHandler, to Small.startAction with an
 * action string, to CoreApiManager's NavigationUtilApi, or straight to startActivity. Many
 * web-page overloads only fill defaults and funnel into openJsWebViewFromActivity,
 * openJsWebViewFromContext or openJsWebViewForResult, which encode every option as a
 * JsSupportWebAcitivity extra. Several helpers first assemble query strings from login state (uid,
 * tokens, device data) fetched at call time. The class holds no state; only the TAG constant is
 * shared between calls.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.teldafen.mobile.spdt.SpdtManager;
import com.yy.android.small.Small;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.baseapi.NavigationUtils;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.url.UrlSchemes;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.channel.SignDetailsActivity;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.setting.MsgNoticeActivity;
import com.yy.mobile.ui.sharpgirls.SharpGirlDisplayActivity;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.moment.MomentCategory;
import com.garvato.core.moment.request.MomentFrom;
import com.garvato.core.UriConfig;
import com.garvato.core.UriProvider;
import com.garvato.core.statistic.StatisticApi;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.statistic.property.PasswordInputProperty;

import java.util.HashMap;

/**
 * 内部页面跳转接口。
 */

public class AppNavigator {
    /**
     * Log tag for the MLog.info calls in this class.
     */
    private static final String TAG = "NavigationUtils";

    /**
     * These three start helpers only delegate to NavigationUtils; most methods below start pages
     * through them, while a few call startActivity themselves.
     */
    public static void slideStartActivity(final Context context, Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    public static void slideStartActivityForResult(final Context context, Intent intent, int requestCode) {
        NavigationUtils.slideStartActivityForResult(context, intent, requestCode);
    }

    public static void fadeStartActivity(final Context context, Intent intent) {
        NavigationUtils.fadeStartActivity(context, intent);
    }

    /**
     * The VIEW intent is wrapped in a chooser with a null title, so the system asks the user which
     * handler to use; the url is first passed through UrlSchemes.convertToHttps.
     */
    public static void navToBrower(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(UrlSchemes.convertToHttps(url)));
        slideStartActivity(context, Intent.createChooser(intent, null));
    }

    /**
     * The String and Uri forms go to NavRestHandler, which resolves the target; navigateToUrl and
     * navigateByUri go through ARouter instead.
     */
    public static void navTo(Activity context, String url) {
        NavRestHandler.getInstance().handleNavString(context, url);
    }

    public static void navTo(Activity context, Uri uri) {
        NavRestHandler.getInstance().handleNav(context, uri);
    }

    public static void navigateToUrl(Activity context, String url) {
        // A null or empty url is ignored; otherwise surrounding whitespace is trimmed before
        // parsing, so a link like " /a/b " is parsed as "/a/b".
        if (TextUtils.isEmpty(url)) {
            return;
        }
        navigateByUri(context, Uri.parse(url.trim()));
    }

    public static void navigateByUri(Activity context, Uri uri) {
        // ARouter resolves the Uri to a registered route and starts it from the given activity.
        ARouter.getInstance().build(uri).navigation(context);
    }

    /**
     * Nav：自定义参数
     * @param context
     * @param url
     * @param obj
     */
    public static void navWithArgs(Activity context, String url, Object obj) {
        // obj is forwarded untouched to NavRestHandler as the custom argument for the target.
        NavRestHandler.getInstance().handleNavString(context, url, obj);
    }

    public static void navWithArgs(Activity context, Uri uri, Object obj) {
        NavRestHandler.getInstance().handleNav(context, uri, obj);
    }

    public static void toAnchorWork(Context context, long anchorUid, String category) {
        // The target gets its values under the keys anchor_uid and category.
        ARouter.getInstance().build("/User/AnchorWork").withLong("anchor_uid",
                anchorUid).withString("category", category).navigation(context);
    }

    public static void toLoginFrom(Context context, String from) {
        // Both login helpers show the same dialog whatever their other arguments hold.
        showLoginDialog(context);
    }

    public static void toLogin(Context context, boolean z, boolean e) {
        showLoginDialog(context);
    }

    public static void showLoginDialog(Context context) {
        LoginUtil.showLoginDialog(context);
    }

    public static void toAppMarket(Context context) {
        // Any exception while starting, for example when no app handles the market scheme, is
        // caught; the user sees a toast and an error is logged.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // The cast to Activity sits inside the try, so a non-Activity context also ends in the
            // catch branch and shows the same toast.
            ActivityCompat.startActivity((Activity) context, marketIntent, null);
        } catch (Exception e) {
            Toast.makeText(context, "未检测到有安装应用市场", Toast.LENGTH_SHORT).show();
            MLog.error("toAppMarket", "no market installed");
        }
    }

    public static void toMainActivity(Activity context) {
        // The NavigationUtilApi implementation is looked up at call time; toMainTab2 and
        // toMainTabIndex use its String and int toMainTab overloads.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMain(context);
    }

    public static void toMainTab2(Activity activity, String defaultTabType) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTab(activity, defaultTabType);
    }

    public static void toMainTabIndex(Activity activity, int defaultTabType) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTab(activity, defaultTabType);
    }

    public static void toMyChatActivity(Activity context, boolean chatIsShare, long chatSid, long chatSsid) {
        // Action string and extras are dispatched through Small.startAction; my_chat_method_name
        // selects the entry, and toMyMessage reuses the same action with a different method name
        // and no channel extras.
        Intent intent = new Intent("IM_TO_MY_CHAT_ACTIVITY");
        intent.putExtra("my_chat_is_share", chatIsShare);
        intent.putExtra("my_chat_sid", chatSid);
        intent.putExtra("my_chat_ssid", chatSsid);
        intent.putExtra("my_chat_method_name", "toMyChatActivity_with_channel");
        Small.startAction(intent, context);
    }

    public static void viewUrlExternally(Activity context, String url) {
        // Unlike navToBrower there is no chooser and no https conversion: the raw url is parsed
        // and sent as a plain VIEW intent.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        slideStartActivity(context, intent);
    }

    public static void openJsWebViewWithBack(Activity context, String url, boolean webviewToolBarWithBackEnabled) {
        // Feature 17 is fixed and refresh-disable, auto-finish and feedback are off; the
        // toolbar-back flag is passed on by openJsWebView into the isFromBindPhone parameter.
        openJsWebView(context, url, 17,
                false, false, false, webviewToolBarWithBackEnabled);
    }

    public static void openJsWebViewWithFlags(Activity context, String url, int requestCode,
                                              int returnRefresh, int returnRefreshPart) {
        // Goes through the for-result path, so requestCode reaches slideStartActivityForResult
        // while returnRefresh and returnRefreshPart travel as extras.
        openJsWebViewForResult(context, url, 17,
                false, false, requestCode, returnRefresh, returnRefreshPart);
    }

    public static void toJSSupportedWebView(Activity context, String url) {
        // The overloads chain by filling defaults: without a title they end in
        // openJsWebViewNoTitle with feature 17; with a title they end in openJsWebViewFromActivity
        // with usePageTitle true.
        toJSSupportedWebView(context, url, 17, false, false);
    }

    public static void toJSSupportedWebView(Activity context, String url, String title) {
        toJSSupportedWebView(context, url, title, false, false);
    }

    public static void toJSSupportedWebView(Activity context, String url, boolean disableResfresh,
                                            boolean autoFinish) {
        toJSSupportedWebView(context, url, 17,
                disableResfresh, autoFinish);
    }

    public static void toJSSupportedWebView(Activity context, String url, String title, boolean disableResfresh,
                                            boolean autoFinish) {
        toJSSupportedWebView(context, url, title, true, disableResfresh, autoFinish);
    }

    public static void toJSSupportedWebView(final Activity context,
                                            final String url,
                                            final String title,
                                            final boolean usePageTitle,
                                            final boolean disableResfresh,
                                            final boolean autoFinish) {
        // Feature 17 is fixed here, with feedback off and isFromBindPhone false.
        openJsWebViewFromActivity(context, url, title, usePageTitle,
                17,
                disableResfresh, autoFinish, false, false);
    }

    public static void toJSSupportedWebView(final Activity context,
                                            final String url,
                                            int webviewFeature,
                                            final boolean disableResfresh,
                                            final boolean autoFinish) {
        // openJsWebViewNoTitle passes a null explicit title together with usePageTitle true.
        openJsWebViewNoTitle(context, url, webviewFeature, disableResfresh, autoFinish, false);
    }


    public static void openJsWebView(final Activity context,
                                     final String url,
                                     int webviewFeature,
                                     final boolean disableResfresh,
                                     final boolean autoFinish,
                                     boolean useFeedback,
                                     boolean webviewToolBarWithBackEnabled) {
        // Only the explicit title is fixed here (null, with usePageTitle true); the last argument
        // fills isFromBindPhone.
        openJsWebViewFromActivity(context, url, null, true, webviewFeature,
                disableResfresh, autoFinish, useFeedback, webviewToolBarWithBackEnabled);
    }


    public static void openJsWebViewNoTitle(final Activity context,
                                            final String url,
                                            int webviewFeature,
                                            final boolean disableResfresh,
                                            final boolean autoFinish,
                                            boolean useFeedback) {
        // Same as openJsWebView except isFromBindPhone is always false.
        openJsWebViewFromActivity(context, url, null, true, webviewFeature,
                disableResfresh, autoFinish, useFeedback, false);
    }

    public static void openJsWebViewInApp(final Context context, final String url) {
        // Variant for callers that only hold a Context: feature 17, feedback on, no bind-phone
        // flag.
        openJsWebViewFromContext(context, url, null, true, 17,
                false, false, true, false);
    }

    public static void openJsWebViewFromContext(final Context context,
                                                final String url,
                                                final String pageTitle,
                                                final boolean usePageTitle,
                                                int webviewFeature,
                                                final boolean disableResfresh,
                                                final boolean autoFinish,
                                                boolean useFeedback,
                                                boolean isFromBindPhone) {
        // A null context only logs a warning; nothing is started.
        if (context == null) {
            MLog.warn("toJSSupportedWebViewByApplication", "context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebAcitivity.class);
        // The url is stored under yyweburl after https conversion; a null or empty title is left
        // out, so no yywebtitle extra exists at all.
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(url));
        if (!StringUtils.isEmpty(pageTitle)) {
            intent.putExtra("yywebtitle", pageTitle);
        }

        intent.putExtra("webviewFeature", webviewFeature);
        intent.putExtra("usepagetitle", usePageTitle);

        // disableRefresh and autoFinish are signalled by a String extra whose value repeats the
        // key, usefeedback by a boolean added only when true, while isFromBindPhone is always
        // written.
        if (disableResfresh) {
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        if (useFeedback) {
            intent.putExtra("usefeedback", true);
        }

        if (autoFinish) {
            intent.putExtra("autoFinish", "autoFinish");
        }
        intent.putExtra("isFromBindPhone", isFromBindPhone);

        // Needed because the context may not be an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an Activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        slideStartActivity(context, intent);
    }

    public static void openJsWebViewFromActivity(final Activity activity,
                                                 final String url,
                                                 final String pageTitle,
                                                 final boolean usePageTitle,
                                                 int webviewFeature,
                                                 final boolean disableResfresh,
                                                 final boolean autoFinish,
                                                 boolean useFeedback,
                                                 boolean isFromBindPhone) {
        if (activity == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // Same extras as openJsWebViewFromContext, but without FLAG_ACTIVITY_NEW_TASK since an
        // Activity starts it.
        Intent intent = new Intent();
        intent.setClass(activity, JsSupportWebAcitivity.class);
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(url));
        if (!StringUtils.isEmpty(pageTitle)) {
            intent.putExtra("yywebtitle", pageTitle);
        }

        intent.putExtra("webviewFeature", webviewFeature);
        intent.putExtra("usepagetitle", usePageTitle);

        if (disableResfresh) {
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        if (useFeedback) {
            intent.putExtra("usefeedback", true);
        }

        if (autoFinish) {
            intent.putExtra("autoFinish", "autoFinish");
        }

        intent.putExtra("isFromBindPhone", isFromBindPhone);

        // createSpdtOrNull may return null; only when an instance exists and reports the status
        // bar disabled is state_color set to false, otherwise the extra is not added.
        SpdtActivityStatusBar spdtActivityStatusBar = SpdtManager.createSpdtOrNull(SpdtActivityStatusBar.class);
        if (spdtActivityStatusBar != null && !spdtActivityStatusBar.isStatusBarEnabled()) {
            intent.putExtra("state_color", false);
        }
        slideStartActivity(activity, intent);
    }

    public static void openJsWebViewForResult(Activity context, String url, int webviewFeature,
                                              boolean disableRefresh, boolean autoFinish,
                                              int requestCode, int returnRefresh, int returnRefreshPosition) {
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // No title, usepagetitle, feedback or isFromBindPhone extras are set here; return_refresh
        // and return_refresh_part are always added, even when zero.
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebAcitivity.class);
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(url));
        intent.putExtra("webviewFeature", webviewFeature);
        intent.putExtra("return_refresh", returnRefresh);
        intent.putExtra("return_refresh_part", returnRefreshPosition);
        if (disableRefresh) {
            intent.putExtra("disableRefresh", "disableRefresh");
        }
        if (autoFinish) {
            intent.putExtra("autoFinish", "autoFinish");
        }
        // Started for result, so the caller receives requestCode back in its result callback.
        slideStartActivityForResult(context, intent, requestCode);
    }

    /**
     * 打开webview
     * @param context           Activity
     * @param url               加载的url
     * @param webviewFeature    webview的功能
     * @param disableResfresh   禁用刷新功能(true:禁止刷新)
     * @param autoFinish        自动关闭
     * @param webPageBackStyle  页面返回后处理方式(history:回到上一页面)
     */
    public static void toJSSupportedWebView(Activity context, String url, int webviewFeature, boolean disableResfresh,
                                            boolean autoFinish, String webPageBackStyle) {
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebAcitivity.class);
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(url));
        intent.putExtra("webviewFeature", webviewFeature);
        if (disableResfresh) {
            intent.putExtra("disableRefresh", "disableRefresh");
        }

        if (autoFinish) {
            intent.putExtra("autoFinish", "autoFinish");
        }
        // Only the exact value "history" is forwarded; null, "History" or any other style adds no
        // web_page_back_style extra.
        if (webPageBackStyle != null && webPageBackStyle.equals("history")) {
            intent.putExtra("web_page_back_style", "history");

        }
        slideStartActivity(context, intent);
    }

    /**
     * 打开全屏的页面
     */
    public static void openFullScreenWebView(Activity context, String pageUrl) {
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebAcitivity.class);
        // Fixed feature 17 plus full_screen true; this page opens with the fade start instead of
        // the slide start.
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(pageUrl));
        intent.putExtra("webviewFeature", 17);
        intent.putExtra("full_screen", true);
        fadeStartActivity(context, intent);
    }

    /**
     * 打开指定状态栏颜色的页面
     * @param stateColor Boolean 打开的webview状态栏颜色
     */
    public static void toJSSupportedWebViewStateBarBlack(Activity context, String url, Boolean stateColor) {
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, JsSupportWebAcitivity.class);
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(url));
        intent.putExtra("webviewFeature", 17);
        // state_color is set from the argument; openJsWebViewFromActivity writes the same key, but
        // only with false.
        intent.putExtra("state_color", stateColor);
        fadeStartActivity(context, intent);
    }

    public static void toFeedBack(final Context context, final String appName) {
        // A usage event is reported before the page is built and opened.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50206", "0006");
        // The query carries fixed ft and appid values, the current uid, feedappid ("yymand" when
        // appName is null or empty) and the web token read at call time.
        StringBuffer sb = new StringBuffer("https://" + DomainManager.getKfYyCom() + "/app/im.html");
        sb.append("?").append("ft=app&appid=110");
        sb.append("&uid=" + LoginUtil.getUid());
        sb.append("&feedappid=")
                .append(StringUtils.isEmpty(appName) ? "yymand" : appName);
        // ticket
        sb.append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getWebToken());

        // context must be an Activity because of this cast; the page opens with feedback on.
        openJsWebViewNoTitle((Activity) context, sb.toString(), 17,
                false, false, true);
    }

    public static void openFeedbackPage(final String url, Context context) {
        // The url is opened as given, with feedback on and the same Activity cast as toFeedBack.
        openJsWebViewNoTitle((Activity) context, url, 17, false,
                false, true);
    }

    public static void toProfile(Context context, long uid, int showType) {
        // toProfile, toUserProfile and toUserDetail all open /User/View through toUserView.
        toUserView(context, uid);
    }

    public static void toUserProfile(Context context, long uid) {
        toUserView(context, uid);
    }

    public static void toUserView(Context context, long uid) {
        ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", uid).navigation(context);
    }

    public static void toUserViewTab(Context context, long uid, int defTab) {
        // Same route as toUserView with extra_tab_id added next to the uid.
        ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", uid).withInt("extra_tab_id", defTab)
                .navigation(context);
    }

    public static void toMyMessage(Context context) {
        // Small.startAction is given an Activity here, so a non-Activity context does nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent("IM_TO_MY_CHAT_ACTIVITY");
            intent.putExtra("my_chat_method_name", "toMyMessage");
            Small.startAction(intent, (Activity) context);
        }
    }

    public static void toMeVideo(Context context, String fromTag) {
        Intent intent = new Intent("SHENQU_ACTION_ME_SHORT_VIDEO");
        intent.putExtra("KEY", "ToActivityMeVideo");
        intent.putExtra("key_jump_from_path", fromTag);
        // Unlike toMyMessage there is no instanceof check, so context must be an Activity or the
        // cast throws.
        Small.startAction(intent, (Activity) context);
    }

    public static void toMsgNotice(Context context) {
        Intent intent = new Intent(context, MsgNoticeActivity.class);
        slideStartActivity(context, intent);
    }

    public static void toBlackListSetting(Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent("IM_TO_BLACK_LIST_SETTING_ACTIVITY");
            Small.startAction(intent, (Activity) context);
        }
    }

    public static void toPrivacySetting(Context context) {
        // A non-Activity context returns early, as in toMyMessage and toBlackListSetting.
        if (!(context instanceof Activity)) return;

        Intent intent = new Intent("IM_TO_PRIVACY_SETTING_ACTIVITY");
        Small.startAction(intent, (Activity) context);
    }

    public static void toUserDetail(Context context, long uid) {
        toUserView(context, uid);
    }

    public static void openYyMandWebTicket(Context context) {
        // The three openYyMandWeb helpers build the same query: fixed appid and action, a getOTP
        // value and device data fetched now, ticketType 2 and the current uid.
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url);
        sb.append("?").append("appid=yymand");
        sb.append("&action=1");
        sb.append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"));
        sb.append("&ticketType=2");
        sb.append("&yyuid=" + LoginUtil.getUid());
        sb.append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData());

        // context is cast to Activity; openYyMandWeb takes an Activity directly.
        toJSSupportedWebView((Activity) context, sb.toString());
    }

    public static void openYyMandWeb(Activity context) {
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url);
        sb.append("?").append("appid=yymand");
        sb.append("&action=1");
        sb.append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"));
        sb.append("&ticketType=2");
        sb.append("&yyuid=" + LoginUtil.getUid());
        sb.append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData());

        toJSSupportedWebView(context, sb.toString());
    }

    public static void openYyMandWebNoBack(Activity context) {
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url);
        sb.append("?").append("appid=yymand");
        sb.append("&action=1");
        sb.append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"));
        sb.append("&ticketType=2");
        sb.append("&yyuid=" + LoginUtil.getUid());
        sb.append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData());
        sb.append("&isShowBack=false"); //去掉返回按钮
        sb.append("&isShowPopBack=false");
        sb.append("&isJumpSuccessed=false");
        // When the foreground activity is already a JsSupportWebAcitivity, nothing happens, not
        // even the statistic event, so a repeat call does not stack a second web page.
        if (!(GlobalActivityManager.INSTANCE.getCurrentActivity() instanceof JsSupportWebAcitivity)) {
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(),
                    "51410", "0001", PasswordInputProperty.getProperty());
            // Opened with toolbar-back true, which openJsWebView forwards as isFromBindPhone.
            AppNavigator.openJsWebViewWithBack(context, sb.toString(), true);
        }
    }

    public static void openGalleryLivingList(Context context) {
        // The legacy event is reported before the start is attempted, so it is sent even if the
        // page is missing.
        CoreFactory.getCore(StatisticApi.class).reportLegacyEvent(LoginUtil.getUid(),
                "0301", "0002");
        Intent intent = new Intent();
        // Implicit intent by action only; if nothing handles it, the Throwable is caught, an error
        // logged and a toast shown.
        intent.setAction("com.yy.mobile.ui.gallery.GalleryLivingListActivity");
        try {
            slideStartActivity(context, intent);
        } catch (Throwable e) {
            MLog.error(context, "had not found activity com.yy.mobile.ui.gallery.GalleryLivingListActivity");
            ToastUtil.showToast(context.getApplicationContext(), "该模块正在更新中，敬请期待");
        }
    }

    public static void toSignDetails(Activity activity) {
        Intent intent = new Intent(activity, SignDetailsActivity.class);
        slideStartActivity(activity, intent);
    }

    public static void toCameraPreview(Activity context) {
        // The guard skips building the log string unless verbose logging is on.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("xuwakao", "toMobileLiveCameraPerviewViaMain,context=" + context);
        }
        // The main activity class comes from AppStore state; CLEAR_TOP with SINGLE_TOP makes an
        // existing instance receive the intent instead of a new one being created on top.
        final Intent intent = new Intent(context, AppStore.INSTANCE.getState().getMainActivityClass());
        intent.putExtra("EXTRA_START_FROM_ANCHOR_PER", 111);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started directly, bypassing NavigationUtils.
        context.startActivity(intent);
    }

    public static void toPlayPreviewVideo(Activity activity, String videoPath) {
        Intent intent = new Intent(activity, SharpGirlDisplayActivity.class);
        intent.putExtra("ONLINE_VIDEO_URL", videoPath);
        intent.putExtra("VIDEO_FROM", "CHANNEL");
        // Also started directly, with the video url and a fixed CHANNEL origin as extras.
        activity.startActivity(intent);
    }

    /**
     * Each value is a distinct power of two, so several can be combined with bitwise OR into one
     * int and tested with AND.
     */
    public static class ViewFlags {
        public static final int FLAG_1 = 1;
        public static final int FLAG_2 = 2;
        public static final int FLAG_4 = 4;
        public static final int FLAG_8 = 8;
        public static final int FLAG_16 = 16;
        public static final int FLAG_32 = 32;
        public static final int FLAG_64 = 64;
    }

    public static void toShortVideoDisplay(Context context, long shenquId, String videoUrl,
                                           float videoDpi, HashMap<String, Object> extend) {
        toShortVideoDisplayActivity(context, shenquId, videoUrl, videoDpi, null, extend);
    }


    public static void toShortVideoDisplayActivity(Context context,
                                                   long shenquId,
                                                   String videoUrl,
                                                   float videoDpi,
                                                   String snapshotUrl,
                                                   HashMap<String, Object> extend) {
        Intent intent = new Intent("SHENQU_ACTION_PLAY");
        intent.putExtra("KEY", "ToActivityShortVideoDisplay");
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putLong("shenquId", shenquId);
        // dpi is written only when positive; zero or a negative value leaves the key out.
        if (videoDpi > 0.00000F) {
            bundle.putFloat("dpi", videoDpi);
        }
        // A snapshot url goes into extend, creating the map when it was null; for example extend
        // null and snapshotUrl "s" gives a new map with one entry.
        if (snapshotUrl != null) {
            if (null == extend) {
                extend = new HashMap<>();
            }
            // A map passed in by the caller is modified in place.
            extend.put("extra_key_play_snapshort_url", snapshotUrl);
        }
        if (extend != null) {
            // HashMap is Serializable, so the whole map goes in as one extra; it is absent only
            // when both extend and snapshotUrl were null.
            bundle.putSerializable("extend", extend);
        }
        intent.putExtras(bundle);
        // context must be an Activity because of this cast.
        Small.startAction(intent, (Activity) context);
    }

    public static void toVideoRecord(Context context, int flags) {
        // With no topic or jump path, both optional extras are omitted.
        toVideoRecordWithTopic(context, flags, null, null);
    }

    public static void toVideoRecordWithTopic(Context context, int flags, String topic, String jumpToPath) {
        Intent intent = new Intent("SHENQU_ACTION_VIDEO_RECORD");
        intent.putExtra("KEY", "ToActivityVideoRecord");
        // flags are passed unchanged under key_camera_workflow_strategy; topic and jump path are
        // added only when non-empty.
        intent.putExtra("key_camera_workflow_strategy", flags);
        if (!StringUtils.isEmpty(topic)) {
            intent.putExtra("key_from_topic", topic);
        }
        if (!StringUtils.isEmpty(jumpToPath)) {
            intent.putExtra("key_jump_to_path", jumpToPath);
        }
        Small.startAction(intent, (Activity) context);
    }

    @Deprecated
    public static void toMomentList(Context context, MomentCategory category) {
        // Uses MomentFrom.Other as the origin.
        toMomentListFrom(context, category, MomentFrom.Other);
    }

    public static void toMomentListFrom(Context context, MomentCategory category, MomentFrom from) {
        ARouter.getInstance()
                .build("/Moment/List")
                .withSerializable("listCategory", category)
                .withInt("from", from.getStatistic())
                .navigation(context);
    }

    public static void openFaceCertWeb(Activity activity, long uid) {
        // The token is requested for appid 5060 at call time; yyuid is the uid argument, not
        // necessarily the logged-in user.
        String url = new StringBuilder(UriProvider.RealnameAuthUrl)
                .append("?")
                .append("appid=yy_mob")
                .append("&")
                .append("ticket=")
                .append(LoginProcessor.LoginProcessorFactory.get().getToken("5060"))
                .append("&")
                .append("ticketAppid=5060")
                .append("&")
                .append("ticketType=0")
                .append("&")
                .append("yyuid=")
                .append(uid)
                .append("&")
                .append("faceCertAllowed=1")
                .append("&")
                .append("useNewZmxy=true")
                .append("&")
                .append("sourceType=sdk")
                .toString();
        // Only the base address is logged, so the token in the full url stays out of the log.
        MLog.info(TAG, "toJSSupportedWebView: url = " + UriProvider.RealnameAuthUrl);
        AppNavigator.toJSSupportedWebView(activity, url);
    }

    public static void toLianMaiFailed(Activity activity) {
        // A fixed url from UriConfig, opened with the default webview options.
        String url = UriConfig.LIAN_MAI_BOOT_URL;
        MLog.info(TAG, "toLianMaiFailed url =" + url);
        AppNavigator.toJSSupportedWebView(activity, url);
    }

    public static void toPersonalReplay(Context context, long uid) {
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLivePersonalReplayActivity");
        // uid travels as a long under the key uid; context must be an Activity.
        intent.putExtra("uid", uid);
        Small.startAction(intent, (Activity) context);
    }

    public static void toReplayWithTitle(Context context, String sid, long ssid, String videoUrl, String thumbUrl, String title, int requestCode) {
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLiveReplayWithTitle");
        intent.putExtra("replayId", sid);
        // ssid is sent under the key uid and requestCode as the toMobileLiveReplayPath extra; the
        // start itself is not for a result.
        intent.putExtra("uid", ssid);
        intent.putExtra("playurl", videoUrl);
        intent.putExtra("imgUrl", thumbUrl);
        intent.putExtra("title", title);
        intent.putExtra("toMobileLiveReplayPath", requestCode);
        Small.startAction(intent, (Activity) context);
    }

    public static void toCameraPerviewActivity(Context context, String fromKey, String fromValue) {
        MLog.info(TAG, "toCameraPerviewActivity: startAction START_ACTION_MOBILE_LIVE");
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("fromValue", fromValue);
        // fromKey and fromValue are passed as given, null included.
        Small.startAction(intent, (Activity) context);
    }

    /**
     * Without fromKey and fromValue the receiver gets no origin extras.
     */
    public static void toCameraPerviewActivity(Context context) {
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        Small.startAction(intent, (Activity) context);
    }

    public static void toVoiceHomepage(Context context) {
        // Bare action with no extras; context must be an Activity.
        Small.startAction(new Intent("START_ACTION_VOICE_HOMEPAGE"), (Activity) context);
    }

    /**
     * 调用系统发短信界面发短信
     *
     * @param phoneNo 号码
     * @param content 发送内容
     * @param context 上下文
     */
    public static void sendSms(String phoneNo, String content, Context context) {
        // ACTION_SENDTO with an smsto Uri opens a messaging app with the number and sms_body
        // prefilled; the user still sends the message.
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsIntent.putExtra("sms_body", content);
        slideStartActivity(context, smsIntent);
    }

}
