/*
 * Implements the rich-top and hour-rank services. Query methods build request protocols and pass
 * them to sendEntRequest, and the replies come back as ProtocolWrapper events to onReceive.
 * onReceive routes each reply by service id (getMaxType) and message type (getMinType), turns
 * successful replies into the four cached lists or into values, and reposts them on PluginBus as
 * typed events for the UI. The cached lists are long-lived objects: each parse method clears and
 * refills its own list before posting it, and any ChannelInfoEvent empties all of them through
 * clear(). Several replies are dropped unless their channel ids match the channel currently
 * joined.
 */
package com.yy.mobile.ui.richtop.core;

import android.text.TextUtils;

import com.duowan.mobile.entlive.events.UserSessionEvent;
import com.duowan.mobile.entlive.events.UserRankResultEvent;
import com.duowan.mobile.entlive.events.EntErrorEvent;
import com.duowan.mobile.entlive.events.IntLongEvent;
import com.duowan.mobile.entlive.events.EntErrorProtoEvent;
import com.duowan.mobile.entlive.events.RichTopGiftListEvent;
import com.duowan.mobile.entlive.events.RichTopLiveGiftListEvent;
import com.duowan.mobile.entlive.events.RichTopLiveListEvent;
import com.duowan.mobile.entlive.events.RichTopListEvent;
import com.duowan.mobile.entlive.events.LongEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ChannelInfoEvent;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.gift.GiftConfigItemBase;
import com.garvato.core.gift.GiftConfigParser;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = RichTopCore.class)
public class RichTopCoreImpl extends AbstractBaseCore implements EventCompat, HourRankCore, RichTopCore{
    private static final String TAG = "RichTopCoreImpl";
    public int pendingQueryId = -1;
    /**
     * Only stored and returned through setLiveRichTop and isLiveRichTop; nothing else in this
     * class reads it.
     */
    public boolean liveRichTop = false;
    /**
     * Created on the first onEventBind and reused on every later bind.
     */
    private EventBinder eventBinder;

    public RichTopCoreImpl() {
        // Protocol registration happens here, before any query method can run, so the replies to
        // these requests can be decoded into the classes that onReceive casts to.
        CoreManager.addClient(this);
        RichTopProtocols.registerProtocols();
        HourRankProtocols.registerProtocols();
        // The lists are created once and never replaced. The parse methods and clear() change
        // these same objects, which the getters and the posted events share.
        richTopInfoList = new ArrayList<RichTopInfo>();
        richTopLiveInfoList = new ArrayList<RichTopInfo>();
        richTopGiftInfoList = new LinkedList<RichTopGiftInfo>();
        richTopLiveGiftInfoList = new ArrayList<RichTopLiveGiftInfo>();
    }

    public List<RichTopInfo> richTopInfoList;
    public List<RichTopInfo> richTopLiveInfoList;
    public List<RichTopGiftInfo> richTopGiftInfoList;
    public List<RichTopLiveGiftInfo> richTopLiveGiftInfoList;

    @Override
    public List<RichTopInfo> getRichTopInfoList() {
        return richTopInfoList;
    }

    @Override
    public List<RichTopInfo> getRichTopLiveInfoList() {
        return richTopLiveInfoList;
    }

    @Override
    public List<RichTopGiftInfo> getRichTopGiftInfoList() {
        return richTopGiftInfoList;
    }

    @Override
    public List<RichTopLiveGiftInfo> getRichTopLiveGiftInfoList() {
        return richTopLiveGiftInfoList;
    }

    /**
     * This class never sets it to true; setShowRedRot and clear() only reset it.
     */
    public boolean showRedRot = false;

    @Override
    public boolean getShowRedRot() {
        return showRedRot;
    }

    @Override
    public void setShowRedRot(boolean showRedRot) {
        // Only a change from true to false is applied. With the flag true, passing false clears
        // it; passing true, or any call while the flag is false, leaves it as it is.
        if (this.showRedRot && !showRedRot) {
            this.showRedRot = false;
        }
    }

