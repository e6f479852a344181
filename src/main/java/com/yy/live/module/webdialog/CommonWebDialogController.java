/*
 * Shows one web page at a time as a dialog layer inside a full-screen root view, for the single UI
 * level given as sceneType. Show events create the dialog, or update it if one is already open;
 * update and remove events act only when their level and tag match the open dialog. The page
 * controls its own layout and closing through "ui" bridge calls, which run on the main thread and
 * reshape the content layout from WebStyleInfo. The dialog counts as open while both dialogData
 * and webFragment are set; closing clears both so that the next show event can create a new
 * dialog.
 */
package com.yy.live.module.webdialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChatEmotionDismissEvent;
import com.yy.mobile.plugin.main.events.ChatInputEmotionEvent;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.utils.AbstractViewController;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventExtListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;
import com.garvato.core.CoreManager;
import com.garvato.core.webdialog.ICommonWebDialogCore;
import com.garvato.core.webdialog.RemoveWebDialogEvent;
import com.garvato.core.webdialog.ShowWebDialogEvent;
import com.garvato.core.webdialog.UpdateWebDialogEvent;
import com.garvato.core.webdialog.WebDialogDataInfo;

import org.json.JSONObject;

public class CommonWebDialogController extends AbstractViewController {

    private FragmentManager  mChildFragmentManager;
    /**
     * The UI level this controller serves; show, update and remove events for other levels are
     * ignored.
     */
    private int sceneType;
    private EventBinder eventBinder;
    private View webDialogView;
    /**
     * This id is given to the content layout and also used as the fragment container, so the web
     * fragment is placed inside that layout.
     */
    private int mContainerId;
    public static String TAG = "CommonWebDialogController";
    private RelativeLayout webDialogRoot;
    private LinearLayout webContentLayout;
    private BaseLinkFragment webFragment = null;
    /**
     * Copy of the open dialog's data, or null when no dialog is open; its url and data fields
     * change as updates arrive.
     */
    private WebDialogDataInfo dialogData = null;
    private WebStyleInfo webStyle;
    /**
     * An offset of 100 dip converted to pixels, negative so that the content moves up when the
     * chat input shows.
     */
    int detaY = ScreenUtil.getInstance().dip2px(-100);
    public CommonWebDialogController(FragmentManager childFragmentManager, int containerId, int sceneType, WebDialogDataInfo dialogData) {
        this.mChildFragmentManager = childFragmentManager;
        this.mContainerId = containerId;
        this.dialogData = dialogData;
        this.sceneType =sceneType;
        MLog.info(TAG,"CommonWebDialogController  " + this + ", mu=" + sceneType);
    }

    /**
     * A new fragment is created on every call; when it supports the fragment interface,
     * pull-to-refresh is turned off and the listener is attached so that page events reach this
     * controller.
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String url , IWebViewEventExtListener eventExtListener) {
        BaseLinkFragment mWebFragment =  CoreApiManager.getInstance()
                                                       .getApi(WebViewFragmentApi.class)
                                                       .createWebViewFragment(url, false, true);
        if (mWebFragment instanceof IWebViewFragmentInterface) {
            IWebViewFragmentInterface webFragment = (IWebViewFragmentInterface) mWebFragment;
            webFragment.setEnablePullRefresh(false);
            webFragment.setWebViewEventLister(eventExtListener);
        }

        return mWebFragment ;
    }

    /**
     * Holds the geometry and background settings sent by the page, which are put straight into
     * layout params. Through optInt and optString, a key missing from the JSON reads as 0, or as
     * an empty string for the color.
     */
    private static class WebStyleInfo {
        WebStyleInfo(JSONObject info) {
           x =  info.optInt("x");
           y = info.optInt("y");
           width = info.optInt("width");
           height = info.optInt("height");
           landscapeX =  info.optInt("hx");
           landscapeY =  info.optInt("hy");
           landscapeWidth =  info.optInt("hwidth");
           landscapeHeight =  info.optInt("hheight");
           backgroundClickState =  info.optInt("bgclickstate");
           backgroundColor =  info.optString("bgcolor");
        }


        /**
         * Overwrites every field, so a later style call replaces the earlier values rather than
         * merging with them.
         */
        public void setWebStyleInfo(JSONObject info) {
            x =  info.optInt("x");
            y = info.optInt("y");
            width = info.optInt("width");
            height = info.optInt("height");
            landscapeX =  info.optInt("hx");
            landscapeY =  info.optInt("hy");
            landscapeWidth =  info.optInt("hwidth");
            landscapeHeight =  info.optInt("hheight");
            backgroundClickState =  info.optInt("bgclickstate");
            backgroundColor =  info.optString("bgcolor");
        }
        public int x;
        public int y;
        public int width;
        public int height;
        public int landscapeX;
        public int landscapeY;
        public int landscapeWidth;
        public int landscapeHeight;
        public int backgroundClickState; //0不可点击 1 点击关闭 2 点击无响应
        public String backgroundColor;


    }

