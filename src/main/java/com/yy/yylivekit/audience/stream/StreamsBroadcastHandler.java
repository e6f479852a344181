/*
 * Handles server pushes about changed streams in the current channel and keeps the shared
 * EngineContext currentVersion in step with them. onResponse() parses a StreamNotify and branches
 * on its message type. For type 801, the full streams info becomes stream, group, transcoding and
 * subscribe data, which is posted to the listener on the main thread. For type 800, a newer
 * version is reported through onVersionGap. Both branches drop pushes for another channel, treat
 * version 0 as the end of the live broadcast, and ignore versions that are not newer than the
 * current one.
 */
package com.yy.yylivekit.audience.stream;

import com.google.protobuf.nano.MessageNano;
import com.yy.proto.stream.nano.StreamProto;
import com.yy.yylivekit.EngineContext;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.audience.monitor.AcceptanceRules;
import com.yy.yylivekit.audience.monitor.LiveInfoFactory;
import com.yy.yylivekit.thread.MainThreadHandler;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.core.ResponseData;
import com.yy.yylivekit.services.core.Uint32;
import com.yy.yylivekit.utils.ArrayText;
import com.yy.yylivekit.utils.MapConverter;
import com.bratevik.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

/**
 * 流广播通知处理器
 *
 */
public class StreamsBroadcastHandler implements Service.Handler {
    private static final String TAG = "OnStreamsBroadcastingV2";
    /**
     * Used to build the 801 and stop-live bundles; when its visibilityRules are empty, an 801 push
     * is reported as a version gap instead.
     */
    private final AcceptanceRules monitor;
    private final StreamsChangeListener changeListener;

    public StreamsBroadcastHandler(AcceptanceRules m, StreamsChangeListener l) {
        // A null listener is rejected at construction by a JUnit assertion failure.
        Assert.assertNotNull("Generate OnStreamsChanged callback should not null", l);
        monitor = m;
        changeListener = l;
    }

    @Override
    public void onResponse(ResponseData res) {
        final StreamProto.StreamNotify ln = new StreamProto.StreamNotify();
        byte[] pdata = res.toArray();
        try {
            MessageNano.mergeFrom(ln, pdata);
        } catch (Throwable e) {
            Logger2.e(TAG, TAG + " Throwable:" + e);
        }

        // 801：长消息，携带完整的流信息；800：短消息，只带版本号
        if(ln.messageType == 801) {
            if(ln.longMessage == null || ln.longMessage.streamsInfo == null) {
                Logger2.e(TAG, TAG + " streamNotifyLongMessage null");
                return;
            }

            long broadcastVersion = ln.longMessage.streamsInfo.version;

            // The pushed cid and sid pass through Uint32.toUInt before forming the Channel2 that
            // is compared with the channel YLKLive holds.
            long broadcastCid = Uint32.toUInt(ln.longMessage.cid).longValue();
            long broadcastSid = Uint32.toUInt(ln.longMessage.sid).longValue();
            Channel2 broadcastChannel = new Channel2(broadcastCid, broadcastSid);
            Logger2.i(TAG, "LongMsg seq:" + ln.seq + ",bcVer:" + broadcastVersion + ",curVer:" + EngineContext.instance().currentVersion + ",bcChannel:" + broadcastChannel + ",hash:" + this.hashCode());
            
            final Channel2 channel = YLKLive.getInstance().getChannel();
            // Pushes for any channel other than the one YLKLive currently holds are logged and
            // dropped.
            if (!broadcastChannel.equals(channel)) {
                Logger2.e(TAG, "LongMsg checkChannel" + " seq:" + ln.seq + ",bcChannel:" + broadcastChannel + ",channel:" + channel);
                return;
            }

            // Version 0 means the broadcast stopped. It is checked before the staleness test
            // because 0 would otherwise be discarded as not newer than the current version.
            if(broadcastVersion == 0) {
                processStopLive();
                return;
            }

            // Stale or repeated pushes are ignored. For example, with currentVersion 12, a push of
            // version 12 or 10 returns here, and only 13 or higher goes on.
            if(EngineContext.instance().currentVersion >= broadcastVersion && broadcastVersion != 0)
                return;

            // With no visibility rules, the full payload is not applied. The listener is told of
            // the gap from the current version to the pushed one, and currentVersion stays
            // unchanged.
            if(StringUtils.empty(monitor.visibilityRules) && broadcastVersion != 0) {
                changeListener.onVersionGap(EngineContext.instance().currentVersion, broadcastVersion);
                return;
            }

            final String infoStr = ArrayText.toText(ln.longMessage.streamsInfo.infoText);
            Logger2.i(TAG, TAG + " LongMsg seq:" + ln.seq + ",infoStr:" + infoStr);

            // The version advances before posting, so a later push with the same version is
            // rejected even if the posted update has not run yet.
            EngineContext.instance().currentVersion = broadcastVersion;
            final Map<String, Object> bundle = LiveInfoFactory.createBundle(monitor, ln.longMessage.streamsInfo);
            final Map<Long, Map<Short, Long>> subscribeInfo = MapConverter.toSubscribeMap(ln.longMessage.streamsInfo);
            // Parsing and the version update happen on the receiving thread; only listener
            // delivery is moved to the main thread.
            MainThreadHandler.post(new Runnable() {

                @Override
                public void run() {
                    if(changeListener != null)
                        changeListener.onStreamsChanged(ln.hashCode(), (List<LiveInfo>) bundle.get("AnchorStream"), (Set<LiveInfo>) bundle.get("AudienceStream"), (List<GroupInfo>) bundle.get("GroupInfo"), subscribeInfo, (Set<TransConfig>) bundle.get("TransConfig"));
                }
            });

        } else if(ln.messageType == 800) {
            if(ln.shortMessage == null) {
                Logger2.e(TAG, TAG + " streamNotifyShortMessage null");
                return;
            }

            long shortBcVersion = ln.shortMessage.version;

            long shortBcCid = Uint32.toUInt(ln.shortMessage.cid).longValue();
            long shortBcSid = Uint32.toUInt(ln.shortMessage.sid).longValue();
            Channel2 shortBcChannel = new Channel2(shortBcCid, shortBcSid);
            Logger2.i(TAG, "ShortMsg seq:" + ln.seq + ",bcVer:" + shortBcVersion + ",curVer:" + EngineContext.instance().currentVersion + ",bcChannel:" + shortBcChannel + ",hash:" + this.hashCode());

            final Channel2 channel = YLKLive.getInstance().getChannel();
            if (!shortBcChannel.equals(channel)) {
                Logger2.e(TAG, "ShortMsg checkChannel" + " seq:" + ln.seq + ",bcChannel:" + shortBcChannel + ",channel:" + channel);
                return;
            }

            if(shortBcVersion == 0) {
                processStopLive();
                return;
            }

            // Same staleness rule as for type 801: only a version above the current one reaches
            // onVersionGap.
            if(EngineContext.instance().currentVersion >= shortBcVersion && shortBcVersion != 0)
                return;

            // Called directly on the receiving thread, unlike onStreamsChanged, and currentVersion
            // is not changed here.
            changeListener.onVersionGap(EngineContext.instance().currentVersion, shortBcVersion);
        }
    }

