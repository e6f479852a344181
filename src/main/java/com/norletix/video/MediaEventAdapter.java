/*
 * Turns raw media-library callbacks, each an int key with a byte payload, into typed events for a
 * MediaEventSink, and in some cases into protocol requests. onData switches on the key and calls
 * one private handler. Most handlers follow the same steps: build a fresh MediaMessages object,
 * unmarshall the payload into it, usually log it, copy its fields into a MediaEvents object, and
 * pass that to sink.notifyEvent with an outgoing id that often differs from the incoming key. A
 * few handlers also, or only, send SessionRequest or ServiceRequest objects through
 * sink.getProtoManager(). The sink given to the constructor is the only state the handlers share.
 */
package com.norletix.video;

import com.duowan.mobile.mediaproxy.VideoHiidoStatInfo;
import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.duowan.mobile.utils.AppLogger;
import com.bratevik.facade.ServiceRequest;
import com.bratevik.facade.SessionRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * media lib event adapter
 */
public class MediaEventAdapter implements MediaDataListener {
    /**
     * Written only by the constructor, so it holds one value for the adapter's whole life. Only
     * onData and onVideoReady check it for null. The private handlers dereference it without a
     * check and depend on onData having returned early when it is null.
     */
    private MediaEventSink sink = null;
    
    /**
     * A null sink is accepted here. The adapter can still be built, but every later callback is
     * logged and dropped.
     */
    public MediaEventAdapter(MediaEventSink sink) {
        this.sink = sink;
    }
    
    /**
     * Entry point for every keyed media callback. Each key leads to at most one handler, because
     * Java forbids duplicate case labels. Each case ends in break, so handlers never chain. The
     * handler runs on the caller's thread, and sink.notifyEvent is called from inside it.
     */
    @Override
    public void onData(int key, byte[] val) {
        // Without this guard every handler would throw a NullPointerException at its first sink
        // call. Returning here drops the payload, and it is not kept for later.
        if (sink == null) {
            AppLogger.info(this, "[callBack] bug in func onMediaEvent %d", key);
            return;
        }
        
        // Case labels are not in numeric order, and their order has no effect on dispatch. The
        // incoming key is not the id sent on. For example, key 100 goes to onVideoMetaData, which
        // notifies with 108, and key 127 leads to outgoing id 301.
        switch(key) {
            case 127: 
                onMediaSdkReady(val);
                break;
                
            case 100:
                onVideoMetaData(val);
                break;
                
            case 101:
                onNoVideo(val);
                break;
                
            case 102:
                onVideoStreamInfo(val);
                break;
                
            case 103:
                onVideoPlayStats(val);
                break;
                
            case 104:
                onAudioLinkStatus(val);
                break;
                
            case 105:
                onAudioStreamStarted(val);
                break;
                
            case 106:
                onAudioStreamStopped(val);
                break;
                
            // Key 134 sits among the audio keys but is matched like any other label. It leads to
            // outgoing id 207.
            case 134:
                onAudioSpeakerStopMic(val);
                break;
                
            case 107:
                onAudioSpeakerVolume(val);
                break;
                
            case 108:
                onVideoLinkStatus(val);
                break;
                
            case 109:
                onVideoStreamArrived(val);
                break;
                
            case 110:
                onVideoStreamClosed(val);
                break;
                
            case 111:
                onVideoDLLossRate(val);
                break;
                
            case 112:
                onVideoLiveNotify(val);
                break;
                
            case 113:
                onMediaToSignal(val);
                break;
                
            case 114:
                onVideoCodeRateLevels(val);
                break;
                
            case 115:
                onVideoCodeRateChanged(val);
                break;
                
            case 116:
                onAudioState(val);
                break;
                
            case 117:
                onVideoRenderStatus(val);
                break;
                
            case 118:
                onVideoStreamStarted(val);
                break;
                
            case 119:
                onVideoCodeRateLevelSuggest(val);
                break;
                
            case 128:
                onVideoPublishStatus(val);
                break;
                
            case 129:
                onVideoPublishParams(val);
                break;
                
            case 130:
                onVideoDecoderInfo(val);
                break;
                
            case 140:
                onFlvHttpStatus(val);
                break;
                
            case 143:
                onAnchorBroadcastData(val);
                break;
                
            case 154:
                onDecodingVideoSizeChanged(val);
                break;
                
            case 144:
                onPreSecVideoP2PStat(val);
                break;
                
            // Key 145 writes this extra log line before onCaptureError runs. That is the only case
            // in the switch that logs at dispatch time instead of inside its handler.
            case 145:
                AppLogger.info(this, "ChannelSessionCallbackImp: capture error occur");
                onCaptureError(val);
                break;
                
            case 132:
                onAudioPlayStateNotify(val);
                break;
                
            case 161:
                onAudioDiagnoseRes(val);
                break;
                
            case 160:
                onVolumeNotify(val);
                break;
                
            case 149:
                onVideoServerRecordRes(val);
                break;
                
            case 150:
                onDynamicBitRate(val);
                break;
                
            case 152:
                onMediaSignalPing(val);
                break;
                
            case 153:
                onMediaStat(val);
                break;
                
            case 185:
                onRtmpServerStatus(val);
                break;
                
            case 186:
                onRtmpClientStatus(val);
                break;
                
            case 187:
                onRtmpMetaData(val);
                break;
                
            case 188:
                onRtmpAuxEvent(val);
                break;
                
            case 155:
                onUserVolume(val);
                break;
                
            case 156:
                onRtmpStreamRes(val);
                break;
                
            case 157:
                onNotifyVideoBroadCastGroup(val);
                break;
                
            case 158:
                onNotifyStreamConfig(val);
                break;
                
            case 159:
                onVideoPublisherMetaData(val);
                break;
                
            case 162:
                onRtmpPublishStatus(val);
                break;
                
            case 163:
                onNotifyForwardStatus(val);
                break;
                
            case 164:
                onRequestIFrame(val);
                break;
                
            case 165:
                onLowDelayEncodeMode(val);
                break;
                
            case 190:
                onRtmpPublishInfo(val);
                break;
                
            case 183:
                onStreamPlayDelay(val);
                break;
                
            case 184:
                onUninstallSDK(val);
                break;
                
            case 166:
                onPublisherPtsAdjust(val);
                break;
                
            // Keys 1000 to 1007 are the only range where the handler notifies with the same number
            // it was dispatched on. For example, 1003 goes to onPlayerPlayedTime, which sends
            // 1003.
            case 1000:
                onPlayerUrlState(val);
                break;
                
            case 1001:
                onPlayerDownloadPercent(val);
                break;
                
            case 1002:
                onPlayerTotalTime(val);
                break;
                
            case 1003:
                onPlayerPlayedTime(val);
                break;
                
            case 1004:
                onPlayerCacheTime(val);
                break;
                
            case 1005:
                onPlayerVideoSize(val);
                break;
                
            case 1006:
                onPlayerStatus(val);
                break;
                
            case 1007:
                onPlayerError(val);
                break;
                
            // Keys 500 to 504 also keep their number on the way out. 504, for example, is
            // forwarded as 504 by onLiveStreamLineInfo.
            case 500:
                onLivePublishStatus(val);
                break;
                
            case 501:
                onLiveSubscribeStatus(val);
                break;
                
            case 502:
                onLiveAudioStreamStatus(val);
                break;
                
            case 503:
                onLiveVideoStreamStatus(val);
                break;
                
            case 504:
                onLiveStreamLineInfo(val);
                break;
            case 180:
                onAudioEventInfo(val);
                break;
            case 181:
                onAudioSignal(val);
                break;
            // Key 148 produces no sink event. onSignalBroadcast turns the payload into a session
            // broadcast request instead.
            case 148:
                onSignalBroadcast(val);
                break;
                
            // An unmatched key, for example 999, is only logged. No event or request follows, and
            // the payload is dropped.
            default:
                AppLogger.info(this, "[callBack] bug! no handler for mediaevent %d", key);
                break;
                
        }
    }
    
    /**
     * Unmarshalls the ready message and copies sid, subsid and state into an SdkReadyEvent. The
     * message field subsid lands in the event field subSid.
     */
    private void onMediaSdkReady(byte[] data) {
        MediaMessages.SdkReady mSdkReady = new MediaMessages.SdkReady();
        mSdkReady.unmarshall(data);
        AppLogger.info(this, "[callBack] onMediaSdkReadyEvent %s", mSdkReady.toString());
        
        MediaEvents.SdkReadyEvent sdkReady = new MediaEvents.SdkReadyEvent();
        sdkReady.sid = mSdkReady.sid;
        sdkReady.subSid = mSdkReady.subsid;
        sdkReady.state = mSdkReady.state;
        
        // Key 127 leaves the adapter as outgoing id 301.
        sink.notifyEvent(301, sdkReady);
    }
    
