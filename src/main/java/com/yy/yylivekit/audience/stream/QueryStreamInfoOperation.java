/*
 * Builds a query for a channel's current stream information, sends it, and passes the parsed reply
 * to a callback. pack() fills a QueryStreamInfoRequest with scene, channel and device details,
 * adds a QueryAttribute when needAvp is set, and writes the serialized bytes to the sink. unpack()
 * decodes the reply and stores its streams version in the shared EngineContext currentVersion. It
 * then resolves acceptance rules and turns the streams info into anchor, audience, group,
 * transcoding and subscribe data for onQueryResult. StreamsBroadcastHandler uses the same service
 * type and URI but a different operation type.
 */
package com.yy.yylivekit.audience.stream;

import android.util.DisplayMetrics;

import com.duowan.mobile.utils.CollectionUtils;
import com.google.protobuf.nano.MessageNano;
import com.yy.AppCore;
import com.yy.proto.stream.nano.StreamProto;
import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.yylivekit.EngineContext;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.audience.monitor.AcceptanceRules;
import com.yy.yylivekit.audience.monitor.LiveInfoFactory;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.core.RequestSink;
import com.yy.yylivekit.services.core.ResponseData;
import com.yy.yylivekit.utils.ArrayText;
import com.yy.yylivekit.utils.CodecUtils;
import com.yy.yylivekit.utils.MapConverter;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryStreamInfoOperation implements Service.Operation {
    /**
     * Sent to the server as hardwareDecode 1 when true and 0 when false.
     */
    private final boolean hardwareDecode;
    private final long uid;
    private final Channel2 channel;
    /**
     * When true, pack() attaches a QueryAttribute; when false, that field is set to null.
     */
    private final boolean needAvp;
    /**
     * Called from unpack() only when the reply parses; a parse failure returns before it.
     */
    private final QueryResultCallback callback;

    public QueryStreamInfoOperation(long u, Channel2 c, boolean avp, boolean hd, QueryResultCallback cb) {
        hardwareDecode = hd;
        uid = u;
        channel = c;
        needAvp = avp;
        callback = cb;
    }

    @Override
    public Channel2 getChannel() {
        return channel;
    }

    @Override
    public PackType getPackType() {
        return PackType.Normal;
    }

    @Override
    public void pack(RequestSink sink) {
        // The current millisecond time doubles as the request sequence number, so two packs in the
        // same millisecond share a seq.
        long seq = System.currentTimeMillis();
        Logger2.i("YLK", "OpQueryStreamInfoV2 uid:" + uid + ",needReqAvp:" + needAvp + ",seq:" + seq + ",channel:" + channel + ",hash:" + this.hashCode());

        final StreamProto.QueryStreamInfoRequest query = new StreamProto.QueryStreamInfoRequest();
        query.appid = EngineContext.instance().getSceneConfig().appId;
        query.uid = (int) uid;
        // A null channel sends 0 for both cid and sid instead of failing.
        query.cid = (int) (channel != null ? channel.cid : 0);
        query.sid = (int) (channel != null ? channel.sid : 0);
        query.sceneId = EngineContext.instance().getSceneConfig().sceneId;
        query.seq = seq;

        final StreamProto.ClientAttribute clientAttribute = new StreamProto.ClientAttribute();

        DisplayMetrics dm = EngineContext.instance().getAppContext().getResources().getDisplayMetrics();
        // Width is always the shorter screen side and height the longer, so the reported size does
        // not depend on orientation. For example, 2340x1080 in landscape gives width 1080 and
        // height 2340; equal sides keep both values.
        String width = dm.widthPixels > dm.heightPixels ? dm.heightPixels + "" : dm.widthPixels + "";
        String height = dm.widthPixels > dm.heightPixels ? dm.widthPixels + "" : dm.heightPixels + "";
        String appVersion = CodecUtils.getAppVersion(EngineContext.instance().getAppContext());
        String sdkVersion = AppCore.getInstance().getMedia().liveGetSdkVersion() + "";

        clientAttribute.platform = "mobile";
        clientAttribute.model = android.os.Build.MODEL;
        clientAttribute.os = "android";
        clientAttribute.osSdk = android.os.Build.VERSION.SDK;
        clientAttribute.sdkVersion = sdkVersion;
        clientAttribute.deviceId = EngineContext.instance().getDeviceConfig().deviceId;
        clientAttribute.appVersion = appVersion;
        clientAttribute.sceneIdText = EngineContext.instance().getSceneConfig().sceneId + "";
        clientAttribute.width = width;
        clientAttribute.height = height;
        clientAttribute.clientType = 2;
        clientAttribute.hardwareDecode = hardwareDecode ? 1 : 0;
        clientAttribute.hardware = android.os.Build.HARDWARE;
        clientAttribute.glVersion = GLVersionUtils.getGlVersion() + "";
        clientAttribute.cpuInfo = CodecUtils.getCpuInfo() + "";
        // Memory size is sent as text with a trailing B appended.
        clientAttribute.memorySize = CodecUtils.getMemorySize(EngineContext.instance().getAppContext()) + "B";
        clientAttribute.videoQuality = YLKLive.getInstance().getVideoQuality() + "";

        if (needAvp) {
            final StreamProto.QueryAttribute aq = new StreamProto.QueryAttribute();
            // Seconds since the epoch, narrowed to int to fit the attribute field.
            int timestamp = (int) (System.currentTimeMillis() / 1000);
            int luUid = (int) uid;
            int luSdkVer = (int) AppCore.getInstance().getMedia().liveGetSdkVersion();
            int luTransVer = (int) AppCore.getInstance().getMedia().liveGetTransVersion();
            int luSid = (int) (channel != null ? channel.sid : 0);
            int luClientType = 2;
            // Gear and flag are always sent as -1, and the query version as 1.
            int luGear = -1;
            int luFlag = -1;
            int luAppId = EngineContext.instance().getSceneConfig().appId;
            int queryVersion = 1;

            aq.version = queryVersion;
            aq.uid = luUid;
            aq.sid = luSid;
            aq.clientType = luClientType;
            aq.time = timestamp;
            aq.appId = luAppId;
            aq.sdkVersion = luSdkVer;
            aq.transVersion = luTransVer;
            aq.flag = luFlag;
            aq.gear = luGear;

            query.queryAttribute = aq;
        } else {
            query.queryAttribute = null;
        }

        query.clientAttribute = clientAttribute;

        // Serialized only after clientAttribute is attached, so the bytes include it.
        byte[] data = MessageNano.toByteArray(query);
        sink.write(data);
        Logger2.i("YLK", "OpQueryStreamInfoV2 did pack request hash:" + this.hashCode() + "，clientAttribute=" + ArrayText.describe(clientAttribute));
    }

    @Override
    public void unpack(int recvSeq, ResponseData v) {
        Logger2.i("YLK", "OpQueryStreamInfoV2 will process response hash:" + this.hashCode());

        final StreamProto.QueryStreamInfoResponse queryResponse = new StreamProto.QueryStreamInfoResponse();
        byte[] pdata = v.toArray();
        try {
            // A parse failure is logged and the response is discarded, leaving the current state
            // untouched.
            MessageNano.mergeFrom(queryResponse, pdata);
        } catch (Throwable e) {
            Logger2.e("YLK", "OpQueryStreamInfoV2 Throwable:" + e);
            return;
        }

        // A reply without streams info is treated as an empty StreamsInfo. Its default version
        // then becomes the current version, and the callback still runs, built from that empty
        // info.
        if(queryResponse.streamsInfo == null) {
            queryResponse.streamsInfo = new StreamProto.StreamsInfo();
        } 
        long queryVersion = queryResponse.streamsInfo.version;
        // Unlike the broadcast and update paths, a query result overwrites the shared version
        // without comparing it first, even if the new value is lower.
        EngineContext.instance().currentVersion = queryVersion;
        final String infoStr = ArrayText.toText(queryResponse.streamsInfo.infoText);
        Logger2.i("YLK", "OpQueryStreamInfoV2 seq:" + queryResponse.seq + ",version:" + queryVersion + ",hash:" + this.hashCode() + ",info:" + infoStr);
        // Rules are resolved first because createBundle takes them as input.
        final AcceptanceRules monitor = resolveMonitor(queryResponse.rules);

        byte[] avpPayload = null;
        // A reply without a payload passes null to the callback.
        if(queryResponse.avpPayload != null) {
            avpPayload = queryResponse.avpPayload.data;
            Logger2.i("YLK", "OpQueryStreamInfoV2 avpPayload data=" + avpPayload);
        } else {
            Logger2.i("YLK", "OpQueryStreamInfoV2 avpPayload is nil");
        }

        // The casts below expect AnchorStream to hold a List, AudienceStream a Set, GroupInfo a
        // List and TransConfig a Set; a missing key yields null.
        final Map<String, Object> bundle = LiveInfoFactory.createBundle(monitor, queryResponse.streamsInfo);
        final Map<Long, Map<Short, Long>> subscribeInfo = MapConverter.toSubscribeMap(queryResponse.streamsInfo);
        Logger2.i("YLK", "OpQueryStreamInfoV2 LiveInfoFactoryV2 make end hash:" + this.hashCode());

        // The reply object's hashCode serves as the result id. The callback runs on the thread
        // that calls unpack, with no posting to the main thread.
        callback.onQueryResult(avpPayload, queryResponse.hashCode(), channel, monitor, (List<LiveInfo>)bundle.get("AnchorStream"), (Set<LiveInfo>)bundle.get("AudienceStream"), (List<GroupInfo>)bundle.get("GroupInfo"), subscribeInfo, (Set<TransConfig>)bundle.get("TransConfig"));
    }

    /**
     * A missing or empty rule list falls back to AcceptanceRules.ofUid(uid). Otherwise the server
     * rules are combined with this uid, and only that case is logged.
     */
    private AcceptanceRules resolveMonitor(StreamProto.RulesInfo rs) {
        AcceptanceRules rulesObj;
        if(rs == null || CollectionUtils.empty(rs.rules)) {
            rulesObj = AcceptanceRules.ofUid(uid);
        } else {
            rulesObj = new AcceptanceRules(rs.rules, uid);
            Logger2.i("YLK", "OpQueryStreamInfoV2 AcceptanceRules rulesObj:" + rulesObj);
        }
        return rulesObj;

    }

    @Override
    public int getServiceType() {
        // Service type, operation type and URI route this operation and its reply.
        return 9701;
    }

    @Override
    public int getOperationType() {
        return 3;
    }

    @Override
    public int getUri() {
        return 10588;
    }

    /**
     * Receives the parsed query result; avpPayload is null when the reply carries none.
     */
    public interface QueryResultCallback {
        void onQueryResult(byte[] avpPayload, long hash, Channel2 channel, AcceptanceRules monitor, List<LiveInfo> anchorStreams, Set<LiveInfo> audienceStreams, List<GroupInfo> groups, Map<Long, Map<Short, Long>> subscribeInfo, Set<TransConfig> trans);
    }
}
