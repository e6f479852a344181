/*
 * Serves the "data" group of calls from web pages. The public invoke method matches a method name
 * to one of many IApiMethod handlers held in fields. Each handler parses its JSON argument, acts
 * on login, channel, gift, preference, cache or message-bus services, and answers through its
 * return string and, on most paths, by calling the page's ApiCallback with a quoted JSON string.
 * Names outside the fixed chain go to a bridge whitelist, then to a JsModuleFinder, then to the
 * registries in JsApiRegistry and AppStore. Asynchronous answers arrive through bus handlers: the
 * module itself receives the red-diamond balance, while small helper objects registered with
 * CoreManager each carry one callback and unregister on their first event. Handlers share the
 * saved channel parameters used by quitChannel and joinChannel, the main-thread Handler, the
 * web-bus id released in release(), and one timeout task used by both batch follow-status queries.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yy.abtest.ABTest;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.Account;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.js.JsBinders;
import com.yy.mobile.js.JsModuleFinder;
import com.yy.mobile.model.store.AppStore;
import com.yy.mobile.plugin.main.events.AnchorFriendList;
import com.yy.mobile.plugin.main.events.KeyResultEvent;
import com.yy.mobile.plugin.main.events.CountResult;
import com.yy.mobile.plugin.main.events.OwnerSidResult;
import com.yy.mobile.plugin.main.events.BooleanAmountResult;
import com.yy.mobile.sdkwrapper.login.LoginProcessor;
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter;
import com.yy.mobile.ui.reminder.NotificationHelper;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.turntable.core.TurnTableService;
import com.yy.mobile.ui.utils.UserLevelIconUtil;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.udbauth.AuthSDK;
import com.garvato.core.CoreError;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ParentModeTipModel;
import com.garvato.core.Proxy.PluginProxy;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.gift.GiftConfigType;
import com.garvato.core.gift.GiftJsApiRegistry;
import com.garvato.core.im.event.ParamArgs;
import com.garvato.core.h.JsApiRegistry;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.subscribe.FollowResult;
import com.garvato.core.subscribe.SubscribeApi;
import com.garvato.core.user.UserInfo;
import com.garvato.core.mobilelive.MobileLiveUiHelper;
import com.garvato.core.messagenotifycenter.MessageNotifyCenterClient;
import com.garvato.core.media.MediaCore;
import com.garvato.core.webbus.WebBusCore;
import com.garvato.core.webbus.WebComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * client接口模块
 */
public class DataModule implements EventCompat, IApiModule {
    /**
     * Name returned by moduleName(). Both constructors also pass it to the JsModuleFinder, so
     * lookups there are made under this module's name.
     */
    public static final String MODULE_NAME = "data";
    private static final String TAG = "DataModule";
    private static final int DEFAULT_CODE = 0x1001;
    private static final String ONE_VALUE = "1";
    private static final String TWO_VALUE = "2";

    /**
     * Preference key under which checkinStatus stores whatever status string the page sends.
     */
    private static final String CHECKIN_STATUS_KEY = "user_checkin_status";

    /**
     * Created lazily on the main thread by showParentsModeDialog from the first non-null context
     * it receives, then reused, so later dialogs stay tied to that first context.
     */
    private DialogLinkManager dialogLinkManager;
    /**
     * Host-page bridge, or null when the no-argument constructor is used. In that case the cache,
     * event-listener, web-data, web-bus forwarding and whitelisted extra methods do nothing or
     * fall back to their default answers.
     */
    private WebPageBridge webCallback;

    /**
     * Holds the channel ids and the template id saved by quitChannel, so a later joinChannel can
     * return to the same channel. joinChannel clears the map after using it, so each quit allows
     * one rejoin.
     */
    public Map<String, String> channelParams = new HashMap<String, String>();
    /**
     * Binder for this module's own bus handlers. It is created on the first bind and reused by
     * later binds.
     */
    private EventBinder eventBinder;
    /**
     * Web-bus component id from the most recent webBusRegister call. A later registration
     * overwrites it, and release() unregisters only the id held here.
     */
    private String webId;

