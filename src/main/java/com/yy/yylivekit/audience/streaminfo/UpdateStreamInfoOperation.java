/*
 * Service operation that asks for a channel's stream info over a time range and hands the parsed
 * result to a callback. packRequest serializes a ChannelStreamsUpdateRequest holding app, user and
 * channel ids, the range and a block of client attributes. processResponse decodes the reply,
 * drops it unless its version is newer than the one stored in LiveConfig, stores the new version,
 * and splits the streams into anchor, audience, group and transcoding collections. That stored
 * version is process-wide state in LiveConfig, read and written here.
 */
package com.yy.yylivekit.audience.streaminfo;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.protobuf.nano.MessageNano;
import com.yy.MediaVideoSdkManager;
import com.yy.c.b.proto.ChannelProto;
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

public class UpdateStreamInfoOperation implements Service.Operation {

    private final static String TAG = "OpUpdateStreamInfoV2";

    private final long uid;
    private final Channel2 channel;
    private final boolean supportH265Decode;
    private final long rangeStart;
    private final long rangeEnd;
    private final UpdateStreamInfoCallback callback;

    public interface UpdateStreamInfoCallback {
        void didUpdateStreamInfo(long seq, Channel2 channel, List<LiveInfo> liveInfoList,
                                 Set<LiveInfo> viewerLiveInfos, List<GroupInfo> groupInfoList,
                                 Map<Long, Map<Short, Long>> metaDatas, Set<TransConfig> transConfigSet);
    }

    public UpdateStreamInfoOperation(long uid, Channel2 channel, boolean supportH265Decode,
                                      long rangeStart, long rangeEnd, UpdateStreamInfoCallback callback) {
        this.uid = uid;
        this.channel = channel;
        this.supportH265Decode = supportH265Decode;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.callback = callback;
    }

    @Override
    public int serviceType() {
        return 10599;
    }

    @Override
    public int serviceNumber() {
        return 9701;
    }

    @Override
    public int jobNumber() {
        return 5;
    }

    @Override
    public Channel2 channel() {
        return channel;
    }

    @Override
    public Service.Operation.PackType type() {
        return Service.Operation.PackType.Normal;
    }

    @Override
    public void packRequest(PackWriter writer) {
        // The send time in ms serves as the request timestamp and is logged as seq.
        long seq = System.currentTimeMillis();
        YLKLog.i("YLK", TAG + " uid:" + uid + ",seq:" + seq + ",channel:" + channel + ",hash:" + hashCode());
        ChannelProto.ChannelStreamsUpdateRequest request = new ChannelProto.ChannelStreamsUpdateRequest();
        request.appid = LiveConfig.instance().appIDs().appId;
        // Ids are narrowed to int, and a null channel sends 0 for both cid and sid.
        request.uid = (int) uid;
        request.cid = (int) (channel != null ? channel.top : 0);
        request.sid = (int) (channel != null ? channel.sub : 0);
        request.extra = LiveConfig.instance().appIDs().sceneId;
        request.timestamp = seq;
        request.startTime = rangeStart;
        request.endTime = rangeEnd;
        DisplayMetrics displayMetrics = LiveConfig.instance().context().getResources().getDisplayMetrics();
        // width is the shorter side and height the longer, so orientation does not matter: a
        // 2340x1080 landscape screen still sends width 1080 and height 2340.
        String width = "" + Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        String height = "" + Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        String appVer = RuntimeInfo.appVersion(LiveConfig.instance().context());
        ChannelProto.ClientAttribute clientAttribute = new ChannelProto.ClientAttribute();

        String sdkVer = "" + MediaVideoSdkManager.instance().getMedia().liveGetSdkVersion();
        clientAttribute.platform = "mobile";
        clientAttribute.model = android.os.Build.MODEL;
        clientAttribute.os = "android";
        // In this attribute block carrier holds the OS API level string, language the media SDK
        // version and country the app name.
        clientAttribute.carrier = Build.VERSION.SDK;
        clientAttribute.language = sdkVer;
        clientAttribute.country = LiveConfig.instance().names().appName;
        clientAttribute.appVersion = appVer;
        clientAttribute.channelName = "" + LiveConfig.instance().appIDs().sceneId;
        clientAttribute.width = width;
        clientAttribute.height = height;
        clientAttribute.netType = 2;


        // The boolean is sent as 1 or 0.
        int h265DecodeSupport = supportH265Decode ? 1 : 0;
        clientAttribute.h265DecodeSupport = h265DecodeSupport ;

        clientAttribute.extraInfo = "" + YLKLive.instance().getAbtestVideoQuality();

        request.clientAttr = clientAttribute;
        writer.pushNoTag(MessageNano.toByteArray(request));
        YLKLog.i("YLK", TAG + " did pack request hash:" + hashCode());
    }

    @Override
    public void processResponse(int seq, PackReader reader) {
        YLKLog.i("YLK", TAG + " will process response hash:" + hashCode());
        ChannelProto.ChannelStreamsUpdateResponse response = new ChannelProto.ChannelStreamsUpdateResponse();
        byte[] bytes = reader.toArray();
        // A parse failure is only logged; the empty or partly merged response then meets the null
        // streamInfo check below.
        try {
            MessageNano.mergeFrom(response, bytes);
        } catch (Throwable e) {
            YLKLog.e("YLK", TAG + " Throwable:" + e);
        }
        if (null == response.streamInfo) {
            YLKLog.e("YLK", TAG + " streamsUpdateResponse null");
            return;
        }
        long streamsVersion = response.streamInfo.version;
        // Drops a reply whose non-zero version is not above the stored one, while version 0 always
        // passes. E.g. with 12 stored, 9 or 12 is dropped, 13 goes on and stores 13, and 0 goes on
        // and stores 0.
        if (LiveConfig.instance().streamInfoVersion >= streamsVersion && streamsVersion != 0) { //ignore old stream info
            return;
        }

        LiveConfig.instance().streamInfoVersion = streamsVersion; //set new stream info

        String streamInfo = DebugPrinter.printStreams(response.streamInfo.streamInfos);
        YLKLog.i("YLK", TAG + " seq:" + response.timestamp + ",version:" + streamsVersion + ",hash:" + hashCode()+",info:"+streamInfo);


        // Streams are split with a null rule array and this operation's uid; the result is a map
        // keyed by strings, and its values are cast back unchecked below.
        Map<String, Object> streams = MonitorInfoFactory.make(
                AcceptanceRules.bypassingRules(uid),
                response.streamInfo);
        Map<Long, Map<Short, Long>> metaDatas = MetaDataFactory.make(response.streamInfo);
        YLKLog.i("YLK", TAG + " LiveInfoFactoryV2 make end hash:" + hashCode());
        // The channel passed back is the one this operation was built with, which StreamsMonitor
        // compares with its current channel to drop stale replies.
        callback.didUpdateStreamInfo(response.hashCode(), channel,
                (List<LiveInfo>) streams.get("AnchorStream"),
                (Set<LiveInfo>) streams.get("AudienceStream"),
                (List<GroupInfo>) streams.get("GroupInfo"),
                metaDatas, (Set<TransConfig>) streams.get("TransConfig"));

    }

}
