/*
 * Declares the channel PK core service as a CoreService: adding and removing ChannelPkListener
 * instances, getters for the current PK notify info, invite list and rank anchor config, and req
 * methods for matching, invites, friend lists, cross-PK switching and stopping, MVP punishment and
 * revenge invites. Channel targets are passed as long sids, except reqCrossPKGetFriendConfig,
 * which takes its sid as a String.
 */
package com.yy.mobile.channelpk.coremodule.core;

import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.coremodule.model.InviteFriendsListInfo;
import com.yy.mobile.channelpk.coremodule.model.RankAnchorConfig;
import com.garvato.core.CoreService;

public interface ChannelPkService extends CoreService {

    /**
     * 重置数据
     */
    public void resetData();

    /**
     * Adds a listener for PK results; removeChannelPkNotify takes the same instance to stop
     * delivery.
     */
    public void setChannelPkNotify(ChannelPkListener channelPkListener);

    public void removeChannelPkNotify(ChannelPkListener channelPkListener);

    public ChannelPkNotifyInfo getChannelPkInfo();

    public void reqChannelPKLoad();

    void reqPkSearchFriend(String inviteFriendPkNickName);

    public void reqChannelPKGo();

    public void reqChannelPKQuit();

    public void reqChannelPKAccept(long sid);

    public void reqChannelPKRefuse(long sid);

    public void reqChannelPKInvite(long sid);

    public void reqChannelPKGoSimpleVer();

    public void reqChannelPKQuitSimpleVer();

    /**
     * Friend requests are paged by both number and size, while reqChannelAttentionReq takes only a
     * page number.
     */
    public void reqChannelFriendReq(int pageNum,int pageSize);

    public void reqChannelAttentionReq(int pageNum);

    public InviteFriendsListInfo getInviteList();

    /**
     * Setter paired with getRankAnchorConfig below, which returns the stored config.
     */
    void setRankAnchorConfig(RankAnchorConfig anchorConfig);

    public RankAnchorConfig getRankAnchorConfig();

    /**
     * Takes a PkMvpCallbacks instance, separate from the ChannelPkListener set above.
     */
    void setNotifyProxy(PkMvpCallbacks callbacks);

    /**
     * 切换好友PK状态
     */
    public void  reqCrossPKFriPKSwitch(int flag);
    /**
     * 获取好友PK配置
     */
    public void  reqCrossPKGetFriendConfig(String sid);
    /**
     * 结束PK
     */
    public void  reqCrossPKstopPk(int reasonCode);

    /**
     * The MVP seat and rank requests below both identify the PK by pkId and the other side by
     * secondUid.
     */
    public void reqPkMvpPunishType(int punishType);
    public void reqPkMvpSeatInfo(long pkId,long secondUid);
    public void reqPkMvpRankList(long pkId,long secondUid);

    public void reqPkRevengeInvite(long sid);

    /**
     * confirmResult carries the answer to a revenge invite earlier sent with reqPkRevengeInvite
     * for the same sid.
     */
    public void reqPkRevengeConfirmInvite(long sid,int confirmResult);

}
