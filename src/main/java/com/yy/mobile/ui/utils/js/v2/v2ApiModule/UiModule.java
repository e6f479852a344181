/*
 * Serves the JavaScript module named "ui" for a web page. invoke tries these in order: the command
 * manager's load and close commands, "closeQuizWebDialog" (which posts a PluginEventBase),
 * whitelisted dialog methods handled by an ExtendedWebViewDelegate, and then the JsModuleFinder.
 * Only when the finder reports NOT_FOUND_METHOD does defaultInvoke search the JsApiRegistry core
 * and then the AppStore state. The Activity, the web API and the webview methods are held through
 * weak references, so the module does not keep them alive.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.app.Activity;
import android.content.Context;

import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsMethodDelegate;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.plugin.main.events.PluginEventBase;
import com.yy.mobile.ui.common.IJsSupportWebApi;
import com.yy.mobile.ui.home.command.YYCommandManager;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.utils.js.delegate.ExtendedWebViewDelegate;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.v2.v2ApiModule.JsParam.UiJsParam;
import com.yy.mobile.ui.webview.purewebview.IWebviewCommonMethod;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.h.JsApiRegistry;

import java.lang.ref.WeakReference;

public class UiModule implements EventCompat, IApiModule {
    private static final String TAG = "UiModule";
    public static final String MODULE_NAME = "ui";
    private WeakReference<Activity> contextHolder = null;
    private WeakReference<IJsSupportWebApi> jsWebApiHolder = null;
    private WeakReference< IWebviewCommonMethod> webviewMethodHolder;
    private WebViewDelegate uiDelegate = null;
    private JsModuleFinder moduleFinder = new JsModuleFinder(MODULE_NAME);
    /**
     * Created on the first finder call and reused after that. Its holders are set again from the
     * current fields on every call, so later changes to those fields reach the finder.
     */
    private UiJsParam uiJsParam;
    /**
     * Passes the fragment as the webview methods and no explicit web API, so the Activity serves
     * as the web API only if it implements IJsSupportWebApi.
     */
    public UiModule(Activity aActivity, WebViewDelegate delegate,WebViewFragment webViewFragment) {
        this(aActivity, null, delegate,webViewFragment);
    }

    /**
     * @param jsWebApi may be null; then aActivity is used when it implements IJsSupportWebApi.
     */
    public UiModule(Activity aActivity, IJsSupportWebApi jsWebApi, WebViewDelegate delegate, IWebviewCommonMethod webviewCommonMethods) {
        if (null != aActivity) {
            contextHolder = new WeakReference<Activity>(aActivity);
        }

        if (null != webviewCommonMethods) {
            this.webviewMethodHolder = new WeakReference<IWebviewCommonMethod>(webviewCommonMethods);
        }

        uiDelegate = delegate;
        if (null != jsWebApi) {
            jsWebApiHolder = new WeakReference<IJsSupportWebApi>(jsWebApi);
        } else {
            if (aActivity instanceof IJsSupportWebApi) {
                jsWebApiHolder = new WeakReference<IJsSupportWebApi>((IJsSupportWebApi) aActivity);
            }
        }
        // Registers with CoreManagerBase when constructed; release() makes the matching
        // removeClient call.
        CoreManagerBase.addClient(this);
    }

    /**
     * Replaces the holder every time. A null api gives a reference whose get() returns null, and
     * the finder parameter then carries that reference.
     */
    public void setIJsSupportWebApi(IJsSupportWebApi api) {
        jsWebApiHolder = new WeakReference<IJsSupportWebApi>(api);
    }

    /**
     * After release, getContext returns null. Because uiDelegate is null, whitelisted dialog calls
     * then fall through to the finder.
     */
    @Override
    public void release() {
        if (null != contextHolder) {
            contextHolder.clear();
        }

        if (null != webviewMethodHolder) {
            webviewMethodHolder.clear();
        }

        uiDelegate = null;

        CoreManagerBase.removeClient(this);
        moduleFinder.release();
    }

    private Context getContext() {
        // Null both when no Activity was given and when its reference has been cleared or
        // collected.
        if (contextHolder != null && contextHolder.get() != null) {
            return contextHolder.get();
        }
        return null;
    }

    @Override
    public String invoke(String method, String aJsonString, ApiCallback aJsBridge) {
        MLog.info(TAG, "invoke() called : method=" + method + " , param=" + aJsonString);
        // Stays the empty string on the closeQuizWebDialog branch, which sets no other value.
        String returnValue = "";
        if (YYCommandManager.INSTANCE.getLoadYYCommand().methodName().equals(method)) {
            returnValue = YYCommandManager.INSTANCE.getLoadYYCommand().invoke(aJsonString, aJsBridge, getContext());
        } else if (YYCommandManager.INSTANCE.getCloseYYCommand().methodName().equals(method)) {
            returnValue = YYCommandManager.INSTANCE.getCloseYYCommand().invoke(aJsonString, aJsBridge, getContext());
        }else if ("closeQuizWebDialog".equals(method)) {
            EventBus.getDefault().post(new PluginEventBase());
        } else {
            // Whitelisted dialog methods return the delegate's result directly. Without an
            // ExtendedWebViewDelegate they go on to the finder path below.
            if (WebDialogWhitelist.isCommonDialogMethod(method) && uiDelegate != null && uiDelegate instanceof ExtendedWebViewDelegate) {
                return ((ExtendedWebViewDelegate) uiDelegate).invokeFromWebPage(MODULE_NAME, method, aJsonString, aJsBridge, getContext());
            } else {
                if (uiJsParam == null) {
                    uiJsParam = new UiJsParam();
                }
                if (uiDelegate instanceof JsMethodDelegate) {
                    uiJsParam.setJsMethodDelegate((JsMethodDelegate) uiDelegate);
                }
                uiJsParam.setMUiDelegate(uiDelegate);
                uiJsParam.setContextHolder(contextHolder);
                uiJsParam.setMWebviewCommonMethodHolder(webviewMethodHolder);
                uiJsParam.setMIJsSupportWebApiHolder(jsWebApiHolder);
                returnValue = moduleFinder.invoke(method, aJsonString, aJsBridge, uiJsParam);
                // Only the NOT_FOUND_METHOD sentinel starts the fallback; any other result, null
                // included, is returned as it is.
                if (JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(returnValue)) {
                    returnValue = defaultInvoke(method, aJsonString, aJsBridge, getContext());
                }
            }
        }
        return returnValue;
    }
    /**
     * Looks the name up in the JsApiRegistry core first and then in the AppStore state, and runs
     * each match. If both hold the method, both run and the AppStore result is returned. With no
     * match, the result is an empty string.
     */
    public String defaultInvoke(String method, String aJsonString, ApiCallback aJsBridge, Context context) {
        String returnValue = "";
        IApiMethod iApiMethod = CoreManagerBase.getCore(JsApiRegistry.class).getUIMethods().get(method);
        if (iApiMethod != null) {
            returnValue = iApiMethod.invoke(aJsonString, aJsBridge, context);
        }
        IApiMethod uiModuleApiMethod = AppStore.INSTANCE.getState().getUiModuleApiMethods().get(method);
        if (uiModuleApiMethod != null) {
            returnValue = uiModuleApiMethod.invoke(aJsonString, aJsBridge, context);
        }
        return returnValue;
    }
    @Override
    public String moduleName() {
        return MODULE_NAME;
    }

    @Override
    public void onEventBind() {
    }

    @Override
    public void onEventUnBind() {
    }

}
