/*
 * Navigation bridge that forwards most calls to the navigation helper with the same arguments, so
 * callers behind the bridge interface reach app screens without depending on the helper. A few
 * methods carry their own logic. The main-screen methods build an intent to the main activity
 * class held in the app store. The video-play method routes through ARouter. The bind-phone method
 * also stores a feedback flag on a UI helper core when one exists. The two navTo overloads that
 * take a manager argument have no @Override and are public extras beyond the overridden set.
 */
package com.yy.mobile.ui.ylink.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.mobilelive.MobileLiveUiHelper;

import java.util.HashMap;

/**
 * 导航api
 */
@SuppressLint("AwfulNavigation")
public class NavigationApiImpl extends NavigationUtilApi {

    private final static String TAG = "NavigationUtilApiImpl";

    @Override
    public void slideStartActivity(Context mContext, Intent intent) {
        // The main-tab methods below also launch through this slide path.
        NavigationHelper.slideStartActivity(mContext, intent);
    }

    @Override
    public void slideStartActivityForResult(Context mContext, Intent intent, int requestCode) {
        NavigationHelper.slideStartActivityForResult(mContext, intent, requestCode);
    }

    @Override
    public void navToBrower(Context context, String uri) {
        NavigationHelper.navToBrower(context, uri);
    }

    @Override
    public void navTo(Activity activity, String url) {
        // The string and Uri overloads map one to one onto the helper's matching overloads.
        NavigationHelper.navTo(activity, url);
    }

    @Override
    public void navTo(Activity activity, Uri uri) {
        NavigationHelper.navTo(activity, uri);
    }

    public void navTo(Activity activity, String url, Object manager) {
        // These overloads also pass a manager object through to the helper untouched.
        NavigationHelper.navTo(activity, url, manager);
    }

    public void navTo(Activity activity, Uri uri, Object manager) {
        NavigationHelper.navTo(activity, uri, manager);
    }

    @Override
    public void toJSSupportedWebView(Activity currActivity, String url) {
        NavigationHelper.toJSSupportedWebView(currActivity, url);
    }

    @Override
    public void toJSSupportedWebView(Activity currActivity, String url, String title) {
        NavigationHelper.toJSSupportedWebView(currActivity, url, title);
    }

    @Override
    public void toJSSupportedWebView(Activity mActivity, String url, boolean enableCookie, boolean requireLogin) {
        NavigationHelper.toJSSupportedWebView(mActivity, url, enableCookie, requireLogin);
    }

    @Override
    public void toJSSupportedWebViewStateBarBlack(Activity mActivity, String strModuleUrl,
                                                  Boolean isLightContentStatusBar) {
        NavigationHelper.toJSSupportedWebViewStateBarBlack(mActivity, strModuleUrl, isLightContentStatusBar);
    }

    @Override
    public void toJSSupportedWebView(Activity currActivity, String url, String title, boolean enableCookie, boolean requireLogin) {
        NavigationHelper.toJSSupportedWebView(currActivity, url, title, enableCookie, requireLogin);
    }

    @Override
    public void toJSSupportedWebView(Activity currActivity, String url, String title, boolean enableCookie, boolean requireLogin, boolean springMode) {
        NavigationHelper.toJSSupportedWebView(currActivity, url, title, enableCookie, requireLogin, springMode);
    }

    @Override
    public void toJSSupportedWebView(Activity mActivity, String url, int fromType, boolean enableCookie, boolean requireLogin) {
        // fromType is passed through unchanged; the helper decides what it selects.
        NavigationHelper.toJSSupportedWebView(mActivity, url, fromType, enableCookie, requireLogin);
    }

    @Override
    public void toJSSupportedWebView(Activity mActivity, String url, int fromType, boolean enableCookie, boolean requireLogin, String title) {
        NavigationHelper.toJSSupportedWebView(mActivity, url, fromType, enableCookie, requireLogin, title);
    }