    /**
     * When currentVersion is already 0 this only logs, so repeated stop pushes do nothing until a
     * newer version is stored. Otherwise it resets the version to 0 and posts an onStreamsChanged
     * built from an empty StreamsInfo.
     */
    private void processStopLive() {
        Logger2.i(TAG, TAG + " processStopLive hash:" + this.hashCode());
        if(EngineContext.instance().currentVersion == 0) {
            Logger2.i(TAG, TAG + " processStopLive already stop hash:" + this.hashCode());
            return;
        } else {
            EngineContext.instance().currentVersion = 0;
            final StreamProto.StreamsInfo streamsInfo = new StreamProto.StreamsInfo();
            final Map<String, Object> bundle = LiveInfoFactory.createBundle(monitor, streamsInfo);

            final Map<Long, Map<Short, Long>> subscribeInfo = MapConverter.toSubscribeMap(streamsInfo);
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(changeListener != null)
                        changeListener.onStreamsChanged(streamsInfo.hashCode(), (List<LiveInfo>) bundle.get("AnchorStream"), (Set<LiveInfo>) bundle.get("AudienceStream"), (List<GroupInfo>) bundle.get("GroupInfo"), subscribeInfo, (Set<TransConfig>) bundle.get("TransConfig"));
                }
            });
        }
    }

    @Override public int getServiceType() {
        return 9701;
    }

    @Override public int getOperationType() {
        // Shares its service type and URI with the query operation; this operation type marks the
        // push handler.
        return 1;
    }

    @Override public int getUri() {
        return 10588;
    }

    /**
     * In this handler, onStreamsChanged always arrives through MainThreadHandler, while
     * onVersionGap arrives on the thread that delivered the push.
     */
    public interface StreamsChangeListener {
        void onStreamsChanged(long hash, List<LiveInfo> anchorStreams, Set<LiveInfo> audienceStreams, List<GroupInfo> groups, Map<Long, Map<Short, Long>> subscribeInfo, Set<TransConfig> trans);

        void onVersionGap(long startVersion, long endVersion);
    }
}
