/*
 * Exposes native operations to JavaScript in a web page through a BridgeClient. The constructor
 * registers one MessageHandler per bridge call name; each handler parses the data sent from JS and
 * answers through ResponseCallback. Native changes flow back to JS through callHandler. Login and
 * logout arrive as bus events, follow results arrive through the SubscribeCallback, and title bar
 * clicks arrive through the public onRightBtnClicked and onLeftBackClicked. When a
 * WebBridgeActions is supplied, navigation, login and dialogs are delegated to it; otherwise
 * NavigationHelper or a plain AlertDialog is used. regsiterNotification pairs with
 * unregsiternotification, which release calls, and onEventBind pairs with onEventUnBind.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.NotificationPermissionEvent;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.ui.reminder.NotificationHelper;
import com.yy.mobile.ui.utils.NavigationHelper;
import com.yy.mobile.ui.utils.js.delegate.WebViewDelegate;
import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.live.gson.RightBtnInfo;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.subscribe.SubscribeClient;
import com.garvato.core.subscribe.SubscribeCallback;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.user.UserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API 方法桥实现
 *
 */
public class ApiChannel extends AbstractBaseCore implements EventCompat {
    private static final String TAG = "ApiChannel";

    /** 接口版本 */
    public static final int API_LEVEL  = 2;

    /**
     * Created on the first onEventBind and reused afterwards, so one instance never holds more
     * than one binder.
     */
    private EventBinder eventBinder;

    /**
     * 桥 URI
     */
    private static final String PARAM_URI = "uri";
    /**
     * JSON key read by the gotoBrowser handler, while PARAM_URI is the key read by the yyuigoto
     * handler.
     */
    private static final String PARAM_URL = "url";

    /** 在 js 注册的 handler */
    public static final String BRIDGE_EVENT_HANDLER = "brdigeEventHandler";

    /** 不支持 api */
    public static final String BRIDGE_API_UNSUPPORTED_EVENT = "ApiUnSupportedEvent";

    /** 处理 Rest uri 跳转 */
    private static final String YYUI_GOTO = "yyuigoto";

    /** 关闭界面事件 */
    private static final String YYUI_POP = "yyuipop";

    /** 是否已经登陆 */
    private static final String IS_LOGGED_IN = "isLoggedInWithUserPassword";

    /** 获取 web 身份认证 ticket */
    private static final String REQUEST_WEB_TOKEN = "requestWebToken";

    /** 订阅 uid */
    private static final String FOLLOW_USER = "followUser";

    /** 反订阅 uid */
    private static final String UN_FOLLOW_USER = "unFollowUser";

    /** 关注结果 */
    private static final String FOLLOW_EVENT = "FollowEvent";

    /** 取消关注结果 */
    private static final String UN_FOLLOW_EVENT = "UnFollowEvent";

    /** 询问自行处理本地事件，并决定是否返回 */
    public static final String ASK_FOR_HANDLE_POP_ACTION = "askForHandlePopAction";

    /** 主题栏按钮事件 */
    public static final String NAVIGATION_BAR_BUTTON_TAPPED = "1931NavigationBarButtonItemTapped";

    /** 左返事件 */
    public static final String LEFT_BUTTON_CLICK = "1931LeftButtonClick";

    /** 投票事件 */
    public static final String JS_1931_CHOICE = "onJS1931Choice";

    /** 点赞事件 */
    public static final String JS_1931_COMMEND = "onJS1931Commend";

    /** 回复评论事件 */
    public static final String JS_1931_REPLY = "onJS1931Reply";

    /** 退出频道事件 */
    public static final String QUIT_CHANNEL = "quitChannel";

    /** 推荐快捷入口事件 */
    public static final String JS_1931_RECOMMEND_SHORT_CUT = "onJS1931RecommendShortCut";

    /** 通知权限变化事件 */
    public static final String NOTIFICATION_PERMISSION_EVENT = "onNotificationPermissionEvent";

    /** 开始录制音频 */
    public static final String START_RECORD_AUDIO = "startRecordAudio";

    /** 停止录制音频 */
    public static final String STOP_RECORD_AUDIO = "stopRecordAudio";

