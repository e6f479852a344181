/*
 * Exposes device, experiment and app-state queries and actions to JavaScript running in one
 * WebView. Several calls first check the page URL held in mUrl against DomainWhiteList, and return
 * empty or do nothing when it is not listed. Bridge calls arrive off the main thread, so UI work
 * is posted to the web view. The asynchronous daily count goes back to the page by loading a
 * javascript: URL that calls the page's callback. The picture download helper is created on first
 * use and released when the web view detaches.
 */
package com.heytap.yoli.info.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.heytap.browser.tools.SystemFeature;
import com.heytap.browser.tools.util.AppUtils;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.base.PictureOptionsDialog;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.integration.IntegrationModel;
import com.heytap.mid_kit.common.integration.TaskType;
import com.heytap.mid_kit.common.integration.task.TaskState;
import com.heytap.mid_kit.common.playreport.record.PlayRecordStore;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.openid.sdk.HeytapIDSDK;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.uccreditlib.UCCreditAgent;
import com.heytap.yoli.R;
import com.heytap.yoli.abt.AbtCache;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.support.DeviceCompat;
import com.heytap.yoli.statistic_api.stat.support.ImeiHelper;
import com.heytap.yoli.utils.BrowserUtils;
import com.heytap.yoli.utils.DomainWhiteList;
import com.heytap.yoli.utils.notification.SystemNotificationUtils;
import com.utils.APIExtendKt;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONStringer;

public class WebPageJsInterface {

    /**
     * Fragment tag used to find a picture dialog that is already shown before adding another.
     */
    private static final String PIC_OPTIONS_TAG = "web_pic_options";
    /**
     * Matched exactly with equals; only this link takes the sign branch in openDeepLink.
     */
    private static final String SIGN = "yoli://yoli.com/yoli/sign";
    private final WebView mWebView;
    private PlayRecordStore playReporter;
    /**
     * Download helper shared by the picture dialogs. It holds a registered receiver, so it lives
     * only while the web view stays attached and is rebuilt on the next use after a detach.
     */
    private PictureOptionsDialog.DownloadHelper pictureOptionsDialog;
    /**
     * URL that whitelist checks read; it is not the web view's live address.
     */
    private String mUrl;
    private Activity mActivity;

    public WebPageJsInterface(WebView webView) {
        mWebView = webView;
        // Captured once here and may be null if nothing has loaded yet, in which case the checks
        // see null until setUrl runs.
        mUrl = webView.getUrl();
        playReporter = new PlayRecordStore();
    }

    public void setUrl(String url) {
        // Keeps mUrl in step with navigation, since every whitelist check and SystemIntentHelper
        // call here uses this value rather than the web view's current URL.
        mUrl = url;
    }

    /** The page's activity, used where the web view's own context is not it. */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public String getBrowserInfo() {
        // Full variant, which includes the imei and pcbaid keys.
        return buildBrowserInfo(true);
    }

    @Nullable
    private String buildBrowserInfo(boolean collectPrivacyDeviceInfo) {
        // Pages off the whitelist get an empty string, while a JSON failure below yields null, so
        // callers can see two different empty results.
        if (!DomainWhiteList.isInWhiteList(mUrl)) {
            return "";
        }
        final Context context = mWebView.getContext();
        JSONStringer valueBuilder = new JSONStringer();
        try {

            valueBuilder.object();
            valueBuilder.key("uuid").value(IdentityUtil.getUuid(context));
            // Only the full variant adds these device identifiers; getCommonBrowserInfo passes
            // false to leave them out.
            if (collectPrivacyDeviceInfo) {
                valueBuilder.key("imei").value(ImeiHelper.getImei(context));
                valueBuilder.key("pcbaid").value(StringUtils.nullToFallback(DeviceCompat.getSerial(), ""));
            }
            valueBuilder.key("mobileName").value(Build.MODEL);
            valueBuilder.key("colorOsVersion").value(SystemFeature.getCoOSVersionText(context));
            valueBuilder.key("mobileRomVersion").value(Build.DISPLAY);
            valueBuilder.key("androidReleaseVersion").value(Build.VERSION.RELEASE);
            valueBuilder.key("browserVersion").value(AppUtils.getVersionName(context));
            valueBuilder.key("networkType").value(NetworkUtils2.getNetType(context));
            // The ouid and duid keys appear only when the open ID SDK reports support, so pages
            // must treat them as optional.
            if (HeytapIDSDK.isSupported()) {
                valueBuilder.key("ouid").value(AppUtilsVideo.getOpenId(context.getApplicationContext(), 0));
                valueBuilder.key("duid").value(AppUtilsVideo.getOpenId(context.getApplicationContext(), 1));
            }
            valueBuilder.endObject();

            return valueBuilder.toString();

        } catch (JSONException e) {

        }
        // Reached only when JSONStringer throws; the exception is dropped.
        return null;
    }

