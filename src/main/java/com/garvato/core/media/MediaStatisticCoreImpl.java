/*
 * Reports video watch statistics per stream. Play-status events from the bus arrive through the
 * generated binder once onEventBind runs; they record when each stream starts playing and forget
 * it on stop. reportVideoWatchStatistic then builds one StatisContent record for each stream that
 * has a start time and plausible encoder figures, and sends it through StatisticReporter2. The
 * start-time map is the state shared between the event path and the background report task, so a
 * stream is reported only between its PLAYING and STOP events.
 */
package com.garvato.core.media;

import android.os.Build;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.inner.implementation.DeviceInfoUtil;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoquality.VideoQualityManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.AudienceVideoQuality;
import com.yy.mobile.sdkwrapper.flowmanagement.event.playstatus.AudienceVideoPlayStatusEvent;
import com.yy.mobile.sdkwrapper.yylive.media.H264DecoderHelper;
import com.yy.mobile.sdkwrapper.yylive.media.MediaConstants;
import com.yy.mobile.sdkwrapper.yylive.media.events.UserVolumeDetailInfo;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.statistic.StatisticReporter2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@DartsRegister(dependent = VideoStatisticCore.class)
public class MediaStatisticCoreImpl extends AbstractBaseCore implements EventCompat, VideoStatisticCore {
    private static final String TAG = "MediaStatisticCoreImpl";

    /**
     * Maps a stream id to the wall-clock millis of its last PLAYING event. The map is synchronized
     * because the bus handler writes it while the report task on YYTaskExecutor reads it.
     */
    private Map<Long, Long> streamStartTimes;

    /**
     * deviceId and model are filled on first use and then reused for every record.
     */
    private String deviceId;
    private String model;

    private EventBinder eventBinder;

    /**
     * Registers with CoreManagerBase as a client. The map is wrapped so that concurrent put,
     * remove and get stay consistent.
     */
    public MediaStatisticCoreImpl() {
        CoreManagerBase.addClient(this);
        streamStartTimes = Collections.synchronizedMap(new HashMap<Long, Long>());
    }

    @BusEvent(sync = true)
    public void onVideoPlayStatusChanged(AudienceVideoPlayStatusEvent event) {
        MLog.info(TAG, "onVideoPlayStatusChanged called with: event = [" + event + "]");

        long streamId = event.videoPlayInfo.streamId;
        switch (event.playStatus) {
            case PLAYING:
                // A repeated PLAYING overwrites the time, so later records carry an identifier
                // based on the newest start.
                streamStartTimes.put(streamId, System.currentTimeMillis());
                break;
            case STOP:
                // After STOP the stream has no start time, and every later report skips it.
                streamStartTimes.remove(streamId);
                break;
            default:
                break;
        }
    }