    /**
     * Copies streamId, codec and frameRate from the metadata message and forwards them as id 108.
     */
    private void onVideoMetaData(byte[] data) {
        MediaMessages.VideoMetaData mVideoMetaData = new MediaMessages.VideoMetaData();
        mVideoMetaData.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoMetaData %s", mVideoMetaData.toString());
        
        MediaEvents.VideoMetaDataEvent videoMetaData = new MediaEvents.VideoMetaDataEvent();
        videoMetaData.streamId = mVideoMetaData.streamId;
        videoMetaData.codec = mVideoMetaData.codec;
        videoMetaData.frameRate = mVideoMetaData.frameRate;
        
        sink.notifyEvent(108, videoMetaData);
    }
    
    /**
     * Forwards streamId and reason as id 109. The event carries only these two fields.
     */
    private void onNoVideo(byte[] data) {
        MediaMessages.NoVideo mNoVideo = new MediaMessages.NoVideo();
        mNoVideo.unmarshall(data);
        AppLogger.info(this, "[callBack] onNoVideoEvent %s", mNoVideo.toString());
        
        MediaEvents.NoVideoEvent noVideo = new MediaEvents.NoVideoEvent();
        noVideo.streamId = mNoVideo.streamId;
        noVideo.reason = mNoVideo.reason;
        
        sink.notifyEvent(109, noVideo);
    }
    
    /**
     * Copies six stream properties, from streamId to height, and forwards them as id 110. Unlike
     * most handlers here it writes no log line.
     */
    private void onVideoStreamInfo(byte[] data) {
        MediaMessages.VideoStreamInfo mVideoStreamInfo = new MediaMessages.VideoStreamInfo();
        mVideoStreamInfo.unmarshall(data);
        MediaEvents.VideoStreamInfoEvent videoStreamInfo = new MediaEvents.VideoStreamInfoEvent();
        
        videoStreamInfo.streamId = mVideoStreamInfo.streamId;
        videoStreamInfo.codec = mVideoStreamInfo.codec;
        videoStreamInfo.frameRate = mVideoStreamInfo.frameRate;
        videoStreamInfo.profile = mVideoStreamInfo.profile;
        videoStreamInfo.width = mVideoStreamInfo.width;
        videoStreamInfo.height = mVideoStreamInfo.height;
        
        sink.notifyEvent(110, videoStreamInfo);
    }
    
    /**
     * Copies the playback counters (duration, frame rate, play count, bytes and lost frames) into
     * an event for id 111, again without logging.
     */
    private void onVideoPlayStats(byte[] data) {
        MediaMessages.VideoPlayStats mVideoPlayStats = new MediaMessages.VideoPlayStats();
        mVideoPlayStats.unmarshall(data);
        MediaEvents.VideoPlayStatsEvent videoPlayStat = new MediaEvents.VideoPlayStatsEvent();
        videoPlayStat.streamId = mVideoPlayStats.streamId;
        videoPlayStat.duration = mVideoPlayStats.duration;
        videoPlayStat.frameRate = mVideoPlayStats.frameRate;
        videoPlayStat.playCnt = mVideoPlayStats.playCnt;
        videoPlayStat.playBytes = mVideoPlayStats.playBytes;
        videoPlayStat.lostFrames = mVideoPlayStats.lostFrames;
        
        sink.notifyEvent(111, videoPlayStat);
    }
    
    /**
     * Converts the message's link-state constant into a small integer on the event, then adds the
     * peer ip and port.
     */
    private void onAudioLinkStatus(byte[] data) {
        MediaMessages.AudioLinkStatus mAudioLinkStatus = new MediaMessages.AudioLinkStatus();
        mAudioLinkStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioLinkStatus %s", mAudioLinkStatus.toString());
        
        MediaEvents.AudioLinkEvent audioLinkEvent = new MediaEvents.AudioLinkEvent();
        // Only three constants are mapped: LINK_IDLE to 0, LINK_CONNECTING to 1 and LINK_CONNECTED
        // to 2. For any other linkState this method leaves state as the event object already had
        // it. onVideoLinkStatus also maps LINK_FAILED to 3.
        if (mAudioLinkStatus.linkState == MediaMessages.LINK_IDLE)
            audioLinkEvent.state = 0;
        else if (mAudioLinkStatus.linkState == MediaMessages.LINK_CONNECTING)
            audioLinkEvent.state = 1;
        else if (mAudioLinkStatus.linkState == MediaMessages.LINK_CONNECTED)
            audioLinkEvent.state = 2;
        
        audioLinkEvent.ip = mAudioLinkStatus.ip;
        audioLinkEvent.port = mAudioLinkStatus.port;
        
        sink.notifyEvent(201, audioLinkEvent);
    }
    
    /**
     * Copies the session ids and the playing, muted, speaking and recording flags plus duration,
     * then forwards them as id 209.
     */
    private void onAudioPlayStateNotify(byte[] data) {
        MediaMessages.AudioPlayState mAudioPlayState = new MediaMessages.AudioPlayState();
        mAudioPlayState.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioPlayStateNotify %s", mAudioPlayState.toString());
        
        MediaEvents.AudioPlayStateEvent audioPlayState = new MediaEvents.AudioPlayStateEvent();
        audioPlayState.sid = mAudioPlayState.sid;
        audioPlayState.subSid = mAudioPlayState.subSid;
        audioPlayState.playing = mAudioPlayState.playing;
        audioPlayState.muted = mAudioPlayState.muted;
        audioPlayState.speaking = mAudioPlayState.speaking;
        audioPlayState.recording = mAudioPlayState.recording;
        audioPlayState.duration = mAudioPlayState.duration;

        sink.notifyEvent(209, audioPlayState);
    }
    
    /**
     * Started and stopped audio streams share outgoing id 202. The second constructor argument
     * tells them apart: 1 here, 2 in onAudioStreamStopped.
     */
    private void onAudioStreamStarted(byte[] data) {
        MediaMessages.AudioStreamStarted audioStreamStarted = new MediaMessages.AudioStreamStarted();
        audioStreamStarted.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioStreamStarted %s", audioStreamStarted.toString());
        
        MediaEvents.AudioStreamEvent audioStream = new MediaEvents.AudioStreamEvent(audioStreamStarted.uid, 1);
        
        sink.notifyEvent(202, audioStream);
    }
    
    /**
     * Uses the same event type and id 202 as onAudioStreamStarted, but passes 2 as the second
     * constructor argument.
     */
    private void onAudioStreamStopped(byte[] data) {
        MediaMessages.AudioStreamStopped audioStreamStopped = new MediaMessages.AudioStreamStopped();
        audioStreamStopped.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioStreamStopped %s", audioStreamStopped.toString());
        
        MediaEvents.AudioStreamEvent audioStream = new MediaEvents.AudioStreamEvent(audioStreamStopped.uid, 2);
        
        sink.notifyEvent(202, audioStream);
    }
    
    /**
     * Builds the event from the message's uid and sid through the constructor and forwards it as
     * id 207.
     */
    private void onAudioSpeakerStopMic(byte[] data) {
        MediaMessages.AudioSpeakerStopMic mAudioSpeakerStopMic = new MediaMessages.AudioSpeakerStopMic();
        mAudioSpeakerStopMic.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioSpeakerStopMic %s", mAudioSpeakerStopMic.toString());
        
        MediaEvents.AudioSpeakerStopMicEvent audioSpeakerStopMic = new MediaEvents.AudioSpeakerStopMicEvent(mAudioSpeakerStopMic.uid, mAudioSpeakerStopMic.sid);
        
        sink.notifyEvent(207, audioSpeakerStopMic);
    }
    
    /**
     * Passes uid and volume through to id 204 without logging.
     */
    private void onAudioSpeakerVolume(byte[] data) {
        MediaMessages.AudioSpeakerVolume audioSpeakerVolume = new MediaMessages.AudioSpeakerVolume();
        audioSpeakerVolume.unmarshall(data);
        
        MediaEvents.AudioSpeakerVolumeEvent audioSpeakerVolumeEvent = new MediaEvents.AudioSpeakerVolumeEvent(audioSpeakerVolume.uid, audioSpeakerVolume.volume);
        
        sink.notifyEvent(204, audioSpeakerVolumeEvent);
    }
    
    /**
     * Maps the video link state the same way as the audio handler but with a fourth value.
     * LINK_FAILED becomes 3, so the event can report a failed link. An unmapped state is left as
     * the event object had it.
     */
    private void onVideoLinkStatus(byte[] data) {
        MediaMessages.VideoLinkStatus mVideoLinkStatus = new MediaMessages.VideoLinkStatus();
        mVideoLinkStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoLinkStatus %s", mVideoLinkStatus.toString());
        
        MediaEvents.VideoLinkEvent videoLinkEvent = new MediaEvents.VideoLinkEvent();
        if (mVideoLinkStatus.linkState == MediaMessages.LINK_IDLE)
            videoLinkEvent.state = 0;
        else if (mVideoLinkStatus.linkState == MediaMessages.LINK_CONNECTING)
            videoLinkEvent.state = 1;
        else if (mVideoLinkStatus.linkState == MediaMessages.LINK_CONNECTED)
            videoLinkEvent.state = 2;
        else if (mVideoLinkStatus.linkState == MediaMessages.LINK_FAILED)
            videoLinkEvent.state = 3;
        
        
        // appId and reason are sent along with the endpoint. The audio link event carries only ip
        // and port.
        videoLinkEvent.appId = mVideoLinkStatus.appId;
        videoLinkEvent.ip = mVideoLinkStatus.ip;
        videoLinkEvent.port = mVideoLinkStatus.port;
        videoLinkEvent.reason = mVideoLinkStatus.reason;
        
        sink.notifyEvent(101, videoLinkEvent);
    }
    
