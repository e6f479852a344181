/*
 * Implements the heart service as a request/response bridge. The query and send methods build
 * ChannelHeartProtocol requests and pass them to the base core's sendEntRequest. Replies come back
 * asynchronously as ProtocolWrapper events, which the generated binder forwards to onReceive.
 * onReceive filters by service id (max type) and dispatches on command id (min type) to one
 * handler per reply. Each handler logs the reply, and some republish successful results as bus
 * events. No replies reach this class until onEventBind has bound the binder.
 */
package com.garvato.core.channel.heart;

import com.duowan.mobile.entlive.events.AnchorStateEvent;
import com.duowan.mobile.entlive.events.ChannelHeartInfoEvent;
import com.duowan.mobile.entlive.events.IncreaseHeartNumEvent;
import com.duowan.mobile.entlive.events.LongValueEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.UserGradeInfo;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.Map;

@DartsRegister(dependent = HeartService.class)
public class ChannelHeartCoreImpl extends AbstractBaseCore implements EventCompat, HeartService {
    /**
     * The binder is created once, lazily, and reused, so each bind/unbind cycle works on the same
     * instance that unBindEvent later releases.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new ChannelHeartCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // The null check lets onEventUnBind run safely even if onEventBind was never called.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    private EventBinder eventBinder;

    /**
     * The core registers itself with CoreManagerBase and registers the heart protocol classes
     * while it is being constructed, before any request can be sent.
     */
    public ChannelHeartCoreImpl() {
        CoreManagerBase.addClient(this);
        ChannelHeartProtocol.registerProtocols();
    }


