/*
 * Reacts to pushed stream notifications for the current channel, using
 * LiveConfig.streamInfoVersion as the shared last-seen version. Each message is parsed and checked
 * against the joined channel. A message with version 0 then goes to processStopLive, and any other
 * version is acted on only if it is newer than the stored one. A type 801 message is decoded and
 * delivered through onStreamsBroadcasting on the main thread, except that with no visibility rules
 * the listener is only asked to re-query. A type 800 message can only ever trigger that re-query.
 */
package com.yy.yylivekit.audience.streaminfo;

import com.google.protobuf.nano.MessageNano;
import com.yy.c.b.proto.ChannelProto;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.audience.monitor.AcceptanceRules;
import com.yy.yylivekit.audience.monitor.MonitorInfoFactory;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.core.PackReader;
import com.yy.yylivekit.services.core.Uint32;
import com.yy.yylivekit.threading.MainThread2;
import com.yy.yylivekit.utils.DebugPrinter;
import com.yy.yylivekit.utils.MetaDataFactory;
import com.bratevik.utils.CollectionUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

/**
 * Handles the stream broadcasts of the channel.
 * A long message carries the stream infos, which are built and dispatched to the listener.
 * A short message only carries the version, and asks the listener to query the stream infos again.
 **/
public class StreamsBroadcastingHandler implements Service.BroadcastListener {

    private static final String TAG = "OnStreamsBroadcastingV2";
    /**
     * Fixed at construction and used for every long message; process reads their visibilityRules,
     * so rules must not be null.
     */
    private final AcceptanceRules rules;
    private final StreamsListener listener;

    public StreamsBroadcastingHandler(AcceptanceRules rules, StreamsListener listener) {
        // A null listener fails here with an AssertionFailedError before any message can be
        // handled.
        Assert.assertNotNull("Generate OnStreamsChanged callback should not null", listener);
        this.rules = rules;
        this.listener = listener;
    }

