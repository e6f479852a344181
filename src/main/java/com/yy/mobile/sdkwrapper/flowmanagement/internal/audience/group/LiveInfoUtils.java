/*
 * Static queries over collections of live stream entries. Each lookup handles two shapes. A
 * non-mixed entry is matched on its own uid and micNo. A mixed entry is matched on the uid and mic
 * of the params in its streams' mix layouts, skipping streams without video, layout or params.
 * getVideoPlayInfos turns entries into MediaEntity records, and getClientType reads a client type
 * from the streams' business info.
 */
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.group;

import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.ClientType;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.MediaEntity;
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

/**
 * @Description LiveInfoUtils
 */
public class LiveInfoUtils {

   private static final String TAG = "LiveInfoUtils";


    /**
     * Null or empty input gives false. Otherwise the result is true as soon as any entry has
     * video.
     */
    public static boolean hasVideoLiveInfo(Collection<LiveInfo> liveInfoList) {
        if (StringUtils2.empty(liveInfoList)) {
            return false;
        }

        for (LiveInfo liveInfo : liveInfoList) {
            if (liveInfo.hasVideo()) {
                return true;
            }
        }

        return false;
    }

    /**
     * A mixed entry is added once per matching layout param and never by its own micNo, so it can
     * appear more than once. For example, mic 2 listed in two streams adds the entry twice. Null
     * or empty input gives an empty list.
     */
    public static List<LiveInfo> getLiveInfosByMicNo(Collection<LiveInfo> liveInfoList, int micNo, boolean videoOnly) {

        MLog.info(TAG, "getLiveInfosByMicNo called with: liveInfoList = [" + liveInfoList + "], micNo = [" + micNo + "], videoOnly = [" + videoOnly + "]");

        List<LiveInfo> resultList = new ArrayList<>();
        if (StringUtils2.empty(liveInfoList)) {
            return resultList;
        }

        for (LiveInfo liveInfo : liveInfoList) {
            if (videoOnly && !liveInfo.hasVideo()) {
                continue;
            }

            if (liveInfo.isMix) {
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    if (streamInfo.video == null || streamInfo.video.mixLayout == null || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }

                    for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                        if (param.mic == micNo) {
                            resultList.add(liveInfo);
                        }
                    }

                }

                continue;
            }