    @BusEvent
    public void onReceive(ProtocolWrapper wrapper) {
        TypeRangeProvider protocol = wrapper.getProtocol();
        // The early return matters because the binder delivers every ProtocolWrapper on the bus,
        // not only heart traffic.
        if (!protocol.getMaxType().equals(ChannelHeartProtocol.ServiceIds.serviceHeart) && protocol.getMaxType()
                != ChannelHeartProtocol.ServiceIds.serviceHeartFans) {
            return;
        }
        // Command ids are looked up per service. serviceHeartFans carries info, send-heart and
        // increase messages, and the else branch reads the serviceHeart command table. A command
        // id that matches nothing in the chosen table is silently ignored.
        if (protocol.getMaxType().equals(ChannelHeartProtocol.ServiceIds.serviceHeartFans)) {
            if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdInfoRsp)) {
                onQueryInfo(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdSendHeartRsp)) {
                onSendHeartRes(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdHeartIncrease)) {
                onIncreaseHeart(protocol);
            }
        } else {
            if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdFansInfoRsp)) {
                onQueryIntimacyRes(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdAnchorPriceRsp)) {
                onQueryAnchorPriceRes(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdUserInfoRsp)) {
                onQueryUserInfoRes(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdIntimacyRsp)) {
                onQueryIntimacyInfoRes(protocol);
            } else if (protocol.getMinType().equals(ChannelHeartProtocol.CmdIds.cmdAnchorInfoRsp)) {
                onQueryAnchorInfo(protocol);
            }
        }

    }

    private void onQueryInfo(TypeRangeProvider protocol) {
        // The cast depends on onReceive having mapped cmdInfoRsp to this handler. If the protocol
        // class did not match, it would throw ClassCastException.
        ChannelHeartProtocol.InfoRes res = (ChannelHeartProtocol.InfoRes) protocol;
        MLog.info("zhaoyu", "on  heart fragment query info=" + res.info);
        // A result of 0 is treated as success, and only then is ChannelHeartInfoEvent posted. Any
        // other result is only logged.
        if (res.result.intValue() == 0) {
            PluginBus.INSTANCE.get().post(new ChannelHeartInfoEvent(res.info));
        }
    }

    @Override
    public void sendInfoQueryReq(long anchorId) {
        MLog.info("zhaoyu", "heart fragment query info micUid=" + anchorId);
        ChannelHeartProtocol.InfoReq getInfo = new ChannelHeartProtocol.InfoReq();
        getInfo.stUid = new Uint32(anchorId);
        // Nothing is returned here. The reply arrives later through onReceive, which routes
        // cmdInfoRsp to onQueryInfo.
        super.sendEntRequest(getInfo);

    }

    private void onSendHeartRes(TypeRangeProvider protocol) {
        ChannelHeartProtocol.CliFansVoteRes res = (ChannelHeartProtocol.CliFansVoteRes) protocol;

        MLog.info("zhaoyu", "[Channel].[SendHeart].[onSendHeartSucceed] onSendHeartRes result=" + res);
        // On success, the six vote counters from voteInfo are posted together as one
        // AnchorStateEvent. Any nonzero code is posted unchanged as a LongValueEvent; for example,
        // a result of 3 posts LongValueEvent(3).
        if (res.result.longValue() == 0L) {
            PluginBus.INSTANCE.get().post(new AnchorStateEvent(res.voteInfo.fansUid, res.voteInfo.idolUid,
                    res.voteInfo.fansHeartConsumeNum, res.voteInfo.fansHeartNum, res.voteInfo.idolHeartNum, res.voteInfo.idolFansNum));

        } else {
            PluginBus.INSTANCE.get().post(new LongValueEvent(res.result.longValue()));
        }
    }

    public void onIncreaseHeart(TypeRangeProvider protocol) {
        ChannelHeartProtocol.HeartIncrease res = (ChannelHeartProtocol.HeartIncrease) protocol;
        MLog.info("zhaoyu", "[Channel].Increase Heart="
                + res.increaseNum.fansUid
                + " " + res.increaseNum.fansHeartNum);
        // The server broadcasts increases for any fan. Only the one whose fansUid equals the
        // logged-in uid produces an IncreaseHeartNumEvent, and all others are only logged.
        if (res.increaseNum.fansUid == LoginUtil.getUid()) {
            PluginBus.INSTANCE.get().post(new IncreaseHeartNumEvent(res.increaseNum.fansHeartNum));
        }


    }

    @Override
    public void sendHeart(long anchorId, long fansUid, int anchorNum, Map<String, String> statisticExtend) {
        MLog.info("zhaoyu", "[Channel].[SendHeart].[send] anchorId = " + anchorId + " fansId = " + fansUid + " ballotCount = " + anchorNum);
        // only the anchor id is carried by the request
        ChannelHeartProtocol.SendHeart sendHeart = new ChannelHeartProtocol.SendHeart();
        sendHeart.micUid = new Uint32(anchorId);
        super.sendEntRequest(sendHeart);
    }

    /**
     * The reply is only logged, and no event is posted for it.
     */
    private void onQueryIntimacyRes(TypeRangeProvider protocol) {
        ChannelHeartProtocol.QueryFansInfoRsp rsp = (ChannelHeartProtocol.QueryFansInfoRsp) protocol;
        MLog.info("Konka.Heart", "onIntimacyRes result=" + rsp.result);
    }

    @Override
    public void queryIntimacy(long anchorUid, long uid) {
        ChannelHeartProtocol.QueryFansInfoReq req = new ChannelHeartProtocol.QueryFansInfoReq();
        // stUid is dereferenced straight after construction, so the request class must create it;
        // both the anchor and the fan uid are filled in.
        req.stUid.anchorUid = Uint32.toUInt(anchorUid);
        req.stUid.fansUid = Uint32.toUInt(uid);
        super.sendEntRequest(req);
        MLog.info("Konka.Heart", "queryIntimacy req = " + req);
    }

    /**
     * The anchor-price reply is only logged, and nothing is posted.
     */
    private void onQueryAnchorPriceRes(TypeRangeProvider protocol) {
        ChannelHeartProtocol.QueryAnchorPriceRsp rsp = (ChannelHeartProtocol.QueryAnchorPriceRsp) protocol;
        MLog.info("Konka.Heart", "onQueryAnchorPriceRes result=" + rsp.result);
    }

    @Override
    public void queryAnchorPrice(long anchorUid) {
        ChannelHeartProtocol.QueryAnchorPriceReq req = new ChannelHeartProtocol.QueryAnchorPriceReq();
        req.anchorUid = Uint32.toUInt(anchorUid);
        super.sendEntRequest(req);
        MLog.info("Konka.Heart", "queryAnchorPrice req = " + req);
    }


    /**
     * The intimacy-info reply is only logged, and nothing is posted.
     */
    private void onQueryIntimacyInfoRes(TypeRangeProvider protocol) {
        ChannelHeartProtocol.QueryIntimacyInfoRsp rsp = (ChannelHeartProtocol.QueryIntimacyInfoRsp) protocol;
        MLog.info("Konka.Heart", "onQueryIntimacyInfoRes result=" + rsp.result);
    }

    @Override
    public void queryIntimacyInfo(long anchorUid, long uid) {
        ChannelHeartProtocol.QueryIntimacyReq req = new ChannelHeartProtocol.QueryIntimacyReq();
        req.stUid.anchorUid = Uint32.toUInt(anchorUid);
        req.stUid.fansUid = Uint32.toUInt(uid);
        super.sendEntRequest(req);
        MLog.info("Konka.Heart", "queryIntimacyInfo req = " + req);

    }

    private void onQueryUserInfoRes(TypeRangeProvider protocol) {
        ChannelHeartProtocol.QueryUserInfoRsp rsp = (ChannelHeartProtocol.QueryUserInfoRsp) protocol;
        MLog.info("Konka.Heart", "onQueryUserInfoRes result=" + rsp.result);
        // Unlike the other handlers, this one posts on the default EventBus rather than PluginBus.
        // Each Uint32 field is unwrapped to long or int for UserGradeInfo, and nothing is posted
        // unless the result is 0.
        if (rsp.result.longValue() == 0L) {
            EventBus.getDefault().post(new UserGradeInfo(rsp.uid.longValue(), rsp.ballot.intValue(), rsp.quota.intValue(),
                    rsp.grade.intValue(), rsp.experience.intValue(), rsp.expToUpgrade.intValue(), rsp.totalExp.intValue()));
        }
    }

    @Override
    public void queryUserInfo(long uid) {
        ChannelHeartProtocol.QueryUserInfoReq req = new ChannelHeartProtocol.QueryUserInfoReq();
        // The single uid field sits directly on the request, not inside a nested stUid.
        req.uid = Uint32.toUInt(uid);
        super.sendEntRequest(req);
        MLog.info("Konka.Heart", "queryUserInfo req = " + req);
    }

    @Override
    public void queryAnchorInfo(long uid, long anchorUid) {
        ChannelHeartProtocol.QueryAnchorInfoReq req = new ChannelHeartProtocol.QueryAnchorInfoReq();
        // The fan uid and anchor uid go into the nested stUid, in the same layout as queryIntimacy
        // but with the parameters in the opposite order.
        req.stUid.fansUid = Uint32.toUInt(uid);
        req.stUid.anchorUid = Uint32.toUInt(anchorUid);
        super.sendEntRequest(req);
        MLog.info("pro.Heart", "queryAnchorInfo req = " + req);
    }
    private void onQueryAnchorInfo(TypeRangeProvider protocol) {
        // The anchor-info reply is only logged, and no event is posted for it.
        ChannelHeartProtocol.QueryAnchorInfoRsp rsp = (ChannelHeartProtocol.QueryAnchorInfoRsp) protocol;
        MLog.info("pro.Heart", "onQueryAnchorInfo result=" + rsp.result);
    }
}
