/*
 * Turns media SDK callbacks, delivered as Android messages on the looper passed in, into event
 * objects posted to the EventBus. handleMessage switches on msg.what, casts msg.obj to the SDK
 * info class that case expects, and then does one of three things: builds and posts an event from
 * the payload's fields, only logs, or does nothing. The single piece of state kept across messages
 * belongs to the audio render volume case, which remembers per uid when it last posted and drops
 * callbacks that come sooner than TIME_INTERVAL. A private helper flattens an encoded video frame
 * into the argument list of its event.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.yy.mobile.EventBus;
import com.yy.mobile.YYHandler;
import com.yy.mobile.sdkwrapper.yylive.media.events.AnchorBroadcastDataEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AppEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AppIdEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioCaptureErrorEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioCaptureVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudienceStreamConfigEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioRenderVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.AudioVolumeInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.ChannelStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.CodeRateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.ConnectionStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.DynamicBitRateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.FpsEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.LowDelayModeEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.MediaReadyEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.MetaDataEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.MicStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.event.NoVideoInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.NotifyForwardStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayAudioStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayDelayEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PlayStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PortStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.PublisherStatEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.RequestIFrameEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.RtmpPublishStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.SpeakerInfo;
import com.yy.mobile.sdkwrapper.yylive.media.events.StatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.StreamEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.StreamInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.StreamStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.VideoEncodedFrameInfoEventArgs;
import com.yy.mobile.sdkwrapper.yylive.media.events.VideoLinkInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.VideoLossEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.VideoStateEvent;
import com.yy.mobile.sdkwrapper.yylive.media.events.VideoStreamInfoEvent;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * A Handler bound to one looper, so every message is handled on that looper's thread in the order
 * it was queued. Whoever sends a message must set what and obj together: each case casts obj to
 * one fixed SDK class, and a payload of another class throws ClassCastException.
 */
@Deprecated
public class MediaVideoHandlerImpl extends YYHandler {

    /**
     * The tag used by every MLog call in this handler.
     */
    private static final String TAG = "ImHandler";

    /**
     * Milliseconds. Compared against the difference of two System.currentTimeMillis readings in
     * the render volume case.
     */
    private static final long TIME_INTERVAL = 500;

    /**
     * The uid of the most recently posted render volume event, overwritten on each post.
     */
    private long mLastUid = 0;

    /**
     * The wall-clock time of that same post, written together with mLastUid.
     */
    private long mLastTime = 0;

    /**
     * Maps a uid to the time its last render volume event was posted. A uid that has posted once
     * keeps its entry; later posts overwrite the value, and nothing here removes an entry.
     */
    private final Map<Long, Long> mLastTimes = new HashMap<>();

    /**
     * The bus that receives every event built by handleMessage.
     */
    private final EventBus mBus;

    /**
     * The looper decides which thread runs handleMessage, so it also decides the single thread
     * that reads and writes the throttle fields.
     */
    public MediaVideoHandlerImpl(@NonNull Looper looper, @NonNull EventBus bus) {
        super(looper);
        this.mBus = bus;
    }

