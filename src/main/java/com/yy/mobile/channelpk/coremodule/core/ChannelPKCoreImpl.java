/*
 * Keeps client-side state for cross-channel PK and its MVP mode. It sends requests through
 * sendEntRequest and turns the replies into state updates, listener callbacks and PluginBus
 * events. Replies come back through the generated binder attached in onEventBind, which calls
 * onReceive and onError. Those two dispatch first on the protocol's max type (base range or MVP
 * range), then on its min type. They update channelPkInfo, inviteList and mvpTeamInfo, and fan out
 * to every ChannelPkListener registered with setChannelPkNotify. An optional PkMvpCallbacks proxy,
 * set through setNotifyProxy, changes how MVP seats are marked and who receives punish-tool lists.
 * resetData drops the cached PK state but keeps listeners and the proxy.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.channelpk.coremodule.broadcast.BroadcastUtils;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkProtocols.*;
import com.yy.mobile.channelpk.coremodule.data.model.ChannelPkToolInfo;
import com.yy.mobile.channelpk.coremodule.data.model.MvpRankItem;
import com.yy.mobile.channelpk.coremodule.data.model.PkMvpSeatRankItem;
import com.yy.mobile.channelpk.coremodule.data.model.PkScoreInfo;
import com.yy.mobile.channelpk.coremodule.event.PkMvpRankListEvent;
import com.yy.mobile.channelpk.coremodule.event.PkSeatShowEvent;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.model.InviteFriendsListInfo;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.yy.mobile.plugin.main.events.ProtocolErrorEvent;
import com.yy.mobile.plugin.main.events.ProtocolWrapper;
import com.yy.mobile.plugin.telleren.PluginBus;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManager;
import com.garvato.core.basechannel.BaseChannelCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.protos.TypeRangeProvider;
import com.bratevik.utils.CollectionUtils;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.spdt.annotation.Flavor193Vv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DartsRegister(dependent = ChannelPkService.class)
public class ChannelPKCoreImpl extends AbstractBaseCore implements EventCompat, ChannelPkService {

    public static final String TAG = "[channelpk_net] ChannelPKCoreImpl";
    /**
     * Registered listeners, in registration order; setChannelPkNotify keeps entries unique by
     * equals, and every fan-out method walks this list by index.
     */
    private List<ChannelPkListener> channelPkNotifies = new ArrayList<>();
    /**
     * channelPK 相关
     */
    private ChannelPkNotifyInfo channelPkInfo;
    /**
     * Accumulated friend/invite list. Friend-list replies append to it or refresh it, while search
     * replies always replace it.
     */
    private InviteFriendsListInfo inviteList;

    /**
     * Holds the page argument of the most recent reqChannelFriendReq call; onReceive reads it when
     * a LIST reply arrives to decide whether to clear inviteList first.
     */
    private int friendReqType;

    /**
     * Optional proxy; when non-null it takes over MVP identity checks and the delivery of punish
     * tools, and when null the built-in extendInfo parsing and the listeners are used.
     */
    private PkMvpCallbacks PkMvpCallbacks;

    /**
     * Created from the first punish-select notify and reused until resetData. Its pk* fields carry
     * the two uids and the left/right top and sub channel ids, which reqPkMvpPunishType echoes
     * back.
     */
    private PkScoreInfo mvpTeamInfo;
    /**
     * Only stored and returned here; resetData clears it.
     */
    private RankAnchorConfig rankAnchorConfig;

    /**
     * Created lazily in onEventBind and reused across bind/unbind cycles.
     */
    private EventBinder eventBinder;

    /**
     * Registers this core with CoreManager and registers the PK protocol types, so that replies of
     * those types can arrive as ProtocolWrapper events; then starts with empty state objects.
     */
    public ChannelPKCoreImpl() {
        CoreManager.addClient(this);
        ChannelPkProtocols.registerProtocols();
        channelPkInfo = new ChannelPkNotifyInfo();
        inviteList = new InviteFriendsListInfo();
    }

    /**
     * Handles every decoded protocol reply. Replies outside the base and MVP max-type ranges, and
     * min types not listed in either branch, are ignored without logging.
     */
    @BusEvent
    public void onReceive(ProtocolWrapper event) {
        TypeRangeProvider protocol = event.getProtocol();
        Uint32 mMaxType = protocol.getMaxType();
        // Base range covers matching, invites, the friend list, search, stop-PK and the friend-PK
        // switch.
        if (mMaxType.equals(CrossPkTypeRange.MAX_TYPE_BASE)) {
            MLog.info(TAG, protocol + "");
            if (protocol.getMinType().equals(CrossPkCommand.NOTIFY)) {
                CrossPkNotify pkNotify = (CrossPkNotify) protocol;
                // Drops out-of-order notifies: only a notify whose now is at least the stored now
                // replaces the state. For example, with a stored now of 100, a notify with now 90
                // is ignored, while 100 or 120 is applied and the listeners are told.
                if (pkNotify.now.longValue() >= channelPkInfo.now) {//排序
                    channelPkInfo.setData(pkNotify);
                    onChannelPKNotify();
                }
            } else if (protocol.getMinType().equals(CrossPkCommand.LIST)) {
                //当带的参数时friendReqType = 0时是追加数据的类型， 当带的参数时friendReqType = 1时是刷新数据的类型。
                CrossPkListBase data = (CrossPkListBase) protocol;

                // Because friendReqType is the page sent with the last request, a request for page
                // 1 clears the old entries and any other page appends. The decision uses the
                // latest request, not necessarily the one this reply answers.
                if (friendReqType == 1) {
                    inviteList.resetData();
                }
                inviteList.setData(data);
                MLog.info(TAG, "[onReceive]" + inviteList);
                onChannelPKFriendRsp();
            } else if (protocol.getMinType().equals(CrossPkCommand.LIST_RSP)) {
                CrossPkListRspBase data = (CrossPkListRspBase) protocol;
                resoveInviteList(data.dataset);
                onChannelPKAttentionRsp();
            } else if (protocol.getMinType().equals(CrossPkCommand.STOP_PK_RSP)) {
                CrossPkStopPkRsp info = (CrossPkStopPkRsp) protocol;
                if (null != info) {
                    onPCrossPKstopPkRsp(info.mType.intValue(), info.result.intValue(), info.leftTimes.intValue(), info.forbidSec.longValue(), info.extendInfo);
                }
            } else if (protocol.getMinType().equals(CrossPkCommand.SEARCH_RSP)) {
                CrossPkSearchFriendRsp data = (CrossPkSearchFriendRsp) protocol;
                //完成数据转换
                CrossPkListBase real = new CrossPkListBase();
                real.dataset = data.dataset;
                real.extendInfo = data.extendInfo;
                //初始化 + 赋值
                inviteList.resetData();
                inviteList.setData(real);
                MLog.info(TAG, "[onReceive] PK_SEARCH_FRIEND_RSP：" + inviteList.toString());
                // The flag handed to listeners is true exactly when the search produced no
                // entries.
                onChannelPKSearchFriendRsp(inviteList.inviteList.isEmpty());
            } else if (protocol.getMinType().equals(CrossPkCommand.FRI_PK_SWITCH_RSP)) {
                CrossPkFriPkSwitchRsp info = (CrossPkFriPkSwitchRsp) protocol;
                if (null != info) {
                    onPCrossPKFriPKSwitchRsp(info.mType.intValue(), info.result.intValue(), info.errDesc, info.extendInfo);
                }
            } else if (protocol.getMinType().equals(CrossPkCommand.FRIEND_CONFIG_RSP)) {
                CrossPkFriendConfigRsp info = (CrossPkFriendConfigRsp) protocol;
                if (null != info) {
                    MLog.info(TAG, "[PCrossPKGetFriendConfigRsp]" + info.toString());
                    onPCrossPKGetFriendConfigRsp(info.totalCount.intValue(), info.isOpenFriPk.intValue(), info.result.intValue(), info.extendInfo);
                }
            }

        } else if (mMaxType.equals(CrossPkTypeRange.MAX_TYPE_MVP)) {
            MLog.info(TAG, protocol + "");
            if (protocol.getMinType().equals(CrossPkCommand.INFO_NOTIFY)) {
                CrossPkMvpInfoNotify notifyInfo = (CrossPkMvpInfoNotify) protocol;
                onPkMvpSeatInfoNotify(notifyInfo.leftSeatList, notifyInfo.rightSeatList, notifyInfo.extendInfo);
            } else if (protocol.getMinType().equals(CrossPkCommand.RANK_INFO_RSP)) {
                CrossPkMvpRankInfoRsp rankInfo = (CrossPkMvpRankInfoRsp) protocol;
                onPkMvpRankListRSP(rankInfo.leftRankList, rankInfo.rightRankList, rankInfo.extendInfo);
            } else if (protocol.getMinType().equals(CrossPkCommand.PUNISH_SELECT_NOTIFY) ||
                    protocol.getMinType().equals(CrossPkCommand.PUNISH_SELECT_NOTIFY_RSP)) {
                // The RSP variant is converted into the notify form, so both message kinds share
                // the handling below.
                CrossPkMvpPunishSelectNotify notify = null;
                if (protocol.getMinType().equals(CrossPkCommand.PUNISH_SELECT_NOTIFY_RSP)) {
                     notify = ((CrossPkMvpPunishSelectNotifyRsp)protocol).covertNotify();
                }else {
                     notify = (CrossPkMvpPunishSelectNotify) protocol;
                }
                // Filled only when no team info exists yet; later notifies do not overwrite it
                // until resetData runs. Mapping: leftUid→pkStartTime, rightUid→pkEndTime,
                // leftTopCid→pkPunishTime, leftSubCid→pkFinishTime, rightTopCid→pkTotalTime,
                // rightSubCid→pkRemainTime.
                if (mvpTeamInfo == null) {
                    mvpTeamInfo = new PkScoreInfo();
                    mvpTeamInfo.pkStartTime = notify.leftUid.longValue();
                    mvpTeamInfo.pkEndTime = notify.rightUid.longValue();
                    mvpTeamInfo.pkPunishTime = notify.leftTopCid.longValue();
                    mvpTeamInfo.pkFinishTime = notify.leftSubCid.longValue();
                    mvpTeamInfo.pkTotalTime = notify.rightTopCid.longValue();
                    mvpTeamInfo.pkRemainTime = notify.rightSubCid.longValue();

                }
                ChannelInfo channelInfo = CoreManager.getCore(BaseChannelCore.class).getCurrentChannelInfo();
                // Tools are forwarded only when the current channel's top and sub sid equal the
                // stored left top and sub channel ids; other channels receive nothing.
                if (channelInfo.topSid == mvpTeamInfo.pkPunishTime && channelInfo.subSid == mvpTeamInfo.pkFinishTime) {
                    onPkMvpToolsListNotify(notify.toolList, notify.extendInfo);
                }

            } else if (protocol.getMinType().equals(CrossPkCommand.PUNISH_RSP)) {
                CrossPkMvpPunishRsp rsp = (CrossPkMvpPunishRsp) protocol;
                onPKMVPPunishSelectRsp(rsp.result.intValue());
            }
        }

    }

    /**
     * Only base-range request failures are handled; MVP-range failures are ignored. CANCEL,
     * ACCEPT, UID, STATUS and PAGE failures are only logged, while the remaining listed commands
     * also notify the listeners.
     */
    @BusEvent
    public void onError(ProtocolErrorEvent event) {
        TypeRangeProvider protocol = event.getProtocol();
        EntError error = event.getError();
        if (protocol.getMaxType().equals(CrossPkTypeRange.MAX_TYPE_BASE)) {
            if (protocol.getMinType().equals(CrossPkCommand.CANCEL)) {
                MLog.warn(TAG, "onError: reqChannelPKLoad  = " + error);
            } else if (protocol.getMinType().equals(CrossPkCommand.GO)) {
                MLog.warn(TAG, "onError: reqChannelPKGo  = " + error);
                onMatchError();
            } else if (protocol.getMinType().equals(CrossPkCommand.QUIT)) {
                MLog.warn(TAG, "onError: reqChannelPKQuit  = " + error);
                onQuitmatchFail();
            } else if (protocol.getMinType().equals(CrossPkCommand.ACCEPT)) {
                MLog.warn(TAG, "onError: reqChannelPKAccept  = " + error);
            } else if (protocol.getMinType().equals(CrossPkCommand.UID)) {
                MLog.warn(TAG, "onError: reqChannelPKRefuse  = " + error);
            } else if (protocol.getMinType().equals(CrossPkCommand.STATUS)) {
                MLog.warn(TAG, "onError: reqChannelPKInvite  = " + error);
            } else if (protocol.getMinType().equals(CrossPkCommand.FRIEND)) {
                MLog.warn(TAG, "onError: reqChannelFriendReq  = " + error);
                onChannelPKFriendError();
            } else if (protocol.getMinType().equals(CrossPkCommand.PAGE)) {
                MLog.warn(TAG, "onError: reqChannelAttentionReq  = " + error);
            } else if (protocol.getMinType().equals(CrossPkCommand.STOP_PK_REQ)) {
                MLog.warn(TAG, "onError: reqCrossPKstopPk  = " + error);
                onPCrossPKstopPkRspError();
            } else if (protocol.getMinType().equals(CrossPkCommand.FRI_PK_SWITCH_REQ)) {
                MLog.warn(TAG, "onError: reqCrossPKFriPKSwitch  = " + error);
                onPCrossPKFriPKSwitchRspError();
            } else if (protocol.getMinType().equals(CrossPkCommand.FRIEND_CONFIG_REQ)) {
                MLog.warn(TAG, "onError: reqCrossPKGetFriendConfig  = " + error);
                onPCrossPKGetFriendConfigRspError();
            }
        }
    }

    /**
     * Replaces the state objects rather than clearing them, so references obtained earlier from
     * getChannelPkInfo or getInviteList keep the old data. Listeners, the proxy and friendReqType
     * survive the reset.
     */
    @Override
    public void resetData() {
        channelPkInfo = new ChannelPkNotifyInfo();
        inviteList = new InviteFriendsListInfo();
        mvpTeamInfo = null;
        rankAnchorConfig = null;

    }

    @Override
    public ChannelPkNotifyInfo getChannelPkInfo() {
        return channelPkInfo;
    }

    @Override
    public InviteFriendsListInfo getInviteList() {
        return inviteList;
    }

    @Override
    public void setChannelPkNotify(ChannelPkListener notify) {
        // contains uses equals, so registering the same listener twice has no effect and it
        // receives each callback once.
        if (!channelPkNotifies.contains(notify))
            channelPkNotifies.add(notify);
    }

    @Override
    public void removeChannelPkNotify(ChannelPkListener notify) {
        if (channelPkNotifies.contains(notify))
            channelPkNotifies.remove(notify);
    }

    /**
     * 跨频道pk, 获取配置信息
     */
    @Override
    public void reqChannelPKLoad() {
        CrossPkOpReq req = new CrossPkOpReq();
        sendEntRequest(req);
        MLog.info(TAG, "reqChannelPKLoad");
    }

    @Override
    public void reqChannelPKGo() {
        CrossPkGoReq req = new CrossPkGoReq();
        sendEntRequest(req);
        MLog.info(TAG, "PCrossPKGo");
    }

    @Override
    public void reqChannelPKQuit() {
        CrossPkQuitReq req = new CrossPkQuitReq();
        sendEntRequest(req);
        MLog.info(TAG, "PCrossPKQuit");
    }

    @Override
    public void reqChannelPKAccept(long channelUID) {
        CrossPkAcceptReq req = new CrossPkAcceptReq();
        req.uid = Uint32.toUInt(channelUID);
        sendEntRequest(req);
        MLog.info(TAG, "PCrossPKAccept" + req);
    }

    @Override
    public void reqChannelPKRefuse(long channelUID) {
        CrossPkUidReq req = new CrossPkUidReq();
        req.uid = Uint32.toUInt(channelUID);
        sendEntRequest(req);
        MLog.info(TAG, "PCrossPKRefuse");
    }

    @Override
    public void reqChannelPKInvite(long channelUID) {
        CrossPkStatusReq req = new CrossPkStatusReq();
        req.status = Uint32.toUInt(channelUID);
        sendEntRequest(req);
        MLog.info(TAG, "PCrossPKInvite uid=" + channelUID);
    }


    @Override
    public void reqChannelFriendReq(int page, int size) {
        // Remembered for the LIST reply handler, where the value 1 means that the list must be
        // refreshed instead of appended to.
        this.friendReqType = page;
        CrossPkFriendReq req = new CrossPkFriendReq();
        req.page = Uint32.toUInt(page);
        req.size = Uint32.toUInt(size);
        sendEntRequest(req);
        MLog.info(TAG, "reqChannelFriendReq =" + req);

    }

    @Override
    public void reqChannelAttentionReq(int page) {
        CrossPkPageReq req = new CrossPkPageReq();
        req.page = Uint32.toUInt(page);
        sendEntRequest(req);
        if (MLog.isLogLevelAboveDebug())
            MLog.debug(TAG, "PCrossPKAttentionReq page=" + page);
    }

    @Override
    public void reqCrossPKstopPk(int stopType) {
        CrossPkStopPkReq req = new CrossPkStopPkReq();
        req.mType = new Uint32(stopType);
        sendEntRequest(req);
        MLog.info(TAG, "reqCrossPKstopPk =" + req);
    }

    @Override
    public void reqCrossPKFriPKSwitch(int shSwitch) {
        CrossPkFriPkSwitchReq req = new CrossPkFriPkSwitchReq();
        req.mType = new Uint32(shSwitch);
        sendEntRequest(req);
        MLog.info(TAG, "reqCrossPKFriPKSwitch =" + req);
    }

    @Override
    public void reqCrossPKGetFriendConfig(String notifyId) {
        CrossPkFriendConfigReq req = new CrossPkFriendConfigReq();
        // rspExt is always "1". notifyID is added only when CollectionUtils.empty reports the id
        // as non-empty, and friendPattern only under the Flavor193Vv flavor.
        req.extendInfo.put("rspExt", "1");
        if (!CollectionUtils.empty(notifyId))
            req.extendInfo.put("notifyID", notifyId);
        if (ServiceLocator.currentFlavor() instanceof Flavor193Vv) {
            req.extendInfo.put("friendPattern", "1");
        }
        sendEntRequest(req);
        MLog.info(TAG, "reqCrossPKGetFriendConfig =" + req);
    }

    @Override
    public void reqChannelPKGoSimpleVer() {
        CrossPkGoReq req = new CrossPkGoReq();
        // Same request as reqChannelPKGo, but marked with simpleVer "1" in extendInfo;
        // reqChannelPKQuitSimpleVer does the same for quitting.
        req.extendInfo.put("simpleVer", "1");
        sendEntRequest(req);
        MLog.info(TAG, "reqChannelPKGoSimpleVer" + req);
    }

    @Override
    public void reqChannelPKQuitSimpleVer() {
        CrossPkQuitReq req = new CrossPkQuitReq();
        req.extendInfo.put("simpleVer", "1");
        sendEntRequest(req);
        MLog.info(TAG, "reqChannelPKQuitSimpleVer" + req);
    }

    @Override
    public void reqPkMvpRankList(long leftUid, long rightUid) {
        // Left uid goes into firstId and right uid into secondId; the rank list is not requested
        // from here when it arrives, since onPkMvpRankListRSP handles the RANK_INFO_RSP reply on
        // its own.
        CrossPkIdPairReq req = new CrossPkIdPairReq();
        req.secondId = new Uint32(rightUid);
        req.firstId = new Uint32(leftUid);
        sendEntRequest(req);
        MLog.info(TAG, "reqPkMvpRankList");
    }

    @Override
    public void reqPkMvpPunishType(int toolId) {
        // Does nothing until a punish-select notify has filled mvpTeamInfo; afterwards it sends
        // the six stored values back together with the chosen tool id.
        if (mvpTeamInfo == null)
            return;

        CrossPkMvpPunishReq req = new CrossPkMvpPunishReq();
        req.leftTopCid = new Uint32(mvpTeamInfo.pkPunishTime);
        req.leftSubCid = new Uint32(mvpTeamInfo.pkFinishTime);
        req.rightTopCid = new Uint32(mvpTeamInfo.pkTotalTime);
        req.rightSubCid = new Uint32(mvpTeamInfo.pkRemainTime);
        req.leftUid = new Uint32(mvpTeamInfo.pkStartTime);
        req.rightUid = new Uint32(mvpTeamInfo.pkEndTime);
        req.toolId = new Uint32(toolId);
        sendEntRequest(req);
        MLog.info(TAG, "reqPkMvpPunishType");
    }

    @Override
    public void reqPkRevengeInvite(long uid) {
        CrossPkSingleValueReq req = new CrossPkSingleValueReq();
        req.value = new Uint32(uid);
        sendEntRequest(req);
        MLog.info(TAG, "reqPkRevengeInvite");
    }

    @Override
    public void reqPkRevengeConfirmInvite(long uid, int code) {
        CrossPkTwoValueReq req = new CrossPkTwoValueReq();
        req.valueA = new Uint32(uid);
        req.valueB = new Uint32(code);
        sendEntRequest(req);
        MLog.info(TAG, "reqPkRevengeConfirmInvite");
    }

    @Override
    public void reqPkSearchFriend(String name) {
        CrossPkContentReq req = new CrossPkContentReq();
        req.content = name;
        sendEntRequest(req);
        MLog.info(TAG, "reqPkSearchFriend");
    }

    public void onMatchError() {
        // Called from onError when a GO request fails; every listener is told in registration
        // order.
        for (int i = 0; i < channelPkNotifies.size(); i++)
            channelPkNotifies.get(i).onMatchError();
    }

    /**
     * 退出跨频道的消息回调
     */
    public void onQuitmatchFail() {
        for (int i = 0; i < channelPkNotifies.size(); i++)
            channelPkNotifies.get(i).onQuitmatchFail();
    }

    @Override
    public void reqPkMvpSeatInfo(long pkStartTime, long pkFinishTime) {
        // Sends the pair with pkStartTime as firstId and pkFinishTime as secondId.
        CrossPkIdPairNotify req = new CrossPkIdPairNotify();
        req.secondId = new Uint32(pkFinishTime);
        req.firstId = new Uint32(pkStartTime);
        sendEntRequest(req);
        MLog.info(TAG, "reqPkMvpSeatInfo");
    }

    @Override
    public void setRankAnchorConfig(RankAnchorConfig rankAnchorConfig) {
        this.rankAnchorConfig = rankAnchorConfig;
    }

    @Override
    public RankAnchorConfig getRankAnchorConfig() {
        return this.rankAnchorConfig;
    }

    private void resoveInviteList(List<Map<String, String>> beans) {
    }

    private void onChannelPKNotify() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onChannelPKNotify();
        }
    }

    private void onChannelPKFriendRsp() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onChannelPKFriendRsp();
        }
    }

    /**
     * onePage is the isEmpty result computed in onReceive, so it is true only for an empty search
     * result.
     */
    private void onChannelPKSearchFriendRsp(boolean onePage) {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onChannelPKSearchFriendRsp(onePage);
        }
    }

    public void onChannelPKFriendError() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onChannelPKFriendError();
        }
    }

    public void onChannelPKAttentionRsp() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onChannelPKAttentionRsp();
        }
    }

    public void onPCrossPKstopPkRsp(int type, int result, int leftTimes, long uid, Map<String, String> extendInfo) {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKstopPkRsp(type, result, leftTimes, uid, extendInfo);
        }
    }

    public void onPCrossPKstopPkRspError() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKstopPkRspError();
        }
    }

    public void onPCrossPKFriPKSwitchRsp(int type, int result, String errMsg, Map<String, String> extendInfo) {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKFriPKSwitchRsp(type, result, errMsg, extendInfo);
        }
    }

    public void onPCrossPKFriPKSwitchRspError() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKFriPKSwitchRspError();
        }
    }

    public void onPCrossPKGetFriendConfigRsp(int totalCount, int isOpenFriPk, int result, Map<String, String> extendInfo) {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKGetFriendConfigRsp(totalCount, isOpenFriPk, result, extendInfo);
        }
    }

    public void onPCrossPKGetFriendConfigRspError() {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPCrossPKGetFriendConfigRspError();
        }
    }

    /**
     * 左右两队的座席信息转换为座席列表并发送
     */
    public void onPkMvpSeatInfoNotify(List<Map<String, String>> leftSeat,
                                      List<Map<String, String>> rightSeat,
                                      Map<String, String> extendInfo) {

        String pkResult = extendInfo.get("pkWin");//0表示平局  1表示我们团队赢  2表示我们团队输了
        // pkWin is stored even when it is absent, in which case channelPkInfo.pkWin becomes null.
        channelPkInfo.pkWin = pkResult;
        String wmvp = extendInfo.get("pkWmvp");//实时MVP
        String tmvpTeam = extendInfo.get("pkTmvpTeam");//总mvp团队
        String tmvp = extendInfo.get("pkTmvp");//总mvp


        List<PkMvpSeatRankItem> tempLeftList = new ArrayList<>();
        // Shared by both loops. In proxy mode, once onMvpIdentityCheck returns a non-empty string
        // for any seat, no later seat on either side is checked, so at most one seat gets the mvp
        // flag. This string also becomes pkWinLabel.
        String mvpStr = "";
        for (Map<String, String> tempMap : leftSeat) {
            PkMvpSeatRankItem pkMvpSeatRankItem = new PkMvpSeatRankItem();
            // pkWin "2" marks every left seat as failed; the right loop does the same for "1", so
            // a draw ("0") marks nobody.
            if (!StringUtils.isEmpty(pkResult) && pkResult.equals("2")) {
                pkMvpSeatRankItem.failed = true;
            }
            // Without a proxy, uid, wmvp and tmvp are parsed with Long.valueOf, which throws
            // NumberFormatException on non-numeric text; a seat without a uid keeps the item's
            // default uid and is never marked mvp.
            if (PkMvpCallbacks == null) {
                if(tempMap.get("uid") != null){
                    pkMvpSeatRankItem.uid = Long.valueOf(tempMap.get("uid"));
                    //如果实时mvp等于我们的uid 那么mvp == true;
                    if (!StringUtils.isEmpty(wmvp) && Long.valueOf(wmvp).longValue() == pkMvpSeatRankItem.uid) {
                        pkMvpSeatRankItem.mvp = true;
                    }

                    // A seat is also marked when it is the overall MVP, but only if the MVP team
                    // value is present and not "0"; both checks can hold for one seat.
                    if (!StringUtils.isEmpty(tmvpTeam) && !tmvpTeam.equals("0") &&
                            !StringUtils.isEmpty(tmvp) && Long.valueOf(tmvp).longValue() == pkMvpSeatRankItem.uid) {
                        pkMvpSeatRankItem.mvp = true;
                    }
                }

            } else {

                // With a proxy, uid is read through safeParseLong instead of Long.valueOf; the
                // value 1 passed to the check below identifies the left side.
                pkMvpSeatRankItem.uid = StringUtils.safeParseLong(tempMap.get("uid"));
                //只标记一个mvp
                if (mvpStr.isEmpty()) {
                    mvpStr = PkMvpCallbacks.onMvpIdentityCheck(1, pkMvpSeatRankItem, tempMap, extendInfo);
                    if (!mvpStr.isEmpty()) {
                        pkMvpSeatRankItem.mvp = true;
                    }
                }
            }
            //后端排序基于0，前端排序基于1
            if(tempMap.get("rank") != null){
                // For example, a backend rank of "0" becomes 1 and "2" becomes 3; a non-numeric
                // rank throws from Integer.valueOf.
                pkMvpSeatRankItem.rank = Integer.valueOf(tempMap.get("rank")) + 1;
            }


            if(tempMap.get("nick") != null){
                pkMvpSeatRankItem.nick = tempMap.get("nick");
            }

            if(tempMap.get("head") != null){
                pkMvpSeatRankItem.headImageUrl = tempMap.get("head");
            }

            if(tempMap.get("isplunder") != null && tempMap.get("isplunder").equals("1")){
                // Fires once per seat whose isplunder is "1", even before the lists are published.
                // The message uses nick and is shown for 3 * 1000L ms.
                BroadcastUtils.sendBroadcast(pkMvpSeatRankItem.nick + "成功抢夺座席", 3 * 1000L, 25);
            }

            // A plundered seat is also treated as first rank, in addition to seats flagged isfirst
            // "1".
            if((tempMap.get("isplunder") != null && tempMap.get("isplunder").equals("1")) ||
            (tempMap.get("isfirst") != null && tempMap.get("isfirst").equals("1"))){
                pkMvpSeatRankItem.firstRank = true;
            }else{
                pkMvpSeatRankItem.firstRank = false;
            }

            pkMvpSeatRankItem.isOurTeam = true;
            tempLeftList.add(pkMvpSeatRankItem);
        }
        // Clears and refills the existing list instead of replacing it, so code already holding
        // channelPkInfo.leftList sees the new seats.
        channelPkInfo.leftList.clear();
        channelPkInfo.leftList.addAll(tempLeftList);

        List<PkMvpSeatRankItem> tempRightList = new ArrayList<>();
        for (Map<String, String> tempMap : rightSeat) {
            PkMvpSeatRankItem pkMvpSeatRankItem = new PkMvpSeatRankItem();
            if (!StringUtils.isEmpty(pkResult) && pkResult.equals("1"))
                pkMvpSeatRankItem.failed = true;

            if (PkMvpCallbacks == null) {
                if(tempMap.get("uid") != null){
                    pkMvpSeatRankItem.uid = Long.valueOf(tempMap.get("uid"));
                    //如果实时mvp等于我们的uid 那么mvp == true;
                    if (!StringUtils.isEmpty(wmvp) && Long.valueOf(wmvp).longValue() == pkMvpSeatRankItem.uid) {
                        pkMvpSeatRankItem.mvp = true;
                    }

                    if (!StringUtils.isEmpty(tmvpTeam) && !tmvpTeam.equals("0") &&
                            !StringUtils.isEmpty(tmvp) && Long.valueOf(tmvp).longValue() == pkMvpSeatRankItem.uid) {
                        pkMvpSeatRankItem.mvp = true;
                    }
                }
            } else {
                pkMvpSeatRankItem.uid = StringUtils.safeParseLong(tempMap.get("uid"));
                //只标记一个mvp
                if (mvpStr.isEmpty()) {
                    // The right side passes 2 to the proxy check; if a left seat already set
                    // mvpStr, this check is skipped for the whole right side.
                    mvpStr = PkMvpCallbacks.onMvpIdentityCheck(2, pkMvpSeatRankItem, tempMap, extendInfo);
                    if (!mvpStr.isEmpty()) {
                        pkMvpSeatRankItem.mvp = true;
                    }
                }
            }

            //后端排序基于0，前端排序基于1
            if(tempMap.get("rank") != null){
                pkMvpSeatRankItem.rank = Integer.valueOf(tempMap.get("rank")) + 1;
            }


            if(tempMap.get("nick") != null){
                pkMvpSeatRankItem.nick = tempMap.get("nick");
            }

            if(tempMap.get("head") != null){
                pkMvpSeatRankItem.headImageUrl = tempMap.get("head");
            }

            if(tempMap.get("isplunder") != null && tempMap.get("isplunder").equals("1")){
                BroadcastUtils.sendBroadcast(pkMvpSeatRankItem.nick + "成功抢夺座席", 3 * 1000L, 25);
            }

            if((tempMap.get("isplunder") != null && tempMap.get("isplunder").equals("1")) ||
                    (tempMap.get("isfirst") != null && tempMap.get("isfirst").equals("1"))){
                pkMvpSeatRankItem.firstRank = true;
            }else{
                pkMvpSeatRankItem.firstRank = false;
            }

            // Right seats are always the opposing team.
            pkMvpSeatRankItem.isOurTeam = false;
            tempRightList.add(pkMvpSeatRankItem);
        }
        channelPkInfo.rightList.clear();
        channelPkInfo.rightList.addAll(tempRightList);

        //有ace并且已经有团队胜利的时候赋值
        int ace = -1;
        // Only computed when the MVP team, the overall MVP and the live MVP are all present.
        // Example: pkWin "1" with tmvpTeam "1" gives ace 2; pkWin "2" with tmvp "0" gives ace 1.
        // pkWin "0", or a tmvpTeam that differs from pkWin while tmvp is not "0", leaves ace at -1
        // and channelPkInfo.ace unchanged.
        if(!StringUtils.isEmpty(tmvpTeam) && !StringUtils.isEmpty(tmvp) && !StringUtils.isEmpty(wmvp)){
            if (!StringUtils.isEmpty(pkResult) && (tmvpTeam.equals(pkResult) || tmvp.equals("0"))) {
                if (Integer.valueOf(pkResult) == 1) {
                    channelPkInfo.ace = 2;
                    ace = channelPkInfo.ace;
                } else if (Integer.valueOf(pkResult) == 2) {
                    channelPkInfo.ace = 1;
                    ace = channelPkInfo.ace;
                }
            }

            channelPkInfo.pkWinLabel = mvpStr;

        }
        // Posted on every seat notify, with ace -1 when no ace was decided.
        PluginBus.INSTANCE.get().post(new PkSeatShowEvent(tempLeftList,tempRightList,ace));
    }

    /**
     * Converts both rank maps into MvpRankItem lists with 1-based ranks and posts a
     * PkMvpRankListEvent. Unlike the seat handler, it changes no stored state and calls no
     * listener.
     */
    public void onPkMvpRankListRSP(List<Map<String, String>> leftRankInfoList,
                                   List<Map<String, String>> rightRankInfoList,
                                   Map<String, String> extendInfo) {
        List<MvpRankItem> leftRankListItem = new ArrayList<>();
        List<MvpRankItem> rightRankListItem = new ArrayList<>();
        for (Map<String, String> tempMap : leftRankInfoList) {
            MvpRankItem rankItem = new MvpRankItem();
            if (tempMap.get("uid") != null) {
                rankItem.setUid(Long.valueOf(tempMap.get("uid")));
            }
            if(tempMap.get("rank") != null){
                //后端排序基于0，前端排序基于1
                rankItem.setRank(Integer.valueOf(tempMap.get("rank")) + 1);
            }

            if (tempMap.get("nick") != null) {
                rankItem.setNick(tempMap.get("nick"));
            }

            if (tempMap.get("head") != null) {
                rankItem.setHeadUrl(tempMap.get("head"));
            }

            if (tempMap.get("score") != null) {
                // score is parsed with Integer.valueOf, so a value outside int range or a
                // non-numeric value throws.
                rankItem.setScore(Integer.valueOf(tempMap.get("score")));
            }
            leftRankListItem.add(rankItem);
        }

        for (Map<String, String> tempMap : rightRankInfoList) {
            MvpRankItem rankItem = new MvpRankItem();
            if (tempMap.get("uid") != null) {
                rankItem.setUid(Long.valueOf(tempMap.get("uid")));
            }

            if(tempMap.get("rank") != null){
                //后端排序基于0，前端排序基于1
                rankItem.setRank(Integer.valueOf(tempMap.get("rank")) + 1);
            }

            if (tempMap.get("nick") != null) {
                rankItem.setNick(tempMap.get("nick"));
            }

            if (tempMap.get("head") != null) {
                rankItem.setHeadUrl(tempMap.get("head"));
            }

            if (tempMap.get("score") != null) {
                rankItem.setScore(Integer.valueOf(tempMap.get("score")));
            }
            rightRankListItem.add(rankItem);
        }

        long wmvp = 0l;
        long tmvp = 0l;
        // Without a proxy, both MVP uids come from extendInfo and default to 0 when missing. With
        // a proxy, only the live MVP comes from onMvpUidInRank, and tmvp stays 0.
        if (PkMvpCallbacks == null) {
            String _wmvp = extendInfo.get("pkWmvp");
            String _tmvp = extendInfo.get("pkTmvp");
            wmvp = !StringUtils.isEmpty(_wmvp) ? Long.valueOf(_wmvp) : 0;

            tmvp = !StringUtils.isEmpty(_tmvp) ? Long.valueOf(_tmvp) : 0;
        } else {
            wmvp = PkMvpCallbacks.onMvpUidInRank(extendInfo);
        }

        PluginBus.INSTANCE.get().post(new PkMvpRankListEvent(leftRankListItem,rightRankListItem,tmvp,wmvp));
    }

    /**
     * Turns the tool maps into ChannelPkToolInfo entries and hands them over only while
     * channelPkInfo.isMvpMode is true.
     */
    public void onPkMvpToolsListNotify(List<Map<String, String>> tempList, Map<String, String> exInfo) {
        List<ChannelPkToolInfo> list = new ArrayList<>();
        for (Map<String, String> tempMap : tempList) {
            ChannelPkToolInfo info = new ChannelPkToolInfo();
            if (tempMap.get("MVPCTYPE") != null) {
                info.setType(Integer.valueOf(tempMap.get("MVPCTYPE")));
            }
            if (tempMap.get("MVPEFMOBICURL") != null) {
                info.setToolUrl(tempMap.get("MVPEFMOBICURL"));
            }
            if (tempMap.get("MVPEFNAME") != null) {
                info.setToolName(tempMap.get("MVPEFNAME"));
            }
            list.add(info);
        }

        // Countdown in seconds defaults to 10 when selectCD is absent; it reaches the listeners
        // but not the proxy, which receives only the list.
        int sec = 10;
        if (exInfo.get("selectCD") != null) {
            sec = Integer.valueOf(exInfo.get("selectCD"));
        }

        if(channelPkInfo.isMvpMode){
            if (PkMvpCallbacks == null) {
                for (int i = 0; i < channelPkNotifies.size(); i++) {
                    channelPkNotifies.get(i).onPkMvpPunishToolsNotify(list, sec);
                }
            } else {
                PkMvpCallbacks.onPkMvpPunishToolsNotifyProxy(list);
            }
        }
    }

    public void onPKMVPPunishSelectRsp(int r) {
        for (int i = 0; i < channelPkNotifies.size(); i++) {
            channelPkNotifies.get(i).onPkMvpPunishRsp(r);
        }
    }

    @Override
    public void setNotifyProxy(PkMvpCallbacks PkMvpCallbacks) {
        // Passing null switches MVP handling back to extendInfo parsing and the listener
        // callbacks.
        this.PkMvpCallbacks = PkMvpCallbacks;
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The binder is reused, and its bindEvent ignores calls while it is already bound, so
        // repeated onEventBind calls do not create duplicate subscriptions.
        if (eventBinder == null) {
            eventBinder = new ChannelPKCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        // Reads the field into a local before the null check; if bind never ran, nothing is
        // unbound.
        EventBinder binder = this.eventBinder;
        if (binder != null) {
            binder.unBindEvent();
        }
    }

}