    /**
     * Arrived, started and closed streams all go out as id 102 on one VideoStreamEvent type. The
     * state field tells them apart: 1 for arrived, 2 for started, 3 for closed.
     */
    private void onVideoStreamArrived(byte[] data) {
        MediaMessages.VideoStreamArrived mVideoStreamArrived = new MediaMessages.VideoStreamArrived();
        mVideoStreamArrived.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoStreamArrived %s", mVideoStreamArrived.toString());
        
        MediaEvents.VideoStreamEvent VideoStreamEvent = new MediaEvents.VideoStreamEvent();
        VideoStreamEvent.publishId = mVideoStreamArrived.publishId;
        VideoStreamEvent.state = 1;
        VideoStreamEvent.userGroupId = mVideoStreamArrived.userGroupId;
        VideoStreamEvent.streamId = mVideoStreamArrived.streamId;
        // Assigns the message's metaDatas reference, so the event and the message point at the
        // same object.
        VideoStreamEvent.metaDatas = mVideoStreamArrived.metaDatas;
        
        sink.notifyEvent(102, VideoStreamEvent);
    }
    
    /**
     * Normalises the decoder type, derives a decode-mode code for statistics, records it, and then
     * forwards the event as id 118.
     */
    private void onVideoDecoderInfo(byte[] data) {
        MediaMessages.VideoDecoderInfo mVideoDecoderInfo = new MediaMessages.VideoDecoderInfo();
        mVideoDecoderInfo.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoDecoderInfo %s", mVideoDecoderInfo.toString());
        
        MediaEvents.VideoDecoderEvent videoDecoderEvent = new MediaEvents.VideoDecoderEvent();
        videoDecoderEvent.userGroupId = mVideoDecoderInfo.userGroupId;
        videoDecoderEvent.streamId = mVideoDecoderInfo.streamId;
        videoDecoderEvent.type = mVideoDecoderInfo.type;
        videoDecoderEvent.decoderId = mVideoDecoderInfo.decoderId;
        // When the YY video library is in use, types 5 and 7 are rewritten to 0 and 1. This
        // happens before the code below is derived, so a raw type 5 is treated like 0. Other types
        // pass through unchanged.
        if(YVideoViewLayout.isUseYYVideoLib()) {
            if (videoDecoderEvent.type == 5) {
                videoDecoderEvent.type = 0;
            } else if (videoDecoderEvent.type == 7) {
                videoDecoderEvent.type = 1;
            }
        }
        // The code is chosen by type and decoderId together: type 0 with 2000 gives 0, type 0 with
        // 2002 gives 2, type 1 with 2000 gives 1, and type 1 with 2002 gives 3. For example, with
        // the YY library, raw type 7 and decoderId 2002 become type 1 and code 3. Every other
        // combination keeps -1.
        int iSoftDecode = -1;
        if (videoDecoderEvent.type == 0) {
            if (videoDecoderEvent.decoderId == 2000) {
                iSoftDecode = 0;
            } else if (videoDecoderEvent.decoderId == 2002) {
                iSoftDecode = 2;
            }
        } else if (videoDecoderEvent.type == 1) {
            if (videoDecoderEvent.decoderId == 2000) {
                iSoftDecode = 1;
            } else if (videoDecoderEvent.decoderId == 2002) {
                iSoftDecode = 3;
            }
        }

        // The statistic is stored per streamId before the sink hears of the decoder. Unmatched
        // combinations record -1.
        VideoHiidoStatInfo.getInstance().putVideoDecodeIdToStat(videoDecoderEvent.streamId, iSoftDecode);
        sink.notifyEvent(118, videoDecoderEvent);
    }
    
    /**
     * Forwards the new decoded width and height for the stream as id 125.
     */
    private void onDecodingVideoSizeChanged(byte[] data) {
        MediaMessages.DecodingVideoSize mDecodingVideoSize = new MediaMessages.DecodingVideoSize();
        mDecodingVideoSize.unmarshall(data);
        AppLogger.info(this, "[callBack] onDecodingVideoSizeChanged %s", mDecodingVideoSize.toString());
        
        MediaEvents.DecodingVideoSizeEvent decodingVideoSize = new MediaEvents.DecodingVideoSizeEvent();
        decodingVideoSize.userGroupId = mDecodingVideoSize.userGroupId;
        decodingVideoSize.streamId = mDecodingVideoSize.streamId;
        decodingVideoSize.width = mDecodingVideoSize.width;
        decodingVideoSize.height = mDecodingVideoSize.height;
        
        sink.notifyEvent(125, decodingVideoSize);
    }
    
    /**
     * Sends state 3 on id 102. Unlike the arrived case, it sets no publishId or metaDatas, so a
     * listener should rely only on the group id, stream id and state.
     */
    private void onVideoStreamClosed(byte[] data) {
        MediaMessages.VideoStreamClosed mVideoStreamClosed = new MediaMessages.VideoStreamClosed();
        mVideoStreamClosed.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoStreamClosed %s", mVideoStreamClosed.toString());
        
        MediaEvents.VideoStreamEvent VideoStreamEvent = new MediaEvents.VideoStreamEvent();
        VideoStreamEvent.userGroupId = mVideoStreamClosed.userGroupId;
        VideoStreamEvent.streamId = mVideoStreamClosed.streamId;
        VideoStreamEvent.state = 3;
        
        sink.notifyEvent(102, VideoStreamEvent);
    }
    
    /**
     * Converts the integer loss rate into a fraction and forwards it with appId and uid as id 104.
     */
    private void onVideoDLLossRate(byte[] data) {
        MediaMessages.VideoDLLossRate mVideoDLLossRate = new MediaMessages.VideoDLLossRate();
        mVideoDLLossRate.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoDLLossRate %s", mVideoDLLossRate.toString());
        
        // The division by 10000.0 is done in double and then narrowed to float. For example, a raw
        // value of 250 gives 0.025f, and 10000 gives 1.0f.
        float lossRate = (float) (mVideoDLLossRate.lossRate / 10000.0);
        
        MediaEvents.VideoLossRateEvent videoLossRateEvent = new MediaEvents.VideoLossRateEvent(mVideoDLLossRate.appId, mVideoDLLossRate.uid, lossRate);
        
        sink.notifyEvent(104, videoLossRateEvent);
    }
    
    /**
     * Notifies the sink first and then reports the line URL to the session. A listener on id 105
     * therefore runs before the request is sent.
     */
    private void onVideoLiveNotify(byte[] data) {
        MediaMessages.VideoLiveNotify mVideoLiveNotify = new MediaMessages.VideoLiveNotify();
        mVideoLiveNotify.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoLiveNotify %s", mVideoLiveNotify.toString());
        
        MediaEvents.VideoLiveNotifyEvent videoLiveNotifyEvent = new MediaEvents.VideoLiveNotifyEvent(mVideoLiveNotify.appId ,mVideoLiveNotify.subSid, mVideoLiveNotify.lineUrl);
        
        sink.notifyEvent(105, videoLiveNotifyEvent);
        
        // The sid comes from the current session, while subSid below comes from the message. The
        // request can therefore name a sub-session other than the one getSubSid would return.
        long sid = sink.getProtoManager().getSession().getSid();
        
        SessionRequest.MediaLineInfo mediaLineEvent = new SessionRequest.MediaLineInfo(sid, mVideoLiveNotify.subSid);
        // The line URL goes under property key 0. onVideoStreamStarted and onLiveVideoStreamStatus
        // use key 1 with value 1 instead.
        mediaLineEvent.props.put(0, mVideoLiveNotify.lineUrl);
        sink.getProtoManager().getSession().sendRequest(mediaLineEvent);
    }
    