    private void setWebViewStyle(JSONObject styleInfo) {
        // The first style call builds the object; later calls refresh it in place until a close
        // sets it back to null.
        if (webStyle == null) {
            webStyle = new WebStyleInfo(styleInfo);
        } else {
            webStyle.setWebStyleInfo(styleInfo);
        }
        // An empty color leaves the current background unchanged.
        if (!StringUtils2.empty(webStyle.backgroundColor)) {
            webDialogRoot.setBackgroundColor(Color.parseColor(webStyle.backgroundColor));
        }
        // State 2 installs a listener that does nothing, so taps on the background are consumed
        // and not passed through; a value outside 0 to 2 leaves the previous click setup as it
        // was.
        if (webStyle.backgroundClickState == 1) {
            webDialogRoot.setClickable(true);
            webDialogRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSelfWebView();
                }
            });
        } else if (webStyle.backgroundClickState == 0) {
            webDialogRoot.setOnClickListener(null);
            webDialogRoot.setClickable(false);
        } else if (webStyle.backgroundClickState == 2) {
            webDialogRoot.setClickable(true);
            webDialogRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // Layout is applied before the page view is made visible, so the page first appears at its
        // requested place and size.
        updateWebContentStyle();
        if (webDialogView != null) {
            webDialogView.setVisibility(View.VISIBLE);
        }
    }

    private void updateWebContentStyle() {
        // With no open dialog there is nothing to position.
        if (!checkIsOpenWebDialog()) {
            return;
        }
        if (webContentLayout != null && webStyle != null) {

            RelativeLayout.LayoutParams layoutParams;
            // Example: in portrait, width 600, height 400, x 40 and y 300 give a 600 by 400
            // content box with a left margin of 40 and a top margin of 300; in landscape the hx,
            // hy, hwidth and hheight values are used instead.
            if (isLandScape()) {
                layoutParams = new RelativeLayout.LayoutParams(webStyle.landscapeWidth, webStyle.landscapeHeight);
                layoutParams.setMargins(webStyle.landscapeX, webStyle.landscapeY, 0, 0);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(webStyle.width, webStyle.height);
                layoutParams.setMargins(webStyle.x, webStyle.y, 0, 0);
            }
            webContentLayout.setLayoutParams(layoutParams);
            webContentLayout.invalidate();
        }
    }

    private void dismissSelfWebView() {
        // The core is told to drop the dialog first, then this controller's own data is passed to
        // close, so the tag check there matches the open dialog.
        CoreManager.getCore(ICommonWebDialogCore.class).removeCommonWebDialog(dialogData);
        closeCommonWebDialog(dialogData);
    }

    private IWebViewEventExtListener createWebEventListener() {
        return new IWebViewEventExtListener() {
            @Override
            public void onViewCreated(View view) {
                // Kept so that a later style call can make the page view visible.
                webDialogView = view;
            }

            @Override
            public String invokeFromWebPage(final String module, final String method, String params,
                                            final IApiModule.ApiCallback callback, Context context) {
                MLog.info(TAG, module + "," + method + "," + params);
                // Only the "ui" module is handled; other modules, unknown methods and params that
                // fail to parse as JSON all return an empty string.
                if (module.equals("ui")) {
                    try {
                        final JSONObject jsonObject = new JSONObject(params);
                        if (method.equals("showCommonWebDialogStyle")) {
                            // The serialized result is returned at once while the style is applied
                            // later on the main thread; the callback then gets the same JSON
                            // wrapped in single quotes.
                            final ResultData result = new ResultData();
                            YYTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    setWebViewStyle(jsonObject);
                                    if (callback != null) {
                                        callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                                    }
                                }
                            });
                            return JsonParser.toJson(result);

                        } else if (method.equals("dismissCommonWebDialog")) {
                            final ResultData result = new ResultData();
                            YYTaskExecutor.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissSelfWebView();
                                    if (callback != null) {
                                        callback.invokeCallback("'" + JsonParser.toJson(result) + "'");
                                    }
                                }
                            });
                            return JsonParser.toJson(result);
                        }
                    } catch (Throwable e) {
                        MLog.error(TAG, "invokeFromWebPage " + e + ",m=" + method);
                    }
                }
                return "";
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                MLog.info(TAG, "onPageFinished " + s);
                // Data waiting for a newly loaded page is sent once here, then cleared so that
                // later page loads do not resend it. Because dialogData itself is passed in, its
                // url matches and the data goes through the JavaScript branch of
                // updateCommonWebDialog.
                if (dialogData != null && dialogData.data != null) {
                    updateCommonWebDialog(dialogData);
                    dialogData.data = null;
                }

            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                MLog.error(TAG, "onReceivedError " + i + ",d=" + s + ",fu=" + s1);

            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {

            }

            @Override
            public Animation createAnim(int i, boolean b, int i1) {
                return null;
            }

            @Override
            public void handleBackAction() {

            }

            @Override
            public void shouldOverrideUrlLoading(WebView webView, String s) {

            }

            @Override
            public void changeHeight(int i) {

            }

            @Override
            public void onActWebData(String params) {
            }
        };
    }

    public void createOrUpdateCommonWebDialog(WebDialogDataInfo dialogData) {
        // create returns false when a dialog is already present, and in that case the incoming
        // data updates the open dialog instead.
        if (!createCommonWebDialog(dialogData)) {
            updateCommonWebDialog(dialogData);
        }
    }
    public void updateCommonWebDialog(WebDialogDataInfo commonWebDialogData) {
        // An update needs a live fragment; with none, the call does nothing.
        if (webFragment == null || commonWebDialogData == null) {
            return;
        }

        if (webFragment instanceof IWebViewFragmentInterface) {
            IWebViewFragmentInterface webFragment = (IWebViewFragmentInterface) this.webFragment;
            String messageDate = commonWebDialogData.data;
            if (StringUtils2.empty(messageDate)) {
                messageDate = "";
            }
            // A new URL is loaded in the fragment, and its data is stored to be sent in
            // onPageFinished, because the new page cannot take it yet. With the same URL the data
            // is sent now: a data value of " {"a":1} " is trimmed and quoted into
            // javascript:refreshJsWithData("{\"a\":1}").
            if (!commonWebDialogData.url.equals(dialogData.url)) {
                MLog.info(TAG, "updateCommonWebDialog " + this+ ",old=" + dialogData.url + ",new=" + commonWebDialogData.url);
                webFragment.setUrl(commonWebDialogData.url, true);
                dialogData.url = commonWebDialogData.url;
                dialogData.data = messageDate;
            } else {
                webFragment.loadJavaScript("javascript:refreshJsWithData(" + JSONObject.quote(messageDate.trim()) + ")");
            }
        }
    }

    public boolean createCommonWebDialog(WebDialogDataInfo commonWebDialogData) {
        // Only one dialog at a time: while either the data or the fragment is present, creation is
        // refused.
        if (dialogData != null || webFragment != null) {
            return false;
        }
        // A copy is stored, so later changes to url and data here do not alter the caller's
        // object.
        dialogData = new WebDialogDataInfo(commonWebDialogData.tagName, commonWebDialogData.url, commonWebDialogData.priority, commonWebDialogData.uiLevel,
                commonWebDialogData.state, commonWebDialogData.data);
        // The content layout is added to the root only once and stays after close, so reopening
        // reuses it.
        if (webDialogRoot.findViewById(mContainerId) == null) {
            webContentLayout = new LinearLayout(getActivity());
            webContentLayout.setId(mContainerId);
            webDialogRoot.addView(webContentLayout);
        }

        webFragment = getOrCreatWebViewFragment(commonWebDialogData.url, createWebEventListener());

        if (mChildFragmentManager != null) {
            // Without a fragment manager the fragment is created but never shown, yet the method
            // still returns true.
            mChildFragmentManager.beginTransaction().replace(mContainerId, webFragment, commonWebDialogData.tagName).commitAllowingStateLoss();
        }
        return true;
    }

    public void closeCommonWebDialog(WebDialogDataInfo commonWebdialogData) {
        // Closing needs a non-empty tag that equals the open dialog's tag; anything else is
        // ignored.
        if (commonWebdialogData == null || StringUtils2.empty(commonWebdialogData.tagName)) {
            return;
        }
        if (dialogData == null || !commonWebdialogData.tagName.equals(dialogData.tagName)) {
            return;
        }

        // Clearing the style makes the next style call rebuild it from scratch, and the root goes
        // back to a transparent, non-clickable state.
        webStyle = null;
        webDialogRoot.setBackgroundResource(android.R.color.transparent);
        webDialogRoot.setOnClickListener(null);
        webDialogRoot.setClickable(false);
        // The fragment is removed even if its add is still pending, and all references are cleared.
        if (webFragment != null && mChildFragmentManager != null) {
            mChildFragmentManager.beginTransaction().remove(webFragment).commitAllowingStateLoss();
        }
        webDialogView = null;
        webFragment = null;
        dialogData = null;
    }


    public void onOrientationChanges(boolean isLandscap) {
        // Reapplies the saved geometry, switching between the portrait and landscape values.
        updateWebContentStyle();
    }

    public void destroyAll() {
        // Unlike closeCommonWebDialog, this leaves webStyle and the root's background and click
        // listener as they are.
        destroy();
        if (webFragment != null && mChildFragmentManager != null) {
            mChildFragmentManager.beginTransaction().remove(webFragment).commitAllowingStateLoss();
        }
        dialogData = null;
        webFragment = null;
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Full-screen root that holds the content layout and takes the background color and click
        // setting; it must exist before any create or style call.
        webDialogRoot = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webDialogRoot.setLayoutParams(layoutParams);
        return webDialogRoot;
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void createCommonWebDialog(ShowWebDialogEvent openDialogEvent) {
        // Show events are filtered by level only, not by tag, so a second show at this level with
        // a different tag updates the dialog that is already open.
        if (openDialogEvent != null && openDialogEvent.dialogInfo != null && openDialogEvent.dialogInfo.uiLevel == sceneType) {
            MLog.info(TAG,"createCommonWebDialog " + this +", t=" + openDialogEvent.dialogInfo.tagName + ",u=" + openDialogEvent.dialogInfo.url + ",s=" + dialogData + ",mv"  + webFragment);
            createOrUpdateCommonWebDialog(openDialogEvent.dialogInfo);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void updateCommonWebDialog(UpdateWebDialogEvent updateWebDialogEvent) {
        if (updateWebDialogEvent != null && updateWebDialogEvent.dialogInfo != null &&
            checkIsMyEventArgs(updateWebDialogEvent.dialogInfo)) {
            updateCommonWebDialog(updateWebDialogEvent.dialogInfo);
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1, sync = true)
    public void closeCommonWebDialog(RemoveWebDialogEvent closeWebDialogEvent) {
        if (closeWebDialogEvent != null && closeWebDialogEvent.dialogInfo != null &&
            checkIsMyEventArgs(closeWebDialogEvent.dialogInfo)) {
            MLog.info(TAG,"createCommonWebDialog " + this +", t=" + closeWebDialogEvent.dialogInfo.tagName + ",u=" + closeWebDialogEvent.dialogInfo.url + ",mv=" + webFragment + ",sf=" + dialogData);
            closeCommonWebDialog(closeWebDialogEvent.dialogInfo);
        }
    }

    public boolean checkIsMyEventArgs(WebDialogDataInfo webDialogEventArgs) {
         // Update and remove events must match both this level and the open dialog's tag; with no
         // dialog open, the check is false.
         return webDialogEventArgs.uiLevel == sceneType && dialogData != null && webDialogEventArgs.tagName.equals(dialogData.tagName);
    }
    public boolean checkIsOpenWebDialog() {
        return dialogData != null && webFragment != null;
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        // Any channel event closes the open dialog, using its own data so that the tag check
        // passes; the core is not told of the removal here.
        if (checkIsOpenWebDialog()) {
           closeCommonWebDialog(dialogData);
        }
    }

    @BusEvent
    public void onShowChatInputBroadcast(ChatInputEmotionEvent changeEmotion) {
        boolean isShow = changeEmotion.getShowChatInput();
        // Applies in portrait only; the translation check stops the shift from stacking when the
        // input shows again while the content is already moved.
        if (!isLandScape() && webContentLayout != null && checkIsOpenWebDialog() && isShow && webContentLayout.getTranslationY() == 0) {
            webContentLayout.animate().translationY(detaY);
        }
    }

    @BusEvent
    public void onChatEmotionComponentDismiss(ChatEmotionDismissEvent dismissEvent) {
        if (!isLandScape() && webContentLayout != null && checkIsOpenWebDialog()) {
            // Moves the content back to its resting place whether or not it was shifted.
            webContentLayout.animate().translationY(0f);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is made once and reused; its own flag makes a repeat bind do nothing while it
        // is bound.
        if (eventBinder == null) {
            eventBinder = new CommonWebDialogController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }


    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Releases the subscriptions so that events stop reaching this controller.
            eventBinder.unBindEvent();
        }
    }
}
