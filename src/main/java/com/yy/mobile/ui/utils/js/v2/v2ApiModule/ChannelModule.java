/*
 * Connects a JavaScript page to the channel core in both directions. The page calls the public
 * IApiMethod fields to join or leave a channel, read the sub-channel id, join the mic queue,
 * switch voice or ask for the mic state. Channel and wrapper-bus events come back to the page as
 * named JsCallback events. A join parses sid and subsid, records the top sid, and replaces the
 * single CompositeDisposable with fresh subscriptions filtered mostly by that top sid before
 * asking the core to join. Unbinding clears those subscriptions and leaves only if the core is
 * still in the recorded channel. The fields joinedTopSid, channelInfo and isMute carry state from
 * the event handlers to the JS-facing methods.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import android.content.Context;
import android.text.TextUtils;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.BridgeBase;
import com.yy.mobile.plugin.main.events.ChannelChangeEvent2;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ChannelJoinResult;
import com.yy.mobile.plugin.main.events.ChannelKickEvent;
import com.yy.mobile.plugin.main.events.ChannelLeaveResult;
import com.yy.mobile.plugin.main.events.ChannelReasonEvent2;
import com.yy.mobile.plugin.main.events.ControlMicEvent;
import com.yy.mobile.plugin.main.events.DisableMicEvent;
import com.yy.mobile.plugin.main.events.MicTimeEvent;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.TopUidChangeEvent;
import com.yy.mobile.sdkwrapper.yylive.LiveProtocol;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelSwitchEvent;
import com.yy.mobile.sdkwrapper.yylive.event.EventWrapper;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.KickEvent2;
import com.yy.mobile.sdkwrapper.yylive.event.MicEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicRevokeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ResultEvent;
import com.yy.mobile.sdkwrapper.yylive.event.JoinChannelTimeoutEvent;
import com.yy.mobile.ui.webactivity.webviewbussiness.DialogButtonListener;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.basechannel.ChannelSidExtInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.media.MediaCore;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance keeps its own subscriptions, joined sid and mic flags, while all instances share
 * the static wrapper bus declared below.
 */
public class ChannelModule extends BaseApiModule {

    private static final String TAG = "ChannelModule";

    /**
     * Shared by every ChannelModule instance. subscribeChannelEvents hands it to LiveProtocol, so
     * the wrapper events subscribed below (ResultEvent, JoinChannelTimeoutEvent, ChannelSwitchEvent,
     * KickEvent, KickEvent2, EventWrapper) arrive here and not on the default bus.
     */
    private static EventBus eventBus = EventBus.create(128, "JavascriptAPI");

    /**
     * Stays null when the no-argument constructor is used; every push to JS null-checks it, so
     * events are then dropped silently.
     */
    private JsCallback jsCallback;

    public ChannelModule() {
    }