    /**
     * Routes the payload to a signalling target picked by module. Modules 0, 1, 2 and 4 go through
     * the service with the names videoAlloc, mediaAlloc, stats and mobVideoStatics. Module 3 goes
     * through the session as mediaData. No sink event is raised.
     */
    private void onMediaToSignal(byte[] data) {
        int ret = 0;
        MediaMessages.MediaToSignal mSignalData = new MediaMessages.MediaToSignal();
        mSignalData.unmarshall(data);
        
        // Read before the branch even though only module 3 uses it. It still needs a live session
        // from the proto manager for every module.
        long sid = sink.getProtoManager().getSession().getSid();
        
        // An unlisted module, for example 5, matches no branch and sends nothing. ret stays 0 in
        // that case, so a 0 in the log does not by itself show that a request was sent.
        if (mSignalData.module == 0) {
            ServiceRequest.SignalDataRequest sigData = new ServiceRequest.SignalDataRequest("videoAlloc", 
                    true, 
                    mSignalData.msgId,
                    mSignalData.data);
            ret = sink.getProtoManager().getService().sendRequest(sigData);
            
        } else if (1 == mSignalData.module) {
            ServiceRequest.SignalDataRequest sigData = new ServiceRequest.SignalDataRequest("mediaAlloc", 
                    true, 
                    mSignalData.msgId,
                    mSignalData.data);
            ret = sink.getProtoManager().getService().sendRequest(sigData);
            
        } else if (3 == mSignalData.module) {
            SessionRequest.MediaDataRequest sigData = new SessionRequest.MediaDataRequest(sid, "mediaData", true, mSignalData.msgId,
                    mSignalData.data);
            ret = sink.getProtoManager().getSession().sendRequest(sigData);
        } else if (2 == mSignalData.module) {
            ServiceRequest.SignalDataRequest sigData = new ServiceRequest.SignalDataRequest("stats",
                    true, mSignalData.msgId,
                    mSignalData.data);
            ret = sink.getProtoManager().getService().sendRequest(sigData);
        } else if (4 == mSignalData.module) {
            ServiceRequest.SignalDataRequest sigData = new ServiceRequest.SignalDataRequest("mobVideoStatics",
                    true, mSignalData.msgId,
                    mSignalData.data);
            ret = sink.getProtoManager().getService().sendRequest(sigData);
        }
        // The log records the return value of whichever sendRequest ran, so the outcome can be
        // traced per message.
        AppLogger.info(this, "[callBack] onMediaToSignal %s ret:%d", mSignalData.toString(), ret);
    }
    
    /**
     * Forwards the appId and the available levels as id 106.
     */
    private void onVideoCodeRateLevels(byte[] data) {
        MediaMessages.VideoCodeRateLevels mVideoCodeRateLevels = new MediaMessages.VideoCodeRateLevels();
        mVideoCodeRateLevels.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoCodeRateLevels %s", mVideoCodeRateLevels.toString());
        
        MediaEvents.VideoCodeRateLevelsEvent videoCodeRateLevelsEvent = new MediaEvents.VideoCodeRateLevelsEvent(mVideoCodeRateLevels.appId, mVideoCodeRateLevels.levels);
        
        sink.notifyEvent(106, videoCodeRateLevelsEvent);
    }
    
    /**
     * Forwards appId, the new code rate and the result as id 107.
     */
    private void onVideoCodeRateChanged(byte[] data) {
        MediaMessages.VideoCodeRateChanged mVideoCodeRateChanged = new MediaMessages.VideoCodeRateChanged();
        mVideoCodeRateChanged.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoCodeRateChanged %s", mVideoCodeRateChanged.toString());
        
        MediaEvents.VideoCodeRateChangedEvent videoCodeRateChangedEvent = new MediaEvents.VideoCodeRateChangedEvent(mVideoCodeRateChanged.appId, mVideoCodeRateChanged.codeRate, mVideoCodeRateChanged.result);
        
        sink.notifyEvent(107, videoCodeRateChangedEvent);
    }
    
    /**
     * Forwards sid, subSid and state through the constructor as id 205.
     */
    private void onAudioState(byte[] data) {
        MediaMessages.AudioState mAudioState = new MediaMessages.AudioState();
        mAudioState.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioState %s", mAudioState.toString());
        
        MediaEvents.AudioStateEvent audioStateEvent = new MediaEvents.AudioStateEvent(mAudioState.sid, mAudioState.subSid, mAudioState.state);
        
        sink.notifyEvent(205, audioStateEvent);
    }
    
    /**
     * Collapses the render status to two values before forwarding it as id 103.
     */
    private void onVideoRenderStatus(byte[] data) {
        MediaMessages.VideoRenderStatus mVideoRenderStatus = new MediaMessages.VideoRenderStatus();
        mVideoRenderStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoRenderStatus %s", mVideoRenderStatus.toString());
        
        // Any non-zero state becomes 1. For example, 0 stays 0, while 2 or -1 both become 1.
        int state = (mVideoRenderStatus.state == 0) ? 0 : 1;
        MediaEvents.VideoRenderStatusEvent videoRenderStatus = new MediaEvents.VideoRenderStatusEvent(state);
        
        sink.notifyEvent(103, videoRenderStatus);
    }
    
    /**
     * Sends state 2 on id 102 and then reports to the session, so a sink listener runs before the
     * request goes out.
     */
    private void onVideoStreamStarted(byte[] data) {
        MediaMessages.VideoStreamStarted mVideoStreamStarted = new MediaMessages.VideoStreamStarted();
        mVideoStreamStarted.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoStreamStarted %s", mVideoStreamStarted.toString());
        
        MediaEvents.VideoStreamEvent VideoStreamEvent = new MediaEvents.VideoStreamEvent();
        // The message field groupId fills the event's userGroupId.
        VideoStreamEvent.userGroupId = mVideoStreamStarted.groupId;
        VideoStreamEvent.streamId = mVideoStreamStarted.streamId;
        VideoStreamEvent.state = 2;
        
        sink.notifyEvent(102, VideoStreamEvent);
        
        // Both ids come from the session here, unlike onVideoLiveNotify, which takes subSid from
        // the message.
        long sid = sink.getProtoManager().getSession().getSid();
        long subSid = sink.getProtoManager().getSession().getSubSid();
        
        SessionRequest.MediaLineInfo mediaLineEvent = new SessionRequest.MediaLineInfo(sid, subSid);
        // Sets property 1 to 1 on the line info. onLiveVideoStreamStatus sends the same property
        // when a live stream turns on.
        mediaLineEvent.props.put(1, 1);
        sink.getProtoManager().getSession().sendRequest(mediaLineEvent);
    }
    
    /**
     * Forwards the suggested low and high code rates, the suggestion and the result with appId as
     * id 112.
     */
    private void onVideoCodeRateLevelSuggest(byte[] data) {
        MediaMessages.VideoCodeRateLevelSuggest mVideoCodeRateLevelSuggest = new MediaMessages.VideoCodeRateLevelSuggest();
        mVideoCodeRateLevelSuggest.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoCodeRateLevelSuggest %s", mVideoCodeRateLevelSuggest.toString());
        
        MediaEvents.VideoCodeRateLevelSuggestEvent videoCodeRateLevelSuggestEvent = new MediaEvents.VideoCodeRateLevelSuggestEvent(mVideoCodeRateLevelSuggest.appId, mVideoCodeRateLevelSuggest.codeRateLow, mVideoCodeRateLevelSuggest.codeRateHigh, mVideoCodeRateLevelSuggest.suggestion, mVideoCodeRateLevelSuggest.result);
        
        sink.notifyEvent(112, videoCodeRateLevelSuggestEvent);
    }

    /**
     * Forwards the publish status alone as id 113.
     */
    private void onVideoPublishStatus(byte[] data) {
        MediaMessages.VideoPublishStatus mVideoPublishStatus = new MediaMessages.VideoPublishStatus();
        mVideoPublishStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoPublishStatus %s", mVideoPublishStatus.toString());
        
        MediaEvents.VideoPublishStatusEvent videoPublishStatusEvent = new MediaEvents.VideoPublishStatusEvent(mVideoPublishStatus.status);
        
        sink.notifyEvent(113, videoPublishStatusEvent);
    }
    
    /**
     * Forwards levels and suggestion as id 114 without logging.
     */
    private void onVideoPublishParams(byte[] data) {
        MediaMessages.VideoPublishParams mVideoPublishParams = new MediaMessages.VideoPublishParams();
        mVideoPublishParams.unmarshall(data);
        MediaEvents.VideoPublishParamsEvent videoPublishParamsEvent = new MediaEvents.VideoPublishParamsEvent(mVideoPublishParams.levels, mVideoPublishParams.suggestion);
        sink.notifyEvent(114, videoPublishParamsEvent);
    }
    
    /**
     * Forwards uid, publishId, flvId and status as id 116.
     */
    private void onFlvHttpStatus(byte[] data) {
        MediaMessages.FlvHttpStatus mFlvHttpStatus = new MediaMessages.FlvHttpStatus();
        mFlvHttpStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onFlvHttpStatus %s", mFlvHttpStatus.toString());
        
        MediaEvents.FlvHttpStatusEvent flvHttpStatusEvent = new MediaEvents.FlvHttpStatusEvent(mFlvHttpStatus.uid, mFlvHttpStatus.publishId, mFlvHttpStatus.flvId, mFlvHttpStatus.status);
        sink.notifyEvent(116, flvHttpStatusEvent);
    }
    
