package com.norletix.video;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Events of the media video API as the live kit hands them on. Where VideoSdkInfos already holds
 * the same payload, the event extends it, so it can be passed on wherever the SDK info is taken.
 */
public class MediaEvents {

    /**
     * Keys of a published stream's metadata (PubStreamInfo.metaDatas). The keys that callers read
     * by number (0x50, 0x52, 0x53, 0x59, 0x5b, 0x5c, 0x66 to 0x68) are not repeated here.
     */
    public static class MetaDataKey {
        public static final int MIC_POS = 0x40;
        public static final int STREAM_FLAG = 0x41;
        public static final int PUBLISHER_CLIENT_TYPE = 0x42;
        public static final int RESOLUTION = 0x43;
        public static final int BIT_RATE = 0x44;
        public static final int FRAME_RATE = 0x45;
        public static final int ENCODE_TYPE = 0x46;
        public static final int AUTO_SUBSCRIBE = 0x47;
        public static final int VR_STREAM = 0x5a;
    }

    /**
     * Keys of the per-stream parameter map built from the stream list.
     */
    public static class StreamMetaKey {
        public static final int STREAM_TYPE = 1;
        public static final int UID = 2;
        public static final int PAIRED_ID = 3;
        public static final int FLASHING = 4;
        public static final int VIDEO_BITRATE = 5;
        public static final int ENCODER_TYPE = 6;
        public static final int CHANNEL = 7;
        public static final int SAMPLE_RATE = 8;
        public static final int FPS = 9;
        public static final int WIDTH = 10;
        public static final int HEIGHT = 11;
    }

    /**
     * Values of StreamMetaKey.STREAM_TYPE.
     */
    public static class StreamType {
        public static final int AUDIO = 1;
        public static final int VIDEO = 2;
    }

    public static class PubStreamInfo {
        public int state = 0;
        public long userGroupId = 0;
        public long streamId = 0;
        public int publishId = 0;
        public Map<Byte, Integer> metaDatas = new HashMap<>();

        @Override
        public String toString() {
            return "PubStreamInfo{state=" + state + ", userGroupId=" + userGroupId + ", streamId=" + streamId
                    + ", publishId=" + publishId + ", metaDatas=" + metaDatas + '}';
        }
    }

    public static class SubData {
        public int status = 0;
        public Map<Integer, Integer> intDatas = new HashMap<>();

        @Override
        public String toString() {
            return "SubData{status=" + status + ", intDatas=" + intDatas + '}';
        }
    }

    public static class ChannelData {
        public long subSid = 0;
        public int appId = 0;
        public Map<Integer, SubData> subInfos = new HashMap<>();

        @Override
        public String toString() {
            return "ChannelData{subSid=" + subSid + ", appId=" + appId + ", subInfos=" + subInfos + '}';
        }
    }

    public static class AudioLinkInfo extends VideoSdkInfos.MediaLinkInfo {
    }

    public static class ChannelStateInfo extends VideoSdkInfos.ChannelAudioStateInfo {
        public ChannelStateInfo(long sid, long subSid, int state) {
            super(sid, subSid, state);
        }
    }

    public static class AudioVolumeInfo extends VideoSdkInfos.AudioVolumeInfo {
        public AudioVolumeInfo(long uid, int volume) {
            super(uid, volume);
        }
    }

    /**
     * status is one of the audio stream states: 2 stops every listed uid, any other value starts
     * them.
     */
    public static class AudioStreamStatusInfo {
        public int status = 0;
        public long[] uids;

        @Override
        public String toString() {
            return "AudioStreamStatusInfo{status=" + status + ", uids=" + Arrays.toString(uids) + '}';
        }
    }

    public static class VideoViewLossNotifyInfo extends VideoSdkInfos.VideoViewLossNotifyInfo {
        public int lossRate = 0;

        @Override
        public String toString() {
            return super.toString() + " lossRate=" + lossRate;
        }
    }

    public static class FirstFrameSeeInfo extends VideoSdkInfos.FirstFrameSeeInfo {
    }

    public static class VideoFpsInfo extends VideoSdkInfos.FpsInfo {
    }

    public static class FirstFrameRenderInfo extends VideoSdkInfos.FirstFrameSeeInfo {
    }

    public static class FirstFrameInfo extends VideoSdkInfos.FirstFrameRenderNotify {
    }

    public static class VideoLostInfo extends VideoSdkInfos.NoVideoInfo {
    }

    public static class VideoDecoderInfo extends VideoSdkInfos.VideoDecoderInfo {
    }

    public static class DecodeSize extends VideoSdkInfos.VideoSizeInfo2 {
    }

    public static class VideoSizeInfo extends DecodeSize {
    }

    public static class MediaQosInfo {
    }

    /**
     * One code rate of a viewed source: bitRate holds its stat items by id.
     */
    public static class CodeRateInfo {
        public Map<Integer, Integer> bitRate = new HashMap<>();

        @Override
        public String toString() {
            return "CodeRateInfo{bitRate=" + bitRate + '}';
        }
    }

    public static class ViewerStatInfo extends VideoSdkInfos.VideoViewerStatInfo {
        public Map<Integer, Integer> sourceId = new HashMap<>();
        public Map<Long, CodeRateInfo> codeRates = new HashMap<>();

        @Override
        public String toString() {
            return super.toString() + " sourceId=" + sourceId + ", codeRates=" + codeRates;
        }
    }
}