    public ChannelModule(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    /**
     * The string members are the method names passed to JsCallback.invokeJSCallback. The int
     * members go into the "code" field of errorInfo objects; kickedCode is sent for both a channel
     * switch and a kick, so only the message tells them apart.
     */
    public interface CallbackNames {
        String subChannelChangedEvent = "subChannelChanged"; //子房间号变化通知
        String maiXuChangedEvent = "maiXuChanged"; //麦序变化通知
        String micStateChangedEvent = "micStateChanged"; //开关麦状态变化通知
        String errorInfoEvent = "errorInfo"; //错误通知
        int errorCode = 1; //通知错误代码
        int joinMicFailedCode = 2; //加入麦序错误代码
        int alreadyInChannelCode = 7; //已经进了其他频道的错误代码
        int disconnectedCode = 3; //断开房间的错误代码
        int joinedOtherChannelCode = 4;//被其他频道抢占
        int kickedCode = 5; //被踢出频道
        int loggedElsewhereCode = 6; //在别处登陆
    }

    /**
     * The names returned by methodName() of the matching IApiMethod fields below.
     */
    public interface MethodNames {
        String switchVoiceMethodName = "switchVoice";
        String joinChannelMethodName = "joinChannel";
        String leaveChannelMethodName = "leaveChannel";
        String getChannelInfoMethodName = "getChannelInfo";
        String joinMaixuMethodName = "joinMaixu";
        String getMicStateTimeMethodName = "getMicStateTime";
        String openMicMethodName = "openMic";
        String closeMicMethodName = "closeMic";
    }

    public static final String channelModuleName = "channel";
    /**
     * Latest ChannelInfo cached from ChannelChangeEvent2 (any top sid) or DisableMicEvent (joined
     * top sid only). It stays null until one arrives and is read only by joinMaixu for its
     * isDisableMic check.
     */
    private ChannelInfo channelInfo;
    /**
     * Null before the first join and after unSubscribeChannelEvents; each join replaces it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Set only from ControlMicEvent. onMicStateChanged inverts it, so the default false reports
     * maixuState 1.
     */
    private boolean isMute = false;

    /**
     * Builds {"code":code,"message":message}. org.json's put drops a key given a null value, so a
     * null message leaves "message" out of the object.
     */
    private JSONObject newJSErrorObject(int code, String message) {
        JSONObject newObject = new JSONObject();
        try {
            newObject.put("code", code);
            newObject.put("message", message);
        } catch (JSONException e) {
            //ignore
        }
        return newObject;
    }

    /**
     * Wraps the JSON text in single quotes, e.g. code 0 and an empty message give
     * '{"code":0,"message":""}'. This is the form handed to ApiCallback.invokeCallback by the
     * action methods.
     */
    private String newJSResponseString(int code, String message) {
        return String.format("'%s'", newJSErrorObject(code, message).toString());
    }

    @Override
    public void onEventBind() {

    }

    /**
     * Subscriptions are cleared before leaving, so a ChannelLeaveResult produced by this leave no
     * longer reaches JS.
     */
    @Override
    public void onEventUnBind() {
        unSubscribeChannelEvents();
        autoLeaveChannel();
    }

    /**
     * Does nothing when no join was ever requested, i.e. joinedTopSid is still 0. Otherwise it
     * releases LiveProtocol and leaves only if the core's current top sid equals the joined one,
     * so a different channel entered in the meantime stays joined. It also runs on every
     * BridgeBase event.
     */
    private void autoLeaveChannel() {
        if (joinedTopSid <= 0) {
            return;
        }
        LiveProtocol.LiveProtocolProvider.get().release();
        final ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        if (channelInfo != null && channelInfo.topSid == this.joinedTopSid) {
            doLeaveChannel();
        }
    }

    /**
     * Top sid of the last joinChannel request, set in subscribeChannelEvents; 0 means no join yet.
     * It is never reset after leaving.
     */
    private long joinedTopSid = 0;

    /**
     * LiveProtocol is pointed at this module's bus first, so the wrapper subscriptions below
     * receive its events. topSid and subSid are captured by the handlers, which compare event
     * channels against the requested ones. Several handlers (join result, top uid, ReasonInfo,
     * kicks, wrapper results) apply no channel filter at all.
     */
    private void subscribeChannelEvents(final long topSid, final long subSid) {
        LiveProtocol.LiveProtocolProvider.get().initEventHandler(eventBus);
        this.joinedTopSid = topSid;
        // Disposing the old set before replacing it keeps repeated joins from stacking duplicate
        // JS callbacks.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.addAll(
                EventBus.getDefault().register(BridgeBase.class).subscribe(new Consumer<BridgeBase>() {
                    @Override
                    public void accept(BridgeBase bridgeEvent) throws Exception {
                        autoLeaveChannel();
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelInfoLoadEvent.class).filter(new Predicate<ChannelInfoLoadEvent>() {
                    @Override
                    public boolean test(ChannelInfoLoadEvent infoEvent) throws Exception {
                        ChannelInfo info = infoEvent.getInfo();
                        return info != null && info.topSid == topSid;
                    }
                }).subscribe(new Consumer<ChannelInfoLoadEvent>() {
                    @Override
                    public void accept(ChannelInfoLoadEvent infoEvent) throws Exception {
                        ChannelInfo info = infoEvent.getInfo();
                        if (jsCallback != null && info != null) {
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("sid", String.valueOf(info.topSid));
                            dataObject.put("subsid", String.valueOf(info.subSid));
                            jsCallback.invokeJSCallback(CallbackNames.subChannelChangedEvent, dataObject);
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelInfoEvent.class).subscribe(new Consumer<ChannelInfoEvent>() {
                    @Override
                    public void accept(ChannelInfoEvent filledEvent) throws Exception {
                        ChannelInfo info = filledEvent.getInfo();
                        if (info != null && info.topSid == topSid) {
                            onMicStateChanged();
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelLeaveResult.class).filter(new Predicate<ChannelLeaveResult>() {
                    @Override
                    public boolean test(ChannelLeaveResult leaveResult) throws Exception {
                        ChannelInfo channelInfo = leaveResult.getChannelInfo();
                        return channelInfo != null && channelInfo.topSid == topSid;
                    }
                }).subscribe(new Consumer<ChannelLeaveResult>() {
                    @Override
                    public void accept(ChannelLeaveResult leaveResult) throws Exception {
                        if (leaveResult.getError() != null && jsCallback != null) {
                            CoreError error = leaveResult.getError();
                            jsCallback.invokeJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.errorCode, error.message));
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelJoinResult.class).subscribe(new Consumer<ChannelJoinResult>() {
                    @Override
                    public void accept(ChannelJoinResult joinResult) throws Exception {
                        CoreError error = joinResult.getError();
                        if (error != null && error.code != 19) {
                            doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.errorCode, error.message));
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(TopUidChangeEvent.class).subscribe(new Consumer<TopUidChangeEvent>() {
                    @Override
                    public void accept(TopUidChangeEvent topUidEvent) throws Exception {
                        if (jsCallback != null) {
                            List<Long> micList = topUidEvent.getMicList();
                            if (micList == null) {
                                return;
                            }
                            JSONArray uidArray = new JSONArray();
                            for (Long uid : micList) {
                                JSONObject uidObj = new JSONObject();
                                uidObj.put("uid", String.valueOf(uid));
                                uidArray.put(uidObj);
                            }
                            JSONObject dataObject = new JSONObject();
                            dataObject.put("uidlist", uidArray);
                            jsCallback.invokeJSCallback(CallbackNames.maiXuChangedEvent, dataObject);
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelChangeEvent2.class).subscribe(new Consumer<ChannelChangeEvent2>() {
                    @Override
                    public void accept(ChannelChangeEvent2 changeEvent) throws Exception {
                        ChannelInfo channelInfo = changeEvent.getChannelInfo();
                        if (channelInfo != null) {
                            ChannelModule.this.channelInfo = channelInfo;
                            if (channelInfo.topSid == topSid && channelInfo.subSid != subSid) {
                                JSONObject dataObject = new JSONObject();
                                dataObject.put("sid", String.valueOf(channelInfo.topSid));
                                dataObject.put("subsid", String.valueOf(channelInfo.subSid));
                                doJSCallback(CallbackNames.subChannelChangedEvent, dataObject);
                            } else if (channelInfo.topSid != topSid) {
                                doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.joinedOtherChannelCode, "进入了其他频道"));
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ControlMicEvent.class).subscribe(new Consumer<ControlMicEvent>() {
                    @Override
                    public void accept(ControlMicEvent controlEvent) throws Exception {
                        ChannelInfo channelInfo = controlEvent.getChannelInfo();
                        if (channelInfo != null && channelInfo.topSid == topSid) {
                            isMute = controlEvent.getIsControlMicMic();
                            onMicStateChanged(controlEvent.getTime());
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(DisableMicEvent.class).subscribe(new Consumer<DisableMicEvent>() {
                    @Override
                    public void accept(DisableMicEvent disableEvent) throws Exception {
                        ChannelInfo channelInfo = disableEvent.getChannelInfo();
                        if (channelInfo != null && channelInfo.topSid == topSid) {
                            ChannelModule.this.channelInfo = channelInfo;
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelReasonEvent2.class).filter(new Predicate<ChannelReasonEvent2>() {
                    @Override
                    public boolean test(ChannelReasonEvent2 reasonEvent) throws Exception {
                        return reasonEvent.getChannelInfo() != null && reasonEvent.getChannelInfo().topSid == topSid;
                    }
                }).subscribe(new Consumer<ChannelReasonEvent2>() {
                    @Override
                    public void accept(ChannelReasonEvent2 reasonEvent) throws Exception {
                        if (jsCallback != null) {
                            jsCallback.invokeJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.joinMicFailedCode, "加入麦序失败"));
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(MicTimeEvent.class).subscribe(new Consumer<MicTimeEvent>() {
                    @Override
                    public void accept(MicTimeEvent micTimeEvent) throws Exception {
                        ChannelInfo channelInfo = micTimeEvent.getChannelInfo();
                        if (channelInfo != null && channelInfo.topSid == topSid) {
                            onMicStateChanged(micTimeEvent.getTime());
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ReasonInfo.class).subscribe(new Consumer<ReasonInfo>() {
                    @Override
                    public void accept(ReasonInfo reasonInfo) throws Exception {
                        doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.loggedElsewhereCode, "在另一台终端登录"));
                    }
                }, RxUtils.errorConsumer(TAG)),
                EventBus.getDefault().register(ChannelKickEvent.class).subscribe(new Consumer<ChannelKickEvent>() {
                    @Override
                    public void accept(ChannelKickEvent channelKickEvent) throws Exception {
                        if (jsCallback == null) {
                            return;
                        }
                        final ChannelSidExtInfo kickInfo = channelKickEvent.getKick();
                        jsCallback.showDialog("你在其他设备上已登录频道，是否确认手机端进入频道，并将其他设备踢出频道？", new DialogButtonListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                MLog.info(TAG, "onCurrentMultiKick onOk et.sid = ");
                                // Rejoins the kick info's top sid with sub sid 0 through the
                                // multi-device kick path.
                                CoreManager.getChannelLinkCore().joinChannelByKickMulti(kickInfo.getTopSid(), 0L, kickInfo, "3", null);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                MLog.debug(TAG, "onNegativeButtonClicked");
                                // Declining the prompt leaves the channel.
                                doLeaveChannel();
                            }

                            @Override
                            public void onMiddleButtonClicked() {
                            }
                        });
                    }
                }, RxUtils.errorConsumer(TAG)),
                // 通知js，有错误了
                eventBus.register(ResultEvent.class).subscribe(new Consumer<ResultEvent>() {
                    @Override
                    public void accept(ResultEvent resultEvent) throws Exception {
                        // Every ResultEvent on the wrapper bus becomes code 3 with an empty
                        // message, whatever channel it concerns.
                        doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.disconnectedCode, ""));
                    }
                }, RxUtils.errorConsumer(TAG)),
                eventBus.register(JoinChannelTimeoutEvent.class).subscribe(new Consumer<JoinChannelTimeoutEvent>() {
                    @Override
                    public void accept(JoinChannelTimeoutEvent joinChannelTimeoutEvent) throws Exception {
                        // A join timeout is reported as the generic code 1 with an empty message.
                        doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.errorCode, ""));
                    }
                }, RxUtils.errorConsumer(TAG)),
                eventBus.register(ChannelSwitchEvent.class).subscribe(new Consumer<ChannelSwitchEvent>() {
                    @Override
                    public void accept(ChannelSwitchEvent switchEvent) throws Exception {
                        // Only switches that push out the joined top sid are reported, as code 5.
                        if (switchEvent.getTopSid() == topSid) {
                            doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.kickedCode, "被其他频道挤出"));
                        }
                    }
                }, RxUtils.errorConsumer(TAG)),
                eventBus.register(KickEvent.class).subscribe(new Consumer<KickEvent>() {
                    @Override
                    public void accept(KickEvent kickEvent) throws Exception {
                        // Every KickEvent becomes code 7.
                        doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.alreadyInChannelCode, "已经进入了其他频道"));
                    }
                }, RxUtils.errorConsumer(TAG)),
                eventBus.register(KickEvent2.class).subscribe(new Consumer<KickEvent2>() {
                    @Override
                    public void accept(KickEvent2 kickEvent2) throws Exception {
                        // Reuses code 5, the same code as the channel switch above.
                        doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.kickedCode, "已经被踢出频道"));
                    }
                }, RxUtils.errorConsumer(TAG)),
                eventBus.register(EventWrapper.class).subscribe(new Consumer<EventWrapper>() {
                    @Override
                    public void accept(EventWrapper event) throws Exception {
                        MicEvent args = event.getArgs();
                        // type 9: mic revoked
                        if (args.getmMicEvtType() == 9) {
                            // The cast relies on every type 9 MicEvent being a MicRevokeEvent.
                            MicRevokeEvent revokeEvent = (MicRevokeEvent) args;
                            // Only a revocation of the logged-in user's mic matters. The state is
                            // pushed with time 0, and maixuTime is then 0 either way.
                            if (revokeEvent.getUid() == LoginUtil.getUid()) {
                                onMicStateChanged(0);
                            }
                        }
                    }
                }, RxUtils.errorConsumer(TAG))
        );
    }

    /**
     * Nulling the field makes a second call a no-op and lets the next join start a new set.
     */
    private void unSubscribeChannelEvents() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Leaves through BaseChannelCore, while joins and current-channel queries go through
     * getChannelLinkCore.
     */
    private void doLeaveChannel() {
        CoreManager.getCore(BaseChannelCore.class).leaveChannel();
    }

    /**
     * Subscribes before joining so events raised by the join itself are caught. If the core is
     * already in the exact top/sub pair, only the subscriptions are refreshed; e.g. being in 100/1
     * and asked for 100/2 calls joinChannel(100, 2, "", null).
     */
    private void doJoinChannel(long topSid, long subSid) {
        subscribeChannelEvents(topSid, subSid);
        ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
        if (channelInfo != null && channelInfo.topSid == topSid && channelInfo.subSid == subSid) {
        } else
            CoreManager.getChannelLinkCore().joinChannel(topSid, subSid, "", null);
    }

    /**
     * The single null-guarded route for pushing named events to the page.
     */
    private void doJSCallback(String method, JSONObject data) {
        if (jsCallback != null) {
            jsCallback.invokeJSCallback(method, data);
        }
    }

    /**
     * {"enable":"0"} turns voice off and any other non-empty value turns it on. A missing or empty
     * enable returns "param error", and a missing MediaCore still returns "ok". Only a null param
     * also answers through apiCallback; parse failures just return "error".
     */
    public IApiModule.IApiMethod switchVoiceMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.switchVoiceMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, methodName() + " param = " + param);
            }
            if (param != null) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    String enable = jsonObject.optString("enable");
                    if (!TextUtils.isEmpty(enable)) {
                        MediaCore mediaCore = CoreManager.getMediaCore();
                        if (mediaCore != null) {
                            mediaCore.switchVoice(!enable.equals("0"));
                        }
                    } else {
                        return JsonParser.toJson("param error");
                    }
                    return JsonParser.toJson("ok");
                } catch (Throwable e) {
                    MLog.error(TAG, methodName() + " error=" + e);
                    return JsonParser.toJson("error");
                }
            }
            if (apiCallback != null) {
                apiCallback.invokeCallback("'" + JsonParser.toJson("error") + "'");
            }
            return JsonParser.toJson("error");
        }
    };

    /**
     * apiCallback is used without a null check, so callers must pass one. For example, subSid 2001
     * yields '{"subsid":"2001"}'; with no current channel, code 1 is returned.
     */
    public IApiModule.IApiMethod getChannelInfoMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.getChannelInfoMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            ChannelInfo channelInfo = CoreManager.getChannelLinkCore().getCurrentChannelInfo();
            if (channelInfo == null) {
                String error = newJSResponseString(CallbackNames.errorCode, "not in channel");
                apiCallback.invokeCallback(error);
                return error;
            }
            String result = String.format(Locale.CHINA, "'{\"subsid\":\"%s\"}'", channelInfo.subSid);
            apiCallback.invokeCallback(result);
            return result;
        }
    };

    /**
     * Module name under which the page reaches these methods.
     */
    @Override
    public String moduleName() {
        return channelModuleName;
    }

    /**
     * Disabled-mic mode only sends an errorInfo code 2 warning; the queue join request is still
     * sent and the callback still answers code 0. The return value is null, so the answer goes
     * through apiCallback only.
     */
    public IApiModule.IApiMethod joinMaixuMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.joinMaixuMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            // 检查当前模式是禁言
            if (channelInfo != null) {
                if (channelInfo.isDisableMic) {
                    doJSCallback(CallbackNames.errorInfoEvent, newJSErrorObject(CallbackNames.joinMicFailedCode, "当前模式不能说话"));
                }
            }
            CoreManager.getChannelLinkCore().sessMicJoinReq();
            apiCallback.invokeCallback(newJSResponseString(0, ""));
            return null;
        }
    };

    /**
     * Answers code 0 through apiCallback, which must be non-null, after doOpenMic.
     */
    public IApiModule.IApiMethod openMicMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.openMicMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            doOpenMic();
            apiCallback.invokeCallback(newJSResponseString(0, ""));
            return null;
        }
    };

    /**
     * Answers code 0 through apiCallback, which must be non-null, after doCloseMic.
     */
    public IApiModule.IApiMethod closeMicMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.closeMicMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            doCloseMic();
            apiCallback.invokeCallback(newJSResponseString(0, ""));
            return null;
        }
    };

