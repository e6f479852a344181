/*
 * Connects a WebView page to native features: JavaScript-callable methods return device,
 * experiment and task data and open alarms, calendar events, deep links, sharing, picture saving
 * and notification settings. Several of them return early or empty unless both the page URL and
 * the optional jump URL pass DomainWhiteList, so the host must keep them current through setUrl.
 * Asynchronous results go back by loading a "javascript:" URL that calls the callback name the
 * page supplied. setActivity and setFragmentManager must be called before finishing, push settings
 * or sharing can act, and the host drives the leave-confirm flow through the non-annotated
 * methods.
 */
package com.heytap.yoli.info.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.heytap.browser.common.log.CommonLog;
import com.heytap.browser.tools.SystemFeature;
import com.heytap.browser.tools.util.AppInfoUtils;
import com.heytap.browser.tools.util.IdentityUtil;
import com.heytap.browser.tools.util.NetworkUtils2;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.base.PictureOptionsDialog;
import com.heytap.mid_kit.common.deeplink.DeepLinkHelper;
import com.heytap.mid_kit.common.playreport.PlayRecorder;
import com.heytap.mid_kit.common.playreport.dailyrecord.DailyVideoRecordFacade;
import com.heytap.mid_kit.common.taskcenter.task.TaskManager2;
import com.heytap.mid_kit.common.utils.StringUtils;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.nearx.uikit.widget.dialog.AlertDialog;
import com.heytap.openid.sdk.HeytapIDSDK;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.uccreditlib.UCCreditAgent;
import com.heytap.yoli.R;
import com.heytap.yoli.abt.AbtManager;
import com.heytap.yoli.feature.TopicAlbumShareTool;
import com.heytap.yoli.maintab.ui.ShareDialogs;
import com.heytap.yoli.pluginmanager.plugin_api.api.HostInterface;
import com.heytap.yoli.pluginmanager.plugin_api.api.IAppStatic;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskData;
import com.heytap.yoli.pluginmanager.plugin_api.bean.TaskRecord;
import com.heytap.yoli.statistic_api.stat.AppUtilsVideo;
import com.heytap.yoli.statistic_api.stat.support.DeviceCompat;
import com.heytap.yoli.statistic_api.stat.support.ImeiHelper;
import com.heytap.yoli.utils.BrowserUtils;
import com.heytap.yoli.utils.DomainWhiteList;
import com.heytap.yoli.utils.notification.SystemNotificationUtils;
import com.utils.APIExtendKt;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

public class WebPageBridge {
    private static final String TAG = "f";
    private static final String OPEN_PUSH_DEEP_LINK = "yoli://yoli.com/yoli/open_push";
    private static final String SIGN = "yoli://yoli.com/yoli/sign";
    private static final String PICTURE_OPTIONS_TAG = "web_pic_options";
    private static final String COLOROS_PICTORIAL_PACKAGE = "com.coloros.pictorial";
    private static final String HEYTAP_PICTORIAL_PACKAGE = "com.heytap.pictorial";
    /**
     * Created lazily by the first savePicture, which registers its receiver; it is unregistered
     * and nulled when the WebView detaches, so a later call builds a new one.
     */
    PictureOptionsDialog.DownloadHelper pictureOptionsHelper;
    private final WebView mWebView;
    /**
     * Taken from the WebView at construction, possibly before any page has loaded, and replaced by
     * setUrl; every whitelist gate reads it.
     */
    private String mUrl;
    //需在白名单内的跳转链接
    private String jumpUrl;
    /**
     * Set only by setUrl and read by isSupportH5ToDetain.
     */
    private boolean leaveConfirmEnabled;
    /**
     * Set by setActivity, or filled in by shouldNotCallBack from the WebView's context when that
     * is an Activity.
     */
    private Activity activity;
    private FragmentManager mFragmentManager;
    /**
     * Fetched once here and reused by every getDailyVideoNum call.
     */
    private DailyVideoRecordFacade dailyVideoRecordModel;

