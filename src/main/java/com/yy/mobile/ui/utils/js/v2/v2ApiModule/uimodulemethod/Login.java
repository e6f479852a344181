/*
 * Lets a web page open the login dialog and receive the outcome through its JS callback.
 * showLoginPage asks the page's web view delegate to show the dialog, then swaps in a fresh
 * EventObject1 holding this call's callback and registers it with CoreManager. That listener
 * answers with result 1 for success, 2 for failure and 3 for cancel, each as single-quoted JSON.
 * Success and cancel unregister the listener, while failure leaves it registered, so a later
 * success or cancel still reaches the same callback.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.uimodulemethod;

import com.duowan.mobile.jsannotation.JsMethod;
import com.duowan.mobile.jsannotation.Param;
import com.duowan.mobile.jsannotation.ParamType;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.plugin.main.events.LoginCancelEvent;
import com.yy.mobile.plugin.main.events.LoginFailEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManager;

import org.json.JSONObject;

public class Login implements JsLifecycleProvider{

    private static final String TAG = "LoginJs";

    private EventCompat loginObject;

    @JsMethod(methodName = "showLoginPage", module = "ui")
    public void showLoginPage(@Param(type = ParamType.JS_CALLBACK) IApiModule.ApiCallback jsCallback,
                              @Param(type = ParamType.JS_PARAM) UiJsParam jsFromWeb,
                              @Param(type = ParamType.JSON_PARAM) String jsonParam) {
        try {
            WebViewDelegate dg = null;
            if (jsFromWeb != null) {
                dg = jsFromWeb.getMUiDelegate();
            }
            // The dialog is requested only when a delegate exists; invalid JSON then throws before
            // the listener is replaced, but without a delegate the JSON is never parsed.
            if (dg != null) {
                dg.delegateLoginDialog(new JSONObject(jsonParam));
            }
            // Unregisters the listener from an earlier call so only the newest callback receives
            // login outcomes.
            CoreManager.removeClient(loginObject);
            loginObject = new EventObject1(jsCallback);
            CoreManager.addClient(loginObject);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public void release() {
        // Removes the current listener, if any, so its callback gets no further results.
        if (loginObject != null) {
            CoreManager.removeClient(loginObject);
        }
    }

    /**
     * One instance per showLoginPage call, tying bus events to that call's callback.
     */
    static class EventObject1 implements EventCompat {
        EventObject1(IApiModule.ApiCallback jsCallback) {
            this.jsCallback = jsCallback;
        }

        private final IApiModule.ApiCallback jsCallback;

        @BusEvent
        public void onLoginSucceed(UserIdEvent loginSucceedEvent) {
            loginSucceedEvent.getUid();
            // Unregistering first makes success a final outcome for this listener.
            CoreManager.removeClient(this);
            LoginResult res = new LoginResult();
            res.setResult(1);

            if (jsCallback != null) {
                MLog.info(TAG, "onLoginSuccess " + loginSucceedEvent.getUid());
                String execjs = "'" + JsonParser.toJson(res) + "'";
                jsCallback.invokeCallback(execjs);
            }
        }

        @BusEvent
        public void onLoginFail(LoginFailEvent loginFailEvent) {
            loginFailEvent.getErr();
            loginFailEvent.getThirdType();
            LoginResult res = new LoginResult();
            res.setResult(2);

            if (jsCallback != null) {
                MLog.info(TAG, "onLoginFail");
                String execjs = "'" + JsonParser.toJson(res) + "'";
                jsCallback.invokeCallback(execjs);
            }
        }

        @BusEvent
        public void onLoginCancel(LoginCancelEvent loginCancelEvent) {
            // Cancel is likewise final for this listener.
            CoreManager.removeClient(this);
            LoginResult res = new LoginResult();
            res.setResult(3);

            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + JsonParser.toJson(res) + "'");
            }
        }

        /////////////////////////////////////////
        //      sniper
        /////////////////////////////////////////
        private EventBinder eventBinder;

        @Override
        public void onEventBind() {
            // The binder is created once and reused for repeated binds.
            if (eventBinder == null) {
                eventBinder = new Login$EventObject1$$EventBinder();
            }
            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }
    }

}