    @Override
    public void handleMessage(Message msg) {
        // A what value that matches no case falls out of the switch, so the message is ignored
        // without a log line or an event.
        switch (msg.what) {
            case 101: {
                com.norletix.video.VideoSdkInfos.VideoLinkInfo info = (com.norletix.video.VideoSdkInfos.VideoLinkInfo) msg.obj;
                // A null payload skips the post, and the message is quietly dropped.
                if (info != null) {
                    mBus.post(new VideoLinkInfoEvent(info.appId, info.state, info.ip, info.port, info.channelId));
                }
                break;
            }
            case 107: {
                com.norletix.video.VideoSdkInfos.VideoCodeRateChange info = (com.norletix.video.VideoSdkInfos.VideoCodeRateChange) msg.obj;
                // The code rate, the result and the app id are copied field by field into a
                // CodeRateEvent.
                mBus.post(new CodeRateEvent(info.appid, info.codeRate, info.result));
                break;
            }
            case 106: {
                com.norletix.video.VideoSdkInfos.VideoCodeRateInfo info = (com.norletix.video.VideoSdkInfos.VideoCodeRateInfo) msg.obj;
                // The whole code rate list from the payload goes into the AppEvent as one
                // argument.
                mBus.post(new AppEvent(info.appid, info.codeRateList));
                break;
            }
            case 105: {
                com.norletix.video.VideoSdkInfos.VideoLiveBroadcastInfo info = (com.norletix.video.VideoSdkInfos.VideoLiveBroadcastInfo) msg.obj;
                if (info != null) {
                    // Only appid, subsid and hasVideo are carried over into the StreamInfoEvent.
                    mBus.post(new StreamInfoEvent(info.appid, info.subsid,info.hasVideo));
                }
                break;
            }
            case 108: {
                com.norletix.video.VideoSdkInfos.FpsInfo info = (com.norletix.video.VideoSdkInfos.FpsInfo) msg.obj;
                if (info != null) {
                    // The event keeps the payload's field order: stream id, bit rate, frame rate.
                    mBus.post(new FpsEvent(info.streamId, info.bitRate, info.frameRate));
                }
                break;
            }
            case 109: {
                com.norletix.video.VideoSdkInfos.NoVideoInfo info = (com.norletix.video.VideoSdkInfos.NoVideoInfo) msg.obj;
                if (info != null) {
                    mBus.post(new NoVideoInfoEvent(info.streamId, info.reason));
                }
                break;
            }
            case 110: {
                com.norletix.video.VideoSdkInfos.DecodeSlowInfo info = (com.norletix.video.VideoSdkInfos.DecodeSlowInfo) msg.obj;
                if (info != null) {
                    // Logs only when frames arrive faster than they are decoded. For example,
                    // frameRate 30 with decodeRate 25 logs, while 25 with 25 stays silent. No
                    // event is posted for this payload either way.
                    if (info.frameRate > info.decodeRate) {
                        MLog.info(TAG, "onDecodeSlowNotify streamId:" + info.streamId +
                                ", bitRate:" + info.bitRate + ", frameRate:" + info.frameRate + ", decodeRate:" + info.decodeRate +
                                ", width:" + info.width + ", height:" + info.height);
                    }
                }
                break;
            }
            case 119: {
                com.norletix.video.VideoSdkInfos.EncodeSlowInfo info = (com.norletix.video.VideoSdkInfos.EncodeSlowInfo) msg.obj;
                if (info != null) {
                    // Log only: subscribers on the bus are never told about this payload.
                    MLog.info(TAG, "onEncodeSlowNotify encodeRate:" + info.encodeRate);
                }
                break;
            }
            case 113: {
                com.norletix.video.VideoSdkInfos.VideoPublishStatus info = (com.norletix.video.VideoSdkInfos.VideoPublishStatus) msg.obj;
                if (info != null) {
                    // Only the status value is forwarded.
                    mBus.post(new StatusEvent(info.status));
                }
                break;
            }
            case 115: {
                com.norletix.video.VideoSdkInfos.AnchorBroadcastData info = (com.norletix.video.VideoSdkInfos.AnchorBroadcastData) msg.obj;
                if (info != null) {
                    // Both the int data and the string data collections are handed to the event as
                    // they are, alongside uid, group and stream id.
                    mBus.post(new AnchorBroadcastDataEvent(info.uid, info.userGroupId, info.streamId, info.intDatas, info.strDatas));
                }
                break;
            }
            case 128: {
                com.norletix.video.VideoSdkInfos.AudienceStreamConfigInfo info = (com.norletix.video.VideoSdkInfos.AudienceStreamConfigInfo) msg.obj;
                // The whole stream-key-to-config map is passed through as one argument.
                mBus.post(new AudienceStreamConfigEvent(info.streamKeyToConfig));
                break;
            }
            case 114: {
                com.norletix.video.VideoSdkInfos.VideoUplinkLossRateInfo info = (com.norletix.video.VideoSdkInfos.VideoUplinkLossRateInfo) msg.obj;
                if (info != null) {
                    // Loss rate and round-trip time from the uplink payload become a
                    // PlayStatusEvent.
                    mBus.post(new PlayStatusEvent(info.lossRate, info.rtt));
                }
                break;
            }
            case 102: {
                com.norletix.video.VideoSdkInfos.VideoStreamInfo info = (com.norletix.video.VideoSdkInfos.VideoStreamInfo) msg.obj;
                if (info != null) {
                    MLog.info(TAG, "onVideoStreamInfoNotify: state" + info.state);
                    // The whole info object is wrapped rather than copied field by field, so
                    // subscribers read the SDK's own object.
                    mBus.post(new VideoStreamInfoEvent(info));
                }
                break;
            }
            case 135: {
                MLog.info(TAG, "onUninstallSDK come");
                // The payload is cast but not used, and nothing is posted. The cast still throws
                // if obj holds some other class.
                com.norletix.video.VideoSdkInfos.UninstallSdkInfo info = (com.norletix.video.VideoSdkInfos.UninstallSdkInfo) msg.obj;
                break;
            }
            case 116: {
                com.norletix.video.VideoSdkInfos.FlvHttpStatusInfo info = (com.norletix.video.VideoSdkInfos.FlvHttpStatusInfo) msg.obj;
                if (info != null) {
                    // Log only. It records uid, flv id, publish id and status, with no event.
                    MLog.info(TAG, "onFlvHttpStatusNotify uid:" + info.uid + ", flvId:" + info.flvId + ", publishId:" + info.publishId + ", status:" + info.status);
                }
                break;
            }
            case 129: {
                final com.norletix.video.VideoSdkInfos.VideoMetaDataInfo info = (com.norletix.video.VideoSdkInfos.VideoMetaDataInfo) msg.obj;
                // Publish id, stream id, user group id and meta data map are forwarded in that
                // order.
                mBus.post(new MetaDataEvent(info.publishId, info.streamId, info.userGroupId, info.metaDatas));
                break;
            }
            case 138: {
                com.norletix.video.VideoSdkInfos.HardwareDecodeErrorInfo info = (com.norletix.video.VideoSdkInfos.HardwareDecodeErrorInfo) msg.obj;
                if (info != null) {
                    // The hardware decode error type is posted inside an AudioEvent.
                    mBus.post(new AudioEvent(info.errorType));
                }
                break;
            }
            case 131: {
                com.norletix.video.VideoSdkInfos.VideoPublisherLossNotifyInfo info = (com.norletix.video.VideoSdkInfos.VideoPublisherLossNotifyInfo) msg.obj;
                // The statMap must be non-null because it is read below; the whole map is logged
                // before any decision.
                if (info != null && info.statMap != null) {
                    MLog.info(TAG, "onVideoPublisherLossNotifyInfo uid:" + info.uid + ", statMap:" + info.statMap);
                    Integer value = info.statMap.get(com.norletix.video.VideoSdkInfos.EncodeSubCodes.VALUE_0);
                    // Only a value of exactly 1 under key VALUE_0 posts. A missing key or any
                    // other value, such as 0 or 2, ends after the log line. The null test comes
                    // first, so unboxing for the comparison never meets null, and the posted event
                    // always carries true.
                    if (value != null && value == 1) {
                        mBus.post(new VideoLossEvent(info.uid, true));
                    }
                }
                break;
            }
            case 122: {
                com.norletix.video.VideoSdkInfos.DynamicBitRateInfo info = (com.norletix.video.VideoSdkInfos.DynamicBitRateInfo) msg.obj;
                // App id, uid and bitrate are copied straight into the event.
                mBus.post(new DynamicBitRateEvent(info.appid, info.uid, info.bitrate));
                break;
            }
            case 132: {
                MLog.info(TAG, "onRequestIFrameInfo");
                // This case reads no payload; it logs and posts an empty RequestIFrameEvent.
                mBus.post(new RequestIFrameEvent());
                break;
            }
            case 133: {
                com.norletix.video.VideoSdkInfos.LowDelayEncodeModeInfo info = (com.norletix.video.VideoSdkInfos.LowDelayEncodeModeInfo) msg.obj;
                if (info != null) {
                    // The int mode becomes a boolean: any nonzero value gives true. For example, 1
                    // or 2 gives true and 0 gives false.
                    mBus.post(new LowDelayModeEvent(info.lowDelayMode != 0));
                }
                break;
            }
            case 134: {
                com.norletix.video.VideoSdkInfos.VideoPlayDelayInfo info = (com.norletix.video.VideoSdkInfos.VideoPlayDelayInfo) msg.obj;
                if (info != null) {
                    // Stream id and play delay are forwarded unchanged.
                    mBus.post(new PlayDelayEvent(info.streamId, info.playDelay));
                }
                break;
            }
            case 137: {
                com.norletix.video.VideoSdkInfos.PublisherPtsAdjustInfo info = (com.norletix.video.VideoSdkInfos.PublisherPtsAdjustInfo) msg.obj;
                if (info != null) {
                    // The adjust value is posted inside a VideoStateEvent.
                    mBus.post(new VideoStateEvent(info.adjustVal));
                }
                break;
            }
            case 124: {
                com.norletix.video.VideoSdkInfos.VideoPublisherStatInfo info = (com.norletix.video.VideoSdkInfos.VideoPublisherStatInfo) msg.obj;
                if (info != null) {
                    // Rebuilds the stream map with the same keys, replacing each value by its
                    // StreamStatInfo's dataMap. For example, {k1 -> StreamStatInfo holding m1}
                    // becomes {k1 -> m1}. The raw Map type lets any key type through, but a value
                    // of another class throws ClassCastException in the cast.
                    Map streamMap = new HashMap<>();
                    for (Map.Entry<?, ?> entry : info.streamMap.entrySet()) {
                        streamMap.put(entry.getKey(), ((com.norletix.video.VideoSdkInfos.StreamStatInfo) entry.getValue()).dataMap);
                    }
                    // uid and statMap pass through unchanged; only the stream map is reshaped.
                    mBus.post(new PublisherStatEvent(info.uid, info.statMap, streamMap));
                }
                break;
            }
            case 301: {
                com.norletix.video.VideoSdkInfos.MediaSdkReadyInfo info = (com.norletix.video.VideoSdkInfos.MediaSdkReadyInfo) msg.obj;
                if (info != null) {
                    // sid, subSid and state are forwarded in the same order.
                    mBus.post(new MediaReadyEvent(info.sid, info.subSid, info.state));
                }
                break;
            }
            case 208: {
                com.norletix.video.VideoSdkInfos.AudioCaptureErrorInfo info = (com.norletix.video.VideoSdkInfos.AudioCaptureErrorInfo) msg.obj;
                // The log string, including info's toString, is built only when
                // isLogLevelAboveVerbose returns false. At quieter levels no concatenation
                // happens.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "onAudioCaptureErrorNotify AudioCaptureErrorInfo = " + info);
                }
                // The event is posted whatever the log level; the guard above covers only the log
                // line.
                mBus.post(new AudioCaptureErrorEvent(info.uid, info.errorType));

                break;
            }
            case 222: {
                com.norletix.video.VideoSdkInfos.AudioRenderVolumeInfo info = (com.norletix.video.VideoSdkInfos.AudioRenderVolumeInfo) msg.obj;
                if (info != null) {
                    // Wall-clock time. If the clock is set back, time - lastTime goes negative
                    // and the same uid stays suppressed until the clock passes lastTime +
                    // TIME_INTERVAL again.
                    long time = System.currentTimeMillis();
                    // Drop repeated callbacks for the same uid that arrive within TIME_INTERVAL
                    Long lastTime = mLastTimes.get(info.uid);
                    if (lastTime != null && time - lastTime < TIME_INTERVAL) {
                        MLog.debug(TAG, "callTime frequently, quit");
                        // Returns rather than breaks, so a dropped callback leaves the uid's
                        // last time untouched and the window runs from the last posted event, not
                        // the last callback. With TIME_INTERVAL 500: uid 7 at 1000 ms posts, uid 7
                        // at 1300 ms is dropped, and uid 7 at 1550 ms posts again.
                        return;
                    }
                    // Reached only for the first callback of a uid or once TIME_INTERVAL has
                    // passed since that uid's last post.
                    MLog.debug(TAG, "onAudioRenderVolume uid = %d", info.uid);
                    // Each uid keeps its own last time, so alternating callbacks for uid 7 and
                    // uid 8 are throttled per uid. The fields have no locking; they are only
                    // touched here, on this handler's looper thread.
                    mLastUid = info.uid;
                    mLastTime = time;
                    mLastTimes.put(info.uid, time);
                    // The post comes after the timestamps are stored, so the next callback for
                    // this uid is measured from this moment.
                    mBus.post(new AudioRenderVolumeEvent(info.uid, info.volume));
                }
                break;
            }
            case 212: {
                com.norletix.video.VideoSdkInfos.AudioCaptureVolumeInfo info = (com.norletix.video.VideoSdkInfos.AudioCaptureVolumeInfo) msg.obj;
                // Only the capture volume is forwarded; there is no uid in this event.
                mBus.post(new AudioCaptureVolumeEvent(info.volume));
                break;
            }
            case 206: {
                com.norletix.video.VideoSdkInfos.BlankInfo info = (com.norletix.video.VideoSdkInfos.BlankInfo) msg.obj;
                // Same verbose guard as the capture error case. Here the payload is only logged,
                // and the posted event carries no data.
                if (!MLog.isLogLevelAboveVerbose()) {
                    MLog.verbose(TAG, "onPlayAudioStateNotify playAudioStateInfo = " + info);
                }
                mBus.post(new PlayAudioStateEvent());
                break;
            }
            case 205: {
                com.norletix.video.VideoSdkInfos.ChannelAudioStateInfo info = (com.norletix.video.VideoSdkInfos.ChannelAudioStateInfo) msg.obj;
                if (info != null) {
                    // sid, subSid and state become a ChannelStateEvent.
                    mBus.post(new ChannelStateEvent(info.sid, info.subSid, info.state));
                }
                break;
            }
            case 203: {
                com.norletix.video.VideoSdkInfos.MicStateInfo info = (com.norletix.video.VideoSdkInfos.MicStateInfo) msg.obj;
                if (info != null) {
                    // Only the mic state is forwarded.
                    mBus.post(new MicStateEvent(info.state));
                }
                break;
            }
            case 204: {
                com.norletix.video.VideoSdkInfos.AudioVolumeInfo info = (com.norletix.video.VideoSdkInfos.AudioVolumeInfo) msg.obj;
                if (info != null) {
                    // uid and volume are forwarded with no throttling, unlike the render volume
                    // case.
                    mBus.post(new AudioVolumeInfoEvent(info.uid, info.volume));
                }
                break;
            }
            case 202: {
                com.norletix.video.VideoSdkInfos.AudioSpeakerInfo info = (com.norletix.video.VideoSdkInfos.AudioSpeakerInfo) msg.obj;
                if (info != null) {
                    // uid and state are posted as a SpeakerInfo.
                    mBus.post(new SpeakerInfo(info.uid, info.state));
                }
                break;
            }
            case 201: {
                com.norletix.video.VideoSdkInfos.MediaLinkInfo info = (com.norletix.video.VideoSdkInfos.MediaLinkInfo) msg.obj;
                if (info != null) {
                    // The link notify carries no app id or session id, so both are 0.
                    mBus.post(new ConnectionStatusEvent(0, info.state, info.ip, info.port, 0));
                }
                break;
            }
            case 306: {
                com.norletix.video.VideoSdkInfos.RtmpServerStatusInfo info = (com.norletix.video.VideoSdkInfos.RtmpServerStatusInfo) msg.obj;
                if (info != null) {
                    // Port and status are forwarded as a PortStatusEvent.
                    mBus.post(new PortStatusEvent(info.port, info.status));
                }
                break;
            }
            case 307: {
                com.norletix.video.VideoSdkInfos.RtmpClientStatusInfo info = (com.norletix.video.VideoSdkInfos.RtmpClientStatusInfo) msg.obj;
                if (info != null) {
                    // Stream id, status and extra info are forwarded in that order.
                    mBus.post(new StreamStatusEvent(info.streamId, info.status, info.extraInfo));
                }
                break;
            }
            case 308: {
                com.norletix.video.VideoSdkInfos.RtmpMetaDataInfo info = (com.norletix.video.VideoSdkInfos.RtmpMetaDataInfo) msg.obj;
                if (info != null) {
                    // Stream id and meta data become a StreamEvent.
                    mBus.post(new StreamEvent(info.streamId, info.metaData));
                }
                break;
            }
            case 309: {
                com.norletix.video.VideoSdkInfos.VideoEncodedFrameInfo info = (com.norletix.video.VideoSdkInfos.VideoEncodedFrameInfo) msg.obj;
                if (info != null) {
                    // The helper unpacks the nested frame; this case only guards the outer info
                    // against null.
                    mBus.post(convertVideoEncodedFrameInfoEventArgs(info));
                }
                break;
            }
            case 303: {
                com.norletix.video.VideoSdkInfos.RtmpPublishStatusInfo info = (com.norletix.video.VideoSdkInfos.RtmpPublishStatusInfo) msg.obj;
                if (info != null) {
                    // Logs app id and status before posting, so the log line shows every publish
                    // status that reaches subscribers.
                    MLog.info(TAG, "onRtmpPublishStatusInfo appId:" + info.appId + ", status:" + info.status);
                    mBus.post(new RtmpPublishStatusEvent(info.appId, info.status));
                }
                break;
            }
            case 127: {
                com.norletix.video.VideoSdkInfos.VideoBroadcastGroupInfo info = (com.norletix.video.VideoSdkInfos.VideoBroadcastGroupInfo) msg.obj;
                // App id and the new-broadcast-group flag are forwarded.
                mBus.post(new AppIdEvent(info.appId, info.isNewBroadCastGroup));
                break;
            }
            case 304: {
                com.norletix.video.VideoSdkInfos.NotifyForwardStatusInfo info = (com.norletix.video.VideoSdkInfos.NotifyForwardStatusInfo) msg.obj;
                if (info != null) {
                    MLog.info(TAG, "onNotifyForwardStatusInfo appId:" + info.appId + ", status:" + info.status);
                    // Logs app id and status, then forwards them together with subSid and
                    // publishId.
                    mBus.post(new NotifyForwardStatusEvent(info.appId, info.status, info.subSid, info.publishId));
                }
            }
        }
    }

    /**
     * Copies thirteen fields of info.frame into the event constructor, in the order that
     * constructor takes them: codec, type, source, id, the two stamps, size, dts, pts, stream id,
     * spsPps and data. info.frame is dereferenced directly, so it must be non-null. Adding a field
     * here means matching the constructor's position for it.
     */
    private VideoEncodedFrameInfoEventArgs convertVideoEncodedFrameInfoEventArgs(com.norletix.video.VideoSdkInfos.VideoEncodedFrameInfo info) {
        com.norletix.video.MediaProtocol.VideoEncodedFrame frame = info.frame;
        return new VideoEncodedFrameInfoEventArgs(frame.codecId, frame.frameType,
                frame.sourceKind, frame.frameId, frame.recvStamp, frame.pushDecodeStamp,
                frame.frameWidth, frame.frameHeight, frame.dts, frame.pts,
                frame.streamId, frame.spsPps, frame.videoData);
    }
}
