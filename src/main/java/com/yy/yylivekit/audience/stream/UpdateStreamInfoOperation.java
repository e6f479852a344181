/*
 * Requests stream information for a range of versions of a channel and applies the reply when it
 * is newer than what the engine holds. pack() sends an UpdateStreamInfoRequest with scene,
 * channel, the start and end versions, and a smaller set of client attributes than the query
 * operation sends. unpack() parses the reply and drops it when it has no streams info or when its
 * version is not newer than EngineContext currentVersion; version 0 always passes. It then stores
 * the version and hands the derived anchor, audience, group, transcoding and subscribe data to
 * onUpdateResult. Acceptance rules are always built from the uid alone.
 */
package com.yy.yylivekit.audience.stream;

import android.util.DisplayMetrics;

import com.google.protobuf.nano.MessageNano;
import com.yy.AppCore;
import com.yy.proto.stream.nano.StreamProto;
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

public class UpdateStreamInfoOperation implements Service.Operation {
    private final long uid;
    private final Channel2 channel;
    private final boolean hardwareDecode;
    /**
     * Sent unchanged as rangeStart and rangeEnd; no ordering between the two is checked here.
     */
    private final long rangeStart;
    private final long rangeEnd;
    private final UpdateResultCallback callback;

    public UpdateStreamInfoOperation(long u, Channel2 c, boolean hd, long startVersion, long endVersion, UpdateResultCallback cb) {
        uid = u;
        channel = c;
        hardwareDecode = hd;
        rangeStart = startVersion;
        rangeEnd = endVersion;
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
        // As in the query operation, the current millisecond time serves as the seq.
        long seq = System.currentTimeMillis();
        Logger2.i("YLK", "OpUpdateStreamInfoV2 uid:" + uid + ",seq:" + seq + ",channel:" + channel + ",hash:" + this.hashCode());


        StreamProto.UpdateStreamInfoRequest updateReq = new StreamProto.UpdateStreamInfoRequest();
        updateReq.appid = EngineContext.instance().getSceneConfig().appId;
        updateReq.uid = (int)uid;
        // A null channel sends 0 for both cid and sid.
        updateReq.cid = (int) (channel != null ? channel.cid : 0);
        updateReq.sid = (int) (channel != null ? channel.sid : 0);
        updateReq.sceneId = EngineContext.instance().getSceneConfig().sceneId;
        updateReq.seq = seq;
        updateReq.rangeStart = rangeStart;
        updateReq.rangeEnd = rangeEnd;

        DisplayMetrics dm = EngineContext.instance().getAppContext().getResources().getDisplayMetrics();
        // Shorter side as width, longer as height: 720x1280 in portrait stays 720 wide and 1280
        // high, and in landscape gives the same result.
        String width = dm.widthPixels > dm.heightPixels ? dm.heightPixels + "" : dm.widthPixels + "";
        String height = dm.widthPixels > dm.heightPixels ? dm.widthPixels + "" : dm.heightPixels + "";
        String appVersion = CodecUtils.getAppVersion(EngineContext.instance().getAppContext());

        // Unlike the query request, no hardware, GL, CPU or memory fields are set here, so they
        // keep their message defaults.
        final StreamProto.ClientAttribute clientAttribute = new StreamProto.ClientAttribute();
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
        clientAttribute.videoQuality = YLKLive.getInstance().getVideoQuality() + "";
        
        updateReq.clientAttribute = clientAttribute;

        byte[] data = MessageNano.toByteArray(updateReq);
        sink.write(data);
        Logger2.i("YLK", "OpUpdateStreamInfoV2 did pack request hash:" + this.hashCode());

    }

    @Override
    public void unpack(int recvSeq, ResponseData v) {
        Logger2.i("YLK", "OpUpdateStreamInfoV2 will process response hash:" + this.hashCode());
        
        final StreamProto.UpdateStreamInfoResponse updateResponse = new StreamProto.UpdateStreamInfoResponse();
        byte[] pdata = v.toArray();
        try {
            MessageNano.mergeFrom(updateResponse, pdata);
        } catch (Throwable e) {
            Logger2.e("YLK", "OpUpdateStreamInfoV2 Throwable:" + e);
        }

        // Without streams info there is no version to compare, so the reply is dropped and the
        // callback never runs.
        if(updateResponse.streamsInfo == null) {
            Logger2.e("YLK", "OpUpdateStreamInfoV2 streamsUpdateResponse null");
            return;
        }
        long currentVersion = updateResponse.streamsInfo.version;
        // With currentVersion 7, a reply of version 7 is dropped and 8 is applied. Version 0 is
        // also applied and resets the stored version to 0.
        if(EngineContext.instance().currentVersion >= currentVersion && currentVersion != 0)
            return;

        // Stored before the callback, so later broadcasts compare against this version.
        EngineContext.instance().currentVersion = currentVersion;
        final String infoStr = ArrayText.toText(updateResponse.streamsInfo.infoText);
        Logger2.i("YLK", "OpUpdateStreamInfoV2 seq:" + updateResponse.seq + ",version:" + currentVersion + ",hash:" + this.hashCode() + ",info:" + infoStr);

        // Rules come only from the uid; any rules the server sends are not used here, unlike in
        // the query path.
        final Map<String, Object> bundle = LiveInfoFactory.createBundle(AcceptanceRules.ofUid(uid), updateResponse.streamsInfo);
        final Map<Long, Map<Short, Long>> subscribeInfo = MapConverter.toSubscribeMap(updateResponse.streamsInfo);
        Logger2.i("YLK", "OpUpdateStreamInfoV2 LiveInfoFactoryV2 make end hash:" + this.hashCode());

        // Called on the unpacking thread; the casts expect the same key-to-type mapping as the
        // query and broadcast paths.
        callback.onUpdateResult(updateResponse.hashCode(), channel, (List<LiveInfo>)bundle.get("AnchorStream"), (Set<LiveInfo>)bundle.get("AudienceStream"), (List<GroupInfo>)bundle.get("GroupInfo"), subscribeInfo, (Set<TransConfig>)bundle.get("TransConfig"));
    }

    @Override
    public int getServiceType() {
        return 9701;
    }

    @Override
    public int getOperationType() {
        return 5;
    }

    @Override
    public int getUri() {
        return 10599;
    }

    /**
     * Receives the applied update; it is not called when the reply lacks streams info or is stale.
     */
    public interface UpdateResultCallback {
        void onUpdateResult(long hash, Channel2 channel, List<LiveInfo> anchorStreams, Set<LiveInfo> audienceStreams, List<GroupInfo> groups, Map<Long, Map<Short, Long>> subscribeInfo, Set<TransConfig> trans);
    }
}
