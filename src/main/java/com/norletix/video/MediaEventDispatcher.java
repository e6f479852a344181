/*
 * Turns media-engine callbacks, each an integer event id with a marshalled byte payload, into
 * typed info objects posted to the handler through sendMessage under a numeric message code.
 * onMediaEvent switches on the id and calls one private method per event. That method unmarshalls
 * the payload into a MediaProtocol response, copies its fields into a VideoSdkInfos object,
 * usually logs it, and sends it. A few events also produce outbound traffic: they build
 * ProtocolMessages or SignalProtocol requests and send them through the handler's protocol
 * manager, on either its session or its login object. The only state is handler, set once in the
 * constructor, and every dispatch path reads it after the null check in onMediaEvent or
 * onPlayFinished.
 */
package com.norletix.video;

import com.duowan.mobile.mediaproxy.VideoHiidoStatInfo;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.duowan.mobile.utils.AppLogger;
import com.bratevik.message.ProtocolMessages;
import com.bratevik.message.SignalProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaEventDispatcher implements MediaEventListener
{
    private static final int    STATE_NONE      = 0;
    private static final int    STATE_STARTED   = 1;
    private static final int    STATE_STOPPED   = 2;
    private static final int    STATE_PAUSED    = 3;
    private static final int    STATE_ERROR     = 4;
    /**
     * Target of every sendMessage call and source of the protocol manager for outbound requests;
     * when it is null, both public callbacks log and return without reading the payload.
     */
    private MediaVideoImp handler = null;

    /**
     * Accepts the handler as given, including null; a null handler is not rejected here, but both
     * public callbacks then log and drop every event.
     */
    public MediaEventDispatcher(MediaVideoImp h)
    {
        handler = h;
    }

    /**
     * Entry point for engine events: each known id has exactly one case, and each case hands the
     * raw payload to a private method that parses it itself. Ids fall into groups: 100–119 and
     * 127–190 for core audio, video and RTMP events, 500–504 for live streams, 1000–1007 for
     * on-demand playback. For the last two groups the forwarded message code equals the event id,
     * for example 503 in gives 503 out.
     */
    @Override
    public void onMediaEvent(int eventId, byte[] data)
    {
        // Checked before any parsing, so with no handler even malformed payloads are never
        // unmarshalled.
        if (handler == null)
        {

            AppLogger.info(this,"[callBack] bug in func onMediaEvent %d",eventId);
            return;
        }
        // Case labels are not in numeric order (132 precedes 127), which does not matter to a
        // switch, but a new id must not repeat an existing label or the class will not compile.
        switch (eventId)
        {
        case 100:
            onVideoMetaData(data);
            break;
        case 101:
            onNoVideoEvent(data);
            break;
        case 102:
            onDecodeSlowEvent(data);
            break;
        case 103:
            onVideoFrameLossEvent(data);
            break;
        case 104:
            onAudioLinkStatus(data);
            break;
        case 105:
            onAudioStreamStarted(data);
            break;
        case 106:
            onAudioStreamStopped(data);
            break;
        case 107:
            onAudioVolume(data);
            break;
        case 108:
            onVideoLinkStatus(data);
            break;
        case 109:
            onVideoStreamArrived(data);
            break;
        case 110:
            onVideoStreamClosed(data);
            break;
        case 111:
            onVideoDLLossRate(data);
            break;
        case 112:
            onVideoLiveNotify(data);
            break;
        case 113:
            onMediaToSignal(data);
            break;
        case 114:
            onVideoCodeRateLevels(data);
            break;
        case 115:
            onVideoCodeRateChanged(data);
            break;
        case 116:
            onAudioState(data);
            break;
        case 117:
            onVideoRenderStatus(data);
            break;
        case 118:
            onVideoStreamStarted(data);
            break;
        case 119:
            onVideoCodeRateLevelSuggest(data);
            break;

        case 132:
            onAudioPlayStateNotify(data);
            break;
        case 127:
            onMediaSdkReadyEvent(data);
            break;
        case 128:
            onVideoPublishStatus(data);
            break;
        case 129:
            onVideoUplinkLossRate(data);
            break;
        case 130:
            onVideoDecoderInfo(data);
            break;

        case 143:
            onAnchorBroadcastData(data);
            break;
        case 144:
            onPreSecVideoP2PStat(data);
            break;
        case 145:
            // Logged here because onAudioCaptureStatus itself writes nothing to the log, so this
            // line is the only trace of event 145.
            AppLogger.info(this,"ChannelSessionCallbackImp: capture error occur");
            onAudioCaptureStatus(data);
            break;

        case 148:
            onSignalBroadcast(data);
            break;
        case 149:
            onVideoServerRecordRes(data);
            break;
        case 150:
            onDynamicBitRate(data);
            break;
        case 160:
            onAudioCaptureVolume(data);
            break;
        case 155:
            onAudioRenderVolume(data);
            break;

        case 180:
            onAudioBeatTrackerValue(data);
            break;
        case 181:
            onAudioBeatTrackerStartFive(data);
            break;
        case 140:
            onFlvHttpStatus(data);
            break;
        case 134:
            onAudioSpeakerStopMic(data);
            break;
        case 161:
            onAudioDiagnoseRes(data);
            break;
        case 152:
            onMediaSignalPing(data);
            break;
        case 153:
            onMediaStat(data);
            break;
        case 154:
            onDecodingVideoSizeChanged(data);
            break;
        case 183:
            onVideoPlayDelay(data);
            break;
        case 184:
            onUninstallSDK(data);
            break;

        case 156:
            onRtmpStreamRes(data);
            break;
        case 157:
            onNotifyVideoBroadCastGroup(data);
            break;
        case 158:
            onNotifyStreamConfig(data);
            break;
        case 159:
            onVideoPublisherMetaData(data);
            break;
        case 162:
            onRtmpPublishStatus(data);
            break;
        case 164:
            onRequestIFrame(data);
            break;
        case 165:
            onLowDelayEncodeMode(data);
            break;
        case 166:
            onPublisherPtsAdjustVal(data);
            break;
        case 185:
            onRtmpServerStatus(data);
            break;
        case 186:
            onRtmpClientStatus(data);
            break;
        case 187:
            onRtmpMetaData(data);
            break;
        case 188:
            onVideoEncodedFrame(data);
            break;
        case 190:
            onRtmpPublishInfo(data);
            break;

        case 163:
            onNotifyForwardStatus(data);
            break;
        case 500:
            onLivePublishStatus(data);
            break;
        case 501:
            onLiveSubscribeStatus(data);
            break;
        case 502:
            onLiveAudioStreamStatus(data);
            break;
        case 503:
            onLiveVideoStreamStatus(data);
            break;
        case 504:
            onLiveStreamLineInfo(data);
            break;

        // On-demand events keep the same number as their outgoing message code, so 1000 through
        // 1007 pass straight through to the handler.
        case 1000:
            onVodStateChange(data);
            break;
        case 1001:
            onVodBufferingChange(data);
            break;
        case 1002:
            onVodTotalTime(data);
            break;
        case 1003:
            onVodPlayedTimeChange(data);
            break;
        case 1004:
            onVodCacheTimeChange(data);
            break;
        case 1005:
            onVodVideoSize(data);
            break;
        case 1006:
            onVodVideoStreamStatus(data);
            break;
        case 1007:
            onVodError(data);
            break;
        // Any id without a case, for example 120 or 131, ends here: it is logged with its number
        // and its payload is dropped unparsed.
        default:
            AppLogger.info(this,"[callBack] bug! no handler for mediaevent %d",eventId);
            break;
        }
    }

    /**
     * Event 127: reads sid, subsid and state from a SubStateRes and posts them as code 301; note
     * the source field subsid becomes subSid on the info object.
     */
    private void onMediaSdkReadyEvent(byte[] data)
    {
        MediaProtocol.SubStateRes ssr = new MediaProtocol.SubStateRes();
        ssr.unmarshall(data);
        AppLogger.info(this,"[callBack] onMediaSdkReadyEvent %s", ssr.toString());

        VideoSdkInfos.MediaSdkReadyInfo ssInfo = new VideoSdkInfos.MediaSdkReadyInfo();
        ssInfo.sid = ssr.sid;
        ssInfo.subSid = ssr.subsid;
        ssInfo.state = ssr.state;

        handler.sendMessage(301, ssInfo);
    }
    /**
     * Event 100: copies stream id, bit rate and frame rate into an FpsInfo and posts code 108.
     */
    private void onVideoMetaData(byte[] data)
    {
        MediaProtocol.StreamRateRes siz = new MediaProtocol.StreamRateRes();
        siz.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoMetaData %s", siz.toString());

        VideoSdkInfos.FpsInfo fi = new VideoSdkInfos.FpsInfo();
        fi.streamId = siz.streamId;
        fi.bitRate = siz.bitRate;
        fi.frameRate = siz.frameRate;

        handler.sendMessage(108, fi);
    }

    /**
     * Event 101: forwards the stream id and the engine's reason value unchanged as code 109.
     */
    private void onNoVideoEvent(byte[] data)
    {
        MediaProtocol.StreamReasonRes srs = new MediaProtocol.StreamReasonRes();
        srs.unmarshall(data);
        AppLogger.info(this,"[callBack] onNoVideoEvent %s", srs.toString());

        VideoSdkInfos.NoVideoInfo vi = new VideoSdkInfos.NoVideoInfo();
        vi.streamId = srs.streamId;
        vi.reason = srs.reason;

        handler.sendMessage(109, vi);
    }

    /**
     * Event 102: copies six stream figures (ids, rates, decode rate, dimensions) into
     * DecodeSlowInfo and posts code 110; unlike most handlers it writes nothing to the log.
     */
    private void onDecodeSlowEvent(byte[] data)
    {
        MediaProtocol.StreamBitrateRes sbs = new MediaProtocol.StreamBitrateRes();
        sbs.unmarshall(data);

        VideoSdkInfos.DecodeSlowInfo dsi = new VideoSdkInfos.DecodeSlowInfo();
        dsi.streamId = sbs.streamId;
        dsi.bitRate = sbs.bitRate;
        dsi.frameRate = sbs.frameRate;
        dsi.decodeRate = sbs.decodeRate;
        dsi.width = sbs.width;
        dsi.height = sbs.height;

        handler.sendMessage(110, dsi);
    }

    /**
     * Event 103: forwards playback counters as code 111 without logging; the protocol's lossCnt is
     * published under the name netLossCnt.
     */
    private void onVideoFrameLossEvent(byte[] data)
    {
        MediaProtocol.PlayStatsRes psr = new MediaProtocol.PlayStatsRes();
        psr.unmarshall(data);

        VideoSdkInfos.VideoFrameLossInfo vfi = new VideoSdkInfos.VideoFrameLossInfo();
        vfi.streamId = psr.streamId;
        vfi.duration = psr.duration;
        vfi.frameRate = psr.frameRate;
        vfi.playCnt = psr.playCnt;
        vfi.netLossCnt = psr.lossCnt;
        vfi.discardCnt = psr.discardCnt;

        handler.sendMessage(111, vfi);
    }

    /**
     * Event 104: converts the login result into a small integer state and posts code 201 with the
     * server ip and port.
     */
    private void onAudioLinkStatus(byte[] data)
    {
        MediaProtocol.ServerLoginRes srl = new MediaProtocol.ServerLoginRes();
        srl.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioLinkStatus %s", srl.toString());

        VideoSdkInfos.MediaLinkInfo mli = new VideoSdkInfos.MediaLinkInfo();

        // Mapping is unknown→0, ok→1, failed→2, so a loginOk result posts state 1; a value
        // matching none of the three leaves state at whatever a fresh MediaLinkInfo holds.
        if (srl.logined == MediaProtocol.loginUnknown)
        {
            mli.state = 0;
        }
        else if (srl.logined == MediaProtocol.loginOk)
        {
            mli.state = 1;
        }
        else if (srl.logined == MediaProtocol.loginFailed)
        {
            mli.state = 2;
        }
        mli.ip = srl.ip;
        mli.port = srl.port;

        handler.sendMessage(201, mli);
    }

    /**
     * Event 132: copies session ids, speaker uid and the play, loss and discard frame counts with
     * their duration into an AudioPlayStateNotify and posts code 209.
     */
    private void onAudioPlayStateNotify(byte[] data)
    {
        MediaProtocol.FrameCountRes pscr = new MediaProtocol.FrameCountRes();
        pscr.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioPlayStateNotify %s", pscr.toString());

        VideoSdkInfos.AudioPlayStateNotify aplayi = new VideoSdkInfos.AudioPlayStateNotify();

        aplayi.sid = pscr.sid;
        aplayi.subSid = pscr.subSid;
        aplayi.speakerUid = pscr.speakerId;
        aplayi.playFrameCount = pscr.playFrameCnt;
        aplayi.lossFrameCount = pscr.lossFrameCnt;
        aplayi.discardFrameCount = pscr.discardFrameCnt;
        aplayi.duration = pscr.duration;
        handler.sendMessage(209, aplayi);
    }

    /**
     * Event 105: posts code 202 with state 1 for the uid; onAudioStreamStopped uses the same code
     * with state 2, so receivers must read the state to tell start from stop.
     */
    private void onAudioStreamStarted(byte[] data)
    {
        MediaProtocol.UidReq ur = new MediaProtocol.UidReq();
        ur.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioStreamStarted %s", ur.toString());

        VideoSdkInfos.AudioSpeakerInfo asi = new VideoSdkInfos.AudioSpeakerInfo(
                ur.uid, 1);
        handler.sendMessage(202, asi);
    }

    /**
     * Event 106: the stop counterpart of onAudioStreamStarted, parsed from a UidRes rather than a
     * UidReq and posted as code 202 with state 2.
     */
    private void onAudioStreamStopped(byte[] data)
    {
        MediaProtocol.UidRes ur = new MediaProtocol.UidRes();
        ur.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioStreamStopped %s", ur.toString());

        VideoSdkInfos.AudioSpeakerInfo asi = new VideoSdkInfos.AudioSpeakerInfo(
                ur.uid, 2);
        handler.sendMessage(202, asi);
    }
    /**
     * Event 134: forwards the uid and sid whose mic stopped as code 207.
     */
    private void onAudioSpeakerStopMic(byte[] data)
    {
        MediaProtocol.UidSidRes ur = new MediaProtocol.UidSidRes();
        ur.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioSpeakerStopMic %s", ur.toString());

        VideoSdkInfos.AudioSpeakerStopMic asi = new VideoSdkInfos.AudioSpeakerStopMic(ur.uid, ur.sid);
        handler.sendMessage(207, asi);
    }
    /**
     * Event 107: posts the uid's volume as code 204; not logged.
     */
    private void onAudioVolume(byte[] data)
    {
        MediaProtocol.UidVolumeNotify uvr = new MediaProtocol.UidVolumeNotify();
        uvr.unmarshall(data);

        VideoSdkInfos.AudioVolumeInfo avi = new VideoSdkInfos.AudioVolumeInfo(
                uvr.uid, uvr.volume);
        handler.sendMessage(204, avi);
    }

    /**
     * Event 108: like onAudioLinkStatus but with a fourth state, so pending maps to 3 alongside
     * unknown→0, ok→1, failed→2; an unmatched value keeps the info object's initial state. Posts
     * code 101 with app id, address and channel.
     */
    private void onVideoLinkStatus(byte[] data)
    {
        MediaProtocol.LoginRes lr = new MediaProtocol.LoginRes();
        lr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoLinkStatus %s", lr.toString());

        VideoSdkInfos.VideoLinkInfo vli = new VideoSdkInfos.VideoLinkInfo();

        if (lr.logined == MediaProtocol.loginUnknown)
        {
            vli.state = 0;
        }
        else if (lr.logined == MediaProtocol.loginOk)
        {
            vli.state = 1;
        }
        else if (lr.logined == MediaProtocol.loginFailed)
        {
            vli.state = 2;
        }
        else if (lr.logined == MediaProtocol.loginPending)
        {
            vli.state = 3;
        }
        vli.appId = lr.appId;
        vli.ip = lr.ip;
        vli.port = lr.port;
        vli.channelId = lr.channelId;

        handler.sendMessage(101, vli);
    }

    /**
     * Event 109: posts code 102 with state 1 plus publish id and meta data. Code 102 is shared
     * with onVideoStreamStarted (state 2) and onVideoStreamClosed (state 3), so the state field is
     * what separates the three.
     */
    private void onVideoStreamArrived(byte[] data)
    {
        MediaProtocol.MetaDataRes vslr = new MediaProtocol.MetaDataRes();
        vslr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoStreamArrived %s", vslr.toString());

        VideoSdkInfos.VideoStreamInfo vsi = new VideoSdkInfos.VideoStreamInfo();
        vsi.publishId = vslr.publishId;
        vsi.state = 1;
        vsi.userGroupId = vslr.userGroupId;
        vsi.streamId = vslr.streamId;
        vsi.metaDatas = vslr.metaDatas;

        handler.sendMessage(102, vsi);
    }
    /**
     * Event 130: posts decoder details as code 118 and, before that, records a derived decode id
     * for the stream in the VideoHiidoStatInfo singleton.
     */
    private void onVideoDecoderInfo(byte[] data)
    {
        MediaProtocol.CodecRes codecInfo = new MediaProtocol.CodecRes();
        codecInfo.unmarshall(data);

        AppLogger.info(this,"[callBack] onVideoDecoderInfo %s", codecInfo.toString());

        VideoSdkInfos.VideoDecoderInfo decoderInfo = new VideoSdkInfos.VideoDecoderInfo();
        decoderInfo.userGroupId = codecInfo.userGroupId;
        decoderInfo.streamId = codecInfo.streamId;
        decoderInfo.type = codecInfo.type;
        decoderInfo.codecId = codecInfo.codecId;

        // With the YY video library in use, type 5 is rewritten to 0 and type 7 to 1, so the table
        // below also covers those types; for example type 7 with codec 2002 becomes type 1 and
        // yields decode id 3.
        if (YVideoViewLayout.isUseYYVideoLib()){
            if (decoderInfo.type == 5) {
                decoderInfo.type = 0;
            }else if(decoderInfo.type == 7) {
                decoderInfo.type = 1;
            }
        }

        // map decoder type and codec id to the decode id reported in the stats
        int decodeId = -1;
        // Table: (type 1, codec 2000)→1, (1, 2002)→3, (0, 2000)→0, (0, 2002)→2; any other pair
        // keeps -1, and that -1 is still written to the stats.
        if(decoderInfo.type == 1) {
            if( decoderInfo.codecId == 2000) {
                decodeId = 1;
            }else if(decoderInfo.codecId == 2002){
                decodeId = 3;
            }
        }else if(decoderInfo.type == 0) {
            if(decoderInfo.codecId == 2000){
                decodeId = 0;
            }else if(decoderInfo.codecId == 2002){
                decodeId = 2;
            }
        }

        // Runs before sendMessage; the posted decoderInfo carries the rewritten type, not the raw
        // value from the payload.
        VideoHiidoStatInfo.getInstance().putVideoDecodeIdToStat(decoderInfo.streamId,decodeId);

        handler.sendMessage(118, decoderInfo);
    }
    /**
     * Event 154: forwards the new decoded width and height for a group and stream as code 125.
     */
    private void onDecodingVideoSizeChanged(byte[] data){
        MediaProtocol.SizeRes sizeRes = new MediaProtocol.SizeRes();
        sizeRes.unmarshall(data);

        AppLogger.info(this,"[callBack] onDecodingVideoSizeChanged %s", sizeRes.toString());

        VideoSdkInfos.VideoSizeInfo2 sizeInfo = new VideoSdkInfos.VideoSizeInfo2();
        sizeInfo.userGroupId = sizeRes.userGroupId;
        sizeInfo.streamId = sizeRes.streamId;
        sizeInfo.width = sizeRes.width;
        sizeInfo.height = sizeRes.height;
        handler.sendMessage(125,
                sizeInfo);
    }
    /**
     * Event 110: posts code 102 with state 3; only group and stream ids are set, so publishId and
     * metaDatas stay at their initial values.
     */
    private void onVideoStreamClosed(byte[] data)
    {
        MediaProtocol.GroupStreamReq vslr = new MediaProtocol.GroupStreamReq();
        vslr.unmarshall(data);

        AppLogger.info(this,"[callBack] onVideoStreamClosed %s", vslr.toString());

        VideoSdkInfos.VideoStreamInfo vsi = new VideoSdkInfos.VideoStreamInfo();
        vsi.userGroupId = vslr.userGroupId;
        vsi.streamId = vslr.streamId;
        vsi.state = 3;

        handler.sendMessage(102, vsi);
    }
    /**
     * Event 111: scales the raw downlink loss value and posts it with app id and uid as code 104.
     */
    private void onVideoDLLossRate(byte[] data)
    {
        MediaProtocol.PlrRes vdlrr = new MediaProtocol.PlrRes();
        vdlrr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoDLLossRate %s", vdlrr.toString());

        // Dividing by the double literal keeps the division floating-point even if plr is an
        // integer type, so a raw 250 becomes 0.025f instead of truncating to 0.
        float lossRate = (float) (vdlrr.plr / 10000.0);

        VideoSdkInfos.VideoDownlinkPlrInfo vdpi = new VideoSdkInfos.VideoDownlinkPlrInfo(
                vdlrr.appId, vdlrr.uid, lossRate);
        handler.sendMessage(104, vdpi);
    }

    /**
     * Event 112: posts code 105 to the handler, then reports hasVideo back to the session server.
     */
    private void onVideoLiveNotify(byte[] data)
    {
        MediaProtocol.HasVideoRes vlnr = new MediaProtocol.HasVideoRes();
        vlnr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoLiveNotify %s", vlnr.toString());

        VideoSdkInfos.VideoLiveBroadcastInfo vlbi = new VideoSdkInfos.VideoLiveBroadcastInfo(
                vlnr.appId, vlnr.subSid, vlnr.hasVideo);
        handler.sendMessage(105, vlbi);

        // Combines the session's own sid with the subSid carried in the event, not the session's
        // current subsid, and stores hasVideo under entry key 0.
        long sid = handler.getProtoMgrImpl().getSess().getSid();
        ProtocolMessages.SparseIntRequest spr = new ProtocolMessages.SparseIntRequest(sid, vlnr.subSid);
        spr.entries.put(0, vlnr.hasVideo);

        handler.getProtoMgrImpl().getSess().sendRequest(spr);
    }

    /**
     * Event 113: forwards an engine message to the signalling side, choosing the channel by
     * module: 0 videoAlloc, 1 mediaAlloc, 2 stats and 4 mobVideoStatics go through login; 3
     * mediaData goes through the session with its sid. Any other module sends nothing and ret
     * stays 0.
     */
    private void onMediaToSignal(byte[] data)
    {
        MediaProtocol.ModuleMsgRes mtsr = new MediaProtocol.ModuleMsgRes();
        mtsr.unmarshall(data);
        int ret = 0;

        // Read for every module although only the module-3 session request uses it.
        long sid = handler.getProtoMgrImpl().getSess().getSid();
        if (mtsr.module == 0)
        {
            SignalProtocol.LoginInfoReq msr = new SignalProtocol.LoginInfoReq(
                    "videoAlloc", true, mtsr.msgId, mtsr.data);
            ret = handler.getProtoMgrImpl().getLogin().sendRequest(msr);

        }
        else if (1 == mtsr.module)
        {
            SignalProtocol.LoginInfoReq msr1 = new SignalProtocol.LoginInfoReq(
                    "mediaAlloc", true, mtsr.msgId, mtsr.data);
            ret = handler.getProtoMgrImpl().getLogin().sendRequest(msr1);
        }
        else if (3 == mtsr.module)
        {
            ProtocolMessages.StringRequest msr2 = new ProtocolMessages.StringRequest(sid, "mediaData", true,
                    mtsr.msgId, mtsr.data);
            ret =handler.getProtoMgrImpl().getSess().sendRequest(msr2);
        }
        else if (2 == mtsr.module)
        {
            SignalProtocol.LoginInfoReq msr3 = new SignalProtocol.LoginInfoReq(
                    "stats", true, mtsr.msgId, mtsr.data);
            ret = handler.getProtoMgrImpl().getLogin().sendRequest(msr3);
        }
        else if (4 == mtsr.module)
        {
            SignalProtocol.LoginInfoReq msr4 = new SignalProtocol.LoginInfoReq(
                    "mobVideoStatics", true, mtsr.msgId, mtsr.data);
            ret = handler.getProtoMgrImpl().getLogin().sendRequest(msr4);
        }
        // Logged after the send so the entry records the send result; ret is 0 when no branch
        // matched.
        AppLogger.info(this,"[callBack] onMediaToSignal %s ret:%d", mtsr.toString(), ret);
    }
    /**
     * Event 114: posts the app's available code rates as code 106.
     */
    private void onVideoCodeRateLevels(byte[] data)
    {
        MediaProtocol.CodeRateMapRes vcrlr = new MediaProtocol.CodeRateMapRes();
        vcrlr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoCodeRateLevels %s", vcrlr.toString());

        VideoSdkInfos.VideoCodeRateInfo vcri = new VideoSdkInfos.VideoCodeRateInfo(
                vcrlr.appId, vcrlr.codeRates);
        handler.sendMessage(106, vcri);
    }
    /**
     * Event 115: posts the app id, new code rate and result as code 107.
     */
    private void onVideoCodeRateChanged(byte[] data)
    {
        MediaProtocol.CodeRateRes vcrr = new MediaProtocol.CodeRateRes();
        vcrr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoCodeRateChanged %s", vcrr.toString());

        VideoSdkInfos.VideoCodeRateChange vcrci = new VideoSdkInfos.VideoCodeRateChange(
                vcrr.appId, vcrr.codeRate, vcrr.result);
        handler.sendMessage(107, vcrci);
    }
    /**
     * Event 116: posts the channel's audio state for sid and subSid as code 205.
     */
    private void onAudioState(byte[] data)
    {
        MediaProtocol.SidSubStateRes sssr = new MediaProtocol.SidSubStateRes();
        sssr.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioState %s", sssr.toString());

        VideoSdkInfos.ChannelAudioStateInfo casi = new VideoSdkInfos.ChannelAudioStateInfo(
                sssr.sid, sssr.subSid, sssr.state);
        handler.sendMessage(205, casi);
    }
    /**
     * Event 117: reduces the engine's render state to two values and posts code 103.
     */
    private void onVideoRenderStatus(byte[] data)
    {
        MediaProtocol.StateRes vrr = new MediaProtocol.StateRes();
        vrr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoRenderStatus %s", vrr.toString());

        // Zero stays 0 and any other value collapses to 1, so a state of 2 is posted as 1.
        int renderState = (vrr.state == 0) ? 0 : 1;

        VideoSdkInfos.VideoRenderInfo vri = new VideoSdkInfos.VideoRenderInfo(renderState);
        handler.sendMessage(103, vri);
    }
    /**
     * Event 118: posts code 102 with state 2, then tells the session server that video has
     * started.
     */
    private void onVideoStreamStarted(byte[] data)
    {
        MediaProtocol.GroupStreamRes vssr = new MediaProtocol.GroupStreamRes();
        vssr.unmarshall(data);

        AppLogger.info(this,"[callBack] onVideoStreamStarted %s", vssr.toString());

        VideoSdkInfos.VideoStreamInfo vsi = new VideoSdkInfos.VideoStreamInfo();
        vsi.userGroupId = vssr.groupId;
        vsi.streamId = vssr.streamId;
        vsi.state = 2;

        handler.sendMessage(102, vsi);

        // Uses the session's current sid and subsid and sets entry 1 to 1; onLiveVideoStreamStatus
        // sends the identical request for its status case.
        long sid = handler.getProtoMgrImpl().getSess().getSid();
        long subsid = handler.getProtoMgrImpl().getSess().getSubSid();
        ProtocolMessages.SparseIntRequest spr = new ProtocolMessages.SparseIntRequest(sid, subsid);
        spr.entries.put(1, 1);

        handler.getProtoMgrImpl().getSess().sendRequest(spr);
    }
    /**
     * Event 119: forwards the receive count, range, rtt and result behind a code-rate suggestion
     * as code 112.
     */
    private void onVideoCodeRateLevelSuggest(byte[] data)
    {
        MediaProtocol.ResultRes vcrsr = new MediaProtocol.ResultRes();
        vcrsr.unmarshall(data);

        AppLogger.info(this,"[callBack] onVideoCodeRateLevelSuggest %s", vcrsr.toString());

        VideoSdkInfos.VideoCodeRateLevelSuggest vcslsi = new VideoSdkInfos.VideoCodeRateLevelSuggest(
                vcrsr.appId, vcrsr.recvNum, vcrsr.recvRange, vcrsr.rtt, vcrsr.result);
        handler.sendMessage(112, vcslsi);
    }
    /**
     * Event 128: posts the publish status value as code 113.
     */
    private void onVideoPublishStatus(byte[] data)
    {
        MediaProtocol.StatusRes vpsr = new MediaProtocol.StatusRes();
        vpsr.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoPublishStatus %s", vpsr.toString());

        VideoSdkInfos.VideoPublishStatus vps = new VideoSdkInfos.VideoPublishStatus(vpsr.status);
        handler.sendMessage(113, vps);
    }
    /**
     * Event 129: posts uplink loss and rtt as code 114 without logging; unlike the downlink value,
     * lossRate is passed through unscaled.
     */
    private void onVideoUplinkLossRate(byte[] data)
    {
        MediaProtocol.LossRttRes vulrr = new MediaProtocol.LossRttRes();
        vulrr.unmarshall(data);

        VideoSdkInfos.VideoUplinkLossRateInfo vul = new VideoSdkInfos.VideoUplinkLossRateInfo(vulrr.lossRate,
                vulrr.rtt);
        handler.sendMessage(114, vul);
    }
    /**
     * Event 140: posts uid, publish id, flv id and status as code 116.
     */
    private void onFlvHttpStatus(byte[] data)
    {
        MediaProtocol.PublishStatusRes fhsr = new MediaProtocol.PublishStatusRes();
        fhsr.unmarshall(data);
        AppLogger.info(this,"[callBack] onFlvHttpStatus %s", fhsr.toString());

        VideoSdkInfos.FlvHttpStatusInfo fhs = new VideoSdkInfos.FlvHttpStatusInfo(fhsr.uid,
                fhsr.publishId, fhsr.flvId, fhsr.status);
        handler.sendMessage(116, fhs);
    }

    /**
     * Event 143: copies the anchor's ids and both the int and string data collections into
     * AnchorBroadcastData and posts code 115.
     */
    private void onAnchorBroadcastData(byte[] data)
    {
        MediaProtocol.UserInfoRes abdr = new MediaProtocol.UserInfoRes();
        abdr.unmarshall(data);
        AppLogger.info(this,"[callBack] onAnchorBroadcastData %s", abdr.toString());

        VideoSdkInfos.AnchorBroadcastData abdi = new VideoSdkInfos.AnchorBroadcastData();
        abdi.uid = abdr.uid;
        abdi.userGroupId = abdr.userGroupId;
        abdi.streamId = abdr.streamId;
        abdi.intDatas = abdr.intDatas;
        abdi.strDatas = abdr.stringDatas;

        handler.sendMessage(115, abdi);
    }
    /**
     * Event 144: posts the per-app statistics map as code 117.
     */
    private void onPreSecVideoP2PStat(byte[] data)
    {
        MediaProtocol.AppIdMapRes pvpsr = new MediaProtocol.AppIdMapRes();
        pvpsr.unmarshall(data);

        AppLogger.info(this,"[callBack] onPreSecVideoP2PStat %s", pvpsr.toString());

        VideoSdkInfos.VideoP2PStatInfo vpsi = new VideoSdkInfos.VideoP2PStatInfo();
        vpsi.appId = pvpsr.appId;
        vpsi.statItems = pvpsr.appIdMap;

        handler.sendMessage(117, vpsi);
    }
    /**
     * Event 161: posts the diagnosis map as code 213.
     */
    private void onAudioDiagnoseRes(byte[] data)
    {

        MediaProtocol.DiagnoseRes diagnoseRes = new MediaProtocol.DiagnoseRes();
        diagnoseRes.unmarshall(data);
        AppLogger.info(this,"[callBack] onAudioDiagnoseRes %s", diagnoseRes.toString());

        VideoSdkInfos.AudioDiagnoseResInfo adi = new VideoSdkInfos.AudioDiagnoseResInfo();
        adi.mapDiagnoseRes = diagnoseRes.diagnoseMap;
        handler.sendMessage(213, adi);
    }

    /**
     * Reached directly rather than through onMediaEvent, so it repeats the null check itself; on
     * success posts an empty BlankInfo as code 206.
     */
    @Override
    public void onPlayFinished()
    {
        if (handler == null)
        {

            AppLogger.info(this,"[callBack] bug in func onPlayFinished");
            return;
        }
        AppLogger.info(this,"[callBack] onPlayFinished ");
        VideoSdkInfos.BlankInfo binfo = new VideoSdkInfos.BlankInfo();
        handler.sendMessage(206, binfo);

    }

    /**
     * Event 145: posts the uid and error type as code 208; the event is logged by the switch, not
     * here.
     */
    private void onAudioCaptureStatus(byte[] data)
    {
        MediaProtocol.ErrorRes erroRes = new MediaProtocol.ErrorRes();
        erroRes.unmarshall(data);
        VideoSdkInfos.AudioCaptureErrorInfo acei = new VideoSdkInfos.AudioCaptureErrorInfo(erroRes.uid,
                erroRes.errorType);
        handler.sendMessage(208, acei);
    }
    /**
     * Event 160: posts the local capture volume as code 212.
     */
    private void onAudioCaptureVolume(byte[] data)
    {
        MediaProtocol.VolumeRes volRes = new MediaProtocol.VolumeRes();
        volRes.unmarshall(data);

        VideoSdkInfos.AudioCaptureVolumeInfo acvi = new VideoSdkInfos.AudioCaptureVolumeInfo(volRes.volume);
        handler.sendMessage(212, acvi);
    }

    /**
     * Event 155: posts the playback volume for a uid as code 222.
     */
    private void onAudioRenderVolume(byte[] data)
    {
        MediaProtocol.UidVolumeRes uvRes = new MediaProtocol.UidVolumeRes();
        uvRes.unmarshall(data);

        VideoSdkInfos.AudioRenderVolumeInfo arvi = new VideoSdkInfos.AudioRenderVolumeInfo(uvRes.uid,
                uvRes.volume);
        handler.sendMessage(222, arvi);
    }

    /**
     * Event 180: posts the tracked bpm and power as code 220.
     */
    private void onAudioBeatTrackerValue(byte[] data)
    {
        MediaProtocol.BpmPowerRes bpRes = new MediaProtocol.BpmPowerRes();
        bpRes.unmarshall(data);

        VideoSdkInfos.AudioBeatTrackerValueInfo abtvi = new VideoSdkInfos.AudioBeatTrackerValueInfo(
                bpRes.bpm, bpRes.power);
        handler.sendMessage(220, abtvi);
    }
    /**
     * Event 181: the payload is parsed but none of its fields are read; only an empty info object
     * is posted as code 221.
     */
    private void onAudioBeatTrackerStartFive(byte[] data)
    {
        MediaProtocol.FiveStartNotify fsRes = new MediaProtocol.FiveStartNotify();
        fsRes.unmarshall(data);

        VideoSdkInfos.EmptyInfo emptyInfo = new VideoSdkInfos.EmptyInfo();
        handler.sendMessage(221, emptyInfo);
    }
    /**
     * Event 149: posts app, business and program ids as code 121.
     */
    private void onVideoServerRecordRes(byte[] data)
    {
        MediaProtocol.ProgramInfoRes piRes = new MediaProtocol.ProgramInfoRes();
        piRes.unmarshall(data);

        AppLogger.info(this,"[callBack] onVideoServerRecordRes %s", piRes.toString());

        VideoSdkInfos.ServerRecodRes sRes = new VideoSdkInfos.ServerRecodRes();
        sRes.appId = piRes.appId;
        sRes.businessId = piRes.businessId;
        sRes.programId = piRes.programId;

        handler.sendMessage(121, sRes);
    }

    /**
     * Event 148: produces no handler message; the payload is re-sent through the session as an
     * IdListRequest using the event's own sid, not the session's.
     */
    private void onSignalBroadcast(byte[] data)
    {
        MediaProtocol.GroupMessage mRes = new MediaProtocol.GroupMessage();
        mRes.unmarshall(data);

        AppLogger.info(this,"[callBack] onSignalBroadcast %s", mRes.toString());

        // The id list always holds a single entry, the event's subSid.
        long[] broadcastIds = new long[1];
        broadcastIds[0] = mRes.subSid;
        ProtocolMessages.IdListRequest idLRes = new ProtocolMessages.IdListRequest(
                mRes.sid, false, broadcastIds, mRes.data);

        handler.getProtoMgrImpl().getSess().sendRequest(idLRes);
    }

    /**
     * Event 150: posts app id, uid and bitrate as code 122.
     */
    private void onDynamicBitRate(byte[] data)
    {
        MediaProtocol.BitrateInfoRes biRes = new MediaProtocol.BitrateInfoRes();
        biRes.unmarshall(data);

        AppLogger.info(this,"[callBack] onDynamicBitRate %s", biRes.toString());

        VideoSdkInfos.DynamicBitRateInfo dbInfo = new VideoSdkInfos.DynamicBitRateInfo(biRes.appid,
                biRes.uid, biRes.bitrate);

        handler.sendMessage(122, dbInfo);
    }

    /**
     * Event 152: the payload is not parsed; it is wrapped as-is with the current time in
     * milliseconds and sent through login, with no handler message.
     */
    private void onMediaSignalPing(byte[] data)
    {
        // Read once so the logged time and the time in the request are the same value.
        long curTime = System.currentTimeMillis();
        AppLogger.info(this,"[sigMod] onMediaSignalPing, now %d", curTime);

        SignalProtocol.UidBytesReq unRes = new SignalProtocol.UidBytesReq(
                curTime, data);
        handler.getProtoMgrImpl().getLogin().sendRequest(unRes);
    }

    /**
     * Event 153: parses once and routes by statType: 0 viewer stats, 1 publisher stats, 2 viewer
     * loss, 3 publisher loss; any other type is only logged.
     */
    private void onMediaStat(byte[] data)
    {
        MediaProtocol.StatisticsRes statRes = new MediaProtocol.StatisticsRes();
        statRes.unmarshall(data);
        AppLogger.info(this,"[callBack] onMediaStat %s", statRes.toString());

        if (statRes.statType == 0)
        {
            onVideoViewerStat(statRes.uid, statRes.statMap, statRes.streamMap);
        }
        else if (statRes.statType == 1)
        {
            onVideoPublisherStat(statRes.uid, statRes.statMap, statRes.streamMap);
        }
        else if (statRes.statType == 2)
        {
            onVideoViewerLossNotify(statRes.uid, statRes.statMap, statRes.streamMap);
        }
        else if (statRes.statType == 3)
        {
            onVideoPublisherLossNotify(statRes.uid, statRes.statMap, statRes.streamMap);
        }
    }

    /**
     * Event 185: posts the server port and status as code 306.
     */
    private void onRtmpServerStatus(byte[] data)
    {
        MediaProtocol.PortStatusRes srsr = new MediaProtocol.PortStatusRes();
        srsr.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpServerStatus %s", srsr.toString());

        VideoSdkInfos.RtmpServerStatusInfo ssi = new VideoSdkInfos.RtmpServerStatusInfo();
        ssi.port = srsr.port;
        ssi.status = srsr.status;

        handler.sendMessage(306, ssi);
    }

    /**
     * Event 186: posts the stream id, status and extra info as code 307.
     */
    private void onRtmpClientStatus(byte[] data)
    {
        MediaProtocol.ExtraInfoRes csir = new MediaProtocol.ExtraInfoRes();
        csir.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpClientStatus %s", csir.toString());

        VideoSdkInfos.RtmpClientStatusInfo csi = new VideoSdkInfos.RtmpClientStatusInfo();
        csi.streamId = csir.streamId;
        csi.status = csir.status;
        csi.extraInfo = csir.extraInfo;

        handler.sendMessage(307, csi);
    }

    /**
     * Event 187: posts the stream id and meta data as code 308.
     */
    private void onRtmpMetaData(byte[] data)
    {
        MediaProtocol.MetaDataRes2 mdr = new MediaProtocol.MetaDataRes2();
        mdr.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpMetaData %s", mdr.toString());

        VideoSdkInfos.RtmpMetaDataInfo mdi = new VideoSdkInfos.RtmpMetaDataInfo();
        mdi.streamId = mdr.streamId;
        mdi.metaData = mdr.metaData;

        handler.sendMessage(308, mdi);
    }

    /**
     * Event 188: posts the encoded frame as code 309 without logging; the info object holds the
     * same reference as the parsed response.
     */
    private void onVideoEncodedFrame(byte[] data)
    {
        MediaProtocol.VideoFrameRes cr = new MediaProtocol.VideoFrameRes();
        cr.unmarshall(data);

        VideoSdkInfos.VideoEncodedFrameInfo efInfo = new VideoSdkInfos.VideoEncodedFrameInfo();
        efInfo.frame = cr.encodedFrame;

        handler.sendMessage(309, efInfo);
    }

    /**
     * Event 156: posts code 302; the protocol's statusCode and resCodes are published as resStatus
     * and resCode.
     */
    private void onRtmpStreamRes(byte[] data)
    {
        MediaProtocol.ResCodeRes bcr = new MediaProtocol.ResCodeRes();

        bcr.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpStreamRes %s", bcr.toString());

        VideoSdkInfos.RtmpStreamResInfo res = new VideoSdkInfos.RtmpStreamResInfo();
        res.appId = bcr.appId;
        res.resStatus = bcr.statusCode;
        res.resCode = bcr.resCodes;

        handler.sendMessage(302, res);
    }

    /**
     * statMap is passed by reference, while each streamMap entry is converted into a
     * StreamStatInfo under the same key and written into the streamMap of the new
     * VideoViewerStatInfo; an empty input yields no entries. Posts code 123.
     */
    private void onVideoViewerStat(long uid, Map<Integer, Integer> statMap,
                                   Map<Long, MediaProtocol.StreamDataMap> streamMap)
    {
        VideoSdkInfos.VideoViewerStatInfo vsi = new VideoSdkInfos.VideoViewerStatInfo();
        vsi.uid = uid;
        vsi.statMap = statMap;
        for (Map.Entry<Long, MediaProtocol.StreamDataMap> entry : streamMap.entrySet())
        {
            VideoSdkInfos.StreamStatInfo ssi = new VideoSdkInfos.StreamStatInfo();
            ssi.dataMap = entry.getValue().dataMap;
            vsi.streamMap.put(entry.getKey(), ssi);
        }
        handler.sendMessage(123, vsi);
    }

    /**
     * Same conversion as onVideoViewerStat but for the publisher side, posted as code 124.
     */
    private void onVideoPublisherStat(long uid, Map<Integer, Integer> statMap,
                                      Map<Long, MediaProtocol.StreamDataMap> streamMap)
    {
        VideoSdkInfos.VideoPublisherStatInfo vsi = new VideoSdkInfos.VideoPublisherStatInfo();
        vsi.uid = uid;
        vsi.statMap = statMap;
        for (Map.Entry<Long, MediaProtocol.StreamDataMap> entry : streamMap.entrySet())
        {
            VideoSdkInfos.StreamStatInfo ssi = new VideoSdkInfos.StreamStatInfo();
            ssi.dataMap = entry.getValue().dataMap;
            vsi.streamMap.put(entry.getKey(), ssi);
        }
        handler.sendMessage(124, vsi);
    }

    /**
     * Only uid and statMap reach the posted info; streamMap is not read. Posts code 130.
     */
    private void onVideoViewerLossNotify(long uid, Map<Integer, Integer> statMap,
                                         Map<Long, MediaProtocol.StreamDataMap> streamMap)
    {
        VideoSdkInfos.VideoViewLossNotifyInfo vvlni = new VideoSdkInfos.VideoViewLossNotifyInfo();
        vvlni.uid = uid;
        vvlni.statMap = statMap;
        handler.sendMessage(130, vvlni);
    }

    /**
     * Publisher counterpart of onVideoViewerLossNotify, also forwarding only uid and statMap, as
     * code 131.
     */
    private void onVideoPublisherLossNotify(long uid, Map<Integer, Integer> statMap,
                                            Map<Long, MediaProtocol.StreamDataMap> streamMap)
    {
        VideoSdkInfos.VideoPublisherLossNotifyInfo vbi = new VideoSdkInfos.VideoPublisherLossNotifyInfo();
        vbi.uid = uid;
        vbi.statMap = statMap;
        handler.sendMessage(131, vbi);
    }

    /**
     * Event 157: posts the app id and whether the broadcast group is new as code 127.
     */
    private void onNotifyVideoBroadCastGroup(byte[] data)
    {
        MediaProtocol.BroadcastGroupRes brd = new MediaProtocol.BroadcastGroupRes();
        brd.unmarshall(data);
        AppLogger.info(this,"[callBack] onNotifyVideoBroadCastGroup %s", brd.toString());

        VideoSdkInfos.VideoBroadcastGroupInfo vb = new VideoSdkInfos.VideoBroadcastGroupInfo();
        vb.appId = brd.appId;
        vb.isNewBroadCastGroup = brd.isNewBroadcastGroup;
        handler.sendMessage(127, vb);
    }

    /**
     * Event 158: converts a two-level map, stream key to sub-channel config and within it channel
     * key to meta config, into the matching info types, keeping every key. Empty maps at either
     * level give empty results. Posts code 128.
     */
    private void onNotifyStreamConfig(byte[] data)
    {
        MediaProtocol.StreamKeyConfigRes sck = new MediaProtocol.StreamKeyConfigRes();
        sck.unmarshall(data);
        AppLogger.info(this,"[callBack] onNotifyStreamConfig %s", sck.toString());

        VideoSdkInfos.AudienceStreamConfigInfo asi = new VideoSdkInfos.AudienceStreamConfigInfo();
        for (Map.Entry<Long, MediaProtocol.SubChannelConfig> entry : sck.streamKeyConfig.entrySet())
        {
            VideoSdkInfos.SpeakerStreamConfigInfo spi = new VideoSdkInfos.SpeakerStreamConfigInfo();
            spi.subSid = entry.getValue().subSid;
            spi.appId = entry.getValue().appId;
            for (Map.Entry<Integer, MediaProtocol.ChannelMetaConfig> ce : entry.getValue().channelConfigs
                    .entrySet())
            {
                VideoSdkInfos.ChannelConfigInfo cci = new VideoSdkInfos.ChannelConfigInfo();
                cci.hasVideo = ce.getValue().hasVideo;
                cci.metaData = ce.getValue().metaData;
                spi.channelConfigs.put(ce.getKey(), cci);
            }
            asi.streamKeyToConfig.put(entry.getKey(), spi);
        }
        handler.sendMessage(128,
                asi);
    }

    /**
     * Event 159: posts publish id, stream id, group id and meta data as code 129.
     */
    private void onVideoPublisherMetaData(byte[] data)
    {
        MediaProtocol.StreamMetaRes keyRes = new MediaProtocol.StreamMetaRes();
        keyRes.unmarshall(data);
        AppLogger.info(this,"[callBack] onVideoPublisherMetaData %s", keyRes.toString());

        VideoSdkInfos.VideoMetaDataInfo info = new VideoSdkInfos.VideoMetaDataInfo();
        info.publishId = keyRes.publishId;
        info.streamId = keyRes.streamId;
        info.userGroupId = keyRes.userGroupId;
        info.metaDatas = keyRes.metaDatas;

        handler.sendMessage(129, info);
    }

    /**
     * Event 162: posts the app id and publish status as code 303.
     */
    private void onRtmpPublishStatus(byte[] data)
    {
        MediaProtocol.AppStatusRes asr = new MediaProtocol.AppStatusRes();
        asr.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpPublishStatus %s", asr.toString());

        VideoSdkInfos.RtmpPublishStatusInfo psi = new VideoSdkInfos.RtmpPublishStatusInfo();
        psi.appId = asr.appId;
        psi.status = asr.status;

        handler.sendMessage(303, psi);
    }
    /**
     * Event 163: posts app id, status, publish id and subSid as code 304.
     */
    private void onNotifyForwardStatus(byte[] data)
    {
        MediaProtocol.SubSidStatusRes flvNotify = new MediaProtocol.SubSidStatusRes();
        flvNotify.unmarshall(data);
        AppLogger.info(this,"[callBack] onNotifyForwardStatus %s", flvNotify.toString());

        VideoSdkInfos.NotifyForwardStatusInfo flvInfo = new VideoSdkInfos.NotifyForwardStatusInfo();
        flvInfo.appId = flvNotify.appId;
        flvInfo.status = flvNotify.status;
        flvInfo.publishId = flvNotify.publishId;
        flvInfo.subSid = flvNotify.subSid;

        handler.sendMessage(304, flvInfo);
    }
    /**
     * Event 164: the empty payload is parsed and logged, then an empty info object is posted as
     * code 132.
     */
    private void onRequestIFrame(byte[] data)
    {
        MediaProtocol.EmptyRes iFrame = new MediaProtocol.EmptyRes();
        iFrame.unmarshall(data);
        AppLogger.info(this,"[callBack] onRequestIFrame %s", iFrame.toString());

        VideoSdkInfos.EmptyInfo none = new VideoSdkInfos.EmptyInfo();
        handler.sendMessage(132, none);
    }
    /**
     * Event 165: posts the low-delay mode value as code 133.
     */
    private void onLowDelayEncodeMode(byte[] data)
    {
        MediaProtocol.LowDelayRes ldRes = new MediaProtocol.LowDelayRes();
        ldRes.unmarshall(data);
        AppLogger.info(this,"[callBack] onLowDelayEncodeMode %s", ldRes.toString());

        VideoSdkInfos.LowDelayEncodeModeInfo info = new VideoSdkInfos.LowDelayEncodeModeInfo();
        info.lowDelayMode = ldRes.lowDelayMode;
        handler.sendMessage(133, info);
    }


    /**
     * Event 190: posts the info map as code 305.
     */
    private void onRtmpPublishInfo(byte[] data) {
        MediaProtocol.InfoMapRes imr = new MediaProtocol.InfoMapRes();
        imr.unmarshall(data);
        AppLogger.info(this,"[callBack] onRtmpPublishInfo %s", imr.toString());

        VideoSdkInfos.RtmpPublishInfoInfo rpi = new VideoSdkInfos.RtmpPublishInfoInfo();
        rpi.info = imr.info;

        handler.sendMessage(305, rpi);
    }

    /**
     * Event 183: posts a stream's play delay as code 134 without logging.
     */
    private void onVideoPlayDelay(byte[] data)
    {
        MediaProtocol.PlayDelayRes res = new MediaProtocol.PlayDelayRes();
        res.unmarshall(data);

        VideoSdkInfos.VideoPlayDelayInfo info = new VideoSdkInfos.VideoPlayDelayInfo();
        info.streamId = res.streamId;
        info.playDelay = res.playDelay;

        handler.sendMessage(134, info);
    }

    /**
     * Event 184: posts the per-app configs as code 135.
     */
    private void onUninstallSDK(byte[] data)
    {
        MediaProtocol.AppConfigRes res = new MediaProtocol.AppConfigRes();
        res.unmarshall(data);
        AppLogger.info(this, "[callBack] onUninstallSDK %s", res.toString());

        VideoSdkInfos.UninstallSdkInfo usi = new VideoSdkInfos.UninstallSdkInfo();
        usi.appConfigs = res.appConfigs;

        handler.sendMessage(135, usi);
    }

    /**
     * Event 166: posts the timestamp adjustment value as code 137.
     */
    private void onPublisherPtsAdjustVal(byte[] data)
    {
        MediaProtocol.AdjustValueRes avr = new MediaProtocol.AdjustValueRes();
        avr.unmarshall(data);
        AppLogger.info(this, "[callBack] onPublisherPtsAdjustVal %s", avr.toString());

        VideoSdkInfos.PublisherPtsAdjustInfo pai = new VideoSdkInfos.PublisherPtsAdjustInfo();
        pai.adjustVal = avr.adjustValue;
        handler.sendMessage(137, pai);
    }

    /**
     * Playback handlers from here to onVodError do not log; each copies the url plus its own
     * fields and posts under the same number as the event, here 1000 with the new state.
     */
    private void onVodStateChange(byte[] data)
    {
        MediaProtocol.UrlStateRes pr = new MediaProtocol.UrlStateRes();
        pr.unmarshall(data);

        VideoSdkInfos.VodStateChangeInfo vsi = new VideoSdkInfos.VodStateChangeInfo();
        vsi.url = pr.url;
        vsi.state = pr.state;

        handler.sendMessage(1000, vsi);
    }

    /**
     * Posts the url and buffering percent as code 1001.
     */
    private void onVodBufferingChange(byte[] data)
    {
        MediaProtocol.UrlPercentRes bpr = new MediaProtocol.UrlPercentRes();
        bpr.unmarshall(data);

        VideoSdkInfos.VodBufferingChangeInfo vbci = new VideoSdkInfos.VodBufferingChangeInfo();
        vbci.url = bpr.url;
        vbci.percent = bpr.percent;

        handler.sendMessage(1001, vbci);
    }

    /**
     * Posts the url and total time as code 1002.
     */
    private void onVodTotalTime(byte[] data)
    {
        MediaProtocol.UrlTotalTimeRes ttr = new MediaProtocol.UrlTotalTimeRes();
        ttr.unmarshall(data);

        VideoSdkInfos.VodTotalTimeInfo vti = new VideoSdkInfos.VodTotalTimeInfo();
        vti.url = ttr.url;
        vti.totalTime = ttr.totalTime;

        handler.sendMessage(1002, vti);
    }

    /**
     * Posts the url and played time as code 1003.
     */
    private void onVodPlayedTimeChange(byte[] data)
    {
        MediaProtocol.UrlPlayedTimeRes ptr = new MediaProtocol.UrlPlayedTimeRes();
        ptr.unmarshall(data);

        VideoSdkInfos.VodPlayedTimeInfo vpt = new VideoSdkInfos.VodPlayedTimeInfo();
        vpt.url = ptr.url;
        vpt.playedTime = ptr.playedTime;

        handler.sendMessage(1003, vpt);
    }

    /**
     * Posts the url and cached time as code 1004.
     */
    private void onVodCacheTimeChange(byte[] data)
    {
        MediaProtocol.UrlCacheTimeRes ctr = new MediaProtocol.UrlCacheTimeRes();
        ctr.unmarshall(data);

        VideoSdkInfos.VodCacheTimeInfo cti = new VideoSdkInfos.VodCacheTimeInfo();
        cti.url = ctr.url;
        cti.cacheTime = ctr.cacheTime;

        handler.sendMessage(1004, cti);
    }

    /**
     * Posts the url and video width and height as code 1005.
     */
    private void onVodVideoSize(byte[] data)
    {
        MediaProtocol.UrlVideoSizeRes vsr = new MediaProtocol.UrlVideoSizeRes();
        vsr.unmarshall(data);

        VideoSdkInfos.VodVideoSizeInfo vsi = new VideoSdkInfos.VodVideoSizeInfo();
        vsi.url = vsr.url;
        vsi.width = vsr.width;
        vsi.height = vsr.height;

        handler.sendMessage(1005, vsi);
    }

    /**
     * Posts the url, status, uid, group id and stream id as code 1006.
     */
    private void onVodVideoStreamStatus(byte[] data)
    {
        MediaProtocol.UrlStreamInfoRes psr = new MediaProtocol.UrlStreamInfoRes();
        psr.unmarshall(data);

        VideoSdkInfos.VodVideoStreamInfo vsi = new VideoSdkInfos.VodVideoStreamInfo();
        vsi.url = psr.url;
        vsi.status = psr.status;
        vsi.uid = psr.uid;
        vsi.groupId = psr.groupId;
        vsi.streamId = psr.streamId;

        handler.sendMessage(1006, vsi);
    }

    /**
     * Posts the url together with both the error code and the status code as code 1007.
     */
    private void onVodError(byte[] data)
    {
        MediaProtocol.UrlErrorRes pr = new MediaProtocol.UrlErrorRes();
        pr.unmarshall(data);

        VideoSdkInfos.VodErrorCodes vc = new VideoSdkInfos.VodErrorCodes();
        vc.url = pr.url;
        vc.errorCode = pr.errorCode;
        vc.statusCode = pr.statusCode;

        handler.sendMessage(1007, vc);
    }

    /**
     * Event 500: posts the stream name and publish status as code 500.
     */
    private void onLivePublishStatus(byte[] data)
    {
        MediaProtocol.StreamStatus500Res ssn = new MediaProtocol.StreamStatus500Res();
        ssn.unmarshall(data);
        AppLogger.info(this, "[callBack] onLivePublishStatus %s", ssn.toString());

        VideoSdkInfos.LivePublishStatusInfo ss = new VideoSdkInfos.LivePublishStatusInfo();
        ss.streamName = ssn.streamName;
        ss.status = ssn.status;

        handler.sendMessage(500, ss);
    }

    /**
     * Event 501: posts the stream name and subscribe status as code 501.
     */
    private void onLiveSubscribeStatus(byte[] data)
    {
        MediaProtocol.StreamStatus501Res sna = new MediaProtocol.StreamStatus501Res();
        sna.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveSubscribeStatus %s", sna.toString());

        VideoSdkInfos.LiveSubscribeStatusInfo ss = new VideoSdkInfos.LiveSubscribeStatusInfo();
        ss.streamName = sna.streamName;
        ss.status = sna.status;

        handler.sendMessage(501, ss);
    }

    /**
     * Event 502: posts app id, stream name, status, a uid and a uid collection as code 502.
     */
    private void onLiveAudioStreamStatus(byte[] data)
    {
        MediaProtocol.StreamUserStatusRes sur = new MediaProtocol.StreamUserStatusRes();
        sur.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveAudioStreamStstus %s", sur.toString());

        VideoSdkInfos.LiveAudioStreamStatusInfo as = new VideoSdkInfos.LiveAudioStreamStatusInfo(
                sur.appId, sur.streamName, sur.status, sur.uid, sur.uids);

        handler.sendMessage(502, as);
    }

    /**
     * Event 503: always posts code 503 first, and only for one status value also notifies the
     * session server.
     */
    private void onLiveVideoStreamStatus(byte[] data)
    {
        MediaProtocol.StreamIdStatusRes sdr = new MediaProtocol.StreamIdStatusRes();
        sdr.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveVideoStreamStatus %s", sdr.toString());

        VideoSdkInfos.LiveVideoStreamStatusInfo vs = new VideoSdkInfos.LiveVideoStreamStatusInfo(
                sdr.appId, sdr.streamName, sdr.status, sdr.streamId);

        handler.sendMessage(503, vs);
        // For status LiveErrorCodes.VALUE_2 this sends the same request as onVideoStreamStarted:
        // session sid and subsid with entry 1 set to 1.
        if (VideoSdkInfos.LiveErrorCodes.VALUE_2 == sdr.status)
        {
            long sid = handler.getProtoMgrImpl().getSess().getSid();
            long subsid = handler.getProtoMgrImpl().getSess().getSubSid();
            ProtocolMessages.SparseIntRequest spr = new ProtocolMessages.SparseIntRequest(sid, subsid);
            spr.entries.put(1, 1);

            handler.getProtoMgrImpl().getSess().sendRequest(spr);
        }
    }

    /**
     * Event 504: copies the current line sequence and its source, then rebuilds each list of
     * stream lines under its original integer key; an empty list stays an empty list. Posts code
     * 504.
     */
    private void onLiveStreamLineInfo(byte[] data)
    {
        MediaProtocol.StreamLineRes sll = new MediaProtocol.StreamLineRes();
        sll.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveStreamLineInfo %s", sll.toString());

        VideoSdkInfos.LiveLineInfo li = new VideoSdkInfos.LiveLineInfo();

        li.curLineSeq = sll.curLineSeq;
        li.lineFrom = sll.lineFrom;

        for (Map.Entry<Integer, List<MediaProtocol.StreamLineInfo>> entry : sll.lineStreams.entrySet())
        {
            List<VideoSdkInfos.StreamLineInfo> sli = new ArrayList<VideoSdkInfos.StreamLineInfo>();

            for (MediaProtocol.StreamLineInfo lineInfo : entry.getValue())
            {
                sli.add(new VideoSdkInfos.StreamLineInfo(lineInfo.streamName, lineInfo.lines));
            }

            li.appIdToLineMap.put(entry.getKey(), sli);
        }

        handler.sendMessage(504, li);
    }

}
