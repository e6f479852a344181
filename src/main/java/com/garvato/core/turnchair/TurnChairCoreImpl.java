/*
 * Sends turn-chair requests through sendEntRequest and turns each response into a PluginBus event.
 * Every query method builds a fresh TurnChairProtocol request, stamps it with platform 2 and the
 * local version name, sends it, and most methods then log it. Responses come back through
 * onReceive, which the event binder calls for every ProtocolWrapper. onReceive keeps only those
 * whose max type is the turn-chair service id and dispatches on the min type. Two values link a
 * request to its response. mainQueryPending runs from queryTurnChairMain to a status response.
 * lotteryRequestTime is stamped by queryTurnChairLottery and becomes lotteryConsummeTime when a
 * winner response arrives. onEventBind must have run for any response to reach onReceive.
 */
package com.garvato.core.turnchair;

import com.duowan.mobile.entlive.events.ListResultEvent;
import com.duowan.mobile.entlive.events.MapListEvent;
import com.duowan.mobile.entlive.events.MapListEventB;
import com.duowan.mobile.entlive.events.MapListEventC;
import com.duowan.mobile.entlive.events.MessageEvent;
import com.duowan.mobile.entlive.events.RankEvent;
import com.duowan.mobile.entlive.events.RankValueEvent;
import com.duowan.mobile.entlive.events.UserCountEvent;
import com.duowan.mobile.entlive.events.VoteResultEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.garvato.core.statistic.StatisticReporter2;
import com.garvato.core.user.UserInfoCore;

import java.util.Map;

@DartsRegister(dependent = TurnChairCore.class)
public class TurnChairCoreImpl extends AbstractBaseCore implements EventCompat, TurnChairCore {
    /**
     * True from queryTurnChairMain until a CMD_STATUS_RSP arrives. No other response and no send
     * failure clears it, and any status response clears it, including one this instance did not
     * ask for.
     */
    private boolean mainQueryPending;
    /**
     * Wall-clock milliseconds of the latest queryTurnChairLottery call, 0 until the first call.
     * Each call overwrites it.
     */
    private long lotteryRequestTime;
    // time in ms between the lottery request and its response
    private int lotteryConsummeTime;
    /**
     * Created lazily on the first onEventBind and reused by later binds and unbinds.
     */
    private EventBinder eventBinder;

    public TurnChairCoreImpl() {
        mainQueryPending = false;
        lotteryRequestTime = 0;
        lotteryConsummeTime = 0;

        // Both registrations run in the constructor, so they happen before any query method can be
        // called on this instance.
        CoreManagerBase.addClient(this);
        TurnChairProtocol.registerProtocols();
    }

