/*
 * Keeps noble state for the logged-in user and for other users. Query methods build protocol
 * requests and pass them to sendEntRequest; onReceive, reached through the event binder,
 * dispatches each response by its max and min type. Responses update static fields of
 * NobleProtocol and shared collections statically imported from EntIdentity, and fill three
 * uid-keyed caches capped at 40 entries. They are then re-posted as result events on EventBus or
 * PluginBus. Growth, broadcast and emotion items go into the "noble_growup" queue, with the
 * logged-in user's items at the front. Due-notice click flags persist as one JSON object in
 * CommonPref, and login, logout and channel-type events re-query or clear the state.
 */
package com.garvato.core.noble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.duowan.mobile.entlive.events.NobleUpgradeEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.AnchorIdentityList;
import com.yy.mobile.plugin.main.events.ChannelTypeChangeEvent;
import com.yy.mobile.plugin.main.events.IdentityWarn;
import com.yy.mobile.plugin.main.events.LogoutEvent;
import com.yy.mobile.plugin.main.events.MsgListPage;
import com.yy.mobile.plugin.main.events.MsgListResult;
import com.yy.mobile.plugin.main.events.NobleInfoListResult;
import com.yy.mobile.plugin.main.events.NobleOperationResponse;
import com.yy.mobile.plugin.main.events.NobleQueryResponse;
import com.yy.mobile.plugin.main.events.NobleRenewResult;
import com.yy.mobile.plugin.main.events.NobleSettingResponse;
import com.yy.mobile.plugin.main.events.NobleWriteResponse;
import com.yy.mobile.plugin.main.events.OptListResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ResultWithExtra;
import com.yy.mobile.plugin.main.events.UserIdEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.DateUtils2;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.TimeUtils;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.util.pref.UidPreference;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.basechannel.ChannelTypeUtil;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.audience.ShowInfo;
import com.garvato.core.channel.revenue.RevenueActManager;
import com.garvato.core.channel.userinterfaceQueue.QueueManager;
import com.garvato.core.channel.userinterfaceQueue.QueueManagerRegistry;
import com.garvato.core.channel.userinterfaceQueue.QueueMessage;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.noble.EntIdentity.BuyNobleBcInfo;
import com.garvato.core.noble.EntIdentity.BuyNobleInfo;
import com.garvato.core.noble.EntIdentity.NobleGrowthInfo;
import com.garvato.core.noble.EntIdentity.NobleProtocol;
import com.garvato.core.noble.EntIdentity.VipEnterChannelInfo;
import com.garvato.core.noble.NobleProtocols2.AnchorNobleInfoReq;
import com.garvato.core.noble.NobleProtocols2.AnchorNobleInfoRsp;
import com.garvato.core.noble.NobleProtocols2.NobleActFlashLightReq;
import com.garvato.core.noble.NobleProtocols2.NobleActFlashLightRsp;
import com.garvato.core.noble.NobleProtocols2.NobleBuyInfoRsp;
import com.garvato.core.noble.NobleProtocols2.NobleCardHonour;
import com.garvato.core.noble.NobleProtocols2.NobleChatNotify;
import com.garvato.core.noble.NobleProtocols2.NobleChatReq;
import com.garvato.core.noble.NobleProtocols2.NobleConfigRsp;
import com.garvato.core.noble.NobleProtocols2.NobleGrowupCardReq;
import com.garvato.core.noble.NobleProtocols2.NobleGrowupCardRsp;
import com.garvato.core.noble.NobleProtocols2.NobleItemListRsp;
import com.garvato.core.noble.NobleProtocols2.NobleLevelReq;
import com.garvato.core.noble.NobleProtocols2.NobleMallBroadcast;
import com.garvato.core.noble.NobleProtocols2.NobleMallVipStandRemove;
import com.garvato.core.noble.NobleProtocols2.NobleMallVipStandReq;
import com.garvato.core.noble.NobleProtocols2.NobleMallVipStandRsp;
import com.garvato.core.noble.NobleProtocols2.NobleMsgListRsp;
import com.garvato.core.noble.NobleProtocols2.NobleOpRsp;
import com.garvato.core.noble.NobleProtocols2.NobleQueryInfoByUidsReq;
import com.garvato.core.noble.NobleProtocols2.NobleQueryInfoByUidsRsp;
import com.garvato.core.noble.NobleProtocols2.NobleServiceTypes;
import com.garvato.core.noble.NobleProtocols2.NobleSetFlashLightReq;
import com.garvato.core.noble.NobleProtocols2.NobleSetFlashLightRsp;
import com.garvato.core.noble.NobleProtocols2.NobleSysHonourUpdateReq;
import com.garvato.core.noble.NobleProtocols2.UserAddChannelNotifyRsp;
import com.garvato.core.noble.NobleProtocols2.UserAddChannelReq;
import com.garvato.core.noble.emotion.NobleEmotionParser;
import com.garvato.core.noble.emotion.NobleEmotionProtocols;
import com.garvato.core.noble.event.NobleUpGradeBCEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import static com.garvato.core.noble.EntIdentity.addAllMySelf;
import static com.garvato.core.noble.EntIdentity.cachedUrl;
import static com.garvato.core.noble.EntIdentity.expiredNobleList;
import static com.garvato.core.noble.EntIdentity.getNobleName;
import static com.garvato.core.noble.EntIdentity.honourList;
import static com.garvato.core.noble.EntIdentity.isNobleOverDue;
import static com.garvato.core.noble.EntIdentity.myNobleInfo;
import static com.garvato.core.noble.EntIdentity.nobleInfoCache;
import static com.garvato.core.noble.EntIdentity.nobleList;
import static com.garvato.core.noble.EntIdentity.pendingEnterInfos;
import static com.garvato.core.noble.EntIdentity.pendingNobleList;
import static com.garvato.core.noble.EntIdentity.tempNobleList;

/**
 * Holds little state of its own beyond caches, the audience list and the handler; most of what it
 * writes goes to static fields of NobleProtocol and EntIdentity, so any other reader of those
 * fields sees the latest response handled here.
 */
@DartsRegister(dependent = NobleCoreService.class)
public class EntIdentityImpl extends AbstractBaseCore implements EventCompat, NobleCoreService {
    private static final String TAG = "EntIdentityImpl";

    /**
     * Starts at 1, and retryQueryRunnable stops once it reaches 3, so the flash-light query is
     * re-sent at most twice. It goes back to 1 when a response arrives, when the retries run out,
     * or on logout.
     */
    private int retryCount = 1;

    /**
     * Maps uid to a NobleInfo holding the level, plus actNobleType when filled by onNobleInfoRsp.
     * It is written from item-list and query-by-uid responses and read by getCachedUserNobleLevel.
     * When full, removeAt(0) drops the entry with the smallest uid key, because LongSparseArray
     * keeps its keys sorted; this is not necessarily the oldest entry.
     */
    private LongSparseArray<NobleInfo> userNobleCache = new LongSparseArray<>();

    /**
     * Click type that selects hasClickHeadMap in checkHasClick and saveClickState.
     */
    private static final String CLICK_TYPE_HEAD_KEY = "click_type_head";

    /**
     * Key of the single JSON notice object in CommonPref, shared by the two notice handlers,
     * checkHasClick and saveClickState.
     */
    private static final String NOBLE_DUE_NOTICE_KEY = "nobledue_notice";

    /**
     * Key of the per-uid preference that both growth-card queries read before adding the
     * close-tips flag to the request.
     */
    public static final String IS_CLOSE_NOBLE_TIPS_KEY = "isCloseNobleTips";

    /**
     * Click type that reads and writes the same hasClickMeMap as "click_type_me".
     */
    private static final String TITLE_RED_DOT_KEY = "title_red_dot";

    /**
     * One cached query result. nobleInfoRspCache uses map and nobleInfoByUidCache uses infoFields.
     * saveTime is the wall-clock millis at insertion and is checked against CACHE_TIMEOUT_MS on
     * read.
     */
    class CacheEntry {
        Map<Uint32, String> map;
        Map<String, String> infoFields;
        long saveTime;
    }