    @Override
    public void toBindPhoneNumberActivity(Activity mActivity, boolean frombindphone) {
        // The helper opens the new bind-phone activity. The frombindphone flag is not passed to
        // it; instead it is stored on the UI helper core.
        NavigationHelper.toBindPhoneNumberNewActivity(mActivity);
        // The core lookup can return null, so the flag is set only when a core is present.
        if(CoreManagerBase.getCore(MobileLiveUiHelper.class)!=null){
            CoreManagerBase.getCore(MobileLiveUiHelper.class).setFromFeedBack(frombindphone);
        }
    }

    @Override
    public void toLoginFrom(Context context, String from) {
        NavigationHelper.toLoginFrom(context, from);
    }

    @Override
    public void toSignDetail(Activity activity) {
        NavigationHelper.toSignInfoActivity(activity);
    }

    @Override
    public void toAnchorInfo(Context context, long uid) {
        // Goes to the person page, not the profile page that toProfile opens.
        NavigationHelper.toPersonPage(context, uid);
    }

    @Override
    public void toAnchorInfo(Context context, long uid, int statFrom) {
        NavigationHelper.toPersonPage(context, uid, statFrom);
    }

    @Override
    public void toLianMaiFailed(Activity activity) {
        NavigationHelper.toLianMaiFailed(activity);
    }

    @Override
    public void toLogin(Context context, boolean b, boolean c) {
        // Both flags are passed through as given; LoginApiImpl calls the same helper with true and
        // false.
        NavigationHelper.toLogin(context, b, c);
    }

    @Override
    @Deprecated
    public void toPurePlayVideo(Activity context, String url) {
        // Navigates by route path, and the video URL travels as a string extra.
        ARouter.getInstance().build("/Moment/VideoPlay")
                .withString("moment_video_url", url)
                .navigation(context);
    }

    @Override
    public void toShortVideoDisplayActivity(Context context, long topMicUid, String url, float lifeRate, String phid, HashMap<String, Object> extrasMap) {
        NavigationHelper.toShortVideoDisplayActivity(context, topMicUid, url, lifeRate, phid, extrasMap);
    }

    @Override
    public void toPlayPreviewVideo(Activity activity, String previewVideoUrl) {
    }

    @Override
    public void toCameraPerviewActivity(Context context) {
        NavigationHelper.toCameraPerviewActivity(context);
    }

    @Override
    public void toCameraPerviewActivity(Context context, String path, String prePid) {
        NavigationHelper.toCameraPerviewActivity(context, path, prePid);
    }

    @Override
    public void toProfile(Context context, long uid, int statFrom) {
        // ProgramInfoApiImpl.showProfileActivity uses the helper's overload that takes no
        // statFrom.
        NavigationHelper.toProfile(context, uid, statFrom);
    }

    @Override
    public void toMain(Context context) {
        // The main activity class is read from app store state at call time, not fixed in this
        // class.
        Intent intent = new Intent(context, AppStore.INSTANCE.getState().getMainActivityClass());
        // Clear-top combined with single-top reuses an existing main activity instance and removes
        // the screens above it, instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // Only an activity can override its transition; zero for both animations makes the switch
        // instant.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void toMainTab(Context context, String tabFlag) {
        Intent intent = new Intent(context, AppStore.INSTANCE.getState().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The tab is chosen by string under MAIN_TAB_ID; the int overload below sets
        // MAIN_TAB_INDEX instead.
        intent.putExtra("MAIN_TAB_ID", tabFlag);
        // Unlike toMain, this goes through the slide launch and sets no transition override.
        slideStartActivity(context, intent);
    }

    @Override
    public void toMainTab(Context context, int tabFlag) {
        Intent intent = new Intent(context, AppStore.INSTANCE.getState().getMainActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("MAIN_TAB_INDEX", tabFlag);
        slideStartActivity(context, intent);
    }

    @Override
    public void toFeedBack(Context context, String from) {
        // The helper takes the source first and the context second, the reverse of this method.
        NavigationHelper.toFeedBack(from, context);
    }

    @Override
    public void toMeVideo(Context context, String userUd) {
        NavigationHelper.toMeVideo(context, userUd);
    }

    @Override
    public void toMyMessage (Context context) {
        NavigationHelper.toMyMessage(context);
    }
}
