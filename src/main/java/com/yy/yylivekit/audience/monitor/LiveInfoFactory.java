/*
 * Turns the stream items of a StreamData.Response into a map of four bundles: audience LiveInfos,
 * group infos, anchor LiveInfos and trans configs. createBundle scans the same item array in
 * several independent passes, each picking items by role (1 or 2 anchor, 3 audience, 5 trans
 * group) and by type (1 audio, 2 video, 3 or 5 group). Audience items must pass the
 * AcceptanceRules visibility rules through matchesFilter, matchesRule and matchesObjectRegion;
 * they are then paired by pair id and grouped by source. Anchor audio and video are paired by uid
 * and joined with the same uid's trans-group videos. parseVideoInfo and parseAudioInfo turn each
 * item's JSON metadata into model objects plus a media parameter map; all state is local to each
 * static call.
 */
package com.yy.yylivekit.audience.monitor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norletix.video.MediaEvents;
import com.yy.proto.stream.nano.StreamData;
import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.GroupInfo;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.MetaData;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.TransConfig;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoQuality;
import com.yy.yylivekit.services.core.Uint32;
import com.yy.yylivekit.utils.ArrayUtils;
import com.yy.yylivekit.utils.JsonUtils;
import com.yy.yylivekit.utils.MediaConfigs;
import com.yy.yylivekit.utils.Pair2;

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

import static com.bratevik.utils.StringUtils.empty;
import static com.bratevik.utils.StringUtils.first;
import static com.bratevik.utils.StringUtils.size;
import static com.bratevik.utils.StringUtils.toList;

/**
 * Parses the stream list of a response into anchor, audience, group and trans-config bundles.
 */
public class LiveInfoFactory {
    private static final String TAG = "LiveInfoFactoryV2";

    /**
     * Keys of the map returned by createBundle; the SOURCE, MIC_NUM and STREAM_INFO keys below are
     * used instead in the per-anchor maps built by parseAnchorInfos.
     */
    public static final String ANCHOR_STREAM_KEY = "AnchorStream";
    public static final String AUDIENCE_STREAM_KEY = "AudienceStream";
    public static final String TRANS_CONFIG_KEY = "TransConfig";
    public static final String GROUP_INFO_KEY = "GroupInfo";
    public static final String SOURCE_KEY = "Source";
    public static final String MIC_NUM_KEY = "MicNum";
    public static final String STREAM_INFO_KEY = "StreamInfo";

    // video basic param mapping
    private static final Map<String, Integer> videoParamIds = new HashMap<>() {{
        // JSON metadata keys mapped to MediaEvents stream meta keys; buildStreamParams copies the
        // int value of every key present in an item's JSON, for audio items as well as video ones.
        put("rate", MediaEvents.StreamMetaKey.VIDEO_BITRATE);        //视频码率
        put("encoderType", MediaEvents.StreamMetaKey.ENCODER_TYPE);  //编码类型
        put("channel", MediaEvents.StreamMetaKey.CHANNEL);           //channel
        put("sample_rate", MediaEvents.StreamMetaKey.SAMPLE_RATE);   //sample_rate
        put("fps", MediaEvents.StreamMetaKey.FPS);                   //fps
        put("width", MediaEvents.StreamMetaKey.WIDTH);               //width
        put("height", MediaEvents.StreamMetaKey.HEIGHT);             //height
    }};

    /**
     * parseVideoInfo returns null for any video item whose JSON lacks one of these; channel and
     * sample_rate from the map above stay optional.
     */
    private static final String[] requiredVideoKeys = new String[] {"rate", "encoderType", "width", "height", "fps"};

    /**
     * Create Bundle
     */
    public static Map<String, Object> createBundle(AcceptanceRules filterRule,
                                                   StreamData.Response arrays) {

        // A response without streams becomes an empty array, so every pass loops zero times and
        // the result holds an empty audience set, group list, anchor list and trans config set.
        StreamData.StreamItem[] filterArray;
        if (!empty(arrays.streams)) {
            filterArray = arrays.streams;
        } else {
            filterArray = StreamData.StreamItem.emptyArray();
        }

        // The passes share no state, so their order here does not affect the result.
        List<GroupInfo> groupBundle = parseGroupInfos(filterArray);

        // 主播流
        Map<String, Object> anchorAndTransBundle = makeAnchorBundle(filterArray, filterRule);
        // 观众流
        Set<LiveInfo> audienceBundle = makeViewerInfos(filterArray, filterRule);

        // Anchor and trans config entries are unpacked from the intermediate map so the caller
        // sees four flat keys.
        Map<String, Object> result = new HashMap<>();
        result.put(AUDIENCE_STREAM_KEY, audienceBundle);
        result.put(GROUP_INFO_KEY, groupBundle);
        result.put(ANCHOR_STREAM_KEY, anchorAndTransBundle.get(ANCHOR_STREAM_KEY));
        result.put(TRANS_CONFIG_KEY, anchorAndTransBundle.get(TRANS_CONFIG_KEY));

        return result;
    }