    /**
     * The local variable is named after publish params but holds an AnchorBroadcastDataEvent. It
     * carries uid, group, stream, intDatas and extra to id 115.
     */
    private void onAnchorBroadcastData(byte[] data) {
        MediaMessages.AnchorBroadcastData mAnchorBroadcastData = new MediaMessages.AnchorBroadcastData();
        mAnchorBroadcastData.unmarshall(data);
        AppLogger.info(this, "[callBack] onAnchorBroadcastData %s", mAnchorBroadcastData.toString());
        
        MediaEvents.AnchorBroadcastDataEvent videoPublishParamsEvent = new MediaEvents.AnchorBroadcastDataEvent();
        videoPublishParamsEvent.uid = mAnchorBroadcastData.uid;
        videoPublishParamsEvent.userGroupId = mAnchorBroadcastData.userGroupId;
        videoPublishParamsEvent.streamId = mAnchorBroadcastData.streamId;
        videoPublishParamsEvent.intDatas = mAnchorBroadcastData.intDatas;
        videoPublishParamsEvent.extra = mAnchorBroadcastData.extra;
        sink.notifyEvent(115, videoPublishParamsEvent);
    }
    
    /**
     * Forwards appId and the p2pStats value as id 117.
     */
    private void onPreSecVideoP2PStat(byte[] data) {
        MediaMessages.PreSecVideoP2PStat mPreSecVideoP2PStat = new MediaMessages.PreSecVideoP2PStat();
        mPreSecVideoP2PStat.unmarshall(data);
        AppLogger.info(this, "[callBack] onPreSecVideoP2PStat %s", mPreSecVideoP2PStat.toString());
        
        MediaEvents.PreSecVideoP2PStatEvent videoP2PStatEvent = new MediaEvents.PreSecVideoP2PStatEvent();
        videoP2PStatEvent.appId = mPreSecVideoP2PStat.appId;
        videoP2PStatEvent.p2pStats = mPreSecVideoP2PStat.p2pStats;
        sink.notifyEvent(117, videoP2PStatEvent);
    }
    
    /**
     * Forwards only the diagnose result as id 213.
     */
    private void onAudioDiagnoseRes(byte[] data) {
        MediaMessages.AudioDiagnoseRes mAudioDiagnoseRes = new MediaMessages.AudioDiagnoseRes();
        mAudioDiagnoseRes.unmarshall(data);
        AppLogger.info(this, "[callBack] onAudioDiagnoseRes %s", mAudioDiagnoseRes.toString());
        
        MediaEvents.AudioDiagnoseEvent audioDiagnoseEvent = new MediaEvents.AudioDiagnoseEvent();
        audioDiagnoseEvent.diagnoseResult = mAudioDiagnoseRes.diagnoseResult;
        sink.notifyEvent(213, audioDiagnoseEvent);
    }
    
    /**
     * A no-argument callback that the switch does not go through, so it repeats the null-sink
     * guard itself. Its log text calls it onPlayFinished.
     */
    @Override
    public void onVideoReady() {
        if (sink == null) {
            AppLogger.info(this, "[callBack] bug in func onPlayFinished");
            return;
        }
        
        AppLogger.info(this, "[callBack] onPlayFinished ");
        // The event carries no fields. Id 206 alone tells the sink what happened.
        MediaEvents.PlayFinishedEvent playFinishedEvent = new MediaEvents.PlayFinishedEvent();
        sink.notifyEvent(206, playFinishedEvent);
    }
    
    /**
     * Forwards uid and errorDetail as id 208. Key 145 reaches this method after onData has already
     * logged.
     */
    private void onCaptureError(byte[] data) {
        MediaMessages.CaptureError mCaptureError = new MediaMessages.CaptureError();
        mCaptureError.unmarshall(data);
        MediaEvents.CaptureErrorEvent captureErrorEvent = new MediaEvents.CaptureErrorEvent(mCaptureError.uid, mCaptureError.errorDetail);
        sink.notifyEvent(208, captureErrorEvent);
    }

    /**
     * Forwards a single volume value as id 212.
     */
    private void onVolumeNotify(byte[] data) {
        MediaMessages.VolumeNotify mVolumeNotify = new MediaMessages.VolumeNotify();
        mVolumeNotify.unmarshall(data);
        MediaEvents.VolumeNotifyEvent volumeNotifyEvent = new MediaEvents.VolumeNotifyEvent(mVolumeNotify.volume);
        sink.notifyEvent(212, volumeNotifyEvent);
    }

    /**
     * Forwards a per-user volume with uid as id 222.
     */
    private void onUserVolume(byte[] data) {
        MediaMessages.UserVolume mUserVolume = new MediaMessages.UserVolume();
        mUserVolume.unmarshall(data);
        MediaEvents.UserVolumeEvent userVolumeEvent = new MediaEvents.UserVolumeEvent(mUserVolume.uid, mUserVolume.volume);
        sink.notifyEvent(222, userVolumeEvent);
    }

    /**
     * Forwards eventType and eventValue as id 220.
     */
    private void onAudioEventInfo(byte[] data) {
        MediaMessages.AudioEventInfo mAudioEventInfo = new MediaMessages.AudioEventInfo();
        mAudioEventInfo.unmarshall(data);
        MediaEvents.AudioEventInfoEvent audioEventInfoEvent = new MediaEvents.AudioEventInfoEvent(mAudioEventInfo.eventType, mAudioEventInfo.eventValue);
        sink.notifyEvent(220, audioEventInfoEvent);
    }

    /**
     * The payload is unmarshalled into a throwaway object, and the event sent as id 221 is built
     * with no fields copied from it.
     */
    private void onAudioSignal(byte[] data) {
        new MediaMessages.AudioSignal().unmarshall(data);
        MediaEvents.AudioSignalEvent audioSignalEvent = new MediaEvents.AudioSignalEvent();
        sink.notifyEvent(221, audioSignalEvent);
    }

    /**
     * Forwards appId, businessId and programId as id 121.
     */
    private void onVideoServerRecordRes(byte[] data) {
        MediaMessages.VideoServerRecordRes mVideoServerRecordRes = new MediaMessages.VideoServerRecordRes();
        mVideoServerRecordRes.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoServerRecordRes %s", mVideoServerRecordRes.toString());

        MediaEvents.VideoServerRecordEvent recordResEvent = new MediaEvents.VideoServerRecordEvent();
        recordResEvent.appId = mVideoServerRecordRes.appId;
        recordResEvent.businessId = mVideoServerRecordRes.businessId;
        recordResEvent.programId = mVideoServerRecordRes.programId;
        sink.notifyEvent(121, recordResEvent);
    }
    
    /**
     * Re-sends the signal data as a session broadcast instead of notifying the sink.
     */
    private void onSignalBroadcast(byte[] data) {
        MediaMessages.SignalBroadcast sigBroadcast = new MediaMessages.SignalBroadcast();
        sigBroadcast.unmarshall(data);
        AppLogger.info(this, "[callBack] onSignalBroadcast %s", sigBroadcast.toString());
        
        // The request takes an array of sub-session ids, so the single subSid is wrapped in a
        // one-element array.
        long[] subSids = {sigBroadcast.subSid};
        // sid comes from the message, not the session, and the second argument is false.
        SessionRequest.BroadcastRequest bc = new SessionRequest.BroadcastRequest(sigBroadcast.sid, false, subSids, sigBroadcast.data);
        sink.getProtoManager().getSession().sendRequest(bc);
    }
    
    /**
     * Forwards appid, uid and bitrate as id 122. The message's lower-case appid feeds the first
     * constructor argument.
     */
    private void onDynamicBitRate(byte[] data) {
        MediaMessages.DynamicBitRate mDynamicBitRate = new MediaMessages.DynamicBitRate();
        mDynamicBitRate.unmarshall(data);
        AppLogger.info(this, "[callBack] onDynamicBitRate %s", mDynamicBitRate.toString());

        MediaEvents.DynamicBitRateEvent dynamicBitRateEvent = new MediaEvents.DynamicBitRateEvent(mDynamicBitRate.appid, mDynamicBitRate.uid, mDynamicBitRate.bitrate);
        sink.notifyEvent(122, dynamicBitRateEvent);
    }

    /**
     * Answers a ping by handing the raw payload, without unmarshalling it, to a service ping
     * request stamped with the local time.
     */
    private void onMediaSignalPing(byte[] data) {
        // The timestamp is taken once, so the logged value and the one in the request match.
        long nowTs = System.currentTimeMillis();
        AppLogger.info(this, "[sigMod] onMediaSignalPing, now %d", nowTs);

        ServiceRequest.SignalPingRequest sigData = new ServiceRequest.SignalPingRequest(nowTs, data);
        sink.getProtoManager().getService().sendRequest(sigData);
    }

    /**
     * Dispatches on the stat type to one of four builders. Each builder gets the same uid,
     * bitrates and details.
     */
    private void onMediaStat(byte[] data) {
        MediaMessages.MediaStat mediaStat = new MediaMessages.MediaStat();
        mediaStat.unmarshall(data);
        AppLogger.info(this, "[callBack] onMediaStat %s", mediaStat.toString());
        
        // Types 0 to 3 map to outgoing ids 123, 124, 130 and 131. Any other type, for example 4,
        // is only logged.
        if (mediaStat.type == 0) {
            onMediaStatPrimary(mediaStat.uid, mediaStat.bitrates, mediaStat.details);
        } else if (mediaStat.type == 1) {
            onMediaStatSecondary(mediaStat.uid, mediaStat.bitrates, mediaStat.details);
        } else if (mediaStat.type == 2) {
            onMediaStatTertiary(mediaStat.uid, mediaStat.bitrates, mediaStat.details);
        } else if (mediaStat.type == 3) {
            onMediaStatQuaternary(mediaStat.uid, mediaStat.bitrates, mediaStat.details);
        }
    }

