/*
 * Sends turntable queries and turns their responses into bus events and JavaScript callbacks.
 * Every query is the same request type, differing only in a numeric secondary id and a string map
 * of extras. Each query method fills that map and calls queryCommonTurnTable. onReceive, reached
 * through the event binder, first hands each turntable response to any JavaScript callbacks
 * registered under its secondary id. It then switches on that id to a parser that posts a typed
 * event on EventBus or PluginBus. The two callback maps are the shared state, and logout and
 * kick-off both clear TurnTableManager's account data.
 */
package com.yy.mobile.ui.turntable.core;

import androidx.collection.ArrayMap;

import com.duowan.mobile.entlive.events.LotteryInfoEvent;
import com.duowan.mobile.entlive.events.LotteryResultEvent;
import com.duowan.mobile.entlive.events.LotteryEntryEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ReasonInfo;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.FastTimesCostEvent;
import com.yy.mobile.plugin.main.events.TurnTableFullBroadcastEvent;
import com.yy.mobile.plugin.main.events.TurnTableLuckyListEvent;
import com.yy.mobile.plugin.main.events.ExtendInfoEventK;
import com.yy.mobile.plugin.main.events.TurnTableToolsEvent;
import com.yy.mobile.plugin.main.events.ExtendInfoEventM;
import com.yy.mobile.plugin.main.events.TurnTableFirstRechargeEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.turntable.info.TurnTableLotteryResult;
import com.yy.mobile.ui.turntable.info.TurnTableLottoryInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftCore;
import com.garvato.core.CoreManagerBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the TurnTableService implementation. Events only arrive after onEventBind attaches
 * the binder.
 */
@DartsRegister(dependent = TurnTableService.class)
public class IChannelTurntableCoreImpl extends AbstractBaseCore implements EventCompat, TurnTableService {
    private static final String TAG = "IChannelTurntableCoreImpl";
    /**
     * Created lazily on the first onEventBind and reused across later bind and unbind cycles.
     */
    private EventBinder eventBinder;

    /**
     * One-shot JavaScript callbacks, keyed by the string form of a response secondary id. An entry
     * is removed after its first matching response.
     */
    private ArrayMap<String, IApiModule.ApiCallback> jsCallbackMap = null;
    /**
     * Persistent JavaScript callbacks under the same kind of key. They fire on every matching
     * response until they are unregistered or cleared.
     */
    private ArrayMap<String, IApiModule.ApiCallback> jsBroadCastMap = null;

    public IChannelTurntableCoreImpl() {
        CoreManagerBase.addClient(this);
        // Registers the turntable protocol types when the core is built, before any query method
        // can send a request.
        TurnTableProtocols.registerProtocols();
        jsCallbackMap = new ArrayMap<>();
        jsBroadCastMap = new ArrayMap<>();
    }

    @Override
    public void queryCommonTurnTable(final String onlyKey, final int platform, final long secondaryId, Map<String, String> extendDic) {
        TurnTableProtocols.TurnTableRequest ptTurnAbleReq = new TurnTableProtocols.TurnTableRequest();
        ptTurnAbleReq.onlyKey = onlyKey;
        ptTurnAbleReq.platform = new Uint32(4);
        ptTurnAbleReq.secondaryId = new Uint32(secondaryId);

        if (extendDic != null)
            ptTurnAbleReq.extendInfo = extendDic;

        sendEntRequest(ptTurnAbleReq);
        MLog.info(TAG, "queryCommonTurnTable ptTurnAbleReq==" + ptTurnAbleReq);
    }

    @Override
    public void queryTurnTableEnterInfo() {
        int platform = 4;
        int secondaryId = 41;

        Map<String, String> extendDic = new HashMap<>();
        extendDic.put("front_version", TurnTableManager.cfgVersion);
        extendDic.put("version", "5");

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }


