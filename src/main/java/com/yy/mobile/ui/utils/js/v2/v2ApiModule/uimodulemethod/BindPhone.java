/*
 * Connects the web page's phone-binding flow to native screens through two JS methods and one bus
 * handler. openBindPhone records an optional redirectUrl and opens the native bind-phone activity.
 * When the page later calls onBindPhoneResult, the result is posted as a PhoneBindEvent, which
 * reaches onJsCallBackPhoneBindState once onEventBind has subscribed this object. That handler
 * consumes the pending redirectUrl, opening it in a web view with a success digit appended and
 * closing the current screen. Without a redirect, a successful result instead shows a toast and
 * closes the screen after two seconds, with redirectUrl, context and uiJsParam as the state shared
 * across these calls.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import android.app.Activity;
import android.content.Context;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.plugin.main.events.PhoneBindEvent;
import com.yy.mobile.plugin.pluginunionmain.R;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webactivity.webviewbussiness.UIDelegateEx;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.Urls;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.statistic.property.UserInputPasswordStatistic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone implements EventCompat, JsLifecycleProvider {
    private static final String TAG = "BindPhone";
    /**
     * Set by openBindPhone (empty when the page gives none) and cleared by
     * onJsCallBackPhoneBindState; a non-empty value means a redirect is pending.
     */
    private String redirectUrl;
    /**
     * Held weakly so a stored screen can be finished later without being kept alive; it may read
     * null after collection or after release.
     */
    private WeakReference<Context> context;
    /**
     * Web parameters from the last onBindPhoneResult, used by the bus handler to route navigation
     * through their UI delegate.
     */
    private UiJsParam uiJsParam;

    public BindPhone() {
        MLog.info(TAG, "init");
        // This registration with CoreManager is undone in release.
        CoreManager.addClient(this);
    }

    /**
     * bind phone js method
     *
     * @param jsCallback：js回调
     * @param jsFromWeb:网页传入的ui参数
     * @param context:上下文
     * @param jsonParam:包含 code、uid 以及可选的 isJumpSuccessed
     * @return 返回给js数据
     */
    @JsMethod(methodName = "onBindPhoneResult", module = "ui")
    public String onBindPhoneResult(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallback,
                                    @Param(type = ParamType.JS_PARAM) UiJsParam jsFromWeb,
                                    @Param(type = ParamType.CONTEXT) Context context,
                                    @Param(type = ParamType.JSON_PARAM) String jsonParam) {
        MLog.info(TAG, "onBindPhoneResult");
        this.context = new WeakReference<Context>(context);
        this.uiJsParam = jsFromWeb;
        ResultData resultData = new ResultData();
        try {
            // Invalid JSON or a missing "code" or "uid" key throws JSONException, sending control
            // to the catch block that replies with code -1.
            JSONObject pramObj = new JSONObject(jsonParam);
            String resCode = pramObj.getString("code");
            boolean isJumpSuccessed = false;
            // The flag is optional and defaults to false; a present but non-boolean value also
            // throws JSONException.
            if (pramObj.has("isJumpSuccessed")) {
                isJumpSuccessed = pramObj.getBoolean("isJumpSuccessed");
            }
            // Posted for every parsed result, success or failure, before the success check, so the
            // redirect handler also sees failures and appends "0" for them.
            EventBus.getDefault().post(new PhoneBindEvent(resCode, pramObj.getString("uid")));
            MLog.info(TAG, "[onBindPhoneResult] pramObj=" + pramObj);
            if (resCode.equals("0")) { // 0：绑定成功
                MLog.info("UIModule", "onBindPhoneResult success!");
                // Resetting the flag means the feedback statistic is sent once per flow that set
                // it.
                if (CoreManager.getCore(MobileLiveUiHelper.class).isFromFeedBack()) {
                    CoreManager.getCore(MobileLiveUiHelper.class).setFromFeedBack(false);
                    CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(
                            LoginUtil.getUid(), "51025", "0003");
                }
                // The toast-and-close path runs only when the page has not jumped itself, web
                // parameters exist and no redirect is pending; with a pending redirect the bus
                // handler does the navigation instead.
                if (!isJumpSuccessed && jsFromWeb != null && StringUtils.isEmpty(redirectUrl)) {
                    if (context != null) {
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic(
                                LoginUtil.getUid(), "51410", "0004", UserInputPasswordStatistic.getProperty());
                        Toast.makeText(context, context.getString(R.string.bind_mobile_success), Toast.LENGTH_SHORT).show();
                        // The two-second timer lets the toast be seen before the screen closes;
                        // the closing step runs on the Android main thread.
                        Observable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(@NonNull Long aLong) throws Exception {
                                        // Closing through the UIDelegateEx delegate is preferred;
                                        // the raw context is finished only when it is an Activity,
                                        // otherwise nothing is closed.
                                        if (jsFromWeb != null && jsFromWeb.getMUiDelegate() instanceof UIDelegateEx) {
                                            ((UIDelegateEx) (jsFromWeb.getMUiDelegate())).finishActivity();
                                        } else if (context instanceof Activity) {
                                            ((Activity) context).finish();
                                        }
                                        MLog.info("UIModule", "onModifyPasswordResult success : Activity finished");
                                    }
                                }, RxUtils.errorConsumer(TAG));
                    } else {
                        MLog.error("UIModule", "onModifyPasswordResult success : Activity is null");
                    }
                }
            }
        } catch (JSONException e) {
            // Parse failures reply with code -1 and the exception message; the callback receives
            // the JSON wrapped in single quotes, while the return value is unwrapped.
            resultData.code = -1;
            resultData.msg = e.getMessage();
            MLog.error("UIModule", "onBindPhoneResult error=" + e);
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
        // On the normal path resultData keeps its defaults, so the page gets the same reply
        // whether binding succeeded or failed.
        if (jsCallback != null) {
            jsCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
        }
        return JsonParser.toJson(resultData);
    }

    /**
     * open bind phone js method
     *
     * @param context:
     * @param jsonParam:跳转绑定页面时的参数
     * @param jsCallback：js回调
     * @return 返回给js数据
     */
    @JsMethod(methodName = "openBindPhone", module = "ui")
    public String openBindPhone(@Param(type = ParamType.CROSS_PROCESS_CONTEXT) Context context,
                                @Param(type = ParamType.JSON_PARAM) String jsonParam,
                                @Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallback) {
        MLog.info(TAG, "openBindPhone");
        this.context = new WeakReference<Context>(context);
        ResultData resultData = new ResultData();
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            // A missing key yields "", replacing any redirect left by an earlier call.
            redirectUrl = jsonObject.optString("redirectUrl", "");
            // Only an Activity context can start the bind screen; other contexts are logged and
            // still answered with the default result.
            if (context != null && context instanceof Activity) {
                NavigationHelper.toBindPhoneNumberNewActivity((Activity) context);
            } else {
                MLog.info(TAG, "[openBindPhone] contextHolder reference activity is invalid!");
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
            // Any exception, including malformed JSON, turns the reply into code -1.
            resultData.code = -1;
        }
        MLog.info(TAG, "[openBindPhone] resultData=" + resultData + ", redirectUrl=" + redirectUrl);
        String json = JsonParser.toJson(resultData);
        if (jsCallback != null) {
            // Unlike onBindPhoneResult, the callback here gets the JSON without surrounding single
            // quotes.
            jsCallback.invokeCallback(json);
        }
        return json;
    }

    @BusEvent(sync = true)
    public void onJsCallBackPhoneBindState(PhoneBindEvent res) {
        String code = res.getCode();
        MLog.info(TAG, "[onJsCallBackPhoneBindState openBindPhone] code=" + code + ", uid=" + res.getUid());
        // A null or empty code counts as failure; only the exact string "0" is success.
        boolean isSuccess = !StringUtils.isEmpty(code) && code.equals("0");
        String isBindPhoneSuccess = isSuccess ? "1" : "0";
        // Without a pending redirect the event is only logged.
        if (!StringUtils.isEmpty(redirectUrl)) {
            try {
                // The digit is appended as is: a redirectUrl ending in "result=" becomes
                // "result=1" for code "0" and "result=0" for any other code.
                String url = redirectUrl + isBindPhoneSuccess;
                // The delegate route needs stored web parameters, a UIDelegateEx delegate and a
                // redirect other than the PERSON_TASK_LIST URL; that URL, like any other mismatch,
                // falls through to the weakly held Activity.
                if (uiJsParam != null && !StringUtils.isEmpty(redirectUrl)
                        && !Urls.INSTANCE.getPERSON_TASK_LIST().equals(redirectUrl)
                        && uiJsParam.getMUiDelegate() instanceof UIDelegateEx) {
                    ((UIDelegateEx) (uiJsParam.getMUiDelegate())).toJSSupportedWebView(url);
                    ((UIDelegateEx) (uiJsParam.getMUiDelegate())).finishActivity();
                } else {
                    // The weak reference may already be cleared by collection or by release, in
                    // which case no navigation happens.
                    Activity contextHolder = context != null && context.get() != null && context.get()
                            instanceof Activity ? (Activity) context.get() : null;
                    if (contextHolder != null) {
                        NavigationHelper.toJSSupportedWebView(contextHolder, url);
                        contextHolder.finish();
                    } else {
                        MLog.info(TAG, "[openBindPhone] contextHolder reference activity is invalid!");
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable keeps navigation errors inside this handler instead of
                // letting them reach the bus delivery.
                MLog.error(TAG, "[onJsCallBackPhoneBindState] throwable=" + e);
            }
            // Clearing after the attempt makes each redirect one-shot, even when navigation failed
            // or no Activity was found.
            redirectUrl = null;
        }
    }

    @Override
    public void release() {
        // Undoes the constructor's registration and drops the screen reference, so later handlers
        // cannot navigate from that screen.
        MLog.info(TAG, "release");
        CoreManager.removeClient(this);
        if (context != null) {
            context.clear();
        }
    }

    /////////////////////////////////////////
    //      sniper
    /////////////////////////////////////////
    private EventBinder mBindPhoneSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused; its own flag keeps repeated onEventBind calls
        // from adding duplicate subscriptions.
        if (mBindPhoneSniperEventBinder == null) {
            mBindPhoneSniperEventBinder = new BindPhone$$EventBinder();
        }
        mBindPhoneSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (mBindPhoneSniperEventBinder != null) {
            mBindPhoneSniperEventBinder.unBindEvent();
        }
    }

}
