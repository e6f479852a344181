/*
 * Builds a one-shot channel stream query and decodes its reply for the Service layer. packRequest
 * fills a protobuf request with app ids, the channel, a client attribute block of device and SDK
 * details and, when needAvp is set, an avp parameter block, then pushes the serialized bytes.
 * processResponse parses the reply and records its stream info version in LiveConfig, the shared
 * value that StreamsBroadcastingHandler compares against. It then derives acceptance rules, turns
 * the stream info into anchor, audience, group and transfer-config collections plus metadata, and
 * hands them all to the callback.
 */
package com.yy.yylivekit.audience.streaminfo;

import android.os.Build;
import android.util.DisplayMetrics;

import com.duowan.mobile.utils.CollectionUtils;
import com.google.protobuf.nano.MessageNano;
import com.yy.MediaVideoSdkManager;
import com.yy.c.b.proto.ChannelProto;
import com.yy.videoplayer.decoder.GLVersionUtils;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.YLKLive;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.audience.monitor.AcceptanceRules;
import com.yy.yylivekit.audience.monitor.MonitorInfoFactory;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.Service;
import com.yy.yylivekit.services.core.PackReader;
import com.yy.yylivekit.services.core.PackWriter;
import com.yy.yylivekit.utils.DebugPrinter;
import com.yy.yylivekit.utils.MetaDataFactory;
import com.yy.yylivekit.utils.RuntimeInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Queries the stream infos of a channel.
 **/
public class QueryStreamInfoOperation implements Service.Operation {

    private final long  uid;
    private final Channel2 channel;
    /**
     * When false, the request carries no avp parameter block.
     */
    private final boolean needAvp;
    private final QueryResultCallback callback;
    /**
     * Sent as the ean attribute: 1 when true, 0 when false.
     */
    private final boolean audioNetFlag;

    public QueryStreamInfoOperation(long uid, Channel2 channel, boolean needAvp, boolean audioNetFlag, QueryResultCallback callback) {
        this.audioNetFlag = audioNetFlag;
        this.uid = uid;
        this.channel = channel;
        this.needAvp = needAvp;
        this.callback = callback;
    }

    @Override
    public Channel2 channel() {
        return channel;
    }

    @Override
    public PackType type() {
        return PackType.Normal;
    }

    @Override
    public void packRequest(PackWriter pack) {
        // The current time in milliseconds is both the request timestamp and the seq logged here;
        // processResponse logs the reply's timestamp so the two can be matched.
        long seq = System.currentTimeMillis();

        YLKLog.i("YLK", "OpQueryStreamInfoV2 uid:" + uid + ",needReqAvp:" + needAvp + ",seq:" + seq + ",channel:" + channel + ",hash:" + hashCode());

        final ChannelProto.ChannelStreamsQueryRequest reqRequest = new ChannelProto.ChannelStreamsQueryRequest();
        reqRequest.appid = LiveConfig.instance().appIDs().appId;
        // uid and the channel ids are narrowed to int, so values above Integer.MAX_VALUE wrap; a
        // top id of 4294967295 is sent as -1. A null channel sends 0 for both cid and sid.
        reqRequest.uid = (int) uid;
        reqRequest.cid = (int) (channel != null ? channel.top : 0);
        reqRequest.sid = (int) (channel != null ? channel.sub : 0);
        reqRequest.extra = LiveConfig.instance().appIDs().sceneId;
        reqRequest.timestamp = seq;

        // Bulding ClientAttribute.
        ChannelProto.ClientAttribute clientAttribute = new ChannelProto.ClientAttribute();
        DisplayMetrics metrics = LiveConfig.instance().context().getResources().getDisplayMetrics();
        // The shorter screen side is always reported as width and the longer one as height, so a
        // 1080x1920 screen reads the same in portrait and landscape.
        String screenWidth = "" + (int) Math.min(metrics.widthPixels, metrics.heightPixels);
        String screenHeight = "" + (int) Math.max(metrics.widthPixels, metrics.heightPixels);
        String versionCode = RuntimeInfo.appVersion(LiveConfig.instance().context());
        String sdkVersion = "" + MediaVideoSdkManager.instance().getMedia().liveGetSdkVersion();
        clientAttribute.platform = "mobile";
        clientAttribute.model = Build.MODEL;
        clientAttribute.os = "android";
        clientAttribute.carrier = Build.VERSION.SDK;
        clientAttribute.language = sdkVersion;
        clientAttribute.country = LiveConfig.instance().names().appName;
        clientAttribute.appVersion = versionCode;
        clientAttribute.channelName = "" + LiveConfig.instance().appIDs().sceneId;
        clientAttribute.width = screenWidth;
        clientAttribute.height = screenHeight;
        clientAttribute.netType = 2;
        clientAttribute.ean = audioNetFlag ? 1 : 0;
        clientAttribute.deviceId = Build.HARDWARE;
        clientAttribute.imei = "" + GLVersionUtils.getGlVersion();
        clientAttribute.networkType = "" + RuntimeInfo.getCurCPU();
        clientAttribute.sdkVersion = RuntimeInfo.getTotalRam(LiveConfig.instance().context()) + "B";
        clientAttribute.extraInfo = YLKLive.instance().getAbtestVideoQuality()+"";
        reqRequest.clientAttr = clientAttribute;
        // Building avp parameter.
        if (needAvp) {
            ChannelProto.AvpParameter avpParameter = new ChannelProto.AvpParameter();
            // codec carries the current time in whole seconds, narrowed to int; level and priority
            // carry the SDK and transfer versions, also narrowed.
            int codec = (int) (System.currentTimeMillis() / 1000);
            int level = (int) MediaVideoSdkManager.instance().getMedia().liveGetSdkVersion();
            int priority = (int) MediaVideoSdkManager.instance().getMedia().liveGetTransVersion();
            int roomId = (int) (channel != null ? channel.sub : 0);
            avpParameter.version = 1;
            avpParameter.uid = (int) uid;
            avpParameter.roomId = roomId;
            avpParameter.netType = 2;
            avpParameter.codec = codec;
            avpParameter.profile = LiveConfig.instance().appIDs().appId;
            avpParameter.level = level;
            avpParameter.priority = priority;
            avpParameter.delay = -1;
            avpParameter.gear = -1;
            reqRequest.avpParameter = avpParameter;
        } else {
            // An explicit null keeps this optional message field out of the serialized request.
            reqRequest.avpParameter = null;
        }

        // Pack the request.
        pack.pushNoTag(MessageNano.toByteArray(reqRequest));
        YLKLog.i("YLK", "OpQueryStreamInfoV2 did pack request hash:" + hashCode() + "，clientAttribute=" + DebugPrinter.printClientAttribute(clientAttribute));
    }