    @Override
    public void setFastTimes(int times, long moneyNum, int costType) {
        int platform = 4;
        int secondaryId = 22;

        Map<String, String> extendDic = new HashMap<>();
        extendDic.put("fast_times", String.valueOf(times));
        extendDic.put("money_num", String.valueOf(moneyNum));
        extendDic.put("cost_type", String.valueOf(costType));

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }

    @Override
    public void queryLottery() { //type = 14
        int platform = 4;
        int secondaryId = 14;

        Map<String, String> extendDic = new HashMap<>();
        extendDic.put("ip", "");
        extendDic.put("version", "5");

        if (CoreManagerBase.getChannelLinkCore().getExtendInfo() != null) {
            String reToken = CoreManagerBase.getCore(BaseChannelCore.class).getReToken();
            if (reToken != null)
                extendDic.put("sugg_token", reToken);
        }

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }

    @Override
    public void queryTools() { //type = 10
        int platform = 4;
        int secondaryId = 10;

        Map<String, String> extendDic = new HashMap<>();
        extendDic.put("version", "5");

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }

    @Override
    public void queryWinBroadCase() {
        int platform = 4;
        int secondaryId = 12;

        Map<String, String> extendDic = new HashMap<>();

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }

    @Override
    public void queryGiftList() {
        int platform = 4;
        int secondaryId = 16;

        Map<String, String> extendDic = new HashMap<>();

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }


    @Override
    public void queryTurnTableGrabChest(String treasureId, String giftId) {
        int platform = 4;
        int secondaryId = 19;

        Map<String, String> extendDic = new HashMap<>();
        extendDic.put("treasure_id", treasureId);
        extendDic.put("gift_id", giftId);
        extendDic.put("usr_id", "");

        queryCommonTurnTable("", platform, secondaryId, extendDic);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        if (protocol.getMaxType().equals(TurnTableProtocols.TurnTableServiceType.SERVICE_ID) && protocol.getMinType().equals(TurnTableProtocols.TurnTableCommands.RESPONSE_CMD)) {
            TurnTableProtocols.TurnTableResponse ptTurnAbleRsp = (TurnTableProtocols.TurnTableResponse) protocol;
            MLog.info(TAG, "PTTurnAbleRsp==" + ptTurnAbleRsp);
            // JavaScript callbacks run before the typed parser, for every secondary id, including
            // ids the switch has no case for.
            onQueryTurnTableCommon(ptTurnAbleRsp);
            int secondaryId = ptTurnAbleRsp.secondaryId.intValue();
            switch (secondaryId) {
                case 11:
                    parseTools(ptTurnAbleRsp);
                    break;
                // Ids 49 and 26 both become a full-broadcast event. For 49, item_id_native=YINGHUA
                // is added to the response extras first, so listeners can tell the two apart from
                // the map alone.
                case 49:
                case 26:
                    if (ptTurnAbleRsp.secondaryId.intValue() == 49) {
                        ptTurnAbleRsp.extendInfo.put("item_id_native", "YINGHUA");
                    }
                    parseFullBroadCase(ptTurnAbleRsp);
                    break;
                case 15:
                    parseLottery(ptTurnAbleRsp);
                    break;
                case 17:
                    parseGiftList(ptTurnAbleRsp);
                    break;
                case 13:
                    parseWinBroadCase(ptTurnAbleRsp);
                    break;
                case 18:
                    parseStartGrabtreasure(ptTurnAbleRsp);
                    break;
                case 20:
                    parseGrabtreasure(ptTurnAbleRsp);
                    break;
                case 21:
                    parseSpecialGift(ptTurnAbleRsp);
                    break;
                case 23:
                    parseFastTimes(ptTurnAbleRsp);
                    break;
                case 29:
                    parseLuckyListCase(ptTurnAbleRsp);
                    break;
                case 42:
                    parseEnterInfo(ptTurnAbleRsp);
                    break;
                case 48:
                    parseFirstRecharge(ptTurnAbleRsp);
                    break;
            }
        }
    }

