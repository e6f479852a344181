/*
 * Turns a channel's server-sent stream list into structured data: viewer lives, anchor lives,
 * group infos and transcoding configs. make passes one StreamInfo2 array through three independent
 * scans. Group entries are picked by stream type. Anchor lives come from level 1 and 2 streams,
 * merged by uid with level 5 transcoded video and with trans_config entries from the JSON payload.
 * Viewer lives come from level 3 streams that pass the acceptance rules' visibility rules, and are
 * grouped by source. parseVideoInfo and parseAudioInfo read each stream's JSON into VideoInfo or
 * AudioInfo plus an event-id config map; the only shared state is the constant key and parameter
 * tables.
 */
package com.yy.yylivekit.audience.monitor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norletix.video.VideoSdkInfos;
import com.yy.c.b.proto.ChannelProto;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MetaData;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.services.core.Uint32;
import com.yy.yylivekit.utils.JsonUtils;
import com.yy.yylivekit.utils.Pair2;
import com.yy.yylivekit.utils.VideoQualityCalc;
import com.yy.yylivekit.utils.ArrayUtils;
import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收到服务器返回的 stream info 之后，根据 接收规则{@link AcceptanceRules}
 * 以及基础数据构造成内存式的结构化数据。
 */
public class MonitorInfoFactory {
    // LiveInfoFactory V2
    private final static String TAG = "LiveInfoFactoryV2";

    /**
     * 单路观众流的结点json。
     */
    public static final String audienceStreamKey = "AudienceStream";

    /**
     * 群组信息的结点json
     */
    public static final String groupInfoKey = "GroupInfo";

    /**
     * 主播信息的json结点（可能含有多个直播流）
     */
    public static final String anchorStreamKey = "AnchorStream";

    /**
     * 兼容后的主播转码流
     */
    public static final String transConfigKey = "TransConfig";

    /**
     * 麦上的编号
     */
    public static final String micNumKey = "MicNum";

    /**
     * StreamInfo
     */
    public static final String streamInfoKey = "StreamInfo";

    /**
     * 源
     */
    public static final String sourceKey = "Source";

    /**
     * parseVideoInfo passes these keys to JsonUtils.validateJsonObject and drops the stream when
     * that fails, and only then reads each of them with getAsInt.
     */
    private static final String[] videoRequiredKeys = {
            "rate", "encoderType",
            "width", "height",
            "fps"
    };

    /**
     * Maps encode-parameter names in a stream's JSON to event-type ids, and
     * parseLiveStreamInfoConfig copies every listed key present in the JSON into the config under
     * its id. JSON keys not listed here are ignored, so a new parameter needs an entry here;
     * "channel" and "sample_rate" are copied only when present, since they are not required keys.
     */
    private static final Map<String, Integer> encodeParamIdMap = new HashMap<String, Integer>() {
        {
            put("rate", VideoSdkInfos.LiveEventTypes.ENCODE_KBPS);
            put("encoderType", VideoSdkInfos.LiveEventTypes.VIDEO_ENCODE_TYPE);
            put("channel", VideoSdkInfos.LiveEventTypes.AUDIO_ENCODE_CHANNELS);
            put("sample_rate", VideoSdkInfos.LiveEventTypes.AUDIO_ENCODE_SAMPLE_RATE);
            put("fps", VideoSdkInfos.LiveEventTypes.VIDEO_FPS);
            put("width", VideoSdkInfos.LiveEventTypes.VIDEO_WIDTH);
            put("height", VideoSdkInfos.LiveEventTypes.VIDEO_HEIGHT);
        }
    };

    /**
     * The result holds four entries: audienceStreamKey to a Set of viewer LiveInfo, groupInfoKey
     * to a List of GroupInfo, anchorStreamKey to a List of anchor LiveInfo and transConfigKey to a
     * Set of TransConfig. Callers must cast each value by key.
     */
    public static Map<String, Object> make(AcceptanceRules rules, ChannelProto.ChannelStreamInfo channelInfo) {
        ChannelProto.StreamInfo2[] infos;
        // With no stream entries the passes below iterate over an empty array, so every collection
        // in the result comes back empty rather than null.
        if (!CollectionUtils.empty(channelInfo.streamInfos)) {
            infos = channelInfo.streamInfos;
        } else {
            infos = ChannelProto.StreamInfo2.emptyArray();
        }

        // Each pass scans the whole array on its own, and none depends on another's output.
        List<GroupInfo> groupInfos = extractLiveGroupInfo(infos);

        Map<String, Object> mapAnchor = makeAnchorBundle(infos, rules);

        Set<LiveInfo> liveInfos = makeViewerBundle(infos, rules);

        Map<String, Object> info = new HashMap<>();
        info.put(MonitorInfoFactory.audienceStreamKey, liveInfos);
        info.put(MonitorInfoFactory.groupInfoKey, groupInfos);
        // Only the two entries of the anchor map are copied across, under the same keys.
        info.put(MonitorInfoFactory.anchorStreamKey, mapAnchor.get(MonitorInfoFactory.anchorStreamKey));
        info.put(MonitorInfoFactory.transConfigKey, mapAnchor.get(MonitorInfoFactory.transConfigKey));

        return info;
    }

