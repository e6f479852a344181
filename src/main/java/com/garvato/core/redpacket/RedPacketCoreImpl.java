/*
 * Implements the red packet API. It builds protocol requests and sends them with sendEntRequest,
 * and turns incoming responses into PluginBus events or JSON callbacks for web pages. onReceive
 * handles responses by min type and posts events. onReceiveWithContext answers web-originated
 * requests, flagged with CITY_REDPACKET_FLAG, that are tracked by their appData across
 * pendingRequests, callbacks and timeoutTasks. Grab requests arm a 5 s error timeout that the grab
 * response cancels, and web requests arm 10 s tasks that answer their callback with -1. The close
 * flag follows RedPacketData config and is reset on channel join, and grabbed ids are cached per
 * uid for 180 s.
 */
package com.garvato.core.redpacket;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.entlive.events.AdRedpacketEvent;
import com.duowan.mobile.entlive.events.FlagStringEvent;
import com.duowan.mobile.entlive.events.ToggleEvent3;
import com.duowan.mobile.entlive.events.GetPacketEvent;
import com.duowan.mobile.entlive.events.RedPacketResultEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketUpdateEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.GrabRedPacketDoneEvent;
import com.duowan.mobile.entlive.events.PreRedPacketErrorEvent;
import com.duowan.mobile.entlive.events.PreSetPacketEvent;
import com.duowan.mobile.entlive.events.RedPacketReqErrorEvent;
import com.duowan.mobile.entlive.events.RedPacketSendResultEvent;
import com.duowan.mobile.entlive.events.RedPacketSendAckEvent;
import com.example.configcenter.Publess;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ChannelInfoLoadEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.EntContextEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.ChannelUtil;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.ent.v2.EntRequest;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DartsRegister(dependent = RedPacketApi.class)
public class RedPacketCoreImpl extends AbstractBaseCore implements EventCompat, RedPacketApi {

    private static final String TAG = "RedPacketCoreImpl";
    /**
     * Milliseconds before timeoutTask reports a failed grab; armed by reqGrabRedPacket(String,
     * Map) and cancelled by a non-city grab response in onReceive.
     */
    static final long TIMEOUT = 5000L;
    /**
     * Key inside each uid's UidPreference that holds the JSON list of grabbed red packets.
     */
    static final String SAVED_REDPACKET_KEY = "saved_redpacket_key";
    /**
     * Grabbing user from the last grab response of type 0, or whatever setCurrentUserRedPacketInfo
     * last stored.
     */
    GrabRedPacketInfo.RedPacketUser currentUser;
    /**
     * Created on the first onEventBind and reused on later binds.
     */
    private EventBinder eventBinder;
    /**
     * Mirrors RedPacketData.close; onJoinChannelSuccess resets it to false before refreshing the
     * config.
     */
    boolean close = false;

    /**
     * Value stored under CITY_REDPACKET_FLAG; the response handlers only test whether the key is
     * present, never its value.
     */
    private static final String ENABLED_VALUE = "1";

    /**
     * Extend-map key marking web city traffic. onReceive ignores grab responses that carry it, and
     * onReceiveWithContext answers only responses that carry it.
     */
    private static final String CITY_REDPACKET_FLAG = "webcity_redpacket";
    /**
     * All timeout tasks of this class are posted to and cancelled on this handler, bound to the
     * looper of the constructing thread.
     */
    private Handler mHandler = new SafeDispatchHandler(Looper.myLooper());
    /**
     * A single shared instance, so removeCallbacks can cancel the pending grab timeout; when it
     * runs it posts a plain GrabRedPacketErrorEvent.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            MLog.info(TAG, "timeoutTask is timeout!");
            PluginBus.INSTANCE.get().post(new GrabRedPacketErrorEvent());
        }
    };

    /**
     * 发送ent请求协议，这时还没收到回包，pendingRequests中保存的是协议中appdata字段，
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * 需要回调给js的回调，key是appdata字段
     */
    private Map<String, IApiModule.ApiCallback> callbacks = new HashMap<>();
    /**
     * 城市红包超时的task，和Callback一一对应
     */
    private Map<String, CityRedPacketTimeoutTask> timeoutTasks = new HashMap<>();