    /** 获取 API 接口级别 */
    private static final String GET_API_LEVEL = "getAPILevel";

    /** 获取 App 信息 */
    private static final String GET_APP_INFO = "getAppInfo";

    /** 设置手机号码 */
    private static final String SET_PHONE_NUMBER = "setPhoneNumber";

    /** 显示确认框 */
    private static final String SHOW_ALERT_MESSAGE = "showAlertMessage";

    /** 保存全局数据 */
    private static final String SET_COMMON_STORAGE_VALUE_FOR_KEY = "setCommonStorageValueForKey";

    /** 获取保存的数据 */
    private static final String GET_COMMON_STORAGE_VALUE_FOR_KEY = "getCommonStorageValueForKey";

    /** 显示全局等待 */
    private static final String SHOW_PROGRESS_WINDOW = "showProgressWindow";

    /** 隐藏全局等待 */
    private static final String HIDE_PROGRESS_WINDOW = "hideProgressWindow";

    /** 发送本地事件 */
    private static final String POST_NOTIFICATION = "postNotification";

    /** 删除 Cookie */
    private static final String DELETE_SHARED_COOKIE = "deleteSharedCookie";

    /** 关闭所有界面回到首页 */
    private static final String CLOSE_ALL_WINDOW = "closeAllWindow";

    /** 打开浏览器 */
    private static final String GOTO_BROWSER = "gotoBrowser";

    /** 显示返回按钮 */
    private static final String SHOW_BACK_BTN = "showBackBtn";

    /** 隐藏返回按钮 */
    private static final String HIDE_BACK_BTN = "hideBackBtn";

    /** 设置导航右边按钮 */
    private static final String SET_NAVIGATION_RIGHT_ITEMS = "setNavigationRightItems";

    /** 设置导航左边按钮 */
    private static final String SET_NAVIGATION_LEFT_ITEMS = "setNavigationLeftItems";

    /** 设置标题 */
    private static final String SET_NAVIGATION_TITLE = "setNavigationTitle";

    /** 分享 */
    private static final String SHARE = "share";

    /** 更新导航上 button 的 badge */
    private static final String UPDATE_NAVIGATION_BAR_ITEM_BADGE = "updateNavigationBarItemBadge";

    /** 选择文件 */
    private static final String FILE_SELECTOR = "fileSelector";

    /** 重新展示 back 键 */
    private static final String RESHOW_BACK_BUTTON = "reshowBackButton";

    /** 投票 */
    private static final String VOTE_TICKET = "voteTicket";

    /**
     * Created before the constructor's early returns, so it is non-null even when no handlers were
     * registered.
     */
    public Map<String, Object> params;

    /** native 与 js 通信的 bridge client */
    private WeakReference<BridgeClient> bridgeRef;

    private static final int REQUEST_CODE = 0x1001;

    /** 登录信息 */
    private static final String LOGIN_EVENT = "LoginEvent";

    /** 登出信息 */
    private static final String LOGOUT_EVENT = "LogoutEvent";

    /** UI 接口 */
    private WebViewDelegate uiDelegate = null;

    /** js 公共键值存储 */
    private static Map<String, String> COMMON_STORAGE = new HashMap<String, String>();