    /**
     * 针对viewer
     */
    private static Set<LiveInfo> makeViewerBundle(ChannelProto.StreamInfo2[] monitorInfos, AcceptanceRules rules) {
        // 拼装 LiveInfo
        Map<Integer, List<StreamInfo>> viewerInfo = parseViewerStreamInfos(monitorInfos, rules);
        Set<LiveInfo> liveInfos = new HashSet<>();
        YLKLog.i(TAG, "makeViewerBundle viewerInfoSize:" + CollectionUtils.size(viewerInfo));
        YLKLog.i(TAG, "makeViewerBundle viewerInfo:" + viewerInfo);
        // Each key is a source value from parseViewerStreamInfos, so viewer lives are per source:
        // they get uid 0 and mic -1 and the last flag true, where anchor lives carry a real uid
        // and mic and false.
        for (Integer integer : viewerInfo.keySet()) {
            List<StreamInfo> stream = viewerInfo.get(integer);
            if (CollectionUtils.empty(stream)) {
                continue;
            }
            LiveInfo liveInfo = new LiveInfo(0, -1, integer, stream, true);
            liveInfos.add(liveInfo);
        }

        // Runs last so the video-over-audio choice sees every viewer life at once.
        liveInfos = filterLiveInfo(liveInfos);

        return liveInfos;
    }

    /**
     * 同时存在有视频和没有视频的流时，只保留有视频的流
     */
    private static Set<LiveInfo> filterLiveInfo(Set<LiveInfo> liveInfos) {
        // A set with zero or one entry is returned as it is.
        int size = CollectionUtils.size(liveInfos);
        if (size <= 1) {
            return liveInfos;
        }
        Set<LiveInfo> videoLiveInfo = new HashSet<>();
        Set<LiveInfo> nullVideoLiveInfo = new HashSet<>();
        for (LiveInfo liveInfo : liveInfos) {
            if (liveInfo.hasVideo()) {
                videoLiveInfo.add(liveInfo);
            } else {
                nullVideoLiveInfo.add(liveInfo);
            }
        }
        // The set is narrowed only when both groups are non-empty. Example: {A with video, B with
        // video, C audio-only} gives {A, B}; {C, D, both audio-only} or all with video comes back
        // unchanged.
        if (!(CollectionUtils.empty(videoLiveInfo) || CollectionUtils.empty(nullVideoLiveInfo))) {
            YLKLog.i(TAG, "filterLiveInfo viewerInfo: " + videoLiveInfo);
            liveInfos = new HashSet<>(videoLiveInfo);
        }
        return liveInfos;
    }

    /**
     * 是否有效值
     *
     * @param fieldRegion 完整的
     * @param value       需要验证的值
     * @return 是否有效
     */
    private static boolean checkFieldRegion(ChannelProto.FieldRegion fieldRegion, Object value) {
        // A missing region or a missing value counts as a pass, so an unset region in a rule
        // places no limit.
        if (fieldRegion == null || value == null) {
            return true;
        }

        boolean finalCheckResult = true;
        //#0x00 整型取值限制
        if (fieldRegion.regionType == 0x00 && fieldRegion.integerRegion != null) {
            boolean flag = true;
            //#0x00 固定值
            if (fieldRegion.integerRegion.discreteRegion != null &&
                    !CollectionUtils.empty(fieldRegion.integerRegion.discreteRegion.values)) {
                // contains compares with equals, so a match needs the value boxed as the same type
                // as the boxed list elements.
                List<Object> vList = Arrays.asList(ArrayUtils.toObject(fieldRegion.integerRegion.discreteRegion.values));
                flag = vList.contains(value);
            }
            //#0x01 范围
            else if (fieldRegion.integerRegion.range != null) {
                // The cast needs an Integer value, and both ends are inclusive: start 1 and end 5
                // accept 1 and 5 but reject 6.
                int v = (Integer) value;
                int min = fieldRegion.integerRegion.range.start;
                int max = fieldRegion.integerRegion.range.end;
                flag = (min <= v && v <= max);
            }
            finalCheckResult = flag;
        }
        //#0x01字符串取值限制
        if (fieldRegion.regionType == 0x01 && fieldRegion.stringRegion != null) {
            boolean flag = true;
            if (fieldRegion.stringRegion != null &&
                    !CollectionUtils.empty(fieldRegion.stringRegion.values)) {
                List<Object> vList = Arrays.asList(fieldRegion.stringRegion.values);
                flag = vList.contains(value);
            }
            finalCheckResult = flag;
        }

        // Region types other than 0x00 and 0x01 leave the result true.
        return finalCheckResult;
    }