    /**
     * Registers with CoreManagerBase and registers the protocol types before any request can be
     * sent, then follows RedPacketData config.
     */
    public RedPacketCoreImpl() {
        CoreManagerBase.addClient(this);
        RedPacketProtocols.registerProtocols();
        Publess.of(RedPacketData.class).concern()
                .subscribe(new Consumer<RedPacketData>() {
                    @Override
                    public void accept(RedPacketData data) throws Exception {
                        boolean newCloseValue = data.close;
                        // A ToggleEvent3 is posted only on change. For example, a config emitting
                        // true, true, false posts twice: once for true and once for false.
                        if (close != newCloseValue) {
                            close = newCloseValue;
                            PluginBus.INSTANCE.get().post(new ToggleEvent3(close));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "RedPacketData error"));
    }

    /**
     * Handles responses in the red packet type range only; an unmatched min type falls through
     * without effect.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper e) {
        TypeRangeProvider typeRange = e.getProtocol();
        if (typeRange.getMaxType().equals(RedPacketProtocols.RedPacketTypeRange.redPacketMaxType)) {
            // 预发红包基础信息
            if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.preRedPacketRspId)) {
                RedPacketProtocols.PreRedPacketRsp pPreRedPacketRsp = (RedPacketProtocols.PreRedPacketRsp) typeRange;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PPreRedPacketRsp-> " + pPreRedPacketRsp);
                }
                // 0成功    其他失败
                if (pPreRedPacketRsp.result.intValue() == 0) {
                    // Result 0 posts the pre-send info; a non-zero result posts nothing and is
                    // logged only when extend holds errmsg.
                    PluginBus.INSTANCE.get().post(new PreSetPacketEvent(new PreSetPacketInfo(pPreRedPacketRsp)));
                } else if (pPreRedPacketRsp.result.intValue() != 0 && pPreRedPacketRsp.extend != null && pPreRedPacketRsp.extend.get("errmsg") != null) {
                    MLog.error(TAG , "[PPreRedPacketRsp] error, errmsg = " + pPreRedPacketRsp.extend.get("errmsg"));
                }
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.redPacketRspId)) {
                RedPacketProtocols.RedPacketRsp pRedPacketRsp = (RedPacketProtocols.RedPacketRsp) typeRange;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PRedPacketRsp-> " + pRedPacketRsp);
                }
                // An adRPCfgId entry in extend, as sendAdRedPacket adds, marks the reply to an ad
                // red packet and yields RedPacketSendResultEvent; other sends yield
                // RedPacketSendAckEvent.
                if(pRedPacketRsp.extend.get("adRPCfgId") != null) {
                    PluginBus.INSTANCE.get().post(new RedPacketSendResultEvent(pRedPacketRsp.result.intValue(), pRedPacketRsp.totalAmount.longValue(), pRedPacketRsp.extend));
                } else {
                    PluginBus.INSTANCE.get().post(new RedPacketSendAckEvent(pRedPacketRsp.result.intValue(), pRedPacketRsp.totalAmount.longValue(), pRedPacketRsp.extend));
                }
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.redPacketGrabNotifyId)) {
                RedPacketProtocols.RedPacketGrabNotify redPacketGrabNotify = (RedPacketProtocols.RedPacketGrabNotify) typeRange;
                // Grab notifications are forwarded unconditionally, with no result check.
                PluginBus.INSTANCE.get().post(new GetPacketEvent(new GetPacketInfo(redPacketGrabNotify)));
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.redPacketListRspId)) {
                RedPacketProtocols.GetRedPacketListRsp pGetRedPacketListRsp = (RedPacketProtocols.GetRedPacketListRsp) typeRange;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PGetRedPacketListRsp-> " + pGetRedPacketListRsp);
                }
                PluginBus.INSTANCE.get().post((new RedPacketResultEvent(pGetRedPacketListRsp.result.intValue(), pGetRedPacketListRsp.validRedPacketNum.intValue(), pGetRedPacketListRsp.redPacketList, pGetRedPacketListRsp.extend)));
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.grabRedPacketRspId)) {
                RedPacketProtocols.GrabRedPacketRsp pGrabRedPacketRsp = (RedPacketProtocols.GrabRedPacketRsp) typeRange;
                // City grab replies are left to onReceiveWithContext, so they neither cancel
                // timeoutTask nor post bus events here.
                if (pGrabRedPacketRsp.extend.containsKey(CITY_REDPACKET_FLAG)) {
                    return;
                }
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.info(TAG, "PGrabRedPacketRsp-> " + pGrabRedPacketRsp);
                }
                // Cancelling before dispatch means the error event cannot follow a response that
                // has already arrived.
                mHandler.removeCallbacks(timeoutTask);

                GrabRedPacketInfo info = new GrabRedPacketInfo(pGrabRedPacketRsp);
                // The ad key wins regardless of type. Otherwise type 0 records currentUser and
                // posts done, type 1 posts an update, and any other type posts nothing.
                if (pGrabRedPacketRsp.extend.get("key_get_ad_redpacket") != null) {
                    PluginBus.INSTANCE.get().post(new GrabRedPacketEvent(info));
                } else if (pGrabRedPacketRsp.type.intValue() == 0) {
                    currentUser = info.grabUser;
                    PluginBus.INSTANCE.get().post(new GrabRedPacketDoneEvent(info));
                } else if (pGrabRedPacketRsp.type.intValue() == 1) {
                    PluginBus.INSTANCE.get().post(new GrabRedPacketUpdateEvent(info));
                }
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.anchorGoldRemindRspId)) {
                RedPacketProtocols.AnchorGoldRemindRsp pAnchorGoldRemindRsp = (RedPacketProtocols.AnchorGoldRemindRsp) typeRange;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PAnchorGoldRemindRsp-> " + pAnchorGoldRemindRsp);
                }
                // 0成功    其他失败
                if (pAnchorGoldRemindRsp.result.intValue() == 0) {
                    // Result 0 posts the gold reminder flag and text; failures are only logged,
                    // and only when extend has errmsg.
                    PluginBus.INSTANCE.get().post(new FlagStringEvent(pAnchorGoldRemindRsp.goldRemind, pAnchorGoldRemindRsp.remindText));
                } else if (pAnchorGoldRemindRsp.result.intValue() != 0 && pAnchorGoldRemindRsp.extend != null && pAnchorGoldRemindRsp.extend.get("errmsg") != null) {
                    MLog.error(TAG , "[PAnchorGoldRemindRsp] error, errmsg = " + pAnchorGoldRemindRsp.extend.get("errmsg"));
                }
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.adRedPacketBroadcastId)) {
                RedPacketProtocols.AdRedPacketBroadcast pAdRedPacketBC = (RedPacketProtocols.AdRedPacketBroadcast) typeRange;
                MLog.debug(TAG, "->onReceive pAdRedPacketBC " + pAdRedPacketBC);
                // The ad broadcast is posted without any result check.
                PluginBus.INSTANCE.get().post(new AdRedpacketEvent(AdRedpacketEntity.buld(pAdRedPacketBC)));
            }
        }
    }

    /**
     * Answers requests tracked by appData. The appData must be in pendingRequests and is removed
     * before the protocol is inspected, so each appData is consumed by the first context reply
     * whatever its type.
     */
    @BusEvent(busType = 0)
    public void onReceiveWithContext(EntContextEvent event) {
        TypeRangeProvider protocol = event.getEntProtocol();
        EntRequest request = event.getEntContext();
        if (!pendingRequests.contains(request.getAppData())) {
            return;
        }
        pendingRequests.remove(request.getAppData());
        // Each of the three branches acts only when extend carries CITY_REDPACKET_FLAG. It cancels
        // the 10 s task before invokeJs, so the callback does not also receive the timeout answer.
        if (protocol != null && protocol.getMaxType().equals(RedPacketProtocols.RedPacketTypeRange.redPacketMaxType)
                && protocol.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.redPacketStatusNotifyId)) {
            RedPacketProtocols.RedPacketStatusNotify pMobGrabRedPacketStatusRes = (RedPacketProtocols.RedPacketStatusNotify) protocol;
            if (!pMobGrabRedPacketStatusRes.extend.containsKey(CITY_REDPACKET_FLAG)) {
                return;
            }
            MLog.info(TAG, "->onReceiveWithContext PMobGrabRedPacketStatusRes=" + pMobGrabRedPacketStatusRes);
            removeGrabCityRedPacketTask(request.getAppData());
            // Code 0 with the response serialized as JSON; invokeJs looks up and removes the
            // callback for this appData.
            invokeJs(0, "红包状态返回", generateJson(pMobGrabRedPacketStatusRes), request.getAppData());
        } else if (protocol != null && protocol.getMaxType().equals(RedPacketProtocols.RedPacketTypeRange.redPacketMaxType)
                && protocol.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.grabRedPacketResultDetailsRspId)) {
            RedPacketProtocols.GrabRedPacketResultDetailsRsp pMobGrabRedPacketResultDetailsRsp = (RedPacketProtocols.GrabRedPacketResultDetailsRsp) protocol;
            if (!pMobGrabRedPacketResultDetailsRsp.extend.containsKey(CITY_REDPACKET_FLAG)) {
                return;
            }
            MLog.info(TAG, "->onReceiveWithContext PMobGrabRedPacketResultDetailsRsp " + pMobGrabRedPacketResultDetailsRsp);
            removeGrabCityRedPacketTask(request.getAppData());
            invokeJs(0, "红包详情", generateJson(pMobGrabRedPacketResultDetailsRsp), request.getAppData());
        } else if (protocol != null && protocol.getMaxType().equals(RedPacketProtocols.RedPacketTypeRange.redPacketMaxType) &&
                protocol.getMinType().equals(RedPacketProtocols.RedPacketTypeIds.grabRedPacketRspId)) {
            RedPacketProtocols.GrabRedPacketRsp pGrabRedPacketRsp = (RedPacketProtocols.GrabRedPacketRsp) protocol;
            if (!pGrabRedPacketRsp.extend.containsKey(CITY_REDPACKET_FLAG)) {
                return;
            }
            MLog.info(TAG, "->onReceiveWithContext PGrabRedPacketRsp-> " + pGrabRedPacketRsp);
            removeGrabCityRedPacketTask(request.getAppData());
            invokeJs(0, "成功参与抢红包", generateJson(pGrabRedPacketRsp), request.getAppData());
        }
    }