    /**
     * Bound to the main looper, so channel joins and leaves, paid gift sends, dialogs and the
     * batch-query timeout run on the UI thread whatever thread the page call arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 把Web页传来的数据转发到事件总线
     */
    private IApiMethod transmitDataMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "transmitData";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Posts the raw page string unchanged as a ParamArgs event for any bus subscriber.
            // Only the string's length is logged, not its content. The page receives a default
            // ResultData both through the callback and as the return value.
            EventBus.getDefault().post(new ParamArgs(data));
            MLog.info("transmitData", "data = " + (data != null ? data.length() : 0));
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(new ResultData()) + "'");
            }
            return JsonParser.toJson(new ResultData());
        }
    };

    private JsModuleFinder jsModuleFinder;


    /**
     * Keeps the page's callback for later client events instead of answering now. With a bridge,
     * an eventId above zero is stored under its decimal text; for example {"eventId":7} registers
     * the callback under "7". A zero, negative or missing id registers nothing.
     */
    private IApiMethod addClientEventListenerMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "addClientEventListener";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Whatever the outcome, the callback is never invoked here; it is only stored for
            // later use when registration succeeds.
            MLog.info(TAG, "alex addClientEventListener");
            ResultData resultData = new ResultData();
            try {

                if (!StringUtils2.empty(data)) {
                    JSONObject jsonObject = new JSONObject(data);
                    int eventId = jsonObject.optInt("eventId");
                    MLog.info(TAG, "alex addClientEventListener eventId=" + eventId);
                    if (eventId > 0 && webCallback != null) {
                        webCallback.registerCallBackEvent(String.valueOf(eventId), callback);
                    }
                }
            } catch (Throwable t) {
                MLog.error(TAG, "stop invoke addClientEventListener,invalid context.error=" + t);
                // Unparseable JSON, or any other throwable, sets code -1 in the returned
                // ResultData.
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }

    };

    /**
     * 关注YY主播接口 返回关注结果
     */
    private IApiMethod followAnchorMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "followAnchor";
        }

        @Override
        public String invoke(String data, ApiCallback apiCallback, Context context) {
            MLog.info("zy", "call method setFollowAnchor");
            ResultData resultData = new ResultData();
            try {
                // A missing or zero anchorID answers code -1 at once through both channels.
                // Non-JSON input throws into the outer catch, which returns code -1 with the
                // parser message and does not call the callback.
                JSONObject jsonObject = new JSONObject(data);
                long anchorID = jsonObject.optLong("anchorID");
                if (anchorID == 0) {
                    resultData.code = -1;
                    resultData.msg = "anchorID is null";

                    if (apiCallback != null) {
                        apiCallback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                // One FollowResult instance is filled by whichever branch finishes. It is final so
                // the anonymous observers can write into it.
                final FollowResult followResult = new FollowResult();

                // Without a network connection, the page receives a FollowResult with result 0
                // through the callback, and the return value is an empty string. The other paths
                // return ResultData JSON instead.
                if (!NetworkUtils2.isNetworkStrictlyAvailable(BasicConfig.getInstance().getAppContext())) {
                    followResult.result = 0;
                    followResult.error = "follow failure network is unavailable";
                    final String json = JsonParser.toJson(followResult);

                    if (apiCallback != null) {
                        apiCallback.invokeCallback("'" + json + "'");
                    }

                    return "";
                }

                // Subscribes on an I/O thread and delivers on the main thread. invoke returns the
                // default ResultData before the subscription completes, so the page learns the
                // outcome only through the callback: result 1 with an empty error on success, or
                // result 0 with "follow failure" on error.
                CoreFactory.getCore(SubscribeApi.class)
                        .subscribeObservable(anchorID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action() {
                                       @Override
                                       public void run() throws Exception {
                                           MLog.info("zy", "followResult== success");
                                           followResult.result = 1;
                                           followResult.error = "";
                                           String json = JsonParser.toJson(followResult);
                                           MLog.info("zy", "followResult== success, json=" + json);

                                           if (apiCallback != null) {
                                               apiCallback.invokeCallback("'" + json + "'");
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(final Throwable e) throws Exception {
                                        MLog.error("zy", e);

                                        followResult.result = 0;
                                        followResult.error = "follow failure";

                                        final String json = JsonParser.toJson(followResult);
                                        MLog.info("zy", "followResult== failure, json=" + json);

                                        if (apiCallback != null) {
                                            apiCallback.invokeCallback("'" + json + "'");
                                        }
                                    }
                                });
            } catch (Throwable t) {
                resultData.code = -1;
                resultData.msg = t.getMessage();
            }

            // Reached on the asynchronous path (default code) and after an exception (code -1 with
            // the exception message).
            return JsonParser.toJson(resultData);
        }
    };


    /**
     * Bus client for a channel-owner reply. On an OwnerSidResult it unregisters itself and invokes
     * its callback with the owner id, but only when its stored ssid is positive and its stored sid
     * equals the sid in the reply.
     */
    static class EventObject1 implements EventCompat {

        private long mSsid;
        private long mSid;
        private IApiModule.ApiCallback callback;
        private EventBinder eventBinder;

        @BusEvent(sync = true)
        public void onQueryChannelOwnerResponse(OwnerSidResult event) {
            long ownerId = event.getOwnerId();
            long sidResult = event.getSidResult();
            // Unregistering comes before the sid check, so a reply carrying a different sid still
            // ends this listener without answering the page.
            CoreManager.removeClient(this);
            if (mSsid > 0 && mSid == sidResult) {
                callback.invokeCallback("'" + JsonParser.toJson(ownerId) + "'");
            }
        }

        @Override
        public void onEventBind() {
            // The binder is built on the first bind and reused by later binds.
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject1$$EventBinder();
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

    /**
     * Registers with CoreManager so this module's bus handlers, such as onQueryRedDiamondAmount,
     * receive events. webCallback stays null here, so bridge-dependent calls fall back to their
     * defaults.
     */
    public DataModule() {
        jsModuleFinder = new JsModuleFinder(moduleName());
        CoreManager.addClient(this);
        MLog.debug(TAG, "init dataModule");
    }

    /**
     * Returns true when str parses as a JSON array or, failing that, as a JSON object, logging
     * each failed attempt at info level. For example, "[1]" succeeds on the first try, "{}" on the
     * second, and "abc" gives false.
     */
    private boolean isJSON(String str) {
        try {
            JSONArray webAck = new JSONArray(str);
            return true;
        } catch (JSONException e) {
            MLog.info(TAG, "isJSON is not JSONArray", e);
            try {
                JSONObject webAck = new JSONObject(str);
                return true;
            } catch (JSONException e1) {
                MLog.info(TAG, "isJSON is not JSONObject", e1);
                return false;
            }
        }
    }

    /**
     * 给web的回调
     *
     * @param webCallback
     */
    public DataModule(WebPageBridge webCallback) {
        // Same registration as the no-argument constructor, plus the bridge that the cache calls,
        // event registration, web data, web-bus forwarding and whitelisted methods depend on.
        this.webCallback = webCallback;
        jsModuleFinder = new JsModuleFinder(moduleName());
        CoreManager.addClient(this);
        MLog.debug(TAG, "init dataModule with callback");
    }

    /***
     * 转化URI为缩略图
     *
     */
    private IApiMethod toThumbnailBase64Method = new IApiMethod() {
        @Override
        public String methodName() {
            return "toThumbnailBase64";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            MLog.info(TAG, "[toThumbnailBase64].param=" + param);
            try {

                // Expects {"type":1 or 2,"uris":[{"uri":...},...]}. If the "uris" key is missing,
                // getJSONArray throws, and the catch answers code -1 with the exception message.
                JSONObject jsonObjectParam = new JSONObject(param);
                int type = jsonObjectParam.optInt("type"); // 文件类型 1：视频，2：图片For Android
                JSONArray jsonArray = jsonObjectParam.getJSONArray("uris");
                // An empty uris array answers code -1 with a fixed message and returns early,
                // invoking the callback once.
                if (jsonArray == null || jsonArray.length() == 0) {
                    resultData.code = -1;
                    resultData.msg = "jsonArray is null";

                    if (callback != null) {
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                    }
                    return JsonParser.toJson(resultData);
                }

                JSONArray jsonArrayImgBase64 = new JSONArray();
                // Type 1 turns each uri into a video thumbnail and type 2 into an image thumbnail;
                // any other type leaves the output empty. URIs for which the helper returns null
                // are dropped, so three inputs with one failure give a two-element array.
                switch (type) {
                    case 1:
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String uri = jsonObject.optString("uri");
                            JSONObject jsonObjectImgBase64 = WebViewFragment.handleVideoThumbnailToBase64(uri);
                            if (jsonObjectImgBase64 != null) {
                                jsonArrayImgBase64.put(jsonObjectImgBase64);
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String uri = jsonObject.optString("uri");
                            JSONObject jsonObjectImgBase64 = WebViewFragment.handleImgThumbnailToBase64(uri);
                            if (jsonObjectImgBase64 != null) {
                                jsonArrayImgBase64.put(jsonObjectImgBase64);
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Only a non-empty result is sent back, as raw array text inside quotes. If every
                // URI failed or the type was unknown, control falls through to the default
                // ResultData below, so the callback is invoked exactly once on every path.
                if (jsonArrayImgBase64.length() > 0) {
                    MLog.info("toThumbnailBase64", "[ReturnBase64ImgToWeb].imgSizes=" + jsonArrayImgBase64.length());
                    if (callback != null) {
                        callback.invokeCallback("'" + jsonArrayImgBase64.toString() + "'");
                    }
                    return jsonArrayImgBase64.toString();
                }
            } catch (Throwable t) {
                resultData.code = -1;
                resultData.msg = t.getMessage();
                MLog.error(TAG, "[WebInterface].[DataModule].[toThumbnailBase64] error=" + resultData.msg);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /***
     * 读取缓存数据
     */
    private IApiMethod getWebCacheMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getWebCache";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            try {
                // Reads only when a bridge exists and the param is non-empty. The key comes from
                // {"key":...}; optString yields "" when the key is absent, so the bridge is then
                // asked for the empty key.
                if (webCallback != null && !StringUtils2.empty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    String key = jsonObject.optString("key");

                    String ack = webCallback.getWebCache(key);
                    MLog.info(TAG, "[DataModule].getWebCache key=" + key + ",value=" + ack);

                    if (callback != null) {
                        // The bridge's value is serialised by JsonParser and wrapped in single
                        // quotes for the page.
                        callback.invokeCallback("'" + JsonParser.toJson(ack) + "'");
                    }

                    return JsonParser.toJson(ack);
                }
            } catch (Throwable t) {
                MLog.error(TAG, "[getWebCache].error=" + t);
            }

            // Without a bridge, with empty input or after a parse error, the callback receives
            // '[]' while the return value is the JSON form of an empty string, so the two channels
            // differ here.
            if (callback != null) {
                callback.invokeCallback("'[]'");
            }

            return JsonParser.toJson("");
        }
    };

    /***
     * 更新缓存数据
     *
     */
    private IApiMethod updateWebCacheMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "updateWebCache";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                // Every top-level key of the param object is written to the bridge, with optString
                // giving non-string values as text; for example {"a":1} stores "a" as "1". Without
                // a bridge the keys are still read, nothing is stored, and success is reported.
                JSONObject jsonObjectParam = new JSONObject(param);
                Iterator<String> iterator = jsonObjectParam.keys();
                String value;
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (webCallback != null) {
                            value = jsonObjectParam.optString(key);
                            webCallback.updateWebCache(key, value);
                        }
                    }
                }
            } catch (Throwable t) {
                // Non-JSON input yields code -1 with the exception message. If a later key fails,
                // keys written before it stay written.
                resultData.code = -1;
                resultData.msg = t.getMessage();
                MLog.error(TAG, "[WebInterface].[DataModule].[setWebCache] error=" + t);
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 上传文件到BS2服务器，实现已删除，固定返回失败
     *
     */
    private IApiMethod uploadFileToBS2Method = new IApiMethod() {
        @Override
        public String methodName() {
            return "uploadFileToBS2";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            // Ignores param and always answers code -1 with a fixed message, through both the
            // callback and the return value.
            ResultData resultData = new ResultData();
            MLog.warn("DataModule", "[uploadToBS2SingleFile] implement has been deleted");
            resultData.code = -1;
            resultData.msg = "implement has been deleted";
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };


    /**
     * 获取当前在频道内的asid
     */
    private IApiMethod getChannelTopASidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopASid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Stays "0" whenever the channel state is not In_Channel or no channel info is
            // available.
            String ack = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (info != null) {
                    ack = String.valueOf(info.topASid);
                }
            }
            if (callback != null) {
                // Unlike most handlers, the callback receives the JsonParser form without
                // surrounding single quotes, while the method returns the bare number text.
                callback.invokeCallback(JsonParser.toJson(ack));
            }
            return ack;
        }
    };

    /**
     * 获取当前在频道内的tsid
     */
    private IApiMethod getChannelTopSidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopSid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Same pattern as getChannelTopASid, but reads topSid. It gives "0" outside a channel
            // or without info.
            String ack = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (info != null) {
                    ack = String.valueOf(info.topSid);
                }
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(ack));
            }
            return ack;
        }
    };

    /**
     * 获取当前在频道内的ssid
     */
    private IApiMethod getChannelSubSidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelSubSid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Same pattern again, reading subSid. The callback gets the unquoted JsonParser form.
            String ack = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                if (info != null) {
                    ack = String.valueOf(info.subSid);
                }
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(ack));
            }
            return ack;
        }
    };

    /**
     * 获取频道主麦的uid
     */
    private IApiMethod getChannelTopMicUidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelTopMicUid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Reports the current top-mic id only while in a channel, otherwise "0". The callback
            // receives the unquoted JsonParser form.
            String ack = "0";
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ack = String.valueOf(CoreManager.getChannelLinkCore().getCurrentTopMicId());
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(ack));
            }
            return ack;
        }
    };

    /**
     * 离开频道
     */
    private IApiMethod quitChannelMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "quitChannel";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // Outside a channel nothing is saved or left, and success is still reported.
            if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
                ChannelInfo info = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
                // The ids and template are saved before leaving, because joinChannel runs when the
                // channel core no longer has a current channel to read them from.
                if (info != null && channelParams != null) {
                    channelParams.put("topSid", String.valueOf(info.topSid));
                    channelParams.put("subSid", String.valueOf(info.subSid));
                    String templateId = CoreManager.getChannelLinkCore().getTemplateId();
                    channelParams.put("templateId", templateId);
                }

                // The leave is posted to the main thread, so the success reply below reaches the
                // page before the channel is actually left.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CoreManager.getChannelLinkCore().leaveChannel();
                        }
                    });
                }
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * join频道
     */
    private IApiMethod joinChannelMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "joinChannel";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                // Rejoins only when the client is in no channel and quitChannel has saved
                // parameters. data must still be valid JSON; otherwise the JSONObject constructor
                // throws and the reply carries code -1.
                if (CoreManager.getChannelLinkCore().getChannelState() == ChannelState.No_Channel && channelParams != null && !channelParams.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(data);
                    String from = null;
                    if(!jsonObject.isNull("from")) {
                        from = jsonObject.getString("from");
                    }
                    // Both ids must be present; with only one of them, nothing is posted and the
                    // saved map is kept.
                    if (channelParams.containsKey("topSid") && channelParams.containsKey("subSid")) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on the main thread after the reply has gone out. Both
                                    // ids go through safeParseLong, and a saved template takes
                                    // precedence over the core's current one.
                                    String topSid = channelParams.get("topSid");
                                    String subSid = channelParams.get("subSid");
                                    String templateId = channelParams.containsKey("templateId") ? channelParams.get("templateId") : CoreManager.getChannelLinkCore().getTemplateId();
                                    CoreManager.getChannelLinkCore().joinChannel(StringUtils.safeParseLong(topSid),
                                            StringUtils.safeParseLong(subSid), templateId, null);
                                    // Clearing the map means a second joinChannel without a new
                                    // quitChannel does nothing.
                                    channelParams.clear();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e1) {
                MLog.error(TAG, "joinChannel invoke fail");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 打开声音接口
     */
    private IApiMethod videoPlayCtrlMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "videoPlayCtrl";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                // "play" turns the voice on and "stop" turns it off; other values change nothing
                // and still report success. A missing playState makes get throw, giving code -1.
                if (jsonObject.get("playState").equals("play")) {
                    MLog.info(TAG, "alex play param=" + param);
                    switchVoice(true);
                } else if (jsonObject.get("playState").equals("stop")) {
                    MLog.info(TAG, "alex stop param=" + param);
                    switchVoice(false);
                }

            } catch (Exception e1) {
                MLog.error(TAG, "VideoPlayCtrl invoke fail");
                resultData.code = -1;
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * _webPopupWrapper.webDataToServer 通过web页面向服务器发数据
     */
    private IApiMethod webDataToServerMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webDataToServer";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            if (webCallback != null) {
                // Hands the raw page string to the bridge without parsing it, and always reports
                // success, even when there is no bridge.
                webCallback.onActWebData(data);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 获取登录凭证 函数名：webTicket
     */
    private IApiMethod webTicketMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webTicket";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Stays empty when not logged in, so the page then receives a quoted empty string.
            String webTicket = "";
            if (LoginUtil.isLogined()) {
                webTicket = LoginProcessor.LoginProcessorFactory.get().getWebToken();
            }
            if (callback != null) {
                try {
                    // On API level 18 and lower the token is quoted as is. On newer levels it is
                    // first URL-encoded as UTF-8; for example, a "+" reaches the page as "%2B" and
                    // an "=" as "%3D". The return value is never URL-encoded.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        callback.invokeCallback("'" + JSONObject.quote(webTicket) + "'");
                    } else {
                        callback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(webTicket, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException e) {
                    MLog.error(TAG, e);
                    callback.invokeCallback("'" + JSONObject.quote(webTicket) + "'");
                }
            }

            return JSONObject.quote(webTicket);
        }
    };

    /**
     * 获取登录凭证 函数名：miWebTicket
     */
    private IApiMethod miWebTicketMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "miWebTicket";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            String webTicket = "";
            if (LoginUtil.isLogined()) {
                // Delivered the same way as webTicket, but the token comes from AuthSDK for the
                // app id held by SdkAdapter.
                webTicket = AuthSDK.getToken(SdkAdapter.udbAppId);
            }
            if (callback != null) {
                try {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        callback.invokeCallback("'" + JSONObject.quote(webTicket) + "'");
                    } else {
                        callback.invokeCallback("'" + JSONObject.quote(URLEncoder.encode(webTicket, "UTF-8")) + "'");
                    }
                } catch (UnsupportedEncodingException e) {
                    MLog.error(TAG, e);
                    callback.invokeCallback("'" + JSONObject.quote(webTicket) + "'");
                }
            }

            return JSONObject.quote(webTicket);
        }
    };

    /***
     * 获取当前用户id 函数名：myUid
     */
    private IApiMethod myUidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "myUid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            String uid;
            // The uid comes from LoginUtil with no login check. The callback receives its
            // JsonParser number form, and the return value is the decimal string.
            long userUid = LoginUtil.getUid();
            uid = String.valueOf(userUid);
            MLog.info(TAG, "myUid = " + uid);
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(userUid));
            }
            return uid;
        }
    };

    /**
     * 获取本地的用户信息
     */
    private IApiMethod currentLoginUserInfoMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "currentLoginUserInfo";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            MLog.info(TAG, "[currentLoginUserInfo]");
            String userName = "";
            String userImg = "";
            JSONObject jsonObject = new JSONObject();
            try {
                // Only for a logged-in user: the cached profile is looked up by the current uid.
                if (LoginUtil.isLogined()) {
                    long uid = LoginUtil.getUid();
                    UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(uid);
                    if (userInfo != null) {
                        // The name uses reserve1 when non-empty, otherwise nickName. The icon is
                        // the first non-empty value among iconUrl and the 100, 144 and 640 size
                        // URLs, and stays empty if all are blank.
                        userName = !StringUtils2.empty(userInfo.reserve1) ? userInfo.reserve1 : userInfo.nickName;
                        userImg = !StringUtils.isEmpty(userInfo.iconUrl) ? userInfo.iconUrl
                                : (!StringUtils.isEmpty(userInfo.iconUrl_100_100)) ? userInfo.iconUrl_100_100
                                : (!StringUtils.isEmpty(userInfo.iconUrl_144_144)) ? userInfo.iconUrl_144_144
                                : (!StringUtils.isEmpty(userInfo.iconUrl_640_640)) ? userInfo.iconUrl_640_640
                                : userImg;
                    } else {
                        Account account = LoginUtil.getCurrentAccount();
                        // 获取本地的
                        if (null != account && account.userId == uid) {
                            userName = account.name;
                            userImg = account.iconUrl;
                        }
                    }
                } else {
                    MLog.info(TAG, "[currentLoginUserInfo] not login !");
                }


                // Logged-out users get {"nickName":"","iconUrl":""}. If a put fails, the callback
                // is skipped, but whatever object was built is still returned.
                jsonObject.put("nickName", userName);
                jsonObject.put("iconUrl", userImg);
                if (callback != null) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "[currentLoginUserInfo] callback loginUserInfo=" + jsonObject.toString());
                    }
                    callback.invokeCallback("'" + jsonObject.toString() + "'");
                }
            } catch (Throwable t) {
                MLog.error(TAG, "get currentLoginUserInfo throwable=" + t);
            }


            return jsonObject.toString();
        }
    };

    /***
     * 获取当前用户imid
     *
     */
    private IApiMethod myImidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "myImid";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            String imid;
            // Defaults to 0 when no cached UserInfo exists for the current uid. The profile's yyId
            // is what the page receives, unquoted in the callback.
            long myImid = 0;
            long myUid = LoginUtil.getUid();
            UserInfo userInfo = CoreManager.getUserCore().getCacheUserInfoByUid(myUid);
            if (userInfo != null) {
                myImid = userInfo.yyId;
            }
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(myImid));
            }
            imid = String.valueOf(myImid);
            return imid;
        }
    };

    /**
     * 判断登录状态
     */
    private IApiMethod isLoginedMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "isLogined";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (callback != null) {
                // Sends the bare text "true" or "false", not a quoted JSON string.
                callback.invokeCallback(String.valueOf(LoginUtil.isLogined()));
            }
            return String.valueOf(LoginUtil.isLogined());
        }
    };

    /**
     * 判断红钻节日活动是否开启
     */
    private IApiMethod isShowDiamondMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "isShowDiamond";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {

            // Any non-zero stored value counts as shown; a missing preference defaults to 0, which
            // means false.
            boolean isShow = CommonPref.getInstance().getInt("isShowDiamondAndroid", 0) != 0;
            if (callback != null) {
                callback.invokeCallback(String.valueOf(isShow));
            }
            return String.valueOf(isShow);
        }
    };

    /**
     * 判断插件是否加载完，固定返回true
     */
    private IApiMethod isPluginLoadedMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "isPluginLoaded";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            // Always reports "true" without checking anything.
            String result = String.valueOf(true);
            MLog.info("isPluginLoaded", "isPluginLoaded = " + result);
            if (callback != null) {
                callback.invokeCallback(result);
            }
            return result;
        }
    };


    /**
     * 赠送礼物
     */
    private IApiMethod sendGiftMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "sendGift";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // Parents mode is read as text from a PluginProxy command. If the core is missing or
            // the answer is empty, "false" is kept, and safeParseBoolean decides from the text.
            Object core = CoreManagerBase.getCore(PluginProxy.class);
            String isParentsMode = "false";
            if (core != null) {
                String string = CoreManagerBase.getCore(PluginProxy.class).object2string("cmdIsParentsMode");
                if (!StringUtils2.empty(string)) {
                    isParentsMode = string;
                }
            }
            // In parents mode, the dialog is requested and no gift is sent. The callback is not
            // invoked on this path, and the default ResultData is only returned.
            if (StringUtils.safeParseBoolean(isParentsMode)) {
                showParentsModeDialog(context);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Absent keys default to giftId 0, toUid 0 and num 1.
                    int giftId = jsonObject.optInt("giftId", 0);
                    long uid = jsonObject.optLong("toUid", 0);
                    int giftNum = jsonObject.optInt("num", 1);

                    if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
                        // The gift's configured type picks the route: free gifts go through
                        // sendFreeGift, all others through sendGift. Any exception, including one
                        // from the config lookup, sets code -1 before the callback runs.
                        if (CoreManagerBase.getCore(MobileLiveUiHelper.class).getGiftConfigItemByType(giftId).getType()
                                == GiftConfigType.FreeGift) {
                            CoreManagerBase.getCore(MobileLiveUiHelper.class).sendFreeGift(giftId,
                                    uid, giftNum);
                        } else {
                            CoreManagerBase.getCore(MobileLiveUiHelper.class).sendGift(giftId, uid, giftNum, 0);
                        }

                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    resultData.code = -1;
                }

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 赠送礼物(付费图片)
     */
    private IApiMethod sendGiftInPaidMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "sendGiftInPaid";
        }

        @Override
        public String invoke(final String data, final ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            Object core = CoreManagerBase.getCore(PluginProxy.class);
            String isParentsMode = "false";
            if (core != null) {
                String string = CoreManagerBase.getCore(PluginProxy.class).object2string("cmdIsParentsMode");
                if (!StringUtils2.empty(string)) {
                    isParentsMode = string;
                }
            }
            // Uses the same parents-mode check and dialog as sendGift; nothing is sent in that
            // mode.
            if (StringUtils.safeParseBoolean(isParentsMode)) {
                showParentsModeDialog(context);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    MLog.info("cyy", "object=" + jsonObject);
                    int giftId = jsonObject.optInt("giftId", 0);
                    long uid = jsonObject.optLong("toUid", 0);
                    int giftNum = jsonObject.optInt("num", 1);

                    JSONObject detailJSON = null;
                    // The optional "detail" object is copied key by key into a string map that
                    // travels with the gift request.
                    if (jsonObject.has("detail")) {
                        detailJSON = jsonObject.optJSONObject("detail");
                    }

                    final Map<String, String> detail = new HashMap<String, String>();
                    if (detailJSON != null) {
                        Iterator<String> iter = detailJSON.keys();
                        if (iter != null) {
                            String k = null;
                            while (iter.hasNext()) {
                                k = iter.next();
                                detail.put(k, detailJSON.getString(k));
                            }
                        }
                    }

                    // Final copies let the posted Runnable capture the parsed values.
                    final int sendGiftId = giftId;
                    final long toUid = uid;
                    final int sendGiftNum = giftNum;

                    if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
                        // The callback is stored in GiftJsApiRegistry.apiModules under the decimal
                        // text of its hashCode, and that key is added to detail as "callbackKey",
                        // so the gift result can be routed back to this page later. No callback is
                        // made here on any path.
                        if (callback != null) {
                            String hashKey = "" + callback.hashCode();
                            GiftJsApiRegistry.apiModules.put(hashKey, callback);
                            detail.put("callbackKey", hashKey);
                        }
                        if (mHandler != null) {
                            // Sending is posted to the main thread, so invoke returns its
                            // ResultData before the gift is actually sent.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CoreManagerBase.getCore(MobileLiveUiHelper.class).sendGift(sendGiftId, toUid, sendGiftNum, 1, detail, false);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    MLog.error(TAG, e);
                    resultData.code = -1;
                }
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 查询免费礼物个数
     */
    private IApiMethod queryFreeGiftMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "queryFreeGift";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // 仅在已登录且在频道内时才查询
            if (LoginUtil.isLogined() && CoreManager.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {

                // Only starts the query; the count itself arrives elsewhere. The page gets a
                // default ResultData at once, whether or not a query was made.
                if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
                    CoreManagerBase.getCore(MobileLiveUiHelper.class).queryFreeGift();
                }

            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }
    };

    /**
     * 消息中心推送消息
     */
    private IApiMethod postNotificationMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "postNotification";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            try {
                // Returns and calls back "1" only when data is JSON containing an int
                // notificationID and a userInfo object. A missing or wrong-typed field gives "0"
                // through both channels.
                JSONObject jsonObject = new JSONObject(data);
                int notificationID = jsonObject.getInt("notificationID");
                JSONObject msg = jsonObject.getJSONObject("userInfo");
            } catch (Throwable th) {
                MLog.error(TAG, th);
                if (callback != null) {
                    callback.invokeCallback("0");
                }
                return "0";
            }

            if (callback != null) {
                callback.invokeCallback("1");
            }
            return "1";
        }
    };

    /**
     * 获取手机的mac地址
     */
    private IApiMethod getMacMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMac";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // The call itself is logged only at verbose level, and the value only when the level
            // is above debug; the other device getters follow the same pattern.
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ly", "invoke getMac");
            }
            String mac = "";

            // Any exception from the helper leaves the empty string, so the page always receives a
            // quoted JSON string. The return value is the same JSON without the single quotes.
            try {
                mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getMac " + mac);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(mac) + "'");
            }
            return JsonParser.toJson(mac);
        }
    };

    /**
     * 获取手机的Imei
     */
    private IApiMethod getImeiMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getImei";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ly", "invoke getImei");
            }
            String imei = "";

            try {
                // Same shape as getMac: an error leaves "", which is sent quoted through the
                // callback and returned unquoted.
                imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getImei " + imei);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(imei) + "'");
            }
            return JsonParser.toJson(imei);
        }

    };

    /**
     * 获取yy版本号
     */
    private IApiMethod getYYVersionMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getYYVersion";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ly", "invoke getYYversion");
            }
            String version = "";

            try {
                // Uses the local version as given by getVersionNameWithoutSnapshot; any failure
                // leaves "".
                version = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getYYVersion " + version);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(version) + "'");
            }
            return JsonParser.toJson(version);
        }
    };

    /**
     * 获取手机的ChannelSource 渠道号
     */
    private IApiMethod getChannelSourceMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChannelSource";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("ly", "invoke getChannelSource");
            }
            String channelSource = "";

            try {
                // The channel id comes from ChannelUtil; a failure leaves "".
                channelSource = ChannelUtil.getChannelID(BasicConfig.getInstance().getAppContext());
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getChannelSource " + channelSource);
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(channelSource) + "'");
            }
            return JsonParser.toJson(channelSource);
        }
    };

    /***
     * sendCommand
     *
     */
    private IApiMethod sendCommandMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "sendCommand";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("ly", "invoke sendCommand param=" + data);
            }

            try {
                // Expects onlyKey, platform, request_id, response_id and a request_extendDic
                // object. Missing ints default to 0. A missing request_extendDic makes
                // getJSONObject throw, which skips both the registration and the query.
                JSONObject jsonObject = new JSONObject(data);
                String onlyKey = jsonObject.optString("onlyKey");
                int platform = jsonObject.optInt("platform");
                int request_id = jsonObject.optInt("request_id");
                int response_id = jsonObject.optInt("response_id");
                Map<String, String> request_extendDic = new HashMap<String, String>();
                JSONObject jsonObjectTmp = (JSONObject) jsonObject.getJSONObject("request_extendDic");
                // Each extend entry is copied as text through optString.
                Iterator<String> iterator = jsonObjectTmp.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = (String) jsonObjectTmp.optString(key);
                    request_extendDic.put(key, value);
                }

                // The callback is registered under the response id text before the query is sent,
                // so an early reply already finds it; for example, response_id 12 registers under
                // "12".
                CoreManager.getCore(TurnTableService.class).registerJSCommand(response_id + "", callback);
                CoreManager.getCore(TurnTableService.class).queryCommonTurnTable(onlyKey, platform, request_id, request_extendDic);
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "sendCommand ");
            }
            // Returns the JSON form of "1" even on failure. The page's callback is only ever
            // called later, by TurnTableService.
            return JsonParser.toJson("1");
        }
    };


    /***
     * registerCommand
     *
     */
    private IApiMethod registerCommandMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "registerCommand";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("ly", "invoke registerCommand param=" + data);
            }

            try {
                JSONObject jsonObject = new JSONObject(data);
                String onlyKey = jsonObject.optString("onlyKey");
                int platform = jsonObject.optInt("platform");
                int request_id = jsonObject.optInt("request_id");
                int response_id = jsonObject.optInt("response_id");
                Map<String, String> request_extendDic = new HashMap<String, String>();
                JSONObject jsonObjectTmp = (JSONObject) jsonObject.getJSONObject("request_extendDic");
                Iterator<String> iterator = jsonObjectTmp.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = (String) jsonObjectTmp.optString(key);
                    request_extendDic.put(key, value);
                }

                // Only registers the callback under the response_id text; no request is sent.
                CoreManager.getCore(TurnTableService.class).registerJSCommand(response_id + "", callback);
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "registerCommand ");
            }
            return JsonParser.toJson("1");
        }
    };


    /***
     * unRegisterAllCommandWithRespondID
     *
     */
    private IApiMethod unRegisterAllCommandMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "unRegisterAllCommandWithRespondID";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("ly", "invoke unRegisterAllCommandWithRespondID " + unRegisterAllCommandMethod);
            }

            try {
                JSONObject jsonObject = new JSONObject(data);
                // A missing response_id defaults to 0, so the registration under "0" is removed.
                // The page always receives "1".
                int response_id = jsonObject.optInt("response_id");
                CoreManager.getCore(TurnTableService.class).unRegisterJSBroadCastCommand(response_id + "");
            } catch (Exception e) {
                MLog.error(TAG, e);
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "unRegisterAllCommandWithRespondID ");
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };

    /***
     * turnTableLottery
     *
     */
    private IApiMethod turnTableLotteryMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "turnTableLottery";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke turnTableLottery " + unRegisterAllCommandMethod);
            }

            // Only reports a statistic event for the current uid, with fixed codes, and answers
            // "1".
            StatisticReporter2 statisticReporter2 = CoreFactory.getCore(StatisticReporter2.class);
            statisticReporter2.sendEventStatistic(LoginUtil.getUid(), "2101", "0002");


            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "turnTableLottery ");
            }

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };

    /**
     * 红钻余额
     */
    @DontProguardClass
    private class RedDiamondBlance implements IApiMethod {
        @Override
        public String methodName() {
            return "getRedDiamondBalance";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke getRedDiamondBalance param=" + data);
            }

            // Each call replaces the stored callback, so when two balance queries overlap, the bus
            // reply reaches only the latest page callback.
            jsCallback = callback;

            // A logged-in user triggers an asynchronous query that onQueryRedDiamondAmount
            // answers. A logged-out user gets result 0, redDiamond 0 and an empty error at once,
            // sent as a quoted string through JSONObject.quote.
            if (LoginUtil.isLogined()) {
                CoreManager.getCore(IPayCore.class).queryRedDiamondAmount(LoginUtil.getUid());
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("result", 0);
                    jsonObject.put("redDiamond", 0);
                    jsonObject.put("error", "");
                    if (redDiamondBalanceMethod.geJsCallback() != null) {
                        redDiamondBalanceMethod.geJsCallback().invokeCallback(JSONObject.quote(jsonObject.toString()));
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
                }
            }


            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "getRedDiamondBalance ");
            }
            // The return value is always the JSON form of "1"; the balance itself travels only
            // through the callback.
            return JsonParser.toJson("1");
        }

        public ApiCallback geJsCallback() {
            return jsCallback;
        }

        /**
         * Slot shared between invoke and the bus handler. It is never cleared, so later balance
         * events reuse the last callback.
         */
        ApiCallback jsCallback;
    }


    ;

    /**
     * 回调红钻余额
     */
    @BusEvent(sync = true)
    public void onQueryRedDiamondAmount(BooleanAmountResult event) {
        // A true result is written as 0 and a false one as 1. For example, a successful query with
        // an amount of 120 sends result 0 with redDiamond 120 and an empty error.
        Boolean result = event.getResult();
        long redDiamond = event.getAmount();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[onQueryRedDiamondAmount]==" + redDiamond);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result ? 0 : 1);
            jsonObject.put("redDiamond", redDiamond);
            jsonObject.put("error", "");
            // Does nothing when no page has asked for a balance yet.
            if (redDiamondBalanceMethod.geJsCallback() != null)
                redDiamondBalanceMethod.geJsCallback().invokeCallback(JSONObject.quote(jsonObject.toString()));
        } catch (JSONException e) {
            MLog.error(TAG, "[onQueryRedDiamondAmount],error==" + e);
        }
    }

    /**
     * Kept as a field so the dispatcher and the bus handler both reach the same instance and its
     * stored callback.
     */
    private RedDiamondBlance redDiamondBalanceMethod = new RedDiamondBlance();

    public void setH5RegisterPushCallback(H5PushCallback h5PushCallback) {
        // Until this is set, registerPush only logs an error.
        this.h5PushCallback = h5PushCallback;
    }

    /**
     * 周卡购买成功
     *
     */

    private IApiMethod weekCardBuySuccessMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "weekCardBuySuccess";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "sam weekcardbuysuccess");
            }

            // Refreshes free-gift data when the UI helper core exists, and answers "1" at once
            // without waiting.
            if (CoreManagerBase.getCore(MobileLiveUiHelper.class) != null) {
                CoreManagerBase.getCore(MobileLiveUiHelper.class).queryFreeGift();
            }


            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("1") + "'");
            }
            return JsonParser.toJson("1");
        }
    };

    /**
     * 获取某一组的消息数(新增消息接口)
     */
    private IApiMethod getMessageCenterCountMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getMessageCenterCountByClassifyId";
        }

        @Override
        public String invoke(String data, final ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("[getMessageCenterCountByClassifyId]", "[getMessageCenterCountByClassifyId]");
            }

            try {

                JSONObject paramsJSON = new JSONObject(data);
                // A missing classifyId defaults to 0.
                final int classifyId = paramsJSON.optInt("classifyId");

                // A logged-out user gets code 0, nums 0 and msg "not login" right away, with no
                // query made.
                if (!LoginUtil.isLogined()) {
                    JSONObject resultJson = new JSONObject();
                    JSONObject dataJson = new JSONObject();
                    resultJson.put("msg", "not login");
                    resultJson.put("code", 0);

                    dataJson.put("classifyId", classifyId);
                    dataJson.put("nums", 0);

                    resultJson.put("data", dataJson);

                    if (callback != null) {
                        callback.invokeCallback("'" + resultJson.toString() + "'");
                    }
                    return JsonParser.toJson("1");
                }

                // Each call gets a fresh listener carrying its own classifyId and callback. The
                // listener is registered before the query is sent, so the reply is not missed.
                EventObject0 events = new EventObject0(classifyId, callback);

                CoreManager.removeClient(events);
                CoreManager.addClient(events);

                CoreManager.getCore(MessageNotifyCenterClient.class).querySingleMessageNotifyCenterStatusNum(classifyId);

            } catch (Throwable th) {
                MLog.error("[getMessageCenterCountByClassifyId]", "error=" + th);
            }


            // The count reaches the page only through the listener's callback. The return value is
            // always the JSON form of "1", also after an error.
            return JsonParser.toJson("1");
        }
    };

    /**
     * One-shot listener on the named plugin bus. On the first CountResult it reports code 1 with
     * an empty msg when there is no error, or code 0 with the error message, together with its
     * stored classifyId and the received count.
     */
    static class EventObject0 implements EventCompat {
        private final IApiModule.ApiCallback callback;
        private final int classifyId;
        private EventBinder eventBinder;

        EventObject0(int classifyId, IApiModule.ApiCallback callback) {
            this.classifyId = classifyId;
            this.callback = callback;
        }

        @BusEvent(busName = "plugin_pluginunionmain", busType = 1, sync = true)
        public void onQuerySingleMessageNotifyCenterStatusNum(CountResult event) {
            int count = event.getCount();
            CoreError coreError = event.getError();
            MLog.info(TAG, "onQuerySingleMessageNotifyCenterStatusNum count = " + count);
            // Unregistering first means each listener answers at most once.
            CoreManager.removeClient(this);
            try {
                JSONObject resultJson = new JSONObject();
                JSONObject dataJson = new JSONObject();

                if (coreError == null) {
                    resultJson.put("msg", "");
                    resultJson.put("code", 1);
                } else {
                    resultJson.put("msg", coreError.message);
                    resultJson.put("code", 0);
                }

                dataJson.put("classifyId", classifyId);
                dataJson.put("nums", count);

                resultJson.put("data", dataJson);

                if (callback != null) {
                    callback.invokeCallback("'" + resultJson.toString() + "'");
                }
            } catch (Throwable th) {
                MLog.error("[getMessageCenterCountByClassifyId]", "onQuerySingleMessageNotifyCenterStatusNum");
            }
        }

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject0$$EventBinder();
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

    /***
     * getWebDataFromDisk 获取持久化数据
     *
     */
    private IApiMethod getWebDataFromDiskMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getWebDataFromDisk";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("getWebDataFromDisk", "param=" + data);
            }
            String value;
            // Null data skips the lookup and answers "-1". A missing key reads as "" through
            // optString.
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String key = jsonObject.optString("key");
                    if (key != null) {
                        value = CommonPref.getInstance().get(key);
                        // An empty or absent stored value also answers "-1", the same reply as a
                        // failed lookup.
                        if (!StringUtils.isEmpty(value)) {
                            if (callback != null) {
                                callback.invokeCallback("'" + JsonParser.toJson(value) + "'");
                            }
                            return JsonParser.toJson(value);
                        }
                    }
                } catch (Exception e) {
                    MLog.error(TAG, "getWebDataFromDisk error=" + e);
                }
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("-1") + "'");
            }
            return JsonParser.toJson("-1");
        }
    };

    /***
     * persistWebData 数据持久化层
     *
     */
    private IApiMethod persistWebDataMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "persistWebData";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("persistWebData", "param=" + data);
            }
            if (data != null) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString never returns null, so both null checks pass. A missing or empty
                    // "result" removes the key: {"key":"k"} deletes k, while
                    // {"key":"k","result":"v"} stores v.
                    String key = jsonObject.optString("key");
                    String result = jsonObject.optString("result");
                    if (key != null && result != null) {
                        if (TextUtils.isEmpty(result)) {
                            CommonPref.getInstance().remove(key);
                        } else {
                            CommonPref.getInstance().put(key, result);
                        }
                        // A KeyResultEvent with the key and the possibly empty result is posted
                        // after the write, so listeners see the new state.
                        EventBus.getDefault().post(new KeyResultEvent(key, result));

                        if (callback != null) {
                            callback.invokeCallback("'" + JsonParser.toJson("ok") + "'");
                        }
                        return JsonParser.toJson("ok");
                    }
                } catch (Exception e) {
                    MLog.error(TAG, "persistWebData error=" + e);

                }
            }
            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson("error") + "'");
            }
            return JsonParser.toJson("error");
        }
    };

    /***
     * 从js获取宝箱结果数据
     *
     */
    private IApiMethod grabChestResultWebViewMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "grabChestResultWebView";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "invoke grabChestResultWebView, curThread :" + Thread.currentThread().getName());
            }
            JSONObject object = new JSONObject();
            // The stored tag picks the layout: "1" builds the result from the weekStar
            // preferences, "2" from the treasure preferences. Any other value sends no callback
            // and returns the JSON form of "{}".
            String mTag = CommonPref.getInstance().getString("weekStarTag", "");
            MLog.debug(TAG, "mTag :" + mTag);
            if ("1".equalsIgnoreCase(mTag)) {
                try {
                    object.put("treasureID", CommonPref.getInstance().getString("treasureID"));
                    object.put("money", CommonPref.getInstance().getString("weekStarMoney"));
                    object.put("band", CommonPref.getInstance().getString("weekStarBand"));
                    object.put("bandMoney", CommonPref.getInstance().getString("weekStarBandMoney"));
                    // The user list and the extra info are parsed from stored JSON text only when
                    // present; absent extra info is sent as an empty string.
                    if (!StringUtils2.empty(CommonPref.getInstance().getString("weekStarGrabUserList"))) {
                        JSONArray grabUserListArray = new JSONArray(CommonPref.getInstance().getString("weekStarGrabUserList"));
                        object.put("grabUserList", grabUserListArray);
                    }
                    if (!StringUtils2.empty(CommonPref.getInstance().getString("weekStarExtraInfo"))) {
                        JSONObject grabUserTraBoxInfo = new JSONObject(CommonPref.getInstance().getString("weekStarExtraInfo"));
                        object.put("extraInfo", grabUserTraBoxInfo);
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", CommonPref.getInstance().getString("weekStarProtcolName"));
                    if (callback != null) {
                        // Every backslash is removed from the serialised object before sending;
                        // for example, org.json's escaped slash "\/" becomes "/". The callback
                        // receives the bare object text without quotes.
                        String refactoredStr = object.toString().replace("\\", "");
                        callback.invokeCallback(refactoredStr);
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[grabChestResultWebView],error==" + e);
                }
            } else if ("2".equalsIgnoreCase(mTag)) {
                try {
                    object.put("treasureID", CommonPref.getInstance().getString("treasureID"));
                    object.put("band", CommonPref.getInstance().getString("band"));
                    if (!TextUtils.isEmpty(CommonPref.getInstance().getString("infoVector"))) {
                        JSONArray infoVectorArray = new JSONArray(CommonPref.getInstance().getString("infoVector"));
                        object.put("info_vec", infoVectorArray);
                    }
                    // treasureInfo is parsed without a presence check, so missing or invalid
                    // stored text throws. The callback is then skipped, and the return carries
                    // only the fields put so far.
                    JSONObject grabUserTraBoxInfo = new JSONObject(CommonPref.getInstance().getString("treasureInfo"));
                    object.put("treasureInfo", grabUserTraBoxInfo);
                    if (!StringUtils2.empty(CommonPref.getInstance().getString("grabUserList"))) {
                        JSONObject grabUserList = new JSONObject(CommonPref.getInstance().getString("grabUserList"));
                        object.put("grabUserList", grabUserList);
                    }
                    if (!StringUtils2.empty(CommonPref.getInstance().getString("extraInfo"))) {
                        JSONObject grabUserListExtra = new JSONObject(CommonPref.getInstance().getString("extraInfo"));
                        object.put("extraInfo", grabUserListExtra);
                    } else {
                        object.put("extraInfo", "");
                    }
                    object.put("protcolName", CommonPref.getInstance().getString("protcolName"));
                    if (callback != null) {
                        String refactoredStr = object.toString().replace("\\", "");
                        callback.invokeCallback(refactoredStr);
                    }
                } catch (JSONException e) {
                    MLog.error(TAG, "[grabChestResultWebView],error==" + e);
                }
            }

            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "grabChestResultWebView finish,object::" + object.toString().replace("\\", ""));
            }

            // The return value is JsonParser's string form of the stripped text, built whichever
            // branch ran.
            return JsonParser.toJson(object.toString().replace("\\", ""));
        }
    };

    /**
     * 跑领队聊需要跟新当前所在的teamInfo
     */
    private IApiMethod needUpdateCurPaoSaoTeamInfoMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "needUpdateCurPaoSaoTeamInfo";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Asks PluginProxy to run its team-info command and answers an empty string.
            CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdUserPaoSaoGroupInfo");
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };


    /**
     * 跑腿聊隐身显身
     */
    private IApiMethod userStatusSwitchMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "userStatusSwitch";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            MLog.info("data", "userStatusSwitch");
            // Requires login. "type" 0 sends the show command and 1 the hide command; other values
            // do nothing, and a missing type is only logged. The callback always receives an empty
            // string.
            if (LoginUtil.isLogined()) {
                try {
                    int status = (new JSONObject(data)).getInt("type");
                    switch (status) {
                        case 0:
                            CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdShowYourself", "");
                            break;
                        case 1:
                            CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdHideYourself", "");
                            break;
                    }
                } catch (JSONException e) {
                    MLog.error("data", "userStatusSwitch json error");
                }
            }
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    /**
     * 跑腿聊上麦开关
     */
    private IApiMethod speekSwitchMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "speekSwitch";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            MLog.info("data", "speekSwitch");
            try {
                // 0 applies to speak, 1 cancels waiting and 2 ends speaking; unlike
                // userStatusSwitch, there is no login check.
                int type = (new JSONObject(data)).getInt("type");
                switch (type) {
                    case 0:
                        CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdApplyForSpeaking", "");
                        break;
                    case 1:
                        CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdCancelWaitting", "");
                        break;
                    case 2:
                        CoreManagerBase.getCore(PluginProxy.class).operatorByCmd("cmdEndSpeaking", "");
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                MLog.error("data", "speekSwitch json error");
            }
            if (callback != null) {
                callback.invokeCallback("");
            }
            return "";
        }
    };

    /**
     * Inner rather than static, so it can cancel the module's shared timeoutRunnable through
     * mHandler when the batch reply arrives.
     */
    class EventObject2 implements EventCompat {
        private final IApiModule.ApiCallback callback;
        private EventBinder eventBinder;

        EventObject2(IApiModule.ApiCallback callback) {
            this.callback = callback;
        }

        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
            long uid = event.getAnchorUid();
            Map<Long, Boolean> friendList = event.getFriendList();

            // Unregisters and cancels the timeout before checking the reply, so any reply ends the
            // wait. Only a reply whose uid is non-zero and equals the current user reaches the
            // page, with code 0 and the raw id-to-boolean map.
            CoreManager.removeClient(this);

            if (timeoutRunnable != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }

            MLog.info(TAG, "onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);
            if (uid != 0 && uid == LoginUtil.getUid()) {
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = friendList;
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
        }

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObject2$$EventBinder();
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

    ;

    /**
     * 跑腿聊个人牌照查询关注状态接口
     */
    private IApiMethod batchQueryFollowStatusMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "batchQueryFollowStatus";
        }

        @Override
        public String invoke(String data, final ApiCallback callback, Context context) {
            final EventCompat eventObject;
            MLog.info("batchQueryFollowStatus", "param:" + data);
            try {
                JSONObject params = new JSONObject(data);
                // Checks run in this order: a "userIDs" array must exist, the network must be up,
                // and the user must be logged in. Each failure answers code -1 with its own
                // message through both channels.
                JSONArray userIDs = params.optJSONArray("userIDs");
                if (userIDs == null) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "userIDs is null";
                    if (callback != null)
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");

                    return JsonParser.toJson(resultData);
                }

                List<Long> webIds = new ArrayList<Long>();
                // Non-numeric entries become 0 through optLong; for example, [5,"x"] queries the
                // ids 5 and 0.
                for (int i = 0; i < userIDs.length(); i++) {
                    webIds.add(userIDs.optLong(i));
                }

                Context appContext = BasicConfig.getInstance().getAppContext();
                if (!NetworkUtils2.isNetworkStrictlyAvailable(appContext)) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatus failure network is unavailable";
                    final String json = JsonParser.toJson(resultData);
                    if (callback != null)
                        callback.invokeCallback("'" + json + "'");

                    return json;
                }

                if (!LoginUtil.isLogined()) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatus failure user not login";
                    final String json = JsonParser.toJson(resultData);
                    if (callback != null)
                        callback.invokeCallback("'" + json + "'");

                    return json;
                }

                // The listener is registered before the request is sent, so a fast reply is
                // caught.
                eventObject = new EventObject2(callback);
                CoreManager.removeClient(eventObject);
                CoreManager.addClient(eventObject);

                // A single timeout slot serves both batch queries, so starting a new query cancels
                // the timeout of any query still pending.
                if (timeoutRunnable != null) {
                    mHandler.removeCallbacks(timeoutRunnable);
                }

                // The uncached batch query runs for the current uid and the parsed id list.
                CoreManager.getCore(SubscribeApi.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), webIds);
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.removeClient(eventObject);
                        ResultData resultData = new ResultData();
                        resultData.code = -1;
                        resultData.msg = "batchQueryFollowStatus failure,time out ";
                        final String json = JsonParser.toJson(resultData);
                        if (callback != null)
                            callback.invokeCallback("'" + json + "'");
                    }
                };
                // After 5000 ms without a reply, the listener is removed and the page gets code -1
                // with a timeout message. A reply that arrives first cancels this task.
                mHandler.postDelayed(timeoutRunnable, 5000);
            } catch (Throwable t) {
                ResultData resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = t.getMessage();
                final String json = JsonParser.toJson(resultData);
                if (callback != null)
                    callback.invokeCallback("'" + json + "'");
            }

            // On this path the result reaches the page only through the callback, and the return
            // value is empty, also after an exception.
            return "";
        }
    };

    /**
     * Pending timeout of the most recent batch follow-status query, V1 or V2. The listeners of
     * both versions cancel it.
     */
    private Runnable timeoutRunnable;

    /**
     * 注册消息类
     */
    private IApiMethod webBusRegisterMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webBusRegister";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            String methodName = methodName();
            MLog.info(methodName, "param:" + param);
            ResultData jsResult = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Both "webid" and "methods" are required; otherwise nothing registers and the
                // default ResultData is returned.
                if (jsonObject.has("webid") && jsonObject.has("methods")) {

                    // The id is stored on the module before registration, so release() can
                    // unregister it later.
                    webId = jsonObject.optString("webid");
                    JSONArray jsonArray = jsonObject.optJSONArray("methods");
                    List<String> methods = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        methods.add(jsonArray.getString(i));
                    }

                    // The core's registration code becomes the result code. Calls aimed at this
                    // component reach the page through the bridge's invokeJs, and nothing is
                    // delivered when there is no bridge.
                    jsResult.code = CoreManager.getCore(WebBusCore.class).registerWebComponent(webId, methods, new WebComponent() {
                        @Override
                        public void invokeJsMethod(String param, JSONObject jsonObject) {
                            if (webCallback != null) {
                                webCallback.invokeJs(param, jsonObject);
                            }
                        }
                    });
                }
            } catch (Throwable t) {
                MLog.error(methodName, "error=" + t);
            }
            String jsResultStr = JsonParser.toJson(jsResult);
            if (callback != null) {
                callback.invokeCallback("'" + jsResultStr + "'");
            }
            return jsResultStr;
        }
    };

    /**
     * 移除注册类
     */
    private IApiMethod webBusUnRegisterMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webBusUnRegister";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            String methodName = methodName();
            MLog.info(methodName, "param:" + param);
            ResultData jsResult = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Without "webid", or without the core, the default ResultData is returned;
                // otherwise the core's unregister code is reported.
                if (jsonObject.has("webid")) {
                    if (CoreManager.getCore(WebBusCore.class) != null) {
                        String webid = jsonObject.optString("webid");
                        jsResult.code = CoreManager.getCore(WebBusCore.class).unRegisterWebComponent(webid);
                    }
                }
            } catch (Throwable t) {
                MLog.error(methodName, "error=" + t);
            }
            String jsResultStr = JsonParser.toJson(jsResult);
            if (callback != null) {
                callback.invokeCallback("'" + jsResultStr + "'");
            }
            return jsResultStr;
        }
    };

    /**
     * 回调web
     */
    private IApiMethod webBusCallBackMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webBusCallBack";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            String methodName = methodName();
            MLog.info(methodName, "param:" + param);
            ResultData jsResult = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Forwards the page's reply text, "" by default, to the bus context named in
                // webBusContext, and reports the core's code.
                if (jsonObject.has("webBusContext")) {
                    if (CoreManager.getCore(WebBusCore.class) != null) {
                        String context1 = jsonObject.optString("webBusContext");
                        String paramStr = jsonObject.optString("param", "");
                        jsResult.code = CoreManager.getCore(WebBusCore.class).callBackToWeb(context1, paramStr);
                    }
                }
            } catch (Throwable t) {
                MLog.error(methodName, "error=" + t);
            }
            String jsResultStr = JsonParser.toJson(jsResult);
            if (callback != null) {
                callback.invokeCallback("'" + jsResultStr + "'");
            }
            return jsResultStr;
        }
    };

    /**
     * 方法调用
     */
    private IApiMethod webBusInvokeMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webBusInvoke";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            String methodName = methodName();
            MLog.info(methodName, "param:" + param);
            ResultData jsResult = new ResultData();
            // Starts at -1, so input matching neither form reports failure.
            jsResult.code = -1;
            try {
                JSONObject jsonObject = new JSONObject(param);
                // With both webid and method, the call targets one component and the callback
                // travels with it. With only method, it is broadcast to all components; for
                // example, {"method":"m"} broadcasts m.
                if (jsonObject.has("webid") && jsonObject.has("method")
                        && CoreManager.getCore(WebBusCore.class) != null) {
                    String webid1 = jsonObject.optString("webid");
                    String method = jsonObject.optString("method");
                    JSONObject paramObj = jsonObject.optJSONObject("param");
                    jsResult.code = CoreManager.getCore(WebBusCore.class).invokeToWeb(webid1, method, paramObj, callback);
                } else if (jsonObject.has("method")) {
                    jsResult.code = CoreManager.getCore(WebBusCore.class).invokeBroadcastToWeb(jsonObject.optString("method"), jsonObject.optJSONObject("param"));
                }

            } catch (Throwable t) {
                MLog.error(methodName, "error=" + t);
            }
            // On resultOk nothing is sent now and "" is returned, because the answer comes later
            // through the callback passed along. Any other code is sent back at once.
            if (jsResult.code != WebComponent.resultOk) {
                String jsResultStr = JsonParser.toJson(jsResult);
                if (callback != null) {
                    callback.invokeCallback("'" + jsResultStr + "'");
                }
                return jsResultStr;
            }
            return "";
        }
    };

    /**
     * 发送yyp包
     */
    private IApiMethod webBusSendYYPMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "webBusSendYYP";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            String methodName = methodName();
            MLog.info(methodName, "param:" + param);
            ResultData jsResult = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(param);
                // All five keys must be present; otherwise nothing is sent.
                if (jsonObject.has("reqmax") && jsonObject.has("reqmin") && jsonObject.has("rspmax")
                        && jsonObject.has("rspmin") && jsonObject.has("param")) {
                    if (CoreManager.getCore(WebBusCore.class) != null) {
                        // The callback is held through a WeakReference, so the core does not keep
                        // it alive. The page gets no immediate callback, and the return value is
                        // the default ResultData.
                        CoreManager.getCore(WebBusCore.class).sendYYP(jsonObject.getInt("reqmax")
                                , jsonObject.getInt("reqmin")
                                , jsonObject.getString("param")
                                , jsonObject.getInt("rspmax")
                                , jsonObject.getInt("rspmin")
                                , new WeakReference<IApiModule.ApiCallback>(callback));
                    }
                }
            } catch (Throwable t) {
                MLog.error(methodName, "error=" + t);
            }
            return JsonParser.toJson(jsResult);
        }
    };


    public IApiMethod getChickenRecordShowMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getChickenRecordShow";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {
            ResultData jsResult = new ResultData();
            try {
                JSONObject object = new JSONObject();
                // Reads a per-user flag under the uid followed by "ChickenRecordShow", defaulting
                // to 1; for example, uid 123 reads "123ChickenRecordShow". The callback receives
                // {"show":n} in quotes, while the return value is the default ResultData.
                object.put("show", CommonPref.getInstance().getInt(LoginUtil.getUid() + "ChickenRecordShow", 1));
                if (callback != null) {
                    callback.invokeCallback("'" + object.toString() + "'");
                }
                return JsonParser.toJson(jsResult);
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(jsResult) + "'");
                return JsonParser.toJson(jsResult);
            }
        }
    };


    /**
     * 获取当前用户等级信息
     */
    private IApiMethod getVipInfoMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "getVipInfo";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {

            ResultData resultData = new ResultData();

            try {
                // Answers only through the return value; the callback is not invoked. Without a
                // cached login user, the code is -1.
                UserInfo userInfo = CoreManager.getUserCore().getCacheLoginUserInfo();
                if (userInfo == null) {
                    resultData.code = -1;
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // Numbers are sent as strings, and level is derived from credits by
                    // UserLevelIconUtil.
                    map.put("credit", userInfo.credits + "");
                    map.put("number", userInfo.yyId + "");
                    map.put("level", UserLevelIconUtil.convertExpToLevel(userInfo.credits) + "");
                    map.put("nickname", userInfo.nickName);
                    resultData.data = map;
                    resultData.msg = "";
                    resultData.code = 0;
                }


            } catch (Exception e1) {
                MLog.error(TAG, e1);
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }

    };

    public IApiMethod setChickenRecordShowMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "setChickenRecordShow";
        }

        @Override
        public String invoke(String param, ApiCallback callback, Context context) {

            ResultData jsResult = new ResultData();

            try {
                JSONObject object = new JSONObject(param);
                // A missing "show" stores 1, under the same per-user key that getChickenRecordShow
                // reads.
                int show = object.optInt("show", 1);
                CommonPref.getInstance().putInt("" + LoginUtil.getUid() + "ChickenRecordShow", show);
                if (callback != null) {
                    MLog.info(TAG, "'" + JsonParser.toJson(jsResult) + "'");
                    callback.invokeCallback("'" + JsonParser.toJson(jsResult) + "'");
                }

                return JsonParser.toJson(jsResult);
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(jsResult) + "'");
                return JsonParser.toJson(jsResult);
            }
        }
    };



    /**
     * Same lifecycle and uid check as EventObject2, but booleans in the reply map become 1 and 0;
     * for example, {1001=true, 1002=false} becomes {1001=1, 1002=0}. A null map gives empty data.
     */
    class EventObjectV2 implements EventCompat {
        private final IApiModule.ApiCallback callback;
        private EventBinder eventBinder;

        EventObjectV2(IApiModule.ApiCallback callback) {
            this.callback = callback;
        }

        @BusEvent(sync = true)
        public void onQueryBookAnchorBatchResult(AnchorFriendList event) {
            long uid = event.getAnchorUid();
            Map<Long, Boolean> friendList = event.getFriendList();

            if(friendList == null) {
                friendList = new HashMap<>();
            }
            Iterator<Map.Entry<Long, Boolean>> it = friendList.entrySet().iterator();
            Map<Long, Integer> map = new HashMap<>();
            while (it.hasNext()) {
                Map.Entry<Long, Boolean> entry = it.next();
                if(entry.getValue()) {
                    map.put(entry.getKey(), 1);
                } else {
                    map.put(entry.getKey(), 0);
                }
            }

            // Unregisters and cancels the shared timeout before the uid check, so any reply ends
            // this wait.
            CoreManager.removeClient(this);

            if (timeoutRunnable != null) {
                mHandler.removeCallbacks(timeoutRunnable);
            }

            MLog.info(TAG, "EventObjectV2 onQueryBookAnchorBatchResult uid:" + uid + ",friendList=" + friendList);
            if (uid != 0 && uid == LoginUtil.getUid()) {
                ResultData resultData = new ResultData();
                resultData.code = 0;
                resultData.data = map;
                if (callback != null)
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
            }
        }

        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new DataModule$EventObjectV2$$EventBinder();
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

    /**
     * 关注状态查询接口，状态以0/1返回
     */
    private IApiMethod batchQueryFollowStatusV2Method = new IApiMethod() {

        @Override
        public String methodName() {
            return "batchQueryFollowStatusV2";
        }

        @Override
        public String invoke(String data, final ApiCallback callback, Context context) {

            MLog.info("batchQueryFollowStatusV2", "param:" + data);
            try {
                // Same input checks and messages as batchQueryFollowStatus; only the listener and
                // the message prefix differ.
                JSONObject params = new JSONObject(data);
                JSONArray userIDs = params.optJSONArray("userIDs");
                if (userIDs == null) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "userIDs is null";
                    if (callback != null)
                        callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");

                    return JsonParser.toJson(resultData);
                }

                List<Long> webIds = new ArrayList<Long>();
                for (int i = 0; i < userIDs.length(); i++) {
                    webIds.add(userIDs.optLong(i));
                }

                Context appContext = BasicConfig.getInstance().getAppContext();
                if (!NetworkUtils2.isNetworkStrictlyAvailable(appContext)) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatusV2 failure network is unavailable";
                    final String json = JsonParser.toJson(resultData);
                    if (callback != null)
                        callback.invokeCallback("'" + json + "'");

                    return json;
                }

                if (!LoginUtil.isLogined()) {
                    ResultData resultData = new ResultData();
                    resultData.code = -1;
                    resultData.msg = "batchQueryFollowStatusV2 failure user not login";
                    final String json = JsonParser.toJson(resultData);
                    if (callback != null)
                        callback.invokeCallback("'" + json + "'");

                    return json;
                }

                // The listener is registered before the query, and the earlier pending timeout is
                // cancelled, as in the V1 handler.
                final EventCompat eventObject = new EventObjectV2(callback);
                CoreManager.removeClient(eventObject);
                CoreManager.addClient(eventObject);

                if (timeoutRunnable != null) {
                    mHandler.removeCallbacks(timeoutRunnable);
                }

                CoreManager.getCore(SubscribeApi.class).queryBookAnchorBatchReqNoCache(LoginUtil.getUid(), webIds);
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        CoreManager.removeClient(eventObject);
                        ResultData resultData = new ResultData();
                        resultData.code = -1;
                        resultData.msg = "batchQueryFollowStatusV2 failure,time out ";
                        final String json = JsonParser.toJson(resultData);
                        if (callback != null)
                            callback.invokeCallback("'" + json + "'");
                    }
                };
                // Arms the same 5000 ms timeout as V1, which removes the listener and reports code
                // -1 if no reply arrives.
                mHandler.postDelayed(timeoutRunnable, 5000);
            } catch (Throwable t) {
                ResultData resultData = new ResultData();
                resultData.code = -1;
                resultData.msg = t.getMessage();
                final String json = JsonParser.toJson(resultData);
                if (callback != null)
                    callback.invokeCallback("'" + json + "'");
            }

            return "";
        }
    };

    @Override
    public void release() {
        // Undoes the constructors' registration, unregisters the web-bus id from the last
        // webBusRegister, and releases the module finder.
        CoreManager.removeClient(this);
        CoreManager.getCore(WebBusCore.class).unRegisterWebComponent(webId);
        if (jsModuleFinder != null) {
            jsModuleFinder.release();
        }
    }

    @Override
    public String invoke(String method, String data, ApiCallback callback) {
        // Matches names in a fixed order and returns the first handler's answer. Whitelisted extra
        // methods are tried before isShowDiamond and the module finder, and a bridge match returns
        // immediately. Every handler receives getContext() as its context.
        String value = null;
        if ("getImei".equals(method)) {
            value = getImeiMethod.invoke(data, callback, getContext());
        } else if ("sendCommand".equals(method)) {
            value = sendCommandMethod.invoke(data, callback, getContext());
        } else if ("registerCommand".equals(method)) {
            value = registerCommandMethod.invoke(data, callback, getContext());
        } else if ("unRegisterAllCommandWithRespondID".equals(method)) {
            value = unRegisterAllCommandMethod.invoke(data, callback, getContext());
        }  else if ("getMac".equals(method)) {
            value = getMacMethod.invoke(data, callback, getContext());
        } else if ("getYYVersion".equals(method)) {
            value = getYYVersionMethod.invoke(data, callback, getContext());
        } else if ("getChannelSource".equals(method)) {
            value = getChannelSourceMethod.invoke(data, callback, getContext());
        } else if ("sendGift".equals(method)) {
            value = sendGiftMethod.invoke(data, callback, getContext());
        } else if ("isLogined".equals(method)) {
            value = isLoginedMethod.invoke(data, callback, getContext());
        } else if ("myUid".equals(method)) {
            value = myUidMethod.invoke(data, callback, getContext());
        } else if ("currentLoginUserInfo".equals(method)) {
            value = currentLoginUserInfoMethod.invoke(data, callback, getContext());
        } else if ("myImid".equals(method)) {
            value = myImidMethod.invoke(data, callback, getContext());
        } else if ("webTicket".equals(method)) {
            value = webTicketMethod.invoke(data, callback, getContext());
        } else if ("miWebTicket".equals(method)) {
            value = miWebTicketMethod.invoke(data, callback, getContext());
        } else if ("webDataToServer".equals(method)) {
            value = webDataToServerMethod.invoke(data, callback, getContext());
        } else if ("videoPlayCtrl".equals(method)) {
            value = videoPlayCtrlMethod.invoke(data, callback, getContext());
        } else if ("quitChannel".equals(method)) {
            value = quitChannelMethod.invoke(data, callback, getContext());
        } else if ("joinChannel".equals(method)) {
            value = joinChannelMethod.invoke(data, callback, getContext());
        } else if ("queryFreeGift".equals(method)) {
            value = queryFreeGiftMethod.invoke(data, callback, getContext());
        } else if ("getChannelTopASid".equals(method)) {
            value = getChannelTopASidMethod.invoke(data, callback, getContext());
        } else if ("getChannelTopSid".equals(method)) {
            value = getChannelTopSidMethod.invoke(data, callback, getContext());
        } else if ("getChannelSubSid".equals(method)) {
            value = getChannelSubSidMethod.invoke(data, callback, getContext());
        } else if ("getChannelTopMicUid".equals(method)) {
            value = getChannelTopMicUidMethod.invoke(data, callback, getContext());
        } else if ("postNotification".equals(method)) {
            value = postNotificationMethod.invoke(data, callback, getContext());
        } else if ("uploadFileToBS2".equals(method)) {
            value = uploadFileToBS2Method.invoke(data, callback, getContext());
        } else if ("updateWebCache".equals(method)) {
            value = updateWebCacheMethod.invoke(data, callback, getContext());
        } else if ("getWebCache".equals(method)) {
            value = getWebCacheMethod.invoke(data, callback, getContext());
        } else if ("toThumbnailBase64".equals(method)) {
            value = toThumbnailBase64Method.invoke(data, callback, getContext());
        } else if ("followAnchor".equals(method)) {
            value = followAnchorMethod.invoke(data, callback, getContext());
        } else if ("turnTableLottery".equals(method)) {
            value = turnTableLotteryMethod.invoke(data, callback, getContext());
        } else if ("getRedDiamondBalance".equals(method)) {
            value = redDiamondBalanceMethod.invoke(data, callback, getContext());
        } else if ("weekCardBuySuccess".equals(method)) {
            value = weekCardBuySuccessMethod.invoke(data, callback, getContext());
        } else if ("getMessageCenterCountByClassifyId".equals(method)) {
            value = getMessageCenterCountMethod.invoke(data, callback, getContext());
        } else if ("persistWebData".equals(method)) { //数据持久化
            value = persistWebDataMethod.invoke(data, callback, getContext());
        } else if ("getWebDataFromDisk".equals(method)) {//获取持久化数据
            value = getWebDataFromDiskMethod.invoke(data, callback, getContext());
        } else if ("transmitData".equals(method)) {
            value = transmitDataMethod.invoke(data, callback, getContext());
        } else if ("grabChestResultWebView".equals(method)) {
            MLog.debug(TAG, "invoke grabChestResultWebView datamodule obj :" + this.toString());
            value = grabChestResultWebViewMethod.invoke(data, callback, getContext());
        } else if ("isPluginLoaded".equals(method)) {
            value = isPluginLoadedMethod.invoke(data, callback, getContext());
        } else if ("sendGiftInPaid".equals(method)) {
            value = sendGiftInPaidMethod.invoke(data, callback, getContext());
        }  else if ("needUpdateCurPaoSaoTeamInfo".equals(method)) {
            value = needUpdateCurPaoSaoTeamInfoMethod.invoke(data, callback, getContext());
        } else if ("userStatusSwitch".equals(method)) {
            value = userStatusSwitchMethod.invoke(data, callback, getContext());
        } else if ("speekSwitch".equals(method)) {
            value = speekSwitchMethod.invoke(data, callback, getContext());
        } else if ("batchQueryFollowStatus".equals(method)) {
            value = batchQueryFollowStatusMethod.invoke(data, callback, getContext());
        }  else  if ("getChickenRecordShow".equals(method)) {
            value = getChickenRecordShowMethod.invoke(data, callback, getContext());
        } else if ("setChickenRecordShow".equals(method)) {
            value = setChickenRecordShowMethod.invoke(data, callback, getContext());
        } else if ("webBusRegister".equals(method)) {//消息类注册
            value = webBusRegisterMethod.invoke(data, callback, getContext());
        } else if ("webBusUnRegister".equals(method)) {//移除注册
            value = webBusUnRegisterMethod.invoke(data, callback, getContext());
        } else if ("webBusInvoke".equals(method)) {//方法调用
            value = webBusInvokeMethod.invoke(data, callback, getContext());
        } else if ("webBusCallBack".equals(method)) {//回调web
            value = webBusCallBackMethod.invoke(data, callback, getContext());
        } else if ("webBusSendYYP".equals(method)) {//发送yyp包
            value = webBusSendYYPMethod.invoke(data, callback, getContext());
        } else if ("batchQueryFollowStatusV2".equals(method)) {
            value = batchQueryFollowStatusV2Method.invoke(data, callback, getContext());
        } else if ("registerPush".equals(method)) {
            value = registerPushMethod.invoke(data, callback, getContext());
        } else if ("getVipInfo".equals(method)) {
            value = getVipInfoMethod.invoke(data, callback, getContext());
        } else if ("deviceData".equals(method)) { // 获取容器设备信息
            value = deviceDataMethod.invoke(data, callback, getContext());
        } else if ("getAbTestValue".equals(method)) {
            value = getAbTestValueMethod.invoke(data, callback, getContext());
        } else if ("checkinStatus".equals(method)) {
            value = checkinStatusMethod.invoke(data, callback, getContext());
        } else if ("getNotificationPermission".equals(method)) {
            value = getNotificationPermissionMethod.invoke(data, callback, getContext());
        } else if (WebDialogWhitelist.isExtraMethod(method) && webCallback != null) {
            return webCallback.invokeFromWebPage(moduleName(), method, data, callback, getContext());
        } else if ("isShowDiamond".equals(method)) {
            value = isShowDiamondMethod.invoke(data, callback, getContext());
        } else if (!JsBinders.INSTANCE.getNOT_FOUND_METHOD().equals(value = jsModuleFinder.invoke(method, data, callback, null))) {
            return value;
        } else {
            // Both registries are consulted. If each has the method, both run and the AppStore
            // handler's answer is returned. If neither has it, the NOT_FOUND marker from the
            // finder is returned.
            IApiMethod apiMethod = CoreManagerBase.getCore(JsApiRegistry.class).getDataMethods().get(method);
            if (apiMethod != null) {
                value = apiMethod.invoke(data, callback, getContext());
            }

            if (AppStore.INSTANCE != null) {
                if (AppStore.INSTANCE.getState() != null && AppStore.INSTANCE.getState().getDataModuleApiMethods() != null) {
                    IApiMethod mMethod = AppStore.INSTANCE.getState().getDataModuleApiMethods().get(method);

                    if (mMethod != null) {
                        value = mMethod.invoke(data, callback, getContext());
                    }
                }
            }
        }
        return value;
    }

    private Context getContext() {
        // Returns null, and every dispatch branch passes this value as the handler context, so
        // steps that need a context, such as showParentsModeDialog, do not run from here.
        return null;
    }


    /**
     * 对web页面暴露的接口
     */
    public interface WebPageBridge {

        /**
         * 把web页面的数据交给宿主处理
         */
        void onActWebData(String data);

        /***
         * 读取web缓存
         *
         */
        String getWebCache(String key);

        /***
         * 更新web缓存
         *
         */
        void updateWebCache(String key, String value);

        /*
         * 回调web
         */
        void invokeJs(String param, JSONObject jsonObject);

        /**
         * 各个web的jsapi方法调用
         *
         * @param data
         * @param callback
         * @param context
         * @return
         */
        String invokeFromWebPage(String moduleName, String method, String data, ApiCallback callback, Context context);

        /**
         * 注册web事件
         *
         */
        void registerCallBackEvent(String eventName, IApiModule.ApiCallback callback);
    }

    @Override
    public String moduleName() {
        // Returns MODULE_NAME, the same name used to build the JsModuleFinder.
        return MODULE_NAME;
    }

    @Override
    public void onEventBind() {
        // The binder is created on the first bind and reused afterwards.
        if (eventBinder == null) {
            eventBinder = new DataModule$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private void showParentsModeDialog(final Context context) {
        // Does nothing without a context or a handler. Otherwise, on the main thread, it creates
        // the dialog manager once and, if no dialog is showing, reports a statistic and shows an
        // OK-only dialog whose button dismisses it, so repeated gift attempts do not stack
        // dialogs.
        if (context != null && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialogLinkManager == null) {
                        dialogLinkManager = new DialogLinkManager(context);
                    }
                    if (!dialogLinkManager.isDialogShowing()) {
                        StatisticReporter2 statisticReporter2 = CoreFactory.getCore(
                                StatisticReporter2.class);
                        statisticReporter2.sendEventStatistic(LoginUtil.getUid(), "51412",
                                "0004");
                        ParentModeTipModel parentModeTipModel = new ParentModeTipModel();
                        dialogLinkManager.showTitleAndMessageOkDialog(parentModeTipModel.getTitle(),
                                parentModeTipModel.getMsgContent(),
                                parentModeTipModel.getOkLableStr(), false, false,
                                new DialogLinkManager.OkDialogListener() {
                                    @Override
                                    public void onOk() {
                                        dialogLinkManager.dismissDialog();
                                    }
                                });
                    }
                }
            });
        }
    }

    // 切换声音开关
    private void switchVoice(boolean onOff) {
        // Returns without effect when no media core is available.
        MediaCore mediaCore = CoreManager.getMediaCore();
        if (mediaCore != null) {
            mediaCore.switchVoice(onOff);
        }
    }

    /**
     * Receiver used by registerPush; it is handed the raw page argument.
     */
    public interface H5PushCallback {
        void onRegisterH5Push(String uid);
    }
    /**
     * Set through setH5RegisterPushCallback; null until then.
     */
    private DataModule.H5PushCallback h5PushCallback;


    /**
     * 获取容器设备信息
     *
     */
    private IApiMethod deviceDataMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "deviceData";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            // Device data comes from the login processor and is sent as a quoted JSON string,
            // while the return value is the same JSON without quotes.
            String mTestDeviceData1 = LoginProcessor.LoginProcessorFactory.get().getDeviceData();

            if (callback != null) {
                callback.invokeCallback("'" + JsonParser.toJson(mTestDeviceData1) + "'");
            }

            return JsonParser.toJson(mTestDeviceData1);
        }

    };

    private IApiMethod registerPushMethod = new IApiMethod() {

        @Override
        public String methodName() {
            return "registerPush";
        }

        @Override
        public String invoke(String s, ApiCallback apiCallback, Context context) {
            // Passes the raw page string, not a parsed uid, to the receiver. The callback and the
            // return value are always the literal "registerPush".
            if (h5PushCallback != null) {
                MLog.info(TAG, "mh5RegisterPushMethod invoke, param: %s", s);
                h5PushCallback.onRegisterH5Push(s);
            }else{
                MLog.error(TAG, "mh5RegisterPushMethod invoke, h5 register callback is null");
            }
            if (apiCallback != null) {
                apiCallback.invokeCallback("registerPush");
            }
            return "registerPush";
        }
    };

    private IApiMethod getAbTestValueMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getAbTestValue";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                String key = jsonObject.optString("key");
                String abTestValue = null;
                // An empty key skips the lookup. No value answers data "0" with code 0, and a
                // value answers with code 1; for example, a config of "B" gives code 1 with data
                // "B". The result goes only through the callback, and the return value is always
                // "".
                if (!StringUtils2.empty(key)) {
                    abTestValue = ABTest.getInstance().getConfigNotReportHido(key);
                }
                MLog.info(TAG, "abTestValue:" + abTestValue);
                if (StringUtils2.empty(abTestValue)) {
                    resultData.data = "0";
                    resultData.code = 0;
                } else {
                    resultData.data = abTestValue;
                    resultData.code = 1;
                }

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable t) {
                resultData.code = 0;
                resultData.msg = t.getMessage();
                final String json = JsonParser.toJson(resultData);
                if (callback != null)
                    callback.invokeCallback("'" + json + "'");
            }

            return "";
        }
    };


    private IApiMethod checkinStatusMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "checkinStatus";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The status string from {"status":...} is stored as is, or "" when absent. Code 1
                // reports a stored value and code 0 a parse failure; the return value is always
                // "".
                String status = jsonObject.optString("status");

                // 保存状态
                CommonPref.getInstance().putString(CHECKIN_STATUS_KEY,status);

                resultData.code = 1;

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable t) {
                resultData.code = 0;
                resultData.msg = t.getMessage();
                final String json = JsonParser.toJson(resultData);
                if (callback != null)
                    callback.invokeCallback("'" + json + "'");
            }

            return "";
        }
    };


    private IApiMethod getNotificationPermissionMethod = new IApiMethod() {
        @Override
        public String methodName() {
            return "getNotificationPermission";
        }

        @Override
        public String invoke(String data, ApiCallback callback, Context context) {
            ResultData resultData = new ResultData();
            // Code 1 with data "1" when notifications are enabled, and "0" otherwise; the result
            // travels only through the callback, and the return value is always "".
            boolean isEnable = NotificationHelper.isNotificationEnable();
            try {
                resultData.code = 1;
                resultData.data = isEnable ? "1" : "0";

                if (callback != null) {
                    callback.invokeCallback("'" + JsonParser.toJson(resultData) + "'");
                }
            } catch (Throwable t) {
                resultData.code = 0;
                resultData.msg = t.getMessage();
                final String json = JsonParser.toJson(resultData);
                if (callback != null)
                    callback.invokeCallback("'" + json + "'");
            }

            return "";
        }
    };
}
