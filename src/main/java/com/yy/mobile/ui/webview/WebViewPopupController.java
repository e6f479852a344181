/*
 * Keeps the web-view popup dialogs opened on the host activity, each tagged with an act key, and
 * opens, closes or updates them as bus events arrive through the event binder. init must run
 * first: it stores the activity and its fragment manager and registers with CoreManager. onDestroy
 * unregisters and drops the fragment manager but leaves open popups alone. Opening skips a key
 * already shown, and closing targets a given key or else the newest popup. A popup that dismisses
 * itself removes its entry through the shared listener, which keeps popupList in step with what is
 * on screen.
 */
package com.yy.mobile.ui.webview;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.ParamsCallbackRequest;
import com.yy.mobile.plugin.main.events.JsonCallbackPayload;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.coreapi.IWebViewFragmentInterface;
import com.garvato.core.CoreManager;
import com.garvato.core.media.MediaCore;
import com.garvato.switcher.SwitchHolder;
import com.bratevik.utils.CollectionUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPopupController implements EventCompat {
    private static final String TAG = "WebViewPopupController";

    /**
     * 宿主 Activity
     */
    private Context mContext;

    /**
     * Created on the first onEventBind and reused for later binds.
     */
    private EventBinder eventBinder;
    /**
     * Kept oldest first; the last entry counts as the topmost popup when closing without a key and
     * when forwarding keyboard state.
     */
    private final List<PopupEntry> popupList = new LinkedList<>();

    private FragmentManager fragmentManager;

    /**
     * Shared by every popup; it removes the first entry holding this exact component, and the
     * break ends iteration right after the removal so the iterator never advances over a modified
     * list.
     */
    private PopupDismissListener mOperationReporter = new PopupDismissListener() {
        @Override
        public void dismissedSelf(@NonNull WebViewPopupComponent component) {
            for (PopupEntry entry : popupList) {
                if (entry.getPopup() == component) {
                    popupList.remove(entry);
                    break;
                }
            }
        }
    };

    /**
     * The context must be a FragmentActivity, or the cast throws.
     */
    public void init(Context context) {
        mContext = context;
        fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        CoreManager.addClient(this);
    }

    public void onDestroy() {
        CoreManager.removeClient(this);
        fragmentManager = null;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onOrientationChange(boolean isPortrait) {

    }

    /**
     * isDestroyed exists only from API 17, hence the version gate; below that, an activity that is
     * present and not finishing counts as valid.
     */
    protected boolean checkActivityValid() {
        if (null == mContext) {
            return false;
        }

        FragmentActivity activity = (FragmentActivity) mContext;
        if (activity.isFinishing()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Bad JSON returns before any callback. The callback receives code 1 if some entry already has
     * this actKey and 0 otherwise, quoted as a JS string; with popup "a" open and actKey "a", it
     * gets 1 and nothing new opens. An empty actKey never blocks opening.
     */
    @BusEvent
    public void openActWindow(JsonCallbackPayload payload) {
        String json = payload.getJson();
        JSONObject args;
        try {
            args = new JSONObject(json);
        } catch (Exception e) {
            return;
        }
        String actKey = args.optString("actKey");
        // 返回调用结果
        if (payload.getCallback() != null) {
            int code = 0;
            for (PopupEntry entry : popupList) {
                if (entry.getId().equals(actKey)) {
                    code = 1;
                    break;
                }
            }
            ResultData data = new ResultData();
            data.code = code;
            payload.getCallback().invokeCallback("'" + JsonParser.toJson(data) + "'");
        }

        if (!TextUtils.isEmpty(actKey)) {
            for (PopupEntry entry : popupList) {
                if (entry.getId().equals(actKey)) {
                    return;
                }
            }
        }

        WebViewPopupComponent component = WebViewPopupComponent.newInstance(args);
        component.setComponent(mOperationReporter);
        component.show(fragmentManager, "WebViewPopupComponent");

        // optString yields an empty string for a missing key, which matches how PopupEntry stores
        // null ids.
        popupList.add(new PopupEntry(args.optString("actKey"), component));
    }

    @BusEvent
    public void closeActWindow(ParamsCallbackRequest request) {
        closeActWindow(request.getCallback(), request.getParams());
    }

    /**
     * Bad JSON or a 'from' field returns early, with no callback and no voice switch; empty params
     * mean no key, so the newest popup is targeted.
     */
    public void closeActWindow(IApiModule.ApiCallback callback, String params) {
        MLog.info(TAG, " closeActWindow -> " + params);
        String actKey = "";

        if (!CollectionUtils.empty(params)) {
            JSONObject object = null;
            try {
                object = new JSONObject(params);
            } catch (JSONException e) {
                MLog.error(TAG, "->closeActWindow error" + e);
                return;
            }
            if (object.has("from")) {
                return;
            }
            actKey = object.optString("actKey");
        }

        // With no popups, nothing is dismissed and no callback fires, but voice is still switched
        // on below.
        if (!popupList.isEmpty()) {
            if (!TextUtils.isEmpty(actKey)) {
                // on H5 request close the act popup
                boolean find = false;
                for (PopupEntry entry : popupList) {
                    if (entry.getId().equals(actKey)) {
                        popupList.remove(entry);
                        entry.getPopup().dismissAllowingStateLoss();
                        find = true;
                        break;
                    }
                }
                if (callback != null) {
                    ResultData data = new ResultData();
                    // These codes are the inverse of openActWindow's: 0 means a popup was found
                    // and dismissed, and 1 means none had this key.
                    data.code = find ? 0 : 1;
                    callback.invokeCallback("'" + JsonParser.toJson(data) + "'");
                }
            } else {
                if (checkActivityValid()) {
                    // on H5 request close the last act popup
                    MLog.info(TAG, " try remove  mPopupWindow");
                    WebViewPopupComponent popup = popupList.remove(popupList.size() - 1).getPopup();
                    // Without a fragment manager the dialog is not attached, so its entry is
                    // dropped from the list but not dismissed; this path sends no callback.
                    if (popup.getFragmentManager() != null) {
                        MLog.info(TAG, " try remove  popup isVisible " + popup.isVisible());
                        popup.dismissAllowingStateLoss();
                    }
                }
            }
        }

        if (mContext != null && mContext instanceof LiveTemplateActivity && ((LiveTemplateActivity) mContext).isResume() && CoreManager.getCore(MediaCore.class) != null) {
            CoreManager.getCore(MediaCore.class).switchVoice(true);
        }
    }

    @BusEvent
    public void onChatInputSwitch(SwitchHolder switchHolder) {
        final boolean show = switchHolder.getOpenSwitch();
        if (!popupList.isEmpty()) {
            WebViewPopupComponent noticePopup = popupList.get(popupList.size() - 1).getPopup();
            BaseLinkFragment rootFragment = noticePopup.getRootFragment();
            if (rootFragment == null || !(rootFragment instanceof IWebViewFragmentInterface)) {
                return;
            }
            IWebViewFragmentInterface baseLinkFragment = (IWebViewFragmentInterface) rootFragment;
            baseLinkFragment.loadJavaScript("javascript:dealKeyboardEvent(" + show + ")");
        }
    }

    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new WebViewPopupController$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * A null key is stored as an empty string, so the equals checks in lookups never meet a null
     * id.
     */
    private static class PopupEntry {
        @NonNull
        private String id;
        @NonNull
        private WebViewPopupComponent popup;

        PopupEntry(@Nullable String id, @NonNull WebViewPopupComponent popup) {
            this.id = id == null ? "" : id;
            this.popup = popup;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public WebViewPopupComponent getPopup() {
            return popup;
        }
    }

    public interface PopupDismissListener {
        void dismissedSelf(@NonNull WebViewPopupComponent component);
    }
}
