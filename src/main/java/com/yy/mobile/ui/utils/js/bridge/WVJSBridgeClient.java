/*
 * Native half of a JavaScript message bridge for an Android WebView, plus a chrome client that
 * hands page UI events to the host. Outgoing calls from send and callHandler become JSON messages
 * in sendData; a reply callback is stored under a generated id, and queueMessage either buffers
 * the message or escapes it and runs dispatchMsgToJs in the page. Incoming batches reach
 * returnValueFromJavaScript, which settles stored callbacks or routes requests to registered
 * MessageHandlers with a callback that posts the reply back. reset starts buffering,
 * onPageFinished injects the bridge script from assets and flushes the buffer, and
 * shouldOverrideUrlLoading catches the custom-scheme signal that the page has queued messages.
 * destory detaches the interface and drops all handlers and callbacks.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.ui.activity.GlobalActivityManager;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelColorDialog;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.util.FileUtil2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled"})
public class WVJSBridgeClient extends WebViewClient implements BridgeClient {
    private static final String TAG = "WVJSBridgeClient";
    // Read once at class load from the app assets and injected into every finished page, so
    // BasicConfig must already hold an app context when this class is first touched.
    private static String JSBridgeScript = FileUtil2.getStringFromFile(BasicConfig.getInstance().getAppContext().getAssets(), "WebViewJavascriptBridge.js", "UTF-8");
    // Host of a wvjbscheme URL that the page navigates to when its own queue has messages;
    // shouldOverrideUrlLoading reacts by fetching that queue.
    public static final String kQueueHasMessage = "__WVJB_QUEUE_MESSAGE__";
    public static final String kCustomProtocolScheme = "wvjbscheme";
    // Joins several JSON messages in one string from JS; split is regex based, but this separator
    // holds only letters and underscores, so it matches literally.
    public static final String kMessageSpartor = "__WVJB_MESSAGE_SEPERATOR__";
    // Weak so this client never keeps the WebView alive; the referent is null-checked before
    // dispatching, destroying or showing the SSL dialog.
    private WeakReference<WebView> mWebViewHolder;
    // Source of outgoing callback ids such as java_CB_1; reset() puts it back to 1, so the same id
    // can be reused on a later page.
    private long uniqueId = 1;
    private static final String WVJSBridgeObject = "wvJSBridgeObject";
    // Callbacks awaiting a JS reply, keyed by the callbackId sent out; an entry leaves on a
    // delivered response, or when reset or destory clears the map.
    private HashMap<String, ResponseCallback> mResponseCallbacks = new HashMap<>();
    // Handlers JS can reach by handlerName; registering a name twice keeps only the later handler.
    private HashMap<String, MessageHandler> mMessageHandlers = new HashMap<>();
    // Non-null only from reset() until the next onPageFinished; while non-null, outgoing messages
    // are buffered here. It starts null, so before any reset messages go straight to the page.
    private ArrayList<JSONObject> mStartupMessageQueue = null;

    private String mCurrentURLString = "";
    // Exposed through setInsertJs/getInserJs; onPageStarted clears it whenever an http or https
    // page begins to load.
    private boolean mInsertJS = false;
    public static final String KEY_RESPONSE_ID = "responseId";
    public static final String KEY_RESPONSE_DATA = "responseData";
    public static final String KEY_CALLBACK_ID = "callbackId";
    public static final String KEY_DATA = "data";
    public static final String KEY_HANDLER_NAME = "handlerName";
    public static final String BRIDGE_EVENT_HANDLER = "brdigeEventHandler";
    public static final String BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent";

    /***
     * WVJSBridgeClient closely associated with WebView, so it maintains a reference,
     * to avoid WebView memory leaks, call destory use WebView
     */
    public WVJSBridgeClient(WebView view, String url) {
        // With a null view nothing is registered and mWebViewHolder stays null.
        if (view != null) {
            mWebViewHolder = new WeakReference<>(view);
            JSBridge bridge = new JSBridge(this);
            // Publishes the JSBridge object to page scripts under the global name
            // wvJSBridgeObject; destory removes it under the same name.
            view.addJavascriptInterface(bridge, WVJSBridgeObject);
            // Log strings are only built when verbose logging is enabled, a guard repeated
            // throughout this class.
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "WVJSBridgeClient addJavascriptInterface wvJSBridgeObject, webView=" + view + ",----bridge=" + bridge + ",----url=" + url);
            }
        } else {
            MLog.error(TAG, "WVJSBridgeClient must create with a webview not nullable.");
        }
    }

    // Chrome client that forwards title, fullscreen custom view and file chooser events to the
    // AppearanceCallback set by setAppearanceCallack; uploadMessage keeps the pending upload
    // callback while the chooser is open.
    public static class BridgeWebChromeClient extends WebChromeClient {
        FileChooserHelper uploadMessage = new FileChooserHelper();

        @Override
        public void onConsoleMessage(final String message, final int lineNumber, final String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "javascript console:" + consoleMessage.message() + ",lineNumber=" + consoleMessage.lineNumber() + ",messageLevel=" + consoleMessage.messageLevel());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "jdoe, title = " + title + ", mAppearanceCallack = " + mAppearanceCallack);
            }
            super.onReceivedTitle(view, title);
            // The callback is optional for titles; before setAppearanceCallack is called, titles
            // are only logged.
            if (mAppearanceCallack != null) {
                mAppearanceCallack.onReceivedTitle(view, title);
            }
        }

        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The WebView's callback is parked in the helper so the result of the chooser Intent,
            // built from the page's accept types, can be delivered later; returning true tells
            // WebView the request is being handled.
            uploadMessage.setUploadMessageAboveL(filePathCallback);
            Intent i = uploadMessage.openImageChooserActivity(fileChooserParams.getAcceptTypes());
            mAppearanceCallack.doOpenFileChooser(i,uploadMessage);
            return true;
        }

        // Legacy file chooser entry points used by WebViews without onShowFileChooser
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage.setUploadMessage(uploadMsg);
            Intent i = uploadMessage.openImageChooserActivity("image/*");
            mAppearanceCallack.doOpenFileChooser(i,uploadMessage);
        }

        /**
         * Same flow with the caller's MIME filter; the three-argument form below also ignores the
         * capture hint.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage.setUploadMessage(uploadMsg);
            Intent i = uploadMessage.openImageChooserActivity(acceptType);
            mAppearanceCallack.doOpenFileChooser(i,uploadMessage);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            uploadMessage.setUploadMessage(uploadMsg);
            Intent i = uploadMessage.openImageChooserActivity(acceptType);
            mAppearanceCallack.doOpenFileChooser(i,uploadMessage);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "jdoe, onShowCustomView1 view = " + view);
            }

            if (mAppearanceCallack != null) {
                mAppearanceCallack.onShowCustomView(view, callback);
            }
        }

        @TargetApi(14)
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // Runtime guard matching @TargetApi(14); below API 14 the event is dropped entirely.
            if (Build.VERSION.SDK_INT >= 14) {
                super.onShowCustomView(view, requestedOrientation, callback);
                mAppearanceCallack.onShowCustomView(view, callback);
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "jdoe, onShowCustomView2 view = " + view);
                }
            }
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "jdoe, onHideCustomView");
            }
            if (mAppearanceCallack != null) {
                mAppearanceCallack.onHideCustomView();
            }
        }

        /**
         * Hooks the host implements for UI the chrome client cannot do itself: showing titles,
         * hosting fullscreen custom views, and starting a chooser Intent whose result must go back
         * through the given FileChooserHelper.
         */
        public static interface AppearanceCallback {
            public void onReceivedTitle(WebView view, String title);

            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

            public void onHideCustomView();

            public void doOpenFileChooser(Intent intent, FileChooserHelper fileChooserHelper);
        }

        private AppearanceCallback mAppearanceCallack;

        public void setAppearanceCallack(AppearanceCallback appearanceCallack) {
            this.mAppearanceCallack = appearanceCallack;
        }


    }

    // Builds a user-agent suffix from the local version name, version code and app id; the edition
    // falls back to the fixed default string when the store or its state is missing.
    public static String sharedVersionString() {
        VersionUtils.VersionInfo localVer = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext());
        String clientEdition = "yymand";
        if(AppStore.INSTANCE != null && AppStore.INSTANCE.getState() != null){
            clientEdition = AppStore.INSTANCE.getState().getAppId();
        }

        String localVerStr = localVer.getVersionNameWithoutSnapshot();
        return " YY(ClientVersion:" + localVerStr + ",ClientVerCode:" + localVer.toString() + "，ClientEdition:" + clientEdition + ")";
    }

    // Without a handler name or callback, JS receives a message holding only data.
    public void send(Object data) {
        this.send(data, null);
    }

    // With a callback, sendData assigns a callback id so the JS reply can be routed back to c.
    public void send(Object data, ResponseCallback c) {
        sendData(data, c, null);
    }

    @Override
    public void registerHandler(String handlerName, MessageHandler h) {
        // Replaces any handler already registered under this name.
        mMessageHandlers.put(handlerName, h);
    }

    @Override
    public void unregisterhndler(String handlerName) {
        mMessageHandlers.remove(handlerName);
    }

    @Override
    public void destory() {
        WebView view = mWebViewHolder.get();
        if (view != null) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "WVJSBridgeClient removeJavascriptInterface. view=" + view);
            }
            // The interface is removed first so page scripts can no longer reach this client, then
            // the weak reference is cleared.
            removeJavascriptInterface(view, WVJSBridgeObject);
            mWebViewHolder.clear();
        }

        // Pending callbacks are dropped without ever being invoked.
        mMessageHandlers.clear();
        mResponseCallbacks.clear();
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.clear();
        }
    }

    @Override
    public void jsHandlerNotFound(String callbackId, String handlerName) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "jdoe, jsHandlerNotFound callbackId =  " + callbackId + ", handlerName = " + handlerName);
        }
        if (mResponseCallbacks.containsKey(callbackId)) {
            ResponseCallback callback = mResponseCallbacks.get(callbackId);
            callback.onJsHandlerNotFound(callbackId, handlerName);
        }
    }

    @Override
    public void callHandler(String handleName) {
        this.callHandler(handleName, null);
    }

    @Override
    public void callHandler(String handleName, Object data) {
        this.callHandler(handleName, data, null);
    }

    @Override
    public void callHandler(String handlerName, Object data, ResponseCallback responseCallback) {
        // Every outgoing path ends here; handlerName null means a plain send.
        sendData(data, responseCallback, handlerName);
    }

    @Override
    public void reset() {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.clear();
        }
        mStartupMessageQueue = new ArrayList<>();
        mResponseCallbacks.clear();
        uniqueId = 1;
    }

    @Override
    public void returnValueFromJavaScript(String msgs) {
        if (TextUtils.isEmpty(msgs)) {
            return;
        }
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "jdoe, returnValueFromJavaScript msgs = " + msgs);
        }
        String msgArr[] = msgs.split(kMessageSpartor);
        for (String msg : msgArr) {
            // Each message has its own try, so one malformed part does not stop the rest of the
            // batch.
            try {
                JSONObject jb = new JSONObject(msg);
                String responseId = jb.optString(KEY_RESPONSE_ID);
                if (!StringUtils2.empty(responseId)) {
                    ResponseCallback responseCallback = mResponseCallbacks.get(responseId);
                    // An unknown id, already answered or cleared by reset, is skipped silently.
                    if (responseCallback == null) {
                        continue;
                    }
                    // get throws when responseData is absent; the outer catch logs it and the
                    // callback stays registered.
                    Object responseData = jb.get(KEY_RESPONSE_DATA);
                    responseCallback.callback(responseData);
                    mResponseCallbacks.remove(responseId);
                } else {
                    ResponseCallback responseCallback = null;
                    String callbackId = jb.optString(KEY_CALLBACK_ID);
                    // optString yields an empty string, not null, when callbackId is absent. When
                    // JS expects a reply, the handler's callback wraps its data as a response with
                    // that same id and queues it back to the page.
                    if (callbackId != null && !callbackId.equals("")) {
                        responseCallback = new ResponseCallback() {
                            @Override
                            public void callback(Object data) {
                                JSONObject message = null;
                                try {
                                    message = new JSONObject();
                                    message.put(KEY_RESPONSE_ID, callbackId);
                                    message.put(KEY_RESPONSE_DATA, data);
                                    queueMessage(message);
                                } catch (Throwable e) {
                                    MLog.error(TAG, e);
                                }
                            }

                            @Override
                            public void onJsHandlerNotFound(String callbackId, String handlerName) {

                            }
                        };
                    } else {
                        // No reply expected: a no-op callback lets handlers call it without null
                        // checks.
                        responseCallback = new ResponseCallback() {
                            @Override
                            public void callback(Object data) {

                            }

                            @Override
                            public void onJsHandlerNotFound(String callbackId, String handlerName) {

                            }
                        };
                    }
                    String handlerName = jb.optString(KEY_HANDLER_NAME);
                    // A message without a handler name is dropped.
                    if (handlerName == null || handlerName.equals("")) {
                        continue;
                    }
                    MessageHandler handler = mMessageHandlers.get(handlerName);
                    // Unknown handler: the error is logged and a bridge event naming it goes to
                    // JS; a callback JS attached is never answered.
                    if (handler == null) {
                        MLog.error("WVJSBridgeClient returnValueFromJavaScript", "no such handler " + handlerName);
                        tryDispatchUnSupportAPIEvent(handlerName);
                        continue;
                    }
                    try {
                        // optString turns any data into text, so the first character decides its
                        // type: "{" is parsed into a JSONObject, "[" into a JSONArray, and
                        // anything else stays a string, so a number 5 arrives as "5". Absent or
                        // empty data becomes null, and text starting with "{" that is not valid
                        // JSON throws, so the handler is not called.
                        String data = jb.optString(KEY_DATA);
                        if (data.startsWith("{")) {
                            JSONObject jsData = new JSONObject(data);
                            handler.call(jsData, responseCallback);
                        } else if (data.startsWith("[")) {
                            JSONArray jsArray = new JSONArray(data);
                            handler.call(jsArray, responseCallback);
                        } else {
                            if (data.equals("")) {
                                data = null;
                            }
                            handler.call(data, responseCallback);
                        }

                    } catch (Throwable e) {
                        MLog.error(TAG, e);
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }

    // Buffer while a page is starting up, otherwise send at once.
    private void queueMessage(JSONObject message) {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.add(message);
        } else {
            dispathMessage(message);
        }
    }

    // The JSON is embedded in a single-quoted JS string, so backslashes are doubled first, keeping
    // later inserted escapes from being doubled again. Example: {"a":"it's"} becomes
    // {\"a\":\"it\'s\"}, which the literal decodes back to the original JSON.
    private void dispathMessage(JSONObject message) {
        WebView view = mWebViewHolder.get();
        if (view == null || message == null) {
            return;
        }
        String messageJSON = message.toString();
        messageJSON = messageJSON.replace("\\", "\\\\");
        messageJSON = messageJSON.replace("\"", "\\\"");
        messageJSON = messageJSON.replace("'", "\\'");
        messageJSON = messageJSON.replace("\n", "\\n");
        messageJSON = messageJSON.replace("\r", "\\r");
        messageJSON = messageJSON.replace("\f", "\\f");
        if (messageJSON != null) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "jdoe, dispathMessage msg = " + messageJSON);
            }
            String jsScript = "javascript:dispatchMsgToJs('" + messageJSON + "')";
            safetyLoadJs(view, jsScript);
        }
    }

    // Runs the whole bridge script; this happens on every onPageFinished, including reloads.
    private void dispatchJSBridgeReadyEvent(WebView view) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "jdoe dispatchJSBridgeReadyEvent");
        }
        safetyLoadJs(view, "javascript:" + JSBridgeScript);
    }

    // Runs the page bridge's _fetchQueue(), prompted by the custom-scheme signal.
    private void startFlushMessageQueue(WebView view) {
        String jsScript = "javascript:WebViewJavascriptBridge._fetchQueue();";
        safetyLoadJs(view, jsScript);
    }

    // Builds {data, callbackId?, handlerName?}. JSONObject.put with null data leaves the key out,
    // and a callback gets the id from the current counter, so a first call yields java_CB_1 and
    // moves the counter to 2. A failure is only logged.
    private void sendData(Object data, ResponseCallback responseCallback, String handlerName) {
        try {
            final JSONObject message = new JSONObject();
            message.put(KEY_DATA, data);
            if (responseCallback != null) {
                String cbId = "java_CB_" + (uniqueId++);
                message.put(KEY_CALLBACK_ID, cbId);
                mResponseCallbacks.put(cbId, responseCallback);
            }
            if (handlerName != null) {
                message.put(KEY_HANDLER_NAME, handlerName);
            }
            this.queueMessage(message);
        } catch (Throwable e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "asmith load web url = " + url);
        }
        Uri uri = Uri.parse(url);
        // This payment scheme is handed to whatever app handles ACTION_VIEW for it; a failure to
        // start is only logged.
        if (url.startsWith("weixin://wap/pay?appid")) {
            Intent wxIntent = new Intent(Intent.ACTION_VIEW);
            wxIntent.setData(Uri.parse(url));
            try {
                WebView webView = (WebView) view;
                webView.getContext().startActivity(wxIntent);
            } catch (Exception e) {
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "start weixin error " + e.toString());
                }
            }
        } else if (url.startsWith("intent://platformapi/startapp?")) {
            Intent alyIntent = null;
            try {
                try {
                    // The intent URL becomes an Intent; its component and selector are cleared and
                    // BROWSABLE added, leaving resolution to the system's match on the Intent's
                    // action and data.
                    alyIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    alyIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    alyIntent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= 15) {
                        alyIntent.setSelector(null);
                    }
                } catch (URISyntaxException e) {
                    MLog.error(TAG, e.getMessage());
                }

                WebView webView = (WebView) view;
                webView.getContext().startActivity(alyIntent);
            } catch (Exception e) {
                MLog.error(TAG, e.getMessage());
            }
        } else if ("mp4".equalsIgnoreCase(MimeTypeMap.getFileExtensionFromUrl(url))) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose(TAG, "mp4 url " + url);
            }
            // The cast assumes the WebView was created with an Activity context.
            Activity activity = (Activity) view.getContext();
            playWebViewVideo(activity, url);
        } else {
            // For the bridge scheme only the queue-message host triggers a fetch; other hosts are
            // ignored.
            if (uri.getScheme().equalsIgnoreCase(kCustomProtocolScheme)) {
                if (uri.getHost().equalsIgnoreCase(kQueueHasMessage)) {
                    startFlushMessageQueue(view);
                }
            } else {
                safetyLoadUrl(view, url);
            }
        }

        return true;
    }

    // WebView must be driven from the main thread, and the bridge's send paths may be reached from
    // other threads, so the load is posted there; exceptions are logged.
    private void safetyLoadUrl(final WebView webView, final String url) {
        if (webView == null || url == null) {
            return;
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.loadUrl(url);
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });
    }

    @TargetApi(19)
    private void safetyLoadJs(final WebView webView, final String script) {
        if (Build.VERSION.SDK_INT <= 18) {
            safetyLoadUrl(webView, script);
            return;
        }
        if (webView == null || StringUtils2.empty(script)) {
            return;
        }
        //is Android SDK >= 4.4
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Build.VERSION.SDK_INT > 18) {
                        try {
                            webView.evaluateJavascript(script, null);
                        } catch (Exception e) {
                            MLog.error(TAG, e);
                            MLog.info(TAG, "switch to call loadUrl");
                            webView.loadUrl(script);
                        }
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });
    }

    // Tells the JS event handler that a requested native API has no handler; it goes through the
    // normal queue, so during startup it waits in the buffer.
    private void tryDispatchUnSupportAPIEvent(String apiUri) {
        try {
            final JSONObject flag = new JSONObject();
            flag.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            flag.put("apiUri", apiUri);
            callHandler(BRIDGE_EVENT_HANDLER, flag);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onLoadResource url = " + url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A failed load clears the view and shows the bundled error page instead.
        super.onReceivedError(view, errorCode, description, failingUrl);
        MLog.error(TAG, "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
        view.clearView();
        safetyLoadUrl(view, "file:///android_asset/load_page_fail.html");
    }

    // When true, SSL errors proceed with no prompt.
    private boolean ignoreSslError = false;
    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, SslError error) {
        String msg=""; String url="";
        if(error!=null){
            msg = error.toString();
            url = error.getUrl();
        }
        MLog.info(TAG,"url=%s,onReceivedSslError=%s,%s",url,msg,ignoreSslError);

        if(ignoreSslError){
            handler.proceed();
            return;
        }

        // Prompting needs both a current Activity and a live WebView; the dialog asks whether to
        // trust the certificate and continue, OK proceeds and Cancel cancels. Without either, the
        // request is cancelled at once.
        final Activity activity = GlobalActivityManager.INSTANCE.getCurrentActivity();

        if(mWebViewHolder != null){
            WebView view = mWebViewHolder.get();
            if(view != null && activity != null){
                DialogLinkManager mgr = new DialogLinkManager(activity);
                OkCancelColorDialog dialog = new OkCancelColorDialog("当前网站证书非法或包含错误，是否信任并继续访问",
                        "继续访问",
                        "取消",
                        false,
                        new OkCancelListener() {
                            @Override
                            public void onCancel() {
                                ignoreSslError = false;
                                MLog.info(TAG,"onReceivedSslError onCancel");
                                handler.cancel();
                            }

                            @Override
                            public void onOk() {
                                MLog.info(TAG,"onReceivedSslError onOk");
                                ignoreSslError = false;
                                handler.proceed();
                            }
                        });
                mgr.showDialog(dialog);
                return;
            }
        }
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only http or https starts clear the flag; other schemes leave it as set.
        if (!StringUtils2.empty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                mInsertJS = false;
            }
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The bridge script is posted first, then buffered messages in their original order;
        // setting the queue to null afterwards sends later messages directly until the next reset.
        super.onPageFinished(view, url);
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "web onPageFinished url = " + url);
        }
        if (!mCurrentURLString.equalsIgnoreCase(url)) {
            mCurrentURLString = url;
        }
        dispatchJSBridgeReadyEvent(view);
        // load local cached message
        if (mStartupMessageQueue != null && !mStartupMessageQueue.isEmpty()) {
            for (JSONObject message : mStartupMessageQueue) {
                dispathMessage(message);
            }
            mStartupMessageQueue.clear();
        }
        mStartupMessageQueue = null;
    }

    @Override
    public void setInsertJs(boolean isInsertJS) {
        mInsertJS = isInsertJS;
    }

    @Override
    public boolean getInserJs() {
        return mInsertJS;
    }

    @TargetApi(11)
    public static void removeJavascriptInterface(WebView web, String js) {
        // removeJavascriptInterface exists from API 11; on older versions this does nothing.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        web.removeJavascriptInterface(js);
    }

    private void playWebViewVideo(Activity activity, String url) {

    }

    public static String defaultUserAgentString() {
        // A fixed mobile user agent string, not derived from the device it runs on.
        return "Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
    }
}
