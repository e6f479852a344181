/*
 * Dispatches page calls to API modules like JavaScriptInterface, but running callback scripts is
 * left to a caller-supplied ScriptRunner instead of a held WebView, so the runner decides the
 * thread and the WebView API used. invoke looks up the module in its own ApiModuleManager and
 * wraps the callback name in a WebCallback that formats the invokeWebMethod script and hands it to
 * the runner.
 */
package com.yy.mobile.util.javascript;

import android.webkit.JavascriptInterface;

import com.yy.mobile.util.javascript.apiModule.ApiModuleManager;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public class JsBridge {

    public static final String TAG = "JSInterface";
    public static final String INVOKE_WEB_METHOD =
            "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){if(console)console.log(e)}";
    private final ScriptRunner scriptRunner;
    private ApiModuleManager apiModules = new ApiModuleManager();



    public JsBridge(@NotNull ScriptRunner scriptRunner) {
        this.scriptRunner = scriptRunner;
    }

    public void addApiModule(IApiModule module) {
        apiModules.addModule(module);
    }

    public void removeApiModule(String moduleName) {
        apiModules.removeModuleByName(moduleName);
    }

    public void release() {
        apiModules.release();
    }

    @JavascriptInterface
    public String invoke(String moduleName, String methodName, String parameters, String callbackFunction) {
        try {
            IApiModule module = apiModules.getModule(moduleName);
            if (module != null) {
                // The module's result is returned unchanged, null included, and a WebCallback is
                // created even when the callback name is null or empty.
                return module.invoke(methodName, parameters, new WebCallback(callbackFunction, scriptRunner));
            }
        } catch (Throwable t) {
            MLog.error(TAG, "invoke module = " + moduleName + ", name = " + methodName + ", parameters = " + parameters + ", error happen e = " + t, t);
        }
        return JsonParser.toJson(new ResultData(-1));
    }

    /**
     * Receives the complete javascript: script for each callback, on whichever thread the module
     * calls back from.
     */
    public interface ScriptRunner {
        void invoke(String script);
    }

    private static class WebCallback implements IApiModule.ApiCallback {

        private final String callbackName;
        private final ScriptRunner runner;

        private WebCallback(String callbackName, ScriptRunner runner) {
            this.callbackName = callbackName;
            this.runner = runner;
        }

        @Override
        public void invokeCallback(String result) {
            runner.invoke(String.format(INVOKE_WEB_METHOD, escapeJsString(callbackName), result));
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
    }
}
