/*
 * Turns JSON configuration text into encoder settings and hardware-encoder blacklists, and builds
 * LiveInfo stream descriptions from a metadata JSON string. parsePublishEncodeConfig reads the
 * "anchor" object and hands its "resolution2" array to configsFromJsonArray. That method runs each
 * entry's encode id through adjustedEncodeId against the given blacklist and reads its
 * "modifyConfig" array with modifyConfigFromJsonArray. makeLiveInfo walks the "stream" array,
 * fills missing gear info by computation and builds audio and video config maps through
 * makeConfig. The blacklist and encode-config parsers catch their own exceptions, while
 * makeLiveInfo lets parse and number errors reach its caller.
 */
package com.yy.yylivekit.utils;

import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norletix.video.VideoSdkInfos.LiveEventTypes;
import com.norletix.video.VideoSdkInfos.LiveUploadStates;
import com.yy.mediaframework.YYVideoCodec;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.AudioInfo;
import com.yy.yylivekit.model.BuzInfo;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.LiveInfo;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.MixVideoLayout;
import com.yy.yylivekit.model.StreamInfo;
import com.yy.yylivekit.model.VideoGearInfo;
import com.yy.yylivekit.model.VideoInfo;
import com.yy.yylivekit.model.VideoQuality;
import com.bratevik.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json converter for StreamInfo, VideoInfo， AudioInfo.etc.
 */

public class JsonUtils {
    /**
     * Log tag for this class's own messages; configsFromJsonArray and modifyConfigFromJsonArray
     * log under "YLK" instead.
     */
    private static final String TAG = "JsonUtils";

    /**
     * Returns a map whose "modifyInterval" key holds the anchor's resolutionModifyInterval (0 when
     * absent) and whose "encodeMetaMap" key holds the configs keyed by each entry's "key" field.
     * Empty text is replaced by a built-in anchor config with an interval of 10 and two
     * resolutions, keys 1 and 2, with key 2 marked default.
     */
    public static Map<String, Object> parsePublishEncodeConfig(String jsonContent, HardwareEncodeBlacklist blacklist) {
        if (CollectionUtils.empty(jsonContent)) {
            YLKLog.e(TAG, "HardwareEncodeBlacklist null params");
            jsonContent = "{\"anchor\":{\n" +
                    "    \"entEncode\":1,\n" +
                    "    \"bframeswitch\": 0,\n" +
                    "    \"resolutionModifyInterval\":10,\n" +
                    "    \"resolution2\":[\n" +
                    "        {\n" +
                    "            \"key\":1,\n" +
                    "            \"width\":368,\n" +
                    "            \"height\":640,\n" +
                    "            \"codeRate\":800,\n" +
                    "            \"currate\":800,\n" +
                    "            \"frameRate\":24,\n" +
                    "            \"isDefault\":0,\n" +
                    "            \"meiyan\":\"\",\n" +
                    "            \"encode_id\":200,\n" +
                    "            \"param\":\"\",\n" +
                    "            \"modifyConfig\":[\n" +
                    "                {\n" +
                    "                    \"width\":368,\n" +
                    "                    \"height\":640,\n" +
                    "                    \"minCodeRate\":200,\n" +
                    "                    \"maxCodeRate\":800,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"key\":2,\n" +
                    "            \"width\":544,\n" +
                    "            \"height\":960,\n" +
                    "            \"codeRate\":1200,\n" +
                    "            \"currate\":1200,\n" +
                    "            \"frameRate\":24,\n" +
                    "            \"isDefault\":1,\n" +
                    "            \"meiyan\":\"\",\n" +
                    "            \"encode_id\":200,\n" +
                    "            \"param\":\"\",\n" +
                    "            \"modifyConfig\":[\n" +
                    "                {\n" +
                    "                    \"width\":368,\n" +
                    "                    \"height\":640,\n" +
                    "                    \"minCodeRate\":200,\n" +
                    "                    \"maxCodeRate\":1000,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"width\":544,\n" +
                    "                    \"height\":960,\n" +
                    "                    \"minCodeRate\":600,\n" +
                    "                    \"maxCodeRate\":1200,\n" +
                    "                    \"minFrameRate\":15,\n" +
                    "                    \"maxFrameRate\":24\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        }\n" +
                    "    ]\n" +
                    "}}";
        }
        Map<String, Object> resultMaps = new HashMap<>();
        // If parsing throws, for example when "anchor" is missing and anchorObj is null, the error
        // is logged and the returned map is empty, so callers must handle both keys being absent.
        // If only configsFromJsonArray fails, both keys are present but "encodeMetaMap" is null.
        try {
            JSONObject anchorObj = new JSONObject(jsonContent).optJSONObject("anchor");
            int modifyInterval = anchorObj.optInt("resolutionModifyInterval");
            JSONArray resolutionJsArray = anchorObj.optJSONArray("resolution2");
            Map<Integer, LiveMeta.EncodeMeta> encodeMetaMap = configsFromJsonArray(resolutionJsArray, blacklist);
            resultMaps.put("modifyInterval", modifyInterval);
            resultMaps.put("encodeMetaMap", encodeMetaMap);
        } catch (Exception e) {
            YLKLog.e(TAG, "parseEncodeMeta failed!" + Log.getStackTraceString(e));
        }
        return resultMaps;
    }

