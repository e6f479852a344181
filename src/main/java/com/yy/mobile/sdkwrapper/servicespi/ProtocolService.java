/*
 * Declares the protocol-layer API and hands out its single implementation. Provider and Provider2
 * both return ProtocolProcessor.INSTANCE, so callers of either share the same listeners, state and
 * group records.
 */
package com.yy.mobile.sdkwrapper.servicespi;

import android.os.HandlerThread;

import java.util.List;

import javax.annotation.Nullable;

/**
 * <p> 协议层服务.<br>
 */
public interface ProtocolService {
    class Provider {
        public static ProtocolService get() {
            return ProtocolProcessor.INSTANCE;
        }
    }

    /** Provider under the name that the SDK set-up uses. */
    class Provider2 {
        public static ProtocolService get() {
            return ProtocolProcessor.INSTANCE;
        }
    }

    /**
     * Must run before initEventHandler; until it has, the implementation has no handler to
     * register.
     */
    void initialize();

    void initEventHandler();

    void release();

    void addOnDataReceiveListener(ServiceDataListener listener);

    void removeOnDataReceiveListener(ServiceDataListener listener);

    void joinGroup(long nnType, long groupId);

    void joinGroupWithChannelId(long ssid, long sid);

    void leaveGroupWithChannelId(long ssid, long sid);

    void leaveAllGroupBeforeJoinChannel();

    void subscribeMultiChannelMessage(int[] subscribeType, List<Long> channelIds, boolean unsubscribeDefault);

    void unSubscribeMultiChannelMessageInChannel(int[] subscribeType, List<Long> channelIds);

    void leaveGroup(long nnType, long groupId);

    void converPhoneNumToUid(String mobile, String[] phones);

    HandlerThread getSvcHandlerThread();

    int getSvcState();

    /**
     * Stays null until the first connection-state event sets it.
     */
    @Nullable
    String getSvcApIp();
}