    @Override
    public void queryTurnChairRecord() {
        TurnChairProtocol.InfoReq req = new TurnChairProtocol.InfoReq();
        // Every request built in this class carries the same platform value 2 and the local app
        // version name with any snapshot suffix removed.
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairRecord] pf=" + req.platform
                        + ", version=" + req.version);
    }

    @Override
    public void queryTurnChairPapular(String roundId) {
        TurnChairProtocol.RoundReq req = new TurnChairProtocol.RoundReq();
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.roundId = roundId;

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairPapular] pf=" + req.platform
                        + ", version=" + req.version + ", roundId=" + req.roundId);
    }

    @Override
    public void queryTurnChairMyRecord(long uid, int page, int pageNum) {
        TurnChairProtocol.HistoryReq req = new TurnChairProtocol.HistoryReq();
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.uid = uid;
        req.page = page;
        req.pageNum = pageNum;

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairMyRecord] pf=" + req.platform
                        + ", version=" + req.version + ", uid=" + req.uid
                        + ", curPage=" + req.page + ", pageNum=" + req.pageNum);
    }

    @Override
    public void queryTurnChairBetting(long uid, int type, String roundId,
            Map<Integer, Integer> infoMap) {
        TurnChairProtocol.BetRequest req = new TurnChairProtocol.BetRequest();
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();
        req.uid = uid;
        req.type = type;
        req.roundId = roundId;
        // The imei field is filled with the hdid from the StatisticReporter2 core, not with a
        // device IMEI read here.
        req.imei = CoreManagerBase.getCore(StatisticReporter2.class).getHdid();
        // Both branches amount to assigning infoMap as is: a non-null map is sent as the same
        // reference, not a copy, and null stays null.
        if (infoMap != null) {
            req.betInfo = infoMap;
        } else {
            req.betInfo = null;
        }

        // Unlike the other query methods, the bet request is not logged.
        sendEntRequest(req);
    }

    @Override
    public void queryTurnChairMain() {
        // Set before sending, so getQueryTurnChairMainState reports true as soon as this method
        // returns.
        mainQueryPending = true;

        TurnChairProtocol.ConfigReq req = new TurnChairProtocol.ConfigReq();
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairMain] pf=" + req.platform
                        + ", version=" + req.version);
    }

    @Override
    public void queryTurnChairPublic() {
        TurnChairProtocol.VersionQueryReq req = new TurnChairProtocol.VersionQueryReq();
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairPublic] pf=" + req.platform
                        + ", version=" + req.version);
    }

    @Override
    public void queryTurnChairUserInfo(long uid) {
        TurnChairProtocol.UserInfoReq req = new TurnChairProtocol.UserInfoReq();
        req.uid = uid;
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairUserInfo] pf=" + req.platform
                        + ", version=" + req.version + ", uid=" + req.uid);
    }

    @Override
    public void queryTurnChairLottery(String roundId) {
        // Stamped before the request is built and sent, so the measured time also covers this
        // local work. If two lottery queries overlap, the next winner response is measured from
        // the later stamp.
        lotteryRequestTime = System.currentTimeMillis();
        TurnChairProtocol.RoundInfoReq req = new TurnChairProtocol.RoundInfoReq();
        req.roundId = roundId;
        req.platform = 2;
        req.version = VersionUtils.getLocalVer(
                BasicConfig.getInstance().getAppContext()).getVersionNameWithoutSnapshot();

        sendEntRequest(req);
        MLog.info("TurnChair",
                "[queryTurnChairLottery] pf=" + req.platform
                        + ", version=" + req.version + ", roundId=" + req.roundId);
    }

    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider wrapper = event.getProtocol();
        // Protocols from other services fall through without effect. The types are compared with
        // equals, not ==.
        if (wrapper.getMaxType().equals(TurnChairProtocol.ServiceIds.SERVICE_ID)) {
            if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_MSG_RSP)) {
                MLog.info("TurnChair", "TurnChairBroadcastRsp=" + wrapper.toString());

                // Each cast assumes the command id always pairs with this concrete response class;
                // a mismatch throws ClassCastException on the bus thread.
                TurnChairProtocol.TurnChairMessageRsp rsp = (TurnChairProtocol.TurnChairMessageRsp) wrapper;
                MessageEvent messageEvent = new MessageEvent(rsp.msg);
                PluginBus.INSTANCE.get().post(messageEvent);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_ANCHOR_LIST_RSP)) {
                MLog.info("TurnChair", "TurnChairRecordRsp=" + wrapper.toString());

                TurnChairProtocol.AnchorListRsp rsp = (TurnChairProtocol.AnchorListRsp) wrapper;
                MapListEventC event1 = new MapListEventC(rsp.result, rsp.anchorInfos);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_RANK_RSP)) {
                MLog.info("TurnChair", "TurnChairPapularRsp=" + wrapper.toString());

                TurnChairProtocol.RankRsp rsp = (TurnChairProtocol.RankRsp) wrapper;
                RankEvent event1 = new RankEvent(rsp.result, rsp.roundId, rsp.rank);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_HISTORY_RSP)) {
                MLog.info("TurnChair", "TurnChairMyRecordRsp=" + wrapper.toString());

                TurnChairProtocol.HistoryRsp rsp = (TurnChairProtocol.HistoryRsp) wrapper;
                MapListEvent event1 = new MapListEvent(rsp.result, rsp.recordInfo);
                PluginBus.INSTANCE.get().post(event1);

                // After the records are posted, basic user info is requested for the anchor uids
                // only when there are any. This check assumes anchorUids is never null.
                if (rsp.anchorUids.size() > 0) {
                    CoreManagerBase.getCore(UserInfoCore.class).requestBasicUserInfo(rsp.anchorUids, false);
                }
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_BETTING_RSP)) {
                MLog.info("TurnChair", "TurnChairBettingRsp=" + wrapper.toString());

                TurnChairProtocol.BetResultRsp rsp = (TurnChairProtocol.BetResultRsp) wrapper;
                VoteResultEvent event1 = new VoteResultEvent(rsp.result, rsp.roundId,
                        rsp.type, rsp.totalNum, rsp.curTime, rsp.betInfoMap);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_STATUS_RSP)) {
                MLog.info("TurnChair", "TurnChairMainRsp=" + wrapper.toString());
                // Cleared before the event is built and posted, so listeners of ListResultEvent
                // already see the main query as not pending.
                mainQueryPending = false;

                TurnChairProtocol.GameStatusRsp rsp = (TurnChairProtocol.GameStatusRsp) wrapper;
                ListResultEvent event1 = new ListResultEvent(rsp.result, rsp.roundId,
                        rsp.phase, rsp.leftTime, rsp.bankers, rsp.infuseInfo);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_NOTICE_RSP)) {
                MLog.info("TurnChair", "TurnChairPublicRsp=" + wrapper.toString());

                TurnChairProtocol.NoticeListRsp rsp = (TurnChairProtocol.NoticeListRsp) wrapper;
                MapListEventB event1 = new MapListEventB(rsp.result, rsp.noticeInfo);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_USER_STAT_RSP)) {
                MLog.info("TurnChair", "TurnChairUserInfoRsp=" + wrapper.toString());

                TurnChairProtocol.UserStatRsp rsp = (TurnChairProtocol.UserStatRsp) wrapper;
                UserCountEvent event1 = new UserCountEvent(rsp.result, rsp.uid,
                        rsp.diamondNum, rsp.profit, rsp.maxNum, rsp.roundNum,
                        rsp.betInfoMap);
                PluginBus.INSTANCE.get().post(event1);
            } else if (wrapper.getMinType().equals(TurnChairProtocol.TurnChairCmds.CMD_WINNER_RSP)) {
                MLog.info("TurnChair", "TurnChairLotteryRsp=" + wrapper.toString());

                TurnChairProtocol.WinnerRsp rsp = (TurnChairProtocol.WinnerRsp) wrapper;
                // Elapsed milliseconds since the last lottery request, truncated to int. For
                // example, a request stamped at 1000 and a response at 1350 give 350.
                lotteryConsummeTime = (int) (System.currentTimeMillis() - lotteryRequestTime);
                RankValueEvent event1 = new RankValueEvent(rsp.result, rsp.roundId,
                        rsp.rank, rsp.multiple, rsp.nick, rsp.value);
                // Posted only after lotteryConsummeTime is updated, so RankValueEvent listeners
                // can read the fresh value through getLotteryConsummeTime.
                PluginBus.INSTANCE.get().post(event1);
            }
        }
    }

    @Override
    public boolean getQueryTurnChairMainState() {
        // Reflects only the flag set by queryTurnChairMain and cleared by the status response.
        return mainQueryPending;
    }

    @Override
    public int getLotteryConsummeTime() {
        return lotteryConsummeTime;
    }

    @Override
    public void setLotteryConsummeTime(int time) {
        // Callers may overwrite the measured time, for example to reset it to 0; the next winner
        // response replaces it again.
        lotteryConsummeTime = time;
    }

    @Override
    public void onEventBind() {
        // The superclass hook runs first, then this core's own binder subscribes.
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new TurnChairCoreImpl$$EventBinder();
        }
        // Safe to call repeatedly, because bindEvent ignores calls while its invoke flag is
        // already set.
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check makes an unbind before any bind a no-op beyond the superclass call.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }

    }
}