    /**
     * Wraps each source's stream list in one LiveInfo, using the same argument order as the anchor
     * LiveInfo in makeAnchorBundle: uid 0, mic number -1, the source as key and true in the last
     * place where anchors pass false.
     */
    private static Set<LiveInfo> makeViewerInfos(StreamData.StreamItem[] arrays,
                                                 AcceptanceRules filterRule) {
        // viewerInfo类型分类assemble
        Map<Integer, List<StreamInfo>> viewerInfo = buildAudienceStreams(arrays, filterRule);
        Logger2.i(TAG, "makeViewerBundle viewerInfoSize:" + size(viewerInfo));
        Logger2.i(TAG, "makeViewerBundle viewerInfo:" + viewerInfo);

        Set<LiveInfo> viewerInfoBundle = new HashSet<>();
        for (Integer key : viewerInfo.keySet()) {
            List<StreamInfo> viewerInfos = viewerInfo.get(key);
            // buildAudienceStreams adds at least one StreamInfo for every key it stores, so this
            // guard only matters if that changes.
            if (!empty(viewerInfos)) {
                LiveInfo LiveInfo = new LiveInfo(0, -1, key, viewerInfos, true);
                viewerInfoBundle.add(LiveInfo);
            }
        }
        return filterLiveInfo(viewerInfoBundle);
    }

    /**
     * 当同时存在有视频和无视频的,需要优选有视频的作为数据
     */
    private static Set<LiveInfo> filterLiveInfo(Set<LiveInfo> viewerInfoBundle) {
        // Returns the input set itself unless it holds both LiveInfos with video and without; then
        // only the video ones are kept. Example: source 0 audio-only and source 1 with video gives
        // just source 1, while two audio-only sources are both kept.
        Set<LiveInfo> result = viewerInfoBundle;
        if (size(viewerInfoBundle) > 1) {
            Set<LiveInfo> hasVideoBundle = new HashSet<>();
            Set<LiveInfo> hasNonVideoBundle = new HashSet<>();
            for (LiveInfo info : viewerInfoBundle) {
                if (info.hasVideo()) {
                    hasVideoBundle.add(info);
                } else {
                    hasNonVideoBundle.add(info);
                }
            }

            // 观众流有视频和无视频,结合口径比对取视频
            if (!empty(hasVideoBundle) && !empty(hasNonVideoBundle)) {
                Logger2.i(TAG, "filterLiveInfo viewerInfo: " + hasVideoBundle);
                result = new HashSet<>(hasVideoBundle);
            }
        }
        return result;
    }

    /**
     * A missing rule or a null value passes. Kind 0 checks enum membership when the enum rule has
     * values, otherwise an inclusive range; kind 1 checks list membership; any other kind passes.
     */
    private static boolean matchesRule(StreamData.FieldRule field, Object targetValue) {
        if (field == null || targetValue == null) {
            return true;
        }

        // kind 0: 值规则(枚举或范围)
        boolean visiByVal = true;
        // When both an enum and a range are given, only the enum is checked.
        if (field.kind == 0 && field.valueRule != null) {
            if (field.valueRule.enumRule != null && !empty(field.valueRule.enumRule.values)) {
                visiByVal = Arrays.asList(ArrayUtils.toObjectArray(field.valueRule.enumRule.values)).contains(targetValue);
            } else if (field.valueRule.rangeRule != null) {

                // Only callers passing an Integer reach this cast; any other boxed type throws
                // ClassCastException, which matchesObjectRegion catches as a failed match.
                int target = (int) targetValue;
                int min = field.valueRule.rangeRule.min;
                int max = field.valueRule.rangeRule.max;
                // Bounds are inclusive: with min 1 and max 3, a target of 3 passes and 4 fails.
                if (min > target || target > max) {
                    visiByVal = false;
                }
            }
        }

        // kind 1: 列表规则
        boolean visiByList = true;

        if (field.kind == 1) {
            if (field.listRule != null && !empty(field.listRule.values)) {
                visiByList = Arrays.asList(field.listRule.values).contains(targetValue);
            }
        }
        // Since kind is either 0 or 1 for the checks above, at most one of the two flags can be
        // false.
        return visiByVal && visiByList;
    }

