/*
 * Declares the operations of the service-channel layer: setup and release, data-receive listeners,
 * multi-channel message subscriptions, and joining or leaving groups by URI or channel ID. It also
 * exposes the service handler thread, the service state and the access IPs. Both nested accessors
 * return the same ProtocolProcessor.INSTANCE, so every caller shares one implementation and its
 * state.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import android.os.HandlerThread;

import java.util.List;

import javax.annotation.Nullable;

public interface ServiceProtocol {

    void initialize();

    void release();

    void initEventHandler();

    void addOnDataReceiveListener(DataReceiveListener listener);

    void removeOnDataReceiveListener(DataReceiveListener listener);

    /***********************************服务相关的协议*****************************************/

    void subscribeMultiChannelMessage(int[] msgType, List<Long> channelIdList, boolean shouldRemoveOld);

    void unSubscribeMultiChannelMessageInChannel(int[] msgType, List<Long> channelIdList);

    HandlerThread getSvcHandlerThread();

    int getSvcState();

    /**
     * Returns the shared ProtocolProcessor.INSTANCE, the same object that Factory.get returns.
     */
    class ProtocolProvider {

        public static ServiceProtocol getProcessor() {

            return ProtocolProcessor.INSTANCE;
        }
    }

    /**
     * Gives a second entry point to that same instance, so code using either accessor works on one
     * shared processor.
     */
    class Factory {

        public static ServiceProtocol get() {
            return ProtocolProcessor.INSTANCE;
        }
    }

    /**
     * 查询手机通讯录里面的（带+86的）号码对应到YY的UID
     */
    void converPhoneNumToUid(String num, String[] optionalInfoFields);

    /**
     * 设置加入频道URI
     */
    void joinGroup(long timestamp, long uri);

    /**
     * 设置离开频道URI
     */
    void leaveGroup(long timestamp, long uri);

    /**
     * 设置加入频道id
     */
    void joinGroupWithChannelId(long timestamp, long channelId);

    /**
     * 设置离开频道id
     */
    void leaveGroupWithChannelId(long timestamp, long channelId);

    /**
     * 在加入频道前调用，清理掉之前进入该频道产生的订阅、进频道场景。方便重复进同一个频道
     */
    void leaveAllGroupBeforeJoinChannel();

    /**
     * <p>获取登录接入的ip,返回多个ip以逗号分隔.</p>
     *
     * @return ip,可能是ip1,ip2,ip3...多个ip以逗号分隔.
     */
    @Nullable
    String getSvcApIp();
}
