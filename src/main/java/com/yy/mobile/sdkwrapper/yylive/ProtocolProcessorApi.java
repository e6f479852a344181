package com.yy.mobile.sdkwrapper.yylive;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.garvato.core.basechannel.ChannelMessage2;

public interface ProtocolProcessorApi {

    /**
     * ProtocolProcessor builds its keys from the same literal, not from this constant, so changing
     * one means changing the other.
     */
    String SUB_PWD_PREFIX = "sub_pwd_";

    void initialize();

    void release();

    /**
     * Creates the handler on demand if initialize() has not run.
     */
    void initEventHandler(@NonNull EventBus eventCenter);

    /**
     * 查询公告
     */
    void reqBulletin(long topSid, long subSid);

    /**
     * Sends one Subscribe packet for the whole array when subscribe is true, otherwise one
     * Unsubscribe packet.
     */
    void subscribeService(int[] sids, boolean subscribe);

    /**
     * 业务进房
     *
     * @param extensionInfos 业务扩展信息
     */
    void join(long topSid, long subSid, SparseArray<byte[]> extensionInfos);

    /**
     * Passes flag and password straight to the channel session's join. The three-argument form
     * only sends data.
     */
    void join(long topSid, long subSid, SparseArray<byte[]> extensionInfos, int flag, byte[] password);

    /**
     * 业务退房
     */
    void leave();

    /**
     * 切换子频道
     *
     * @param passWord 这个是对于当前子频道是否要密码登陆
     */
    void changeSubChannel(long topSid, long subSid, String passWord);


    /**
     * The stored entry is read by fetchChannelPassword; see it for the key format.
     */
    void saveChannelPassword(long topSub, long subSid, String channelPwd);

    /**
     * One-shot: the entry is removed when read, and "" is returned when nothing is stored or
     * reading fails.
     */
    String fetchChannelPassword(long topSub, long subSid);


    /**
     * 请求子频道信息
     */
    void requestSubChannelInfo(long topSid, long subSid);

    /**
     * 请求顶级频道信息
     */
    void requestChannelInfo(long topSid);

    /**
     * 订阅/反订阅在线变化（用于在线人数变化订阅）
     */
    void subscribeOnlineStatChangeEvent(long topSid, boolean subscribe);

    /**
     * @param topSid      主频道id
     * @param subSid      子频道id
     * @param numberToGet 需要获取的在线用户数量
     */
    void requestSubChannelUserStructByPos(long topSid, long subSid, int numberToGet);

    void requestOnlineCount(long topSid);


    /**
     * 发送频道消息
     *
     * @param channelMessage message data
     */
    void sendMessage(ChannelMessage2 channelMessage, String sign);

    /**
     * 发送频道消息
     *
     * @param channelMessage message data
     * @param extendInfo 扩展信息字段
     */

    void sendMessageWithExtendInfo(ChannelMessage2 channelMessage, String sign,String extendInfo);

    /**
     * 请求当前频道历史消息
     */
    void requestHistoryMsg(long topSid, long subSid);

    /**
     * 拉取子频道管理员列表
     */
    void reqSubChannelAdminList(long topSid, long subSid);

    void reqChannelAdminList(long topSid);

    /**
     * uid: 被查询禁言用户的userid
     */
    void queryUserForbidden(long topSub, long subSid, long uid);

    /**
     * 上麦模式
     */
    void changeMicStatus(long sid, boolean close);

    /**
     * 上下麦
     *
     * @param up  true 上，false 下
     */
    void changeMicUser(long sid, boolean up);

    /**
     * 管理员上下麦
     *
     * @param up  true 上，false 下
     */
    void changeMicUserByAdmin(long uid, long sid, boolean up);

    /**
     * 禁麦
     */
    void changeMicMute(long uid, boolean mute);

    /**
     * 受邀请上麦结果
     *
     * @param up      true 上，false 下
     */
    void processMicInvited(long fromUid, long sid, boolean up);
    /**
     * 邀请上麦
     */
    void reqMicInvited(long fromUid, long toUid, long clientTopSid, boolean accept);

    /**
     * 发送私聊消息
     *
     * @param topSid        发出消息所在的sid
     */
    void reqPrivateChat(long fromuid, long topSid, String clickUserName, String chatMsg);


    /**
     * 批量查询马甲用户/查询频道用户
     */
    void queryUserStruct(long vid, @NonNull long[] uids);
    /**
     * 禁言用户
     *
     * @param data            被禁言的用户信息
     */
    void forbitUser(long mySid, long uid, long sid, boolean isForbitSendMsg, byte[] data);

    /**
     * 踢出该用户
     *
     * @param data  被踢出用户的信息
     */
    void reqKickOff(long mySid, long uid, long sid, int time, byte[] data);

    void reqSubChannelForbiddenList(long topSid, long subSid);


    /**
     * 全频道禁言/群禁言/解禁
     */
    void reqForbitText(long topSub, long subSid, int liveTime);

    /**
     * 改变用户频道权限
     *
     * @param status      新增权限或者删除权限
     */
    void changeUserRole(long topSub, long subSid, long uid, int subRoleList, int status);

    /**
     * 查询用户频道权限列表
     */
    void reqUserPermissions(long uid, long topSid);

    /**
     * 二排及伴唱
     */
    void requestAdd2ndQueueAndChorus(long topSid, long subSid, int subRole);

    /**
     * Has no effect until a handler exists, that is, before initialize() or initEventHandler has
     * run.
     */
    void addBus(@NonNull EventBus eventCenter);

    void removeBus(@NonNull EventBus eventCenter);

    /**
     * 顶级频道id
     */
    long getSid();

    /**
     * 当前所在子频道id
     */
    long getSubSid();

    class Factory {
        public static ProtocolProcessorApi getInstance() {
            // Always returns the enum singleton, so every caller shares one handler thread and one
            // set of buses.
            return ProtocolProcessor.INSTANCE;
        }
    }

}