    /**
     * Serializes a grab response for JS, turning nested maps into JSON objects and the user list
     * into a JSON array. On JSONException it logs and returns an empty string.
     */
    private String generateJson(RedPacketProtocols.GrabRedPacketRsp pGrabRedPacketRsp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", pGrabRedPacketRsp.type.intValue());
            // 抢红包结果
            jsonObject.put("result", pGrabRedPacketRsp.result.intValue());
            jsonObject.put("money", pGrabRedPacketRsp.money.longValue());
            jsonObject.put("toUID", pGrabRedPacketRsp.toUid.longValue());
            jsonObject.put("isAnchor", pGrabRedPacketRsp.isAnchor);
            jsonObject.put("totalgold", pGrabRedPacketRsp.totalGold.intValue());//总输出金币
            jsonObject.put("redPacketInfo", new JSONObject(pGrabRedPacketRsp.redPacketInfo));
            jsonObject.put("ownerInfo", new JSONObject(pGrabRedPacketRsp.ownerInfo));
            jsonObject.put("lastMaxuserInfo", new JSONObject(pGrabRedPacketRsp.lastMaxUserInfo));
            jsonObject.put("grabUserList", new JSONArray(JsonParser.toJson(pGrabRedPacketRsp.grabUserList)));
            jsonObject.put("extend", new JSONObject(pGrabRedPacketRsp.extend));
            return jsonObject.toString();
        } catch (JSONException e) {
            MLog.error(TAG, "->generateJson " + e);
        }
        return "";
    }

    /**
     * Same approach for the result details response. Its map goes under the key extends, while the
     * other two serializers use extend.
     */
    private String generateJson(RedPacketProtocols.GrabRedPacketResultDetailsRsp pMobGrabRedPacketResultDetailsRsp) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", pMobGrabRedPacketResultDetailsRsp.result.intValue());
            jsonObject.put("rpId", pMobGrabRedPacketResultDetailsRsp.rpId);
            jsonObject.put("rpStatus", pMobGrabRedPacketResultDetailsRsp.rpStatus.intValue());
            jsonObject.put("rpOwn", pMobGrabRedPacketResultDetailsRsp.rpOwn.longValue());
            jsonObject.put("rpAmount", pMobGrabRedPacketResultDetailsRsp.rpAmount.longValue());
            jsonObject.put("curPageIndex", pMobGrabRedPacketResultDetailsRsp.curPageIndex.intValue());
            jsonObject.put("pageSum", pMobGrabRedPacketResultDetailsRsp.pageSum.intValue());
            jsonObject.put("rpGrab", pMobGrabRedPacketResultDetailsRsp.rpGrab.intValue());
            jsonObject.put("rpSum", pMobGrabRedPacketResultDetailsRsp.rpSum.intValue());
            jsonObject.put("rpLeft", pMobGrabRedPacketResultDetailsRsp.rpLeft.intValue());
            jsonObject.put("content", new JSONArray(JsonParser.toJson(pMobGrabRedPacketResultDetailsRsp.content)));
            jsonObject.put("extends", new JSONObject(pMobGrabRedPacketResultDetailsRsp.extend));
            return jsonObject.toString();
        } catch (JSONException e) {
            MLog.error(TAG, "->generateJson " + e);
        }
        return "";
    }

    /**
     * rpAmount is exposed to JS as grabbedAmount; returns an empty string on JSONException.
     */
    private String generateJson(RedPacketProtocols.RedPacketStatusNotify pMobGrabRedPacketStatusRes) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", pMobGrabRedPacketStatusRes.result.intValue());
            jsonObject.put("rpId", pMobGrabRedPacketStatusRes.rpId);
            jsonObject.put("grabbedAmount", pMobGrabRedPacketStatusRes.rpAmount.longValue());
            jsonObject.put("rpStatus", pMobGrabRedPacketStatusRes.rpStatus.intValue());
            jsonObject.put("extend", new JSONObject(pMobGrabRedPacketStatusRes.extend));
            return jsonObject.toString();
        } catch (JSONException e) {
            MLog.error(TAG, "->generateJson " + e);
        }
        return "";
    }

    /**
     * 缓存已抢的红包
     */
    private void saveCurrntGrabRedPacket(String redpacketId) {
        // Requires a logged-in uid above 0. The list comes from getSavedRedPacket, which also
        // prunes expired entries, and the new entry is appended before the whole list is
        // rewritten.
        long uid = LoginUtil.getUid();
        if (uid > 0) {
            List<SavedRedPacket> packetList = getSavedRedPacket();
            UidPreference pref = UidPreference.instance(uid);
            if (packetList != null) {
                SavedRedPacket packet = new SavedRedPacket();
                packet.uid = uid;
                packet.redpacketId = redpacketId;
                // The save time is what getSavedRedPacket later measures its 180 s expiry against.
                packet.time = System.currentTimeMillis();
                packet.expired = false;
                packetList.add(packet);
                String result = JsonParser.toJson(packetList);
                pref.put(SAVED_REDPACKET_KEY, result);

                MLog.info(TAG, "->saveCurrntGrabRedPacket redpacketId=" + redpacketId);
            }
        }
    }

    /**
     * 获取已抢的红包列表
     */
    @Override
    public List<SavedRedPacket> getSavedRedPacket() {
        // Starts as an empty list, which is returned when no uid is logged in, nothing is stored,
        // or parsing throws.
        List<SavedRedPacket> redPacketList = new ArrayList<>();
        long uid = LoginUtil.getUid();
        if (uid > 0) {
            UidPreference pref = UidPreference.instance(uid);
            String result = pref.getString(SAVED_REDPACKET_KEY);
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "->getSavedRedPacket result=" + result);
            }
            if (!StringUtils.isEmpty(result)) {
                try {
                    redPacketList = JsonParser.parseJsonList(result, SavedRedPacket.class);
                    Iterator<SavedRedPacket> iterator = redPacketList.iterator();
                    while (iterator.hasNext()) {
                        SavedRedPacket packet = iterator.next();
                        // Entries older than 180 * 1000 = 180000 ms are dropped. An entry saved at
                        // t is removed when read at t + 200000 but kept at t + 120000.
                        if (System.currentTimeMillis() - packet.time > 180 * 1000) {
                            iterator.remove();
                        }
                    }
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "->getSavedRedPacket list=" + redPacketList);
                    }
                    // The pruned list is written back, so every read also shrinks what is stored.
                    pref.put(SAVED_REDPACKET_KEY, JsonParser.toJson(redPacketList));
                } catch (Exception e) {
                    MLog.error(TAG, e);
                }
            }
        }
        return redPacketList;
    }

    @Override
    public boolean isGrabed(String redpacketId) {
        // An empty id never counts as grabbed.
        if (StringUtils.isEmpty(redpacketId)) {
            return false;
        }
        List<SavedRedPacket> packetList = getSavedRedPacket();
        if (packetList != null) {
            // A linear scan of the pruned list, so an id counts as grabbed only within 180 s of
            // being saved.
            for (SavedRedPacket packet : packetList) {
                if (packet.redpacketId.equals(redpacketId)) {
                    MLog.info(TAG, "the redpacket had been grabed!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps failed red packet requests by min type. Pre-send and send failures post error events,
     * while grab and list failures are only logged. A failed grab leaves timeoutTask armed, so its
     * error event still fires after TIMEOUT.
     */
    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent event) {
        TypeRangeProvider typeRange = event.getProtocol();
        event.getError();
        if (typeRange.getMaxType().equals(RedPacketProtocols.RedPacketTypeRange.redPacketMaxType)) {
            if (typeRange.getMinType().equals(RedPacketProtocols.GrabRedPacketReq.minType)) {
                MLog.warn(TAG, "onError: PGrabRedPacketReq  = " + typeRange);
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketUserTypePreReq.minType)) {
                MLog.warn(TAG, "onError: PPreRedPacketReq  = " + typeRange);
                PluginBus.INSTANCE.get().post(new PreRedPacketErrorEvent());
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketReq.minType)) {
                MLog.warn(TAG, "onError: PRedPacketReq  = " + typeRange);
                PluginBus.INSTANCE.get().post(new RedPacketReqErrorEvent());
            } else if (typeRange.getMinType().equals(RedPacketProtocols.RedPacketUserTypeQueryReq.minType)) {
                MLog.warn(TAG, "onError: PGetRedPacketListReq  = " + typeRange);
            }
        }
    }

    /**
     * 请求预发送红包信息
     */
    @Override
    public void reqPreRedPacket(int userType) {
        RedPacketProtocols.RedPacketUserTypePreReq req = new RedPacketProtocols.RedPacketUserTypePreReq();
        // Platform is sent as 1, together with the local version name without snapshot.
        req.userType = Uint32.toUInt(userType);
        req.yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.platform = Uint32.toUInt(1);
        sendEntRequest(req);
    }

    /**
     * 派发红包
     */
    @Override
    public void reqRedPacket(long uid, int userType, long realPopularity, int redPacketType, long totalAmount, int redPacketNum, String word) {
        // Delegates with a null extend, so no caller entries are merged.
        reqRedPacket(uid, userType, realPopularity, redPacketType, totalAmount, redPacketNum, word, null);
    }

    /**
     * 派发红包
     */
    @Override
    public void reqRedPacket(long uid, int userType, long realPopularity, int redPacketType, long totalAmount, int redPacketNum, String word, Map<String, String> extend) {

        // Numeric arguments are converted with Uint32.toUInt for the wire format.
        RedPacketProtocols.RedPacketReq pRedPacketReq = new RedPacketProtocols.RedPacketReq();

        pRedPacketReq.anchorId = Uint32.toUInt(uid);
        pRedPacketReq.userType = Uint32.toUInt(userType);
        pRedPacketReq.redPacketType = Uint32.toUInt(redPacketType);
        pRedPacketReq.totalAmount = Uint32.toUInt(totalAmount);
        pRedPacketReq.redPacketNum = Uint32.toUInt(redPacketNum);
        pRedPacketReq.realPopularity = Uint32.toUInt(realPopularity);
        pRedPacketReq.word = word;
        pRedPacketReq.yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        pRedPacketReq.platform = Uint32.toUInt(1);
        // 渠道号
        pRedPacketReq.source = ChannelUtil.getChannelID(getContext());
        pRedPacketReq.imei = TelephonyUtils.getImei(BasicConfig.getInstance().getAppContext());
        pRedPacketReq.ip = NetworkUtils2.getLocalIpAddress();
        pRedPacketReq.mac = TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext());

        // 添加sugg_token
        if (CoreManagerBase.getChannelLinkCore().getExtendInfo() != null) {
            String reToken = CoreManagerBase.getCore(BaseChannelCore.class).getReToken();
            if (reToken != null) {
                Map<String, String> sugtoken = new HashMap<>();
                sugtoken.put("sugg_token", reToken);
                pRedPacketReq.extend = sugtoken;
            }
        }


        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "PRedPacketReq req " + pRedPacketReq);
        }

        // Caller entries are merged after the token, so a caller key named sugg_token overrides
        // it.
        if(extend != null && !extend.isEmpty()) {
            pRedPacketReq.extend.putAll(extend);
        }

        MLog.debug(TAG, "PRedPacketReq req " + pRedPacketReq);
        sendEntRequest(pRedPacketReq);
    }

    @Override
    public void sendAdRedPacket(long uid, long realPopularity, int cfgId) {
        // Ad red packets go out as userType 3, redPacketType 1, amount 0, count 1 and an empty
        // word. The adRPCfgId entry routes the reply to RedPacketSendResultEvent in onReceive.
        Map<String, String> map = new HashMap<>();
        map.put("adRPCfgId", String.valueOf(cfgId));

        reqRedPacket(uid, 3, realPopularity,
                1, 0, 1,
                "", map);
    }


    /**
     * 请求红包列表
     */
    @Override
    public void reqGetRedPacketList(int userType) {
        // Its reply arrives in onReceive as a list response and is posted as RedPacketResultEvent.
        RedPacketProtocols.RedPacketUserTypeQueryReq pGetRedPacketListReq = new RedPacketProtocols.RedPacketUserTypeQueryReq();
        pGetRedPacketListReq.userType = Uint32.toUInt(userType);
        pGetRedPacketListReq.yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        pGetRedPacketListReq.platform = Uint32.toUInt(1);
        sendEntRequest(pGetRedPacketListReq);
    }

    /**
     * 请求抢红包
     */
    @Override
    public void reqGrabRedPacket(String id) {
        // Delegates with null extend, so IP and MAC are still added and the 5 s timeout is armed.
        reqGrabRedPacket(id, null);
    }

    /**
     * Builds a grab request like reqGrabRedPacket but without IP and MAC and without arming
     * timeoutTask. It returns sendEntRequest's appData so grabRedBag can track the reply.
     */
    private String reqGrabRedPacketInner(String id, Map<String, String> extend) {
        RedPacketProtocols.GrabRedPacketReq pGrabRedPacketReq = new RedPacketProtocols.GrabRedPacketReq();
        pGrabRedPacketReq.id = id;
        String versionName = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        String platform = "1";
        pGrabRedPacketReq.extend.put("PLATFORM", platform);
        pGrabRedPacketReq.extend.put("YYVERSION", versionName);
        if (extend != null) {
            pGrabRedPacketReq.extend.putAll(extend);
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqGrabRedPacket req " + pGrabRedPacketReq);
        }

        return sendEntRequest(pGrabRedPacketReq);
    }

    @Override
    public void reqGrabRedPacket(String id, Map<String, String> extend) {
        RedPacketProtocols.GrabRedPacketReq pGrabRedPacketReq = new RedPacketProtocols.GrabRedPacketReq();
        pGrabRedPacketReq.id = id;
        String versionName = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        String platform = "1";
        pGrabRedPacketReq.extend.put("PLATFORM", platform);
        pGrabRedPacketReq.extend.put("YYVERSION", versionName);
        pGrabRedPacketReq.extend.put("IP", NetworkUtils2.getLocalIpAddress());
        pGrabRedPacketReq.extend.put("MAC", TelephonyUtils.getMac(BasicConfig.getInstance().getAppContext()));
        // Caller entries are merged last and can overwrite the platform, version, IP or MAC
        // entries.
        if (extend != null) {
            pGrabRedPacketReq.extend.putAll(extend);
        }

        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqGrabRedPacket req " + pGrabRedPacketReq);
        }

        sendEntRequest(pGrabRedPacketReq);
        // Removing before posting keeps one pending timeout: a second grab within 5 s restarts the
        // countdown rather than queuing a second error event.
        mHandler.removeCallbacks(timeoutTask);
        mHandler.postDelayed(timeoutTask, TIMEOUT);
    }

    /**
     * 获取我的红包中奖信息
     */
    @Override
    public GrabRedPacketInfo.RedPacketUser getCurrentUserRedPacketInfo() {
        // Null until a type-0 grab response arrives or a caller sets it.
        return currentUser;
    }

    @Override
    public void setCurrentUserRedPacketInfo(GrabRedPacketInfo.RedPacketUser user) {
        currentUser = user;
    }

    @Override
    public void reqAnchorGoldRemind(int userType) {
        // The reply arrives in onReceive as anchorGoldRemindRsp and becomes a FlagStringEvent on
        // success.
        RedPacketProtocols.RedPacketUserTypeReq pAnchorGoldRemindReq = new RedPacketProtocols.RedPacketUserTypeReq();
        pAnchorGoldRemindReq.userType = Uint32.toUInt(userType);
        pAnchorGoldRemindReq.yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        pAnchorGoldRemindReq.platform = Uint32.toUInt(1);
        sendEntRequest(pAnchorGoldRemindReq);
    }

    @BusEvent(sync = true)
    public void onJoinChannelSuccess(ChannelInfoLoadEvent event) {
        // A topSid of 0 is ignored. Otherwise close is cleared and the config is refreshed on a
        // worker thread; the refreshed value reaches close through the constructor's subscription,
        // which posts ToggleEvent3 only if it differs from false.
        if (event.getInfo().topSid == 0) {
            return;
        }
        close = false;
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Publess.of(RedPacketData.class).update();
            }
        });
    }

    @Override
    public boolean isClose() {
        return close;
    }

    /**
     * 离线web发起的请求红包状态
     */
    @Override
    public void reqRedBagState(String rpId) {
        // Records the appData only; no callback or timeout task is registered for it.
        pendingRequests.add(reqRedBagStateInner(rpId, null));
    }

    /**
     * 离线web发起的请求红包状态
     */
    @Override
    public void reqRedBagState(String rpId, IApiModule.ApiCallback callback) {
        MLog.info(TAG, "->reqRedBagState rpId=%s", rpId);
        HashMap<String, String> extend = new HashMap<>();
        extend.put(CITY_REDPACKET_FLAG, ENABLED_VALUE);
        // Flags the request for the city path so its reply is answered by onReceiveWithContext.
        String appData = reqRedBagStateInner(rpId, extend);

        pendingRequests.add(appData);
        callbacks.put(appData, callback);
        // Any earlier task under the same appData is cancelled before the new one is stored. The
        // new task answers the callback with -1 after 10 * 1000 = 10000 ms if no reply has
        // arrived.
        removeGrabCityRedPacketTask(appData);
        CityRedPacketTimeoutTask cityTimeOutTask = new CityRedPacketTimeoutTask(appData);
        timeoutTasks.put(appData, cityTimeOutTask);
        mHandler.postDelayed(cityTimeOutTask, 10 * 1000);
    }

    private String reqRedBagStateInner(String rpId, HashMap<String, String> extend) {
        RedPacketProtocols.RedPacketInfoReq req = new RedPacketProtocols.RedPacketInfoReq();
        req.rpId = rpId;
        if (extend != null) {
            req.extend.putAll(extend);
        }
        // The returned appData is the shared key of pendingRequests, callbacks and timeoutTasks.
        return sendEntRequest(req);

    }

    /**
     * 获取红包发送结果详情
     */
    @Override
    public void queryRedBagResultDetails(String rpId, int pageIndex, int pageSize) {
        // Records the appData only, like reqRedBagState(String).
        pendingRequests.add(queryRedBagResultDetailsInner(rpId, pageIndex, pageSize, null));
    }

    /**
     * 获取红包发送结果详情
     */
    @Override
    public void queryRedBagResultDetails(String rpId, int pageIndex, int pageSize, IApiModule.ApiCallback callback) {
        MLog.info(TAG, "->queryRedBagResultDetails rpid=%s,pageIndex=%d,pageSize=%d", rpId, pageIndex, pageSize);
        HashMap<String, String> extend = new HashMap<>();
        extend.put(CITY_REDPACKET_FLAG, ENABLED_VALUE);
        // Same tracking as reqRedBagState with a callback: pending entry, callback, and a 10 s
        // timeout keyed by appData.
        String appData = queryRedBagResultDetailsInner(rpId, pageIndex, pageSize, extend);

        pendingRequests.add(appData);
        callbacks.put(appData, callback);
        removeGrabCityRedPacketTask(appData);
        CityRedPacketTimeoutTask cityTimeOutTask = new CityRedPacketTimeoutTask(appData);
        timeoutTasks.put(appData, cityTimeOutTask);
        mHandler.postDelayed(cityTimeOutTask, 10 * 1000);
    }

    /**
     * Page index and size are sent as unsigned 32-bit values along with platform 1 and the version
     * name; extend entries are merged last.
     */
    public String queryRedBagResultDetailsInner(String rpId, int pageIndex, int pageSize, HashMap<String, String> extend) {
        RedPacketProtocols.GrabRedPacketResultDetailsReq req = new RedPacketProtocols.GrabRedPacketResultDetailsReq();
        req.rpId = rpId;
        req.pageIndex = Uint32.toUInt(pageIndex);
        req.pageLimit = Uint32.toUInt(pageSize);
        req.yyVersion = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.platform = Uint32.toUInt(1);
        if (extend != null) {
            req.extend.putAll(extend);
        }
        return sendEntRequest(req);
    }

    /**
     * web请求抢红包
     */
    @Override
    public void grabRedBag(String rpId, IApiModule.ApiCallback callback) {
        MLog.info(TAG, "->grabRedBag rpid=%s", rpId);
        HashMap<String, String> map = new HashMap<>();
        map.put(CITY_REDPACKET_FLAG, ENABLED_VALUE);
        // Uses the inner builder, so the grab carries no IP or MAC and does not arm timeoutTask;
        // the 10 s city task covers it instead.
        String appData = reqGrabRedPacketInner(rpId, map);

        pendingRequests.add(appData);
        callbacks.put(appData, callback);
        removeGrabCityRedPacketTask(appData);
        CityRedPacketTimeoutTask cityTimeOutTask = new CityRedPacketTimeoutTask(appData);
        timeoutTasks.put(appData, cityTimeOutTask);
        mHandler.postDelayed(cityTimeOutTask, 10 * 1000);
    }

    /**
     * Removing from the map and the handler together leaves each appData with at most one live
     * task; an appData with no entry is ignored.
     */
    private void removeGrabCityRedPacketTask(String appData) {
        CityRedPacketTimeoutTask cityTimeOutTask = timeoutTasks.remove(appData);
        if (cityTimeOutTask != null) {
            mHandler.removeCallbacks(cityTimeOutTask);
        }
    }

    @Override
    public void onEventBind() {
        // Binding again reuses the same binder, whose compareAndSet guard subscribes only once.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new RedPacketCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            // Does nothing if the core was never bound.
            eventBinder.unBindEvent();
        }
    }

    private void invokeJs(int code, String msg, String data, String appData) {
        // Removing the callback makes it fire at most once. After the timeout answers, a late
        // reply finds no callback and is dropped.
        IApiModule.ApiCallback callback = callbacks.remove(appData);
        invokeJs(code, msg, data, callback);
    }

    private void invokeJs(int code, String msg, String data, IApiModule.ApiCallback callback) {
        // A null callback is skipped. Otherwise code, msg and data are wrapped in one JSON object,
        // and data must itself parse as a JSON object or nothing is sent.
        if (callback != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code);
                result.put("msg", msg);
                result.put("data", new JSONObject(data));

                MLog.info(TAG, "->invokeJs " + result);
                // The JSON text is wrapped in single quotes before being handed to the callback.
                callback.invokeCallback("'" + result.toString() + "'");
            } catch (JSONException e) {
                MLog.error(TAG, "->invokeJs ");
            }
        }
    }

    /**
     * One task per tracked appData; when run it answers that appData's callback with code -1 and
     * an empty data object. It leaves its own timeoutTasks entry and the appData in
     * pendingRequests in place.
     */
    class CityRedPacketTimeoutTask implements Runnable {

        String context;

        CityRedPacketTimeoutTask(String appData) {
            this.context = appData;
        }

        @Override
        public void run() {
            MLog.info("GrabCityRedPacketTask", "->run time out!");
            invokeJs(-1, "网络超时", "{}", context);
        }
    }
}
