/*
 * Declares the operations that work outside a joined channel: fetching own, per-user and collected
 * channel lists, editing and querying IM user profiles, collecting a channel, and fetching info
 * for a batch of channels. The provider always hands back the ProtocolForOutsideProcessor.INSTANCE
 * singleton.
 */
package com.yy.mobile.sdkwrapper.yylive;

import androidx.annotation.NonNull;

import com.garvato.core.channel.channelout.ChannelIdentity;

import java.util.List;
import java.util.Map;

public interface OutsideProtocol {

    void initialize();

    void release();

    void initEventHandler();

    void reqMyChannelList();

    void reqChannelListById(long uid);

    void requestCollectionChannelList();

    /**
     * The deprecated overload takes the whole profile as an ImUserInfo. The one below takes
     * integer keys mapped to raw bytes.
     */
    @Deprecated
    void reqModifyImUser(@NonNull ImUserInfo imUserInfo);

    void reqModifyImUser(@NonNull Map<Integer, byte[]> imUserInfo);

    void queryImUser(String streamCode, @NonNull List<Long> imIds);

    void collectChannel(long uid, boolean isCollect);

    void reqChannelInfoList(List<ChannelIdentity> channelIdentities);

    class OutsideProtocolProvider {

        /**
         * Every call returns the same shared instance.
         */
        public static OutsideProtocol get() {
            return ProtocolForOutsideProcessor.INSTANCE;
        }
    }
}