    /** 主线程 Handler */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 窗口接口 Api
     * @param context
     * @param uiDelegate
     */
    public ApiChannel(final Activity context, BridgeClient client, WebViewDelegate uiDelegate,
                      final WebBridgeActions actions){
        // uiDelegate and params are set before the null checks, so an instance built with a null
        // context or client still has them. Such an instance registers no handlers and leaves
        // bridgeRef null.
        this.uiDelegate = uiDelegate;

        params = new HashMap<String, Object>();

        // With no Activity there is nothing to show dialogs or navigate from, so no handler is
        // registered.
        if(context == null){
            return;
        }

        if(null == client){
            MLog.error(TAG, "null bridge client.");
            return;
        }

        // Held weakly so this channel does not keep the client alive; release clears and nulls it,
        // and every outgoing call reads it again through get().
        bridgeRef = new WeakReference<>(client);

        // Ignores data and callback. The state check and leaveChannel both run in one Runnable on
        // the activity's UI thread, so calling this outside a channel does nothing.
        client.registerHandler(QUIT_CHANNEL, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                            CoreManager.getChannelLinkCore().leaveChannel();
                        }
                    }
                });
            }
        });

        /**
         * 打开系统浏览器
         */
        client.registerHandler(GOTO_BROWSER, new MessageHandler() {

            @Override
            public void call(Object data, ResponseCallback callback) {
                // Expects a JSONObject with "url". A missing key or a non-object data throws,
                // which is caught and logged; JS never gets a reply on either path.
                try {
                    JSONObject ask = (JSONObject) data;
                    String url = ask.getString(PARAM_URL);
                    if(actions != null){
                        actions.gotoBrowser(url);
                    } else {
                        NavigationHelper.toUrl(context, url);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }

            }

        });

        // 关闭所有界面回到首页
        client.registerHandler(CLOSE_ALL_WINDOW, new MessageHandler(){
            @Override
            public void call(Object data, ResponseCallback callback) {
                // Ignores data and sends no reply; the route home depends only on whether actions
                // was supplied.
                if(actions != null){
                    actions.toMainActivity();
                } else {
                    NavigationHelper.toMain(context);
                }
            }
        });

        // 处理 Rest uri
        client.registerHandler(YYUI_GOTO, new MessageHandler() {

            @Override
            public void call(Object data, ResponseCallback callback) {
                // Data must be a JSONObject with "uri". handleURI declares
                // RestAPINotSupportException, and that exception is turned into an
                // ApiUnSupportedEvent carrying the same uri so the page learns the route was not
                // handled. Any other failure is only logged.
                try {
                    JSONObject ask = (JSONObject) data;
                    String uri = ask.getString(PARAM_URI);
                    if (uri != null) {
                        if(actions != null){
                            actions.handleNavRestUrl(uri);
                        } else {
                            handleURI(context, uri);
                        }

                    } else {
                        MLog.error(TAG, "Error! null uri string.");
                    }
                } catch(RestAPINotSupportException e){
                    MLog.error(TAG, e);
                    dispatcheUnSupportedEvent(e.getUriString());
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 答复当前页面是否已经登陆
        client.registerHandler(IS_LOGGED_IN, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // Replies with a boolean. The callback is used without a null check, so a call
                // without a callback throws inside the bridge.
                callback.callback(LoginUtil.isLogined());
            }
        });

        client.registerHandler(REQUEST_WEB_TOKEN, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // A web token is requested only for a positive uid. For example, uid 0 leaves
                // ticket null, and JS receives null instead of a token.
                long uid = LoginUtil.getUid();
                String ticket = null;
                if (uid > 0) {
                    ticket = LoginProcessor.LoginProcessorFactory.get().getWebToken();
                }
                // Logs only whether a ticket exists, masked as "***", never the token itself.
                MLog.info(TAG, "bridgedev, client ticket = " + (ticket != null ? "***" : "null") + ", uid = " + uid);
                callback.callback(ticket);
            }
        });

        // 订阅用户
        client.registerHandler(FOLLOW_USER, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    // When not logged in, opens login and returns without subscribing or replying;
                    // the page has to call again after LoginEvent arrives.
                    if (!LoginUtil.isLogined()) {
                        if(actions != null){
                            actions.toLogin(true, false);
                        } else {
                            NavigationHelper.toLogin(context, true, false);
                        }
                        return;
                    }
                    // Data must be a decimal string. For example, "12345" follows uid 12345, while
                    // "0" falls back to the logged-in user's own uid. A non-string or non-numeric
                    // data throws and is only logged.
                    long uid = Long.valueOf((String) data);
                    if (uid == 0) {
                        uid = LoginUtil.getUid();
                    }
                    // Nothing is replied here. The outcome reaches JS later as a FollowEvent
                    // through subscribeClient, and only while regsiterNotification is in effect.
                    CoreFactory.getCore(SubscribeApi.class).subscribe(uid);

                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 反订阅用户
        client.registerHandler(UN_FOLLOW_USER, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    if (!LoginUtil.isLogined()) {
                        if(actions != null){
                            actions.toLogin(true, false);
                        } else {
                            NavigationHelper.toLogin(context, true, false);
                        }
                        return;
                    }

                    // Same parsing as followUser: "0" means the current user, and the result comes
                    // back as an UnFollowEvent, not through callback.
                    long uid = Long.valueOf((String) data);
                    if (uid == 0) {
                        uid = LoginUtil.getUid();
                    }
                    CoreFactory.getCore(SubscribeApi.class).unSubscribe(uid);

                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 获取 App 信息
        client.registerHandler(GET_APP_INFO, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    // Without a callback nothing is gathered, because the answer has nowhere to
                    // go.
                    if (callback != null) {
                        JSONObject rs = new JSONObject();

                        // yy uid
                        long uid = LoginUtil.getUid();

                        // imId
                        long imId = 0;
                        // imid stays 0 when the user core has no cached info for this uid.
                        UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
                        if (userInfo != null) {
                            imId = userInfo.yyId;
                        }

                        // Resulting object for example: {"uid":..., "imid":...,
                        // "system":"Android", "systemVersion":..., "appVersion":..., "imei":...,
                        // "imsi":...}.
                        rs.put("uid", uid);
                        rs.put("imid", imId);

                        // 系统类型
                        rs.put("system", "Android");

                        // 系统版本
                        rs.put("systemVersion", Build.VERSION.RELEASE);

                        // 客户端版本
                        rs.put("appVersion", VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext())
                                .getVersionNameFor3GReq());

                        // The string is built at this point, so the log carries uid, imid and
                        // versions but not the imei and imsi added below.
                        MLog.info(TAG, "web get app info:" + rs);

                        // 设备信息
                        rs.put("imei", TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext()));

                        rs.put("imsi", TelephonyUtils.getIMSI(BasicConfig.getInstance().getAppContext()));

                        callback.callback(rs);

                    } else {
                        MLog.warn(TAG, "on js call getAppInfo. callback is null.");
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 显示提示消息
        client.registerHandler(SHOW_ALERT_MESSAGE, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // The cast sits outside any try, so data that is not a JSONObject throws out of
                // call. Both paths share the same reply format: index 0 for the first button, 1
                // for the second, -1 with an error for a missing message.
                if(actions != null){
                    remoteProc((JSONObject) data, callback);
                } else {
                    defaultProc((JSONObject) data, callback);
                }
            }

            // Builds a system AlertDialog on the given Activity. The first label becomes the
            // positive button (index 0) and the second the negative (index 1). With null or empty
            // "buttons" the dialog has no buttons, so the callback never fires.
            private void defaultProc(JSONObject ask, final ResponseCallback callback){
                try {
                    String title = ask.optString("title", "");
                    String message = ask.optString("message", "");
                    JSONArray buttons = ask.optJSONArray("buttons");

                    // 提示文字不能为空
                    if (message.length() > 0) {
                        AlertDialog.Builder ad = new AlertDialog.Builder(context);

                        ad.setTitle(title);
                        ad.setMessage(message);

                        if (buttons != null) {
                            int count = buttons.length();

                            // 最多两个按钮
                            if(count > 2){
                                count = 2;
                            }

                            for(int i = 0; i < count; i++){
                                if(i == 0){
                                    ad.setPositiveButton(buttons.optString(i), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                JSONObject rs = new JSONObject();
                                                rs.put("index", 0);
                                                // With org.json, putting null removes the key, so
                                                // the reply is just {"index":0} with no "error"
                                                // field.
                                                rs.put("error", null);
                                                callback.callback(rs);
                                            } catch (Exception e) {
                                                MLog.error(TAG, e);
                                            }

                                            // 关闭
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    ad.setNegativeButton(buttons.optString(i), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                JSONObject rs = new JSONObject();
                                                // A tap on the second button replies {"index":1};
                                                // dismiss runs even if building or sending the reply
                                                // failed.
                                                rs.put("index", 1);
                                                rs.put("error", null);
                                                callback.callback(rs);
                                            } catch (Exception e) {
                                                MLog.error(TAG, e);
                                            }

                                            // 关闭
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }

                        AlertDialog d = ad.create();
                        d.show();

                    } else {
                        // An empty or missing message shows nothing and replies
                        // {"index":-1,"error":...}; a null callback means no reply at all.
                        if (callback != null) {
                            JSONObject rs = new JSONObject();
                            rs.put("index", -1);
                            rs.put("error", "Error: message and buttons is required.");
                            callback.callback(rs);
                        }
                    }

                } catch(Exception e){
                    MLog.error(TAG, e);
                }
            }

            // Same parsing as defaultProc, but the labels go to actions.showAlertDialog, which
            // draws the dialog. The left label maps to the positive click (index 0) and the right
            // label to the negative click (index 1). For example, ["Yes"] gives leftButton "Yes"
            // and rightButton null.
            private void remoteProc(JSONObject ask, final ResponseCallback callback){
                try {
                    String title = ask.optString("title", "");
                    String message = ask.optString("message", "");
                    JSONArray buttons = ask.optJSONArray("buttons");

                    // 提示文字不能为空

                    if (message.length() > 0) {
                        // With no "buttons" array, nothing is shown and no reply is sent, unlike
                        // defaultProc, which still shows a dialog.
                        if(buttons != null){
                            int count = buttons.length();

                            // 最多两个按钮
                            if(count > 2){
                                count = 2;
                            }

                            String leftButton = null;  // 左边按钮
                            String rightButton = null; // 右边按钮

                            for(int i = 0 ; i < count; i ++){
                                if(i == 0){
                                    leftButton = buttons.optString(i);
                                } else {
                                    rightButton = buttons.optString(i);
                                }
                            }

                            // An empty array leaves both labels null, so no dialog appears and JS
                            // gets no reply.
                            if(leftButton != null || rightButton != null){
                                // Checked again although call only routes here when actions is
                                // non-null.
                                if(actions != null){
                                    actions.showAlertDialog(title, message, leftButton, rightButton, new DialogButtonListener() {
                                        @Override
                                        public void onPositiveButtonClicked() {
                                            try {
                                                JSONObject rs = new JSONObject();
                                                rs.put("index", 0);
                                                rs.put("error", null);
                                                callback.callback(rs);
                                            } catch (Exception e) {
                                                MLog.error(TAG, e);
                                            }
                                        }

                                        @Override
                                        public void onNegativeButtonClicked() {
                                            try {
                                                JSONObject rs = new JSONObject();
                                                rs.put("index", 1);
                                                rs.put("error", null);
                                                callback.callback(rs);
                                            } catch (Exception e) {
                                                MLog.error(TAG, e);
                                            }
                                        }

                                        // A middle button is never offered by this code, so its
                                        // click sends no reply.
                                        @Override
                                        public void onMiddleButtonClicked() {
                                        }
                                    });
                                }
                            }
                        }

                    } else {
                        if (callback != null) {
                            JSONObject rs = new JSONObject();
                            rs.put("index", -1);
                            rs.put("error", "Error: message and buttons is required.");
                            callback.callback(rs);
                        }
                    }

                } catch(Exception e){
                    MLog.error(TAG, e);
                }
            }
        });

        // 显示全局等待
        client.registerHandler(SHOW_PROGRESS_WINDOW, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    // The JSONObject from JS is changed in place to add show=true and then handed
                    // to the delegate; release sets uiDelegate to null, which turns this handler
                    // into a no-op.
                    if(null != ApiChannel.this.uiDelegate){
                        JSONObject obj = (JSONObject) data;
                        // 表示需要显示等待框
                        obj.put("show", true);
                        ApiChannel.this.uiDelegate.delegateProgress(obj);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 隐藏全局等待
        client.registerHandler(HIDE_PROGRESS_WINDOW, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    if(null != ApiChannel.this.uiDelegate){
                        // Ignores data and always sends a fresh {"show":false}.
                        JSONObject obj = new JSONObject();
                        obj.put("show", false);
                        ApiChannel.this.uiDelegate.delegateProgress(obj);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 保存全局的键值
        client.registerHandler(SET_COMMON_STORAGE_VALUE_FOR_KEY, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    // COMMON_STORAGE is static, so values are shared by every ApiChannel and page
                    // in the process and last until the process ends. For example,
                    // {"key":"a","value":"1"} stores a; {"key":"a","value":null}, or no "value"
                    // field at all, removes it because isNull is true in both cases. A missing
                    // "key" throws and gets no reply.
                    JSONObject obj = (JSONObject) data;
                    String key = obj.getString("key");
                    String value = obj.isNull("value") ? null : obj.getString("value");
                    if (value != null) {
                        COMMON_STORAGE.put(key, value);
                        MLog.info(TAG, "JS set common storage value for key " + key + ",value:" + value);
                    } else {
                        if (COMMON_STORAGE.containsKey(key)) {
                            MLog.info(TAG, "JS remove common storage value for key " + key);
                            COMMON_STORAGE.remove(key);
                        }
                    }
                    if (callback != null) {
                        // A null reply only acknowledges completion, after either a store or a
                        // removal.
                        callback.callback(null);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 获取保存的键值
        client.registerHandler(GET_COMMON_STORAGE_VALUE_FOR_KEY, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // Unlike the setter, data here is the key string itself, not a JSON object.
                try {
                    if (data != null) {
                        String key = (String) data;
                        JSONObject val = new JSONObject();
                        MLog.info(TAG, "JS get common storage value for key " + key + ",value:"
                                + COMMON_STORAGE.get(key));
                        // For a key that is absent, putting null drops the field, so JS receives
                        // {} instead of {"value":null}.
                        val.put("value", COMMON_STORAGE.get(key));
                        val.put("error", null);
                        if (callback != null) {
                            callback.callback(val);
                        }
                    } else {
                        // A null key replies with only the error field, since the null "value" is
                        // dropped by put.
                        JSONObject val = new JSONObject();
                        val.put("value", null);
                        val.put("error", "Error: key不能为空且必须为string类型");
                        if (callback != null) {
                            callback.callback(val);
                        }
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 推送消息
        client.registerHandler(POST_NOTIFICATION, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // Only checks that "notificationID" reads as an int and "userInfo" as an object.
                // It replies {"result":true} when both parse and {"result":false} on any failure,
                // including data that is not a JSONObject.
                try {
                    JSONObject obj = (JSONObject) data;
                    obj.getInt("notificationID");
                    obj.getJSONObject("userInfo");
                    if (callback != null) {
                        JSONObject val = new JSONObject();
                        val.put("result", true);
                        callback.callback(val);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    if (callback != null) {
                        try {
                            JSONObject val = new JSONObject();
                            val.put("result", false);
                            callback.callback(val);
                        } catch (Exception e1) {
                            MLog.error(TAG, e1);
                        }
                    }
                }
            }
        });

        // 删除cookie
        client.registerHandler(DELETE_SHARED_COOKIE, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                try {
                    // Data is the URL whose cookies are cleared. Accepting cookies is switched on
                    // first so the overwriting setCookie calls below take effect.
                    String url = (String)data;
                    CookieSyncManager syncManager = CookieSyncManager.createInstance(BasicConfig.getInstance().getAppContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);

                    // 获取已存在的 cookie
                    String currentCookie = cookieManager.getCookie(url);
                    String cookieName = null;
                    int count = 0;
                    // Each cookie is overwritten by name with an empty value and an expiry in the
                    // past. For example, "a=1; b=2" splits into "a=1" and " b=2", gives names a
                    // and b after trim, and replies {"count":2}; no cookies gives {"count":0}.
                    if(currentCookie != null && currentCookie.length() > 0){
                        String[] cs = currentCookie.split(";");
                        for(int i = 0; i < cs.length; i++){
                            cookieName = cs[i].split("=")[0].trim() + "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT";
                            cookieManager.setCookie(url, cookieName);
                            count++;
                        }
                    }

                    MLog.info(TAG, "web delete shared cookie, now is " + cookieManager.getCookie(url));

                    // Pushes the expired cookies from memory to persistent storage through the
                    // legacy CookieSyncManager.
                    syncManager.sync();

                    if (callback != null) {
                        JSONObject val = new JSONObject();
                        val.put("count", count);
                        callback.callback(val);
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        });

        // 获取 api 级别
        client.registerHandler(GET_API_LEVEL, new MessageHandler() {
            @Override
            public void call(Object data, ResponseCallback callback) {
                // Calling getAPILevel is also what switches a WVJSBridgeClient into
                // setInsertJs(true) mode; without a callback neither the switch nor the reply
                // happens.
                if(null!= callback) {
                    if (bridgeRef != null && bridgeRef.get() instanceof WVJSBridgeClient) {
                        WVJSBridgeClient ref = (WVJSBridgeClient) bridgeRef.get();
                        if (ref != null) {
                            ref.setInsertJs(true);
                        }
                    }
                    callback.callback(API_LEVEL);
                }
            }
        });
    }

    /**
     * 处理 Uri
     * @param uriString
     * @throws RestAPINotSupportException
     */
    public void handleURI(Activity activity, String uriString) throws RestAPINotSupportException{
        // Throws RestAPINotSupportException for routes NavRestHandler does not support; the
        // yyuigoto handler catches it and reports the uri to JS.
        NavRestHandler.getInstance().handleNavString(activity, uriString, Boolean.TRUE);
    }

    /**
     * 通知 js 不支持该 uri
     * @param uriString
     */
    private void dispatcheUnSupportedEvent(String uriString){
        // Sends {"type":"ApiUnSupportedEvent","apiUri":uri} to the generic JS event handler.
        try {
            JSONObject ret = new JSONObject();
            ret.put("type", BRIDGE_API_UNSUPPORTED_EVENT);
            ret.put("apiUri", uriString);
            this.dispathBridgeEvent(ret);

        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * 登陆事件
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        // Invoked through ApiChannel$$EventBinder while bound. It sends
        // {"type":"LoginEvent","isSuccess":true,"uid":uid}; isSuccess is always true because only
        // successful login events reach here.
        long uid = event.getUid();

        try {
            MLog.info(TAG, "bridgedev, client dispatch event onLoginSuccess");
            JSONObject ret = new JSONObject();
            ret.put("type", LOGIN_EVENT);

            ret.put("isSuccess", true);
            ret.put("uid", uid);

            this.dispathBridgeEvent(ret);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * 登出事件
     */
    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {

        // Sends {"type":"LogoutEvent"} with no other fields.
        try {
            MLog.info(TAG, "bridgedev, client dispatch event onLogout");
            JSONObject ret = new JSONObject();
            ret.put("type", LOGOUT_EVENT);

            this.dispathBridgeEvent(ret);
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * 主题栏右侧按钮被点击，通知 js
     * @param event
     */
    public void onRightBtnClicked(RightBtnInfo event){
        // The guard avoids building the verbose string when verbose logging is off.
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "bridgedev, RightBtnInfo = " + event + ", this = " + this);
        }
        try {
            // bridgeRef is null after release or when the constructor returned early; the
            // resulting exception is caught and logged here.
            BridgeClient clientRef = bridgeRef.get();
            if(null != clientRef){
                JSONObject item = new JSONObject();
                item.put("identifier", event.identifier);
                item.put("selected", event.selected);
                // Sent to its own JS handler, not the generic event handler, and with no response
                // callback.
                clientRef.callHandler(NAVIGATION_BAR_BUTTON_TAPPED, item, null);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * 主题栏左返按钮被点击，通知 js
     */
    public void onLeftBackClicked(){
        if (!MLog.isLogLevelAboveVerbose()) {
            MLog.verbose(TAG, "onLeftBackClicked, this = " + this);
        }
        try {
            BridgeClient clientRef = bridgeRef.get();
            if(null != clientRef){
                // Sent with the handler name only, no data and no callback.
                clientRef.callHandler(LEFT_BUTTON_CLICK);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    @BusEvent(sync = true)
    public void onNotificationPermissionEvent(NotificationPermissionEvent event){
        // The current permission state is read directly and the event's contents are not used. JS
        // receives {"data":"1","code":"1"} when notifications are enabled and "data":"0"
        // otherwise.
        boolean ntyEnable = NotificationHelper.isNotificationEnable();
        MLog.info(TAG, "onNotificationPermissionEvent, ntyEnable: %s", ntyEnable);
        try {
            BridgeClient clientRef = bridgeRef.get();
            if(null != clientRef){
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("data", ntyEnable ? "1" : "0");
                jsonObj.put("code", "1");
                clientRef.callHandler(NOTIFICATION_PERMISSION_EVENT, jsonObj, null);
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * 向 js 端派发事件
     * @param eventObject
     */
    private void dispathBridgeEvent(JSONObject eventObject){
        // bridgeRef is read without a null check, so this runs only while the constructor's
        // reference is set. If the weak reference was cleared because the client was collected,
        // only an error is logged.
        BridgeClient clientRef = bridgeRef.get();
        if(null != clientRef){
            MLog.info(TAG, "client dispatch event:" + eventObject.toString());
            clientRef.callHandler(BRIDGE_EVENT_HANDLER, eventObject);
        } else {
            MLog.error(TAG, "fail dispatch bridge event, client is null.");
        }
    }

    /**
     * Forwards the callback so JS can answer whether it handles the back action itself; when the
     * client is gone nothing is sent and the callback is never called.
     */
    public void dispatchAskForHandlePopActionEvent(JSONObject params, ResponseCallback callback){
        BridgeClient clientRef = bridgeRef.get();
        if(null != clientRef){
            clientRef.callHandler(ASK_FOR_HANDLE_POP_ACTION, params, callback);
        }
    }

    /** 订阅服务回调 */
    private SubscribeCallback subscribeClient = new SubscribeCallback() {
        // Converts a follow result into {"type":"FollowEvent","isSuccess":...,"uid":...}; the
        // message text is not forwarded. This callback receives results only between
        // regsiterNotification and unregsiternotification.
        @Override
        public void onSubscribeResult(long uid, boolean isSuccess, String message) {
            try {
                JSONObject event = new JSONObject();
                event.put("type", FOLLOW_EVENT);
                event.put("isSuccess", isSuccess);
                event.put("uid", uid);

                dispathBridgeEvent(event);
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }
        }

        // Same shape as FollowEvent but typed UnFollowEvent, and there is no message parameter.
        @Override
        public void onUnSubscribeResult(long uid, boolean isSuccess) {
            try {
                JSONObject event = new JSONObject();
                event.put("type", UN_FOLLOW_EVENT);
                event.put("isSuccess", isSuccess);
                event.put("uid", uid);

                dispathBridgeEvent(event);
            } catch (JSONException e) {
                MLog.error(TAG, e);
            }
        }

        // Subscribe list and count results are not forwarded to JS.
        @Override
        public void onGetSubscribeList(long totalNum, List<SubscribeInfo> subscribeInfo, boolean refresh) {
        }

        @Override
        public void onQuerySubscribeNumResult(long uid, long num) {
        }
    };

    /**
     * Adds the follow result callback and this core client. It must be balanced by
     * unregsiternotification; release does that.
     */
    public void regsiterNotification(){
        // 注册订阅结果回调
        SubscribeClient.addCallBack(subscribeClient);

        CoreManager.addClient(this);
    }

    /**
     * Removes both registrations made by regsiterNotification, in reverse order.
     */
    public void unregsiternotification(){
        // 取消注册
        CoreManager.removeClient(this);
        SubscribeClient.removeCallBack(subscribeClient);
    }

    /**
     * Unregisters the callbacks and clears uiDelegate, so the progress handlers become no-ops. It
     * then destroys the bridge client and nulls bridgeRef. Event binding is separate, so
     * onEventUnBind must still be called to stop the bus handlers.
     */
    public void release(){
        try {
            this.unregsiternotification();
            this.uiDelegate = null;

            if(null != bridgeRef){
                BridgeClient bridge = this.bridgeRef.get();
                if(null != bridge){
                    bridge.destory();
                }
                bridgeRef.clear();
                bridgeRef = null;
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * bindEvent ignores repeated calls through its invoke flag, so calling onEventBind again does
     * not double the subscriptions.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (this.eventBinder == null) {
            this.eventBinder = new ApiChannel$$EventBinder();
        }
        this.eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing when onEventBind was never called, because no binder exists yet.
        super.onEventUnBind();
        if (this.eventBinder != null) {
            this.eventBinder.unBindEvent();
        }
    }
}
