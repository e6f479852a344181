/*
 * Shows a web page in a floating dialog whose position, size and options come from a JSON object.
 * newInstance runs loadJson, which writes the settings into static fields. onCreateDialog and
 * setDialogPrepare then place and size the window, and onCreateView sizes the content area and
 * adds a web fragment, plus an optional title fragment, as child fragments. Because the settings
 * are static, every instance shares them and the last JSON loaded wins. While bound to the bus,
 * leaving the channel dismisses the popup, and every dismissal posts a WebViewDismissEvent and
 * notifies the registered listener.
 */
package com.yy.mobile.ui.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.component.PopupComponent;
import com.yy.mobile.ui.webview.events.WebViewDismissEvent;
import com.yy.mobile.util.ActivityUtilsKt;
import com.yy.mobile.util.DisplayUtils2;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewEventListener;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewTitleFragmentInterface;
import com.yy.mobile.ylink.bridge.coreapi.WebViewFragmentApi;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPopupComponent extends PopupComponent implements EventCompat {

    public static final String TAG = "WebViewPopupComponent";

    /**
     * These settings are static, so they outlive any one dialog. A later loadJson overwrites them
     * for every instance, and onDestroy resets only actTagInfo and component, leaving the sizes,
     * url and flags as they were.
     */
    private static int portraitDistanceX, portraitDistanceY, portraitWidth, portraitHeight;
    private static int landscapeDistanceX, landscapeDistanceY, landscapeWidth, landscapeHeight;
    /**
     * Set by newInstance to the instance it returns and cleared in onDestroy; no other code here
     * reads it.
     */
    private static WebViewPopupComponent component;
    private static boolean isTitle;
    private static boolean resizeSoftInput;
    /**
     * Defaults to true, both here and in loadJson when the key is absent. It is read in
     * onCreateDialog each time a dialog is built.
     */
    private static boolean closeOnTouchOutside = true;
    private static String url;
    private static ActTagInfo actTagInfo;

    private BaseLinkFragment rootFragment;
    private BaseLinkFragment commonTitleFragment;

    /**
     * Null until onCreateView has run; after that it holds the web fragment found or created
     * there.
     */
    public BaseLinkFragment getRootFragment() {
        return rootFragment;
    }

    private EventBinder mWebViewPopupComponentSniperEventBinder;

    /**
     * The settings are loaded before the instance exists because onCreateDialog and onCreateView
     * read the static fields, not fragment arguments.
     */
    public static WebViewPopupComponent newInstance(JSONObject jsonObject) {
        loadJson(jsonObject);
        component = new WebViewPopupComponent();
        return component;
    }

    /**
     * With an Activity it checks that one. Otherwise, including when getActivity() returned null
     * because the fragment is not attached, it uses YYActivityManager's current activity. It
     * returns true whenever that activity is not landscape.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        if (context instanceof Activity) {
            return !ActivityUtilsKt.isLandScape((Activity) context);
        }
        return !ActivityUtilsKt.isLandScape(YYActivityManager.INSTANCE.getCurrentActivity());
    }

    /**
     * A null object is ignored, and every static setting keeps its previous value.
     */
    public static void loadJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // getString, getJSONObject and getInt throw JSONException when a key is missing or
                // not convertible, and the catch below stops the load midway. For example, an
                // object without "landscape" updates url, actTagInfo and the four portrait values.
                // The landscape values and the three flags keep their old values.
                String actId = jsonObject.getString("actId");
                url = jsonObject.getString("actUrl");
                // Pairs the constant TAG with the activity id; onCreateView passes it on to
                // getOrCreatWebViewFragment.
                actTagInfo = new ActTagInfo(TAG, actId);
                JSONObject portraitObj = jsonObject.getJSONObject("portrait");
                portraitDistanceX = portraitObj.getInt("x");
                portraitDistanceY = portraitObj.getInt("y");
                portraitWidth = portraitObj.getInt("width");
                portraitHeight = portraitObj.getInt("height");
                Log.d(TAG, "portraitDistanceX:" + portraitDistanceX + " portraitDistanceY:" + portraitDistanceY
                        + " portraitWidth:" + portraitWidth + " portraitHeight:" + portraitHeight);

                JSONObject landscapeObj = jsonObject.getJSONObject("landscape");
                landscapeDistanceX = landscapeObj.getInt("x");
                landscapeDistanceY = landscapeObj.getInt("y");
                landscapeWidth = landscapeObj.getInt("width");
                landscapeHeight = landscapeObj.getInt("height");
                // The three flags use opt lookups, so missing keys give false, false and true
                // without raising an exception.
                isTitle = jsonObject.optBoolean("isTitle", false);
                resizeSoftInput = jsonObject.optBoolean("resizeSoftInput", false);
                closeOnTouchOutside = jsonObject.optBoolean("closeOnTouchOutside", true);
                MLog.info(TAG, "landscapeDistanceX:" + landscapeDistanceX + " landscapeDistanceY:" + landscapeDistanceY
                        + " landscapeWidth:" + landscapeWidth + " landscapeHeight:" + landscapeHeight
                        + " isTitle:" + isTitle);
            } catch (JSONException e) {
                // The exception is only logged. The caller gets no signal, and the dialog is still
                // built from whatever the fields now hold.
                Log.e(TAG, "Empty Catch on loadJson", e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Read from the static flag when the dialog is built, so a later loadJson does not change
        // a dialog that already exists.
        dialog.setCanceledOnTouchOutside(closeOnTouchOutside);
        // Configure dialog to NOT show title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent background first; when isTitle is set, it is replaced with white a few lines
        // below.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // FLAG_FULLSCREEN hides the status bar while this window is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without resizeSoftInput, the decor view's padding is cleared. With it, the padding is
        // kept and SOFT_INPUT_ADJUST_RESIZE is applied after the window has been positioned.
        if (!resizeSoftInput) {
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        if (isTitle) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.white);
        }
        // Applies the position and size for the current orientation to the window attributes.
        setDialogPrepare(dialog);
        if (resizeSoftInput) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    private WebViewPopupController.PopupDismissListener mOperationReporter;

    public void setComponent(WebViewPopupController.PopupDismissListener component) {
        mOperationReporter = component;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOperationReporter = null;
        // Among the statics, only actTagInfo and component are cleared. Because mOperationReporter
        // is also nulled, a later onDismiss skips the listener callback.
        actTagInfo = null;
        component = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webview_dialog, container);
        RelativeLayout webViewLayout = rootView.findViewById(R.id.webview_fragment);
        // The content area gets the same dp width and height as the window for the current
        // orientation. With a title bar, it is also anchored below R.id.web_title inside the
        // RelativeLayout.
        if (isScreenOriatationPortrait(getActivity())) {
            if (isTitle) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(portraitWidth, getActivity()),
                        (int) DisplayUtils2.convertDpToPixel(portraitHeight, getActivity()));
                layoutParams.addRule(RelativeLayout.BELOW, R.id.web_title);
                webViewLayout.setLayoutParams(layoutParams);
            } else {
                webViewLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(portraitWidth, getActivity()),
                        (int) DisplayUtils2.convertDpToPixel(portraitHeight, getActivity())));
            }
        } else {
            if (isTitle) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(landscapeWidth, getActivity()),
                        (int) DisplayUtils2.convertDpToPixel(landscapeHeight, getActivity()));
                layoutParams.addRule(RelativeLayout.BELOW, R.id.web_title);
                webViewLayout.setLayoutParams(layoutParams);
            } else {
                webViewLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) DisplayUtils2.convertDpToPixel(landscapeWidth, getActivity()),
                        (int) DisplayUtils2.convertDpToPixel(landscapeHeight, getActivity())));
            }
        }


        // One child transaction carries both the title step and the web fragment step, so they are
        // committed together.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (isTitle) {
            RelativeLayout titleLayout = rootView.findViewById(R.id.web_title);
            titleLayout.setVisibility(View.VISIBLE);

            // Reuses a BaseLinkFragment already in web_title before creating a new one. The title
            // interface is fetched for that fragment each time the view is built.
            commonTitleFragment = getOrCreateWebViewTitleFragment();
            mWebViewTitleFragmentInterface = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class).getWebViewTitleFragmentMethod(commonTitleFragment);
            // A detached fragment is reattached, one not yet added is added to web_title, and one
            // already attached is left alone.
            if (commonTitleFragment.isDetached()) {
                ft.attach(commonTitleFragment);
            } else if (!commonTitleFragment.isAdded()) {
                ft.add(R.id.web_title, commonTitleFragment);
            }
        }

        // url and actTagInfo are the static values from the latest loadJson. actTagInfo is null
        // after any instance's onDestroy until the next load.
        BaseLinkFragment webFragmentBase = getOrCreatWebViewFragment(url, actTagInfo);
        rootFragment = webFragmentBase;
        // commitAllowingStateLoss runs only in these two branches. When the web fragment is
        // already attached, nothing is committed, including any title step queued above. Allowing
        // state loss avoids the exception a plain commit throws after the host state is saved.
        if (webFragmentBase.isDetached()) {
            ft.attach(webFragmentBase);
            ft.commitAllowingStateLoss();
        } else if (!webFragmentBase.isAdded()) {
            ft.add(R.id.webview_fragment, webFragmentBase);
            ft.commitAllowingStateLoss();
        }
        return rootView;
    }

    /**
     * Returns the fragment already in webview_fragment if it is a BaseLinkFragment. Otherwise it
     * asks WebViewFragmentApi for a new one, wired to a fresh PopupWebEventListener.
     */
    private BaseLinkFragment getOrCreatWebViewFragment(String actUrl, ActTagInfo actTagInfo) {
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.webview_fragment);
        if (existing instanceof BaseLinkFragment) {
            return (BaseLinkFragment) existing;
        }
        IWebViewEventListener eventListener = new PopupWebEventListener();
        WebViewFragmentApi api = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        BaseLinkFragment webFragmentBase = api.createWebViewFragment(actUrl, true, eventListener, false);
        return webFragmentBase;
    }

    private BaseLinkFragment getOrCreateWebViewTitleFragment() {
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.web_title);
        if (existing instanceof BaseLinkFragment) {
            return (BaseLinkFragment) existing;
        }
        WebViewFragmentApi api = CoreApiManager.getInstance().getApi(WebViewFragmentApi.class);
        return api.createWebViewTitleFragment();
    }

    /**
     * Only onReceivedTitle and onPageStarted act, and both only when a title bar is shown and its
     * interface was obtained. The other callbacks are empty, and createAnim returns null.
     */
    class PopupWebEventListener implements IWebViewEventListener {

        @Override
        public void changeHeight(int changeHeight) {
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // commonTitleFragment and mWebViewTitleFragmentInterface are set only in onCreateView
            // when isTitle is true. This check therefore also skips callbacks that arrive before
            // the view is built.
            if (isTitle && commonTitleFragment != null && mWebViewTitleFragmentInterface != null) {
                mWebViewTitleFragmentInterface.setTitleText(s);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            if (isTitle && commonTitleFragment != null && mWebViewTitleFragmentInterface != null) {
                mWebViewTitleFragmentInterface.setBackBtnEnableState(true);
                // A new back listener is installed on every page start. Pressing back closes the
                // whole dialog instead of stepping back through the page history.
                mWebViewTitleFragmentInterface.setBackListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }

        @Override
        public void shouldOverrideUrlLoading(WebView webView, String s) {

        }

        @Override
        public void onPageFinished(WebView webView, String s) {

        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {

        }

        @Override
        public void onViewCreated(View view) {
        }

        @Override
        public void onActWebData(String data) {
        }

        @Override
        public Animation createAnim(int type, boolean enter, int duration) {
            return null;
        }

        @Override
        public void handleBackAction() {
        }
    }

    /**
     * Obtained from WebViewFragmentApi for commonTitleFragment in onCreateView; stays null when no
     * title bar is used.
     */
    private IWebViewTitleFragmentInterface mWebViewTitleFragmentInterface;

    /**
     * x and y are copied as given, while width and height go through convertDpToPixel. For
     * example, portrait x 10, y 20, width 300, height 400 leaves windowParams.x at 10 and y at 20;
     * width and height become convertDpToPixel(300) and convertDpToPixel(400). Gravity is not set
     * here, so how x and y move the window depends on the gravity the window already has.
     */
    private void setDialogPrepare(Dialog dialog) {

        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        if (isScreenOriatationPortrait(getActivity())) {
            windowParams.x = portraitDistanceX;
            windowParams.y = portraitDistanceY;
            windowParams.width = (int) DisplayUtils2.convertDpToPixel(portraitWidth, getActivity());
            windowParams.height = (int) DisplayUtils2.convertDpToPixel(portraitHeight, getActivity());

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("zjl", TAG, "portraitDistanceX:" + windowParams.x + " portraitDistanceY:" + windowParams.y
                        + " portraitWidth:" + windowParams.width + " portraitHeight:" + windowParams.height);
            }
        } else {
            windowParams.x = landscapeDistanceX;
            windowParams.y = landscapeDistanceY;
            windowParams.width = (int) DisplayUtils2.convertDpToPixel(landscapeWidth, getActivity());
            windowParams.height = (int) DisplayUtils2.convertDpToPixel(landscapeHeight, getActivity());

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("zjl", TAG, "landscapeDistanceX:" + windowParams.x + " landscapeDistanceY:" + windowParams.y
                        + " landscapeWidth:" + windowParams.width + " landscapeHeight:" + windowParams.height);
            }
        }
        // setAttributes pushes the changed values to the window.
        window.setAttributes(windowParams);
    }

    /**
     * Does nothing when the host activity is gone or finishing. Otherwise dismissAllowingStateLoss
     * closes the dialog even after the host state was saved, where a plain dismiss would throw.
     */
    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissAllowingStateLoss();
    }


    /**
     * Runs whatever closed the dialog. It first posts WebViewDismissEvent on the bus, then calls
     * the listener set through setComponent with this instance.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new WebViewDismissEvent());
        if (mOperationReporter != null) {
            mOperationReporter.dismissedSelf(this);
        }
    }

    /**
     * A tag and an id as a value pair. equals and hashCode both allow either field to be null, so
     * two instances with the same strings, or the same nulls, compare equal and hash alike.
     */
    public static class ActTagInfo {
        public static final String TAG_ACT_NAME = "tag_ActName";
        public static final String TAG_ACT_ID = "tag_ActId";
        public String actTag;
        public String tagId;

        public ActTagInfo() {
        }

        public ActTagInfo(String actTag, String tagId) {
            this.actTag = actTag;
            this.tagId = tagId;
        }

        @Override
        public String toString() {
            return "MobileActTagInfo{" +
                    "actTag='" + this.actTag + '\'' +
                    ", tagId='" + this.tagId + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ActTagInfo actTagInfo = (ActTagInfo) o;

            return (this.actTag != null ? this.actTag.equals(actTagInfo.actTag) : actTagInfo.actTag == null)
                    && (this.tagId != null ? this.tagId.equals(actTagInfo.tagId) : actTagInfo.tagId == null);

        }

        @Override
        public int hashCode() {
            // With both fields null, the hash is 31 * 0 + 0 = 0. With only tagId null, it is 31
            // times actTag's hash code, which wraps silently on int overflow.
            int result = this.actTag != null ? this.actTag.hashCode() : 0;
            result = 31 * result + (this.tagId != null ? this.tagId.hashCode() : 0);
            return result;
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder object is created once and reused on every later onEventBind call.
        if (mWebViewPopupComponentSniperEventBinder == null) {
            mWebViewPopupComponentSniperEventBinder = new WebViewPopupComponent$$EventBinder();
        }
        mWebViewPopupComponentSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding is skipped if onEventBind never created a binder.
        if (mWebViewPopupComponentSniperEventBinder != null) {
            mWebViewPopupComponentSniperEventBinder.unBindEvent();
        }
    }
}
