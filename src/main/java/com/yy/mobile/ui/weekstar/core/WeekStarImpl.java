/*
 * Sends week-star, treasure-chest and activity requests to the server and turns the matching
 * replies and notifications into bus events. Requests are built from WeekStarProtocol message
 * types, with ids wrapped as Uint32 and the channel usually taken from the current channel's
 * topSid at call time. Replies arrive as ProtocolWrapper events through the generated binder,
 * which onEventBind creates and binds. onReceive dispatches on the service id (max type) and
 * command id (min type), casts to the concrete message and reposts its fields on PluginBus or
 * EventBus. The weekly gift list is the only reply kept here, and the live, kick-off and week-star
 * flags are plain state that callers set and read.
 */
package com.yy.mobile.ui.weekstar.core;

import com.duowan.mobile.entlive.events.AnchorMapEvent;
import com.duowan.mobile.entlive.events.AnchorMapResultEvent;
import com.duowan.mobile.entlive.events.ResultEvent2;
import com.duowan.mobile.entlive.events.RoomInfoEvent;
import com.duowan.mobile.entlive.events.WeekStarEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.GrabChestResultEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.WeekGiftUpdateEvent;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.TelephonyUtils;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 周星榜相关操作
 */
@DartsRegister(dependent = WeekStarService.class)
public class WeekStarImpl extends AbstractBaseCore implements EventCompat, WeekStarService {
    private static final String TAG = "WeekStarImpl";

    private boolean kickOffMode = false;
    /**
     * Stays null until a weekly gift reply arrives, and again after setGetWeeklyGift; each reply
     * replaces the whole list rather than merging into it.
     */
    private Vector<Map<String, String>> weeklyGift;
    private boolean liveMode ;
    private boolean isWeekStar = false;
    /**
     * Created lazily on the first onEventBind and reused on later binds, so one binder serves the
     * whole lifetime of this core.
     */
    private EventBinder eventBinder;

    /**
     * Registers this core as a client and registers the week-star protocol types at construction,
     * before any request can be sent.
     */
    public WeekStarImpl() {
        CoreManagerBase.addClient(this);
        WeekStarProtocol.registerProtocols();
    }

    @Override
    public void queryWeekStar(long anchorId) {
        WeekStarProtocol.CidAnchorReq pMobGetOneAnchorMapReq = new WeekStarProtocol.CidAnchorReq();
        pMobGetOneAnchorMapReq.anchorId = Uint32.toUInt(anchorId);
        // The channel id is not a parameter; it is read from the current channel's topSid each
        // time a query is made.
        pMobGetOneAnchorMapReq.cid = Uint32.toUInt((CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo()).topSid);
        sendEntRequest(pMobGetOneAnchorMapReq);
    }

    @Override
    public boolean getLiveMode() {
        return liveMode;
    }