    /**
     * Matches an item's JSON object against per-key field rules. A null region, a region without
     * fields or empty JSON passes. A rule whose key is absent from the JSON is skipped; every
     * present key must match, and for a JSON array value one matching element is enough. Any
     * exception while parsing or matching is logged and yields false.
     */
    private static boolean matchesObjectRegion(StreamData.RegionRule region, String json) {
        if (region == null || empty(region.fields)|| empty(json)) {
            return true;
        }
        boolean visiByJson = true;
        try {
            JSONObject targetObj = new JSONObject(json);
            for (Map.Entry<String, StreamData.FieldRule> entry : region.fields.entrySet()) {
                String key = entry.getKey();
                StreamData.FieldRule field = entry.getValue();
                if (targetObj.has(key) && targetObj.get(key) != null) {

                    switch (field.kind) {
                        case 0: // 值规则
                            // Kind 0 reads numbers: array elements and scalars go through optInt,
                            // so a non-numeric value is compared as 0.
                            JSONArray tarValArr = targetObj.optJSONArray(key);
                            if (tarValArr != null) {
                                for (int j = 0; j < tarValArr.length(); j++) {
                                    int val = tarValArr.optInt(j);
                                    visiByJson = LiveInfoFactory.matchesRule(field, val);
                                    // The loop stops at the first matching element; if none match,
                                    // the last element's false remains. An empty array leaves the
                                    // previous true untouched, so it passes.
                                    if (visiByJson) { // 列表中含有一个,或条件成立
                                        break;
                                    }
                                }
                            } else {
                                visiByJson = matchesRule(field, targetObj.optInt(key));
                            }
                            break;
                        case 1: // 列表规则
                            JSONArray tarListArr = targetObj.optJSONArray(key);
                            // 目标列表判断
                            if (tarListArr != null) {

                                for (int j = 0; j < tarListArr.length(); j++) {
                                    // Kind 1 compares the values as strings, element by element,
                                    // with the same any-element-wins rule.
                                    String val = tarListArr.optString(j);
                                    visiByJson = LiveInfoFactory.matchesRule(field, val);
                                    if (visiByJson) { // 列表中含有一个,或条件成立
                                        break;
                                    }
                                }
                            } else {
                                visiByJson = LiveInfoFactory.matchesRule(field, targetObj.optString(key));
                            }
                            break;
                        case 2: // 子区域规则
                            // 必然是个对象
                            JSONObject tarSubObj = targetObj.getJSONObject(key);
                            if (tarSubObj != null) {
                                visiByJson = LiveInfoFactory.matchesObjectRegion(field.regionRule, tarSubObj.toString());// 递归solve判断
                            }
                            break;
                    }

                    // 有一个不满足就不显示
                    if (!visiByJson) {
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.e(TAG, "checkObjectRegion Throwable:" + e);
            visiByJson = false;
        }
        return visiByJson;
    }

    /**
     * Each check runs only if all earlier ones passed, so the JSON region is parsed only when
     * type, role, gear and appid already match; the item passes only if all five pass.
     */
    private static boolean matchesFilter(StreamData.FilterRule rule, StreamData.StreamItem item) {
        // type,role,gear,appid,json
        boolean matchesType = matchesRule(rule.typeRule, item.type);
        boolean matchesRole = matchesType && matchesRule(rule.roleRule, item.role);
        boolean matchesGear = matchesRole && matchesRule(rule.gearRule, item.gear);
        boolean matchesAppid = matchesGear && matchesRule(rule.appidRule, item.appid);
        boolean matchesJSON = matchesAppid && matchesObjectRegion(rule.jsonRule, item.json);
        return matchesJSON;
    }

    /**
     * Returns source to StreamInfo list for visible audience items, with audio and video joined by
     * pair id.
     */
    private static Map<Integer, List<StreamInfo>> buildAudienceStreams(StreamData.StreamItem[] arrays, AcceptanceRules filterRules) {
        // 1.分别获取audioInfos
        Map<Integer, AudioInfo> audioInfos = new HashMap<>();
        Map<Integer, List<VideoInfo>> videoInfos = new HashMap<>();

        // 2.parse
        for (StreamData.StreamItem item : arrays) {
            // 非流量组
            if (item.gear == 100) {
                continue;
            }

            // 观众流
            if (item.role == 3) {

                boolean visibility = true;
                // Without visibility rules every audience item is visible; with rules, one
                // matching rule is enough and the loop stops there.
                if (!empty(filterRules.visibilityRules)) {
                    visibility = false;

                    for (StreamData.FilterRule rule : filterRules.visibilityRules) {
                        visibility = matchesFilter(rule, item);
                        if (visibility) {
                            break;
                        }
                    }
                }

                if (visibility) {
                    // 获取流信息
                    int streamType = item.type;

                    if (streamType == 1) {
                        // parseAudioInfo never returns null; a later audio item with the same pair
                        // replaces an earlier one.
                        Pair2<Long, AudioInfo> ai = parseAudioInfo(item, true);
                        audioInfos.put(ai.second.pair, ai.second);
                    } else if (streamType == 2) {
                        // A null result (missing or incomplete JSON) drops the item, and several
                        // videos sharing one pair are all kept in order.
                        Pair2<Long, VideoInfo> vi = parseVideoInfo(item, true);
                        if (vi != null) {
                            List<VideoInfo> videoInfoList = videoInfos.get(vi.second.pair);
                            if (videoInfoList == null) {
                                videoInfoList = new ArrayList<>();
                                videoInfos.put(vi.second.pair, videoInfoList);
                            }
                            videoInfoList.add(vi.second);
                        }
                    }
                }

            }
        }
        // 3.分别获取对应的streamPairBundle
        // 联合判断 pair
        Set<Integer> pairs = new HashSet<>();
        // The union of both key sets lets audio-only and video-only pairs produce entries too.
        pairs.addAll(videoInfos.keySet());
        pairs.addAll(audioInfos.keySet());

        Map<Integer, List<StreamInfo>> viewerInfo = new HashMap<>();

        for (Integer key : pairs) {
            AudioInfo aipair = audioInfos.get(key);
            List<VideoInfo> vipair = videoInfos.get(key);
            // 判空
            Assert.assertFalse(aipair == null && empty(vipair));

            VideoInfo firstVidPair = first(vipair);
            // The first video's source wins over the audio's; for an audio-only pair the audio
            // supplies the source.
            int source = firstVidPair != null ? firstVidPair.source : aipair.source;

            // Pairs that share a source add to the same list, so one source can hold streams of
            // several pairs.
            List<StreamInfo> vilist = viewerInfo.get(source);
            if (vilist == null) {
                vilist = new ArrayList<>();
            }

            if (!empty(vipair)) {
                for (VideoInfo videoInfo : vipair) {
                    // One StreamInfo per video, each sharing the pair's audio, which is null for a
                    // video-only pair; an audio-only pair gets one StreamInfo with null video.
                    vilist.add(new StreamInfo(videoInfo, aipair, 2));
                }
            } else {
                vilist.add(new StreamInfo(null, aipair, 2));
            }

            viewerInfo.put(source, vilist);
        }
        return viewerInfo;
    }

    /**
     * 主播/流量组
     *
     * @return 主播流/流量组
     */
    private static Map<String, Object> makeAnchorBundle(StreamData.StreamItem[] arrays, AcceptanceRules filterRule) {
        // 主播信息
        Map<Long, Map<String, Object>> anchorArray = parseAnchorInfos(arrays);
        // 流量组信息
        Map<Long, List<VideoInfo>> transInfo = parseTransInfos(arrays);
        // 模板设置信息
        Set<TransConfig> transConfigInfo = parseTransConfigs(arrays);

        Logger2.i(TAG, "makeAnchorBundle anchorArraySize: [" + size(anchorArray) + "]");
        Logger2.i(TAG, "makeAnchorBundle anchorInfo: " + anchorArray);

        Logger2.i(TAG, "makeAnchorBundle transInfo: " + transInfo);

        // One LiveInfo per anchor uid, holding the anchor's own StreamInfo first and then one
        // StreamInfo per trans-group video of that uid.
        List<LiveInfo> anchorBundle = new ArrayList<>();
        for (Long uid : anchorArray.keySet()) {

            // Dropping the caller's own uid removes only its anchor entry; parseTransConfigs does
            // not filter by uid, so its trans configs are still returned.
            if (uid == filterRule.selfUid) {
                Logger2.i(TAG, "makeAnchorBundle filter same UID = [" + filterRule.selfUid + "]");
                continue;
            }

            Map<String, Object> anchorInfo = anchorArray.get(uid);
            // These casts match the types parseAnchorInfos stores under each key.
            Integer micNum = (Integer) anchorInfo.get(MIC_NUM_KEY);
            StreamInfo si = (StreamInfo) anchorInfo.get(STREAM_INFO_KEY);
            Integer source = (Integer) anchorInfo.get(SOURCE_KEY);

            // For a video-only anchor this audio is null, and the trans streams below carry null
            // audio too.
            AudioInfo ai = si.audio;
            // 加入主播信息
            List<StreamInfo> streamInfoList = new ArrayList<>();
            streamInfoList.add(si);
            // 加入流量组信息
            List<VideoInfo> transArrays = transInfo.get(uid);
            // Trans videos whose uid has no anchor entry are never looked up, so they are left out
            // of the result.
            if (transArrays != null) {
                for (VideoInfo vi : transArrays) {
                    streamInfoList.add(new StreamInfo(vi, ai, 1));
                }
            }
            LiveInfo liveInfo = new LiveInfo(uid, micNum, source, streamInfoList, false);
            anchorBundle.add(liveInfo);
        }

        return new HashMap<>() {{
            put(ANCHOR_STREAM_KEY, anchorBundle);
            put(TRANS_CONFIG_KEY, transConfigInfo);
        }};
    }

    /**
     * Reads the compat.trans_config array from the JSON of anchor video items. Each config with a
     * non-null meta_data object becomes a TransConfig of uid, channel_id and metadata. Meta keys
     * are parsed as shorts; boolean values become 1 or 0 and other values are read as ints, so
     * meta_data {"3": true, "5": 720} gives {3: 1, 5: 720}.
     */
    private static Set<TransConfig> parseTransConfigs(StreamData.StreamItem[] arrays) {
        Set<TransConfig> transConfigSet = new HashSet<>();
        for (StreamData.StreamItem item : arrays) {
            // 判断是否是主播流
            if (item.role == 1 || item.role == 2) {
                // 获取流信息
                int streamType = item.type;
                // Uint32.toUInt is the same uid conversion used by the other parse methods, so
                // uids from each pass line up as map keys.
                long uid = Uint32.toUInt(item.uid).longValue();

                // 视频流
                if (streamType == 2) {

                    if (!empty(item.json)        // 元数据
                    ) {
                        JsonElement pairs = new JsonParser().parse(item.json);
                        if (pairs != null) {
                            // 判断是否有compat字段
                            JsonElement compat = pairs.getAsJsonObject().get("compat");
                            if (compat != null && !compat.isJsonNull()) {
                                JsonElement transConfig = compat.getAsJsonObject().get("trans_config");
                                if (transConfig != null) {
                                    for (JsonElement config : transConfig.getAsJsonArray()) {
                                        JsonElement channelId = config.getAsJsonObject().get("channel_id");
                                        JsonElement metaData = config.getAsJsonObject().get("meta_data");

                                        if (metaData != null && !metaData.isJsonNull()) {
                                            MetaData metaObj = new MetaData();
                                            Set<Map.Entry<String, JsonElement>> metas = metaData.getAsJsonObject().entrySet();
                                            for (Map.Entry<String, JsonElement> entry : metas) {

                                                String key = entry.getKey();
                                                JsonElement val = entry.getValue();
                                                int value = val.getAsJsonPrimitive().isBoolean() ? val.getAsBoolean() ? 1 : 0 : val.getAsInt();

                                                metaObj.put(Short.valueOf(key), value);
                                            }
                                            transConfigSet.add(new TransConfig(uid, channelId.getAsInt(), metaObj));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return transConfigSet;
    }

    /**
     * 分别获取主播音视频信息和麦位信息
     *
     * @return uid -> [Source, MicNum, StreamInfo]
     */
    private static Map<Long, Map<String, Object>> parseAnchorInfos(StreamData.StreamItem[] arrays) {
        // 音视频信息
        Map<Long, AudioInfo> audioInfos = new HashMap<>();
        // Audio and video are keyed by anchor uid; a later item of the same type and uid replaces
        // an earlier one, so each anchor keeps at most one of each.
        Map<Long, VideoInfo> videoInfos = new HashMap<>();

        // 主播麦位数
        Map<Long, Integer> micNumsVideo = new HashMap<>();
        // Mic numbers are kept per type so the video one can take precedence when the pair is
        // built.
        Map<Long, Integer> micNumsAudio = new HashMap<>();

        // 2.parse
        for (StreamData.StreamItem item : arrays) {
            // 判断是否是主播流
            if (item.role == 1 || item.role == 2) {
                // 获取流信息
                int streamType = item.type;
                long uid = Uint32.toUInt(item.uid).longValue();
                int micNo = item.micNo;

                // 音频流
                if (streamType == 1) {
                    micNumsAudio.put(uid, micNo);
                    Pair2<Long, AudioInfo> ai = parseAudioInfo(item, false);
                    if (ai != null) {
                        audioInfos.put(ai.first, ai.second);
                    }

                }
                // 视频流
                else if (streamType == 2) {
                    // The mic number is recorded even when the video fails to parse, but such a
                    // uid only appears if it also has audio, since the key set below comes from
                    // the parsed maps.
                    micNumsVideo.put(uid, micNo);
                    Pair2<Long, VideoInfo> vi = parseVideoInfo(item, false);
                    if (vi != null) {
                        videoInfos.put(vi.first, vi.second);
                    }
                }
            }
        }

        // 3.分别获取对应的streamPair
        Map<Long, Map<String, Object>> anchorBundle = new HashMap<>();

        // 联合判断 pair
        Set<Long> pairs = new HashSet<>();
        pairs.addAll(videoInfos.keySet());
        pairs.addAll(audioInfos.keySet());

        for (Long key : pairs) {

            AudioInfo ai = audioInfos.get(key);
            VideoInfo vi = videoInfos.get(key);

            // Example: video micNo 2 and audio micNo 3 give 2; audio only gives 3; a null here is
            // stored as -1.
            Integer micNum = micNumsVideo.get(key) == null ? micNumsAudio.get(key) : micNumsVideo.get(key);
            Assert.assertFalse(ai == null && vi == null);

            anchorBundle.put(key, new HashMap<>() {{
                // Source is taken from the video when present, otherwise from the audio.
                put(SOURCE_KEY, vi != null ? vi.source : ai.source);
                put(MIC_NUM_KEY, micNum == null ? -1 : micNum);
                // The third StreamInfo argument is 0 for anchors, 1 for trans-group streams and 2
                // for audience streams.
                put(STREAM_INFO_KEY, new StreamInfo(vi, ai, 0));
            }});
        }

        return anchorBundle;
    }

    /**
     * Collects role 5 videos by uid in input order; their audio is discarded and unparsable videos
     * are skipped.
     */
    private static Map<Long, List<VideoInfo>> parseTransInfos(StreamData.StreamItem[] arrays) {
        Map<Long, List<VideoInfo>> transInfo = new HashMap<>();

        for (StreamData.StreamItem item : arrays) {
            // 判断是否是流量组
            if (item.role == 5) {
                // 获取流信息
                int streamType = item.type;

                // 视频流
                if (streamType == 2) {
                    Pair2<Long, VideoInfo> vi = parseVideoInfo(item, false);
                    if (vi != null) {
                        List<VideoInfo> videoInfoList = transInfo.get(vi.first);
                        if (videoInfoList == null) {
                            videoInfoList = new ArrayList<>();
                            transInfo.put(vi.first, videoInfoList);
                        }
                        videoInfoList.add(vi.second);
                    }
                }
                // 音频流舍弃
            }
        }
        return transInfo;
    }

    /**
     * Returns null for a null item, empty JSON or JSON missing a required key; otherwise the uid
     * paired with a VideoInfo built from the JSON.
     */
    private static Pair2<Long, VideoInfo> parseVideoInfo(StreamData.StreamItem item, boolean isAudience) {
        if (item == null) {
            Logger2.e(TAG, "服务器返回了错误的视频流信息（主信息错误）: " + item);
            return null;
        }
        if (empty(item.json)) {
            Logger2.e(TAG, "服务器视频数据为null");
            return null;
        }
        JsonElement attrs = new JsonParser().parse(item.json);
        if (!JsonUtils.hasAllKeys(attrs, requiredVideoKeys)) {
            Logger2.e(TAG, "服务器返回了错误的视频流信息（属性信息错误）: " + item.json);
            return null;
        }
        int appid = item.appid;
        String stream = item.streamName;
        long uid = Uint32.toUInt(item.uid).longValue();
        // The primary id is used only when positive: primaryId 0 with fallbackId 7 gives pair id
        // 7.
        int pairId = item.primaryId > 0 ? item.primaryId : item.fallbackId;
        JsonObject obj = attrs.getAsJsonObject();
        int rate = obj.get("rate").getAsInt();
        int codec = obj.get("encoderType").getAsInt();
        int width = obj.get("width").getAsInt();
        int height = obj.get("height").getAsInt();
        int fps = obj.get("fps").getAsInt();

        // sourceExists distinguishes an explicit source of 0 from this default.
        int source = 0;
        boolean sourceExists = false;
        JsonElement sourceJson = obj.get("source");
        if (sourceJson != null) {
            source = sourceJson.getAsInt();
            sourceExists = true;
        }

        // Each tag string becomes a sticker; without a tag array the only sticker is "mob".
        Set<String> stickers = new HashSet<>();
        JsonElement tagJson = obj.get("tag");
        if (tagJson != null) {
            for (JsonElement tagEles : tagJson.getAsJsonArray()) {
                stickers.add(tagEles.getAsString());
            }
        } else {
            // mob
            stickers.add("mob");
        }

        // lianmaiType and seat default to -1; every other businessInfo key is kept as its JSON
        // text, so {"seat": 2, "x": "a"} gives seat 2, lianmaiType -1 and x mapped to "a" with its
        // quotes.
        JsonElement brandFieldJson = obj.get("businessInfo");
        BuzInfo buzInfo;
        if (brandFieldJson != null) {
            List<String> reservedFields = toList(new String[]{"lianmaiType", "seat"});

            JsonElement lianmaiTypeJson = brandFieldJson.getAsJsonObject().get("lianmaiType");
            JsonElement seatJson = brandFieldJson.getAsJsonObject().get("seat");
            // 默认值
            int lianmaiType = -1, seat = -1;
            if (lianmaiTypeJson != null) {
                lianmaiType = lianmaiTypeJson.getAsInt();
            }
            if (seatJson != null) {
                seat = seatJson.getAsInt();
            }
            Map<String, String> lmKV = new HashMap<>();
            Set<String> reservedFieldSet = brandFieldJson.getAsJsonObject().keySet();
            for (String key : reservedFieldSet) {
                if (!reservedFields.contains(key)) {
                    JsonElement val = brandFieldJson.getAsJsonObject().get(key);
                    if (val != null) {
                        lmKV.put(key, val.toString());
                    }
                }
            }

            buzInfo = new BuzInfo(lianmaiType, seat, lmKV);
        } else {
            buzInfo = new BuzInfo(-1, -1);
        }

        VideoGearInfo gear;
        JsonElement gearJson = obj.get("gear_info");
        // gear, name and seq default to -1, empty and -1; when all three keep their defaults there
        // is no gear at all.
        if (gearJson != null) {
            JsonElement gearnum = gearJson.getAsJsonObject().get("gear");
            JsonElement gearName = gearJson.getAsJsonObject().get("name");
            JsonElement seq = gearJson.getAsJsonObject().get("seq");

            int g = -1;
            if (gearnum != null) {
                g = gearnum.getAsInt();
            }

            String gn = "";
            if (gearName != null) {
                gn = gearName.getAsString();
            }

            int sn = -1;
            if (seq != null) {
                sn = seq.getAsInt();
            }

            if (g == -1
                    && empty(gn)
                    && sn == -1) {
                gear = null;
            } else {
                gear = new VideoGearInfo(g, gn, sn, rate);
            }
        } else {
            // fake one here
            VideoQuality quality = MediaConfigs.qualityFor(rate, codec != 100 ? 220 : 200);
            int level = 1 + quality.ordinal();
            String desc = VideoQuality.description(quality);
            gear = new VideoGearInfo(level, desc, level * 100, rate);
            Logger2.i(TAG, "parseVideoInfo fake video gear=" + gear);
        }

        JsonElement layoutJson = obj.get("layout");
        // With a layout array the mix layout is read from it; otherwise a single default entry for
        // this uid is used.
        MixVideoLayout layout = layoutJson != null ? parseMixLayout(obj) : createDefaultLayout(uid);

        Map<Integer, Integer> params = buildStreamParams(item, pairId, uid, 2);

        VideoInfo vi = new VideoInfo(appid, stream, source, sourceExists, width, height, rate, codec, fps, pairId, buzInfo, layout, isAudience, gear, params, stickers);
        return new Pair2<>(uid, vi);
    }

    /**
     * Never returns null; only the source is read from the JSON, and the media parameters come
     * from buildStreamParams.
     */
    private static Pair2<Long, AudioInfo> parseAudioInfo(StreamData.StreamItem item, boolean isAudience) {
        int appid = item.appid;
        String stream = item.streamName;
        long uid = Uint32.toUInt(item.uid).longValue();
        int pairId = item.primaryId > 0 ? item.primaryId : item.fallbackId;
        int source = 0;
        boolean sourceExists = false;

        Map<Integer, Integer> params = buildStreamParams(item, pairId, uid, 1);

        String json = item.json;
        if (!empty(json)) {
            JsonElement child = new JsonParser().parse(json);
            JsonObject obj = child.getAsJsonObject();
            if (obj != null) {
                JsonElement sourceJson = obj.get("source");
                if (sourceJson != null) {
                    source = sourceJson.getAsInt();
                    sourceExists = true;
                }
            }
        }

        return new Pair2<>(uid, new AudioInfo(appid, stream, source, sourceExists, pairId, isAudience, params));
    }

    /**
     * Base entries hold the stream type code, the uid, the pair id and flashing 1; then each
     * mapped JSON key present in the item overrides or adds its parameter.
     */
    private static Map<Integer, Integer> buildStreamParams(StreamData.StreamItem item, int pairId, long uid, int type) {
        Map<Integer, Integer> params = new HashMap<>() {{
            put(MediaEvents.StreamMetaKey.STREAM_TYPE, toStreamTypeCode(type));      //streamType
            // The cast keeps only the low 32 bits, so a uid of 3000000000 is stored as
            // -1294967296.
            put(MediaEvents.StreamMetaKey.UID, (int) uid);         //uid
            put(MediaEvents.StreamMetaKey.PAIRED_ID, pairId);            //paired_id
            put(MediaEvents.StreamMetaKey.FLASHING, 1);                 //flashing
        }};

        String json = item.json;
        if (empty(json)) {
            return params;
        }
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
        if (obj != null) {
            for (String key : videoParamIds.keySet()) {
                if (obj.has(key)) {
                    int paramKey = videoParamIds.get(key);
                    params.put(paramKey, obj.get(key).getAsInt());
                }
            }
        }
        return params;
    }

    /**
     * Type 1 maps to AUDIO and 2 to VIDEO; anything else gives -1, though the callers here pass
     * only 1 or 2.
     */
    private static int toStreamTypeCode(int type) {
        switch (type) {
            case 1:
                return MediaEvents.StreamType.AUDIO;
            case 2:
                return MediaEvents.StreamType.VIDEO;
            default:
                return -1;
        }
    }

    /**
     * Every item of type 3 or 5 becomes a GroupInfo, whatever its role, in input order.
     */
    private static List<GroupInfo> parseGroupInfos(StreamData.StreamItem[] arrays) {
        List<GroupInfo> groupList = new ArrayList<>();
        for (StreamData.StreamItem item : arrays) {
            // 默认为group类型
            int type = item.type;
            if (type == 3
                    || type == 5) {
                int appId = item.appid;
                String groupName = item.groupName;
                GroupInfo group = new GroupInfo(appId, groupName, type);
                groupList.add(group);
            }
        }
        return groupList;
    }

    /**
     * Each layout element must have w, h, x, y, mic and uid; Params receives height before width.
     * The style is always NA here.
     */
    private static MixVideoLayout parseMixLayout(JsonObject json) {
        String field = "layout";
        MixVideoLayout.Style style = MixVideoLayout.Style.NA;
        // 默认非过载布局
        JsonElement layoutKeys = json.get(field);
        List<MixVideoLayout.Params> dimens = new ArrayList<>();
        for (JsonElement key : layoutKeys.getAsJsonArray()) {
            JsonObject value = key.getAsJsonObject();
            int width = value.get("w").getAsInt();
            int height = value.get("h").getAsInt();
            int x = value.get("x").getAsInt();
            int y = value.get("y").getAsInt();
            int mic = value.get("mic").getAsInt();
            long uid = value.get("uid").getAsLong();
            dimens.add(new MixVideoLayout.Params(height, width, x, y, mic, uid));
        }

        // 默认排序
        if (size(dimens) > 1) {
            Collections.sort(dimens, new Comparator<MixVideoLayout.Params>() {
                @Override
                public int compare(MixVideoLayout.Params o1, MixVideoLayout.Params o2) {
                    return o1.mic - o2.mic;
                }
            });
        }
        return new MixVideoLayout(style, dimens);
    }

    /**
     * A single entry with zero size and position, mic 0 and the stream's own uid.
     */
    private static MixVideoLayout createDefaultLayout(long uid) {
        List<MixVideoLayout.Params> dimens = new ArrayList<>() {{
            add(new MixVideoLayout.Params(0, 0, 0, 0, 0, uid));
        }};
        return new MixVideoLayout(MixVideoLayout.Style.NA, dimens);
    }
}