    private void doCloseMic() {
    }

    private void doOpenMic() {
    }

    /**
     * The answer arrives as a micStateChanged event through JsCallback, not through apiCallback,
     * which is unused here.
     */
    public IApiModule.IApiMethod getMicStateTimeMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.getMicStateTimeMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            onMicStateChanged();
            return null;
        }
    };

    /**
     * For example, {"sid":"100","subsid":"2"} calls doJoinChannel(100, 2). optString yields "" for
     * a missing key before StringUtils.safeParseLong. An empty param does nothing and malformed
     * JSON is only logged. apiCallback is never called; outcomes arrive as errorInfo or
     * subChannelChanged events.
     */
    public IApiModule.IApiMethod joinChannelMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.joinChannelMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            MLog.debug(TAG, "method=%s,param=%s", methodName(), param);
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject object = new JSONObject(param);
                    long subsid, sid;
                    String sidStr = object.optString("sid");
                    sid = StringUtils.safeParseLong(sidStr);
                    String subsidStr = object.optString("subsid");
                    subsid = StringUtils.safeParseLong(subsidStr);
                    doJoinChannel(sid, subsid);
                } catch (JSONException e) {
                    MLog.debug(TAG, "%s", e.getMessage());
                }
            }
            return null;
        }
    };

    /**
     * Answers code 0 at once; a failed leave shows up later as an errorInfo event if subscriptions
     * are active.
     */
    public IApiModule.IApiMethod leaveChannelMethod = new IApiModule.IApiMethod() {
        @Override
        public String methodName() {
            return MethodNames.leaveChannelMethodName;
        }

        @Override
        public String invoke(String param, IApiModule.ApiCallback apiCallback, Context context) {
            doLeaveChannel();
            apiCallback.invokeCallback(newJSResponseString(0, ""));
            return null;
        }
    };

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Uses the core's top-mic interval as the time when the caller has none.
     */
    private void onMicStateChanged() {
        long time = CoreManager.getChannelLinkCore().getTopMicIntervall();
        onMicStateChanged(time);
    }

    /**
     * maixuState is 1 when isMute is false, and maixuTime is 0 when nobody holds the top mic
     * (topMicId 0). For example, isMute false, topMicId 555 and time 30 give
     * {"maixuState":1,"maixuTime":30}.
     */
    private void onMicStateChanged(long time) {
        long uid = LoginUtil.getUid();
        long topMicId = CoreManager.getChannelLinkCore().getCurrentTopMicId();
        boolean downMic = topMicId == 0;
        boolean mute = !isMute;
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("maixuState", mute ? 1 : 0);
            dataObject.put("maixuTime", downMic ? 0 : time);
        } catch (JSONException e) {
            // ignore
        }
        doJSCallback(CallbackNames.micStateChangedEvent, dataObject);
        // doOpenMic runs only when the state is 1, the logged-in user holds the top mic and the
        // core reports the mic closed; every other case goes to doCloseMic.
        if (!mute || topMicId != uid || CoreManager.getChannelLinkCore().isOpenMic()) {
            doCloseMic();
            return;
        }
        doOpenMic();
    }

    /**
     * Supplied by the host. invokeJSCallback receives CallbackNames event names with their data,
     * and showDialog is used only for the multi-device kick prompt.
     */
    public interface JsCallback {
        void invokeJSCallback(String method, JSONObject data);

        void showDialog(String message, DialogButtonListener dialogButtonListener);

    }

}
