/*
 * Implements ArtistApi over the ent request channel. Each query method fills an ArtistProtocols
 * request, converting ids and counts to Uint32, and sends it with sendEntRequest. Replies arrive
 * later in onReceive, which picks a branch first by max type (service) and then by min type
 * (message), and posts a matching result event on the EventBus. No state links a request to its
 * reply. Paging goes out as an offset and comes back as a page number through pageFromOffset.
 * onEventBind and onEventUnBind attach and detach the generated binder that routes ProtocolWrapper
 * events to onReceive.
 */
package com.garvato.core.artist;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.EventBus;
import com.yy.mobile.plugin.main.events.FansPage;
import com.yy.mobile.plugin.main.events.AnchorInfoResult;
import com.yy.mobile.plugin.main.events.CountResult2;
import com.yy.mobile.plugin.main.events.FansNumResult;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.main.events.ArtistSigninResult;
import com.yy.mobile.plugin.main.events.SignStatus;
import com.yy.mobile.plugin.main.events.UserListResult;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.ent.protos.TypeRangeProvider;

import java.util.List;
import java.util.Set;

@DartsRegister(dependent = ArtistApi.class)
public class ArtistImpl extends AbstractBaseCore implements ArtistApi, EventCompat {
    /**
     * Created on the first onEventBind and reused by every later bind and unbind.
     */
    private EventBinder eventBinder;

    /**
     * Registers this object as a core client and adds the artist message classes to the protocol
     * registry while the object is being built.
     */
    public ArtistImpl() {
        CoreManagerBase.addClient(this);
        ArtistProtocols.registerProtocols();
    }