    /**
     * Holds single-uid results of optType 3 queries, already in Uint32-keyed form, so
     * queryNobleInfo can replay them as a NobleInfoListResult without a request. It is filled only
     * in onNobleInfoRsp, and only when a response has exactly one entry.
     */
    private LongSparseArray<CacheEntry> nobleInfoRspCache = new LongSparseArray<>();
    /**
     * Shared cap for userNobleCache and both query caches; each evicts index 0 before a put once
     * it holds this many entries, so none grows past 40.
     */
    private static final int MAX_CACHE_SIZE = 40;
    /**
     * An entry counts as fresh while its age in millis is below this value. Example: an entry
     * saved at 100000 is served at 159999, but at 160000 it is removed and re-queried.
     */
    private static final int CACHE_TIMEOUT_MS = 60000;
    /**
     * Holds single-uid results of optType 2 queries, keyed by the uid parsed from the entry's
     * "uid" field, and replayed by queryNobleInfoByUids as an OptListResult.
     */
    private LongSparseArray<CacheEntry> nobleInfoByUidCache = new LongSparseArray<>();

    /**
     * Users from vip stand responses. queryNobelMallVip clears it before each request, stand
     * responses append entries not already contained, removal notices drop matching uids, and
     * logout clears it.
     */
    private ArrayList<ShowInfo> audienceList = new ArrayList<>();
    /**
     * Main-looper handler that runs the flash-light retry; onLogout removes every callback and
     * message posted to it.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private long timerExpireTime = 0;
    /**
     * Set from the endTime field of the first state "2" flash-light entry whose type is not "0",
     * and set to 0 when that field is absent.
     */
    private long countdownSeconds = 0;


    /**
     * 是否显示小红点
     */
    private boolean showRedDot = false;

    @Override
    public boolean isShowRedDot() {
        return showRedDot;
    }

    @Override
    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    /**
     * Registers this core as a client and registers the noble and emotion protocol definitions
     * before any request is made. The "noble_growup" queue is created here in a stopped state;
     * createQueueManager with that name is the only way this class reaches the queue.
     */
    public EntIdentityImpl() {
        CoreManagerBase.addClient(this);
        NobleProtocols2.registerProtocols();

        NobleEmotionProtocols.registerProtocols();

        QueueManagerRegistry.createQueueManager("noble_growup").setStop(true);
    }

    /**
     * A single-sid request is served from nobleInfoRspCache when its entry is under a minute old,
     * posting a NobleInfoListResult with result 0 at once; a stale entry is removed first. A miss,
     * a stale entry and any multi-sid request go to the server with optType 3, whose reply comes
     * back through onNobleInfoRsp and refills the cache. A null vector does nothing, and an empty
     * one is dropped by queryNobleInfoByUids.
     */
    @Override
    public void queryNobleInfo(Vector<Uint32> sids, long tid, long ssid) {
        if (sids == null) {
            return;
        }
        if (sids.size() == 1) {
            CacheEntry q = nobleInfoRspCache.get(sids.get(0).longValue());
            if (q != null) {
                if (System.currentTimeMillis() - q.saveTime < CACHE_TIMEOUT_MS) {
                    List<Map<Uint32, String>> listMap = new ArrayList<>();
                    listMap.add(q.map);
                    EventBus.getDefault().post(new NobleInfoListResult(0, listMap));
                } else {
                    nobleInfoRspCache.remove(sids.get(0).longValue());
                    queryNobleInfoByUids(LoginUtil.getUid(), new ArrayList<>(sids), 3);
                }
            } else {
                queryNobleInfoByUids(LoginUtil.getUid(), new ArrayList<>(sids), 3);
            }
        } else {
            queryNobleInfoByUids(LoginUtil.getUid(), new ArrayList<>(sids), 3);
        }
    }

    /**
     * Mutates the caller's extendInfo: four fixed keys are added, then the medal info from
     * RevenueActManager, whose entries replace the fixed ones when keys clash. The map must
     * therefore be non-null and writable, and that same object is sent as the request's
     * extendInfo.
     */
    @Override
    public void nobleChatSend(String msg, String nickName, long nobleLevel, long privs, long flashId, Map<String, String> extendInfo) {
        NobleChatReq req = new NobleChatReq();
        req.msg = msg;
        req.nick = nickName;
        req.level = Uint32.toUInt(nobleLevel);
        req.flagA = Uint32.toUInt(privs);
        req.flagB = Uint32.toUInt(flashId);
        extendInfo.put("from", "android");
        extendInfo.put("priv", "1");
        extendInfo.put("ow", "1");
        extendInfo.put("vp", "1");
        Map<String, String> medalInfo = CoreFactory.getCore(RevenueActManager.class).getMedalInfo();
        extendInfo.putAll(medalInfo);
        req.extendInfo = extendInfo;
        sendEntRequest(req);

    }

    /**
     * Sends the caller's map unchanged as the request's info map.
     */
    @Override
    public void queryNobleChatRemain(Map<String, String> extendInfo) {
        NobleLevelReq req = new NobleLevelReq();
        req.infoMap = extendInfo;
        sendEntRequest(req);
    }