    /**
     * Expects anchor.blackCodec and anchor.blackModel arrays. Any exception is caught, so
     * text that fails to parse yields a blacklist with both sets empty.
     */
    public static HardwareEncodeBlacklist parseHardwareEncodeBlacklist(String jsonContent) {
        if (CollectionUtils.empty(jsonContent)) {
            YLKLog.e(TAG, "HardwareEncodeBlacklist null params");
            jsonContent = "{\"anchor\":{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[" +
                    "\"SM-N9006\"" +
                    ",\"SM-N900\"" +
                    ",\"Moto X Pro\"" +
                    ",\"HM 2A\"" +
                    ",\"Lenovo A938t\"" +
                    ",\"HUAWEI P7-L09\"" +
                    ",\"HUAWEI P7-L07\"" +
                    ",\"L39u\"" +
                    ",\"Lenovo A788t\"" +
                    ",\"Coolpad 8720L\"" +
                    ",\"Coolpad 8705\"" +
                    ",\"vivo X5Pro D\"" +
                    ",\"SCL-CL00\"" +
                    ",\"GT-I9300\"" +
                    ",\"HS-X8T\"" +
                    ",\"vivo V3M A\"" +
                    ",\"vivo X5L\"]}}";
        }
        // The sets are created before the try, so a failure partway keeps the entries already
        // added. For example, codecs read before a missing blackModel array throws remain in the
        // result.
        HashSet<String> blackCodec = new HashSet<>();
        HashSet<String> blackModel = new HashSet<>();
        try {
            JSONObject anchorObj = new JSONObject(jsonContent).optJSONObject("anchor");
            JSONArray blackCodecArray = anchorObj.optJSONArray("blackCodec");
            for (int i = 0; i < blackCodecArray.length(); i++) {
                blackCodec.add(blackCodecArray.optString(i));
            }
            JSONArray blackModelArray = anchorObj.optJSONArray("blackModel");
            for (int i = 0; i < blackModelArray.length(); i++) {
                blackModel.add(blackModelArray.optString(i));
            }
        } catch (Exception e) {
            YLKLog.e(TAG, "parseHardwareEncodeBlacklist failed!" + Log.getStackTraceString(e));
        }
        return new HardwareEncodeBlacklist(blackCodec, blackModel);
    }