            if (liveInfo.micNo == micNo) {
                if (videoOnly && !liveInfo.hasVideo()) {
                    continue;
                }
                resultList.add(liveInfo);
            }
        }

        MLog.info(TAG, "getLiveInfosByMicNo called with: liveInfoList = [" + liveInfoList + "], micNo = [" + micNo + "], videoOnly = [" + videoOnly + "], resultList: %s", resultList);

        return resultList;
    }

    /**
     * Matching works as in getLiveInfosByMicNo but on uid, so a mixed entry can likewise appear
     * more than once. The result is a new list, empty when nothing matches.
     */
    public static List<LiveInfo> getLiveInfosByUid(Collection<LiveInfo> liveInfoList, long uid, boolean videoOnly) {

        MLog.info(TAG, "getLiveInfosByUid called with: liveInfoList = [" + liveInfoList + "], uid = [" + uid + "], videoOnly = [" + videoOnly + "]");

        List<LiveInfo> resultList = new ArrayList<>();
        if (StringUtils2.empty(liveInfoList)) {
            return resultList;
        }

        for (LiveInfo liveInfo : liveInfoList) {
            if (videoOnly && !liveInfo.hasVideo()) {
                continue;
            }
            if (liveInfo.isMix) {
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    if (streamInfo.video == null || streamInfo.video.mixLayout == null || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }

                    for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                        if (param.uid == uid) {
                            resultList.add(liveInfo);
                        }
                    }
                }

                continue;
            }
            if (liveInfo.uid == uid) {
                if (videoOnly && !liveInfo.hasVideo()) {
                    continue;
                }
                resultList.add(liveInfo);
            }
        }

        MLog.info(TAG, "getLiveInfosByUid called with: liveInfoList = [" + liveInfoList + "], uid = [" + uid + "], videoOnly = [" + videoOnly + "],resultList: %s",
                resultList);

        return resultList;
    }

    /**
     * Builds MediaEntity records from the first stream of each video entry. A mixed entry yields
     * one per layout param, using that param's uid, mic, width and height. A single entry yields
     * one with its own uid, micNo, width and height. Seat is -1 without business info, and the
     * extend map is copied per entity. Example: a mixed entry with two params plus one single
     * entry gives three entities.
     */
    public static List<MediaEntity> getVideoPlayInfos(Collection<LiveInfo> liveInfoList) {
        List<MediaEntity> mediaEntities = new ArrayList<>();

        // Any exception thrown while building is passed to ExceptionUtil.throwOrWriteLog. If that
        // returns, the entities built so far are returned.
        try {
            if (StringUtils2.empty(liveInfoList)) {
                MLog.info(TAG, "getVideoStreamUids called with: uids: %s, liveInfos = [" + liveInfoList + "]", mediaEntities);
                return mediaEntities;
            }

            for (LiveInfo ltp : liveInfoList) {
                if (!ltp.hasVideo()) {
                    continue;
                }

                // 混流模式下取第一条流
                if (ltp.isMix) {
                    VideoInfo videoInfo = ltp.streamInfoList.get(0).video;
                    for (MixVideoLayout.Params param : videoInfo.mixLayout.params) {
                        int bizInfo = videoInfo.buzInfo != null ? videoInfo.buzInfo.seat : -1;
                        Map<String, String> bizInfoMap = videoInfo.buzInfo == null ? new HashMap<String, String>() :
                                new HashMap<>(videoInfo.buzInfo.extend);
                        mediaEntities.add(new MediaEntity(videoInfo.appId,
                                param.uid,
                                true,
                                param.mic,
                                bizInfo,
                                param.w,
                                param.h,
                                -1L,
                                videoInfo.codeRate,
                                videoInfo.fps,
                                bizInfoMap,
                                getClientType(ltp)));
                    }
                } else { // 单流模式下
                    VideoInfo videoInfo = ltp.streamInfoList.get(0).video;
                    int bizInfo = videoInfo.buzInfo != null ? videoInfo.buzInfo.seat : -1;
                    Map<String, String> bizInfoMap = videoInfo.buzInfo == null ? new HashMap<String, String>() :
                            new HashMap<>(videoInfo.buzInfo.extend);
                    // 多主播主播位置数据置-1
                    mediaEntities.add(new MediaEntity(videoInfo.appId,
                            ltp.uid,
                            false,
                            ltp.micNo,
                            bizInfo,
                            videoInfo.width,
                            videoInfo.height,
                            -1L,
                            videoInfo.codeRate,
                            videoInfo.fps,
                            bizInfoMap,
                            getClientType(ltp)));
                }
            }
        } catch (Exception e) {
            ExceptionUtil.throwOrWriteLog(TAG, "getVideoPlayInfos failed: %s", e);
        }
        MLog.info(TAG, "getVideoPlayInfos called with: uids: %s, liveInfos = [" + liveInfoList + "]", mediaEntities);
        return mediaEntities;
    }

    /**
     * 判断UID的主播是否在LiveInfo内；
     */
    public static boolean isUidInLiveInfo(LiveInfo liveInfo, long uid) {
        // A non-mixed entry matches on its own uid. A mixed entry matches only through its layout
        // params, and its own uid field is not consulted. liveInfo must not be null.
        if (!liveInfo.isMix) {
            return liveInfo.uid == uid;
        }

        // 混流情况找MixLayout列表内的uid
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video == null || streamInfo.video.mixLayout == null || streamInfo.video.mixLayout.params == null) {
                continue;
            }

            for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                if (param.uid == uid) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isMicNoInLiveInfo(LiveInfo liveInfo, int micNo) {
        // Applies the same rule as isUidInLiveInfo, but to mic numbers.
        if (!liveInfo.isMix) {
            return liveInfo.micNo == micNo;
        }

        // 混流情况找MixLayout列表内的micNo
        for (StreamInfo streamInfo : liveInfo.streamInfoList) {
            if (streamInfo.video == null || streamInfo.video.mixLayout == null || streamInfo.video.mixLayout.params == null) {
                continue;
            }

            for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                if (param.mic == micNo) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the uid of the first video entry in list order that sits at micNo. A non-mixed entry
     * matches by its own micNo, and a mixed entry by the first layout param with that mic. Empty
     * input or no match gives 0.
     */
    public static long getUidByMicNo(Collection<LiveInfo> liveInfoList, int micNo) {
        if (StringUtils2.empty(liveInfoList)) {
            return 0;
        }

        long uid = 0;
        // Set on a match so that the stream and entry loops also stop.
        boolean shouldStop = false;
        for (LiveInfo liveInfo : liveInfoList) {
            if (shouldStop) {
                break;
            }
            if (!liveInfo.hasVideo()) {
                continue;
            }

            if (!liveInfo.isMix) {
                // 单流
                if (liveInfo.micNo == micNo) {
                    uid = liveInfo.uid;
                    shouldStop = true;
                    break;
                }
            } else {
                // 混流
                for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                    if (shouldStop) {
                        break;
                    }
                    if (streamInfo.video == null || streamInfo.video.mixLayout == null || streamInfo.video.mixLayout.params == null) {
                        continue;
                    }

                    for (MixVideoLayout.Params param : streamInfo.video.mixLayout.params) {
                        if (param.mic == micNo) {
                            uid = param.uid;
                            shouldStop = true;
                            // Ends the param loop; the stream and entry loops then stop on
                            // shouldStop, so the first match is kept.
                            break;
                        }
                    }
                }
            }
        }

        // A matched uid of 0 looks the same to the caller as no match, so it is logged as an error
        // here.
        if (shouldStop && uid == 0) {
            MLog.error(TAG, "getUidByMicNo error, "
                    + " micNo: %d, uid is 0 from live info, liveInfos: %s", micNo, liveInfoList);
        } else {
            MLog.info(TAG, "getUidByMicNo, micNo: %d uid: %d, liveInfos: %s", micNo, uid, liveInfoList);
        }

        return uid;
    }

    public static ClientType getClientType(LiveInfo liveInfo) {
        // Extend maps of all streams are merged, with later ones overwriting earlier ones on the
        // same key, and only the clientType value is parsed. A null entry, or an entry without
        // video, leaves the map empty.
        Map<String, String> bizInfoMap = new HashMap<>();

        if (liveInfo != null && liveInfo.hasVideo()) {
            for (StreamInfo streamInfo : liveInfo.streamInfoList) {
                if (streamInfo.video != null && streamInfo.video.buzInfo != null) {
                    bizInfoMap.putAll(streamInfo.video.buzInfo.extend);
                }
            }
        }

        int clientTypeInt = StringUtils.safeParseInt(bizInfoMap.get("clientType"));
        ClientType clientType = ClientType.valueOf(clientTypeInt);
        MLog.info(TAG, "getClientType called with: liveInfo: %s, bizInfoMap: %s, clientTypeInt: %d, clientType: %s", liveInfo,bizInfoMap, clientTypeInt, clientType);
        return clientType;
    }

}