    /**
     * Dispatches a decoded protocol by its max type, then by its min type, and casts it to the
     * class registered for that pair, so each matching response must be an instance of that class.
     * The four service types are tested first. The emotion protocol is matched only when none of
     * them fits, and a protocol matching no branch is ignored.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        TypeRangeProvider rsp = protocolWrapper.getProtocol();

        if (rsp.getMaxType().equals(NobleServiceTypes.SERVICE_3110)) {
            Uint32 minType = rsp.getMinType();
            if (minType.equals(NobleItemListRsp.MIN_TYPE)) {
                NobleItemListRsp resp = (NobleItemListRsp) rsp;
                // Each item carries the uid under TYPE_1 and the level under TYPE_4. Items whose
                // uid does not parse to a positive number stay out of userNobleCache but still
                // appear in the posted list.
                for (int i = 0; i < resp.itemList.size(); i++) {
                    long uid = StringUtils.safeParseLong(resp.itemList.get(i).get(NobleItemListRsp.TYPE_1));
                    if (uid > 0) {
                        int level = StringUtils.safeParseInt(resp.itemList.get(i).get(NobleItemListRsp.TYPE_4));
                        // Only the logged-in user's item updates the static NobleProtocol uid,
                        // level and nick.
                        if (uid == LoginUtil.getUid()) {
                            NobleProtocol.uid = uid;
                            NobleProtocol.level = level;
                            NobleProtocol.nick = resp.itemList.get(i).get(NobleItemListRsp.TYPE_2);
                        }
                        if (userNobleCache.size() >= MAX_CACHE_SIZE) {
                            userNobleCache.removeAt(0);
                        }
                        NobleInfo info = new NobleInfo();
                        info.uid = uid;
                        info.level = level;
                        userNobleCache.put(uid, info);
                    }
                }
                // The posted list is the response's own item list, unfiltered.
                EventBus.getDefault().post(new NobleInfoListResult(resp.result.intValue(), resp.itemList));
            } else if (minType.equals(UserAddChannelNotifyRsp.MIN_TYPE)) {
                UserAddChannelNotifyRsp rspPush = (UserAddChannelNotifyRsp) rsp;
            }
        }

        else if (rsp.getMaxType().equals(NobleServiceTypes.SERVICE_2101)) {
            if (rsp.getMinType().equals(NobleChatNotify.MIN_TYPE)) {
                NobleChatNotify noble = (NobleChatNotify) rsp;
                EventBus.getDefault().post(new ResultWithExtra(noble.result.intValue(), noble.code.intValue(), noble.extraMsgs));
            } else if (rsp.getMinType().equals(NobleMsgListRsp.MIN_TYPE)) {
                NobleMsgListRsp list = (NobleMsgListRsp) rsp;
                if (list.msgList != null) {
                    // Entries whose MSG_TYPE_9 value is "1" go to MsgListResult, and all others go
                    // to MsgListPage; both events are posted even when empty. The value is
                    // compared by calling equals on it, so every entry must carry MSG_TYPE_9.
                    List noSpecial = new ArrayList<>();
                    List special = new ArrayList<>();
                    for (int i = 0; i < list.msgList.size(); i++) {
                        if (!list.msgList.get(i).get(NobleMsgListRsp.MSG_TYPE_9).equals("1")) {
                            noSpecial.add(list.msgList.get(i));
                        } else {
                            special.add(list.msgList.get(i));
                        }
                    }
                    EventBus.getDefault().post(new MsgListPage(noSpecial));
                    EventBus.getDefault().post(new MsgListResult(special));
                }
            }
        } else if (rsp.getMaxType().equals(NobleServiceTypes.SERVICE_1003)) {
            if (rsp.getMinType().equals(NobleConfigRsp.MIN_TYPE)) {
                NobleConfigRsp nobleinfo = (NobleConfigRsp) rsp;
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("zmk", "buyNobleBc nobleinfo=" + nobleinfo.infoMap.toString());
                }
                // Config responses are forwarded on PluginBus as NobleUpGradeBCEvent rather than
                // on EventBus.
                PluginBus.INSTANCE.get().post(new NobleUpGradeBCEvent(nobleinfo));
            }
        } else if (rsp.getMaxType().equals(NobleServiceTypes.SERVICE_3116)) {
            if (rsp.getMinType().equals(NobleOpRsp.MIN_TYPE)) {
                NobleOpRsp rsp2 = (NobleOpRsp) rsp;
                // Only the logged-in user's response overwrites the NobleProtocol due fields; the
                // notice handling below runs for any uid.
                if (rsp2.uid.longValue() == LoginUtil.getUid()) {
                    NobleProtocol.dueState = rsp2.opType.intValue();
                    NobleProtocol.dueTime = rsp2.textA;
                    NobleProtocol.noticeTime = rsp2.textB;
                    NobleProtocol.voucherNum = rsp2.opResult.intValue();
                }
                // The stored notice object is one JSON value under NOBLE_DUE_NOTICE_KEY holding a
                // save time in seconds and per-uid click flags. textB and the stored saveTime are
                // parsed with Long.parseLong and multiplied by 1000, so both must be numeric
                // strings of seconds.
                NobleNoticeObj noticeObj = JsonParser.parseJsonObject(CommonPref.getInstance().getString(NOBLE_DUE_NOTICE_KEY), NobleNoticeObj.class);
                if (noticeObj != null) {
                    long saveTime = Long.parseLong(rsp2.textB) * 1000;
                    long saveTime2 = Long.parseLong(noticeObj.saveTime) * 1000;
                    // A later notice on the same day keeps the stored flags. The renew event is
                    // posted once while either flag is still unset.
                    if (saveTime > saveTime2 && TimeUtils.isSameDay(saveTime, saveTime2)) {
                        if (noticeObj.hasClickMeMap.get(rsp2.uid.longValue()) == null || !(noticeObj.hasClickMeMap.get(rsp2.uid.longValue()))) {
                            EventBus.getDefault().post(new NobleRenewResult(rsp2.result.intValue(), rsp2.uid.longValue(), rsp2.opType.intValue(), rsp2.textA, rsp2.textB, rsp2.opResult.intValue()));
                        } else if (noticeObj.hasClickHeadMap.get(rsp2.uid.longValue()) == null || !(noticeObj.hasClickHeadMap.get(rsp2.uid.longValue()))) {
                            EventBus.getDefault().post(new NobleRenewResult(rsp2.result.intValue(), rsp2.uid.longValue(), rsp2.opType.intValue(), rsp2.textA, rsp2.textB, rsp2.opResult.intValue()));
                        }
                    } else {
                        // Reached when the new notice time is not later than the stored one or
                        // falls on another day. Example: with an object stored on a previous day
                        // and opType 0, a fresh object holding only this uid, with both flags
                        // false, is saved and the event is posted; flags kept for other uids are
                        // dropped.
                        if (rsp2.opType.intValue() != 1) {
                            noticeObj = new NobleNoticeObj();
                            noticeObj.saveTime = rsp2.textB;
                            noticeObj.hasClickMeMap.put(rsp2.uid.longValue(), false);
                            noticeObj.hasClickHeadMap.put(rsp2.uid.longValue(), false);
                            CommonPref.getInstance().putString(NOBLE_DUE_NOTICE_KEY, JsonParser.toJson(noticeObj));
                            EventBus.getDefault().post(new NobleRenewResult(rsp2.result.intValue(), rsp2.uid.longValue(), rsp2.opType.intValue(), rsp2.textA, rsp2.textB, rsp2.opResult.intValue()));
                        } else {
                            // With opType 1 the stored object is kept as it is, and the event is
                            // posted only while the head flag for this uid is unset.
                            if (rsp2.opType.intValue() == 1) {
                                if (noticeObj.hasClickHeadMap.get(rsp2.uid.longValue()) == null || !(noticeObj.hasClickHeadMap.get(rsp2.uid.longValue()))) {
                                    EventBus.getDefault().post(new NobleRenewResult(rsp2.result.intValue(), rsp2.uid.longValue(), rsp2.opType.intValue(), rsp2.textA, rsp2.textB, rsp2.opResult.intValue()));
                                }
                            }
                        }
                    }
                } else {
                    // With nothing stored, a new object for this uid is saved with both flags
                    // false, and the event is always posted.
                    NobleNoticeObj notObj = new NobleNoticeObj();
                    notObj.saveTime = rsp2.textB;
                    notObj.hasClickMeMap.put(rsp2.uid.longValue(), false);
                    notObj.hasClickHeadMap.put(rsp2.uid.longValue(), false);
                    CommonPref.getInstance().putString(NOBLE_DUE_NOTICE_KEY, JsonParser.toJson(notObj));
                    EventBus.getDefault().post(new NobleRenewResult(rsp2.result.intValue(), rsp2.uid.longValue(), rsp2.opType.intValue(), rsp2.textA, rsp2.textB, rsp2.opResult.intValue()));
                }
            } else if (rsp.getMinType().equals(NobleGrowupCardRsp.MIN_TYPE)) {
                // Growth card response. For the logged-in user it replaces myNobleInfo and syncs
                // NobleProtocol level and dueTime from it; noboleTimer and nobleNoticeRsp, which
                // run afterwards, both read the new myNobleInfo.
                NobleGrowupCardRsp resp = (NobleGrowupCardRsp) rsp;
                MLog.info("EntIdentityImpl", "pql PMobNobelGrowupCardRsp rsp=" + resp);
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PMobNobelGrowupCardRsp rsp=" + resp);
                }
                if (resp.uid.longValue() == LoginUtil.getUid()) {
                    // A missing actNobleWarnExp resets the value to 0 rather than keeping the
                    // previous one.
                    if (resp.extend.containsKey("actNobleWarnExp")) {
                        NobleProtocol.actNobleWarnExp = StringUtils.safeParseInt(resp.extend.get("actNobleWarnExp"));
                    } else {
                        NobleProtocol.actNobleWarnExp = 0;
                    }
                    myNobleInfo = new NobleGrowthInfo(resp);
                    NobleProtocol.level = myNobleInfo.nobleLevel;
                    NobleProtocol.dueTime = String.valueOf(myNobleInfo.nobleEndTime);
                    // A nonzero levelUpgradeType is held in pendingNobleList only when the
                    // extend's "subcid" equals the current channel's subSid as a string. With no
                    // current channel, or on another sub channel, it is not stored.
                    if (resp.levelUpgradeType.intValue() != 0) {
                        boolean enqueNow = false;

                        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null && String.valueOf(CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid).equals(resp.extend.get("subcid"))) {
                            enqueNow = true;
                        }

                        if (enqueNow) {
                            pendingNobleList.add(new NobleGrowthInfo(resp));
                        }
                    } else {
                        // With no upgrade, isFengDingUp "1" records the info in expiredNobleList
                        // and puts it at the front of the growth queue.
                        String isFengDingUp = resp.extend.get("isFengDingUp");
                        if ("1".equals(isFengDingUp)) {
                            NobleGrowthInfo nobleGrowthInfo = new NobleGrowthInfo(resp);
                            expiredNobleList.add(nobleGrowthInfo);
                            enQueue(nobleGrowthInfo, true);
                        }
                    }
                    // noboleTimer reads myNobleInfo, which was assigned above on this path.
                    noboleTimer();
                } else {
                    // Other users: an upgrade is added to nobleList only while a current channel
                    // exists, and an isFengDingUp "1" info goes to tempNobleList and to the back
                    // of the queue.
                    if (resp.levelUpgradeType.intValue() != 0) {
                        boolean showGif = "1".equals(resp.extend.get("showGif"));
                        if (CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo() != null) {
                            long subCid = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
                            nobleList.add(new NobleGrowthInfo(resp));
                        }
                    } else {
                        String isFengDingUp = resp.extend.get("isFengDingUp");
                        if ("1".equals(isFengDingUp)) {
                            NobleGrowthInfo nobleGrowthInfo = new NobleGrowthInfo(resp);
                            tempNobleList.add(nobleGrowthInfo);
                            enQueue(nobleGrowthInfo, false);
                        }
                    }
                }
                // Runs for every growup response. For the logged-in user it also rewrites
                // NobleProtocol.dueState and overwrites the dueTime set above.
                nobleNoticeRsp(resp);
                EventBus.getDefault().post(new NobleQueryResponse(resp));

                // Every growth response also triggers a check of the chat emotion config at the
                // parser's current path.
                String nobleEmotionXmlPath = NobleEmotionParser.getInstance().getNobleEmotionXmlPath();
                NobleEmotionParser.getInstance().checkNobleChatEmotionConfig(nobleEmotionXmlPath);
            } else if (rsp.getMinType().equals(NobleActFlashLightRsp.MIN_TYPE)) {
                // A flash-light response cancels the pending retry and resets retryCount, ending
                // the chain started by queryNobelActFlastLight, and it becomes the shared
                // nobleInfoCache.
                NobleActFlashLightRsp rsp3 = (NobleActFlashLightRsp) rsp;
                handler.removeCallbacks(retryQueryRunnable);
                retryCount = 1;
                nobleInfoCache = rsp3;
                // Only the first entry with state "2" is used. Its uri becomes cachedUrl; then a
                // type other than "0" sets countdownSeconds from endTime, while type "0" with isOn
                // 1 clears cachedUrl again. If no entry has state "2", cachedUrl keeps its
                // previous value. endTime must be numeric when present.
                for (Map<String, String> m : rsp3.infoList) {
                    if (!"2".equals(m.get("state"))) {
                        continue;
                    }
                    cachedUrl = m.get("uri");
                    if (!"0".equals(m.get("type"))) {
                        countdownSeconds = m.get("endTime") != null ? Long.parseLong(m.get("endTime")) : 0;
                    } else if (rsp3.isOn.intValue() == 1) {
                        cachedUrl = null;
                    }
                    break;
                }
                // The response is posted whole, whatever the loop found.
                EventBus.getDefault().post(new NobleSettingResponse(rsp3));
            } else if (rsp.getMinType().equals(NobleSetFlashLightRsp.MIN_TYPE)) {
                NobleSetFlashLightRsp rsp3 = (NobleSetFlashLightRsp) rsp;
                EventBus.getDefault().post(new NobleWriteResponse(rsp3));
            } else if (rsp.getMinType().equals(NobleCardHonour.MIN_TYPE)) {
                NobleCardHonour resp = (NobleCardHonour) rsp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PMobNobelCardHonour rsp=" + resp);
                }
                // Only the logged-in user's honour is applied. myNobleInfo is updated when
                // present, and jifen only when the extend carries it. The honour is appended to
                // honourList even when myNobleInfo is null, and the operation event is posted for
                // every uid.
                if (resp.myUid.longValue() == LoginUtil.getUid()) {
                    if (myNobleInfo != null) {
                        myNobleInfo.curHonour = resp.curHonour.longValue();
                        myNobleInfo.goalHonour = resp.goalHonour.longValue();
                        if (resp.extend != null && resp.extend.get("jifen") != null) {
                            myNobleInfo.jifen = resp.extend.get("jifen");
                        }
                    }
                    honourList.add(new EntIdentity.NobleCardHonour(resp));
                }
                EventBus.getDefault().post(new NobleOperationResponse(resp));
            } else if (rsp.getMinType().equals(NobleQueryInfoByUidsRsp.MIN_TYPE)) {
                NobleQueryInfoByUidsRsp infos = (NobleQueryInfoByUidsRsp) rsp;
                // optType 3 responses are converted and posted by onNobleInfoRsp as
                // NobleInfoListResult, and optType 2 single-entry responses are cached for
                // queryNobleInfoByUids. The raw OptListResult is posted for every optType, so an
                // optType 3 response yields two events.
                if (infos.optType.intValue() == 3) {
                    onNobleInfoRsp(infos);
                }
                if (infos.optType.intValue() == 2 && infos.infos.size() == 1) {
                    if (nobleInfoByUidCache.size() >= MAX_CACHE_SIZE) {
                        nobleInfoByUidCache.removeAt(0);
                    }
                    CacheEntry cacheEntry = new CacheEntry();
                    cacheEntry.saveTime = System.currentTimeMillis();
                    cacheEntry.infoFields = infos.infos.get(0);
                    nobleInfoByUidCache.put(StringUtils.safeParseLong(infos.infos.get(0).get("uid")), cacheEntry);
                }
                EventBus.getDefault().post(new OptListResult(infos.result.longValue(), infos.optType.intValue(), infos.infos));

            } else if (rsp.getMinType().equals(NobleMallVipStandRsp.MIN_TYPE)) {
                NobleMallVipStandRsp resp = (NobleMallVipStandRsp) rsp;

                List<ShowInfo> list = new ArrayList<>();

                // Each entry becomes a ShowInfo, and keys absent from the entry leave that
                // ShowInfo field at its default. "jifen" fills showName and "honour" fills showId.
                for (final Map<String, String> nobleInfo : resp.nobleList) {
                    ShowInfo info = new ShowInfo();
                    if (nobleInfo.containsKey("uid")) {
                        info.uid = StringUtils.safeParseLong(nobleInfo.get("uid"));
                    }

                    if (nobleInfo.containsKey("grade")) {
                        info.nobleLevel = StringUtils.safeParseInt(nobleInfo.get("grade"));
                    }

                    if (nobleInfo.containsKey("nick")) {
                        info.name = nobleInfo.get("nick");
                    }

                    if (nobleInfo.containsKey("jifen")) {
                        info.showName = nobleInfo.get("jifen");
                    }

                    if (nobleInfo.containsKey("showInChn")) {
                        info.showType = StringUtils.safeParseInt(nobleInfo.get("showInChn"));
                    }

                    if (nobleInfo.containsKey("showTime")) {
                        info.showTime = StringUtils.safeParseInt(nobleInfo.get("showTime"));
                    }

                    if (nobleInfo.containsKey("honour")) {
                        info.showId = StringUtils.safeParseLong(nobleInfo.get("honour"));
                    }

                    list.add(info);
                    // contains relies on ShowInfo equality, so a repeated push of an equal entry
                    // is not added twice.
                    if (!audienceList.contains(info)) {
                        audienceList.add(info);
                    }
                }

            } else if (rsp.getMinType().equals(NobleMallVipStandRemove.MIN_TYPE)) {
                NobleMallVipStandRemove resp = (NobleMallVipStandRemove) rsp;
                // Removes every audienceList entry whose uid appears in the notice's list; a null
                // list removes nothing. The iterator's own remove lets the list shrink during the
                // loop.
                Iterator<ShowInfo> iterator = audienceList.iterator();
                while (iterator.hasNext()) {
                    ShowInfo next = iterator.next();
                    if (resp.nobleList != null) {
                        for (int i = 0; i < resp.nobleList.size(); i++) {
                            if (resp.nobleList.get(i).longValue() == next.uid) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            } else if (rsp.getMinType().equals(NobleMallBroadcast.MIN_TYPE)) {
                NobleMallBroadcast resp = (NobleMallBroadcast) rsp;
                List<VipEnterChannelInfo> list = new ArrayList<>();

                // Each broadcast entry becomes a VipEnterChannelInfo, with defaults for absent
                // keys, and is queued one by one through enQueue(VipEnterChannelInfo).
                for (final Map<String, String> nobleInfo : resp.nobleList) {

                    VipEnterChannelInfo info = new VipEnterChannelInfo();
                    if (nobleInfo.containsKey("uid")) {
                        info.uid = StringUtils.safeParseLong(nobleInfo.get("uid"));
                    }

                    if (nobleInfo.containsKey("grade")) {
                        info.grade = StringUtils.safeParseInt(nobleInfo.get("grade"));
                    }

                    if (nobleInfo.containsKey("nick")) {
                        info.nick = nobleInfo.get("nick");
                    }

                    if (nobleInfo.containsKey("jifen")) {
                        info.jifen = nobleInfo.get("jifen");
                    }

                    if (nobleInfo.containsKey("showInChn")) {
                        info.showInChannel = StringUtils.safeParseInt(nobleInfo.get("showInChn"));
                    }

                    list.add(info);
                    enQueue(info);
                }

            } else if (rsp.getMinType().equals(NobleBuyInfoRsp.MIN_TYPE)) {
                NobleBuyInfoRsp resp = (NobleBuyInfoRsp) rsp;

                // The response is wrapped whole in BuyNobleInfo and posted as IdentityWarn.
                BuyNobleInfo info = new BuyNobleInfo(resp);

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PMobileSaleNobelCommissionWarn " + resp);
                }
                EventBus.getDefault().post(new IdentityWarn(info));
            } else if (rsp.getMinType().equals(AnchorNobleInfoRsp.MIN_TYPE)) {
                AnchorNobleInfoRsp resp = (AnchorNobleInfoRsp) rsp;

                ArrayList<BuyNobleInfo> list = new ArrayList<>();

                // Null maps are skipped, and every built entry takes the response's anchorId. The
                // keys "nobelLevel" and "commision" are read with exactly those spellings.
                for (int i = 0; i < resp.infos.size(); i++) {
                    final Map<String, String> nobleMap = resp.infos.get(i);
                    if (nobleMap == null) {
                        continue;
                    }

                    BuyNobleInfo info = new BuyNobleInfo();

                    info.anchorUid = resp.anchorId.longValue();
                    if (nobleMap.get("uid") != null) {
                        info.buyUid = StringUtils.safeParseLong(nobleMap.get("uid"));
                    }
                    if (nobleMap.get("nobelLevel") != null) {
                        info.nobleType = StringUtils.safeParseInt(nobleMap.get("nobelLevel"));
                    }
                    if (nobleMap.get("nick") != null) {
                        info.nick = nobleMap.get("nick");
                    }
                    if (nobleMap.get("commision") != null) {
                        info.commissions = StringUtils.safeParseLong(nobleMap.get("commision"));
                    }
                    if (nobleMap.get("time") != null) {
                        info.time = nobleMap.get("time");
                    }
                    list.add(info);
                }

                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "PMobileNobelSaleCommisionDetailResp " + resp);
                }
                EventBus.getDefault().post(new AnchorIdentityList(resp.anchorId.longValue(), list));
            }
        } else if (rsp.getMaxType().equals(NobleEmotionProtocols.UriHolder.URI) && rsp.getMinType().equals(NobleEmotionProtocols.ServiceIdHolder.SERVICE_ID)) {
            // The emotion protocol is matched on its own URI and service id pair and turned into a
            // type 2 BuyNobleBcInfo queue item. For the logged-in user it also updates
            // NobleProtocol and, when present, myNobleInfo with the new level and nick.
            NobleEmotionProtocols.NobleEmotionInfo nobleEmotionInfo = (NobleEmotionProtocols.NobleEmotionInfo) rsp;
            MLog.info(TAG, "enQueue PNobleFromBlueDiamondRsp " + nobleEmotionInfo.toString());
            QueueMessage q = new QueueMessage();
            BuyNobleBcInfo buyNobleBcInfo = new BuyNobleBcInfo();
            buyNobleBcInfo.uid = nobleEmotionInfo.nobleUid.longValue();
            buyNobleBcInfo.level = nobleEmotionInfo.nobleLevel.intValue();
            buyNobleBcInfo.nick = nobleEmotionInfo.nobleNick;
            buyNobleBcInfo.type = 2;
            q.object = buyNobleBcInfo;
            if (buyNobleBcInfo.uid == LoginUtil.getUid()) {
                NobleProtocol.uid = LoginUtil.getUid();
                NobleProtocol.level = buyNobleBcInfo.level;
                NobleProtocol.nick = buyNobleBcInfo.nick;
                if (myNobleInfo != null) {
                    myNobleInfo.nobleLevel = NobleProtocol.level;
                    myNobleInfo.nick = NobleProtocol.nick;
                }
            }

            // The delay depends on level: 6 and up gives 2000, 3 to 5 gives 3000, and lower gives
            // 5000. For example, level 4 yields 3000.
            if (buyNobleBcInfo.level >= 6) {
                q.delay = 2000;
            } else if (buyNobleBcInfo.level >= 3) {
                q.delay = 3000;
            } else {
                q.delay = 5000;
            }

            // The logged-in user's item jumps the queue with addFirst, while others are appended.
            if (buyNobleBcInfo.uid == LoginUtil.getUid()) {
                QueueManagerRegistry.createQueueManager("noble_growup").addFirst(q);
            } else {
                QueueManagerRegistry.createQueueManager("noble_growup").add(q);
            }

        }
    }

    private void enQueue(String uid, Map<Uint32, String> nobleBuyBCInfo, boolean isMyself) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("EntIdentityImpl", "enQueue nobleBuyBCInfo " + nobleBuyBCInfo + ",isMyself=" + isMyself);
        }
        QueueMessage q = new QueueMessage();
        BuyNobleBcInfo buyNobleBcInfo = new BuyNobleBcInfo();
        buyNobleBcInfo.uid = StringUtils.safeParseLong(uid);
        buyNobleBcInfo.level = StringUtils.safeParseInt(nobleBuyBCInfo.get(NobleConfigRsp.ID_2520));
        buyNobleBcInfo.nick = nobleBuyBCInfo.get(NobleConfigRsp.ID_7004);
        q.object = buyNobleBcInfo;

        String t = nobleBuyBCInfo.get(NobleConfigRsp.ID_7009);
        if ("9".equals(t) || "19".equals(t)) {
            buyNobleBcInfo.type = 1;
        }

        if (buyNobleBcInfo.level >= 6) {
            q.delay = 2000;
        } else if (buyNobleBcInfo.level >= 3) {
            q.delay = 3000;
        } else {
            q.delay = 5000;
        }

        if (isMyself) {
            QueueManagerRegistry.createQueueManager("noble_growup").addFirst(q);
        } else {
            QueueManagerRegistry.createQueueManager("noble_growup").add(q);
        }
    }

    /**
     * Queues a growth info with showGifCD times 1000 as its delay, or 6000 when showGifCD is 0;
     * for example, showGifCD 4 gives 4000. isMyself puts it at the front.
     */
    private void enQueue(NobleGrowthInfo nobleGrowthInfo, boolean isMyself) {
        QueueMessage q = new QueueMessage();
        if (nobleGrowthInfo.showGifCD == 0) {
            q.delay = 6000;
        } else {
            q.delay = nobleGrowthInfo.showGifCD * 1000;
        }
        q.object = nobleGrowthInfo;
        if (isMyself) {
            QueueManagerRegistry.createQueueManager("noble_growup").addFirst(q);
        } else {
            QueueManagerRegistry.createQueueManager("noble_growup").add(q);
        }
    }