    /**
     * json 验证 - 不满足规则的，不解析
     *
     * @param objectRegion 规格
     * @param r            json string
     * @return 是否验证
     */
    private static boolean checkObjectRegion(ChannelProto.ObjectRegion objectRegion, String r) {
        // No object region, no fields in it, or no JSON at all means the stream is accepted.
        if (objectRegion == null ||
                CollectionUtils.empty(objectRegion.fields) ||
                CollectionUtils.empty(r))
            return true;

        boolean finalCheckResult = true;

        try {
            JSONObject jrField;
            JSONArray jrArr;
            JSONObject jrObj = new JSONObject(r);

            // Only fields named in the region are checked; a field the JSON lacks is skipped as a
            // pass, and the loop stops at the first field that fails.
            for (Map.Entry<String, ChannelProto.FieldRegion> fp : objectRegion.fields.entrySet()) {
                String k = fp.getKey();
                ChannelProto.FieldRegion fv = fp.getValue();
                if (jrObj.has(k) && jrObj.get(k) != null) {
                    switch (fv.regionType) {
                        //#0x00 整型取值限制
                        case 0x00:
                            // For an array value the field passes as soon as any element passes;
                            // otherwise the last element's result stands. Example: allowed {1, 2}
                            // and array [5, 2] gives fail then pass, so true. An empty array
                            // leaves the result true.
                            jrArr = jrObj.optJSONArray(k);
                            if (jrArr != null) {
                                for (int i = 0; i < jrArr.length(); i++) {
                                    int obj = jrArr.optInt(i);
                                    if (finalCheckResult = checkFieldRegion(fv, obj)) {
                                        break;
                                    }
                                }
                            } else {
                                // optInt gives 0 when the value cannot be read as a number, so
                                // such a field is checked as 0.
                                int opt = jrObj.optInt(k);
                                finalCheckResult = checkFieldRegion(fv, opt);
                            }
                            break;
                        //#0x01字符串取值限制
                        case 0x01:
                            jrArr = jrObj.optJSONArray(k);
                            if (jrArr != null) {
                                for (int i = 0; i < jrArr.length(); i++) {
                                    String obj = jrArr.optString(i);
                                    if (finalCheckResult = checkFieldRegion(fv, obj)) {
                                        break;
                                    }
                                }
                            } else {
                                String opt = jrObj.optString(k);
                                finalCheckResult = checkFieldRegion(fv, opt);
                            }
                            break;
                        //#0x02内嵌限制
                        case 0x02:
                            // The nested value must be a JSON object; otherwise getJSONObject
                            // throws and the catch below rejects the stream.
                            jrField = jrObj.getJSONObject(k);
                            finalCheckResult = checkObjectRegion(fv.objectRegion, jrField != null ? jrField.toString() : null);
                            break;
                    }

                    if (!finalCheckResult) {
                        //当前节点不满足
                        break;
                    }

                }
            }
        } catch (Throwable throwable) {
            YLKLog.e(TAG, "checkObjectRegion Throwable:" + throwable);
            finalCheckResult = false;
        }

        return finalCheckResult;
    }

    /**
     * 是否满足一条规则
     *
     * @param singleRule  单条规则
     * @param streamInfo2 单条流
     * @return 是否满足
     */
    private static boolean shouldAccept(ChannelProto.StreamVisibilityRule singleRule, ChannelProto.StreamInfo2 streamInfo2) {
        // The checks short-circuit in the order type, level, gear, appid, then JSON, so the JSON
        // is parsed only after the four scalar fields pass, and all five must pass.
        boolean firstFlag = checkFieldRegion(singleRule.firstRegion, streamInfo2.type);
        boolean secondFlag = firstFlag && checkFieldRegion(singleRule.secondRegion, streamInfo2.level);
        boolean thirdFlag = secondFlag && checkFieldRegion(singleRule.thirdRegion, streamInfo2.gear);
        boolean fourthFlag = thirdFlag && checkFieldRegion(singleRule.fourthRegion, streamInfo2.appid);
        boolean objectFlag = fourthFlag && checkObjectRegion(singleRule.objectRegion, streamInfo2.json);

        return objectFlag;
    }