    /**
     * Builds one EncodeMeta per array element, keyed by its "key" field; a duplicate key replaces
     * the earlier entry and a missing key becomes 0. A null array, null element or null blacklist
     * throws inside the try, which logs and returns null rather than a partial map.
     */
    private static Map<Integer, LiveMeta.EncodeMeta> configsFromJsonArray(JSONArray array, HardwareEncodeBlacklist blacklist) {
        try {
            Map<Integer, LiveMeta.EncodeMeta> configs = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject configObj = array.optJSONObject(i);
                int key = configObj.optInt("key");
                final int def = configObj.optInt("isDefault", 0);
                // The encode id defaults to 200 when absent and is then adjusted against the
                // blacklist, so both the hardware check below and the stored id see the adjusted
                // value.
                int encodeId = adjustedEncodeId(configObj.optInt("encode_id", 200), blacklist);
                String encodeParam = configObj.optString("encode_param", "");
                // An encode_param of "default" is kept only when LiveConfig reports the adjusted
                // id as a hardware encoder type; otherwise it is cleared to an empty string.
                if (encodeParam.equals("default") && !LiveConfig.instance().isHardwareEncoderType(encodeId)) {
                    encodeParam = "";
                }
                // Absent currate, minrate, maxrate and preview fields default to -1, while absent
                // width, height, codeRate and frameRate become 0 through optInt.
                configs.put(key, new LiveMeta.EncodeMeta(def, key
                        , configObj.optInt("width")
                        , configObj.optInt("height")
                        , configObj.optInt("codeRate")
                        , configObj.optInt("currate", -1)
                        , configObj.optInt("minrate", -1)
                        , configObj.optInt("maxrate", -1)
                        , configObj.optInt("frameRate")
                        , encodeId
                        , encodeParam
                        , configObj.optInt("previewWidth", -1)
                        , configObj.optInt("previewHeight", -1)
                        , configObj.optInt("previewFrameRate", -1)
                        , modifyConfigFromJsonArray(configObj.optJSONArray("modifyConfig"))));
            }
            YLKLog.i("YLK", " configsFromJsonArray configs = [" + configs + "]");
            return configs;
        } catch (Exception e) {
            YLKLog.e("YLK", " configsFromJsonArray Exception: " + e);
            return null;
        }
    }

    /**
     * When the blacklist contains the device model or the name reported for the H.264 or H.265
     * encoder, id 200 becomes 201 and 220 becomes 221. Every other id, and every id when nothing
     * matches, is returned unchanged. For example, a matching model turns 220 into 221 and leaves
     * 201 as 201.
     */
    private static int adjustedEncodeId(int encodeId, HardwareEncodeBlacklist blacklist) {
        if (blacklist.contains(Build.MODEL)
                || blacklist.contains(YYVideoCodec.getH264EncodeName())
                || blacklist.contains(YYVideoCodec.getH265EncodeName())) {
            if (encodeId == 200) {
                return 201;
            } else if (encodeId == 220) {
                return 221;
            }
        }
        return encodeId;
    }

    /**
     * Each element becomes a ModifyMeta; every missing number defaults to 0 and encode_param to an
     * empty string. A null array (no modifyConfig key) or a null element throws and yields an
     * empty list, never null, so EncodeMeta always receives a list.
     */
    private static List<LiveMeta.ModifyMeta> modifyConfigFromJsonArray(JSONArray array) {
        try {
            List<LiveMeta.ModifyMeta> configs = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject configObj = array.optJSONObject(i);
                configs.add(new LiveMeta.ModifyMeta(
                        configObj.optInt("width", 0)
                        , configObj.optInt("height", 0)
                        , configObj.optInt("minCodeRate", 0)
                        , configObj.optInt("maxCodeRate", 0)
                        , configObj.optInt("minFrameRate", 0)
                        , configObj.optInt("maxFrameRate", 0)
                        , configObj.optInt("encode_id", 0)
                        , configObj.optString("encode_param", "")));
            }
            return configs;
        } catch (Exception e) {
            YLKLog.e("YLK", " modifyConfigFromJsonArray Exception: " + e);
            return new ArrayList<>();
        }
    }

    /**
     * Returns false for a non-object element and otherwise true only when every listed key is
     * present, so an empty key array passes any JSON object. A null elem throws.
     */
    public static boolean validateJsonObject(JsonElement elem, String[] keys) {
        if (!elem.isJsonObject()) {
            return false;
        }
        JsonObject jsonObject = elem.getAsJsonObject();
        for (String key : keys) {
            if (!jsonObject.has(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Produces one Params per entry, with zero position and size, the entry's key as seq and its
     * value as uid. SparseArray keeps keys in ascending order, so params are sorted by seq; for
     * example, entries 2→7 and 1→5 yield seq 1 then seq 2.
     */
    public static MixVideoLayout createLayoutParams(SparseArray<Long> mixLayouts) {
        List<MixVideoLayout.Params> params = new ArrayList<>();
        for (int i = 0; i < mixLayouts.size(); i++) {
            int seq = mixLayouts.keyAt(i);
            long uid = mixLayouts.get(seq);
            params.add(new MixVideoLayout.Params(0, 0, 0, 0, seq, uid));
        }
        return new MixVideoLayout(MixVideoLayout.Style.NA, params);
    }

    /**
     * Always returns three values in the order standard, high, super. A missing key or a null
     * object gives 0.
     */
    public static List<Integer> parseCodeRateRange(JSONObject gearTimesObj) {
        List<Integer> gearTimesOrderList = new ArrayList<>();
        String[] gearNameKeys = new String[]{"standard", "high", "super"};
        for (String key : gearNameKeys) {
            gearTimesOrderList.add(gearTimesObj != null ? gearTimesObj.optInt(key) : 0);
        }
        return gearTimesOrderList;
    }

    /**
     * Returns null unless appid is not -1, wh_ratio is non-empty and a "stream" array exists. A
     * missing appid falls back to 15013, which passes the check.
     */
    public static LiveInfo makeLiveInfo(String metadata) throws JSONException {
        JSONObject metaObj = new JSONObject(metadata);
        int appid = metaObj.optInt("appid", 15013);
        String ratio = metaObj.optString("wh_ratio");
        JSONArray streamArray = metaObj.optJSONArray("stream");
        if (appid != -1 && !CollectionUtils.empty(ratio) && streamArray != null) {
            SparseArray<Long> mixLayouts = new SparseArray<>(2);
            JSONObject extendObj = metaObj.optJSONObject("extend");
            if(extendObj != null) {
                // layout may be a JSONArray or a string holding one; converting it to text and
                // reparsing handles both. Each entry maps its mic number to a uid, so a repeated
                // mic keeps the last uid, and missing fields become 0.
                Object layoutObj = extendObj.opt("layout");
                if (layoutObj != null) {
                    JSONArray layoutJsonArray = new JSONArray(layoutObj.toString());
                    for (int index = 0; index < layoutJsonArray.length(); index++) {
                        JSONObject layoutObject = layoutJsonArray.optJSONObject(index);
                        if(layoutObject != null) {
                            mixLayouts.put(layoutObject.optInt("mic", 0), layoutObject.optLong("uid", 0));
                        }
                    }
                }
            }
            List<StreamInfo> streamInfoList = new ArrayList<>();
            for (int i = 0; i < streamArray.length(); i++) {
                JSONObject streamObj = streamArray.optJSONObject(i);
                int audioEncodeType = streamObj.optInt("a_encoderType");
                int audioRate = streamObj.optInt("a_rate");
                String audioStreamName = streamObj.optString("a_stream_name");
                int videoEncodeType = streamObj.optInt("v_encoderType");
                int videoRate = streamObj.optInt("v_rate");
                String videoStreamName = streamObj.optString("v_stream_name");
                int pair = streamObj.optInt("pair");
                int source = 0;
                boolean hasSource = false;
                JSONObject streamExtendObj = streamObj.optJSONObject("extend");
                VideoGearInfo gearInfo = null;
                if (streamExtendObj != null) {
                    // A non-empty source string must be an integer; otherwise Integer.valueOf
                    // throws NumberFormatException out of the method.
                    String sourceStr = streamExtendObj.optString("source");
                    if (!CollectionUtils.empty(sourceStr)) {
                        source = Integer.valueOf(sourceStr);
                        hasSource = true;
                    }
                    // optString returns "" when gearInfo is absent, and parsing "" throws
                    // JSONException out of makeLiveInfo. A stream extend object therefore needs
                    // gearInfo as an object or a JSON string.
                    JSONObject gearInfoObj = new JSONObject(streamExtendObj.optString("gearInfo"));
                    int gear = gearInfoObj.optInt("gear", -1);
                    String gearName = gearInfoObj.optString("name", "");
                    int seq = gearInfoObj.optInt("seq", -1);
                    // Gear info is kept when at least one of gear, name or seq was given; if all
                    // three are absent it stays null for the fallback below.
                    if (gear != -1 || !CollectionUtils.empty(gearName) || seq != -1) {
                        gearInfo = new VideoGearInfo(gear, gearName, seq, videoRate);
                    }
                }
                if (gearInfo == null) {
                    // Without gear info, a quality is derived from the video rate through
                    // VideoQualityCalc.eval, with 200 as the encode when the stream's type is 100
                    // and 220 otherwise. The gear is the quality's ordinal plus one and seq is
                    // that times 100, so ordinal 1 gives gear 2 and seq 200.
                    int encode = videoEncodeType != 100 ? 220 : 200;
                    VideoQuality quality = VideoQualityCalc.eval(videoRate, encode);
                    gearInfo = new VideoGearInfo(quality.ordinal() + 1, VideoQuality.description(quality), (quality.ordinal() + 1) * 100, videoRate);
                    YLKLog.i(TAG, "makeLiveInfo fake video gear=" + gearInfo);
                }
                Map<Integer, Integer> audioConfig = makeAudioConfig(pair, 0, audioRate, audioEncodeType);
                AudioInfo audioInfo = new AudioInfo(appid, audioStreamName, source, hasSource, pair, true, audioConfig);
                // wh_ratio must be "width:height" with integers; "16:9" gives w 16 and h 9. A
                // ratio without a colon throws ArrayIndexOutOfBoundsException and non-numeric
                // parts throw NumberFormatException. The split is repeated for each stream.
                String[] wh = ratio.split(":");
                int w = Integer.valueOf(wh[0]);
                int h = Integer.valueOf(wh[1]);
                Map<Integer, Integer> videoConfig = makeVideoConfig(pair, 0, videoRate, videoEncodeType, w, h);
                // Each stream gets its own MixVideoLayout built from the same mic-to-uid layout,
                // and a tag set holding only "mob".
                VideoInfo videoInfo = new VideoInfo(appid, videoStreamName, source, hasSource, w, h, videoRate, videoEncodeType, 0,
                        pair, new BuzInfo(-1,-1), createLayoutParams(mixLayouts), true, gearInfo, videoConfig, new HashSet<String>() {{
                        add("mob");
                    }});
                // A stream whose video encode is 101 is kept only when isSupportH265Decode reports
                // true; every other stream is kept.
                if (LiveConfig.instance().getYlkMediaConfigs().isSupportH265Decode()
                        || videoInfo.encode != 101) {
                    StreamInfo streamInfo = new StreamInfo(videoInfo, audioInfo, 2);
                    streamInfoList.add(streamInfo);
                }
            }
            // The stream list is empty when the array is empty or every stream was filtered out.
            return new LiveInfo(0, -1, 0, streamInfoList, true);
        }
        return null;
    }

    private static Map<Integer, Integer> makeAudioConfig(final int pair, final long uid, int a_rate, int a_encoderType) {
        return makeConfig(pair, uid, LiveUploadStates.VALUE_2, a_rate, a_encoderType, 0, 0);
    }

    private static Map<Integer, Integer> makeVideoConfig(final int pair, final long uid
            , int v_rate, int v_encoderType, final int width, final int height) {
        return makeConfig(pair, uid, LiveUploadStates.VALUE_1, v_rate, v_encoderType, width, height);
    }

    /**
     * Builds a map keyed by LiveEventTypes constants. uid is cast to int, so values above
     * Integer.MAX_VALUE wrap; both callers pass 0. Width and height are added only when
     * liveMediaType equals 2. The double-brace form creates an anonymous HashMap subclass.
     */
    private static Map<Integer, Integer> makeConfig(final int pair, final long uid, final int liveMediaType
            , int rate, int encodeType, final int width, final int height) {
        return new HashMap<Integer, Integer>() {{
            put(LiveEventTypes.VALUE_3, liveMediaType);
            put(LiveEventTypes.VALUE_2, (int) uid);
            put(LiveEventTypes.VALUE_16, pair);
            put(LiveEventTypes.VALUE_17, 1);
            put(LiveEventTypes.VALUE_4, rate);
            put(LiveEventTypes.VALUE_5, encodeType);
            if (liveMediaType == 2) {//video
                put(LiveEventTypes.VALUE_12, width);
                put(LiveEventTypes.VALUE_13, height);
            }
        }};
    }
}