    private void enQueue(VipEnterChannelInfo vipEnterChannelInfo) {
        // showInChannel 2 or 3 fixes showTime at 4000, which also becomes the queue delay; any
        // other value keeps the showTime the object already had. The logged-in user's entry goes
        // to the front of both pendingEnterInfos and the queue, and every other entry to the back
        // of both, so each entry takes the same end in the two.
        if (vipEnterChannelInfo.showInChannel == 2) {
//            4秒
            vipEnterChannelInfo.showTime = 4 * 1000;
        } else if (vipEnterChannelInfo.showInChannel == 3) {
//            4秒
            vipEnterChannelInfo.showTime = 4 * 1000;
        }

        if (vipEnterChannelInfo.uid == LoginUtil.getUid()) {
            pendingEnterInfos.addFirst(vipEnterChannelInfo);
            QueueMessage q = new QueueMessage();
            q.delay = vipEnterChannelInfo.showTime;
            q.object = vipEnterChannelInfo;
            QueueManagerRegistry.createQueueManager("noble_growup").addFirst(q);
        } else {
            pendingEnterInfos.addLast(vipEnterChannelInfo);
            QueueMessage q = new QueueMessage();
            q.delay = vipEnterChannelInfo.showTime;
            q.object = vipEnterChannelInfo;
            QueueManagerRegistry.createQueueManager("noble_growup").add(q);
        }


    }