    @Override
    public void processResponse(int resCode, PackReader pack) {

        YLKLog.i("YLK", "OpQueryStreamInfoV2 will process response hash:" + hashCode());

        final ChannelProto.ChannelStreamsQueryResponse respRes = new ChannelProto.ChannelStreamsQueryResponse();
        byte[] array = pack.toArray();
        // A parse failure is only logged; processing goes on with whatever fields mergeFrom had
        // filled, so the callback still fires.
        try {
            MessageNano.mergeFrom(respRes, array);
        } catch (Throwable e) {
            YLKLog.e("YLK", "OpQueryStreamInfoV2 Throwable:" + e);
        }

        // A missing streamInfo is replaced by an empty one, so its version reads 0 and the stored
        // version becomes 0.
        if (respRes.streamInfo == null) {
            respRes.streamInfo = new ChannelProto.ChannelStreamInfo();
        }

        long version = respRes.streamInfo.version;
        // Becomes the baseline for StreamsBroadcastingHandler, which acts on a later broadcast
        // only if that broadcast's version is higher or is 0.
        LiveConfig.instance().streamInfoVersion = version;

        String infoStr = DebugPrinter.printStreams(respRes.streamInfo.streamInfos);
        YLKLog.i("YLK", "OpQueryStreamInfoV2 seq:" + respRes.timestamp + ",version:" + version + ",hash:" + hashCode() + ",info:" + infoStr);

        AcceptanceRules rules = makeAcceptanceRules(respRes.clientCapacity);
        byte[] avpData = null;
        if (respRes.avpPayload != null) {
            avpData = respRes.avpPayload.data;
            YLKLog.i("YLK", "OpQueryStreamInfoV2 avpPayload data=" + avpData);
        } else {
            YLKLog.i("YLK", "OpQueryStreamInfoV2 avpPayload is nil");
        }

        final Map<String, Object> objectMap = MonitorInfoFactory.make(rules, respRes.streamInfo);
        final Map<Long, Map<Short, Long>> metaData = MetaDataFactory.make(respRes.streamInfo);

        YLKLog.i("YLK", "OpQueryStreamInfoV2 LiveInfoFactoryV2 make end hash:" + hashCode());

        // The reply's hashCode is passed as the seq argument. The casts are unchecked, so a value
        // that is not a List or Set throws ClassCastException here, while wrong element types
        // surface only later, in the callback.
        callback.didQueryStreamInfo(avpData, respRes.hashCode(), channel, rules, (List<LiveInfo>) objectMap.get("AnchorStream"),
                (Set<LiveInfo>) objectMap.get("AudienceStream"), (List<GroupInfo>) objectMap.get("GroupInfo"),
                metaData, (Set<TransConfig>) objectMap.get("TransConfig"));


    }

    /**
     * According to lib's client capacity, builds rules for monitor.
     */
    private AcceptanceRules makeAcceptanceRules(ChannelProto.ClientCapacity capacity) {
        AcceptanceRules acceptanceRules;
        // A null capacity or an empty visibilityRules list gives bypassing rules for this uid;
        // otherwise the server's rules are wrapped together with uid.
        if (capacity == null || CollectionUtils.empty(capacity.visibilityRules)) {
            acceptanceRules = AcceptanceRules.bypassingRules(uid);
        } else {
            acceptanceRules = new AcceptanceRules(capacity.visibilityRules, uid);
            YLKLog.i("YLK", "OpQueryStreamInfoV2 AcceptanceRules rulesObj:" + acceptanceRules);
        }
        return acceptanceRules;
    }

    /**
     * StreamsBroadcastingHandler uses the same service number and type, but job number 1 instead
     * of this operation's 3.
     */
    @Override
    public int serviceNumber() { return 9701; }

    @Override
    public int serviceType() { return 10588; }

    @Override
    public int jobNumber() { return 3; }

    /**
     * Called on whatever thread processResponse runs on, because nothing here posts to the main
     * thread, unlike StreamsBroadcastingHandler.
     */
    public interface QueryResultCallback {
        void didQueryStreamInfo(byte[] avpData, long seq, Channel2 channel,
                                AcceptanceRules rules,
                                List<LiveInfo> anchorsMap,
                                Set<LiveInfo> audiencesMap,
                                List<GroupInfo> groupInfos,
                                Map<Long, Map<Short, Long>> metaData, Set<TransConfig> subConfigs);
    }
}