    @Override
    public void reportVideoWatchStatistic(final UserVolumeDetailInfo info) {
        // If any of the three is missing there is nothing to report, so no task is scheduled.
        if (info == null || info.deviceParams == null || info.streamParams == null) {
            return;
        }

        // The work runs as a task on YYTaskExecutor, so the caller returns before any record is
        // built.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A missing server IP becomes an empty string, which later causes every stream to
                // be skipped.
                final String ip = getIpString(info.deviceParams.get(MediaConstants.DeviceConstants2.SERVER_IP));
                // videoNumber counts all streams in the info, including ones skipped below, and
                // each record sends it as videonum.
                int videoNumber = StringUtils2.size(info.streamParams);

                if (videoNumber > 0) {
                    String uidStr = String.valueOf(LoginUtil.getUid());
                    String transProtocol = "IDC";
                    String networkType = "yy";

                    AudienceVideoQuality videoQuality = VideoQualityManager.getInstance().getSelectedVideoQuality();
                    // Takes the selected quality's value plus one, capped at 3: a value of 1 gives
                    // 2, and a value of 4 gives 5, which is cut down to 3.
                    int videoLevel = videoQuality.getValue() + 1;
                    if (videoLevel > 3) {
                        videoLevel = 3;
                    }
                    // Codec mode is "1" with the hardware decoder's name when hardware decoding is
                    // chosen, and "2" with an empty name otherwise.
                    boolean hardwareDecode = MediaDecodeUtils.shouldUseHardwareDecode();
                    String codecMode = hardwareDecode ? "1" : "2";
                    String codecName = hardwareDecode ? H264DecoderHelper.getCodecName() : "";
                    String clientType = "Android";
                    ChannelInfo currentChannelInfo = CoreManagerBase.getChannelLinkCore().getCurrentChannelInfo();


                    for (Long streamId : info.streamParams.keySet()) {
                        Map<Integer, Integer> streamInfo = info.streamParams.get(streamId);
                        if (streamInfo == null) {
                            continue;
                        }

                        if (StringUtils2.size(streamInfo) <= 0) {
                            continue;
                        }

                        // Only streams seen in a PLAYING event and not yet stopped have a start
                        // time; all others are skipped.
                        Long streamStartTime = streamStartTimes.get(streamId);
                        if (streamStartTime == null) {
                            continue;
                        }

                        String resolution = getResolutionStr(streamInfo.get(MediaConstants
                                .EncoderConstants.RESOLUTION));
                        int frameRate = getValue(streamInfo.get(MediaConstants.EncoderConstants.FRAME_RATE));
                        int rate = getValue(streamInfo.get(MediaConstants.EncoderConstants.BIT_RATE));
                        int transRate = getValue(streamInfo.get(MediaConstants.EncoderConstants.TRANS_RATE));

                        // The byte counters come from the device-wide params, so every stream in
                        // one report reads the same values.
                        int downBytes = getValue(info.deviceParams.get(MediaConstants.DeviceConstants2.DOWN_BYTES));
                        int serverBytes = getValue(info.deviceParams.get(MediaConstants.DeviceConstants2.SERVER_BYTES));

                        // Records with a frame rate outside 0 to 35 or a bit rate outside 0 to
                        // 5000 are dropped; a missing value counts as 0 and passes.
                        if (frameRate > 35 || rate > 5000 || frameRate < 0 || rate < 0) {
                            continue;
                        }

                        if (StringUtils2.empty(ip)) {
                            continue;
                        }

                        StatisContent content = new StatisContent();

                        content.put("uid", uidStr);
                        content.put("timestamp", System.currentTimeMillis() / 1000);
                        content.put("type", "2");
                        // Start time plus uid, so all records from one playback of a stream share
                        // an identifier; for example, start 5000 and uid 42 give 5000_42.
                        content.put("identifier", streamStartTime.toString() + "_" + uidStr);
                        content.put("model", getModel());
                        content.put("gpumodel", getGpuModel());
                        content.put("codecmode", codecMode);
                        content.put("codecname", codecName);
                        content.put("transmode", transProtocol);
                        content.put("transprotcal", networkType);
                        content.put("videoLevel", videoLevel);
                        content.put("anchoruid", streamIdToUid(streamId));
                        content.put("videonum", videoNumber);
                        content.put("clienttype", clientType);
                        content.put("topsid", currentChannelInfo.topSid);
                        content.put("subsid", currentChannelInfo.subSid);
                        content.put("out_ratio", resolution);
                        content.put("out_rate", rate);
                        content.put("out_fps", frameRate);
                        content.put("trans_rate", transRate);
                        content.put("server_ip", ip);
                        // Byte counts are added only for the stream whose anchor uid, taken from
                        // its high 32 bits, equals the current top mic id.
                        if (CoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == streamIdToUid(streamId)) {
                            content.put("downbytes", downBytes);
                            content.put("serverbytes", serverBytes);
                        }
                        content.put("device_id", getDeviceId());

                        report(content);
                    }
                }
            }
        }, 0);
    }

    /**
     * Logs the record only when the debug level is enabled, then sends it through
     * StatisticReporter2 under the name mobyyvideostatistics.
     */
    private void report(StatisContent content) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "report " + content);
        }

        StatisticReporter2 reporter2 = CoreManagerBase.getCore(StatisticReporter2.class);
        reporter2.sendStatisticContent("mobyyvideostatistics", content);
    }

    private String getIpString(Integer ipInt) {
        if (ipInt == null) {
            return "";
        }
        return NetworkUtils2.getIpString(ipInt);
    }

    /**
     * A null resolution gives an empty string. Otherwise 0x050002D0 splits into 0x0500 and 0x02D0,
     * giving 1280x720. The unsigned shift keeps a set top bit from turning the width negative.
     */
    private String getResolutionStr(Integer resolution) {
        if (resolution == null) {
            return "";
        }
        // width in the high 16 bits, height in the low 16 bits
        return getResolutionStr(resolution >>> 16, resolution & 0xffff);
    }

    private String getResolutionStr(int width, int height) {
        return width + "x" + height;
    }

    /**
     * Treats a missing map entry as 0, which the range check above lets through.
     */
    private int getValue(Integer value) {
        if (value == null) {
            return 0;
        }
        return value;
    }

    /**
     * Built once from the IMEI and MAC address joined by a comma, then cached.
     */
    private String getDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceInfoUtil.getIMEI(BasicConfig.getInstance().getAppContext()) + "," +
                    DeviceInfoUtil.getMacAddr(BasicConfig.getInstance().getAppContext());
        }
        return deviceId;
    }

    /**
     * Joins manufacturer and model with an underscore, cached after the first call.
     */
    private String getModel() {
        if(model == null) {
            model = Build.MANUFACTURER + "_" + Build.MODEL;
        }
        return model;
    }

    private String getGpuModel() {
        return "";
    }

    // the anchor uid is kept in the high 32 bits of the stream id
    private long streamIdToUid(long sid) {
        // The unsigned shift drops the low 32 bits: a stream id of (42 << 32) | 7 gives 42.
        return sid >>> 32;
    }

    /**
     * Creates the generated binder once and reuses it. bindEvent subscribes only when its invoke
     * flag flips from false to true, so a repeated bind does not subscribe twice.
     */
    @Override
    public void onEventBind() {
        super.onEventBind();
        if (eventBinder == null) {
            eventBinder = new MediaStatisticCoreImpl$$EventBinder();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }

    }
}