    /**
     * Forwards the port and status as id 306.
     */
    private void onRtmpServerStatus(byte[] data) {
        MediaMessages.RtmpServerStatus mRtmpServerStatus = new MediaMessages.RtmpServerStatus();
        mRtmpServerStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpServerStatus %s", mRtmpServerStatus.toString());
        
        MediaEvents.RtmpServerEvent rtmpServerEvent = new MediaEvents.RtmpServerEvent();
        rtmpServerEvent.port = mRtmpServerStatus.port;
        rtmpServerEvent.status = mRtmpServerStatus.status;
        
        sink.notifyEvent(306, rtmpServerEvent);
    }
    
    /**
     * Forwards streamId, status and reason as id 307.
     */
    private void onRtmpClientStatus(byte[] data) {
        MediaMessages.RtmpClientStatus mRtmpClientStatus = new MediaMessages.RtmpClientStatus();
        mRtmpClientStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpClientStatus %s", mRtmpClientStatus.toString());
        
        MediaEvents.RtmpClientEvent rtmpClientEvent = new MediaEvents.RtmpClientEvent();
        rtmpClientEvent.streamId = mRtmpClientStatus.streamId;
        rtmpClientEvent.status = mRtmpClientStatus.status;
        rtmpClientEvent.reason = mRtmpClientStatus.reason;
        
        sink.notifyEvent(307, rtmpClientEvent);
    }
    
    /**
     * Forwards streamId and backupUrl as id 308.
     */
    private void onRtmpMetaData(byte[] data) {
        MediaMessages.RtmpMetaData mRtmpMetaData = new MediaMessages.RtmpMetaData();
        mRtmpMetaData.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpMetaData %s", mRtmpMetaData.toString());
        
        MediaEvents.RtmpMetaDataEvent rtmpMetaDataEvent = new MediaEvents.RtmpMetaDataEvent();
        rtmpMetaDataEvent.streamId = mRtmpMetaData.streamId;
        rtmpMetaDataEvent.backupUrl = mRtmpMetaData.backupUrl;
        
        sink.notifyEvent(308, rtmpMetaDataEvent);
    }
    
    /**
     * Forwards a single value as id 309 without logging.
     */
    private void onRtmpAuxEvent(byte[] data) {
        MediaMessages.RtmpAuxEvent mRtmpAuxEvent = new MediaMessages.RtmpAuxEvent();
        mRtmpAuxEvent.unmarshall(data);
        
        MediaEvents.RtmpAuxEvent rtmpAuxEvent = new MediaEvents.RtmpAuxEvent();
        rtmpAuxEvent.value = mRtmpAuxEvent.value;
        
        sink.notifyEvent(309, rtmpAuxEvent);
    }

    /**
     * Forwards appId with the primary and backup URLs as id 302.
     */
    private void onRtmpStreamRes(byte[] data) {
        MediaMessages.RtmpStreamRes mRtmpStreamRes = new MediaMessages.RtmpStreamRes();
        mRtmpStreamRes.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpStreamRes %s", mRtmpStreamRes.toString());

        MediaEvents.RtmpStreamResEvent rtmpStreamResEvent = new MediaEvents.RtmpStreamResEvent();
        rtmpStreamResEvent.appId = mRtmpStreamRes.appId;
        rtmpStreamResEvent.url = mRtmpStreamRes.url;
        rtmpStreamResEvent.backupUrl = mRtmpStreamRes.backupUrl;

        sink.notifyEvent(302, rtmpStreamResEvent);
    }

    /**
     * Builds the event for stat type 0 and forwards it as id 123.
     */
    private void onMediaStatPrimary(long uid, Map<Integer, Integer> bitrates, Map<Long, MediaMessages.MediaStatDetail> details) {
        MediaEvents.MediaStatPrimaryEvent mediaStatEvent = new MediaEvents.MediaStatPrimaryEvent();
        mediaStatEvent.uid = uid;
        // Assigns the caller's map reference, so the event and the message share one bitrates map.
        mediaStatEvent.bitrates = bitrates;
        
        // Copies each detail into a new MediaStatUserEvent holding only value, under the same key.
        // An empty details map adds nothing to the event's map. A duplicate key cannot occur
        // because the source is a map.
        for (Map.Entry<Long, MediaMessages.MediaStatDetail> e : details.entrySet()) {
            MediaEvents.MediaStatUserEvent userDetail = new MediaEvents.MediaStatUserEvent();
            userDetail.value = e.getValue().value;
            mediaStatEvent.details.put(e.getKey(), userDetail);
        }

        sink.notifyEvent(123, mediaStatEvent);
    }
    
    /**
     * Builds the event for stat type 1 the same way as the primary builder, but forwards it as id
     * 124.
     */
    private void onMediaStatSecondary(long uid, Map<Integer, Integer> bitrates, Map<Long, MediaMessages.MediaStatDetail> details) {
        MediaEvents.MediaStatSecondaryEvent mediaStatEvent = new MediaEvents.MediaStatSecondaryEvent();
        mediaStatEvent.uid = uid;
        mediaStatEvent.bitrates = bitrates;
        
        for (Map.Entry<Long, MediaMessages.MediaStatDetail> e : details.entrySet()) {
            MediaEvents.MediaStatUserEvent userDetail = new MediaEvents.MediaStatUserEvent();
            userDetail.value = e.getValue().value;
            mediaStatEvent.details.put(e.getKey(), userDetail);
        }

        sink.notifyEvent(124, mediaStatEvent);
    }
    
    /**
     * Sets uid and the shared bitrates map on the event for stat type 2 and forwards it as id 130.
     */
    private void onMediaStatTertiary(long uid, Map<Integer, Integer> bitrates, Map<Long, MediaMessages.MediaStatDetail> details) {
        MediaEvents.MediaStatTertiaryEvent mediaStatEvent = new MediaEvents.MediaStatTertiaryEvent();
        mediaStatEvent.uid = uid;
        mediaStatEvent.bitrates = bitrates;

        sink.notifyEvent(130, mediaStatEvent);
    }
    
    /**
     * Sets uid and the shared bitrates map on the event for stat type 3 and forwards it as id 131.
     */
    private void onMediaStatQuaternary(long uid, Map<Integer, Integer> bitrates, Map<Long, MediaMessages.MediaStatDetail> details) {
        MediaEvents.MediaStatQuaternaryEvent mediaStatEvent = new MediaEvents.MediaStatQuaternaryEvent();
        mediaStatEvent.uid = uid;
        mediaStatEvent.bitrates = bitrates;

        sink.notifyEvent(131, mediaStatEvent);
    }
    
    /**
     * Forwards appId and broadcastGroupId as id 127.
     */
    private void onNotifyVideoBroadCastGroup(byte[] data) {
        MediaMessages.VideoBroadcastGroup mVideoBroadcastGroup = new MediaMessages.VideoBroadcastGroup();
        mVideoBroadcastGroup.unmarshall(data);
        AppLogger.info(this, "[callBack] onNotifyVideoBroadCastGroup %s", mVideoBroadcastGroup.toString());
        
        MediaEvents.VideoBroadcastGroupEvent videoBroadcastGroupEvent = new MediaEvents.VideoBroadcastGroupEvent();
        videoBroadcastGroupEvent.appId = mVideoBroadcastGroup.appId;
        videoBroadcastGroupEvent.broadcastGroupId = mVideoBroadcastGroup.broadcastGroupId;
        
        sink.notifyEvent(127, videoBroadcastGroupEvent);
    }

    /**
     * Rebuilds the two-level message map of configs and their lines into event objects and
     * forwards them as id 128.
     */
    private void onNotifyStreamConfig(byte[] data) {
        MediaMessages.StreamConfig mStreamConfigs = new MediaMessages.StreamConfig();
        mStreamConfigs.unmarshall(data);
        AppLogger.info(this, "[callBack] onNotifyStreamConfig %s", mStreamConfigs.toString());

        MediaEvents.StreamConfigEvent streamConfigEvent = new MediaEvents.StreamConfigEvent();

        // Each outer entry becomes a StreamConfigItemEvent under the same integer key, carrying
        // subSid and appId.
        for(Map.Entry<Integer, MediaMessages.LiveConfig> e : mStreamConfigs.streamConfigs.entrySet()) {
            MediaEvents.StreamConfigItemEvent streamConfig = new MediaEvents.StreamConfigItemEvent();
            streamConfig.subSid = e.getValue().subSid;
            streamConfig.appId = e.getValue().appId;

            // Inner stream lines are copied one by one as lineUrl and backupUrl under their
            // original keys. A config with no lines still appears, with an empty streamLines map.
            for (Map.Entry<Integer, MediaMessages.StreamLine> be : e.getValue().streamLines.entrySet()) {
                MediaEvents.StreamLineEvent streamLine = new MediaEvents.StreamLineEvent();
                streamLine.lineUrl = be.getValue().lineUrl;
                streamLine.backupUrl = be.getValue().backupUrl;

                streamConfig.streamLines.put(be.getKey(), streamLine);
            }

            // The item is added after its lines are filled, so the event never holds a half-built
            // entry.
            streamConfigEvent.streamConfigs.put(e.getKey(), streamConfig);
        }

        sink.notifyEvent(128, streamConfigEvent);
    }
    