    /**
     * Groups accepted level 3 audio and video into source-keyed lists. Each video becomes one
     * StreamInfo that shares the audio of the same pair key.
     */
    private static Map<Integer, List<StreamInfo>> parseViewerStreamInfos(ChannelProto.StreamInfo2[] infos, AcceptanceRules rules) {
        Map<Integer, AudioInfo> audios = new HashMap<>();
        Map<Integer, List<VideoInfo>> videos = new HashMap<>();

        for (ChannelProto.StreamInfo2 b : infos) {
            // Gear 100 is skipped before the level test, and any stream not at level 3 is skipped
            // after it.
            if (b.gear == 100) {
                // 跳过 canopus sei
                continue;
            } else if (b.level != 3) {
                continue;
            }
            boolean evalResult = false;
            // With no visibility rules every level 3 stream is accepted; otherwise a stream is
            // accepted when any one rule matches, so rules combine with OR while a rule's own
            // regions combine with AND.
            if (!CollectionUtils.empty(rules.visibilityRules)) {
                for (ChannelProto.StreamVisibilityRule rule : rules.visibilityRules) {
                    if (evalResult = shouldAccept(rule, b))
                        break;
                }
            } else
                evalResult = true;

            if (evalResult) {
                // Only type 1 (audio) and type 2 (video) are kept. Audio is keyed by its pair
                // field, so a later audio with the same pair replaces the earlier one, while
                // videos with the same pair accumulate in a list.
                switch (b.type) {
                    case 1:
                        // parseAudioInfo builds a pair on every return path, so no null check is
                        // made here.
                        Pair2<Long, AudioInfo> pairAudio = parseAudioInfo(b, true);
                        audios.put(pairAudio.second.pair, pairAudio.second);
                        break;
                    case 2:
                        // A null result, from empty JSON or missing required keys, drops the video
                        // stream.
                        Pair2<Long, VideoInfo> pairVideo = parseVideoInfo(b, true);
                        if (pairVideo != null) {
                            List<VideoInfo> t = videos.get(pairVideo.second.pair);
                            if (t == null) {
                                t = new ArrayList<>();
                                videos.put(pairVideo.second.pair, t);
                            }
                            t.add(pairVideo.second);
                        }
                        break;
                }
            }
        }

        // The union keeps pair keys that have only audio and those that have only video.
        Set<Integer> union = new HashSet<>();
        union.addAll(videos.keySet());
        union.addAll(audios.keySet());

        Map<Integer, List<StreamInfo>> groupBufferedData = new HashMap<>();
        for (Integer unionKey : union) {
            AudioInfo audioInfo = audios.get(unionKey);
            List<VideoInfo> videoInfoList = videos.get(unionKey);
            // audio 和 video 不能都为null
            boolean shouldDiscard = audioInfo == null && CollectionUtils.empty(videoInfoList);
            // Every key comes from one of the two maps, and neither map holds a null audio or an
            // empty list, so this cannot fail for keys built above.
            Assert.assertFalse(shouldDiscard);
            VideoInfo video = CollectionUtils.first(videoInfoList);

            // The grouping key is the first video's source, falling back to the audio's, so
            // different pair keys that share a source merge into one list; for a video-only pair
            // audioInfo stays null.
            int source = video != null ? video.source : audioInfo.source;
            List<StreamInfo> streamInfoList = groupBufferedData.get(source);
            if (streamInfoList == null) {
                streamInfoList = new ArrayList<>();
            }

            if (!CollectionUtils.empty(videoInfoList)) {
                // Each video yields its own StreamInfo with the shared audio and code 2; anchor
                // main streams use 0 and transcoded ones 1.
                for (VideoInfo v : videoInfoList)
                    streamInfoList.add(new StreamInfo(v, audioInfo, 2));
            } else {
                // An audio-only pair gives one StreamInfo with a null video.
                streamInfoList.add(new StreamInfo(null, audioInfo, 2));
            }

            groupBufferedData.put(source, streamInfoList);
        }

        return groupBufferedData;
    }

    /**
     * 针对anchor
     */
    private static Map<String, Object> makeAnchorBundle(ChannelProto.StreamInfo2[] monitorInfos, AcceptanceRules rules) {
        // The three parses each read the whole array and are merged only in the loop below.
        Map<Long, Map<String, Object>> anchorInfo = parseAnchorStreamInfos(monitorInfos);  // 每个上麦主播的流聚类
        Map<Long, List<VideoInfo>> transInfo = parseTranscodedVideoInfos(monitorInfos);  // 每个主播的转码流拿出来
        final Set<TransConfig> transConfigs = parseAnchorStreamCompat(monitorInfos);  // 针对主播流兼容信息解析

        YLKLog.i(TAG, "makeAnchorBundle anchorArraySize: [" + CollectionUtils.size(anchorInfo) + "]");
        YLKLog.i(TAG, "makeAnchorBundle anchorInfo: " + anchorInfo);
        YLKLog.i(TAG, "makeAnchorBundle transInfo: " + transInfo);

        List<LiveInfo> liveInfos = new ArrayList<>();
        for (Long uid : anchorInfo.keySet()) {
            if (uid == rules.selfUid) {
                // 跳过自己
                YLKLog.i(TAG, "makeAnchorBundle filter same UID = [" + rules.selfUid + "]");
                continue;
            }
            Map<String, Object> infos = anchorInfo.get(uid);

            // These unboxing casts rely on parseAnchorStreamInfos putting all three keys with
            // these types for every uid; mic is -1 when none was recorded.
            int micNum = (Integer) infos.get(micNumKey);
            StreamInfo streamInfo = (StreamInfo) infos.get(streamInfoKey);
            int source = (Integer) infos.get(sourceKey);

            AudioInfo audioInfo = streamInfo.audio;
            List<StreamInfo> streamInfos = new ArrayList<>();
            streamInfos.add(streamInfo);
            // 转码流合并
            List<VideoInfo> videoInfos = transInfo.get(uid);
            if (videoInfos != null) {
                for (VideoInfo v : videoInfos) {
                    streamInfos.add(new StreamInfo(v, audioInfo, 1));
                }
            }

            // Anchor lives carry the real uid and mic number, with the last flag false.
            LiveInfo liveInfo = new LiveInfo(uid, micNum, source, streamInfos, false);
            liveInfos.add(liveInfo);
        }

        // The double-brace initializer captures liveInfos and transConfigs, which must therefore
        // stay effectively final.
        return new HashMap<String, Object>() {
            {
                put(MonitorInfoFactory.anchorStreamKey, liveInfos);
                put(MonitorInfoFactory.transConfigKey, transConfigs);
            }
        };
    }

