/*
 * Bridges page JavaScript to native API modules: the page calls invoke with a module name, method
 * name, parameter string and optional callback name, and the matching module from the
 * ApiModuleManager returns a result string at once. A module can also answer later through the
 * callback built by genJSCallback, which posts to the main thread and runs a script that calls
 * window.YYApiCore.invokeWebMethod with the escaped callback name and the result. The WebView is
 * held weakly, so callbacks that arrive after it is collected are dropped, and release detaches
 * the interface and releases every module.
 */
package com.yy.mobile.util.javascript;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yy.mobile.util.javascript.apiModule.ApiModuleManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.javascript.apiModule.RawApiCallback;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class JavaScriptInterface {
    /**
     * The result is inserted verbatim as the argument of JSON.parse, so it has to be JavaScript
     * source that evaluates to JSON text; the try/catch keeps a bad payload from throwing into the
     * page.
     */
    public static final String INVOKE_WEB_METHOD =
            "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";

    /**
     * Unlike INVOKE_WEB_METHOD, the result is inserted as a JavaScript expression and reaches the
     * page as is.
     */
    public static final String INVOKE_WEB_METHOD_RAW =
            "javascript:try{window.YYApiCore.invokeWebMethod('%s',%s)}catch(e){if(console)console.log(e)}";

    private static final String TAG = "JavaScriptInterface";
    private WeakReference<WebView> webView = null;
    private ApiModuleManager apiModules = new ApiModuleManager();
    /**
     * WebView calls must run on the main thread, while JavascriptInterface methods are called on a
     * WebView background thread, so each callback script is posted through this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public JavaScriptInterface(WebView webView) {
        if (webView != null) {
            this.webView = new WeakReference<>(webView);
        }
    }

    public void addApiModule(IApiModule module) {
        apiModules.addModule(module);
    }

    public void removeApiModule(String moduleName) {
        apiModules.removeModuleByName(moduleName);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void release() {
        if (webView != null) {
            WebView wv = webView.get();
            if (wv != null) {
                // The interface is removed only above Honeycomb; on older versions it stays
                // attached and only the modules are released.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    wv.removeJavascriptInterface("AndroidJSInterfaceV2");
                }
            }
        }
        if (apiModules != null) {
            apiModules.release();
        }
    }

    /**
     * Returns the module's result, or "{}" when that result is null or empty, or the JSON of
     * ResultData(-1) when no module has that name or anything is thrown, including the
     * NullPointerException ConcurrentHashMap raises for a null module name.
     */
    @JavascriptInterface
    public String invoke(String moduleName, String methodName, String parameters, String callbackFunction) {
        try {
            IApiModule module = apiModules.getModule(moduleName);
            if (module != null) {
                // A null or empty callback name gives the module a null callback.
                String result = module.invoke(methodName, parameters, genJSCallback(callbackFunction));
                if(MLog.isLogLevelAboveDebug()){
                    MLog.debug(TAG,"module %s name %s params %s callback %s result %s",moduleName,methodName,parameters,callbackFunction,result);
                }
                return "".equals(result) || result == null ? "{}" : result;
            }
        } catch (Throwable t) {
            MLog.error(TAG, "invoke module = " + moduleName + ", name = " + methodName + ", parameters = " + parameters + ", error happen e = " + t, t);
        }
        return JsonParser.toJson(new ResultData(-1));
    }

    private void invokeJSCallback(final String callbackFunction, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    WebView wv = webView.get();
                    if (wv != null) {
                        try {
                            String script = String.format(INVOKE_WEB_METHOD, escapeJsString(callbackFunction), result);
                            if(!MLog.isLogLevelAboveVerbose()){
                                MLog.verbose(TAG,script);
                            }
                            wv.loadUrl(script);
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                }
            }
        });
    }


    private void invokeJSCallbackWithOutJsonParse(final String callbackFunction, final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    WebView wv = webView.get();
                    if (wv != null) {
                        try {
                            String script = String.format(INVOKE_WEB_METHOD_RAW, escapeJsString(callbackFunction), result);
                            if(!MLog.isLogLevelAboveVerbose()){
                                MLog.verbose(TAG,script);
                            }
                            // evaluateJavascript exists only from API 19, so older versions use
                            // loadUrl; the leading javascript: parses as a statement label, so the
                            // same string runs either way, and a throw from evaluateJavascript
                            // falls back to loadUrl.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                wv.loadUrl(script);
                            } else {
                                try {
                                    wv.evaluateJavascript(script, null);
                                }catch (Exception e){
                                    MLog.error(this,e);
                                    MLog.info(this,"switch to call loadUrl");
                                    wv.loadUrl(script);
                                }
                            }
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                        }
                    }
                }
            }
        });
    }

    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '.' || c == '$') {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * Returns a RawApiCallback so a module can pick the JSON.parse delivery or the raw one, both
     * bound to this callback name.
     */
    private IApiModule.ApiCallback genJSCallback(final String callbackFunction) {
        if (callbackFunction != null && callbackFunction.length() > 0) {
            return new RawApiCallback() {
                @Override
                public void invokeCallback(String result) {
                    invokeJSCallback(callbackFunction, result);
                }

                @Override
                public void invokeCallbackWithoutJsonParse(String result) {
                    invokeJSCallbackWithOutJsonParse(callbackFunction, result);
                }
            };
        }
        return null;
    }

}