    /**
     * Forwards publishId, streamId, userGroupId and the shared metaDatas reference as id 129.
     */
    private void onVideoPublisherMetaData(byte[] data) {
        MediaMessages.VideoPublisherMetaData mVideoPublisherMetaData = new MediaMessages.VideoPublisherMetaData();
        mVideoPublisherMetaData.unmarshall(data);
        AppLogger.info(this, "[callBack] onVideoPublisherMetaData %s", mVideoPublisherMetaData.toString());
        
        MediaEvents.VideoPublisherMetaDataEvent VideoPublisherMetaDataEvent = new MediaEvents.VideoPublisherMetaDataEvent();
        VideoPublisherMetaDataEvent.publishId = mVideoPublisherMetaData.publishId;
        VideoPublisherMetaDataEvent.streamId = mVideoPublisherMetaData.streamId;
        VideoPublisherMetaDataEvent.userGroupId = mVideoPublisherMetaData.userGroupId;
        VideoPublisherMetaDataEvent.metaDatas = mVideoPublisherMetaData.metaDatas;
        
        sink.notifyEvent(129, VideoPublisherMetaDataEvent);
    }

    /**
     * Forwards appId and status as id 303.
     */
    private void onRtmpPublishStatus(byte[] data) {
        MediaMessages.RtmpPublishStatus mRtmpPublishStatus = new MediaMessages.RtmpPublishStatus();
        mRtmpPublishStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpPublishStatus %s", mRtmpPublishStatus.toString());
        
        MediaEvents.RtmpPublishStatusEvent rtmpPublishStatusEvent = new MediaEvents.RtmpPublishStatusEvent();
        rtmpPublishStatusEvent.appId = mRtmpPublishStatus.appId;
        rtmpPublishStatusEvent.status = mRtmpPublishStatus.status;
        
        sink.notifyEvent(303, rtmpPublishStatusEvent);
    }

    /**
     * Forwards appId, status, publishId and subSid as id 304.
     */
    private void onNotifyForwardStatus(byte[] data) {
        MediaMessages.ForwardStatus mForwardStatus = new MediaMessages.ForwardStatus();
        mForwardStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onNotifyForwardStatus %s", mForwardStatus.toString());

        MediaEvents.ForwardStatusEvent forwardStatusEvent = new MediaEvents.ForwardStatusEvent();
        forwardStatusEvent.appId = mForwardStatus.appId;
        forwardStatusEvent.status = mForwardStatus.status;
        forwardStatusEvent.publishId = mForwardStatus.publishId;
        forwardStatusEvent.subSid = mForwardStatus.subSid;

        sink.notifyEvent(304, forwardStatusEvent);
    }

    /**
     * The message is unmarshalled and logged, but the event sent as id 132 carries none of its
     * fields.
     */
    private void onRequestIFrame(byte[] data) {
        MediaMessages.RequestIFrame mRequestIFrame = new MediaMessages.RequestIFrame();
        mRequestIFrame.unmarshall(data);
        AppLogger.info(this, "[callBack] onRequestIFrame %s", mRequestIFrame.toString());

        MediaEvents.RequestIFrameEvent requestIFrameEvent = new MediaEvents.RequestIFrameEvent();
        sink.notifyEvent(132, requestIFrameEvent);
    }

    /**
     * Forwards the lowDelay flag as id 133.
     */
    private void onLowDelayEncodeMode(byte[] data) {
        MediaMessages.LowDelayEncodeMode mLowDelayEncodeMode = new MediaMessages.LowDelayEncodeMode();
        mLowDelayEncodeMode.unmarshall(data);
        AppLogger.info(this, "[callBack] onLowDelayEncodeMode %s", mLowDelayEncodeMode.toString());

        MediaEvents.LowDelayEncodeEvent eventLowDelayEncodeMode = new MediaEvents.LowDelayEncodeEvent();
        eventLowDelayEncodeMode.lowDelay = mLowDelayEncodeMode.lowDelay;
        sink.notifyEvent(133, eventLowDelayEncodeMode);
    }

    /**
     * Forwards info as id 305.
     */
    private void onRtmpPublishInfo(byte[] data) {
        MediaMessages.RtmpPublishInfo mRtmpPublishInfo = new MediaMessages.RtmpPublishInfo();
        mRtmpPublishInfo.unmarshall(data);
        AppLogger.info(this, "[callBack] onRtmpPublishInfo %s", mRtmpPublishInfo.toString());

        MediaEvents.RtmpPublishInfoEvent rtmpPublishInfoEvent = new MediaEvents.RtmpPublishInfoEvent();
        rtmpPublishInfoEvent.info = mRtmpPublishInfo.info;
        sink.notifyEvent(305, rtmpPublishInfoEvent);
    }

    /**
     * Forwards streamId and playDelay as id 134 without logging.
     */
    private void onStreamPlayDelay(byte[] data) {
        MediaMessages.StreamPlayDelay mStreamPlayDelay = new MediaMessages.StreamPlayDelay();
        mStreamPlayDelay.unmarshall(data);

        MediaEvents.StreamPlayDelayEvent eventStreamPlayDelayEvent = new MediaEvents.StreamPlayDelayEvent();
        eventStreamPlayDelayEvent.streamId = mStreamPlayDelay.streamId;
        eventStreamPlayDelayEvent.playDelay = mStreamPlayDelay.playDelay;

        sink.notifyEvent(134, eventStreamPlayDelayEvent);
    }

    /**
     * Forwards the code as id 135.
     */
    private void onUninstallSDK(byte[] data) {
        MediaMessages.UninstallSDK mUninstallSDK = new MediaMessages.UninstallSDK();
        mUninstallSDK.unmarshall(data);
        AppLogger.info(this, "[callBack] onUninstallSDK %s", mUninstallSDK.toString());

        MediaEvents.UninstallSdkEvent eventUninstallSdkEvent = new MediaEvents.UninstallSdkEvent();
        eventUninstallSdkEvent.code = mUninstallSDK.code;
        sink.notifyEvent(135, eventUninstallSdkEvent);
    }

    /**
     * Forwards adjustVal as id 137. The log tag reads onPublisherPtsAdjustVal.
     */
    private void onPublisherPtsAdjust(byte[] data) {
        MediaMessages.PtsAdjust mPtsAdjust = new MediaMessages.PtsAdjust();
        mPtsAdjust.unmarshall(data);
        AppLogger.info(this, "[callBack] onPublisherPtsAdjustVal %s", mPtsAdjust.toString());

        MediaEvents.PtsAdjustEvent ptsAdjustEvent = new MediaEvents.PtsAdjustEvent();
        ptsAdjustEvent.adjustVal = mPtsAdjust.adjustVal;
        sink.notifyEvent(137, ptsAdjustEvent);
    }

    /**
     * Player handlers from here to onPlayerError write no logs. Each keys its event by url and
     * reuses its incoming key as the outgoing id.
     */
    private void onPlayerUrlState(byte[] data) {
        MediaMessages.PlayerUrlState mPlayerUrlState = new MediaMessages.PlayerUrlState();
        mPlayerUrlState.unmarshall(data);

        MediaEvents.PlayerUrlStateEvent playerUrlStateEvent = new MediaEvents.PlayerUrlStateEvent();
        playerUrlStateEvent.url = mPlayerUrlState.url;
        playerUrlStateEvent.state = mPlayerUrlState.state;

        sink.notifyEvent(1000, playerUrlStateEvent);
    }

    /**
     * Forwards url and percent as id 1001.
     */
    private void onPlayerDownloadPercent(byte[] data) {
        MediaMessages.PlayerDownloadPercent mPlayerDownloadPercent = new MediaMessages.PlayerDownloadPercent();
        mPlayerDownloadPercent.unmarshall(data);

        MediaEvents.PlayerDownloadEvent playerDownloadEvent = new MediaEvents.PlayerDownloadEvent();
        playerDownloadEvent.url = mPlayerDownloadPercent.url;
        playerDownloadEvent.percent = mPlayerDownloadPercent.percent;
        sink.notifyEvent(1001, playerDownloadEvent);
    }

    /**
     * Forwards url and totalTime as id 1002.
     */
    private void onPlayerTotalTime(byte[] data) {
        MediaMessages.PlayerTotalTime mPlayerTotalTime = new MediaMessages.PlayerTotalTime();
        mPlayerTotalTime.unmarshall(data);

        MediaEvents.PlayerTotalTimeEvent playerTotalTimeEvent = new MediaEvents.PlayerTotalTimeEvent();
        playerTotalTimeEvent.url = mPlayerTotalTime.url;
        playerTotalTimeEvent.totalTime = mPlayerTotalTime.totalTime;
        sink.notifyEvent(1002, playerTotalTimeEvent);
    }

