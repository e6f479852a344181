/*
 * Bridges a WebView page's JavaScript to the awards view model. The page calls the
 * JavascriptInterface methods, which run on a WebView background thread, so most of them hop to
 * the main thread, check through getActivity that the host activity is still alive, and ask
 * AwardsViewModel for data. They answer by running the page functions setPageData,
 * setReceiveStatus, WebInterface.taskListCallback and setSignInfo. Payloads travel as JSON,
 * URL-encoded as UTF-8 both ways except the claim status. The only shared mutable state is the
 * records subscription, which onDestroy releases.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.heytap.browser.video.common.R;
import com.heytap.browser.yoli.log.LogFacade;
import com.heytap.login.LoginManager;
import com.heytap.mid_kit.common.taskcenter.awards.model.ClaimResult;
import com.heytap.mid_kit.common.taskcenter.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.taskcenter.awards.model.SignInfo;
import com.heytap.mid_kit.common.taskcenter.task.IntegrationModel;
import com.heytap.mid_kit.common.utils.PluginBridge;
import com.heytap.mid_kit.common.utils.ToastCompat2;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.utils.StringFormatUtils;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public class AwardsJsInterface {

    static final String TAG = "a";

    /**
     * Result codes created on the device. onReceiveResult switches on them together with SUCCESS
     * and server codes such as 2010. Any code without its own case, including PLAY_NOT_ALLOWED and
     * NOT_LOGGED_IN, gets the generic failure toast.
     */
    public static final int RECEIVING                = -9999;
    private static final int SUCCESS                 = 0;
    private static final int NO_NETWORK              = -9998;
    private static final int PLAY_NOT_ALLOWED        = -9997;   //不允许领取
    private static final int NOT_LOGGED_IN           = -9996;
    public static final int RESERVED_ERROR_9995      = -9995;
    public static final int RESERVED_ERROR_9994      = -9994;
    private static final  boolean LOG_ENABLED = true;

    private final AwardsViewModel viewModel;
    /**
     * Subscription of the latest onRecordsUpdate run. It disposes itself when it finishes, and
     * onDestroy disposes it if it is still running.
     */
    private Disposable disposable;

    final WebView mWebView;

    /**
     * The WebView's context must be a FragmentActivity, because getActivity casts it.
     */
    public AwardsJsInterface(WebView webView, AwardsViewModel viewModel) {
        this.mWebView = webView;
        this.viewModel = viewModel;
    }

    /**
     * Switches to the main thread before touching the view model. The activity is checked twice,
     * once before the request and again when the records arrive, because the page may close in
     * between.
     */
    @JavascriptInterface
    public void getRecords() {
        AppExecutors.runOnMainThread(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            viewModel.fetchRecordIfNeeded().doOnSuccess(recordsEntity -> {
                if (getActivity() == null) {
                    return;
                }
                onRecordsUpdate(recordsEntity);
            }).subscribe();
        });
    }

    /**
     * Returns the WebView's activity only while it is not finishing, else null. Every callback
     * uses this as its liveness check.
     */
    final FragmentActivity getActivity() {
        if (mWebView == null) {
            return null;
        }
        FragmentActivity context = (FragmentActivity) mWebView.getContext();
        if (context != null && !context.isFinishing()) {
            return context;
        } else {
            return null;
        }
    }

    /**
     * Runs calculateCredits and serializes the records on the network executor, then delivers the
     * text on the main thread. The JSON is URL-encoded, so it holds no quotes or backslashes and
     * can sit inside the double-quoted setPageData argument. A null record sends an empty string.
     */
    @SuppressLint("CheckResult")
    private void onRecordsUpdate(PlayCreditsRecord playCreditsRecord) {
        disposable = Single.create((SingleOnSubscribe<String>) emitter -> {
            if (playCreditsRecord != null) {
                playCreditsRecord.calculateCredits();
                emitter.onSuccess(URLEncoder.encode(JSON.toJSONString(playCreditsRecord), "utf-8"));
            } else {
                emitter.onSuccess("");
            }
        }).subscribeOn(Schedulers.from(AppExecutors.networkIO()))
        .observeOn(Schedulers.from(AppExecutors.mainThread())).subscribe(text -> {
            String js = "setPageData(\"" + text + "\")";
            if (mWebView != null) {
                mWebView.evaluateJavascript(js, null);
            }
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }, throwable -> {
            // On any error, such as an encoding failure, the page still receives setPageData('')
            // instead of data.
            LogFacade.i(LOG_ENABLED, TAG, "AwardsJsInterface onRecordsUpdate,error:" + throwable.toString());
            if (mWebView != null) {
                mWebView.loadUrl("javascript:setPageData('')");
            }
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        });
    }

    /**
     * The page claims credits with a URL-encoded JSON object holding type and taskIds. Checks run
     * in a fixed order: network, then a play claim without local records, then login. The first
     * check that fails reports its code without calling addCredits, and addCredits runs only when
     * all of them pass. Decoding or parsing errors are only logged, and the page gets no status.
     */
    @JavascriptInterface
    public void receive(String json) {
        AppExecutors.runOnMainThread(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            try {
                String decodeJson = URLDecoder.decode(json, "utf-8");
                LogFacade.d(TAG, "decodeJson:" + decodeJson);
                JSONObject jsonObject = JSON.parseObject(decodeJson);
                String type = jsonObject.getString("type");
                JSONArray taskIds = jsonObject.getJSONArray("taskIds");
                if (!NetworkUtils2.isNetworkAvailable(mWebView.getContext())) {
                    onReceiveResult(new ClaimResult(false, 0, NO_NETWORK));
                } else if ("play".equals(type) && !viewModel.hasLocalRecords()) {
                    onReceiveResult(new ClaimResult(false, 0, PLAY_NOT_ALLOWED));
                } else if (!LoginManager.getInstance().isLogin()) {
                    onReceiveResult(new ClaimResult(false, 0, NOT_LOGGED_IN));
                } else {
                    viewModel.addCredits(type, taskIds).doOnSuccess(result -> onReceiveResult(result)).subscribe();
                }
            } catch (Exception e) {
                LogFacade.i(LOG_ENABLED, TAG, "AwardsJsInterface receive,error:" + e.toString());
            }
        });
    }

    /**
     * Shows a toast chosen by result.maxCount, then reports the whole result to the page as JSON
     * in setReceiveStatus on every branch, including RECEIVING, which shows no toast. Example:
     * -9996 has no case, so the failure toast is formatted with -9996.
     */
    private void onReceiveResult(ClaimResult result) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (result.maxCount) {
            case SUCCESS:
                ToastCompat2.makeText(activity,
                        mWebView.getContext().getResources().getString(R.string.awards_add_credits_success),
                        Toast.LENGTH_SHORT).show();
                break;
            case 2010:
                ToastCompat2.makeText(activity,
                        StringFormatUtils.format(activity, R.string.account_anomaly_tips, result.maxCount),
                        Toast.LENGTH_SHORT).show();
                break;
            case RECEIVING:
                LogFacade.d(TAG, "onReceiveResult,receiving");
                break;
            case NO_NETWORK:
                ToastCompat2.makeText(activity, R.string.no_network_tip).show();
                break;
            default:
                LogFacade.i(LOG_ENABLED, TAG, "AwardsJsInterface onReceiveResult fail,retCode:" + result.maxCount);
                ToastCompat2.makeText(activity,
                        StringFormatUtils.format(activity, R.string.awards_add_credits_failed, result.maxCount),
                        Toast.LENGTH_SHORT).show();
                break;
        }
        // The JSON goes raw inside single quotes, not URL-encoded like the other callbacks.
        // Locale.CHINA does not change a plain %s substitution.
        String js = String.format(Locale.CHINA,"javascript:setReceiveStatus('%s')",
                 JSON.toJSONString(result));
        mWebView.loadUrl(js);
    }

    /**
     * Runs on the bridge thread without a main-thread hop. onTaskListReceive posts the page update
     * to the main thread itself.
     */
    @JavascriptInterface
    public void getTaskList() {
        viewModel.getTaskList(false).doOnSuccess(taskListJson ->
                onTaskListReceive(taskListJson)).subscribe();
    }

    /**
     * Opens the given URL in another award page through PluginBridge, on the main thread and only
     * while the activity is alive.
     */
    @JavascriptInterface
    public void openNewPage(String url) {
        AppExecutors.runOnMainThread(() -> {
            FragmentActivity fragmentActivity = getActivity();
            if (fragmentActivity == null) {
                return;
            }
            PluginBridge.jumpToAwardHtmlActivity(fragmentActivity, url, false, true);
        });
    }

    /**
     * Logs the raw JSON, URL-encodes it on the calling thread and posts a taskListCallback call to
     * the main thread. The activity is checked again there, since it may have finished meanwhile.
     */
    private void onTaskListReceive(String json) {
        LogFacade.d(TAG, "onTaskListReceive,json:" + json);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            String encodeJson = URLEncoder.encode(json, "utf-8");
            String js = String.format(Locale.CHINA, "javascript:WebInterface.taskListCallback('%s')",
                    encodeJson);
            AppExecutors.runOnMainThread(() -> {
                FragmentActivity activity1 = getActivity();
                if (activity1 == null) {
                    return;
                }
                mWebView.loadUrl(js);
            });
        } catch (UnsupportedEncodingException e) {
            LogFacade.i(TAG, "onTaskListReceive encode fail:" + e.getMessage());
        }
    }

    /**
     * Requests sign-in info through a fresh LiveData observed with the activity's lifecycle, so
     * nothing is delivered once that lifecycle is destroyed. The observer removes itself on the
     * first value, so each page request gets one answer. It republishes the value to the shared
     * IntegrationModel before checking the activity, so that copy is updated even when the page is
     * gone.
     */
    @JavascriptInterface
    public void getSignInfo() {
        AppExecutors.runOnMainThread(() -> {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            MutableLiveData<SignInfo> liveData = new MutableLiveData<>();
            liveData.observe(activity, new Observer<SignInfo>() {
                @Override
                public void onChanged(SignInfo signInfo) {
                    liveData.removeObserver(this);
                    IntegrationModel.getInstance().getIntegrationData().postValue(signInfo);
                    try {
                        if (getActivity() == null) {
                            return;
                        }
                        String json = JSON.toJSONString(signInfo);
                        LogFacade.d(TAG, "onSignInfoReceive:" + json);
                        String encodeJson = URLEncoder.encode(json, "utf-8");
                        String js = String.format(Locale.CHINA, "javascript:setSignInfo('%s')",
                                encodeJson);
                        if (mWebView != null) {
                            mWebView.loadUrl(js);
                        }
                    } catch (Exception e) {
                        LogFacade.i(TAG, "onSignInfoReceive encode fail:" + e.getMessage());
                    }
                }
            });
            // The observer is attached before the request, so the value the view model fills in
            // reaches it.
            viewModel.getSignInfo(liveData);
        });
    }

    /**
     * Answers JavaScript synchronously on the bridge thread, so viewModel.isFloatEntry is called
     * off the main thread.
     */
    @JavascriptInterface
    public boolean isFloatEntry() {
        return viewModel.isFloatEntry();
    }

    /**
     * Call this when the page is torn down to stop a records serialization that is still running.
     * Other requests are not tracked here.
     */
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns a constant, so every instance reports the same bridge name.
     */
    public String getJsName() {
        return "heytapVideoAward";
    }
}
