// Stand-in for the JNI bridge of the native media SDK (MediaInvoke of the duowan media library),
// which no registry serves: it holds the value types that the live code hands to the engine, and
// one factory per engine request. A request is an event (a type and no payload); the native engine
// that would read it is absent, so ChannelSession.handleInvoke answers each one with 0.
package com.duowan.mobile.mediaproxy;

import com.yy.videoplayer.render.VideoRenderNotify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MediaInvoke {

    /** A stream to subscribe to: its name and its config (key to value). */
    public static class LiveStreamInfo {
        public String streamName;
        public Map<Integer, Integer> streamConfig;

        public LiveStreamInfo(String streamName, Map<Integer, Integer> streamConfig) {
            this.streamName = streamName;
            this.streamConfig = streamConfig != null ? streamConfig : new HashMap<Integer, Integer>();
        }

        @Override
        public String toString() {
            return "LiveStreamInfo{" + streamName + ", " + streamConfig + '}';
        }
    }

    /** A stream group to subscribe to: its name and its properties. */
    public static class LiveGroupInfo {
        public String groupName;
        public Map<Integer, Integer> groupProperty;

        public LiveGroupInfo(String groupName, Map<Integer, Integer> groupProperty) {
            this.groupName = groupName;
            this.groupProperty = groupProperty != null ? groupProperty : new HashMap<Integer, Integer>();
        }

        @Override
        public String toString() {
            return "LiveGroupInfo{" + groupName + ", " + groupProperty + '}';
        }
    }

    /** Where one video sits in a mixed picture. */
    public static class VideoLayout {
        public int x;
        public int y;
        public int w;
        public int h;

        public VideoLayout(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
        }
    }

    /** Meta data of a channel member (key to value). */
    public static class ChannelMetaData {
        public Map<Byte, Integer> channelMetaData = new HashMap<>();
    }

    /** One request to the engine: its type and its marshalled arguments. */
    public static class MediaInvokeEvent {
        public final int evtType;
        public final byte[] data;

        public MediaInvokeEvent(int evtType) {
            this(evtType, null);
        }

        public MediaInvokeEvent(int evtType, byte[] data) {
            this.evtType = evtType;
            this.data = data;
        }
    }

    public static MediaInvokeEvent audioDiagnoseInfo(int a0) {
        return new MediaInvokeEvent(1);
    }

    public static MediaInvokeEvent changeAudioEncodeQuality(int a0) {
        return new MediaInvokeEvent(2);
    }

    public static MediaInvokeEvent changeCodeRateInfo(int a0, int a1) {
        return new MediaInvokeEvent(3);
    }

    public static MediaInvokeEvent changeSubChannelInfo(long a0, long a1) {
        return new MediaInvokeEvent(4);
    }

    public static MediaInvokeEvent changeVideoBroadCastGroup(int a0, long a1) {
        return new MediaInvokeEvent(5);
    }

    public static MediaInvokeEvent closeMicphoneInfo() {
        return new MediaInvokeEvent(6);
    }

    public static MediaInvokeEvent closeVideoStreamInfo(long a0, long a1) {
        return new MediaInvokeEvent(7);
    }

    public static MediaInvokeEvent coefficientOfVariationOfRenderIntervalEvent(long a0, long a1, long a2, double a3) {
        return new MediaInvokeEvent(8);
    }

    public static MediaInvokeEvent createInfo(int a0) {
        return new MediaInvokeEvent(9);
    }

    public static MediaInvokeEvent diagnoseAudioIssueInfo(int a0) {
        return new MediaInvokeEvent(10);
    }

    public static MediaInvokeEvent EnablePushFrames(boolean a0) {
        return new MediaInvokeEvent(11);
    }

    public static MediaInvokeEvent enableVadInfo(boolean a0) {
        return new MediaInvokeEvent(12);
    }

    public static MediaInvokeEvent encoderUpdateInfo(int a0, int a1, int a2, int a3, int a4) {
        return new MediaInvokeEvent(13);
    }

    public static MediaInvokeEvent getActuallyBitrate() {
        return new MediaInvokeEvent(14);
    }

    public static MediaInvokeEvent getActuallyFps() {
        return new MediaInvokeEvent(15);
    }

    public static MediaInvokeEvent getConfigInfo(int a0, int a1) {
        return new MediaInvokeEvent(16);
    }

    public static MediaInvokeEvent getPublishInitialBitRate(int a0, int a1) {
        return new MediaInvokeEvent(17);
    }

    public static MediaInvokeEvent getRunningData(int a0) {
        return new MediaInvokeEvent(18);
    }

    public static MediaInvokeEvent handleAudioLinkMicSetting(boolean a0) {
        return new MediaInvokeEvent(19);
    }

    public static MediaInvokeEvent invokeRtmpServerInfo(boolean a0, boolean a1, Map<String, String> a2) {
        return new MediaInvokeEvent(20);
    }

    public static MediaInvokeEvent isChannelVoiceEnabledInfo() {
        return new MediaInvokeEvent(21);
    }

    public static MediaInvokeEvent isMicphoneOpenedInfo() {
        return new MediaInvokeEvent(22);
    }

    public static MediaInvokeEvent joinInfo(boolean a0, long a1, long a2, long a3) {
        return new MediaInvokeEvent(23);
    }

    public static MediaInvokeEvent marshalLiveSetAppInfo(int a0, int a1) {
        return new MediaInvokeEvent(24);
    }

    public static MediaInvokeEvent marshalLiveSetPublishConfig(int a0, String a1, Map<Integer, Integer> a2) {
        return new MediaInvokeEvent(25);
    }

    public static MediaInvokeEvent marshalLiveSetSubscribeInfo(Map<Integer, ArrayList<LiveStreamInfo>> a0, Map<Integer, ArrayList<LiveGroupInfo>> a1, Map<Integer, ArrayList<LiveStreamInfo>> a2, Map<Integer, ArrayList<LiveGroupInfo>> a3) {
        return new MediaInvokeEvent(26);
    }

    public static MediaInvokeEvent marshalLiveStartAudioPublish(int a0, String a1, boolean a2, ArrayList<String> a3, Map<Integer, Integer> a4) {
        return new MediaInvokeEvent(27);
    }

    public static MediaInvokeEvent marshalLiveStartVideoPublish(int a0, String a1, boolean a2, ArrayList<String> a3, Map<Integer, Integer> a4) {
        return new MediaInvokeEvent(28);
    }

    public static MediaInvokeEvent marshalLiveStopAudioPublish(int a0, String a1) {
        return new MediaInvokeEvent(29);
    }

    public static MediaInvokeEvent marshalLiveStopVideoPublish(int a0, String a1) {
        return new MediaInvokeEvent(30);
    }

    public static MediaInvokeEvent marshalLiveSwitchAnchorSys(boolean a0) {
        return new MediaInvokeEvent(31);
    }

    public static MediaInvokeEvent marshalLiveSwitchToLiveSystem(boolean a0) {
        return new MediaInvokeEvent(32);
    }

    public static MediaInvokeEvent marshallLiveGetStreamLineInfo(Map<Integer, ArrayList<LiveStreamInfo>> a0) {
        return new MediaInvokeEvent(33);
    }

    public static MediaInvokeEvent marshalSetAvpInfo(byte[] a0, int a1) {
        return new MediaInvokeEvent(34);
    }

    public static MediaInvokeEvent media2SignalPingRes(int a0, long a1, long a2, long a3, long a4, int a5, int a6, int a7, int a8, boolean a9, boolean a10) {
        return new MediaInvokeEvent(35);
    }

    public static MediaInvokeEvent notifyPlayStatusInfo(long a0, long a1, int a2) {
        return new MediaInvokeEvent(36);
    }

    public static MediaInvokeEvent notifyRtmpStreamInfo(int a0, boolean a1, Map<String, String> a2) {
        return new MediaInvokeEvent(37);
    }

    public static MediaInvokeEvent onNetworkStateChangeInfo(int a0) {
        return new MediaInvokeEvent(38);
    }

    public static MediaInvokeEvent onProtoLinkConnectedInfo(int a0, long a1) {
        return new MediaInvokeEvent(39);
    }

    public static MediaInvokeEvent onServiceLinkConnectedInfo() {
        return new MediaInvokeEvent(40);
    }

    public static MediaInvokeEvent onServiceTypeInfo(int a0) {
        return new MediaInvokeEvent(41);
    }

    public static MediaInvokeEvent openMicInfo() {
        return new MediaInvokeEvent(42);
    }

    public static MediaInvokeEvent openVideoStreamInfo(long a0, long a1) {
        return new MediaInvokeEvent(43);
    }

    public static MediaInvokeEvent operateRtmpClientInfo(long a0, int a1, Map<String, String> a2) {
        return new MediaInvokeEvent(44);
    }

    public static MediaInvokeEvent prepareInfo(long a0, long a1, long a2, int a3, int a4, byte[] a5, int a6, long a7) {
        return new MediaInvokeEvent(45);
    }

    public static MediaInvokeEvent pushBitrate(int a0) {
        return new MediaInvokeEvent(46);
    }

    public static MediaInvokeEvent pushEncodedAudioData(int a0, int a1, byte[] a2) {
        return new MediaInvokeEvent(47);
    }

    public static MediaInvokeEvent PushFrames(byte[] a0, int a1, int a2, int a3, int[] a4, int a5) {
        return new MediaInvokeEvent(48);
    }

    public static MediaInvokeEvent PushOuterAudioData(byte[] a0, int a1, int a2, int a3) {
        return new MediaInvokeEvent(49);
    }

    public static MediaInvokeEvent pushPcmAudioData(int a0, int a1, byte[] a2, int a3) {
        return new MediaInvokeEvent(50);
    }

    public static MediaInvokeEvent releaseInfo() {
        return new MediaInvokeEvent(51);
    }

    public static MediaInvokeEvent sessUInfo(long a0, long a1, int a2) {
        return new MediaInvokeEvent(52);
    }

    public static MediaInvokeEvent setAudioSceneMode(int a0) {
        return new MediaInvokeEvent(53);
    }

    public static MediaInvokeEvent setChannelMetaData(int a0, long a1, long a2, boolean a3, Map<Long, ChannelMetaData> a4) {
        return new MediaInvokeEvent(54);
    }

    public static MediaInvokeEvent setConfigsInfo(int a0, Map<Integer, Integer> a1) {
        return new MediaInvokeEvent(55);
    }

    public static MediaInvokeEvent setExtraAnchorBroadcastData(Map<Integer, Integer> a0, Map<Integer, String> a1) {
        return new MediaInvokeEvent(56);
    }

    public static MediaInvokeEvent SetExtraMetaData(Map<Byte, Integer> a0) {
        return new MediaInvokeEvent(57);
    }

    public static MediaInvokeEvent setFlvParam(int a0, long a1, int a2, int a3, byte[] a4, int a5, int a6) {
        return new MediaInvokeEvent(58);
    }

    public static MediaInvokeEvent setMixStreamConfig(int a0, int a1, int a2, int a3, Map<Long, VideoLayout> a4, String a5) {
        return new MediaInvokeEvent(59);
    }

    public static MediaInvokeEvent setPublishRtmpExtraParamInfo(int a0, Map<String, String> a1) {
        return new MediaInvokeEvent(60);
    }

    public static MediaInvokeEvent setPublishRtmpParam(Boolean a0, String a1, String a2) {
        return new MediaInvokeEvent(61);
    }

    public static MediaInvokeEvent setReverbExParameter(float a0, float a1, float a2, float a3, float a4, float a5, float a6, float a7, float a8) {
        return new MediaInvokeEvent(62);
    }

    public static MediaInvokeEvent setReverbParameter(float a0, float a1, float a2, float a3, float a4, float a5, float a6) {
        return new MediaInvokeEvent(63);
    }

    public static MediaInvokeEvent setVideoWaterMarkInfo(byte[] a0, int a1, int a2, int a3, int a4, int a5) {
        return new MediaInvokeEvent(64);
    }

    public static MediaInvokeEvent sidForward(int a0, long a1, long a2, int a3, boolean a4, long a5) {
        return new MediaInvokeEvent(65);
    }

    public static MediaInvokeEvent signal2MediaInfo(int a0, byte[] a1) {
        return new MediaInvokeEvent(66);
    }

    public static MediaInvokeEvent startEncodedAudioLive(int a0, int a1) {
        return new MediaInvokeEvent(67);
    }

    public static MediaInvokeEvent startEncodedVideoLive(int a0, int a1, int a2, int a3, int a4, int a5, int a6) {
        return new MediaInvokeEvent(68);
    }

    public static MediaInvokeEvent startVideoRecordInfo(int a0, byte[] a1, int a2, long[] a3) {
        return new MediaInvokeEvent(69);
    }

    public static MediaInvokeEvent stopEncodedAudioLive() {
        return new MediaInvokeEvent(70);
    }

    public static MediaInvokeEvent stopEncodedVideoLive(int a0) {
        return new MediaInvokeEvent(71);
    }

    public static MediaInvokeEvent stopVideoRecordInfo(int a0) {
        return new MediaInvokeEvent(72);
    }

    public static MediaInvokeEvent switchCameraInfo(boolean a0) {
        return new MediaInvokeEvent(73);
    }

    public static MediaInvokeEvent switchChannelVoiceByUidInfo(long a0, boolean a1) {
        return new MediaInvokeEvent(74);
    }

    public static MediaInvokeEvent switchChannelVoiceInfo(boolean a0) {
        return new MediaInvokeEvent(75);
    }

    public static MediaInvokeEvent unPrepareInfo() {
        return new MediaInvokeEvent(76);
    }

    public static MediaInvokeEvent updateLbsWanIpInfo(int a0, int a1) {
        return new MediaInvokeEvent(77);
    }

    public static MediaInvokeEvent updateWifiInfo(int a0) {
        return new MediaInvokeEvent(78);
    }

    public static MediaInvokeEvent videoLiveCloseInfo() {
        return new MediaInvokeEvent(79);
    }

    public static MediaInvokeEvent videoLiveOpenCustomInfo(int a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8) {
        return new MediaInvokeEvent(80);
    }

    public static MediaInvokeEvent videoLiveOpenInfo(int a0, int a1) {
        return new MediaInvokeEvent(81);
    }

    public static MediaInvokeEvent videoLiveStartInfo(int a0) {
        return new MediaInvokeEvent(82);
    }

    public static MediaInvokeEvent videoLiveStopInfo(int a0) {
        return new MediaInvokeEvent(83);
    }

    public static MediaInvokeEvent videoRenderEvent(ArrayList<VideoRenderNotify> a0) {
        return new MediaInvokeEvent(84);
    }

    public static MediaInvokeEvent viewPlayEvent(long a0, long a1, int a2, long a3) {
        return new MediaInvokeEvent(85);
    }

    public static MediaInvokeEvent vodGetPlayCount() {
        return new MediaInvokeEvent(86);
    }

    public static MediaInvokeEvent vodMuteLiveAudio(boolean a0) {
        return new MediaInvokeEvent(87);
    }

    public static MediaInvokeEvent vodPause(String a0, boolean a1) {
        return new MediaInvokeEvent(88);
    }

    public static MediaInvokeEvent vodPlay(String a0) {
        return new MediaInvokeEvent(89);
    }

    public static MediaInvokeEvent vodSeek(String a0, long a1) {
        return new MediaInvokeEvent(90);
    }

    public static MediaInvokeEvent vodSetCache(String a0, long a1, long a2) {
        return new MediaInvokeEvent(91);
    }

    public static MediaInvokeEvent vodStop(String a0) {
        return new MediaInvokeEvent(92);
    }

    public static MediaInvokeEvent addRenderFrameBufferInfo(long a0) {
        return new MediaInvokeEvent(93);
    }

    public static MediaInvokeEvent removeRenderFrameBufferInfo(long a0) {
        return new MediaInvokeEvent(94);
    }
}