    /**
     * TurnTableManager parses the extras into its static entryInfo, and that shared object is then
     * posted on PluginBus with the result code.
     */
    private void parseEnterInfo(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseEnterInfo = " + ptTurnAbleRsp.toString());
        }
        Map<String, String> extendInfo = ptTurnAbleRsp.extendInfo;
        TurnTableManager.parseTurnTableEntryInfo(extendInfo);
        PluginBus.INSTANCE.get().post(new LotteryEntryEvent(ptTurnAbleRsp.result.intValue(), TurnTableManager.entryInfo));
    }


    private void parseFastTimes(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseLotteryUniversal = " + ptTurnAbleRsp.toString());
        }

        EventBus.getDefault().post(new FastTimesCostEvent(ptTurnAbleRsp.result.intValue(),
                StringUtils.safeParseInt(ptTurnAbleRsp.extendInfo.get("fast_times")),
                StringUtils.safeParseInt(ptTurnAbleRsp.extendInfo.get("money_num")),
                StringUtils.safeParseInt(ptTurnAbleRsp.extendInfo.get("cost_type"))));

    }

    /**
     * When the user is logged in, a free-gift refresh is requested from GiftCore before the
     * lottery result is built from the result code and extras.
     */
    private void parseLottery(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseLottery = " + ptTurnAbleRsp.toString());
        }

        if (LoginUtil.isLogined()) {
            CoreManagerBase.getCore(GiftCore.class).queryFreeGift();
        }
        TurnTableLotteryResult turnTableLotteryResult = TurnTableLotteryResult.parseLotteryResult(ptTurnAbleRsp.result.intValue(), ptTurnAbleRsp.extendInfo);
        PluginBus.INSTANCE.get().post(new LotteryResultEvent(turnTableLotteryResult));
    }

    private void parseTools(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseTools = " + ptTurnAbleRsp.toString());
        }

        EventBus.getDefault().post(new TurnTableToolsEvent(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }

    private void parseWinBroadCase(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseTools = " + ptTurnAbleRsp.toString());
        }

        // Id 13 responses go out unchanged as result code, extras and other list.
        EventBus.getDefault().post(new ExtendInfoEventM(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }

    /**
     * Only logs, so id 17 responses reach listeners solely through the JavaScript callbacks.
     */
    private void parseGiftList(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseGiftList = " + ptTurnAbleRsp.toString());
        }
    }

    private void parseStartGrabtreasure(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseStartGrabtreasure = " + ptTurnAbleRsp.toString());
        }
        // The info is posted only for gift ids 5170, 401, 402 and 1443. Any other gift id stops
        // here, although JavaScript callbacks have already seen the response.
        TurnTableLottoryInfo lotteryInfo = new TurnTableLottoryInfo(ptTurnAbleRsp.extendInfo);
        if (lotteryInfo.giftId.equals("5170") ||
                lotteryInfo.giftId.equals("401") ||
                lotteryInfo.giftId.equals("402") ||
                lotteryInfo.giftId.equals(String.valueOf(1443))) {
            PluginBus.INSTANCE.get().post(new LotteryInfoEvent(lotteryInfo));
        }
    }

    private void parseGrabtreasure(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseGrabtreasure = " + ptTurnAbleRsp.toString());
        }

        EventBus.getDefault().post(new ExtendInfoEventK(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }

    /**
     * Only logs, so id 21 responses reach listeners solely through the JavaScript callbacks.
     */
    private void parseSpecialGift(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseGrabtreasure = " + ptTurnAbleRsp.toString());
        }
    }

    private void parseFullBroadCase(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseGrabtreasure = " + ptTurnAbleRsp.toString());
        }

        EventBus.getDefault().post(new TurnTableFullBroadcastEvent(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }


    private void parseLuckyListCase(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "parseLuckyListCase = " + ptTurnAbleRsp.toString());
        }
        EventBus.getDefault().post(new TurnTableLuckyListEvent(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }

    /**
     * Unlike the other parsers, this one posts without logging first.
     */
    private void parseFirstRecharge(TurnTableProtocols.TurnTableResponse ptTurnAbleRsp) {
        EventBus.getDefault().post(new TurnTableFirstRechargeEvent(ptTurnAbleRsp.result.longValue(), ptTurnAbleRsp.extendInfo, ptTurnAbleRsp.otherList));
    }

    @Override
    public void registerJSCommand(String key, IApiModule.ApiCallback apiCallback) {
        if (jsCallbackMap != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "registerJSCommand key=%s", key);
            }
            jsCallbackMap.put(key, apiCallback);
        }
    }

    @Override
    public void registerJSBroadCastCommand(String key, IApiModule.ApiCallback apiCallback) {
        if (jsBroadCastMap != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "registerJSBroadCastCommand key=%s", key);
            }
            jsBroadCastMap.put(key, apiCallback);
        }
    }

    @Override
    public void unRegisterJSBroadCastCommand(String key) {
        if (jsBroadCastMap.containsKey(key)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "unRegisterJSBroadCastCommand mJsBroadCastMap key=%s", key);
            }
            jsBroadCastMap.remove(key);
        }
        if (jsCallbackMap.containsKey(key)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "unRegisterJSBroadCastCommand mJsCallbackMap key=%s", key);
            }
            jsCallbackMap.remove(key);
        }
    }


    @Override
    public void destoryJSCallBack() {
        if (jsBroadCastMap != null) {
            jsBroadCastMap.clear();
        }
        if (jsCallbackMap != null) {
            jsCallbackMap.clear();
        }
    }

    /**
     * For example, a response with secondary id 15 looks up key "15". A one-shot callback under
     * that key is invoked and removed, then a broadcast callback under the same key, if any, is
     * invoked and kept. When both exist, the JSON is built twice.
     */
    private void onQueryTurnTableCommon(TurnTableProtocols.TurnTableResponse rsp) {
        String key = rsp.secondaryId.toString();
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "onQueryTurnTableCommon key=%s", key);
        }
        if (jsCallbackMap.containsKey(key)) {
            // JSONObject.quote wraps the JSON text as a JSON string literal, so the callback
            // receives a quoted string rather than an object.
            jsCallbackMap.get(key).invokeCallback(JSONObject.quote(generateJsonString(rsp)));
            // one-shot callbacks are dropped once answered
            jsCallbackMap.remove(key);
        }
        if (jsBroadCastMap.containsKey(key)) {
            jsBroadCastMap.get(key).invokeCallback(JSONObject.quote(generateJsonString(rsp)));
        }
    }

    /**
     * Serialises the response for JavaScript with platform fixed at 4 and an empty error field,
     * nesting the extras and other list through JsonParser.toJson. On JSONException it logs and
     * returns an empty string, which the caller still quotes and delivers.
     */
    private String generateJsonString(TurnTableProtocols.TurnTableResponse rsp) {
        JSONObject json = new JSONObject();
        try {
            json.put("onlyKey", rsp.onlyKey);
            //platform
            json.put("platform", 4);

            json.put("response_id", rsp.secondaryId.intValue());

            json.put("result", rsp.result.intValue());

            json.put("error", "");
            //extends json dic
            json.put("request_extendDic", JsonParser.toJson(rsp.extendInfo));

            json.put("response_otherList", JsonParser.toJson(rsp.otherList));

            String result = json.toString();
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "generateJsonString result=%s", result);
            }
            return result;
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
        return "";
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent event) {
        TurnTableManager.clearAccountInfo();
    }

    @BusEvent(sync = true)
    public void onKickOff(ReasonInfo reasonInfo) {
        reasonInfo.getStrReason();
        reasonInfo.getUReason();
        TurnTableManager.clearAccountInfo();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new IChannelTurntableCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

}
