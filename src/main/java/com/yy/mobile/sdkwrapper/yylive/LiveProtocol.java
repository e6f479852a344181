/*
 * Declares the channel-side operations: setup and teardown, event bus registration, joining and
 * leaving, per-channel password storage, info and list requests, messaging, mic control and
 * moderation. The provider hands back the ProtocolProcessor.INSTANCE singleton, so every caller
 * shares one handler, thread and set of buses. In that implementation, addBus and removeBus do
 * nothing until initialize or initEventHandler has created the handler.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.garvato.core.basechannel.ChannelRequestInfo;

public interface LiveProtocol {

    void initialize();

    void release();

    /**
     * Creates the handler on first use if needed, attaches the bus and hooks the handler into the
     * SDK dispatcher. It can be called once per bus.
     */
    void initEventHandler(@NonNull EventBus EVENT_BUS);

    void reqBulletin(long topSid, long subSid);

    /**
     * The flag chooses between two request types. Both go out on the service channel, not the
     * session.
     */
    void subscribeService(int[] uids,boolean isCollect);

    /**
     * The shown implementation joins with the fixed bytes of "app_join" as the payload.
     */
    void join(long sid, long subSid, SparseArray<byte[]> props);

    /**
     * Passes the caller's flag and payload through unchanged, with no default payload.
     */
    void join(long sid, long subSid, SparseArray<byte[]> props, int flag, byte[] payload);

    void leave();

    void changeSubChannel(long topSid, long subSid, String pwd);

    /**
     * Entries are keyed by SUB_PWD_PREFIX + topSid + "_" + subSid. For example, topSid 100 and
     * subSid 200 give "sub_pwd_100_200", and fetchChannelPassword builds the same key.
     */
    void saveChannelPassword(long topSid, long subSid, String pwd);

    /**
     * 获取并移除存储的频道密码
     */
    String fetchChannelPassword(long topSid, long subSid);

    /**
     * 获取子频道信息
     */
    void requestSubChannelInfo(long uid, long topSid);

    /**
     * 获取主频道信息
     */
    void requestChannelInfo(long topSid);

    /**
     * 订阅在线状态改变信息
     */
    void subscribeOnlineStatChangeEvent(long topSid, boolean isSubscribe);

    /**
     * 请求某一页的数据
     */
    void requestSubChannelUserStructByPos(long topSid, long subSid, int position);

    void requestOnlineCount(long topSid);

    void sendMessageWithExtendInfo(ChannelRequestInfo req, String token, String entId);

    /**
     * Same as sendMessageWithExtendInfo with a null entId, so that extension is left out.
     */
    void sendMessage(ChannelRequestInfo req, String token);

    void requestHistoryMsg(long uid, long topSid);

    void reqSubChannelAdminList(long uid, long topSid);

    void reqChannelAdminList(long topSid);

    void queryUserForbidden(long sid, long topSid, long uid);

    void changeMicStatus(long sid, boolean isMute);

    void changeMicUser(long subSid, boolean isUp);

    void changeMicUserByAdmin(long subSid, long uid, boolean isUp);

    void changeMicMute(long uid, boolean isMute);

    void processMicInvited(long receiveId, long sid, boolean agree);


    void reqMicInvited(long uid, long sid, long ctx, boolean useWeb);

    void reqPrivateChat(long sid, long ctx, String targetNick, String myNick);

    void queryUserStruct(long sid, @NonNull long[] uids);

    void forbitUser(long sid, long topSid, long forbidType, boolean forbit, byte[] toUid);

    void reqKickOff(long sid, long subSid, long uid, int reason, byte[] expireTime);

    void reqSubChannelForbiddenList(long sid, long subSid);

    void reqForbitText(long sid, long topSid, int forbidType);

    void changeUserRole(long sid, long uid, long roles, int opcode, int roleType);

    void reqUserPermissions(long sid, long subSid);

    void requestAdd2ndQueueAndChorus(long sid, long subSid, int selSid);

    /**
     * Both bus methods act on the handler only if it already exists; otherwise the call is
     * ignored.
     */
    void addBus(@NonNull EventBus EVENT_BUS);

    void removeBus(@NonNull EventBus EVENT_BUS);

    /**
     * Both getters read the current session each time, so they follow whatever channel the session
     * is in now.
     */
    long getSid();

    long getSubSid();

    // 保存频道密码的key前缀
    String SUB_PWD_PREFIX = "sub_pwd_";

    /**
     * Always returns the same enum constant, so there is no per-caller state.
     */
    class LiveProtocolProvider {
        public static LiveProtocol get() {
            return ProtocolProcessor.INSTANCE;
        }
    }
}