    /**
     * Reads compat.trans_config from the JSON of level 1 and 2 video streams into TransConfig
     * entries keyed by uid and channel_id. Array entries without meta_data are skipped.
     */
    private static Set<TransConfig> parseAnchorStreamCompat(ChannelProto.StreamInfo2[] monitorInfos) {
        Set<TransConfig> anchors = new HashSet<>();
        for (ChannelProto.StreamInfo2 s : monitorInfos) {
            if ((s.level == 1 || s.level == 2) && s.type == 2) {  // 上麦主播流, 视频流
                long uid = Uint32.toUInt(s.uid).longValue();
                if (!CollectionUtils.empty(s.json)) {
                    JsonParser parser = new JsonParser();
                    JsonElement rt = parser.parse(s.json);
                    if (rt != null) {
                        // The payload must be a JSON object; when compat is present and non-null
                        // it must be an object, with any trans_config being an array. Other shapes
                        // make Gson throw here, and nothing in this method catches it.
                        JsonElement comp = rt.getAsJsonObject().get("compat");
                        if (comp != null && !comp.isJsonNull()) {
                            JsonElement tsc = comp.getAsJsonObject().get("trans_config");
                            if (tsc != null) {
                                JsonArray ts = tsc.getAsJsonArray();
                                int len = ts.size();
                                for (int i = 0; i < len; ++i) {
                                    JsonElement c = ts.get(i);
                                    JsonElement cid = c.getAsJsonObject().get("channel_id");
                                    JsonElement metaJson = c.getAsJsonObject().get("meta_data");
                                    if (metaJson != null && !metaJson.isJsonNull()) {
                                        MetaData metaData = new MetaData();
                                        Set<Map.Entry<String, JsonElement>> metaEntries = metaJson.getAsJsonObject().entrySet();
                                        for (Map.Entry<String, JsonElement> me : metaEntries) {
                                            String k = me.getKey();
                                            JsonElement v = me.getValue();
                                            int val;
                                            // Booleans become 1 or 0 and any other value is read
                                            // as an int; keys must be decimal strings that fit a
                                            // short. Example: "12": true is stored as short 12
                                            // with value 1.
                                            if (v.getAsJsonPrimitive().isBoolean()) {
                                                val = v.getAsBoolean() ? 1 : 0;
                                            } else {
                                                val = v.getAsInt();
                                            }
                                            metaData.put((short) Short.valueOf(k), val);
                                        }
                                        // channel_id is required whenever meta_data is present,
                                        // since it is read with getAsInt without a check.
                                        anchors.add(new TransConfig(uid, cid.getAsInt(), metaData));
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
        return anchors;
    }

    /**
     * 所有的上麦主播流归类
     */
    private static Map<Long, Map<String, Object>> parseAnchorStreamInfos(ChannelProto.StreamInfo2[] infos) {
        // Holds level 1 and 2 streams per uid; a later stream of the same type and uid overwrites
        // the earlier one, so each anchor ends with at most one audio and one video.
        Map<Long, AudioInfo> audios = new HashMap<>();
        Map<Long, VideoInfo> videos = new HashMap<>();

        // Mic numbers are recorded per type before parsing, so they are kept even if the parse of
        // that stream returns null.
        Map<Long, Integer> rVideos = new HashMap<>();
        Map<Long, Integer> rAudios = new HashMap<>();
        for (ChannelProto.StreamInfo2 monitorInfo : infos) {
            if (monitorInfo.level == 1 || monitorInfo.level == 2) {
                int streamType = monitorInfo.type;
                long uid = Uint32.toUInt(monitorInfo.uid).longValue();
                int micNum = monitorInfo.micNo;
                if (streamType == 1) {
                    rAudios.put(uid, micNum);
                    Pair2<Long, AudioInfo> pair = parseAudioInfo(monitorInfo, false);
                    if (pair != null) {
                        audios.put(pair.first, pair.second);
                    }
                } else if (streamType == 2) {
                    rVideos.put(uid, micNum);
                    Pair2<Long, VideoInfo> pair = parseVideoInfo(monitorInfo, false);
                    if (pair != null) {
                        videos.put(pair.first, pair.second);
                    }
                }
            }
        }

        Set<Long> union = new HashSet<>();
        union.addAll(videos.keySet());
        union.addAll(audios.keySet());

        Map<Long, Map<String, Object>> groupBufferedData = new HashMap<>();
        for (Long unionKey : union) {
            AudioInfo au = audios.get(unionKey);
            VideoInfo vi = videos.get(unionKey);
            // The video mic number wins over the audio one: video mic 2 and audio mic 3 give 2.
            Integer micNum = rVideos.get(unionKey) == null ? rAudios.get(unionKey) : rVideos.get(unionKey); // 视频流麦序优先，音频流麦序次之
            // audio 和 video 不能都为null
            boolean shouldDiscard = au == null && vi == null;
            Assert.assertFalse(shouldDiscard);
            groupBufferedData.put(unionKey, new HashMap<String, Object>() {
                {
                    // source comes from the video when present, else from the audio.
                    put(sourceKey, vi != null ? vi.source : au.source);
                    put(micNumKey, micNum == null ? -1 : micNum);
                    // Code 0 marks the anchor's main stream; either side may be null, but not
                    // both.
                    put(streamInfoKey, new StreamInfo(vi, au, 0));
                }
            });
        }

        return groupBufferedData;
    }

    /**
     * 每个主播的转码流拿出来，通过uid绑定
     */
    private static Map<Long, List<VideoInfo>> parseTranscodedVideoInfos(ChannelProto.StreamInfo2[] infos) {
        // Groups level 5 video streams by uid and keeps them in array order; invalid ones are
        // dropped.
        Map<Long, List<VideoInfo>> trans = new HashMap<>();
        for (ChannelProto.StreamInfo2 monitorInfo : infos) {
            if (monitorInfo.level != 5) {  // 不是转码客户端，跳过
                continue;
            } else if (monitorInfo.type != 2) { // 不是视频流，跳过
                continue;
            }
            Pair2<Long, VideoInfo> pair = parseVideoInfo(monitorInfo, false);
            if (pair == null) {
                continue;
            }
            List<VideoInfo> tsList = trans.get(pair.first);
            if (tsList == null) {
                tsList = new ArrayList<>();
                trans.put(pair.first, tsList);
            }
            tsList.add(pair.second);
        }
        return trans;
    }

    /**
     * Returns null for a null stream, empty JSON or missing required keys; malformed JSON or
     * values of the wrong type still throw through Gson.
     */
    private static Pair2<Long, VideoInfo> parseVideoInfo(ChannelProto.StreamInfo2 monitorInfo, boolean isViewer) {
        if (monitorInfo == null) {
            YLKLog.e(TAG, "服务器返回了错误的视频流信息（主信息错误）: " + monitorInfo);
            return null;
        }
        if (CollectionUtils.empty(monitorInfo.json)) {
            YLKLog.e(TAG, "服务器视频数据为null");
            return null;
        }
        JsonElement jsonElement = new JsonParser().parse(monitorInfo.json);
        if (!JsonUtils.validateJsonObject(jsonElement, videoRequiredKeys)) {
            YLKLog.e(TAG, "服务器返回了错误的视频流信息（属性信息错误）: " + monitorInfo.json);
            return null;
        }
        Integer appid = monitorInfo.appid;
        String stream = monitorInfo.streamName;
        long uid = Uint32.toUInt(monitorInfo.uid).longValue();
        // A positive extraFlags overrides shareMode: extraFlags 4 gives 4, while 0 or a negative
        // value gives shareMode.
        Integer shareMode = monitorInfo.extraFlags > 0 ? monitorInfo.extraFlags : monitorInfo.shareMode;

        JsonObject jsonObject = jsonElement.getAsJsonObject();
        int kbps = jsonObject.get("rate").getAsInt();
        int type = jsonObject.get("encoderType").getAsInt();
        int width = jsonObject.get("width").getAsInt();
        int height = jsonObject.get("height").getAsInt();
        int fps = jsonObject.get("fps").getAsInt();

        int source;
        boolean hasSource;
        // source defaults to 0 with hasSource false, so later code can tell a real source 0 from a
        // missing one.
        JsonElement sourceJsonEl = jsonObject.get("source");
        if (sourceJsonEl != null) {
            source = sourceJsonEl.getAsInt();
            hasSource = true;
        } else {
            source = 0;
            hasSource = false;
        }

        Set<String> tags = new HashSet<>();
        // Each element of the tag array is read as a string, and a missing tag key gives the
        // single default tag.
        JsonElement tagsJsonEl = jsonObject.get("tag");
        if (tagsJsonEl != null) {
            JsonArray tagsJsonArr = tagsJsonEl.getAsJsonArray();
            for (JsonElement tagEl : tagsJsonArr) {
                tags.add(tagEl.getAsString());
            }
        } else {
            tags.add("mob");//默认 mob
        }
        BuzInfo buzInfo;
        JsonElement bizInfoJsonEl = jsonObject.get("businessInfo");
        // lianmaiType and seat become ints, -1 when absent. Every other key is kept as its JSON
        // text, so strings keep their quotes: "room": "a" is stored as "\"a\"".
        if (bizInfoJsonEl != null) {
            List<String> lmExclude = CollectionUtils.toList(new String[]{"lianmaiType", "seat"});
            JsonElement lm = bizInfoJsonEl.getAsJsonObject().get("lianmaiType");
            JsonElement seat = bizInfoJsonEl.getAsJsonObject().get("seat");
            int lmInt = lm == null ? -1 : lm.getAsInt();
            int seatInt = seat == null ? -1 : seat.getAsInt();
            Map<String, String> other = new HashMap<>();
            Set<String> temOthers = bizInfoJsonEl.getAsJsonObject().keySet();
            for (String key : temOthers) {
                if (!lmExclude.contains(key)) {
                    JsonElement valEl = bizInfoJsonEl.getAsJsonObject().get(key);
                    if (valEl != null) {
                        other.put(key, valEl.toString());
                    }
                }
            }

            buzInfo = new BuzInfo(lmInt, seatInt, other);
        } else {
            buzInfo = new BuzInfo(-1, -1);
        }

        final VideoGearInfo gear;
        JsonElement gearInfoEl = jsonObject.get("gear_info");
        // Server-sent gear parts default to -1, "" and -1; when all three are missing the gear is
        // null, not a fallback.
        if (gearInfoEl != null) {
            JsonElement gearEl = gearInfoEl.getAsJsonObject().get("gear");
            JsonElement nameEl = gearInfoEl.getAsJsonObject().get("name");
            JsonElement weightEl = gearInfoEl.getAsJsonObject().get("seq");
            int gearInt = gearEl != null ? gearEl.getAsInt() : -1;
            String name = nameEl != null ? nameEl.getAsString() : "";
            int weightInt = weightEl != null ? weightEl.getAsInt() : -1;

            gear = gearInt == -1 && CollectionUtils.empty(name) && weightInt == -1 ? null
                    : new VideoGearInfo(gearInt, name, weightInt, kbps);
        } else {
            // 当服务器没下发档位的时候，根据码率计算默认档位
            final int width16height9 = 200;
            final int width1200height900 = 220;
            // The fallback gear comes from kbps, with a threshold of 200 when encoderType is 100
            // and 220 otherwise. Level is ordinal + 1 and weight is (ordinal + 1) * 100: ordinal 2
            // gives level 3 and weight 300.
            VideoQuality videoQuality = VideoQualityCalc.eval(kbps, (type == 100) ? width16height9 : width1200height900);
            int level = videoQuality.ordinal() + 1;
            String name = VideoQuality.description(videoQuality);
            int weight = (1 + videoQuality.ordinal()) * 100;
            gear = new VideoGearInfo(level, name, weight, kbps);
            YLKLog.i(TAG, "parseVideoInfo fake video gear=" + gear);
        }
        MixVideoLayout mixVideoLayout;
        // A layout key gives the parsed, mic-sorted layout; without one the stream gets a single
        // entry for its own uid.
        if (jsonObject.get("layout") != null) {
            mixVideoLayout = parseLayoutParams(jsonObject);
        } else {
            //单人模式给个fake
            mixVideoLayout = createLayoutParams(uid);
        }

        // Stream type 2 here sets the media type to video in the config map.
        Map<Integer, Integer> streamInfoConfig = parseLiveStreamInfoConfig(monitorInfo, shareMode, uid, 2);
        VideoInfo v = new VideoInfo(appid, stream, source, hasSource, width, height, kbps, type, fps, shareMode, buzInfo, mixVideoLayout, isViewer, gear, streamInfoConfig, tags);

        return new Pair2<>(uid, v);
    }

    /**
     * Unlike parseVideoInfo this always builds a result: empty JSON still gives an AudioInfo with
     * source 0 and hasSource false.
     */
    private static Pair2<Long, AudioInfo> parseAudioInfo(ChannelProto.StreamInfo2 monitorInfo, boolean isViewer) {
        Integer appid = monitorInfo.appid;
        String stream = monitorInfo.streamName;
        long uid = Uint32.toUInt(monitorInfo.uid).longValue();
        Integer shareMode = monitorInfo.extraFlags > 0 ? monitorInfo.extraFlags : monitorInfo.shareMode;

        Map<Integer, Integer> streamInfoConfig = parseLiveStreamInfoConfig(monitorInfo, shareMode, uid, 1);

        int source;
        boolean hasSource;
        String data = monitorInfo.json;
        if (!CollectionUtils.empty(data)) {
            JsonParser parser = new JsonParser();
            JsonElement j = parser.parse(data);
            JsonObject json = j.getAsJsonObject();
            if (json != null) {
                JsonElement sourceJsonEl = json.get("source");
                source = sourceJsonEl != null ? sourceJsonEl.getAsInt() : 0;
                hasSource = sourceJsonEl != null;
            } else {
                source = 0;
                hasSource = false;
            }
        } else {
            source = 0;
            hasSource = false;
        }

        AudioInfo au = new AudioInfo(appid, stream, source, hasSource, shareMode, isViewer, streamInfoConfig);

        return new Pair2<>(uid, au);
    }

    /**
     * Base entries are media type, uid, share mode and an encrypt flag of 1, and encode parameters
     * from the JSON are added after them. The uid cast to int wraps values above
     * Integer.MAX_VALUE: 4294967295 becomes -1.
     */
    private static Map<Integer, Integer> parseLiveStreamInfoConfig(ChannelProto.StreamInfo2 monitorInfo, Integer shareMode, final long uid, final int streamType) {
        Map<Integer, Integer> streamInfoConfig = new HashMap<Integer, Integer>() {
            {
                put(VideoSdkInfos.LiveEventTypes.MEDIA_TYPE, mediaTypeFromStreamType(streamType)); // media_type
                put(VideoSdkInfos.LiveEventTypes.UID, (int) uid);// uid
                put(VideoSdkInfos.LiveEventTypes.SHARE_MODE, shareMode); // share_mode
                put(VideoSdkInfos.LiveEventTypes.ENCRYPT_FLAG, 1);
            }
        };
        String data = monitorInfo.json;
        if (CollectionUtils.empty(data)) {
            return streamInfoConfig;
        }
        JsonParser parser = new JsonParser();
        JsonElement j = parser.parse(data);
        JsonObject json = j.getAsJsonObject();
        if (json != null) {
            // Only listed keys are copied, and each present value must be readable as an int, or
            // Gson throws.
            Set<String> keys = encodeParamIdMap.keySet();
            for (String key : keys) {
                if (json.has(key)) {
                    streamInfoConfig.put(encodeParamIdMap.get(key), json.get(key).getAsInt());
                }
            }
        }
        return streamInfoConfig;
    }

    /**
     * 获取直播群组信息
     */
    private static List<GroupInfo> extractLiveGroupInfo(ChannelProto.StreamInfo2[] infos) {
        List<GroupInfo> groupInfos = new ArrayList<>();

        for (ChannelProto.StreamInfo2 monitorInfo : infos) {
            int type = monitorInfo.type;
            // Types 3 and 5 become group entries whatever their level, and no acceptance rule is
            // applied to them.
            if (type == 3 || type == 5) {

                Integer appid = monitorInfo.appid;
                String desc = monitorInfo.description;
                groupInfos.add(new GroupInfo(appid, desc, monitorInfo.type));
            }
        }

        return groupInfos;
    }

    /**
     * Each layout element must carry w, h, x, y, mic and uid; the entries are then sorted by mic
     * in ascending order.
     */
    private static MixVideoLayout parseLayoutParams(JsonObject json) {
        JsonElement layoutItem = json.get("layout");

        // 每个麦的 uid 映射，按麦序排列
        List<MixVideoLayout.Params> paramsList = new ArrayList<>();
        JsonArray arrays = layoutItem.getAsJsonArray();
        for (final JsonElement lst : arrays) {
            JsonObject l = lst.getAsJsonObject();
            int w = l.get("w").getAsInt();
            int h = l.get("h").getAsInt();
            int x = l.get("x").getAsInt();
            int y = l.get("y").getAsInt();
            int micNumber = l.get("mic").getAsInt();
            long uid = l.get("uid").getAsLong();

            // The Params constructor takes height before width.
            paramsList.add(new MixVideoLayout.Params(h, w, x, y, micNumber, uid));
        }

        if (CollectionUtils.size(paramsList) > 1) {
            Collections.sort(paramsList, new Comparator<MixVideoLayout.Params>() {
                @Override
                public int compare(final MixVideoLayout.Params o1, final MixVideoLayout.Params o2) {
                    // Ascending order by mic number, so index 0 holds the lowest mic.
                    return o1.mic - o2.mic;
                }
            });
        }

        MixVideoLayout mixVideoLayout = new MixVideoLayout(MixVideoLayout.Style.NA, paramsList);
        return mixVideoLayout;
    }

    /**
     * 根据协议生成对象数据
     */
    private static MixVideoLayout createLayoutParams(final long uid) {
        // A single entry for the given uid, with mic 0 and zero position and size.
        ArrayList<MixVideoLayout.Params> paramList = new ArrayList<MixVideoLayout.Params>() {
            {
                add(new MixVideoLayout.Params(0, 0, 0, 0, 0, uid));
            }
        };
        MixVideoLayout mix = new MixVideoLayout(MixVideoLayout.Style.NA, paramList);
        return mix;
    }

    /**
     * Maps 1 to audio and 2 to video and anything else to -1; callers in this class pass only 1 or
     * 2.
     */
    private static int mediaTypeFromStreamType(int streamType) {
        switch (streamType) {
            case 1:
                return VideoSdkInfos.LiveUploadStates.MEDIA_TYPE_AUDIO;
            case 2:
                return VideoSdkInfos.LiveUploadStates.MEDIA_TYPE_VIDEO;
            default:
                return -1;//不支持
        }
    }


}