    public WebPageBridge(WebView webView) {
        mWebView = webView;
        mUrl = mWebView.getUrl();
        jumpUrl = null;
        dailyVideoRecordModel = PlayRecorder.getInstance().getDailyVideoRecordModel();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url, String jumpUrl) {
        this.mUrl = url;
        this.jumpUrl = jumpUrl;
        try {
            Uri uri = Uri.parse(url);
            String leaveConfirm = uri.isHierarchical() ? uri.getQueryParameter("leaveConfirm") : "";
            leaveConfirmEnabled = "1".equals(leaveConfirm);
        } catch (Exception e) {
            leaveConfirmEnabled = false;
            CommonLog.i(TAG, "setUrl illegal url:%s", url);
        }
    }

    /**
     * An absent or empty jump URL passes; otherwise it must be whitelisted itself.
     */
    private boolean checkJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? true : DomainWhiteList.isInWhiteList(jumpUrl);
    }

    @JavascriptInterface
    public int getAppVersion() {
        // A fixed number, not read from the installed package.
        return 3060;
    }

    @JavascriptInterface
    public String getBrowserInfo() {
        // Includes the device identifiers; getCommonBrowserInfo is the same object without them.
        return getVideoInfo(true);
    }

    /**
     * Returns "" when the whitelist gate fails and null if the JSON writer throws, so callers must
     * handle both. The object always carries uuid, model, OS and ROM version, Android release, app
     * version name and network type.
     */
    @Nullable
    private String getVideoInfo(boolean isShowIMEI) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return "";
        }
        Context context = mWebView.getContext();
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            stringer.key("uuid").value(IdentityUtil.getUuid(context));
            // Only this variant adds imei and pcbaid; a null serial becomes "" through
            // nullToFallback.
            if (isShowIMEI) {
                stringer.key("imei").value(ImeiHelper.getImei(context));
                stringer.key("pcbaid").value(StringUtils.nullToFallback(DeviceCompat.getSerial(), ""));
            }
            stringer.key("mobileName").value(Build.MODEL);
            stringer.key("colorOsVersion").value(SystemFeature.getCoOSVersionText(context));
            stringer.key("mobileRomVersion").value(Build.DISPLAY);
            stringer.key("androidReleaseVersion").value(Build.VERSION.RELEASE);
            stringer.key("browserVersion").value(AppInfoUtils.getVersionName(context));
            stringer.key("networkType").value(NetworkUtils2.getNetTypeName(context));
            // The two open IDs are requested with arguments 0 and 1 only when the ID SDK reports
            // support; otherwise both keys are absent rather than empty.
            if (HeytapIDSDK.isSupported()) {
                stringer.key("ouid").value(AppUtilsVideo.getOpenId(context.getApplicationContext(), 0));
                stringer.key("duid").value(AppUtilsVideo.getOpenId(context.getApplicationContext(), 1));
            }
            stringer.endObject();
        } catch (JSONException e) {
            return null;
        }
        return stringer.toString();
    }

    @JavascriptInterface
    public String getCommonBrowserInfo() {
        return getVideoInfo(false);
    }


    @JavascriptInterface
    public void openBrowserByUrl(String url) {
        // The target URL itself is not checked here; only the calling page and its jump URL are.
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return;
        }
        Context context = mWebView.getContext();
        BrowserUtils.openSystemBrowserByJs(context, url);
    }

    /**
     * Flattens the experiment report map into one JSON object, with null values written as "". For
     * {"exp":"a","grp":null} the result is {"exp":"a","grp":""}; an empty map returns "" rather
     * than "{}".
     */
    @JavascriptInterface
    public String getAbtCookies() {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return "";
        }
        Map<String, String> reportString = AbtManager.Companion.getInstance().getReportString(null);
        if (reportString.isEmpty()) {
            return "";
        }
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            for (String key : reportString.keySet()) {
                stringer.key(key).value(StringUtils.nullToEmpty(reportString.get(key)));
            }
            stringer.endObject();
        } catch (JSONException e) {
            return "";
        }
        return stringer.toString();
    }

    /**
     * No whitelist gate, unlike the alarm and calendar methods.
     */
    @JavascriptInterface
    public boolean isSystemNotificationOpened() {
        return SystemNotificationUtils.isNotificationEnabled(mWebView.getContext());
    }

    @JavascriptInterface
    public void goNotificationSetting() {
        SystemNotificationUtils.openNotification(mWebView.getContext());
    }

    @JavascriptInterface
    public void setAlarm(String alarmInfo) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return;
        }
        SystemIntentHelper.setAlarm(mWebView.getContext(), alarmInfo, mUrl);
    }

    @JavascriptInterface
    public boolean isApkInstalled(String packageName) {
        // Not gated here; the page URL is handed to the helper instead.
        return SystemIntentHelper.canLaunchApp(mWebView.getContext(), packageName, mUrl);
    }

    @JavascriptInterface
    public void callAlarm() {
        SystemIntentHelper.showAlarms(mWebView.getContext(), mUrl);
    }

    /**
     * 视频播放时间累计
     */
    @JavascriptInterface
    public int getVideoViewTime() {
        // Stays 0 when the task manager or the record for task type 21 is missing.
        int viewTime = 0;
        TaskManager2 taskManager = TaskManager2.getInstance();

        if (taskManager != null) {
            TaskRecord taskRecord = taskManager.getTaskRecord(21);

            if (taskRecord != null) {
                // The current value goes through a string and back so that anything unparsable
                // falls back to 0.
                viewTime = APIExtendKt.parseIntOrDefault(String.valueOf(taskRecord.getCurrent()), 0);
            }
        }

        return viewTime;
    }

    @JavascriptInterface
    public void createEvent(String alarmInfo) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return;
        }
        SystemIntentHelper.createCalendarEvent(mWebView.getContext(), alarmInfo, mUrl);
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
    public void getDailyVideoNum(String date, final String jsCallback) {
        dailyVideoRecordModel.getDailyVideoNum(date)
                .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
                .observeOn(Schedulers.from(AppExecutors.mainThread()))
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (integer == null) {
                            integer = 0;
                        }

                        String script = "javascript:" + jsCallback + "(" + integer + ")";
                        mWebView.loadUrl(script);
                    }
                }).doOnError(throwable -> {
            String script = "javascript:" + jsCallback + "(0)";
            mWebView.loadUrl(script);
        }).subscribe(integer -> {
        }, throwable -> {
        });
    }

    /**
     * 保存图片
     *
     * @param picUrl 图片地址
     */
    @JavascriptInterface
    public void savePicture(String picUrl) {
        // JavaScript bridge calls arrive on a background thread, so all fragment and view work is
        // posted to the WebView's UI thread.
        mWebView.post(() -> {
            if (picUrl == null) {
                return;
            }
            Context context = mWebView.getContext();
            // Only a FragmentActivity can host the dialog; any other context silently does
            // nothing.
            if (!(context instanceof FragmentActivity)) {
                return;
            }
            FragmentActivity activity = (FragmentActivity) context;
            if (pictureOptionsHelper == null) {
                pictureOptionsHelper = new PictureOptionsDialog.DownloadHelper(activity.getApplicationContext());
                pictureOptionsHelper.registerReceiver();
                // The listener removes itself on detach, so it fires once per helper and leaves no
                // receiver registered after the page is gone.
                mWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (pictureOptionsHelper != null) {
                            pictureOptionsHelper.unregisterReceiver();
                            pictureOptionsHelper = null;
                        }
                        v.removeOnAttachStateChangeListener(this);
                    }
                });
            }
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // A dialog already showing under the tag wins and the new request is dropped; a
            // leftover one that is not showing is removed in the same transaction before the new
            // one is added.
            AppCompatDialogFragment dialog = (AppCompatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PICTURE_OPTIONS_TAG);
            if (dialog != null) {
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    return;
                }
                transaction.remove(dialog);
            }
            transaction.addToBackStack(null);
            PictureOptionsDialog.newInstance(picUrl, pictureOptionsHelper).show(transaction, PICTURE_OPTIONS_TAG);

        });
    }

    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean openDeepLink(String deepLink) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return false;
        }
        if (!TextUtils.isEmpty(deepLink)) {
            if (SIGN.equals(deepLink)) {
                if (LoginManager.getInstance().isLocalLogin()) {
                    Context context = mWebView.getContext();
                    if (context != null) {
                        UCCreditAgent.startCreditSignActivity(context, context.getPackageName());
                    }
                } else {
                    ToastCompat2.makeText(mWebView.getContext(), R.string.no_network_tip).show();
                }
                return true;
            }

            if (OPEN_PUSH_DEEP_LINK.equals(deepLink)) {
                go2SystemPushSwitch();
                return true;
            }
            return DeepLinkHelper.INSTANCE.processDeepLinkSync(deepLink, mWebView.getContext());
        }
        return false;
    }

    @JavascriptInterface
    public String getPictorialVersionName() {
        Context context = mWebView.getContext();
        PackageManager packageManager = context.getPackageManager();
        String pictorialPackageName;
        // Android 10 and later look up one package name, earlier versions the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            pictorialPackageName = HEYTAP_PICTORIAL_PACKAGE;
        } else {
            pictorialPackageName = COLOROS_PICTORIAL_PACKAGE;
        }
        String versionName = "";
        try {
            // A package that is not installed leaves the result as "".
            PackageInfo pi = packageManager.getPackageInfo(pictorialPackageName, 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    @JavascriptInterface
    public void finishH5Page() {
        // Does nothing until setActivity has been called.
        if (activity != null) {
            activity.finish();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isSupportH5ToDetain() {
        return leaveConfirmEnabled;
    }

    public void getLeaveConfirmDialogStatus(BooleanCallback booleanCallback) {
        // evaluateJavascript yields the result as JSON text, and Boolean.parseBoolean accepts only
        // "true" ignoring case, so "null", "false" or a quoted string such as "\"true\"" all
        // become false. Nothing is called back once the activity is finishing.
        mWebView.evaluateJavascript("getLeaveConfirmDialogStatus()", value -> {
            if (shouldNotCallBack()) {
                return;
            }
            boolean isShowLeave = Boolean.parseBoolean(value);

            if (booleanCallback != null) {
                booleanCallback.onCall(isShowLeave);
            }
        });
    }

    public void isShouldShow(BooleanCallback booleanCallback) {
        // Same flow as getLeaveConfirmDialogStatus but asks the page's getLeaveConfirmStatus
        // function.
        mWebView.evaluateJavascript("getLeaveConfirmStatus()", value -> {
            if (shouldNotCallBack()) {
                return;
            }
            boolean isShouldShow = Boolean.parseBoolean(value);

            if (booleanCallback != null) {
                booleanCallback.onCall(isShouldShow);
            }
        });
    }

    public void showLeaveConfirm() {
        // Calls a function the page must define; nothing is returned to native code.
        mWebView.loadUrl("javascript:showLeaveConfirm()");
    }

    @JavascriptInterface
    public void openDeepLinkWithDialog(final String deepLinkUrl) {
        if (!DomainWhiteList.isInWhiteList(mUrl) || !checkJumpUrl()) {
            return;
        }
        if (mWebView == null) {
            CommonLog.i(TAG, "mWebView not be null");
            return;
        }
        Context context = mWebView.getContext();
        // The intent is resolved before asking the user, so a link with no target app only shows a
        // toast and no dialog appears.
        Intent intent = DeepLinkHelper.INSTANCE.getDeepLinkIntent(deepLinkUrl, context);
        if (intent == null) {
            ToastCompat2.makeText(context, R.string.str_not_found_target_app).show();
            return;
        }
        // Posted to the UI thread because the bridge call runs off it; the deep link is processed
        // only when the positive button is pressed.
        mWebView.post(() -> new AlertDialog.Builder(context)
                .setTitle(R.string.str_open_target_app_msg)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.statement_agree, (dialog, which) -> {
                    DeepLinkHelper.INSTANCE.processDeepLink(deepLinkUrl, context, null);
                    dialog.dismiss();
                }).create().show());
    }

    @JavascriptInterface
    public void share(String shareInfoJson, int flag) {
        // Sharing does nothing until setFragmentManager has been called.
        if (mFragmentManager == null) {
            CommonLog.i(PICTURE_OPTIONS_TAG, "parameter mFragmentManager in share method  not be null");
            return;
        }
        TopicAlbumShareTool.ShareInfo shareInfo = TopicAlbumShareTool.parseHtmlJson(shareInfoJson);
        try {
            // Any exception from building or showing the dialog is logged and swallowed, so the
            // page gets no error.
            showShareDialog(mFragmentManager, shareInfo, flag);
        } catch (Exception e) {
            CommonLog.i(PICTURE_OPTIONS_TAG, "showShareDialog failure : " + e.toString());
        }
    }

    @JavascriptInterface
    public void share(String shareInfoJson) {
        // The one-argument form passes flag 6 to the two-argument form.
        share(shareInfoJson, 6);
    }


    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    private void showShareDialog(FragmentManager fragmentManager, TopicAlbumShareTool.ShareInfo shareInfo, int flag) {
        // A null result from parsing the page's JSON is logged and skipped here.
        if (shareInfo == null) {
            CommonLog.i(PICTURE_OPTIONS_TAG, "showShareDialog ShareInfo not be null");
            return;
        }
        ShareDialogs.showTopicDialog(fragmentManager, shareInfo, flag);
    }

    /**
     * Receives the boolean parsed from the page's JavaScript in the leave-confirm queries.
     */
    public interface BooleanCallback {
        public void onCall(boolean res);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void go2SystemPushSwitch() {
        if (activity == null) {
            return;
        }
        HostInterface.getHostInterface().get(IAppStatic.class).getMainActivity();

        Intent intent = new Intent();
        try {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            }
        } catch (Exception e) {
            CommonLog.d(TAG, "go2SystemPushSwitch error:" + e.toString());
            // 出现异常则跳转到应用设置界面
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
        }

        activity.startActivity(intent);
        activity.finish();
    }

    @JavascriptInterface
    public void getTaskRecord(String typesJson, final String callback) {
        // Runs on the disk IO pool and expects input like {"types":[21,5]}; a missing "types" or
        // bad JSON throws, is logged, and the callback is never called.
        AppExecutors.diskIO().execute(() -> {
            try {
                JSONObject task = JSON.parseObject(typesJson);
                JSONArray types = task.getJSONArray("types");
                final JSONArray responses = new JSONArray();
                int num = types.size();
                if (num > 0) {
                    TaskManager2 taskManager = TaskManager2.getInstance();
                    for (int i = 0; i < num; i++) {
                        int type = types.getIntValue(i);
                        TaskRecord record = taskManager.getTaskRecord(type);
                        // Types without a record are left out, so the response can be shorter than
                        // the request.
                        if (record != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", type);
                            long accumulate = record.getTotalPlayTime();
                            // Total play time is in milliseconds and integer division rounds down,
                            // so 150000 ms becomes 2 minutes; when the total is 0 or less, the
                            // record's current value is used instead.
                            int minutes = (int) (accumulate / (1000 * 60));
                            if (accumulate <= 0) {
                                minutes = record.getCurrent();
                            }
                            jsonObject.put("accumulate", minutes);
                            TaskData taskData = taskManager.getTaskData(type);
                            String title = "";
                            if (taskData != null) {
                                title = taskData.getTitle();
                            }
                            jsonObject.put("title", title);
                            responses.add(jsonObject);
                        }
                    }
                }
                AppExecutors.runOnMainThread(() -> {
                    try {
                        // The JSON array is URL-encoded as UTF-8 before it is put into the script,
                        // so the page receives text such as "%5B%5D" for an empty array and must
                        // decode it.
                        String script = "javascript:" + callback + "(" + URLEncoder.encode(JSON.toJSONString(responses), "utf-8") + ")";
                        mWebView.loadUrl(script);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                CommonLog.w(TAG, "getTaskRecord error:" + e.toString());
            }
        });
    }

    /**
     * Prefers the stored activity; otherwise it caches the WebView's context when that is an
     * Activity. With no Activity found it returns false and callbacks still run.
     */
    private boolean shouldNotCallBack() {
        if (activity != null) {
            return activity.isFinishing();
        } else {
            if (mWebView != null) {
                Context context = mWebView.getContext();
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    return activity.isFinishing();
                }
            }
        }
        return false;
    }

    // 获取 JS 接口名
    public String getJsName() {
        return "OppoWebPage";
    }
}
