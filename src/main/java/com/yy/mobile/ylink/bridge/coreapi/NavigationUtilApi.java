/*
 * Declares the abstract navigation entry points, for login, messages, video playback, feedback,
 * profiles, camera preview, web pages, the main tabs and slide-in activity starts, that a concrete
 * subclass must supply. Nothing here navigates by itself; each call only reaches whatever subclass
 * instance the caller holds. Many targets come as overload families, so the argument types a
 * caller passes decide which variant runs.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

public abstract class NavigationUtilApi extends BaseApi{

    public abstract void toLogin(Context context, boolean isLianMai, boolean fourceShowSidebar);

    public abstract void toLoginFrom(Context context, String from);

    public abstract void toMyMessage(Context context);

    public abstract void toPurePlayVideo(Activity activity, String video);

    public abstract void toFeedBack(Context context, String jsonString);

    public abstract void toPlayPreviewVideo(Activity activity, String recordVideo);

    public abstract void toAnchorInfo(Context context, long uid);

    public abstract void toAnchorInfo(Context context, long uid, int uinfoFrom);


    public abstract void toCameraPerviewActivity(Context context);

    public abstract void toCameraPerviewActivity(Context context, String anchorId, String loginToken);


    /**
     * The videoMapRef parameter is a HashMap of String to Object, so callers can pass any values;
     * the declared type enforces nothing about its content.
     */
    public abstract void toShortVideoDisplayActivity(Context activity, long uid, String userName, float aspectRatio, String fromPageId, HashMap<String, Object> videoMapRef);

    public abstract void toLianMaiFailed(Activity activity);

    /**
     * Overloaded with navTo(Activity, Uri) below; passing a String picks this one.
     */
    public abstract void navTo(Activity activity, String type);

    public abstract void navToBrower(Context activity, String jumpUrl);

    public abstract void toBindPhoneNumberActivity(Activity activity, boolean isLookPersonPage);

    public abstract void navTo(Activity activity, Uri uri);

    public abstract void toSignDetail(Activity activity);

    /**
     * Takes a boxed Boolean, so callers may pass null; what null means is left to the subclass.
     */
    public abstract void toJSSupportedWebViewStateBarBlack(Activity host, String url, Boolean isStateBarBlack);

    /**
     * The slide variants take a prepared Intent, and this one also takes a requestCode for a
     * result, unlike slideStartActivity.
     */
    public abstract void slideStartActivityForResult(final Context context, Intent intent, int requestCode);

    public abstract void slideStartActivity(Context context, Intent intent);

    /**
     * Seven toJSSupportedWebView overloads exist here; showShareBtn is a boolean in some and an
     * int in others, so passing 1 instead of true selects a different overload with a different
     * parameter list.
     */
    public abstract void toJSSupportedWebView(Activity fragmentHost, String url, boolean showShareBtn, boolean canSwipeBack);

    public abstract void toJSSupportedWebView(Activity fragmentHost, String url);

    public abstract void toProfile(Context context, long uid, int from);

    public abstract void toJSSupportedWebView(Activity fragmentHost, String url, String dialogTitle);

    public abstract void toJSSupportedWebView(Activity host, String url, int showShareBtn, boolean notHideMaiAnchorText, boolean canSwipeBack);

    public abstract void toJSSupportedWebView(Activity activity, String url, String dialogTitle, boolean showShareBtn, boolean canSwipeBack);

    public abstract void toJSSupportedWebView(Activity activity, String url, String dialogTitle, boolean showShareBtn, boolean canSwipeBack, boolean fullScreen);

    public abstract void toMeVideo(Context context, String currentVideoId);

    /**
     * Overloaded with toMainTab(Context, int); "0" picks this String version while 0 picks the int
     * one.
     */
    public abstract void toMainTab(Context activity, String tabId);

    public abstract void toMain(Context context);

    public abstract void toMainTab(Context context, int tabId);

    public abstract void toJSSupportedWebView(Activity host, String url, int showShareBtn, boolean notHideMaiAnchorText, boolean canSwipeBack, String dialogTitle);

}
