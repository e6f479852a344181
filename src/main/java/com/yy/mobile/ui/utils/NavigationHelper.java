/*
 * Collects static entry points that turn a navigation request into an Activity launch. There are
 * four routes: explicit Intents to JsSupportWebAcitivity sent through the slide or fade transition
 * helpers; ARouter paths with typed extras; action-named Intents handed to Small.startAction; and
 * raw strings or Uris passed to the NavRestHandler singleton. The many toJSSupportedWebView
 * overloads fill in defaults and fall through to a few full versions, and only those full versions
 * write extras. The class keeps no mutable state of its own. Login tokens, domains, the current
 * activity and the main activity class are read from outside singletons at call time. Many methods
 * cast their Context to Activity, so a non-Activity context there throws ClassCastException.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.teldafen.mobile.flavor.ServiceLocator;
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
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreFactory;
import com.garvato.core.UriConfig;
import com.garvato.core.UriProvider;
import com.garvato.core.domain.DomainManager;
import com.garvato.core.moment.MomentCategory;
import com.garvato.core.moment.request.MomentFrom;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.statistic.property.UserInputPasswordStatistic;

import java.util.HashMap;

/**
 * 导航跳转
 */
public class NavigationHelper {
    /**
     * Log tag used only by toLianMaiFailed and toCameraPerviewActivity; the other log calls pass
     * their own tag strings.
     */
    private static final String TAG = "NavigationUtils";

    /**
     * Pass-through to NavigationUtils, which performs the slide-transition launch; most launches
     * in this class that use an explicit Intent end up here.
     */
    public static void slideStartActivity(Context context, Intent intent) {
        NavigationUtils.slideStartActivity(context, intent);
    }

    /**
     * Same as slideStartActivity but starts for a result, so the outcome returns with requestCode
     * to the calling Activity.
     */
    public static void slideStartActivityForResult(Context context, Intent intent, int requestCode) {
        NavigationUtils.slideStartActivityForResult(context, intent, requestCode);
    }

    /**
     * Pass-through to the fade-transition launch; used by the full-screen and status-bar web view
     * entry points.
     */
    public static void fadeStartActivity(Context context, Intent intent) {
        NavigationUtils.fadeStartActivity(context, intent);
    }

