/*
 * Matches LiveInfo records against a mic number or a uid, and turns records with video into
 * VideoPlayInfo entries for playback. A record is either a plain stream, matched by its own uid
 * and micNo, or a mix stream, matched by scanning the uid and mic of every MixVideoLayout.Params
 * in each StreamInfo's video layout. getClientType merges the buzInfo extend maps of a record's
 * streams and reads their "clientType" entry, and getVideoPlayInfos calls it for every entry it
 * builds. All methods are static and share no state beyond the log tag.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.liveinfo;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.exception.ExceptionUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.StringUtils2;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveInfoUtils {
    private static final String TAG = "LiveInfoUtils";

    /**
     * Returns true as soon as one record reports video, and false when StringUtils2.empty reports
     * the collection empty.
     */
    public static boolean hasVideo(Collection<LiveInfo> infoList) {
        if (!StringUtils2.empty(infoList)) {
            for (LiveInfo info : infoList) {
                if (info.hasVideo()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据麦位号匹配liveinfo
     */
    public static List<LiveInfo> getLiveInfosByMicNo(Collection<LiveInfo> liveInfoList, int micNo, boolean withVideo) {
        // The result is a new list in input order. A mix record is added once per matching layout
        // entry across all its streams, so a record with two layout entries on mic 1 appears twice
        // for micNo 1.
        List<LiveInfo> liveInfos = new ArrayList<>();
        MLog.info(TAG, "getLiveInfosByMicNo called with: liveInfoList = [" + liveInfoList + "], micNo = [" + micNo + "], videoOnly = [" + withVideo + "]");
        if (StringUtils2.empty(liveInfoList)) {
            return liveInfos;
        }
        for (LiveInfo liveInfo : liveInfoList) {
            // With withVideo set, records without video are skipped before either the mix branch
            // or the plain branch runs.
            if (withVideo && !liveInfo.hasVideo()) {
                continue;
            }

            if (liveInfo.isMix) {
                //按麦位号匹配混合视频流
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    //如果满足可以增加，可能有多个
                    if (streamInfo.video == null
                            || streamInfo.video.mixLayout == null
                            || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }

                    for (MixVideoLayout.Params layoutParam : streamInfo.video.mixLayout.params) {
                        if (layoutParam.mic == micNo) {
                            liveInfos.add(liveInfo);
                        }
                    }
                }

            } else if (liveInfo.micNo == micNo) { //根据micNo判断
                if (withVideo && !liveInfo.hasVideo()) {
                    continue;
                }

                liveInfos.add(liveInfo);
            }
        }

        MLog.info(TAG, "getLiveInfosByMicNo called with: liveInfoList = [" + liveInfoList + "], micNo = ["
                + micNo + "], videoOnly = [" + withVideo + "], resultList: %s", liveInfos);
        return liveInfos;
    }

    public static List<LiveInfo> getLiveInfosByUid(Collection<LiveInfo> liveInfoList, long uid, boolean withVideo) {
        // Works like getLiveInfosByMicNo but keyed on uid, with the same duplicate rule: a mix
        // record is added once per layout entry whose uid matches.
        List<LiveInfo> liveInfos = new ArrayList<>();
        MLog.info(TAG, "getLiveInfosByUid called with: liveInfoList = [" + liveInfoList + "], uid = [" + uid + "], videoOnly = [" + withVideo + "]");
        if (StringUtils2.empty(liveInfoList)) {
            return liveInfos;
        }
        for (LiveInfo liveInfo : liveInfoList) {
            if (withVideo && !liveInfo.hasVideo()) {
                continue;
            }

            if (liveInfo.isMix) {
                //按uid匹配混合视频流
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    //如果满足可以增加，可能有多个
                    if (streamInfo.video == null
                            || streamInfo.video.mixLayout == null
                            || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }

                    for (MixVideoLayout.Params layoutParam : streamInfo.video.mixLayout.params) {
                        if (layoutParam.uid == uid) {
                            liveInfos.add(liveInfo);
                        }
                    }
                }
            } else if (liveInfo.uid == uid) {
                if (withVideo && !liveInfo.hasVideo()) {
                    continue;
                }

                liveInfos.add(liveInfo);
            }
        }

        MLog.info(TAG, "getLiveInfosByUid called with: liveInfoList = [" + liveInfoList + "], uid = ["
                + uid + "], videoOnly = [" + withVideo + "],resultList: %s", liveInfos);
        return liveInfos;
    }

    /**
     * 从LiveInfo获取全部需要消费的视频流列表
     */
    public static List<VideoPlayInfo> getVideoPlayInfos(Collection<LiveInfo> liveInfos) {
        // A mix record yields one entry per layout param, flagged true, carrying that param's uid,
        // mic, w and h. A plain record yields one entry, flagged false, with the record's uid,
        // micNo and the video's width and height. For example, a mix record with three params
        // gives three entries that share appId, codeRate, fps, seat and bizInfo contents.
        List<VideoPlayInfo> videoPlayInfos = new ArrayList<>();

        // Any exception raised while building entries lands in the catch below, and entries added
        // before it stay in the list.
        try {
            if (StringUtils2.empty(liveInfos)) {
                MLog.info(TAG, "getVideoStreamUids called with: uids: %s, liveInfos = [" + liveInfos + "]", videoPlayInfos);
                return videoPlayInfos;
            }

            for (LiveInfo liveInfo : liveInfos) {
                if (!liveInfo.hasVideo()) {
                    continue;
                }

                if (liveInfo.isMix) {
                    // Only the first StreamInfo of the record is read, in both branches.
                    StreamInfo streamInfo = liveInfo.streamInfoList.get(0);
                    VideoInfo videoInfo = streamInfo.video;
                    for (MixVideoLayout.Params param : videoInfo.mixLayout.params) {
                        // Seat falls back to -1 when buzInfo is absent. The extend map is copied
                        // into a new HashMap, so each entry holds its own map rather than the
                        // source's.
                        int seat = videoInfo.buzInfo == null ? -1 : videoInfo.buzInfo.seat;
                        Map<String, String> bizInfo = videoInfo.buzInfo == null ? new HashMap<String, String>() : new HashMap<>(videoInfo.buzInfo.extend);
                        videoPlayInfos.add(new VideoPlayInfo(videoInfo.appId, param.uid, true, param.mic, seat, param.w, param.h, -1L,
                                videoInfo.codeRate, videoInfo.fps, bizInfo, getClientType(liveInfo)));
                    }

                } else {
                    StreamInfo streamInfo = liveInfo.streamInfoList.get(0);
                    VideoInfo videoInfo = streamInfo.video;

                    int seat = videoInfo.buzInfo == null ? -1 : videoInfo.buzInfo.seat;
                    Map<String, String> bizInfo = videoInfo.buzInfo == null ? new HashMap<String, String>() : new HashMap<>(videoInfo.buzInfo.extend);
                    videoPlayInfos.add(new VideoPlayInfo(videoInfo.appId, liveInfo.uid, false, liveInfo.micNo, seat, videoInfo.width, videoInfo.height, -1L,
                            videoInfo.codeRate, videoInfo.fps, bizInfo, getClientType(liveInfo)));
                }
            }

        } catch (Exception e) {
            // If ExceptionUtil.throwOrWriteLog returns instead of throwing, the method goes on to
            // return the partial list.
            ExceptionUtil.throwOrWriteLog(TAG, "getVideoPlayInfos failed: %s", e);
        }


        MLog.info(TAG, "getVideoPlayInfos called with: uids: %s, liveInfos = [" + liveInfos + "]", videoPlayInfos);
        return videoPlayInfos;
    }

    /**
     * Unlike getLiveInfosByUid, this does no video check. A plain record compares its own uid; a
     * mix record matches if any layout param in any stream carries the uid.
     */
    public static boolean containsUid(LiveInfo liveInfo, long uid) {
        if (!liveInfo.isMix) {
            return liveInfo.uid == uid;
        }
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video == null
                    || streamInfo.video.mixLayout == null
                    || streamInfo.video.mixLayout.params == null) {
                continue;
            }
            for (MixVideoLayout.Params layoutParam : streamInfo.video.mixLayout.params) {
                if (layoutParam.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mirrors containsUid, comparing each param's mic (or the plain record's micNo) with micNo.
     */
    public static boolean containsMicNo(LiveInfo liveInfo, int micNo) {
        if (!liveInfo.isMix) {
            return liveInfo.micNo == micNo;
        }
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video == null
                    || streamInfo.video.mixLayout == null
                    || streamInfo.video.mixLayout.params == null) {
                continue;
            }
            for (MixVideoLayout.Params layoutParam : streamInfo.video.mixLayout.params) {
                if (layoutParam.mic == micNo) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the uid of the first video-carrying match in iteration order, or 0 when nothing
     * matches. The matched flag is needed because each break only leaves the innermost loop; the
     * flag stops the stream loop and the record loop on their next pass.
     */
    public static long getUidByMicNo(Collection<LiveInfo> liveInfos, int micNo) {
        if (StringUtils2.empty(liveInfos)) {
            return 0;
        }
        long uid = 0;
        boolean matched = false;
        for (LiveInfo liveInfo : liveInfos) {
            if (matched) {
                break;
            }
            if (!liveInfo.hasVideo()) {
                continue;
            }

            if (liveInfo.isMix) {
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    if (matched) {
                        break;
                    }
                    if (streamInfo.video == null
                            || streamInfo.video.mixLayout == null
                            || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }
                    for (MixVideoLayout.Params layoutParam : streamInfo.video.mixLayout.params) {
                        if (layoutParam.mic == micNo) {
                            uid = layoutParam.uid;
                            matched = true;
                            break;
                        }
                    }
                }


            } else {
                if (liveInfo.micNo == micNo) {
                    uid = liveInfo.uid;
                    matched = true;
                    // In the plain branch this break leaves the record loop directly.
                    break;
                }
            }
        }
        // A caller cannot tell a matched uid of 0 from no match, since both return 0, so that case
        // is logged as an error here.
        if (matched && uid == 0) {
            MLog.error(TAG, "getUidByMicNo error,  micNo: %d, uid is 0 from live info, liveInfos: %s", micNo, liveInfos);
        } else {
            MLog.info(TAG, "getUidByMicNo, micNo: %d uid: %d, liveInfos: %s", micNo, uid, liveInfos);
        }
        return uid;
    }

    /**
     * A null record, or one without video, leaves the map empty before "clientType" is looked up.
     * Otherwise the extend maps of all streams are merged, then the value is parsed with
     * StringUtils.safeParseInt and mapped through ClientType.valueOf.
     */
    public static ClientType getClientType(LiveInfo liveInfo) {
        Map<String, String> bizInfoMap = new HashMap<>();

        if (liveInfo != null && liveInfo.hasVideo()) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                //如果满足可以增加，可能有多个
                if (streamInfo.video == null
                        || streamInfo.video.buzInfo == null) {
                    continue;
                }
                // putAll overwrites existing keys, so when two streams both carry "clientType",
                // the later stream in the list wins.
                bizInfoMap.putAll(streamInfo.video.buzInfo.extend);
            }
        }

        int clientTypeInt = StringUtils.safeParseInt(bizInfoMap.get("clientType"));
        ClientType clientType = ClientType.valueOf(clientTypeInt);
        MLog.info(TAG, "getClientType called with: liveInfo: %s, bizInfoMap: %s, clientTypeInt: %d, clientType: %s", liveInfo, bizInfoMap, clientTypeInt, clientType);
        return clientType;
    }
}