    @JavascriptInterface
    public String getCommonBrowserInfo() {
        return buildBrowserInfo(false);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openBrowserByUrl(String url) {
        BrowserUtils.openSystemBrowserByJs(mWebView.getContext(), url);
    }

    @JavascriptInterface
    public String getAbtCookies() {
        if (!DomainWhiteList.isInWhiteList(mUrl)) {
            return "";
        }
        Map<String, String> items = AbtCache.Holder.getInstance().getValidEntries((Function3) null);
        // An empty cache returns an empty string rather than {}, matching the results for pages
        // off the whitelist and for JSON failure.
        if (items.isEmpty()) {
            return "";
        }
        JSONStringer valueBuilder = new JSONStringer();
        try {
            valueBuilder.object();
            for (String key : items.keySet()) {
                // Null values become empty strings, so every key has a string value; for example a
                // mapped to null gives {"a":""}.
                valueBuilder.key(key).value(StringUtils.nullToEmpty(items.get(key)));
            }
            valueBuilder.endObject();
            return valueBuilder.toString();

        } catch (JSONException ignored) {

        }
        return "";
    }

    @JavascriptInterface
    public boolean isSystemNotificationOpened() {
        return SystemNotificationUtils.isNotificationEnabled(mWebView.getContext());
    }

    @JavascriptInterface
    public void goNotificationSetting() {
        SystemNotificationUtils.openNotification(mWebView.getContext());
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setAlarm(String value) {
        // Pages off the whitelist cannot set alarms; SystemIntentHelper still receives mUrl.
        if (!DomainWhiteList.isInWhiteList(mUrl)) {
            return;
        }
        SystemIntentHelper.setAlarm(mWebView.getContext(), value, mUrl);
    }

    @JavascriptInterface
    public boolean isApkInstalled(String packageName) {
        return SystemIntentHelper.canLaunchApp(mWebView.getContext(), packageName, mUrl);
    }

    @JavascriptInterface
    public void callAlarm() {

        SystemIntentHelper.showAlarms(mWebView.getContext(), mUrl);
    }

    @JavascriptInterface
    public int getVideoViewTime() {
        IntegrationModel integrationModel = IntegrationModel.getInstance();
        if (integrationModel != null) {
            // Returns 0 when the model or the view-time task state is missing. Otherwise the
            // task's data string goes through parseIntOrDefault with 0 as its default.
            TaskState state = integrationModel.getTask(TaskType.TYPE_VIEW_TIME.getType());
            if (state != null) {
                return APIExtendKt.parseIntOrDefault(state.getData(), 0);
            }
        }
        return 0;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void createEvent(String value) {
        if (!DomainWhiteList.isInWhiteList(mUrl)) {
            return;
        }
        SystemIntentHelper.createCalendarEvent(mWebView.getContext(), value, mUrl);
    }

    @JavascriptInterface
    public void showEvent() {
        SystemIntentHelper.showCalendarEvents(mWebView.getContext(), mUrl);
    }

    @JavascriptInterface
    public boolean isNightMode() {
        return AppUtilsVideo.isNightMode(mWebView.getContext());
    }

    @JavascriptInterface
    public void getDailyVideoNum(String parameter, String callback) {
        // The count query runs on the network executor and its result is observed on the main
        // thread, where a WebView's loadUrl must be called. The empty error consumer in subscribe
        // keeps RxJava from rethrowing an error that doOnError already answered.
        playReporter.queryRecordCount(parameter)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO())).observeOn(Schedulers.from(AppExecutors.mainThread())).doOnSuccess(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                handleCount(integer);
            }

            public void handleCount(Integer count) throws Exception {
                if (count == null) {
                    count = 0;
                }
                // A null count becomes 0; with callback onNum and a count of 3, the page runs
                // javascript:onNum(3).
                String url = "javascript:" + callback + "(" + count + ")";
                mWebView.loadUrl(url);
            }
        }).doOnError(throwable -> reportDailyVideoNumError(callback, throwable)).subscribe(count -> { }, throwable -> { });
    }

    /**
     * On a query error the page's callback still runs, with 0, and the error itself is not passed
     * to the page.
     */
    private void reportDailyVideoNumError(String callback, Throwable throwable) throws Exception {
        String url = "javascript:" + callback + "(0)";
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    public void savePicture(String content) {
        // Bridge calls arrive on a background thread, so the fragment work is posted to the web
        // view's UI thread.
        mWebView.post(() -> showPictureOptions(content));
    }

    private void showPictureOptions(String content) {
        // A dialog needs a FragmentActivity; any other owner context or null content ends the call
        // with nothing shown.
        Context owner = mActivity != null ? mActivity : mWebView.getContext();
        if (content == null || !(owner instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity context = (FragmentActivity) owner;
        // The helper is created once per attachment and its receiver registered. The detach
        // listener unregisters it and clears the field so the next call rebuilds it. It also
        // removes itself so it fires only once.
        if (pictureOptionsDialog == null) {
            pictureOptionsDialog = new PictureOptionsDialog.DownloadHelper(context.getApplicationContext());
            pictureOptionsDialog.registerReceiver();
            mWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (pictureOptionsDialog != null) {
                        pictureOptionsDialog.unregisterReceiver();
                        pictureOptionsDialog = null;
                    }
                    v.removeOnAttachStateChangeListener(this);
                }
            });
        }
        final FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        AppCompatDialogFragment prev = (AppCompatDialogFragment) context.getSupportFragmentManager().findFragmentByTag(PIC_OPTIONS_TAG);
        // A dialog already showing under the tag blocks a second one. A stale fragment with no
        // visible dialog is removed in the same transaction before the new one is added.
        if (prev != null) {
            if (prev.getDialog() != null && prev.getDialog().isShowing()) {
                return;
            }
            transaction.remove(prev);
        }
        // show with the transaction adds the dialog under PIC_OPTIONS_TAG and commits this
        // transaction, including any removal above.
        transaction.addToBackStack(null);

        PictureOptionsDialog.newInstance(content, pictureOptionsDialog).show(transaction, PIC_OPTIONS_TAG);
    }

    /**
     * No route names the sign link: it opens the credits sign page here, as WebPageBridge does,
     * when the user is signed in.
     */
    @JavascriptInterface
    public void openDeepLink(String deepLink) {
        if (SIGN.equals(deepLink)) {
            Context context = mWebView.getContext();
            if (LoginManager.getInstance().isLocalLogin()) {
                UCCreditAgent.startCreditSignActivity(context, context.getPackageName());
            } else {
                // When not logged in, only a toast with no_network_tip appears and nothing is
                // opened.
                ToastCompat2.makeText(context, R.string.no_network_tip).show();
            }
            return;
        }
        // Any other link goes to DeepLinkHelper only when it is non-empty and the current page is
        // whitelisted; otherwise the call is ignored without any result to the page.
        if (!TextUtils.isEmpty(deepLink) && DomainWhiteList.isInWhiteList(mUrl)) {
            DeepLinkHelper.INSTANCE.processDeepLink(deepLink, mWebView.getContext(), null);
        }
    }

    /**
     * Not annotated, so pages cannot call it; Java callers read the bridge name from it.
     */
    public String getInterfaceName() {
        return "OppoWebPage";
    }

    @JavascriptInterface
    public int getAppVersion() {
        // Fixed value, unlike browserVersion in buildBrowserInfo, which comes from
        // AppUtils.getVersionName.
        return 2050;
    }


}