    /**
     * Opens an external browser after UrlSchemes.convertToHttps has rewritten the URL, unlike
     * toUrl, which parses its string unchanged.
     */
    public static void navToBrower(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(UrlSchemes.convertToHttps(url)));
        // Wrapping the VIEW Intent in a chooser with a null title makes Android show its app
        // picker, even if the user has set a default handler.
        Intent chooserIntent = Intent.createChooser(intent, null);
        slideStartActivity(context, chooserIntent);
    }

    /**
     * Hands the raw string to NavRestHandler, which parses and dispatches it; unlike navToUri, the
     * string is not trimmed or checked for empty here.
     */
    public static void navTo(Activity context, String uri) {
        NavRestHandler.getInstance().handleNavString(context, uri);
    }

    /**
     * Uri form of the NavRestHandler dispatch.
     */
    public static void navTo(Activity context, Uri uri) {
        NavRestHandler.getInstance().handleNav(context, uri);
    }

    /**
     * String form of the ARouter route launch; it normalises the text before parsing.
     */
    public static void navToUri(Activity context, String uri) {
        // Null or "" returns without navigating. A whitespace-only string passes this check and is
        // parsed as an empty Uri after trimming.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        // Trimming matters because Uri.parse keeps spaces. For example, " /User/View " becomes
        // "/User/View" before routing.
        navToUri(context, Uri.parse(uri.trim()));
    }

    public static void navToUri(Activity context, Uri uri) {
        // ARouter looks up the route registered for this Uri and starts it from the given
        // Activity.
        ARouter.getInstance().build(uri).navigation(context);
    }

    /**
     * Same dispatch as navTo(Activity, String), with an extra payload object forwarded to
     * NavRestHandler.
     */
    public static void navTo(Activity context, String uri, Object data) {
        NavRestHandler.getInstance().handleNavString(context, uri, data);
    }

    /**
     * Uri variant that forwards a payload object to NavRestHandler.handleNav.
     */
    public static void navTo(Activity context, Uri uri, Object data) {
        NavRestHandler.getInstance().handleNav(context, uri, data);
    }

    /**
     * 跳转作品界面
     */
    public static void toAnchorWorksDetailActivity(Context context, long uid, String name) {
        // Route "/User/AnchorWork" receives the uid under "anchor_uid" and the name under
        // "category".
        ARouter.getInstance()
            .build("/User/AnchorWork")
            .withLong("anchor_uid", uid)
            .withString("category", name)
            .navigation(context);
    }

    /**
     * 跳转登陆界面
     */
    public static void toLoginFrom(Context context, String from) {
        // Reaches the same login dialog as toLogin(context); no value from the second argument is
        // passed on.
        toLogin(context);
    }

    /**
     * 跳转登陆界面
     */
    public static void toLogin(Context context, boolean isBackground, boolean jumpFlag) {
        // Both boolean arguments are dropped, and the call goes to the single-argument toLogin.
        toLogin(context);
    }

    public static void toLogin(Context context) {
        // Login is shown as a dialog through LoginUtil rather than by starting an Activity here.
        LoginUtil.showLoginDialog(context);
    }

    //跳转到应用市场页面
    public static void toAppMarket(Context context) {
        // The try covers both the cast and the launch, so either failure ends in the toast below.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // Casting to Activity means an application Context throws ClassCastException; the
            // catch below handles it like a missing store.
            ActivityCompat.startActivity((Activity) context, intent, null);
        } catch (Exception anfe) {
            // Android throws ActivityNotFoundException when no installed app handles the market
            // scheme. That case and any other Exception land here, show a short toast and log an
            // error.
            Toast.makeText(context, "未检测到有安装应用市场", Toast.LENGTH_SHORT).show();
            MLog.error("toAppMarket", "no market installed");
        }
    }

    //跳转到主页
    public static void toMain(Activity context) {
        // Main-screen navigation lives behind the NavigationUtilApi looked up from CoreApiManager
        // at each call.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMain(context);
    }

    //跳转到主页并切换到固定tab
    public static void toMainTab(Activity context, String tab) {
        // Tab selected by name; the int overload below selects it by id.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTab(context, tab);
    }

    public static void toMainTab(Activity context, int tabId) {
        // Tab selected by numeric id through the same bridge API.
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toMainTab(context, tabId);
    }

    //跳转到私聊页面(是否共享，共享的sid,共享的ssid
    public static void toMyChatActivity(Activity context, boolean isFromSlide, long sid, long ssid) {
        // Small.startAction routes by this action string. toMyMessage sends the same action, and
        // the method-name extra below tells the two calls apart.
        Intent intent = new Intent("IM_TO_MY_CHAT_ACTIVITY");
        // isFromSlide is stored under the "share" key together with the sid and ssid that follow.
        intent.putExtra("my_chat_is_share", isFromSlide);
        intent.putExtra("my_chat_sid", sid);
        intent.putExtra("my_chat_ssid", ssid);
        // This value differs from the "toMyMessage" value that toMyMessage sends with the same
        // action.
        intent.putExtra("my_chat_method_name", "toMyChatActivity_with_channel");
        // Small.startAction needs an Activity, which is why this method takes an Activity and not
        // a Context.
        Small.startAction(intent, context);
    }

    //用系统方式打开链接
    public static void toUrl(Activity context, String cid) {
        // cid is parsed exactly as given, with no https conversion and no trimming, and is opened
        // with ACTION_VIEW.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(cid));
        slideStartActivity(context, intent);
    }

    /**
     * 进入JS化Web
     *
     * @param context          Activity上下文
     * @param webUrl           Web的地址
     * @param isFromBindingPage 是否来自绑定页面(最近的绑定页面)
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, boolean isFromBindingPage) {
        // 参数默认不使用web标题,不支持反馈, 不自动销毁
        toJSSupportedWebView(context, webUrl, 17, false, false, false, isFromBindingPage);
    }

    /**
     * 进入JS化Web
     *
     * @param context 上下文
     * @param webUrl  Web的地址,
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int requestCode, int isChangeLight, int isChangeStatusText) {
        // 参数默认不使用web标题,不支持反馈, 不自动销毁
        toJSSupportedWebView(context, webUrl, 17, false, false, requestCode, isChangeLight, isChangeStatusText);
    }

    /**
     * 进入JS化Web
     *
     * @param context 上下文
     * @param webUrl  Web的地址
     */
    public static void toJSSupportedWebView(Activity context, String webUrl) {
        // 参数默认不使用web标题,不支持反馈, 不自动销毁
        toJSSupportedWebView(context, webUrl, 17, false, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context 上下文
     * @param webUrl  Web的地址
     * @param title   页面标题
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, String title) {
        // 参数默认不使用web标题,不支持反馈, 不自动销毁
        toJSSupportedWebView(context, webUrl, title, false, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context        上下文
     * @param webUrl         Web的地址
     * @param isDisableRefresh 是否禁用刷新,YY有刷新按钮
     * @param isFinisth   处理完后直接销毁Activity
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, boolean isDisableRefresh,
                                            boolean isFinisth) {
        // 参数默认不使用web标题,不支持反馈,
        toJSSupportedWebView(context, webUrl, 17, isDisableRefresh, isFinisth);
    }

    /**
     * 进入JS化Web
     *
     * @param context        上下文
     * @param webUrl         Web的地址
     * @param title          页面标题
     * @param isDisableRefresh 是否禁用刷新,YY有刷新按钮
     * @param isFinisth   处理完后直接销毁Activity
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, String title,
                                            boolean isDisableRefresh, boolean isFinisth) {
        // A title given here is shown, because isShowTitle is fixed to true.
        toJSSupportedWebView(context, webUrl, title, true, isDisableRefresh, isFinisth);
    }

    /**
     * 进入JS化Web
     *
     * @param context        上下文
     * @param webUrl         Web的地址
     * @param title          页面标题
     * @param isShowTitle    是否使用改标题,(true: 使用title属性值,否则从页面获取)
     * @param isDisableRefresh 是否禁用刷新,YY有刷新按钮
     * @param isFinisth   处理完后直接销毁Activity
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, String title,
                                            boolean isShowTitle, boolean isDisableRefresh, boolean isFinisth) {
        // Fills in webviewFeature 17, the value most overloads default to, and sets both feedback
        // support and the binding-page flag to false.
        toJSSupportedWebView(context, webUrl, title, isShowTitle, 17, isDisableRefresh, isFinisth,
                false, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int webviewFeature,
                                            boolean isDisableRefresh, boolean isFinisth) {
        // 参数默认不使用web标题,不支持反馈,
        toJSSupportedWebView(context, webUrl, webviewFeature, isDisableRefresh, isFinisth, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     * @param isSupportCommunity       是否启用反馈意见(js调用方式调用)
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int webviewFeature,
                                            boolean isDisableRefresh, boolean isFinisth, boolean isSupportCommunity) {
        // 参数默认不使用web标题,不支持反馈,
        toJSSupportedWebView(context, webUrl, null, true, webviewFeature, isDisableRefresh, isFinisth,
                isSupportCommunity, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     * @param isFromBindingPage        是否来自绑定页面(最近的绑定页面)
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int webviewFeature,
                                            boolean isDisableRefresh, boolean isFinisth, boolean isSupportCommunity, boolean isFromBindingPage) {
        // 参数默认不使用web标题,不支持反馈,
        toJSSupportedWebView(context, webUrl, null, true, webviewFeature, isDisableRefresh, isFinisth,
                isSupportCommunity, isFromBindingPage);
    }

    /**
     * Launch path for callers that have only a Context; it turns feedback on and leaves refresh
     * enabled and auto-finish off.
     */
    public static void toJSSupportedWebViewByApplication(Context context, String webUrl) {
        // Positional defaults: no title, use page title true, feature 17, refresh not disabled, no
        // auto finish, feedback true, not from binding page.
        toJSSupportedWebViewByApplication(context, webUrl, null, true, 17, false,
                false, true, false);
    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param title                  页面标题
     * @param isShowTitle            是否使用改标题,(true: 使用title属性值,否则从页面获取)
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     * @param isSupportCommunity       是否启用反馈意见(js调用方式调用)
     * @param isFromBindingPage        是否来自绑定页面(最近的绑定页面)
     */
    public static void toJSSupportedWebViewByApplication(Context context, String webUrl, String title,
                                                         boolean isShowTitle, int webviewFeature, boolean isDisableRefresh, boolean isFinisth,
                                                         boolean isSupportCommunity, boolean isFromBindingPage) {
        // A null context is logged and ignored instead of throwing later in setClass.
        if (context == null) {
            MLog.warn("toJSSupportedWebViewByApplication", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent intent = new Intent();
        // Explicit component, so the Intent cannot resolve to any Activity other than
        // JsSupportWebAcitivity.
        intent.setClass(context, JsSupportWebAcitivity.class);
        // The URL is upgraded by UrlSchemes.convertToHttps before it is stored under "yyweburl".
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址

        // 如果不为空才传值
        if (!StringUtils.isEmpty(title)) {
            // Written only when the title is non-empty, so an empty title leaves "yywebtitle"
            // absent rather than blank.
            intent.putExtra("yywebtitle", title);// 自定义标题
        }

        // webviewFeature is always written, even when it is the default 17.
        intent.putExtra("webviewFeature", webviewFeature);// 兼容旧版本, 设置正确的状态
        // Stored as a boolean under "usepagetitle" whatever title was passed.
        intent.putExtra("usepagetitle", isShowTitle);// 是否显示标题

        // 过滤刷新
        if (isDisableRefresh) {
            // The extra is present only when the flag is true, and its value is the key name
            // itself; false leaves the key out.
            intent.putExtra("disableRefresh", "disableRefresh");
        }

        // 是否显示反馈意见
        if (isSupportCommunity) {
            // Added only when requested, as boolean true under "usefeedback".
            intent.putExtra("usefeedback", true);
        }

        // 自动关闭页面
        if (isFinisth) {
            // Same presence-only pattern as "disableRefresh": the value repeats the key name.
            intent.putExtra("autoFinish", "autoFinish");
        }

        // Written as a boolean in both cases, unlike the presence-only flags above.
        intent.putExtra("isFromBindPhone", isFromBindingPage);// 是否来自绑定页面

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // Context, such as the application, which this method accepts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Goes through the slide helper like the Activity variant below, but carries the NEW_TASK
        // flag set above.
        NavigationHelper.slideStartActivity(context, intent);// 进入活动

    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param title                  页面标题
     * @param isShowTitle            是否使用改标题,(true: 使用title属性值,否则从页面获取)
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     * @param isSupportCommunity       是否启用反馈意见(js调用方式调用)
     * @param isFromBindingPage        是否来自绑定页面(最近的绑定页面)
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, String title,
                                            boolean isShowTitle, int webviewFeature, boolean isDisableRefresh, boolean isFinisth,
                                            boolean isSupportCommunity, boolean isFromBindingPage) {
        // Null context is logged and the call returns; every overload that lacks its own null
        // check reaches a full version with this guard.
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent intent = new Intent();
        // Explicit target class, the same as in the application variant.
        intent.setClass(context, JsSupportWebAcitivity.class);
        // https conversion happens here, so callers may pass http or https URLs.
        intent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址

        // 如果不为空才传值
        if (!StringUtils.isEmpty(title)) {
            // An empty or null title skips this extra, and the page title is then used according
            // to "usepagetitle".
            intent.putExtra("yywebtitle", title);// 自定义标题
        }

        // Stored even when it is the default, as in the application variant.
        intent.putExtra("webviewFeature", webviewFeature);// 兼容旧版本, 设置正确的状态
        // Boolean written on every call; true makes the given title apply.
        intent.putExtra("usepagetitle", isShowTitle);// 是否显示标题

        // 过滤刷新
        if (isDisableRefresh) {
            // Present only when refresh is disabled, with the key name as its value.
            intent.putExtra("disableRefresh", "disableRefresh");
        }

        // 是否显示反馈意见
        if (isSupportCommunity) {
            // Feedback extra written only when true.
            intent.putExtra("usefeedback", true);
        }

        // 自动关闭页面
        if (isFinisth) {
            // Presence-only flag, with the same pattern as "disableRefresh".
            intent.putExtra("autoFinish", "autoFinish");
        }

        // The binding-page flag is stored as a boolean under "isFromBindPhone".
        intent.putExtra("isFromBindPhone", isFromBindingPage);// 是否来自绑定页面

        // An optional SpdtActivityStatusBar is looked up through ServiceLocator.ofOrNull; when it
        // is absent, the status-bar extra is skipped.
        SpdtActivityStatusBar blackStatusBar = ServiceLocator.ofOrNull(SpdtActivityStatusBar.class);
        // "state_color" false is added only when the service exists and statebarColor() returns
        // false; when it returns true, nothing is written.
        if(blackStatusBar != null && !blackStatusBar.statebarColor()) {
            // Only false is ever written on this path; the true case is left to the target's
            // default.
            intent.putExtra("state_color", false);
        }

        // No NEW_TASK flag is needed here because the context is an Activity.
        NavigationHelper.slideStartActivity(context, intent);// 进入活动

    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param isFinisth           处理完后直接销毁Activity
     * @param requestCode       请求码
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int webviewFeature,
                                            boolean isDisableRefresh, boolean isFinisth, int requestCode, int isChangeLight, int isChangeStatusText) {
        // For-result variant; like the other full versions, it returns quietly on a null context.
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent mIntent = new Intent();
        // Targets the same web activity as the other full versions.
        mIntent.setClass(context, JsSupportWebAcitivity.class);
        // URL stored after https conversion, as in every web view path.
        mIntent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址

        // Feature value passed through as given; the int overload above passes 17.
        mIntent.putExtra("webviewFeature", webviewFeature);// 兼容旧版本, 设置正确的状态

        // isChangeLight is stored under "return_refresh" and isChangeStatusText under
        // "return_refresh_part", both as raw ints.
        mIntent.putExtra("return_refresh", isChangeLight);
        // Paired with "return_refresh"; the target reads both under these exact keys, so renaming
        // either breaks the handoff.
        mIntent.putExtra("return_refresh_part", isChangeStatusText);

        // 过滤刷新
        if (isDisableRefresh) {
            // Presence-only refresh flag, written only when true.
            mIntent.putExtra("disableRefresh", "disableRefresh");
        }

        // 自动关闭页面
        if (isFinisth) {
            // Presence-only auto-finish flag.
            mIntent.putExtra("autoFinish", "autoFinish");
        }

        // The result comes back to the calling Activity's onActivityResult with this requestCode.
        // The title, feedback and binding extras are not set on this path.
        NavigationHelper.slideStartActivityForResult(context, mIntent, requestCode);// 进入活动

    }

    /**
     * 进入JS化Web
     *
     * @param context                上下文
     * @param webUrl                 Web的地址
     * @param webviewFeature         新版本参数, 确认Web的显示状态(问题定位可以使用日志信息)
     * @param isDisableRefresh         是否禁用刷新,YY有刷新按钮
     * @param autoFinish           处理完后直接销毁Activity
     * @param webPageBackStyle       webview返回按钮点击之后网页将会如何响应
     *                               <br>值目前暂时只是判断history
     */
    public static void toJSSupportedWebView(Activity context, String webUrl, int webviewFeature,
                                            boolean isDisableRefresh, boolean autoFinish, String webPageBackStyle) {
        // Variant that adds a back-button style; a null context returns after a warning.
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent mIntent = new Intent();
        // Same explicit web activity target.
        mIntent.setClass(context, JsSupportWebAcitivity.class);
        // URL converted to https before it is stored.
        mIntent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址

        // Feature passed through unchanged.
        mIntent.putExtra("webviewFeature", webviewFeature);// 兼容旧版本, 设置正确的状态

        // 过滤刷新
        if (isDisableRefresh) {
            // Present only when refresh is disabled.
            mIntent.putExtra("disableRefresh", "disableRefresh");
        }

        // 自动关闭页面
        if (autoFinish) {
            // Present only when autoFinish is true.
            mIntent.putExtra("autoFinish", "autoFinish");
        }
        // Only the exact string "history" is passed on. Null skips it without a
        // NullPointerException because of the null check, and any other value such as "close" adds
        // no extra.
        if ((webPageBackStyle != null) && webPageBackStyle.equals("history")) {
            // Written as the literal "history" rather than the caller's string, though the two are
            // equal here.
            mIntent.putExtra("web_page_back_style", "history");
        }

        // Started with the slide transition, without a result code.
        NavigationHelper.slideStartActivity(context, mIntent);// 进入活动

    }

    /**
     * Full-screen entry point; it uses the fade transition instead of the slide one.
     */
    public static void toJSSupportedWebViewFullScreen(Activity context, String webUrl) {
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent mIntent = new Intent();
        // Same explicit web activity, with no title, refresh or feedback extras.
        mIntent.setClass(context, JsSupportWebAcitivity.class);
        // https conversion, as in the other web launches.
        mIntent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址
        // Feature fixed at 17, the same default as the overloads.
        mIntent.putExtra("webviewFeature", 17);// 兼容旧版本, 设置正确的状态
        // Boolean "full_screen" true is the only extra that distinguishes this launch from the
        // plain fade start.
        mIntent.putExtra("full_screen", true);
        // Fade transition, shared with toJSSupportedWebViewStateBarBlack.
        fadeStartActivity(context, mIntent);// 进入活动
    }

    /**
     * Unlike the SpdtActivityStatusBar check, this writes the caller's stateBarColor value
     * directly, so true is stored as well as false.
     */
    public static void toJSSupportedWebViewStateBarBlack(Activity context, String webUrl,Boolean stateBarColor) {
        // Null context is logged and ignored.
        if (context == null) {
            MLog.warn("toJSSupportedWebView", "context is null");
            return;
        }
        // 创建Intent进入网页
        Intent mIntent = new Intent();
        // Targets the same web activity.
        mIntent.setClass(context, JsSupportWebAcitivity.class);
        // URL converted to https before it is stored.
        mIntent.putExtra("yyweburl", UrlSchemes.convertToHttps(webUrl));// 地址
        // Feature value fixed at 17.
        mIntent.putExtra("webviewFeature", 17);// 兼容旧版本, 设置正确的状态
        // The Boolean object is stored under "state_color" as given.
        mIntent.putExtra("state_color", stateBarColor);
        // Fade launch, with no other flags.
        fadeStartActivity(context, mIntent);// 进入活动
    }

    /**
     * 根据不同渠道 跳转反馈意见
     */
    public static void toFeedBack(final Context context, String feedAppId) {
        // Reports a statistic event before the feedback page opens; the event codes are fixed
        // strings.
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic("50206", "0006");
        // Builds the feedback URL from the current domain, uid and web token. For example, a null
        // or empty feedAppId yields "feedappid=yymand", while "abc" yields "feedappid=abc".
        StringBuffer sb = new StringBuffer("https://" + DomainManager.getKfYyCom() + "/app/im.html")
                .append("?")
                .append("ft=app&appid=110")// 固定
                .append("&uid=" + LoginUtil.getUid())
                .append("&feedappid=" + (StringUtils.isEmpty(feedAppId) ? "yymand" : feedAppId))// 默认 yymand
                .append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getWebToken());
        // Casts to Activity, then opens the page with feature 17, refresh enabled, no auto finish
        // and feedback support on.
        toJSSupportedWebView((Activity) context, sb.toString(), 17, false, false, true);
    }

    /**
     * Same launch flags as the other toFeedBack, but with a URL the caller has already built; the
     * argument order is reversed to keep the two overloads distinct.
     */
    public static void toFeedBack(String webUrl, Context context) {
        // The cast requires an Activity context.
        toJSSupportedWebView((Activity) context, webUrl, 17, false, false, true);
    }

    /**
     * Forwards to the two-argument toPersonPage, which sets no "extra_tab_id".
     */
    public static void toProfile(Context context, long uid, int index) {
        toPersonPage(context, uid);
    }

    /**
     * Same forwarding as the overload above.
     */
    public static void toProfile(Context context, long uid) {
        toPersonPage(context, uid);

    }

    /**
     * Opens route "/User/View" with the uid under "extra_anchor_uid".
     */
    public static void toPersonPage(Context context, long uid) {
        ARouter.getInstance()
            .build("/User/View")
            .withLong("extra_anchor_uid", uid)
            .navigation(context);
    }

    /**
     * Same route, with a tab index added under "extra_tab_id".
     */
    public static void toPersonPage(Context context, long uid, int index) {
        ARouter.getInstance()
            .build("/User/View")
            .withLong("extra_anchor_uid", uid)
            .withInt("extra_tab_id", index)
            .navigation(context);
    }

    /**
     * A non-Activity context makes the call do nothing, without any log or toast.
     */
    public static void toMyMessage(Context context) {
        if (context instanceof Activity) {
            Intent intent = new Intent("IM_TO_MY_CHAT_ACTIVITY");
            // Same action as toMyChatActivity, told apart by this method-name value.
            intent.putExtra("my_chat_method_name", "toMyMessage");
            Small.startAction(intent, (Activity) context);
        }
    }

    /**
     * Casts to Activity with no guard, unlike toMyMessage.
     */
    public static void toMeVideo(Context context, String fromPath) {
        Intent intent = new Intent("SHENQU_ACTION_ME_SHORT_VIDEO");
        intent.putExtra("KEY", "ToActivityMeVideo");
        // The source path travels under "key_jump_from_path".
        intent.putExtra("key_jump_from_path", fromPath);
        Small.startAction(intent, (Activity) context);
    }

    /**
     * Explicit MsgNoticeActivity launch through the slide helper.
     */
    public static void toMsgNotice(Context context) {
        slideStartActivity(context, new Intent(context, MsgNoticeActivity.class));
    }

    /**
     * Guarded like toMyMessage: a non-Activity context is ignored.
     */
    public static void toBlackListSettingActivity(Context context) {
        if (context instanceof Activity) {
            Small.startAction(new Intent("IM_TO_BLACK_LIST_SETTING_ACTIVITY"), (Activity) context);
        }
    }

    /**
     * Same guard pattern; only an Activity context starts the privacy settings action.
     */
    public static void toPrivacySetting(Context context) {
        if (context instanceof Activity) {
            Small.startAction(new Intent("IM_TO_PRIVACY_SETTING_ACTIVITY"), (Activity) context);
        }
    }

    /**
     * Alias that forwards to toPersonPage(ctx, uid).
     */
    public static void toUserInfo(Context ctx, long uid) {
        toPersonPage(ctx, uid);
    }

    /**
     * Binding URL: MobileIndexV2Url plus a query with appid yymand, action 1, an OTP for yymand,
     * ticketType 2, uid and device data, all read from LoginProcessor at call time.
     */
    public static void toBindPhoneNumberActivity(Context context) {
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url) // 绑定手机号界面地址
            .append("?")
            .append("appid=yymand")
            .append("&action=1")
            .append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"))
            .append("&ticketType=2")
            .append("&yyuid=" + LoginUtil.getUid())
            .append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData());

        // Opened with the default web view options after casting the Context to Activity.
        toJSSupportedWebView((Activity) context, sb.toString());
    }

    /**
     * Builds the same URL as toBindPhoneNumberActivity but takes an Activity, so no cast is
     * needed.
     */
    public static void toBindPhoneNumberNewActivity(Activity activity) {
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url) // 绑定手机号界面地址
            .append("?")
            .append("appid=yymand")
            .append("&action=1")
            .append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"))
            .append("&ticketType=2")
            .append("&yyuid=" + LoginUtil.getUid())
            .append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData());

        // Default web view options, as in the Context overload.
        toJSSupportedWebView(activity , sb.toString());
    }

     /**
      * Adds three query flags set to false on top of the standard binding URL, and marks the
      * launch as coming from a binding page.
      */
     public static void toBindPhoneNumberWithoutBack(Activity activity) { //绑定手机号页面，不可返回
        StringBuffer sb = new StringBuffer(UriProvider.MobileIndexV2Url) // 绑定手机号界面地址
            .append("?")
            .append("appid=yymand")
            .append("&action=1")
            .append("&ticket=" + LoginProcessor.LoginProcessorFactory.get().getOTP("yymand"))
            .append("&ticketType=2")
            .append("&yyuid=" + LoginUtil.getUid())
            .append("&deviceData=" + LoginProcessor.LoginProcessorFactory.get().getDeviceData())
            .append("&isShowBack=false")
            .append("&isShowPopBack=false")
            .append("&isJumpSuccessed=false");
        // Skips both the statistic and the launch when the foreground activity is already a
        // JsSupportWebAcitivity, so a second page is not stacked on top of an open web page.
        if (!(GlobalActivityManager.INSTANCE.getCurrentActivity() instanceof JsSupportWebAcitivity)) {
            // The statistic is sent with properties from UserInputPasswordStatistic, and only when
            // the launch will happen.
            CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "51410", "0001",
                    UserInputPasswordStatistic.getProperty());
            // The boolean overload sets isFromBindingPage true, which ends up as "isFromBindPhone"
            // true.
            toJSSupportedWebView(activity, sb.toString(), true);
        }
    }

    /**
     * Records a statistic before the launch, whether or not the launch succeeds.
     */
    public static void toPhotoCenterActivity(Context context) {
        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(LoginUtil.getUid(), "0301", "0002");

        Intent intent = new Intent();
        // Implicit Intent by action name, so the launch depends on some component declaring that
        // action.
        intent.setAction("com.yy.mobile.ui.gallery.GalleryLivingListActivity");
        // The try guards against no component matching the action.
        try {
            NavigationHelper.slideStartActivity(context, intent);
        } catch (Throwable e) {
            MLog.error(context, "had not found activity com.yy.mobile.ui.gallery.GalleryLivingListActivity");
            // Uses the application context for the toast, so the message does not depend on the
            // calling screen.
            ToastUtil.showToast(context.getApplicationContext(), "该模块正在更新中，敬请期待");
        }
    }

    /**
     * Direct explicit launch of SignDetailsActivity with the slide transition.
     */
    public static void toSignInfoActivity(Activity context) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        NavigationHelper.slideStartActivity(context, intent);
    }

    public static void toMobileLiveCameraPerviewViaMain(Activity context) {
        // The verbose log string is built only when the verbose level is enabled.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose("xuwakao", "toMobileLiveCameraPerviewViaMain,context=" + context);
        }
        // The main activity class is read from AppStore state at call time, not named here.
        Intent intent = new Intent(context, AppStore.INSTANCE.getState().getMainActivityClass());
        // Passes the fixed value 111 under "EXTRA_START_FROM_ANCHOR_PER" to the main activity.
        intent.putExtra("EXTRA_START_FROM_ANCHOR_PER", 111);
        // With CLEAR_TOP plus SINGLE_TOP, an existing main activity in the task has everything
        // above it finished and receives the Intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Plain startActivity call, so no slide or fade transition is applied.
        context.startActivity(intent);
    }

    // 进入短视频播放
    public static void toShortVideoDisplayActivity(Context context, long shenquId, String videoUrl, float dpi, HashMap<String, Object> extend) {
        // Delegates with no snapshot URL, so extend is forwarded only if the caller provided one.
        toShortVideoDisplayActivity(context, shenquId, videoUrl, dpi, null, extend);
    }

    // 进入短视频播放
    public static void toShortVideoDisplayActivity(Context context, long shenquId, String videoUrl, float dpi, String videoShotUrl, HashMap<String, Object> extend) {
        // Action-named Intent for Small; the "KEY" extra selects the player entry.
        Intent intent = new Intent("SHENQU_ACTION_PLAY");

        intent.putExtra("KEY", "ToActivityShortVideoDisplay");

        // Video fields go into a Bundle that is merged into the Intent's extras below.
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putLong("shenquId", shenquId);
        // dpi is written only when positive, so 0 or negative values leave "dpi" absent.
        if (dpi > 0) {
            bundle.putFloat("dpi", dpi);
        }

        // A snapshot URL forces an extend map to exist. With a null extend, a new map is made
        // holding only this entry.
        if (videoShotUrl != null) {
            if (extend == null) {
                extend = new HashMap<>();
            }
            // When the caller supplies a map, this entry is added to the caller's own map object.
            extend.put("extra_key_play_snapshort_url", videoShotUrl);
        }

        // With extend null and no snapshot URL, the "extend" key is omitted.
        if (extend != null) {
            bundle.putSerializable("extend", extend);
        }
        // putExtras copies all the bundle entries into the Intent's extras.
        intent.putExtras(bundle);
        // Casts to Activity, so a non-Activity Context throws here.
        Small.startAction(intent, (Activity) context);
    }

    // 进入短视频录制
    public static void toShortVideoRecordActivity(Context context, int strategyId) {
        // Null topic and path cause both optional extras to be skipped below.
        toShortVideoRecordActivity(context, strategyId, null, null);
    }

    // 进入短视频录制
    public static void toShortVideoRecordActivity(Context context, int strategyId, String topic, String fromPath) {
        // Record action, selected by the "KEY" value that follows.
        Intent intent = new Intent("SHENQU_ACTION_VIDEO_RECORD");
        intent.putExtra("KEY", "ToActivityVideoRecord");

        // The strategy id is always written, including 0.
        intent.putExtra("key_camera_workflow_strategy", strategyId);
        // Only a non-empty topic is stored, under "key_from_topic".
        if (!StringUtils.isEmpty(topic)) {
            intent.putExtra("key_from_topic", topic);
        }

        // The parameter named fromPath is stored under "key_jump_to_path".
        if (!StringUtils.isEmpty(fromPath)) {
            intent.putExtra("key_jump_to_path", fromPath);
        }

        // Cast to Activity, as in the other Small launches.
        Small.startAction(intent, (Activity) context);
    }

    /**
     * @deprecated 对于有筛选的地方需要使用 from 参数指定来源
     */
    @Deprecated
    public static void toMomentListActivity(Context context, MomentCategory category) {
        // Forwards with MomentFrom.Other as the source.
        toMomentListActivity(context, category, MomentFrom.Other);
    }

    /**
     * Opens route "/Moment/List" with the category as Serializable and the source as the int from
     * from.getStatistic(); a null from throws.
     */
    public static void toMomentListActivity(Context context, MomentCategory category, MomentFrom from) {
        //跳转到列表页面
        ARouter.getInstance()
            .build("/Moment/List")
            .withSerializable("listCategory", category)
            .withInt("from", from.getStatistic())
            .navigation(context);
    }

    // 进入Web版实名认证
    public static void toRealNameCertificateWebView(Activity context, long uid) {
        // The same appId is used both to fetch the token and as ticketAppid.
        final String appId = "5060";
        // Query string with a fixed appid, a ticket for appId, ticketType 0, the uid passed in
        // (not LoginUtil.getUid), and fixed feature flags.
        final String data = "appid=yy_mob"
            + "&ticket=" + LoginProcessor.LoginProcessorFactory.get().getToken(appId)
            + "&ticketAppid=" + appId
            + "&ticketType=0"
            + "&yyuid=" + uid
            + "&faceCertAllowed=1"
            + "&useNewZmxy=true"
            + "&sourceType=sdk";

        // Final URL is RealnameAuthUrl + "?" + data.
        final String webUrl = new StringBuilder(UriProvider.RealnameAuthUrl).append("?").append(data).toString();
        // Logs only the base URL, so the query with the ticket stays out of the log.
        MLog.info("NavigationUtils", "toJSSupportedWebView: url = " + UriProvider.RealnameAuthUrl);

        // Opens with the default web view options.
        toJSSupportedWebView(context, webUrl);
    }

    public static void toLianMaiFailed(Activity context) {
        // URL comes from UriConfig and is logged with the class TAG before opening.
        String failedUrl = UriConfig.LIAN_MAI_BOOT_URL;
        MLog.info(TAG, "toLianMaiFailed url =" + failedUrl);
        // Default web view options.
        toJSSupportedWebView(context, failedUrl);
    }

    public static void toMobileLivePersonalReplayActivity(Context context, long uid) {
        // Both replay methods share this action; the "KEY" extra picks which screen Small opens.
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLivePersonalReplayActivity");
        // uid stored as a long.
        intent.putExtra("uid", uid);
        Small.startAction(intent, (Activity) context);
    }

    public static void toMobileLiveReplayWithTitle(Context context, String sid, long ssid, String url, String img, String title, int fromWhere) {
        Intent intent = new Intent("START_ACTION_REPLAY");
        intent.putExtra("KEY", "toMobileLiveReplayWithTitle");
        // sid is a String here and is stored under "replayId".
        intent.putExtra("replayId", sid);
        // ssid is stored under the "uid" key.
        intent.putExtra("uid", ssid);
        intent.putExtra("playurl", url);
        intent.putExtra("imgUrl", img);
        intent.putExtra("title", title);
        // fromWhere is stored as an int under "toMobileLiveReplayPath".
        intent.putExtra("toMobileLiveReplayPath", fromWhere);
        Small.startAction(intent, (Activity) context);
    }

    public static void toCameraPerviewActivity(Context context, String fromKey, String fromValue) {
        // The info log precedes the launch so the action name is recorded even if the start fails.
        MLog.info(TAG, "toCameraPerviewActivity: startAction START_ACTION_MOBILE_LIVE");
        // Same action and KEY as the no-argument overload, plus the two source extras.
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("fromValue", fromValue);
        Small.startAction(intent, (Activity) context);
    }

    public static void toCameraPerviewActivity(Context context) {
        // Same launch as the overload above, but without source extras.
        Intent intent = new Intent("START_ACTION_MOBILE_LIVE");
        intent.putExtra("KEY", "toCameraPerviewActivity");
        Small.startAction(intent, (Activity) context);
    }

    public static void toVoiceRoom(Context context) {
        // Bare action with no extras; a non-Activity context throws on the cast.
        Small.startAction(new Intent("START_ACTION_VOICE_HOMEPAGE"), (Activity) context);
    }
    /**
     * 直接跳转到短信界面
     */
    public static void toSendSMS(String phoneNumber, String message, Context context) {
        // An smsto: Uri carries the number. For example, "123" becomes "smsto:123", and a null
        // number becomes "smsto:null".
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        // ACTION_SENDTO with an smsto Uri targets messaging apps rather than general share
        // targets.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        // "sms_body" pre-fills the message text in the messaging app.
        sendIntent.putExtra("sms_body", message);
        // Slide launch; if no app handles SENDTO, nothing here catches the failure.
        slideStartActivity(context, sendIntent);
    }

    /**
     * Each constant is a distinct single bit, so they combine with bitwise OR. For example, FLAG_1
     * | FLAG_4 is 0x05, and a set is tested with (value & FLAG_4) != 0.
     */
    public static class NavFlags {
        public static final int FLAG_1 = 0x01;
        public static final int FLAG_2 = 0x02;
        public static final int FLAG_4 = 0x04;
        public static final int FLAG_8 = 0x08;
        public static final int FLAG_16 = 0x10;
        public static final int FLAG_32 = 0x20;
        public static final int FLAG_64 = 0x40;
    }
}