    @Override
    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }

    @Override
    public void queryAnchorChangeMicReq(long anchorId,long cid,long flag) {
        // The cid argument is only logged; the request carries the current channel's topSid, and
        // flag travels in the giftId field.
        WeekStarProtocol.AnchorChangeMicReq pBigAnchorChangeMic = new WeekStarProtocol.AnchorChangeMicReq();
        pBigAnchorChangeMic.anchorId = Uint32.toUInt(anchorId);
        pBigAnchorChangeMic.cid = Uint32.toUInt((CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo()).topSid);
        pBigAnchorChangeMic.giftId = Uint32.toUInt(flag);
        MLog.info(TAG, "[queryAnchorChangeMicReq]," +
                "anchorId::" + anchorId +
                ",cid::" + cid +
                ",flag::" + flag);
        sendEntRequest(pBigAnchorChangeMic);
    }

    @Override
    public boolean getKickOffMode() {
        return kickOffMode;
    }

    @Override
    public void setKickOffMode(boolean mode) {
        kickOffMode = mode;
    }

    @Override
    public void queryPMobGetWeeklyGiftReq() {
        WeekStarProtocol.WeeklyGiftReq pMobGetWeeklyGiftReq = new WeekStarProtocol.WeeklyGiftReq();
        // Sent with an empty extendInfo map and no other fields set.
        pMobGetWeeklyGiftReq.extendInfo = new HashMap<String, String>();
        sendEntRequest(pMobGetWeeklyGiftReq);
    }

    @Override
    public void queryGrabChestReq(String redPacketId) {
        WeekStarProtocol.GrabTreasureReq req = new WeekStarProtocol.GrabTreasureReq();
        // extendInfo is filled here without being created, so this relies on GrabTreasureReq
        // supplying its own map.
        req.treasureId = redPacketId;

        // The version name is taken without its snapshot suffix and sent under YYVERSION with the
        // local IP and MAC.
        String verName = VersionUtils.getLocalVer(BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.extendInfo.put("IP", NetworkUtils2.getLocalIpAddress());
        req.extendInfo.put("MAC", TelephonyUtils.getMac((BasicConfig.getInstance().getAppContext())));
        req.extendInfo.put("PLATFORM", "1");
        req.extendInfo.put("YYVERSION", verName);
        sendEntRequest(req);

        // Logging happens after sending and only at debug level, so req.toString() is not built
        // otherwise.
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "reqGrabRedPacket req:: " + req.toString());
        }

    }

    @Override
    public Vector<Map<String, String>> getGetWeeklyGift() {
        return weeklyGift;
    }
    /**
     * Takes no value; it only clears the cached gift list back to null, so getGetWeeklyGift
     * returns null until the next reply.
     */
    @Override
    public void setGetWeeklyGift() {
        weeklyGift = null;
    }

    @Override
    public boolean getIsWeekstar() {
        return isWeekStar;
    }
    @Override
    public void setIsWeekstar(boolean isWeekStar) {
        this.isWeekStar = isWeekStar;
    }

    //**************************活动**************************
    @Override
    public void queryPMobStartActReq(long uid, long anchorId, long topCid, long subCid) {
        WeekStarProtocol.StartActReq req = new WeekStarProtocol.StartActReq();
        // These ids are wrapped with new Uint32 rather than Uint32.toUInt as in the other
        // requests.
        req.uid = new Uint32(uid);
        req.anchorId = new Uint32(anchorId);
        req.topCid = new Uint32(topCid);
        req.subCid = new Uint32(subCid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "[queryPMobStartActReq] req:: " + req.toString());
        }
    }

    @Override
    public Flowable<WeekStarProtocol.WeekStarNameRsp> queryPMobWeekStarNameReq() {
        // The only request here whose reply is handed back to the caller, as a Flowable typed by
        // WeekStarNameRsp, rather than stored or reposted.
        return sendEntRequest(WeekStarProtocol.WeekStarNameRsp.class, new WeekStarProtocol.WeekStarNameReq());
    }

    @BusEvent
    public void onReceive(ProtocolWrapper protocolWrapper) {
        // Wrappers without a protocol are ignored before any type check.
        TypeRangeProvider protocol = protocolWrapper.getProtocol();
        if (null == protocol) {
            return;
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("jdoe","[onReceive]," +
                    "max::"+protocol.getMaxType() +
                    ",min::"+protocol.getMinType());
        }
        // Dispatch is by service id, then command id; for example, a message whose max type equals
        // weekStarServiceId and min type equals weeklyGiftRspType is cast to WeeklyGiftRsp, cached
        // and announced, while any pair matching no branch is ignored.
        if (protocol.getMaxType().equals(WeekStarProtocol.ServiceIds.weekStarServiceId)) {
            if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.rankRspType)) {
                // Each cast relies on the id pair identifying the concrete class; a mismatched
                // pair would throw ClassCastException.
                WeekStarProtocol.WeekStarRankRsp weekStarRankRsp = (WeekStarProtocol.WeekStarRankRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],onWeekStarRankRsp::" + weekStarRankRsp.toString());
                }
                // Unsigned fields are converted to int or long before posting, so listeners of
                // AnchorMapResultEvent never see Uint32 values.
                PluginBus.INSTANCE.get().post(new AnchorMapResultEvent(weekStarRankRsp.result.intValue(),
                        weekStarRankRsp.reqAnchorId.longValue(),
                        weekStarRankRsp.reqCid.longValue(),
                        weekStarRankRsp.topGiftMap,
                        weekStarRankRsp.extendInfo));
            } else if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.rankNotifyType)) {
                WeekStarProtocol.WeekStarRankNotify weekStarRankNotify = (WeekStarProtocol.WeekStarRankNotify) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],onWeekStarRankNotify::" + weekStarRankNotify.toString());
                }
                // The notify's cid is narrowed with intValue, while the result event above carries
                // the requested cid as a long.
                PluginBus.INSTANCE.get().post(new AnchorMapEvent(weekStarRankNotify.cid.intValue(), weekStarRankNotify.anchorId.longValue(), weekStarRankNotify.topGiftMap,
                        weekStarRankNotify.extendInfo));
            } else if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.weeklyGiftRspType)) {
                WeekStarProtocol.WeeklyGiftRsp pMoBiGetWeeklyGiftRsp = (WeekStarProtocol.WeeklyGiftRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],pMobGetWeeklyGiftRsp::" + pMoBiGetWeeklyGiftRsp.toString());
                }
                // The event below carries no data, so listeners must read the new list through
                // getGetWeeklyGift after this assignment.
                weeklyGift = pMoBiGetWeeklyGiftRsp.giftList;

                // Posted on the global EventBus, not PluginBus, after the cache is updated, so a
                // listener never reads a stale list.
                EventBus.getDefault().post(new WeekGiftUpdateEvent());
            }
        } else if (protocol.getMaxType().equals(WeekStarProtocol.ServiceIds.treasureServiceId)) {
            if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.danGradeTreasureType)) {
                WeekStarProtocol.DanGradeTreasureNotify notify = (WeekStarProtocol.DanGradeTreasureNotify) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],onDanGradeWeekStarNotify::" + notify.toString());
                }
                // Announces a new treasure with its anchor, channels, nick and grade so listeners
                // can offer it for grabbing.
                PluginBus.INSTANCE.get().post(new RoomInfoEvent(notify.anchorId.longValue(), notify.topCid.longValue(), notify.subCid.longValue(), notify.anchorNick, notify.danGrade.intValue(), notify.treasureId));
            } else if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.treasureResultType)) {
                //通知抢宝结果
                WeekStarProtocol.TreasureResultNotify resultNotify = (WeekStarProtocol.TreasureResultNotify) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],onWeekStarLiveChestResult::" + resultNotify.toString());
                }

                // The result notify's fields, including the grab user list, are passed through as
                // they are without conversion.
                PluginBus.INSTANCE.get().post(new WeekStarEvent(resultNotify.treasureId, resultNotify.band, resultNotify.infoVec, resultNotify.treasureInfo, resultNotify.grabUserList, resultNotify.extraInfo, resultNotify.protocolName));
            } else if (protocol.getMinType().equals(WeekStarProtocol.CommandIds.grabTreasureRspType)) {
                //抢宝宝箱的返回
                WeekStarProtocol.GrabTreasureRsp pMoBiGrabChestRsp = (WeekStarProtocol.GrabTreasureRsp) protocol;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug(TAG, "[onReceive],onWeekStarGrabChestResult::" + pMoBiGrabChestRsp.toString());
                }
                // The grab reply goes to the global EventBus, unlike the other treasure messages,
                // which go to PluginBus.
                EventBus.getDefault().post(new GrabChestResultEvent(pMoBiGrabChestRsp.treasureId,
                        pMoBiGrabChestRsp.result,
                        pMoBiGrabChestRsp.money,
                        pMoBiGrabChestRsp.band,
                        pMoBiGrabChestRsp.bandMoney,
                        pMoBiGrabChestRsp.grabUserList,
                        pMoBiGrabChestRsp.extraInfo,
                        pMoBiGrabChestRsp.protocolName));
            }
        } else if (protocol.getMaxType().equals(WeekStarProtocol.ServiceIds.startActServiceId) && protocol.getMinType().equals(WeekStarProtocol.CommandIds.startActRspType)) {
            // Both ids are checked in one condition here; only the result code is forwarded, as an
            // int.
            WeekStarProtocol.StartActRsp resp = (WeekStarProtocol.StartActRsp) protocol;
            PluginBus.INSTANCE.get().post(new ResultEvent2(resp.result.intValue()));
        }
    }

    @Override
    public void onEventBind() {
        // Base binding runs first, then this core's own binder subscribes to ProtocolWrapper
        // events.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new WeekStarImpl$$EventBinder();
        }
        // A second onEventBind is harmless because the binder ignores bindEvent while already
        // bound.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Unbinding before any bind does nothing, because the binder is only created in
        // onEventBind.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }
}
