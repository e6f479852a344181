/*
 * Bridges an award web page to native code: the page calls getRecords and receive through a
 * JavaScript interface, and results are pushed back by running page functions. Each entry point
 * hops to the UI thread with WebView.post and observes view-model LiveData, with the WebView's
 * context as the FragmentActivity owner. Records are serialized to URL-encoded JSON on the network
 * executor and handed to setPageData on the main thread. Receiving credits checks the network and
 * local records, observes addCredits with this object, then shows a toast and calls
 * setReceiveStatus.
 */
package com.heytap.mid_kit.common.awards;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.heytap.browser.video.common.R;
import com.heytap.login.yoli.LoginManagerDelegate;
import com.heytap.mid_kit.common.awards.model.CreditResult;
import com.heytap.mid_kit.common.awards.model.PlayCreditsRecord;
import com.heytap.mid_kit.common.utils.CustomToast;
import com.heytap.struct.webservice.executor.AppExecutors;
import com.heytap.yoli.app_instance.AppContextHolder;
import com.heytap.yoli.network_observer.NetworkUtils2;
import com.heytap.yoli.utils.ResourceStrings;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Acts as the Observer for the CreditResult LiveData returned by addCredits.
 */
public class AwardsJsInterface implements Observer {
    private final WebView mWebView;
    private final AwardsViewModel viewModel;

    public AwardsJsInterface(WebView mWebView, AwardsViewModel viewModel) {
        this.mWebView = mWebView;
        this.viewModel = viewModel;
    }

    /**
     * JavaScript-interface calls arrive on a WebView background thread, so the work is posted to
     * the UI thread before LiveData is touched.
     */
    @JavascriptInterface
    public void getRecords() {
        mWebView.post(this::loadRecordsWhenReady);
    }

    private void loadRecordsWhenReady() {
        if (LoginManagerDelegate.getInstance().isLoggedIn()) {
            viewModel.loadRecord(true).observe((FragmentActivity) mWebView.getContext(), this::sendRecords);
        } else {
            // A logged-out user gets an empty record instead of a server load.
            sendRecords(new PlayCreditsRecord());
        }
    }

    @SuppressLint("CheckResult")
    void sendRecords(PlayCreditsRecord record) {
        // Encoding runs on the network executor and delivery on the main thread, where WebView
        // calls must happen; any failure clears the page with setPageData('').
        Single.<String>create(emitter -> encodeRecords(record, emitter))
            .subscribeOn(Schedulers.from(AppExecutors.networkIO()))
            .observeOn(Schedulers.from(AppExecutors.mainThread()))
            .subscribe(this::callSetPageData, this::onRecordsError);
    }

    /**
     * Credits are calculated before serialization. URL-encoding also keeps quotes out of the
     * string literal built in callSetPageData; a null record sends an empty string.
     */
    private static void encodeRecords(PlayCreditsRecord record, SingleEmitter emitter) throws Exception {
        if (record != null) {
            record.calculateCredits();
            emitter.onSuccess(URLEncoder.encode(JSON.toJSONString(record), "utf-8"));
        } else {
            emitter.onSuccess("");
        }
    }

    private void callSetPageData(String recordsJson) throws Exception {
        String url = "setPageData(\"" + recordsJson + "\")";

        mWebView.evaluateJavascript(url, null);
    }

    private void onRecordsError(Throwable throwable) throws Exception {
        mWebView.loadUrl("javascript:setPageData('')");
    }

    @JavascriptInterface
    public void receive() {
        mWebView.post(this::receiveAwardAsync);
    }

    /**
     * Without network, or without local records to submit, a failure result is shown immediately
     * and the server is not called.
     */
    private void receiveAwardAsync() {
        if (!NetworkUtils2.isNetworkAvailable(mWebView.getContext())) {
            postReceiveResult(new CreditResult(false, 0, -1));
            return;
        }

        if (viewModel.hasLocalRecords()) {
            viewModel.addCredits().observe((FragmentActivity) mWebView.getContext(), this);
        } else {
            postReceiveResult(new CreditResult(false, 0, -1));
        }
    }

    public void postReceiveResult(CreditResult result) {
        AppExecutors.runOnMainThread(
            () -> showReceiveResult(result)
        );
    }

    /**
     * The toast depends on result.times: negative means no network, 0 means success, 2010 gives
     * the account-anomaly text, and any other value gives the failure text with the code. In every
     * case the result JSON is then passed to setReceiveStatus as a single-quoted string.
     */
    private void showReceiveResult(CreditResult result) {
        if (result.times < 0) {
            CustomToast.makeTextWithDuration(AppContextHolder.getInstance().getAppContext(), R.string.no_network_tip, Toast.LENGTH_SHORT).show();
        } else if (result.times == 0) {
            CustomToast.create(AppContextHolder.getInstance().getAppContext(), mWebView.getContext().getResources().getString(R.string.awards_add_credits_success), Toast.LENGTH_SHORT).show();
        } else if (result.times == 2010) {
            CustomToast.create(AppContextHolder.getInstance().getAppContext(), ResourceStrings.formatResourceString(mWebView.getContext(), R.string.account_anomaly_tips, result.times), Toast.LENGTH_SHORT).show();
        } else {
            CustomToast.create(AppContextHolder.getInstance().getAppContext(), ResourceStrings.formatResourceString(mWebView.getContext(), R.string.awards_add_credits_failed, result.times), Toast.LENGTH_SHORT).show();
        }

        String url = String.format(Locale.CHINA, "javascript:setReceiveStatus('%s')", JSON.toJSONString(result));
        mWebView.loadUrl(url);
    }

    public String getAwardName() {
        return "heytapVideoAward";
    }

    /**
     * Asks the page to run its own backAction function.
     */
    public void goBack() {
        mWebView.loadUrl("javascript:backAction()");
    }

    /**
     * Each addCredits emission is cast to CreditResult and shown on the main thread.
     */
    @Override
    public void onChanged(@Nullable Object t) {
        handleReceiveResult((CreditResult) t);
    }

    public void handleReceiveResult(@Nullable CreditResult result) {
        this.postReceiveResult(result);
    }
}
