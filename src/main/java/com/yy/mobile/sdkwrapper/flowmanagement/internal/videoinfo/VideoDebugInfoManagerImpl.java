/*
 * Gathers playback statistics from player callbacks and play-status changes into one mutable
 * VideoDebugInfo. After each change it pushes that info, wrapped in a one-element list, to every
 * registered VideoDebugInfoListener. Per-stream resolution and bitrate text is kept in a map
 * ordered by seat then uid and rebuilt into one multi-line field; the latest status per uid is
 * kept in another map and rebuilt the same way. Fields are updated even when no listener is
 * registered, and only the push is skipped. The constructor registers the singleton with
 * PlayStatusManager, and reset starts a fresh info object and clears both maps.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.videoinfo;

import android.text.TextUtils;

import com.norletix.video.VideoSdkInfos;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.PlayStatusManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.d.VideoDebugInfoRegistry;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoDebugInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.AudienceManager;
import com.yy.mobile.sdkwrapper.yylive.media.MediaConstants;
import com.yy.mobile.util.log.MLog;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoChangeEvents;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VideoDebugInfoManagerImpl
        implements VideoPlayStatusListener, VideoDebugInfoRegistry {

    private static final String TAG = "VideoDebugInfoManagerImpl";

    private List<VideoDebugInfoListener> mListeners = new ArrayList<>();
    private VideoDebugInfo mVideoDebugInfo = new VideoDebugInfo();
    /**
     * Orders keys by seat, then by uid for equal seats, so two LiveInfos with the same seat and
     * uid count as one key and the later put replaces the earlier. Example: seats 2 and 1 iterate
     * seat 1 first.
     */
    private Map<LiveInfo, MultiVideoInfo> mMultiVideoInfoMap = new TreeMap<>(new Comparator<LiveInfo>() {
        @Override
        public int compare(LiveInfo o1, LiveInfo o2) {
            if (o1.getBuzInfo().seat == o2.getBuzInfo().seat) {
                return Long.compare(o1.uid, o2.uid);
            }

            return o1.getBuzInfo().seat - o2.getBuzInfo().seat;
        }
    });
    /**
     * Makes the code-rate range text get filled once, until reset clears the flag.
     */
    private boolean mHasGetCodeRateConfig = false;
    /**
     * Last status reported for each uid; it is a HashMap, so the listing order in playStatusInfo
     * is not fixed.
     */
    private Map<Long, VideoPlayStatus> mUidPlayStatusMap = new HashMap<>();

    private VideoDebugInfoManagerImpl() {
        PlayStatusManager.getInstance().addVideoPlayStatusListener(this);
    }

    private static class SingletonHolder {
        private static final VideoDebugInfoManagerImpl INSTANCE = new VideoDebugInfoManagerImpl();
    }

    public static VideoDebugInfoManagerImpl getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void reset() {
        MLog.info(TAG, "reset called");
        // A new object rather than a cleared one, so a list a listener received earlier keeps the
        // old values; listeners are then pushed the empty info.
        mVideoDebugInfo = new VideoDebugInfo();
        mMultiVideoInfoMap.clear();
        mUidPlayStatusMap.clear();
        notifyVideoDebugInfoChange();
        mHasGetCodeRateConfig = false;
    }

    @Override
    public void addVideoDebugInfoUpdateListener(VideoDebugInfoListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeVideoDebugInfoUpdateListener(VideoDebugInfoListener listener) {
        mListeners.remove(listener);
    }

    public void onVideoPlaying(ILivePlayer player, LiveInfo liveInfo, StreamInfo stream) {
        // Audio-only streams change neither the encode type nor the stream name list.
        if (stream.video == null) {
            return;
        }

        mVideoDebugInfo.encodeType = stream.video.encode == 101 ? "H265" : "H264";//101 indicates h265
        mVideoDebugInfo.videoStreamList.add(stream.video.streamName);
        notifyVideoDebugInfoChange();
    }

    public void onPlayStreamInfoChanged(LiveInfo liveInfo, StreamInfo stream) {
        addMultiVideoInfo(liveInfo, stream);
    }

    public void onVideoStop(ILivePlayer player, LiveInfo liveInfo, StreamInfo stream) {
        removeMultiVideoInfo(liveInfo, stream);
        if (stream.video != null) {
            // The name is removed only when the stream carries video, whether or not
            // removeMultiVideoInfo found an entry.
            mVideoDebugInfo.videoStreamList.remove(stream.video.streamName);
            notifyVideoDebugInfoChange();
        }
    }

    public void onVideoViewerStatNotify(ILivePlayer player, VideoSdkInfos.VideoViewerStatInfo stat) {
        StringBuilder encInfo = new StringBuilder();
        StringBuilder decBr = new StringBuilder();
        StringBuilder decFr = new StringBuilder();
        // Each stream's encode bitrate, decode bitrate and decode frame rate are appended with a
        // trailing comma in streamMap iteration order, so two streams give text like "a,b,". A
        // missing key shows as null, and streams whose value is null are skipped.
        for (Map.Entry<Long, VideoSdkInfos.StreamStatInfo> entry : stat.streamMap.entrySet()) {
            VideoSdkInfos.StreamStatInfo value = entry.getValue();
            if (value != null) {
                encInfo.append(value.dataMap.get(VideoSdkInfos.AudioOpCodes.ENCODE_BIT_RATE)).append(",");
                decBr.append(value.dataMap.get(VideoSdkInfos.AudioOpCodes.DECODE_BIT_RATE)).append(",");
                decFr.append(value.dataMap.get(VideoSdkInfos.AudioOpCodes.DECODE_FRAME_RATE)).append(",");
            }
        }

        // String concatenation turns a missing RTT entry into the text null.
        mVideoDebugInfo.rttInMs = "" + stat.statMap.get(MediaConstants.DeviceConstants2.RTT);
        mVideoDebugInfo.encodeBitRate = encInfo.toString();
        mVideoDebugInfo.decodeFrameRate = decFr.toString();
        mVideoDebugInfo.decodeBitRate = decBr.toString();
        notifyVideoDebugInfoChange();
    }

    public void onVideoDecoderNotify(ILivePlayer player, LiveInfo stream, VideoSdkInfos.VideoDecoderInfo info) {
        // Runs before the labels are built, so the first decoder notice after a reset sets the
        // range text.
        tryToUpdateCodeRateRange();

        // Codes not listed keep the UNKNOWN labels; the two labels are joined as codec # decoder,
        // e.g. H264 # HARD.
        String codecId = "UNKNOWN_CODEC";
        switch (info.codecId) {
            case 2000:
                codecId = "H264";
                break;
            case 2002:
                codecId = "H265";
                break;
            case 2001:
                codecId = "NET_VIDEO_VP8";
                break;
            default:
                break;
        }

        String decoderType = "UNKNOWN_DECODER";
        switch (info.type) {
            case 0:
            case 5:
                decoderType = "SOFT";
                break;
            case 1:
            case 2:
                decoderType = "HARD";
                break;
            case 6:
                decoderType = "DT_REFACTOR_IOS_HARD_DECODER";
                break;
            default:
                break;
        }

        mVideoDebugInfo.decodeType = codecId + " # " + decoderType;
        notifyVideoDebugInfoChange();
    }

    private void tryToUpdateCodeRateRange() {
        // The flag is set after the text is written, so later decoder notices leave
        // audienceCodeRateRange as it is until reset.
        if (!mHasGetCodeRateConfig) {
            AudienceManager.getInstance().getAudience();
            mVideoDebugInfo.audienceCodeRateRange = "h264: "
                    + ", " + "h265: ";

            mHasGetCodeRateConfig = true;
        }
    }

    public void onVideoSizeChanged(ILivePlayer player, LiveInfo stream, VideoSdkInfos.VideoSizeInfo2 info) {
        mVideoDebugInfo.decodeVideoResolution = info.width + "X" + info.height;
        notifyVideoDebugInfoChange();
    }

    public void onVideoCodeRateListChange(ILivePlayer player, LiveInfo stream,
                                          VideoChangeEvents.VideoCodeRateInfo info) {
        List<Integer> codeRateIntList;
        if (info.codeRateList == null) {
            codeRateIntList = new ArrayList<>();
        } else {
            codeRateIntList = new ArrayList<>(info.codeRateList.values());
        }

        // Only the map values are kept and sorted ascending, e.g. values 1200 and 800 give
        // [800,1200]; a null map gives [].
        Collections.sort(codeRateIntList);
        mVideoDebugInfo.bitRateList = "[" + TextUtils.join(",", codeRateIntList) + "]";

        notifyVideoDebugInfoChange();
    }

    public void onVideoSelectedCodeRateChange(ILivePlayer player, LiveInfo stream,
                                              VideoChangeEvents.VideoCodeRateChange info) {
        mVideoDebugInfo.selectedBitRate = info.quality + ":" + info.codeRate;
        notifyVideoDebugInfoChange();
    }

    private void notifyVideoDebugInfoChange() {
        if (shouldIgnore()) {
            return;
        }

        // Every listener gets the same live object, so later field changes show through it until
        // reset swaps the object.
        List<VideoDebugInfo> infos = Collections.singletonList(mVideoDebugInfo);
        for (VideoDebugInfoListener listener : mListeners) {
            listener.onVideoDebugInfoUpdate(infos);
        }
    }

    private void addMultiVideoInfo(LiveInfo liveInfo, StreamInfo stream) {
        if (stream.video == null) {
            // A stream without video removes the entry for its key rather than storing one.
            mMultiVideoInfoMap.remove(liveInfo);
        } else {
            mMultiVideoInfoMap.put(liveInfo, new MultiVideoInfo(liveInfo, stream));
        }

        notifyMultiVideoInfoChange(liveInfo);
    }

    private void removeMultiVideoInfo(LiveInfo liveInfo, StreamInfo stream) {
        mMultiVideoInfoMap.remove(liveInfo);
        notifyMultiVideoInfoChange(liveInfo);
    }

    private void notifyMultiVideoInfoChange(LiveInfo liveInfo) {
        // A mixed stream sets a fixed label in place of the per-seat list, whatever the map holds;
        // otherwise each entry becomes a line prefixed by a newline, in seat order.
        if (liveInfo.isMix) {
            mVideoDebugInfo.multiVideoInfo = "混画";
        } else {
            StringBuilder builder = new StringBuilder();
            for (MultiVideoInfo info : mMultiVideoInfoMap.values()) {
                builder.append("\n").append(info.getDebugInfo());
            }

            mVideoDebugInfo.multiVideoInfo = builder.toString();
        }


        notifyVideoDebugInfoChange();
    }

    private void notifyVideoPlayStatusChange(VideoPlayInfo playInfo, VideoPlayStatus status) {
        // Replaces any earlier status for the uid, then rebuilds the whole text from the map.
        mUidPlayStatusMap.put(playInfo.uid, status);

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<Long, VideoPlayStatus> entry : mUidPlayStatusMap.entrySet()) {
            builder.append("\n")
                    .append("uid:").append(entry.getKey()).append(" ")
                    .append(entry.getValue());
        }

        mVideoDebugInfo.playStatusInfo = builder.toString();

        notifyVideoDebugInfoChange();
    }

    private boolean shouldIgnore() {
        // Pushes are skipped while no listener is registered.
        return CollectionUtils.empty(mListeners);
    }

    public void onVideoEncodeInfoChange(ILivePlayer player, LiveInfo stream,
                                        VideoChangeEvents.VideoEncodeInfoChange info) {
        mVideoDebugInfo.encodeVideoResolution = info.width + "X" + info.height;
        notifyVideoDebugInfoChange();
    }

    @Override
    public void onPlayStatusChanged(VideoPlayInfo videoPlayInfo, VideoPlayStatus status) {
        notifyVideoPlayStatusChange(videoPlayInfo, status);
    }
}