    @Override
    public boolean isLiveRichTop() {
        return liveRichTop;
    }

    @Override
    public void setLiveRichTop(boolean liveRichTop) {
        this.liveRichTop = liveRichTop;
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        // Events that carry no protocol are ignored.
        TypeRangeProvider typeRangeProvider = event.getProtocol();
        if (typeRangeProvider == null) {
            return;
        }

        // Routing is by service id first: the rich-top service, then the live-rank service, then
        // the hour-rank service. A provider matching none of them has no effect.
        if (typeRangeProvider.getMaxType().equals(RichTopProtocols.RichTopServiceIds.RICH_TOP)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onReceive " + typeRangeProvider);
            }

            if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_WEEK_RANK_RSP)) {
                RichTopProtocols.QueryWeekRankRsp queryWeekRankRsp =
                        (RichTopProtocols.QueryWeekRankRsp)typeRangeProvider;
                // A non-zero result code is dropped, so the cached week list keeps its previous
                // contents and no RichTopListEvent is posted.
                if (queryWeekRankRsp.result.intValue() == 0) {
                    parseRichTop(queryWeekRankRsp.cid, queryWeekRankRsp.subCid, queryWeekRankRsp.rank);
                }
            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_WEEK_TOTAL_RSP)) {
                RichTopProtocols.QueryWeekTotalRsp queryWeekTotalRsp =
                        (RichTopProtocols.QueryWeekTotalRsp)typeRangeProvider;
                // The queried total here and the pushed total below both post the same LongEvent,
                // so listeners get both kinds the same way.
                PluginBus.INSTANCE.get().post(new LongEvent(queryWeekTotalRsp.total.longValue()));
            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_WEEK_TOTAL_NOTIFY)) {
                RichTopProtocols.QueryWeekTotalNotify weekTotalNotify =
                    (RichTopProtocols.QueryWeekTotalNotify)typeRangeProvider;
                MLog.info(TAG, "onQueryWeekTotalRsp onReceive " + weekTotalNotify);
                PluginBus.INSTANCE.get().post(new LongEvent(weekTotalNotify.total.longValue()));
            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_LIVE_TOTAL_RSP)) {
                RichTopProtocols.QueryLiveTotalRsp queryLiveTotalRsp =
                        (RichTopProtocols.QueryLiveTotalRsp)typeRangeProvider;
                isThisChannel(queryLiveTotalRsp.cid, queryLiveTotalRsp.subCid);
            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_MY_GIFT_RSP)) {
                RichTopProtocols.QueryMyGiftRsp queryMyGiftRsp =
                        (RichTopProtocols.QueryMyGiftRsp)typeRangeProvider;
                if (queryMyGiftRsp.result.intValue() == 0) {
                    // The reply's uid is passed as pendingQueryUid, and when it is non-zero it
                    // overrides the uid in every history entry.
                    parseChannelRichestGift(queryMyGiftRsp.cid, queryMyGiftRsp.subCid, queryMyGiftRsp.history, queryMyGiftRsp.uid);
                }
            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_LIVE_GIFT_RSP)) {
                RichTopProtocols.QueryLiveGiftRsp queryLiveGiftRsp =
                        (RichTopProtocols.QueryLiveGiftRsp)typeRangeProvider;
                if (queryLiveGiftRsp.result.intValue() == 0) {
                    // Gift history for a channel other than the current one is dropped, so a late
                    // reply for a channel that was left does not overwrite the list.
                    if (isThisChannel(queryLiveGiftRsp.cid, queryLiveGiftRsp.subCid)) {
                        parseRichTopLiveGift(queryLiveGiftRsp.cid, queryLiveGiftRsp.subCid, queryLiveGiftRsp.history);
                    }
                }
            }
        } else if (typeRangeProvider.getMaxType().equals(RichTopProtocols.RichTopServiceIds.LIVE_RANK)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "onReceive " + typeRangeProvider);
            }

            if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_LIVE_RANK_RSP)) {
                RichTopProtocols.QueryLiveRankRsp queryLiveRankRsp =
                        (RichTopProtocols.QueryLiveRankRsp)typeRangeProvider;
                if (queryLiveRankRsp.result.intValue() == 0) {
                    // Live rank is applied only when the result is zero and the channel is the
                    // current one.
                    if (isThisChannel(queryLiveRankRsp.topCid, queryLiveRankRsp.subCid)) {
                        parseRichTopLive(queryLiveRankRsp.topCid, queryLiveRankRsp.subCid, queryLiveRankRsp.contribution);
                    }
                }



            } else if (typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_LIVE_COUNT_RSP)) {
                RichTopProtocols.QueryLiveCountRsp queryLiveCountRsp =
                        (RichTopProtocols.QueryLiveCountRsp)typeRangeProvider;
                // hasLiveRichTop and count are posted together, but only when the reply is for the
                // current channel.
                if (isThisChannel(queryLiveCountRsp.topCid, queryLiveCountRsp.subCid)) {
                    PluginBus.INSTANCE.get().post(new IntLongEvent(queryLiveCountRsp.hasLiveRichTop.intValue(),
                            queryLiveCountRsp.count.longValue()));
                }
            }

        } else if (typeRangeProvider.getMaxType().equals(HourRankProtocols.HourRankServiceType.hourRankServiceId)) {
            if (typeRangeProvider.getMinType().equals(HourRankProtocols.HourRankMessageType.queryRspType)) {
                HourRankProtocols.HourRankResponse queryRsp = (HourRankProtocols.HourRankResponse)typeRangeProvider;
                // The delay is in milliseconds and is -1 when the server sends no delaySeconds;
                // for example "30" becomes 30000. A value that is not a number makes
                // Integer.valueOf throw NumberFormatException.
                int delay = -1;
                if (queryRsp.extendInfo.containsKey("delaySeconds")) {
                    delay = Integer.valueOf(queryRsp.extendInfo.get("delaySeconds")) * 1000;
                }

                PluginBus.INSTANCE.get().post(new UserRankResultEvent(queryRsp.result.intValue(), queryRsp.uid.longValue(),
                        queryRsp.hour.intValue(), delay));
            } else if (typeRangeProvider.getMinType().equals(HourRankProtocols.HourRankMessageType.pushType)) {
                HourRankProtocols.HourRankPush push = (HourRankProtocols.HourRankPush)typeRangeProvider;
                if (MLog.isLogLevelAboveDebug())
                    MLog.debug("hour-rank", "bc rank hour =" + push.hour + ",n=" + push.anchorNick);
                // A UserSessionEvent is posted only when both hour and result equal 1; any other
                // push is at most logged.
                if (push.hour.intValue() == 1 && push.result.intValue() == 1) {
                    PluginBus.INSTANCE.get().post(new UserSessionEvent(push.anchorNick, push.rankValue.longValue(),
                            push.topCid.longValue(),
                            push.subCid.longValue()));
                }
            }

        }

    }

    @BusEvent(sync = true)
    public void onError(ProtocolErrorEvent event) {
        TypeRangeProvider typeRangeProvider = event.getProtocol();
        EntError entError = event.getError();
        // Failures of the three list requests are reposted together with the original request, so
        // listeners can tell which list failed.
        if (typeRangeProvider instanceof RichTopProtocols.QueryLiveGiftReq
                || typeRangeProvider instanceof RichTopProtocols.QueryMyGiftReq
                || typeRangeProvider instanceof  RichTopProtocols.QueryWeekRankReq){
            PluginBus.INSTANCE.get().post(new EntErrorProtoEvent(typeRangeProvider,entError));
        }
        // EntErrorEvent is posted only when the failed protocol carries the live-rank service id
        // and the live-count reply type.
        if (typeRangeProvider.getMaxType().equals(RichTopProtocols.RichTopServiceIds.LIVE_RANK)
                && typeRangeProvider.getMinType().equals(RichTopProtocols.RichTopMessageIds.QUERY_LIVE_COUNT_RSP)) {
            PluginBus.INSTANCE.get().post(new EntErrorEvent(entError));
        }
    }

    @BusEvent(sync = true)
    public void leaveCurrentChannel(ChannelInfoEvent event) {
        event.getInfo();
        // Any ChannelInfoEvent, whatever info it carries, empties all cached lists and resets the
        // red-dot flag.
        this.clear();
    }

    private void parseRichTopLiveGift(long cid, long subCid, List<Map<String, String>> history) {
        // The list is cleared before the loop, so a reply replaces the previous one instead of
        // adding to it; each history map becomes one item read by upper-case keys.
        richTopLiveGiftInfoList.clear();
        for (Map<String, String> map : history) {
            RichTopLiveGiftInfo richTopGiftInfo = new RichTopLiveGiftInfo();
            richTopGiftInfo.uid = StringUtils.safeParseLong(map.get("UID"));
            richTopGiftInfo.giftId = StringUtils.safeParseInt(map.get("PROPTYPE"));
            richTopGiftInfo.giftLevel = StringUtils.safeParseInt(map.get("LEVEL"));
            richTopGiftInfo.giftNumber = StringUtils.safeParseLong(map.get("PROPNUM"));
            richTopGiftInfo.guardLevel = StringUtils.safeParseInt(map.get("GUARD"));
            richTopGiftInfo.nobleLevel = StringUtils.safeParseInt(map.get("NOBLE"));
            richTopGiftInfo.nobleV2Type = StringUtils.safeParseInt(map.get("TYPE"));
            richTopGiftInfo.nobleV2Level = StringUtils.safeParseInt(map.get("TYPELEVEL"));
            richTopGiftInfo.nick = map.get("NICK");
            richTopGiftInfo.timeSpan = StringUtils.safeParseLong(map.get("TIMESTAMP"));
            // HIDE is kept as the raw string and is not parsed.
            richTopGiftInfo.nobleHide = map.get("HIDE");
            richTopLiveGiftInfoList.add(richTopGiftInfo);
        }

        MLog.info(TAG, "richTopLiveGiftInfos =" + richTopLiveGiftInfoList);
        // Posts the cached list object itself, so listeners that keep it will see the next reply
        // or clear() change it.
        PluginBus.INSTANCE.get().post(new RichTopLiveGiftListEvent(cid, subCid, richTopLiveGiftInfoList));
    }

    private void parseRichTop(long cid, long subCid, List<Map<Uint32, String>> rank) {
        // A null or empty rank still clears the list and posts an empty RichTopListEvent, so the
        // UI learns the week list is now empty.
        richTopInfoList.clear();
        if (rank != null) {
            if (rank.size() > 0) {
                for (Map<Uint32, String> map : rank) {
                    RichTopInfo richTopInfo = new RichTopInfo();
                    // Entries are keyed by the Uint32 field ids defined in RichTopProtocols, not
                    // by strings.
                    richTopInfo.uid = StringUtils.safeParseLong(map.get(RichTopProtocols.CMD_7003));
                    richTopInfo.name = map.get(RichTopProtocols.CMD_7004);
                    richTopInfo.portraitUrl = map.get(RichTopProtocols.CMD_11003);
                    richTopInfo.contribution = map.get(RichTopProtocols.CMD_8001);
                    richTopInfo.identity = StringUtils.safeParseInt(map.get(RichTopProtocols.CMD_8002));
                    richTopInfo.level = StringUtils.safeParseInt(map.get(RichTopProtocols.CMD_8004));
                    richTopInfo.guardLevel = StringUtils.safeParseInt(map.get(RichTopProtocols.CMD_8003));
                    richTopInfo.nobleV2Type = StringUtils.safeParseInt(map.get(RichTopProtocols.CMD_8006));
                    richTopInfo.nobleV2Level = StringUtils.safeParseInt(map.get(RichTopProtocols.CMD_8007));
                    richTopInfo.nobleHide = map.get(new Uint32(8008));
                    richTopInfoList.add(richTopInfo);
                    MLog.info(TAG, "richTopInfo =" + richTopInfo);
                }
            }
        }
        PluginBus.INSTANCE.get().post(new RichTopListEvent(cid, subCid, richTopInfoList));
    }

    private void parseRichTopLive(long cid, long subCid, List<Map<String, String>> rank) {
        // Uses the same clear-then-fill steps as parseRichTop but with string keys. Only six
        // fields are set here, so guard and noble fields are left unset.
        richTopLiveInfoList.clear();
        if (rank != null) {
            if (rank.size() > 0) {
                for (Map<String, String> map : rank) {
                    RichTopInfo richTopInfo = new RichTopInfo();
                    richTopInfo.uid = StringUtils.safeParseLong(map.get("uid"));
                    richTopInfo.name = map.get("nick");
                    richTopInfo.portraitUrl = map.get("icon");
                    richTopInfo.contribution = map.get("diamons");
                    richTopInfo.identity = StringUtils.safeParseInt(map.get("identity"));
                    richTopInfo.level = StringUtils.safeParseInt(map.get("level"));
                    richTopLiveInfoList.add(richTopInfo);
                }
            }
        }
        PluginBus.INSTANCE.get().post(new RichTopLiveListEvent(cid, subCid, richTopLiveInfoList));
    }

    /**
     * 格式化我的礼物的数据
     */
    private void parseChannelRichestGift(long cid, long subCid, List<Map<String, String>> history, long pendingQueryUid) {
        // Cleared first; null or empty history posts an empty RichTopGiftListEvent.
        richTopGiftInfoList.clear();
        if (history != null) {
            if (history.size() > 0) {

                for (Map<String, String> map : history) {
                    RichTopGiftInfo richTopGiftInfo = new RichTopGiftInfo();
                    String uid = map.get("uid");
                    String giftType = map.get("PROPTYPE");
                    String giftName = map.get("giftName");
                    String giftNum = map.get("PROPNUM");
                    richTopGiftInfo.ctb = map.get("CTB");


                    // The gift type id looks up the local gift config once. The item, when found,
                    // supplies the icon, the fallback name and the free-gift check below.
                    GiftConfigItemBase item =
                            GiftConfigParser.getInstance().getGiftConfigItemByType(StringUtils.safeParseInt(giftType));
                    if (item != null) {
                        richTopGiftInfo.giftUrl = item.iconPath;
                    } else {
                        richTopGiftInfo.giftUrl = "";
                    }
                    // A non-zero pendingQueryUid is used for every entry. Otherwise the entry's
                    // own uid is parsed, and an empty one leaves uid at 0.
                    if (pendingQueryUid != 0) {
                        richTopGiftInfo.uid = pendingQueryUid;
                    } else {
                        if (!TextUtils.isEmpty(uid)) {
                            richTopGiftInfo.uid = StringUtils.safeParseLong(uid);
                        }
                    }


                    // A name is filled only for the logged-in user's own entries, from the cached
                    // login profile; all other entries keep the default empty name.
                    if (LoginUtil.isLogined() && richTopGiftInfo.uid != 0 && richTopGiftInfo.uid == LoginUtil.getUid()) {
                        if (CoreManager.getUserCore().getCacheLoginUserInfo() != null) {
                            richTopGiftInfo.name = CoreManager.getUserCore().getCacheLoginUserInfo().nickName;
                        }
                    }

                    // The name sent by the server comes first and the config name is the fallback;
                    // with neither, the default empty name stays.
                    if (!TextUtils.isEmpty(giftName)) {
                        richTopGiftInfo.giftName = giftName;
                    } else {
                        if (item != null) {
                            richTopGiftInfo.giftName = item.name;
                        }
                    }
                    // giftNum stays null when PROPNUM is missing or empty, so readers have to
                    // handle a null Integer.
                    if (!TextUtils.isEmpty(giftNum)) {
                        richTopGiftInfo.giftNum = StringUtils.safeParseInt(giftNum);
                    }
                    // Only free-gift config items with the first_charge or first_send business set
                    // firstCharge; a null item fails instanceof and is skipped.
                    if(item instanceof GiftConfigParser.FreeGiftConfigItem){
                        final GiftConfigParser.FreeGiftConfigItem freeGiftConfigItem = (GiftConfigParser.FreeGiftConfigItem)item;
                        if(freeGiftConfigItem.business== GiftConfigParser.FreeGiftConfigItem.Business.first_charge
                                || freeGiftConfigItem.business== GiftConfigParser.FreeGiftConfigItem.Business.first_send){
                            richTopGiftInfo.firstCharge = true;
                        }
                    }
                    richTopGiftInfoList.add(richTopGiftInfo);
                }
            }
        }

        PluginBus.INSTANCE.get().post(new RichTopGiftListEvent(cid, subCid, richTopGiftInfoList));
    }

    private boolean isThisChannel(long cid, long subCid) {
        // Both the top id and the sub id must match, so a reply for a different sub-channel of the
        // same top channel is rejected.
        return cid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().topSid &&
                subCid == CoreManager.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }

    @Override
    public void clear() {
        // Empties the four lists in place, so lists already handed out through getters or events
        // become empty as well.
        richTopInfoList.clear();
        richTopLiveInfoList.clear();
        richTopGiftInfoList.clear();
        richTopLiveGiftInfoList.clear();
        showRedRot = false;
    }

    /** 萌萌周榜打赏排行榜 */
    @Override
    public void queryWeekRank(int limit, int offsets) {
        RichTopProtocols.QueryWeekRankReq queryWeekRankReq = new RichTopProtocols.QueryWeekRankReq();
        queryWeekRankReq.limit = new Uint32(offsets);
        queryWeekRankReq.offset = new Uint32(limit);
        // Returns at once; the reply arrives later in onReceive as QUERY_WEEK_RANK_RSP and is
        // posted as a RichTopListEvent.
        sendEntRequest(queryWeekRankReq);
    }

    /** 萌萌周榜打赏排行榜 */
    @Override
    public void queryWeekRank(int limit, int offset,long cid,long subCid) {
        RichTopProtocols.QueryWeekRankReq queryWeekRankReq = new RichTopProtocols.QueryWeekRankReq();
        queryWeekRankReq.limit = new Uint32(offset);
        queryWeekRankReq.offset = new Uint32(limit);
        // The channel ids are sent as decimal strings in the extend map.
        queryWeekRankReq.extend.put("topCid", String.valueOf(cid));
        queryWeekRankReq.extend.put("subCid", String.valueOf(subCid));
        sendEntRequest(queryWeekRankReq);
    }

    /** 萌萌榜总打赏数查询 */
    @Override
    public void queryWeekTotal() {
        RichTopProtocols.QueryWeekTotalReq queryWeekTotalReq = new RichTopProtocols.QueryWeekTotalReq();
        // The reply is posted as a LongEvent holding the total.
        sendEntRequest(queryWeekTotalReq);
    }

    /** 萌萌厅礼物打赏排行榜 */
    @Override
    public void queryLiveGift(int limit, int offset) {
        RichTopProtocols.QueryLiveGiftReq queryLiveGiftReq = new RichTopProtocols.QueryLiveGiftReq();
        queryLiveGiftReq.limit = new Uint32(offset);
        queryLiveGiftReq.offset = new Uint32(limit);
        // The results reach the UI only if the reply's channel matches the current channel when it
        // arrives.
        sendEntRequest(queryLiveGiftReq);
    }

    /** 萌萌厅总打赏数查询 */
    @Override
    public void queryLiveTotal() {
        RichTopProtocols.QueryLiveTotalReq queryLiveTotalReq = new RichTopProtocols.QueryLiveTotalReq();
        sendEntRequest(queryLiveTotalReq);
    }

    /** 我的最近打赏记录 */
    @Override
    public void queryMyGift(int limit, int offset) {
        RichTopProtocols.QueryMyGiftReq queryMyGiftReq = new RichTopProtocols.QueryMyGiftReq();
        queryMyGiftReq.limit = new Uint32(offset);
        queryMyGiftReq.offset = new Uint32(limit);
        // The reply is posted as a RichTopGiftListEvent, and a failure as an EntErrorProtoEvent
        // that carries this request.
        sendEntRequest(queryMyGiftReq);
    }

    /** 我的最近打赏记录 */
    @Override
    public void queryMyGift(int limit, int offset,long cid,long subCid) {
        RichTopProtocols.QueryMyGiftReq queryMyGiftReq = new RichTopProtocols.QueryMyGiftReq();
        queryMyGiftReq.limit = new Uint32(offset);
        queryMyGiftReq.offset = new Uint32(limit);
        queryMyGiftReq.extend.put("topCid", String.valueOf(cid));
        queryMyGiftReq.extend.put("subCid", String.valueOf(subCid));
        sendEntRequest(queryMyGiftReq);
    }

    /** 萌萌厅贡献榜 */
    @Override
    public void queryLiveRank(long cid, long subCid, long uid) {
        RichTopProtocols.QueryLiveRankReq queryLiveRankReq = new RichTopProtocols.QueryLiveRankReq();
        // The reply is accepted only when its topCid and subCid match the current channel.
        queryLiveRankReq.topCid = new Uint32(cid);
        queryLiveRankReq.subCid = new Uint32(subCid);
        queryLiveRankReq.uid = new Uint32(uid);
        sendEntRequest(queryLiveRankReq);
    }

    /** 萌萌厅贡献值查询 */
    @Override
    public void queryLiveCount(long cid, long subCid, long uid) {
        RichTopProtocols.QueryLiveCountReq queryLiveCountReq = new RichTopProtocols.QueryLiveCountReq();
        queryLiveCountReq.topCid = new Uint32(cid);
        queryLiveCountReq.subCid = new Uint32(subCid);
        queryLiveCountReq.uid = new Uint32(uid);
        // The reply is posted as an IntLongEvent of hasLiveRichTop and count, for the current
        // channel only.
        sendEntRequest(queryLiveCountReq);
    }

    /** 单频道精确小时榜*/
    @Override
    public void queryHourRank(long uid) {
        MLog.info("queryHourRank", " hour-rank queryHourRank u=" + uid);
        // A uid of zero or less is logged but never sent, so no reply and no UserRankResultEvent
        // follow.
        if (uid <= 0) {
            return;
        }
        HourRankProtocols.HourRankRequest req = new HourRankProtocols.HourRankRequest();
        req.uid = new Uint32(uid);
        sendEntRequest(req);
    }

    /**
     * 查询某个用户的日贡献榜榜单(荣耀贡献榜)
     *
     * @param uid 用户uid
     */
    @Override
    public Flowable<RichTopProtocols.DayContributionRsp> queryDayContributionByUid(long uid) {
        MLog.info(TAG, "[queryDayContributionByUid]");
        RichTopProtocols.DayContributionReq req = new RichTopProtocols.DayContributionReq();
        req.uid = uid;
        // Unlike the void queries, the reply comes back through the returned Flowable typed by the
        // response class, and onReceive has no branch for it.
        return sendEntRequest(RichTopProtocols.DayContributionRsp.class, req);
    }

    /**
     * 查询某个用户的周贡献榜榜单
     *
     * @param uid 用户uid
     */
    @Override
    public Flowable<RichTopProtocols.WeekContributionRsp> queryWeekContributionByUid(long uid) {
        MLog.info(TAG, "[queryWeekContributionByUid]");
        RichTopProtocols.WeekContributionReq req = new RichTopProtocols.WeekContributionReq();
        req.uid = uid;
        // Same pattern as the day query, with the week request and response classes.
        return sendEntRequest(RichTopProtocols.WeekContributionRsp.class, req);
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is created once and reused; its bindEvent does nothing while it is already
        // bound.
        if (eventBinder == null) {
            eventBinder = new RichTopCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if(eventBinder != null){
            // Skipped if onEventBind never ran, because no binder exists yet.
            eventBinder.unBindEvent();
        }
    }
}