    /**
     * Forwards url and playedTime as id 1003.
     */
    private void onPlayerPlayedTime(byte[] data) {
        MediaMessages.PlayerPlayedTime mPlayerPlayedTime = new MediaMessages.PlayerPlayedTime();
        mPlayerPlayedTime.unmarshall(data);

        MediaEvents.PlayerPlayedTimeEvent playerPlayedTimeEvent = new MediaEvents.PlayerPlayedTimeEvent();
        playerPlayedTimeEvent.url = mPlayerPlayedTime.url;
        playerPlayedTimeEvent.playedTime = mPlayerPlayedTime.playedTime;
        sink.notifyEvent(1003, playerPlayedTimeEvent);
    }

    /**
     * Forwards url and cacheTime as id 1004.
     */
    private void onPlayerCacheTime(byte[] data) {
        MediaMessages.PlayerCacheTime mPlayerCacheTime = new MediaMessages.PlayerCacheTime();
        mPlayerCacheTime.unmarshall(data);

        MediaEvents.PlayerCacheTimeEvent playerCacheTimeEvent = new MediaEvents.PlayerCacheTimeEvent();
        playerCacheTimeEvent.url = mPlayerCacheTime.url;
        playerCacheTimeEvent.cacheTime = mPlayerCacheTime.cacheTime;
        sink.notifyEvent(1004, playerCacheTimeEvent);
    }

    /**
     * Forwards url, width and height as id 1005.
     */
    private void onPlayerVideoSize(byte[] data) {
        MediaMessages.PlayerVideoSize mPlayerVideoSize = new MediaMessages.PlayerVideoSize();
        mPlayerVideoSize.unmarshall(data);

        MediaEvents.PlayerVideoSizeEvent playerVideoSizeEvent = new MediaEvents.PlayerVideoSizeEvent();
        playerVideoSizeEvent.url = mPlayerVideoSize.url;
        playerVideoSizeEvent.width = mPlayerVideoSize.width;
        playerVideoSizeEvent.height = mPlayerVideoSize.height;
        sink.notifyEvent(1005, playerVideoSizeEvent);
    }

    /**
     * Also carries uid, groupId and streamId, so a listener can tie the URL status to a stream.
     */
    private void onPlayerStatus(byte[] data) {
        MediaMessages.PlayerStatus mPlayerStatus = new MediaMessages.PlayerStatus();
        mPlayerStatus.unmarshall(data);

        MediaEvents.PlayerStatusEvent playerStatusEvent = new MediaEvents.PlayerStatusEvent();
        playerStatusEvent.url = mPlayerStatus.url;
        playerStatusEvent.status = mPlayerStatus.status;
        playerStatusEvent.uid = mPlayerStatus.uid;
        playerStatusEvent.groupId = mPlayerStatus.groupId;
        playerStatusEvent.streamId = mPlayerStatus.streamId;

        sink.notifyEvent(1006, playerStatusEvent);
    }

    /**
     * Forwards url with errorCode and statusCode as id 1007.
     */
    private void onPlayerError(byte[] data) {
        MediaMessages.PlayerError mPlayerError = new MediaMessages.PlayerError();
        mPlayerError.unmarshall(data);

        MediaEvents.PlayerErrorEvent playerErrorEvent = new MediaEvents.PlayerErrorEvent();
        playerErrorEvent.url = mPlayerError.url;
        playerErrorEvent.errorCode = mPlayerError.errorCode;
        playerErrorEvent.statusCode = mPlayerError.statusCode;

        sink.notifyEvent(1007, playerErrorEvent);
    }

    /**
     * The local names say Rtmp, but the types are the Live publish status ones. streamName and
     * status are forwarded as id 500.
     */
    private void onLivePublishStatus(byte[] data) {
        MediaMessages.LivePublishStatus mRtmpPublishStatus = new MediaMessages.LivePublishStatus();
        mRtmpPublishStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onLivePublishStatus %s", mRtmpPublishStatus.toString());

        MediaEvents.LivePublishStatusEvent rtmpPublishStatusEvent = new MediaEvents.LivePublishStatusEvent();
        rtmpPublishStatusEvent.streamName = mRtmpPublishStatus.streamName;
        rtmpPublishStatusEvent.status = mRtmpPublishStatus.status;

        sink.notifyEvent(500, rtmpPublishStatusEvent);
    }

    /**
     * Forwards streamName and status as id 501.
     */
    private void onLiveSubscribeStatus(byte[] data) {
        MediaMessages.LiveSubscribeStatus mLiveSubscribeStatus = new MediaMessages.LiveSubscribeStatus();
        mLiveSubscribeStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveSubscribeStatus %s", mLiveSubscribeStatus.toString());

        MediaEvents.LiveSubscribeStatusEvent liveSubscribeStatusEvent = new MediaEvents.LiveSubscribeStatusEvent();
        liveSubscribeStatusEvent.streamName = mLiveSubscribeStatus.streamName;
        liveSubscribeStatusEvent.status = mLiveSubscribeStatus.status;

        sink.notifyEvent(501, liveSubscribeStatusEvent);
    }

    /**
     * Passes appId, streamName, status, uid and lineId through the constructor as id 502.
     */
    private void onLiveAudioStreamStatus(byte[] data) {
        MediaMessages.LiveAudioStreamStatus mLiveAudioStreamStatus = new MediaMessages.LiveAudioStreamStatus();
        mLiveAudioStreamStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveAudioStreamStstus %s", mLiveAudioStreamStatus.toString());

        MediaEvents.LiveAudioStreamStatusEvent liveAudioStreamStatusEvent = new MediaEvents.LiveAudioStreamStatusEvent(mLiveAudioStreamStatus.appId,
                mLiveAudioStreamStatus.streamName, mLiveAudioStreamStatus.status, mLiveAudioStreamStatus.uid, mLiveAudioStreamStatus.lineId);
        sink.notifyEvent(502, liveAudioStreamStatusEvent);
    }

    /**
     * Notifies the sink first. Only then, and only when the status is STATUS_ON, does it report to
     * the session.
     */
    private void onLiveVideoStreamStatus(byte[] data) {
        MediaMessages.LiveVideoStreamStatus mLiveVideoStreamStatus = new MediaMessages.LiveVideoStreamStatus();
        mLiveVideoStreamStatus.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveVideoStreamStatus %s", mLiveVideoStreamStatus.toString());

        MediaEvents.LiveVideoStreamStatusEvent liveVideoStreamStatusEvent = new MediaEvents.LiveVideoStreamStatusEvent(mLiveVideoStreamStatus.appId,
                mLiveVideoStreamStatus.streamName, mLiveVideoStreamStatus.status, mLiveVideoStreamStatus.streamId);
        sink.notifyEvent(503, liveVideoStreamStatusEvent);

        // Any other status sends no line info, so property 1 is set only when the live video turns
        // on. Both ids come from the current session.
        if( MediaEvents.LiveVideoStatus.STATUS_ON == mLiveVideoStreamStatus.status ) {
            long sid = sink.getProtoManager().getSession().getSid();
            long subSid = sink.getProtoManager().getSession().getSubSid();

            SessionRequest.MediaLineInfo mediaLineEvent = new SessionRequest.MediaLineInfo(sid, subSid);
            mediaLineEvent.props.put(1, 1);
            sink.getProtoManager().getSession().sendRequest(mediaLineEvent);
        }
    }

    /**
     * Forwards lineId and lineType, plus a per-key list of lines, as id 504.
     */
    private void onLiveStreamLineInfo(byte[] data) {
        MediaMessages.LiveStreamLineInfo mLiveStreamLineInfo = new MediaMessages.LiveStreamLineInfo();
        mLiveStreamLineInfo.unmarshall(data);
        AppLogger.info(this, "[callBack] onLiveStreamLineInfo %s", mLiveStreamLineInfo.toString());

        MediaEvents.LiveStreamLineInfoEvent liveStreamLineInfoEvent = new MediaEvents.LiveStreamLineInfoEvent();
        liveStreamLineInfoEvent.lineId = mLiveStreamLineInfo.lineId;
        liveStreamLineInfoEvent.lineType = mLiveStreamLineInfo.lineType;

        // Each key gets a new ArrayList that keeps the source list's order. An empty source list
        // still yields an empty list under its key.
        for(Map.Entry<Integer, List<MediaMessages.LiveLine>> e : mLiveStreamLineInfo.lines.entrySet()) {
            List<MediaEvents.LiveLineEvent> liveLines = new ArrayList<MediaEvents.LiveLineEvent>();
            for(MediaMessages.LiveLine eb : e.getValue()) {
                liveLines.add(new MediaEvents.LiveLineEvent(eb.streamName, eb.lineId));
            }
            liveStreamLineInfoEvent.streamLines.put(e.getKey(), liveLines);
        }

        sink.notifyEvent(504, liveStreamLineInfoEvent);
    }
}