    private void updateTime(VipEnterChannelInfo vipEnterChannelInfo) {
        int vipEnterChannelInfoCount = 0;
        List<QueueMessage> messages = QueueManager.getInstance().getMessages();
        for (int i = 0; i < messages.size(); i++) {
            QueueMessage message = messages.get(i);
            if (message.object instanceof VipEnterChannelInfo) {
                vipEnterChannelInfoCount++;
            }
        }

        if (vipEnterChannelInfoCount > 30) {
            if (vipEnterChannelInfo.showInChannel == 2) {
                vipEnterChannelInfo.showTime = 3 * 1000;
            } else if (vipEnterChannelInfo.showInChannel == 3) {
                vipEnterChannelInfo.showTime = 1 * 1000;
            }
        } else {
            if (vipEnterChannelInfo.showInChannel == 2) {
                vipEnterChannelInfo.showTime = 6 * 1000;
            } else if (vipEnterChannelInfo.showInChannel == 3) {
                vipEnterChannelInfo.showTime = 3 * 1000;
            }
        }
    }

    private void onNobleInfoRsp(NobleQueryInfoByUidsRsp infos) {
        // Converts each string-keyed entry into the Uint32-keyed layout of NobleItemListRsp,
        // copying only keys that are present, so listeners of NobleInfoListResult get one format
        // from both response kinds.
        List<Map<Uint32, String>> listMap = new ArrayList<>();
        for (Map<String, String> e : infos.infos) {
            Map<Uint32, String> map = new HashMap<>();
            if (e.get("uid") != null) {
                map.put(NobleItemListRsp.TYPE_1, e.get("uid"));
            }
            if (e.get("nick") != null) {
                map.put(NobleItemListRsp.TYPE_2, e.get("nick"));
            }
            if (e.get("nobelLevel") != null) {
                map.put(NobleItemListRsp.TYPE_4, e.get("nobelLevel"));
            }
            if (e.get("hasSeat") != null) {
                map.put(NobleItemListRsp.TYPE_5, e.get("hasSeat"));
            }
            if (e.get("actNobleType") != null) {
                map.put(NobleItemListRsp.TYPE_77, e.get("actNobleType"));
            }
            // Only a positive parsed uid updates userNobleCache. For the logged-in user it also
            // updates NobleProtocol, using "" and 0 as defaults for a missing nick or
            // actNobleType.
            long uid = StringUtils.safeParseLong(e.get("uid"));
            if (uid > 0) {
                int level = StringUtils.safeParseInt(e.get("nobelLevel"));
                if (uid == LoginUtil.getUid()) {
                    NobleProtocol.uid = uid;
                    NobleProtocol.level = level;
                    NobleProtocol.nick = e.get("nick") != null ? (e.get("nick")) : "";
                    NobleProtocol.actNobleType = e.get("actNobleType") != null ? StringUtils.safeParseInt((e.get("actNobleType"))) : 0;
                }
                if (userNobleCache.size() >= MAX_CACHE_SIZE) {
                    userNobleCache.removeAt(0);
                }
                NobleInfo info = new NobleInfo();
                info.uid = uid;
                info.level = level;
                info.actNobleType = e.get("actNobleType") != null ? StringUtils.safeParseInt((e.get("actNobleType"))) : 0;
                userNobleCache.put(uid, info);
            }
            listMap.add(map);
            // A response with exactly one entry is also saved to nobleInfoRspCache under the
            // parsed uid, whatever its value, so queryNobleInfo can answer that uid from cache for
            // the next minute.
            if (infos.infos.size() == 1) {
                if (nobleInfoRspCache.size() >= MAX_CACHE_SIZE) {
                    nobleInfoRspCache.removeAt(0);
                }
                CacheEntry saveCache = new CacheEntry();
                saveCache.saveTime = System.currentTimeMillis();
                saveCache.map = map;
                nobleInfoRspCache.put(uid, saveCache);
            }
        }
        EventBus.getDefault().post(new NobleInfoListResult(infos.result.intValue(), listMap));
    }