    @Override
    public void process(final PackReader inPack) {
        final ChannelProto.StreamManagerNotifyMessage message = new ChannelProto.StreamManagerNotifyMessage();
        final byte[] array = inPack.toArray();
        // A parse failure is only logged. If parsing stops before messageType is read, it stays 0,
        // neither branch runs, and the message has no effect.
        try {
            MessageNano.mergeFrom(message, array);
        } catch (Throwable e) {
            YLKLog.e(TAG, "OnStreamsBroadcastingV2 Throwable:" + e);
        }
        if (message.messageType == 801) {

            if (message.longMessage == null || message.longMessage.streamInfo == null) {
                YLKLog.e(TAG, "OnStreamsBroadcastingV2 streamNotifyLongMessage null");
                return;
            }

            long version = message.longMessage.streamInfo.version;
            long cid = Uint32.toUInt(message.longMessage.cid).longValue();
            long sid = Uint32.toUInt(message.longMessage.sid).longValue();
            Channel2 bcChannel = new Channel2(cid, sid);

            YLKLog.i(TAG, "LongMsg seq:" + message.timestamp + ",bcVer:" + version + ",curVer:" + LiveConfig.instance().streamInfoVersion + ",bcChannel:" + bcChannel + ",hash:" + hashCode());

            // Accepts the message only if joined the matched channel
            Channel2 curChannel = YLKLive.instance().getChannel();
            // Messages for any channel other than the one currently joined are dropped before any
            // version is compared or stored.
            if (!bcChannel.equals(curChannel)) {
                YLKLog.e(TAG, "LongMsg checkChannel seq:" + message.timestamp + ",bcChannel:" + bcChannel + ",channel:" + curChannel);
                return;
            }

            // Version 0 goes to processStopLive before the newer-version check. Any other version
            // at or below the stored one is ignored: with 5 stored, a broadcast of 5 or 3 does
            // nothing, while 6 is processed.
            if (version == 0) {
                processStopLive();
            } else if (LiveConfig.instance().streamInfoVersion < version || version == 0) {
                // Without visibility rules, the broadcast's own stream info is not used. The
                // listener gets the old and new versions, and the stored version is left for the
                // query reply to update.
                if (CollectionUtils.empty(rules.visibilityRules) && version != 0) {
                    listener.onUpdateStreamInfo(LiveConfig.instance().streamInfoVersion, version);
                    return;
                }

                String infoStr = DebugPrinter.printStreams(message.longMessage.streamInfo.streamInfos);
                YLKLog.i(TAG, "OnStreamsBroadcastingV2 LongMsg seq:" + message.timestamp + ",infoStr:" + infoStr);

                // The stored version moves forward before the main-thread dispatch, so a duplicate
                // broadcast with the same version that arrives in between is already ignored.
                LiveConfig.instance().streamInfoVersion = version;
                final Map<String, Object> objectMap = MonitorInfoFactory.make(rules, message.longMessage.streamInfo);
                final Map<Long, Map<Short, Long>> metaData = MetaDataFactory.make(message.longMessage.streamInfo);
                // The collections are built on the calling thread; only the listener call is
                // posted to the main thread.
                MainThread2.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onStreamsBroadcasting(message.hashCode(), (List<LiveInfo>) objectMap.get("AnchorStream"),
                                    (Set<LiveInfo>) objectMap.get("AudienceStream"),
                                    (List<GroupInfo>) objectMap.get("GroupInfo"),
                                    metaData, (Set<TransConfig>) objectMap.get("TransConfig"));
                        }
                    }
                });

            }
        } else if (message.messageType == 800) {

            if (message.shortMessage == null) {
                YLKLog.e(TAG, "OnStreamsBroadcastingV2 streamNotifyShortMessage null");
                return;
            }

            long version = message.shortMessage.version;
            long cid = Uint32.toUInt(message.shortMessage.cid).longValue();
            long sid = Uint32.toUInt(message.shortMessage.sid).longValue();
            Channel2 bcChannel = new Channel2(cid, sid);

            YLKLog.i(TAG, "ShortMsg seq:" + message.timestamp + ",bcVer:" + version + ",curVer:" + LiveConfig.instance().streamInfoVersion + ",bcChannel:" + bcChannel + ",hash:" + hashCode());

            // Accepts the message only if joined the matched channel
            Channel2 curChannel = YLKLive.instance().getChannel();
            if (!bcChannel.equals(curChannel)) {
                YLKLog.e(TAG, "ShortMsg checkChannel seq:" + message.timestamp + ",bcChannel:" + bcChannel + ",channel:" + curChannel);
                return;
            }

            if (version == 0) {
                processStopLive();
            } else if (LiveConfig.instance().streamInfoVersion < version || version == 0) {
                // A short message carries no stream info, so a newer version can only lead to a
                // re-query request.
                listener.onUpdateStreamInfo(LiveConfig.instance().streamInfoVersion, version);
            }
        }
    }

    private void processStopLive() {
        YLKLog.i(TAG, "OnStreamsBroadcastingV2 processStopLive hash:" + hashCode());
        // Stopping happens only once: the first stop sets the version to 0 and delivers
        // collections built from an empty ChannelStreamInfo, and further stops while the version
        // is already 0 only log.
        if (LiveConfig.instance().streamInfoVersion != 0) {
            LiveConfig.instance().streamInfoVersion = 0;
            final ChannelProto.ChannelStreamInfo streamInfo = new ChannelProto.ChannelStreamInfo();
            final Map<String, Object> objectMap = MonitorInfoFactory.make(rules, streamInfo);
            final Map<Long, Map<Short, Long>> metaData = MetaDataFactory.make(streamInfo);
            MainThread2.dispatch(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onStreamsBroadcasting(streamInfo.hashCode(), (List<LiveInfo>) objectMap.get("AnchorStream"),
                                (Set<LiveInfo>) objectMap.get("AudienceStream"),
                                (List<GroupInfo>) objectMap.get("GroupInfo"),
                                metaData, (Set<TransConfig>) objectMap.get("TransConfig"));
                    }
                }
            });
        } else {
            YLKLog.i(TAG, "OnStreamsBroadcastingV2 processStopLive already stop hash:" + hashCode());
        }
    }

    @Override
    public int serviceNumber() {
        return 9701;
    }

    @Override
    public int serviceType() {
        return 10588;
    }

    @Override
    public int jobNumber() {
        // Differs from the query operation's job number 3 under the same service number and type.
        return 1;
    }

    public interface StreamsListener {

        /**
         * Called on the streams broadcasting.
         */
        void onStreamsBroadcasting(long seq, List<LiveInfo> anchorsInfo,
                                   Set<LiveInfo> audiencesMap, List<GroupInfo> topsInfos, Map<Long, Map<Short, Long>> metaData, Set<TransConfig> subConfigs);

        /**
         * Called directly on the thread that runs process, not through MainThread2, with the
         * stored version and the newer broadcast version.
         */
        void onUpdateStreamInfo(long oldVersion, long newVersion);
    }
}