    @Override
    public void questArtistSignInfo(long uid, Set<Uint32> uidSet, String date, int queryAnchorDayRecordCount, int queryAnchorSigninInfo, int queryUserAnchorTotalInfo, int queryUserAnchorRank) {
        ArtistProtocols.QueryAnchorDaySignReq req = new ArtistProtocols.QueryAnchorDaySignReq();
        req.uid = Uint32.toUInt(uid);
        req.uidSet = uidSet;
        req.date = date;
        req.dayStatA = Uint32.toUInt(queryAnchorDayRecordCount);
        req.dayStatB = Uint32.toUInt(queryAnchorSigninInfo);
        req.signStatY = Uint32.toUInt(queryUserAnchorTotalInfo);
        req.signStatZ = Uint32.toUInt(queryUserAnchorRank);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl questArtistSignInfo uid=" + req.uid + " queryAnchorSigninInfo=" + req.dayStatB + " queryUserAnchorTotalInfo=" + req.signStatY + " queryUserAnchorRank=" + req.signStatZ);
        }
    }

    @Override
    public void artistSign(long uid, long anchorId, int userForUserSignLevel, int userForAnchorTotal, int signStatY, int userForUserForAnchorWeekRank, int contSignCount, String termType) {
        ArtistProtocols.SignArtistReq req = new ArtistProtocols.SignArtistReq();
        req.uid = Uint32.toUInt(uid);
        req.anchorId = Uint32.toUInt(anchorId);
        req.signStatI = Uint32.toUInt(userForUserSignLevel);
        req.signStatJ = Uint32.toUInt(userForAnchorTotal);
        req.signStatY = Uint32.toUInt(signStatY);
        req.signStatZ = Uint32.toUInt(userForUserForAnchorWeekRank);
        req.signStatK = Uint32.toUInt(contSignCount);
        // termType goes into extendInfo only when it is non-empty, so the key is left out entirely
        // when there is no value.
        if (!StringUtils.isEmpty(termType)) {
            req.extendInfo.put("termType", termType);
        }
        this.sendEntRequest(req);
        MLog.info("hsj", "ArtistImpl artistSign");
    }

    @Override
    public void queryAnchorDaySignCount(long uid, Set<Uint32> uidSet, String date) {
        ArtistProtocols.QueryArtistSignInfoReq req = new ArtistProtocols.QueryArtistSignInfoReq();
        req.uid = Uint32.toUInt(uid);
        req.uidSet = uidSet;
        req.date = date;
        this.sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl queryAnchorDaySignCount");
        }
    }

    @Override
    public void queryMyFansListInfo(long uid, long anchorId) {
        ArtistProtocols.QueryAnchorFansNumReq req = new ArtistProtocols.QueryAnchorFansNumReq();
        req.uid = Uint32.toUInt(uid);
        req.anchorId = Uint32.toUInt(anchorId);
        this.sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl queryMyFansListInfo");
        }
    }

    @Override
    public void queryAnchorFansList(long anchorUid, int pageNum, int pageSize) {
        ArtistProtocols.QueryAnchorFansReq req = new ArtistProtocols.QueryAnchorFansReq();
        req.anchorId = Uint32.toUInt(anchorUid);
        // page numbers start at 1; the request carries the start offset
        req.pageStart = Uint32.toUInt((pageNum - 1) * pageSize);
        // For example, pageNum 3 and pageSize 20 send pageStart 40, and pageFromOffset(40, 20)
        // turns the reply back into page 3.
        req.pageSize = Uint32.toUInt(pageSize);
        this.sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl queryAnchorFansList");
        }
    }

    @BusEvent
    public void onReceive(ProtocolWrapper response) {
        TypeRangeProvider resp = response.getProtocol();
        if (resp.getMaxType().equals(ArtistProtocols.ServiceIds.SERVICE_SIGN)) {
            if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_ANCHOR_DAY_SIGN_RSP)) {
                ArtistProtocols.QueryAnchorDaySignRsp dataRsp = (ArtistProtocols.QueryAnchorDaySignRsp) resp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl PCliIsSignin2Rsp result=" + dataRsp.result + " isSigninInfo=" + dataRsp.dayRecordMap);
                }
                // The converter tolerates bad data and returns defaults. The posted
                // ArtistSigninResult takes every converted field except extendInfo.
                ArtistState pEntValue = ArtistConverter.converterToPCliIsSignin2RspEntValue(dataRsp);
                EventBus eventBus = EventBus.getDefault();
                ArtistSigninResult publishInfo = new ArtistSigninResult(pEntValue.result, pEntValue.resCode, pEntValue.uid, pEntValue.uidSet, pEntValue.date, pEntValue.rankA, pEntValue.rankB, pEntValue.rankC, pEntValue.rankD, pEntValue.rankE, pEntValue.dayRecordMap, pEntValue.signNote);
                eventBus.post(publishInfo);
            } else if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.SIGN_ARTIST_RSP)) {
                ArtistProtocols.SignArtistRsp dataRsp = (ArtistProtocols.SignArtistRsp) resp;
                MLog.info("hsj", "ArtistImpl PCliSignin2Rsp result=" + dataRsp.result + ";userExperience=" + dataRsp.userExperience);
                // Posts every response field as an int or long in constructor order. signStatL
                // fills the slot between userExperience and userForAnchorTotal.
                EventBus.getDefault().post(new SignStatus(dataRsp.result.intValue(), dataRsp.signState.intValue(), dataRsp.uid.longValue(), dataRsp.anchorId.longValue(), dataRsp.signSeq.intValue(), dataRsp.contSignCount.intValue(), dataRsp.userExperience.intValue(), dataRsp.signStatL.intValue(), dataRsp.userForAnchorTotal.intValue(), dataRsp.maxContSignCount.intValue(), dataRsp.rank.intValue()));
            } else if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_ARTIST_SIGN_INFO_RSP)) {
                ArtistProtocols.QueryArtistSignInfoRsp dataRsp = (ArtistProtocols.QueryArtistSignInfoRsp) resp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl PCliQueryAnchorDaySign2CountRsp result=" + dataRsp.result);
                }
            }
        } else if (resp.getMaxType().equals(ArtistProtocols.ServiceIds.SERVICE_FANS)) {
            if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_ANCHOR_FANS_RSP)) {
                ArtistProtocols.QueryAnchorFansRsp dataRsp = (ArtistProtocols.QueryAnchorFansRsp) resp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl FanIntimacyRangeRsp result=" + dataRsp.result + " anchorId=" + dataRsp.anchorId + " list=" + dataRsp.signRecordList.toString());
                }
                // The event gets the page number from pageStart and pageSize, so a pageStart of 0 is posted as 1.
                EventBus.getDefault().post(new FansPage(dataRsp.result.intValue(), dataRsp.anchorId.longValue(), dataRsp.signRecordList, pageFromOffset(dataRsp.pageStart.intValue(), dataRsp.pageSize.intValue()), dataRsp.pageSize.intValue()));
            } else if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_ANCHOR_FANS_NUM_RSP)) {
                ArtistProtocols.QueryAnchorFansNumRsp dataRsp = (ArtistProtocols.QueryAnchorFansNumRsp) resp;
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl MyFanIntimacyRankRsp result=" + dataRsp.result + " anchorId=" + dataRsp.anchorId + " info=" + dataRsp.rankListMap.toString() + " limit=" + ((String) dataRsp.extendInfo.get("fansRankListLimit")));
                }
                // showLimit stays 0 when the fansRankListLimit key is missing or empty. A value
                // that is not a number makes parseInt throw NumberFormatException out of
                // onReceive, and then no event is posted.
                int showLimit = 0;
                if (!StringUtils.isEmpty((String) dataRsp.extendInfo.get("fansRankListLimit")).booleanValue()) {
                    showLimit = Integer.parseInt((String) dataRsp.extendInfo.get("fansRankListLimit"));
                }
                EventBus.getDefault().post(new AnchorInfoResult(dataRsp.result.intValue(), dataRsp.uid.longValue(), dataRsp.anchorId.longValue(), dataRsp.rankListMap, showLimit));
            }
        } else if (resp.getMaxType().equals(ArtistProtocols.ServiceIds.SERVICE_ARTIST)) {
            if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_USER_FANS_NUM_RSP)) {
                ArtistProtocols.QueryUserFansNumRsp dataRsp = (ArtistProtocols.QueryUserFansNumRsp) resp;
                // The event is posted before the debug log. Every branch of the ARTIST service
                // does it in this order.
                EventBus.getDefault().post(new CountResult2(dataRsp.result.intValue(), dataRsp.uid.longValue(), dataRsp.fansCount.intValue()));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl PQueryUserFansNumRsp result=" + dataRsp.result + " uid=" + dataRsp.uid + " count=" + dataRsp.fansCount);
                }
            } else if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.QUERY_USER_FANS_LIST_RSP)) {
                ArtistProtocols.QueryUserFansListRsp dataRsp = (ArtistProtocols.QueryUserFansListRsp) resp;
                EventBus eventBus = EventBus.getDefault();
                int result = dataRsp.result.intValue();
                long uid = dataRsp.uid.longValue();
                List userList = dataRsp.userList;
                // A reply with pageStart 30 and pageSize 15 gives page 3. Any reply whose pageSize
                // is 0 is reported as page 1.
                int page = pageFromOffset(dataRsp.pageStart.intValue(), dataRsp.pageSize.intValue());
                int pageSize = dataRsp.pageSize.intValue();
                eventBus.post(new UserListResult(result, uid, userList, page, pageSize));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl PQueryUserFansListRsp result=" + dataRsp.result + " uid=" + dataRsp.uid + " userList=" + dataRsp.userList.toString());
                }
            } else if (resp.getMinType().equals(ArtistProtocols.ProtocolIds.BATCH_QUERY_FANS_NUM_RSP)) {
                ArtistProtocols.BatchQueryFansNumRsp dataRsp = (ArtistProtocols.BatchQueryFansNumRsp) resp;
                // statsByUid is handed to the event unchanged, and it is the same object that the
                // response holds.
                EventBus.getDefault().post(new FansNumResult(dataRsp.result.intValue(), dataRsp.uid.longValue(), dataRsp.statsByUid));
                if (MLog.isLogLevelAboveDebug()) {
                    MLog.debug("hsj", "ArtistImpl pBatchQueryFansNumRsp result=" + dataRsp.result + " uid=" + dataRsp.uid + " fansnumlist=" + dataRsp.statsByUid.toString());
                }
            }
        }
    }

    /**
     * Page numbers start at 1. Integer division drops any remainder, so an offset that does not
     * fall on a page boundary, such as 45 with size 20, gives 45 / 20 + 1 = 3. A pageSize of zero
     * or below always gives 1 and avoids dividing by zero.
     */
    private static int pageFromOffset(int pageStart, int pageSize) {
        return pageSize > 0 ? pageStart / pageSize + 1 : 1;
    }

    @Override
    public void queryUserFansNum(long queryUid) {
        ArtistProtocols.QueryUserFansNumReq req = new ArtistProtocols.QueryUserFansNumReq();
        req.uid = Uint32.toUInt(queryUid);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl queryUserFansNum useid=" + queryUid);
        }
    }

    @Override
    public void queryUserFansList(long queryUid, int page, int pageSize) {
        ArtistProtocols.QueryUserFansListReq req = new ArtistProtocols.QueryUserFansListReq();
        req.uid = Uint32.toUInt(queryUid);
        // Same conversion as queryAnchorFansList: page 2 with pageSize 10 sends offset 10.
        req.pageStart = Uint32.toUInt((page - 1) * pageSize);
        req.pageSize = Uint32.toUInt(pageSize);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl queryUserFansList userid=" + queryUid);
        }
    }

    @Override
    public void batchQueryFansNum(long queryUid, List<Uint32> uidList) {
        ArtistProtocols.BatchQueryFansNumReq req = new ArtistProtocols.BatchQueryFansNumReq();
        req.uid = Uint32.toUInt(queryUid);
        // The list is stored by reference, and its size is read again only for the debug log
        // below.
        req.uidList = uidList;
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("hsj", "ArtistImpl pBatchQueryFansNumReq userid=" + queryUid + " uidList.size=" + uidList.size());
        }
    }

    @Override
    public void onEventBind() {
        // The superclass hook runs first, and then the binder is created if needed and bound.
        // bindEvent ignores a call when the binder is already bound.
        super.onEventBind();
        if (this.eventBinder == null) {
            this.eventBinder = new ArtistImpl$$EventBinder();
        }
        this.eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Does nothing if onEventBind never ran. The binder object is kept, so a later onEventBind
        // reuses it instead of creating a new one.
        if (this.eventBinder != null) {
            this.eventBinder.unBindEvent();
        }
    }
}