    /**
     * Recomputes the due state for a growth response and keeps the stored notice flags in step.
     * For the logged-in user it first derives the NobleProtocol fields from myNobleInfo, which
     * onReceive has just set: dueState is 2 for level 0, otherwise 1 when overdue and 0 when not.
     */
    private void nobleNoticeRsp(NobleGrowupCardRsp resp) {
        if (resp.uid.longValue() == LoginUtil.getUid()) {
            if (resp.nobleLevel.intValue() == 0) {
                NobleProtocol.dueState = 2;
            } else {
                NobleProtocol.dueState = isNobleOverDue() ? 1 : 0;
            }
            // dueTime is the current time in seconds plus the remaining time: nobleUnvalidTime
            // when overdue, nobleEndTime when not, and nothing for state 2. Example: now 1000 with
            // nobleEndTime 500 and not overdue gives "1500", while state 2 gives "0".
            long saveTime = System.currentTimeMillis() / 1000;
            long time = 0;
            if (NobleProtocol.dueState == 1) {
                time = saveTime + myNobleInfo.nobleUnvalidTime;
            } else if (NobleProtocol.dueState == 0) {
                time = saveTime + myNobleInfo.nobleEndTime;
            }
            NobleProtocol.dueTime = String.valueOf(time);
            NobleProtocol.noticeTime = String.valueOf(saveTime);
            NobleProtocol.voucherNum = (int) myNobleInfo.voucherNum;

        }
        NobleNoticeObj noticeObj = JsonParser.parseJsonObject(CommonPref.getInstance().getString(NOBLE_DUE_NOTICE_KEY), NobleNoticeObj.class);
        int isTips = 0;
        if (resp.extend.get("voucherNum") != null) {
            int voucherNum = StringUtils.safeParseInt(resp.extend.get("voucherNum"));
        }
        // The same 0/1/2 rule is recomputed from this response's fields and then written to
        // dueState only for the logged-in user.
        if (resp.nobleLevel.intValue() != 0) {
            isTips = isNobleOverDue(resp.nobleLevel.intValue(), resp.nobleUnvalidTime.longValue(), resp.nobleEndTime.longValue()) ? 1 : 0;
        } else {
            isTips = 2;
        }

        long saveTime = System.currentTimeMillis() / 1000;
        long time = 0;
        if (isTips == 1) {
            ////过期
            time = resp.nobleUnvalidTime.longValue();
        } else if (isTips == 0) {
            ////未过期
            time = resp.nobleEndTime.longValue();
        }
        if (resp.uid.longValue() == LoginUtil.getUid()) {
            NobleProtocol.dueState = isTips;
        }
        if (noticeObj != null) {
            // Stored flags are kept when now is later than the stored time on the same day, or
            // when the noble is overdue. Otherwise, for the logged-in user, they are reset to
            // false under the current time. The stored saveTime must be numeric.
            if ((saveTime * 1000 > Long.parseLong(noticeObj.saveTime) * 1000 && TimeUtils.isSameDay(saveTime * 1000, Long.parseLong(noticeObj.saveTime) * 1000)) || isTips == 1) {

            } else if (resp.uid.longValue() == LoginUtil.getUid()) {//初始化标志位
                noticeObj = new NobleNoticeObj();
                noticeObj.saveTime = String.valueOf(saveTime);
                noticeObj.hasClickMeMap.put(resp.uid.longValue(), false);
                noticeObj.hasClickHeadMap.put(resp.uid.longValue(), false);
                CommonPref.getInstance().putString(NOBLE_DUE_NOTICE_KEY, JsonParser.toJson(noticeObj));
            }
        } else {
            // With nothing stored, a fresh object is saved for the response's uid even when it is
            // not the logged-in user.
            noticeObj = new NobleNoticeObj();
            noticeObj.saveTime = String.valueOf(saveTime);
            noticeObj.hasClickMeMap.put(resp.uid.longValue(), false);
            noticeObj.hasClickHeadMap.put(resp.uid.longValue(), false);
            CommonPref.getInstance().putString(NOBLE_DUE_NOTICE_KEY, JsonParser.toJson(noticeObj));
        }
    }

    /**
     * Reads the stored flags for the logged-in uid. "click_type_me" and TITLE_RED_DOT_KEY both
     * read hasClickMeMap, and CLICK_TYPE_HEAD_KEY reads hasClickHeadMap. No stored object, no
     * entry for the uid, or any other type gives false.
     */
    @Override
    public boolean checkHasClick(String clickType) {
        NobleNoticeObj noticeObj = JsonParser.parseJsonObject(CommonPref.getInstance().getString(NOBLE_DUE_NOTICE_KEY), NobleNoticeObj.class);
        if (noticeObj == null) {
            return false;
        }
        if (clickType.equals("click_type_me")) {
            if (noticeObj.hasClickMeMap.get(LoginUtil.getUid()) == null) {
                return false;
            }
            return noticeObj.hasClickMeMap.get(LoginUtil.getUid());
        } else if (clickType.equals(CLICK_TYPE_HEAD_KEY)) {
            if (noticeObj.hasClickHeadMap.get(LoginUtil.getUid()) == null) {
                return false;
            }
            return noticeObj.hasClickHeadMap.get(LoginUtil.getUid());
        } else if (clickType.equals(TITLE_RED_DOT_KEY)) {
            if (noticeObj.hasClickMeMap.get(LoginUtil.getUid()) == null) {
                return false;
            }
            return noticeObj.hasClickMeMap.get(LoginUtil.getUid());
        }
        return false;
    }

    /**
     * Writes one click flag for the logged-in uid. With no stored object it builds one timed at
     * NobleProtocol.noticeTime, sets the chosen flag and sets the other to false; an unknown type
     * stores both as false. With a stored object only the matching flag changes, and an unknown
     * type rewrites the object unchanged. TITLE_RED_DOT_KEY shares hasClickMeMap with
     * "click_type_me", so setting either one shows as set for both in checkHasClick.
     */
    @Override
    public void saveClickState(String type, boolean isClick) {
        NobleNoticeObj noticeObj = JsonParser.parseJsonObject(CommonPref.getInstance().getString(NOBLE_DUE_NOTICE_KEY), NobleNoticeObj.class);
        if (noticeObj == null) {
            noticeObj = new NobleNoticeObj();
            noticeObj.saveTime = NobleProtocol.noticeTime;
            if (type.equals("click_type_me")) {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), isClick);
                noticeObj.hasClickHeadMap.put(LoginUtil.getUid(), false);

            } else if (type.equals(CLICK_TYPE_HEAD_KEY)) {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), false);
                noticeObj.hasClickHeadMap.put(LoginUtil.getUid(), isClick);
            } else if (type.equals(TITLE_RED_DOT_KEY)) {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), isClick);
                noticeObj.hasClickHeadMap.put(LoginUtil.getUid(), false);
            } else {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), false);
                noticeObj.hasClickHeadMap.put(LoginUtil.getUid(), false);
            }

        } else {
            if (type.equals("click_type_me")) {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), isClick);
            } else if (type.equals(CLICK_TYPE_HEAD_KEY)) {
                noticeObj.hasClickHeadMap.put(LoginUtil.getUid(), isClick);
            } else if (type.equals(TITLE_RED_DOT_KEY)) {
                noticeObj.hasClickMeMap.put(LoginUtil.getUid(), isClick);
            }
        }
        CommonPref.getInstance().putString(NOBLE_DUE_NOTICE_KEY, JsonParser.toJson(noticeObj));
    }

    /**
     * Each run either ends the chain or increments retryCount and re-sends the query, and
     * queryNobelActFlastLight posts this runnable again 3000 later. Trace: after the first query,
     * count 1 becomes 2 and the query is re-sent, then 3 with another re-send, and the third run
     * sees 3, resets it to 1 and stops.
     */
    private Runnable retryQueryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount == 3) {
                retryCount = 1;
                handler.removeCallbacks(this);
                return;
            }
            retryCount++;
            queryNobelActFlastLight(LoginUtil.getUid());
        }
    };

    /**
     * Returns null for a uid that was never cached or has been evicted.
     */
    @Override
    public NobleInfo getCachedUserNobleLevel(long yyId) {
        return userNobleCache.get(yyId, null);
    }

    /**
     * 加入房间通知接口
     *
     * @param type
     */
    @Override
    public void joinChannelNotifyReq(int type) {
        // The queue is stopped on every call, whether or not the user is logged in. The join
        // notice is sent only when logged in, with sourceFlag fixed at 4 and the caller's type as
        // sourceType.
        QueueManagerRegistry.createQueueManager("noble_growup").setStop(true);
        if (LoginUtil.isLogined()) {
            long uid = LoginUtil.getUid();
            UserAddChannelReq req = new UserAddChannelReq();
            req.uid = Uint32.toUInt(uid);
            req.sourceType = new Uint32(type);
            req.sourceFlag = Uint32.toUInt(4);
            sendEntRequest(req);
        }
    }

    /**
     * Millis of the last own-uid growth query that started a new one-second window; queries inside
     * a window do not move it.
     */
    private long lastGrowupCardQueryTime = 0;

    /**
     * 查询自己在该频道的贵族力量信息
     */
    @Override
    public void queryNobelGrowupCard(long cid) {
        // For the logged-in uid, a repeat within 1000 of the recorded time is dropped when
        // myNobleInfo already holds a positive uid; without that info it is still sent. Example:
        // with 10000 recorded and info loaded, a call at 10500 is dropped, while a call at 11200
        // is sent and records 11200. Other uids are never throttled.
        if (cid == LoginUtil.getUid()) {
            long time = System.currentTimeMillis();
            if ((time - lastGrowupCardQueryTime) < 1000) {
                if (myNobleInfo != null && myNobleInfo.uid > 0) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug(TAG, "Repeated calls");
                    }
                    return;
                }
            } else {
                lastGrowupCardQueryTime = time;
            }
        }
        NobleGrowupCardReq req = new NobleGrowupCardReq();
        req.uid = new Uint32(cid);
        req.extendInfo.put("rule", "1");
        // The close-tips flag is read from the per-uid preferences of cid and sent only when true.
        if (UidPreference.instance(cid).getBoolean(IS_CLOSE_NOBLE_TIPS_KEY, false)) {
            req.extendInfo.put(IS_CLOSE_NOBLE_TIPS_KEY, "1");
        }
        req.extendInfo.put("chat_face_ver", "2");
        sendEntRequest(req);
    }

    @Override
    public void queryNobelGrowupCardFromServer(long cid) {
        // Sends the same request as queryNobelGrowupCard, with no throttle and no timestamp
        // update.
        NobleGrowupCardReq req = new NobleGrowupCardReq();
        req.uid = new Uint32(cid);
        req.extendInfo.put("rule", "1");
        if (UidPreference.instance(cid).getBoolean(IS_CLOSE_NOBLE_TIPS_KEY, false)) {
            req.extendInfo.put(IS_CLOSE_NOBLE_TIPS_KEY, "1");
        }
        req.extendInfo.put("chat_face_ver", "2");
        sendEntRequest(req);
    }

    @Override
    public void queryNobelActFlastLight(long cid) {
        NobleActFlashLightReq req = new NobleActFlashLightReq();
        req.uid = new Uint32(cid);
        sendEntRequest(req);
        // Every call schedules retryQueryRunnable 3000 later. Only a flash-light response in
        // onReceive, or the handler clear on logout, cancels it.
        handler.postDelayed(retryQueryRunnable, 3000);
    }

    /**
     * 点灯 或者熄灭
     */
    @Override
    public void setNobelActFlastLight(long uid, long flastId) {
        // The reply arrives as NobleSetFlashLightRsp and is posted as NobleWriteResponse.
        NobleSetFlashLightReq req = new NobleSetFlashLightReq();
        req.uid = new Uint32(uid);
        req.flashLightId = new Uint32(flastId);
        sendEntRequest(req);
    }

    /**
     * 更改贵族荣誉数
     */
    @Override
    public void updateNobelSysHonour(long sid, String presentid, int nHonourCount) {
        // sid is sent as myUid, and nHonourCount goes in the optType field.
        NobleSysHonourUpdateReq req = new NobleSysHonourUpdateReq();
        req.presentId = presentid;
        req.myUid = new Uint32(sid);
        req.optType = new Uint32(nHonourCount);
        sendEntRequest(req);
    }

    /**
     * 通过uid列表，查询各个uid的昵称及贵族等级
     */
    @Override
    public void queryNobleInfoByUids(long uid, List<Uint32> uids, int optType) {
        // Null or empty uids send and post nothing. For optType 2 with one uid above 0, a cache
        // entry under a minute old is posted at once as OptListResult with result 0, a stale one
        // is removed and re-queried, and a miss is queried; a single uid of 0 or less sends
        // nothing. Everything else goes to the server, and optType 2 single results are cached
        // when the reply arrives.
        if (uids == null) {
            return;
        }
        if (uids != null && uids.size() == 0) {
            return;
        }
        if (optType == 2) {
            if (uids != null && uids.size() == 1) {
                if (uids.get(0).longValue() > 0) {
                    CacheEntry q = nobleInfoByUidCache.get(uids.get(0).longValue());
                    if (q != null) {
                        if (System.currentTimeMillis() - q.saveTime < CACHE_TIMEOUT_MS) {
                            List<Map<String, String>> listMap = new ArrayList<>();
                            listMap.add(q.infoFields);
                            EventBus.getDefault().post(new OptListResult(0, 2, listMap));
                        } else {
                            nobleInfoByUidCache.remove(uids.get(0).longValue());
                            queryNobleInfoByUidsFromServer(uid, uids, optType);
                        }
                    } else {
                        queryNobleInfoByUidsFromServer(uid, uids, optType);
                    }
                }
            } else {
                queryNobleInfoByUidsFromServer(uid, uids, optType);
            }
        } else {
            queryNobleInfoByUidsFromServer(uid, uids, optType);
        }
    }

    private void queryNobleInfoByUidsFromServer(long uid, List<Uint32> uids, int optType) {
        NobleQueryInfoByUidsReq req = new NobleQueryInfoByUidsReq();
        req.uid = new Uint32(uid);
        req.optType = new Uint32(optType);
        // The caller's list object is set on the request as it is.
        req.uidList = uids;
        sendEntRequest(req);
    }

    private Runnable growupRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            queryNobelGrowupCard(LoginUtil.getUid());
            queryNobelActFlastLight(LoginUtil.getUid());
        }
    };

    /**
     * 贵族位信息
     */
    @Override
    public void queryNobelMallVip() {
        // audienceList is emptied before the request so the stand response rebuilds it, and flag
        // is "1" only while the channel state is In_Channel.
        boolean flag = CoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel;
        audienceList.clear();

        NobleMallVipStandReq req = new NobleMallVipStandReq();
        req.extendInfo.put("flag", flag ? "1" : "0");
        sendEntRequest(req);
    }


    /**
     * 贵族中心一主播下面级联贵族分成列表协议
     *
     * @param anchorid
     */
    @Override
    public void queryNobelSaleCommisionDetail(
            long anchorid) {
        // The reply is posted as AnchorIdentityList with one BuyNobleInfo per non-null entry.
        AnchorNobleInfoReq req = new AnchorNobleInfoReq();
        req.anchorId = new Uint32(anchorid);
        sendEntRequest(req);
    }

    @BusEvent(sync = true)
    public void onLoginSucceed(UserIdEvent event) {
        // Runs synchronously on login. It queries the growth card for the new uid, subject to the
        // one-second throttle, and queries that uid's noble info through the NobleCoreService core
        // from CoreFactory.
        long uid = event.getUid();
        queryNobelGrowupCard(uid);//查询贵族力量包
        Vector<Uint32> uidsVector = new Vector<>();
        uidsVector.add(Uint32.toUInt(uid));
        CoreFactory.getCore(NobleCoreService.class).queryNobleInfo(uidsVector, 0, 0);
    }

    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if ((countdownSeconds - 30) < 0) {
                handler.postDelayed(this, (countdownSeconds));
            } else {
                if (countdownSeconds > 30) {
                    countdownSeconds = countdownSeconds - 30;
                    handler.postDelayed(this, (30 * 1000));
                } else {
                    countdownSeconds = 0;
                    handler.removeCallbacks(this);
                    handler.postDelayed(growupRefreshRunnable, 5 * 1000);
                }
            }
        }
    };

    private void noboleTimer() {
        // Records nobleEndTime in timerExpireTime when it is at most 24*60*60 and both the end and
        // unvalid times are positive; otherwise an overdue noble clears cachedUrl. Example:
        // nobleEndTime 3600 with nobleUnvalidTime 10 records the value, while nobleEndTime 0 goes
        // to the overdue check. myNobleInfo must be non-null.
        if (myNobleInfo.nobleEndTime <= 24 * 60 * 60 && myNobleInfo.nobleEndTime > 0 && myNobleInfo.nobleUnvalidTime > 0) {
            timerExpireTime = myNobleInfo.nobleEndTime;
        } else {

            if (isNobleOverDue()) {
                cachedUrl = null;
            }
        }
    }

    private void appendLevelUpMsg() {
        addAllMySelf(nobleList, pendingNobleList);

        NobleGrowthInfo info;
        while ((info = nobleList.poll()) != null) {
            String nick = info.nick;
            NobleLevelUpgradeChannelMessage msg = new NobleLevelUpgradeChannelMessage();
            msg.uid = info.uid;
            msg.text = "REPLACE_IMGE_FLAG";

            //最多显示15个字符
            if (!StringUtils2.empty(nick)) {
                if (nick.length() > 15) {
                    nick = nick.substring(0, 15);
                }
                msg.text += TextUtils.isEmpty(nick) ? "" : nick;
            }
            SimpleDateFormat sdf = DateUtils2.getSimpleDateFormat("MM月dd日 HH:mm");
            msg.text = msg.text + " 于" + sdf.format(new Date(StringUtils.safeParseLong(info.upgradeTime) * 1000));
            if (info.levelUpgradeType == 1) {
                msg.text += "荣升";
            } else if (info.levelUpgradeType == 2) {
                msg.text += "连升等级至";
            }
            msg.text += getNobleName(info.nobleLevel) + "LV" + info.honourLevel;
            msg.nobleLevel = info.nobleLevel;
            msg.imageUri = info.upgradeHalfUri;

            msg.sex = "1".equals(info.sex) ? 1 : 2;
            PluginBus.INSTANCE.get().post(new NobleUpgradeEvent(msg));


            NobleLevelUpgradeChannelMessage channelMessage = new NobleLevelUpgradeChannelMessage();
            channelMessage.uid = info.uid;

            channelMessage.nickname = info.nick;
            if (info.levelUpgradeType == 1) {
                channelMessage.text = " 荣升";
            } else if (info.levelUpgradeType == 2) {
                channelMessage.text = " 连升等级至";
            }
            channelMessage.text += getNobleName(info.nobleLevel) + "LV." + info.honourLevel;
            channelMessage.nobleLevel = info.nobleLevel;
            channelMessage.imageUri = info.upgradeHalfUri;

            channelMessage.sex = "1".equals(info.sex) ? 1 : 2;
            CoreManagerBase.getChannelLinkCore().appendChannelMsg(channelMessage);
        }
    }

    @BusEvent(sync = true)
    public void onLogout(LogoutEvent hideEvent) {
        // Clears per-user state on logout. myNobleInfo is reset in place rather than nulled. The
        // uid caches keep their values.
        retryCount = 1;
        NobleProtocol.uid = 0;
        NobleProtocol.topCid = 0;
        NobleProtocol.subCid = 0;
        NobleProtocol.level = 0;
        NobleProtocol.nick = "";
        NobleProtocol.actNobleType = 0;
        NobleProtocol.actNobleWarnExp = 0;
        // The growth lists and the other shared EntIdentity collections are emptied, so items
        // queued for the previous user are not kept.
        nobleList.clear();
        tempNobleList.clear();
        pendingNobleList.clear();
        expiredNobleList.clear();
        if (myNobleInfo != null) {
            myNobleInfo.reset();
        }
        cachedUrl = null;
        // Removing all callbacks stops any pending flash-light retry; with retryCount reset above,
        // the next query starts a full retry chain.
        handler.removeCallbacksAndMessages(null);
        nobleInfoCache = null;
        honourList.clear();
        audienceList.clear();
        pendingEnterInfos.clear();
    }

    @BusEvent
    public void onCurrentChannelTypeChange(ChannelTypeChangeEvent event) {
        ChannelInfo mainChannelInfo = event.getInfo();
        ChannelInfo.ChannelType oldChannelType = event.getOldChannelType();
        ChannelInfo.ChannelType newChannelType = event.getNewChannelType();

        // Only supported business-id setups or the Ent_1931_Type channel type trigger the three
        // re-queries, and the growth query still passes through the one-second throttle.
        if (ChannelTypeUtil.isSupportBusinessId() || newChannelType == ChannelInfo.ChannelType.Ent_1931_Type) {
            long uid = LoginUtil.getUid();
            queryNobelGrowupCard(uid);
            queryNobelActFlastLight(uid);
            queryNobelMallVip();
        }
    }


    /**
     * Created once on the first bind and reused, so every bind and unbind cycle works on the same
     * binder.
     */
    private EventBinder eventBinder;

    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new EntIdentityImpl$$EventBinder();
        }
        // bindEvent returns early while the binder's invoke flag is already set, so repeated
        // onEventBind calls do not add subscriptions.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Skipped when onEventBind never ran, since the binder is only created there.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
