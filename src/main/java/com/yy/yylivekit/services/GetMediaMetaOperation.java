/*
 * Fetches stream configuration for a channel from a config service. packRequest builds a protobuf
 * GetStreamConfigReq whose keys and extra payload come from a MetaSource. processResponse decodes
 * the GetStreamConfigResp and passes its config map back to that same MetaSource, or calls
 * NullConfigListener when the map is empty. Each nested MetaSource asks for its own purpose keys
 * and parses the returned JSON strings into the model its callback expects: encoder levels and
 * blacklist, system parameters and heartbeats, viewer decode levels, link-mic config, or stream
 * names for one level. buildDeviceParams supplies the device fields sent with every packed
 * request, overlaid by the source's extra params.
 */
package com.yy.yylivekit.services;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.nano.MessageNano;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.proto.stream.StreamProto;
import com.yy.yylivekit.EngineContext;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.log.Logger2;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.EncodeBlacklist;
import com.yy.yylivekit.model.EncodeMeta;
import com.yy.yylivekit.model.HeartbeatConfig;
import com.yy.yylivekit.model.MediaConfig;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.model.VideoParams;
import com.yy.yylivekit.services.core.RequestSink;
import com.yy.yylivekit.services.core.ResponseData;
import com.yy.yylivekit.utils.CodecUtils;
import com.yy.yylivekit.utils.JsonUtils;
import com.bratevik.db.UserDb;
import com.bratevik.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 获取直播相关的配置数据 </p>
 */

public class GetMediaMetaOperation implements Service.Operation {
    private static final String TAG = "OpGetMediaMeta";

    /**
     * Non-null once constructed, because of the assertion in the constructor; supplies cid and sid
     * for the request and is returned by getChannel.
     */
    private final Channel2 channel;

    /**
     * The same instance decides both ends of the exchange: it supplies keys and extra params when
     * packing, and it parses the config map when the response arrives.
     */
    private final MetaSource metaSource;

    /**
     * Called instead of metaSource when the response carries no config; it is invoked without a
     * null check, so callers must supply one.
     */
    private final NullConfigListener nullConfigListener;

    /**
     * <p>
     *     构造方法
     * </p>
     *
     * @param channel Meta所属的Channel
     * @param metaSource 构建Request，处理返回的配置数据
     * @param nullConfigListener 当返回的config为空时，回调
     */
    public GetMediaMetaOperation(
            Channel2 channel, MetaSource metaSource, NullConfigListener nullConfigListener) {
        // Fails fast with an assertion error when channel is null, so the rest of the class can
        // use the field without null checks.
        Assert.assertNotNull("\u5fc5\u987b\u63d0\u4f9bChannel\u624d\u80fd\u83b7\u53d6MediaMeta\u6570\u636e", channel);
        this.channel = channel;
        this.metaSource = metaSource;
        this.nullConfigListener = nullConfigListener;
    }

    @Override
    public Channel2 getChannel() {
        return channel;
    }

    @Override
    public PackType getPackType() {
        return PackType.Normal;
    }

    /**
     * packRequest reads getPurposeKeys and getExtraParams; onResponse receives the response's
     * key-to-JSON-string map, and only when that map is non-empty.
     */
    public static interface MetaSource {
        String[] getPurposeKeys();

        Map<String, Object> getExtraParams();

        void onResponse(Map<String, String> configMap);
    }

    @Override
    public void packRequest(RequestSink sink) {
        // Any throwable during packing, such as the UTF-8 conversion or token encoding, is caught
        // and logged; when it happens before sink.write, nothing is written and the caller sees no
        // exception.
        try {
            StreamProto.GetStreamConfigReq req = new StreamProto.GetStreamConfigReq();
            // The timestamp also serves as the seq value in the request and response logs, which
            // lets the two log lines be matched.
            req.time = System.currentTimeMillis();
            req.appid = YLKEngine.getSceneId();
            req.type = 0;

            // 通过Channel对象获取cid、sid
            req.cid = (int) (channel != null ? channel.cid : 0);
            req.sid = (int) (channel != null ? channel.sid : 0);

            // 用户ID、配置键
            req.uid = (int) UserDb.getUserId();
            // These keys are exactly the ones the MetaSource's onResponse will look up in the
            // returned map, so the two must agree.
            req.keys = metaSource.getPurposeKeys();

            // 设备参数及额外参数
            req.payload = buildDeviceParams(metaSource.getExtraParams()).getBytes("UTF-8");

            // token编码
            req.token = CodecUtils.encode(EngineContext.getInstance().getToken());

            // 输出！
            byte[] requestData = MessageNano.toByteArray(req);
            // The write happens only after every field is set and serialized, so a failure earlier
            // in this block leaves the sink untouched.
            sink.write(requestData);

            // 打印个log，友情服务
            Logger2.i("YLK",
                      "OpGetMediaMeta seq:" + req.time +
                              ",purposeKey:" + Arrays.toString(metaSource.getPurposeKeys()) +
                              ",uid:" + UserDb.getUserId() +
                              ",serviceType:" + getServiceType() +
                              ",channel:" + channel);
        } catch (Throwable e) {
            Logger2.e("YLK", "OpGetMediaMeta packRequest Throwable:" + e);
        }
    }

    @Override
    public void processResponse(int code, ResponseData data) {
        // The message is created before parsing, so if mergeFrom throws, the flow still continues
        // with default field values and reaches the empty-config check below.
        StreamProto.GetStreamConfigResp resp = new StreamProto.GetStreamConfigResp();
        byte[] rawData = data.toArray();
        try {
            MessageNano.mergeFrom(resp, rawData);
        } catch (Throwable e) {
            Logger2.e("YLK", "OpGetMediaMeta processResponse Throwable:" + e);
        }

        Logger2.i("YLK", "OpGetMediaMeta response seq:" + resp.time
                + ",ret:" + resp.ret);

        // response的config为空
        if (StringUtils.empty(resp.config)) {
            Logger2.e("YLK", "OpGetMediaMeta processResponse config null");
            nullConfigListener.onConfigMissing();
            return;
        }

        metaSource.onResponse(resp.config);
    }

    public interface NullConfigListener {
        void onConfigMissing();
    }

    @Override
    public int getServiceType() {
        return 0x295C;
    }

    @Override
    public int getMaxType() {
        return 0x25E4;
    }

    @Override
    public int getMinType() {
        return 0x33;
    }

    // 上行编码、下行解码通过传递不同的MetaSource区分
    public static class PublishEncodeMeta implements MetaSource {
        private static final String TAG = "ForPublishEncodeMeta";

        /**
         * The order matters: index 0 is the anchor config and index 1 the hardware-encoder
         * blacklist, as read by onResponse.
         */
        private final String[] purposeKeys;

        /**
         * Used whenever the app key has no entry in purposeKeysByModel.
         */
        private final static String[] defaultPurposeKeys = new String[]{
        		"mob_anchor_config", "mob_hwEncoder_config"
        };

        /**
         * Keyed by the app config's appKey and filled through an anonymous HashMap subclass
         * initializer; each value keeps the same two-slot order as defaultPurposeKeys.
         */
        private static final Map<String, String[]> purposeKeysByModel =
                new HashMap<String, String[]>(2) {{
                    put("yym101and", new String[] {
                    		"yijian_anchor_config", "mob_hwEncoder_config"
                    });
                }};

        /**
         * Receives parsed results from both onResponse and applyDefaultConfig, with the same
         * argument shapes.
         */
        private final EncodeConfigListener listener;

        public PublishEncodeMeta(EncodeConfigListener encodeListener) {
            this.listener = encodeListener;
            // get returns null for an unknown app key; StringUtils.empty then routes that case to
            // the default keys.
            String[] keys = purposeKeysByModel.get(EngineContext.getInstance().getAppConfig().appKey);
            if (!StringUtils.empty(keys)) {
                this.purposeKeys = keys;
            } else {
                this.purposeKeys = defaultPurposeKeys;
            }
        }

        @Override
        public String[] getPurposeKeys() {
            return purposeKeys;
        }

        @Override
        public void onResponse(Map<String, String> configMap) {
            // Either value can be null if the server omitted that key; the parse helpers turn null
            // or empty strings into empty results.
            String anchorConfig = configMap.get(getPurposeKeys()[0]);
            String blacklistString = configMap.get(getPurposeKeys()[1]);
            try {
                // The blacklist is parsed first because parseAnchorConfig takes it as input.
                EncodeBlacklist blacklist = parseBlacklist(blacklistString);
                Map<String, Object> config = parseAnchorConfig(anchorConfig,blacklist);
                // parseAnchorConfig returns an empty map when the anchor string is missing. This
                // check therefore covers both a missing response key and a parse result without an
                // interval, and falls back to the built-in config.
                if (config.get("modifyInterval") == null) {
                    Logger2.e(TAG, "anchor config missing, use default");
                    applyDefaultConfig();
                    return;
                }
                int time = (int) config.get("modifyInterval");
                // Unchecked cast; the map's shape is whatever JsonUtils.parseAnchorConfig stores
                // under encodeMetaMap.
                Map<Integer, EncodeMeta.StreamLevel> encodeMetaMap = (Map<Integer, EncodeMeta.StreamLevel>) config.get("encodeMetaMap");
                Logger2.i(TAG, "finish Purpose " + Arrays.toString(getPurposeKeys()));
                listener.onEncodeConfig(time,  encodeMetaMap, blacklist);
            } catch (JSONException ex) {
                Logger2.e(TAG, "parse data failed!!" + Log.getStackTraceString(ex));
            }
        }

        /**
         * Parses the built-in blacklist and anchor JSON through the same helpers used for server
         * data, so the listener receives identical structures.
         */
        public void applyDefaultConfig(){
            Logger2.i(TAG, "getDefaultConfig");
            try {
            	// Built-in blacklist in the same JSON form a server response would carry, listing
            	// blocked encoder codec names and device models under anchor.
            	String blackListJSON = "{\"anchor\":{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}}";
            	EncodeBlacklist blacklist = parseBlacklist(blackListJSON);
                // Two built-in levels: key 1 at 368x640 with code rate 800, and key 2 at 544x960
                // with 1200, which is marked isDefault 1. Each level's modifyConfig lists the
                // ranges it may adapt within; for example, key 2 can step down to 368x640 with
                // code rate 200–1000 and frame rate 15–24.
                String anchorJSON = "{\"anchor\":{\n" +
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
                Map<String, Object> config = parseAnchorConfig(anchorJSON,blacklist);
                // The interval comes from whatever JsonUtils.parseAnchorConfig puts under
                // modifyInterval for this built-in JSON.
                int time = (int) config.get("modifyInterval");
                Map<Integer, EncodeMeta.StreamLevel> encodeMetaMap = (Map<Integer, EncodeMeta.StreamLevel>) config.get("encodeMetaMap");
                Logger2.i(TAG, "finish default Purpose " + Arrays.toString(getPurposeKeys()));
                listener.onEncodeConfig(time, encodeMetaMap, blacklist);
            } catch (JSONException ex) {
                Logger2.e(TAG, "parse data failed!!" + Log.getStackTraceString(ex));
            }
        }

        /**
         * Returns a blacklist with two empty sets for a null or empty string, so callers always
         * get an object from this path.
         */
        private EncodeBlacklist parseBlacklist(String blacklistString) {
            Logger2.i(TAG, "parseHardwareEncodeBlacklist " + blacklistString);
            if (StringUtils.empty(blacklistString)){
                return new EncodeBlacklist(Collections.EMPTY_SET, Collections.EMPTY_SET);
            } else {
                return JsonUtils.parseHardwareEncodeBlacklist(blacklistString);
            }
        }

        /**
         * Returns an immutable empty map for a missing or empty string; that map is what makes the
         * modifyInterval check in onResponse fall back to defaults.
         */
        private Map<String, Object> parseAnchorConfig(String anchorConfig, EncodeBlacklist blacklist) throws JSONException {
            Logger2.i(TAG, "parseAnchorConfig " + anchorConfig);
            if (StringUtils.empty(anchorConfig)){
                return Collections.emptyMap();
            } else {
                return JsonUtils.parseAnchorConfig(anchorConfig, blacklist);
            }
        }

        @Override
        public Map<String, Object> getExtraParams() {
            // Returning null adds no extra fields; buildDeviceParams skips the merge when the map
            // is empty.
            return null;
        }

        public interface EncodeConfigListener{
            void onEncodeConfig(Integer modifyInterval, Map<Integer, EncodeMeta.StreamLevel> encodeMetaMap, EncodeBlacklist blacklist);
        }
    }

    public static class SystemParamsMeta implements MetaSource {

        private final SystemParamsCallback callback;

        public SystemParamsMeta(SystemParamsCallback callback) {
            this.callback = callback;
        }

        @Override
        public String[] getPurposeKeys() {
            // Builds a fresh one-element array on each call; onResponse reads the same key back
            // through index 0.
            return new String[]{"sysparam"};
        }

        @Override
        public void onResponse(Map<String, String> configMap) {
            JsonParser gson = new JsonParser();
            String rawData = configMap.get(getPurposeKeys()[0]);
            Logger2.i("YLK", "OpGetMediaMeta ForSystemParams response:" + rawData);
            // The raw value must be a JSON object that wraps a sysparam member; the assertion
            // below throws if that member is absent or JSON null.
            JsonObject rootJson = gson.parse(rawData).getAsJsonObject();
            JsonElement sysParamElement = rootJson.get("sysparam");
            Assert.assertTrue(sysParamElement != null && !sysParamElement.isJsonNull());
            JsonObject sysParam = sysParamElement.getAsJsonObject();
            NewSystemSupports.Mode mode;
            int newModel = sysParam.get("newmodel").getAsInt();
            JsonArray idsJson;
            // newmodel 0 selects whitelist mode and reads whitecids; any other value, for example
            // 1, selects blacklist mode and reads blackcids.
            if (newModel == 0) {
                mode = NewSystemSupports.Mode.WhiteList;
                idsJson = sysParam.get("whitecids").getAsJsonArray();
            } else {
                mode = NewSystemSupports.Mode.BlackList;
                idsJson = sysParam.get("blackcids").getAsJsonArray();
            }
            HeartbeatConfig heartbeatConfig;
            // When video_heartbeat_time is present, only_audio_heartbeat_time must be present too;
            // when it is absent, both fall back to 5 and 30.
            if (sysParam.has("video_heartbeat_time")) {
                long heartbeatVideo = sysParam.get("video_heartbeat_time").getAsLong();
                long heartbeatAudio = sysParam.get("only_audio_heartbeat_time").getAsLong();
                heartbeatConfig = new HeartbeatConfig(heartbeatVideo, heartbeatAudio);
            } else {
                heartbeatConfig = new HeartbeatConfig(5, 30);
            }
            Gson converter = new Gson();
            // The TypeToken keeps the generic List<Long> type, so Gson converts each id array
            // element to a Long.
            List<Long> ids = converter.fromJson(idsJson, new TypeToken<List<Long>>(){}.getType());
            callback.onSystemParams(new NewSystemSupports(mode, ids), heartbeatConfig);
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }

        public static interface SystemParamsCallback {
            void onSystemParams(NewSystemSupports newSystemSupports, HeartbeatConfig heartbeat);
        }
    }

    public static class ViewerConfigMeta implements MetaSource {
        final ViewerConfigCallback callback;

        public ViewerConfigMeta(ViewerConfigCallback callback) {
            this.callback = callback;
        }

        @Override
        public String[] getPurposeKeys() {
            return new String[]{"mob_viewer_config"};
        }

        @Override
        public void onResponse(Map<String, String> configMap) {
            String[] purposeKeys = getPurposeKeys();
            String rawData = configMap.get(purposeKeys[0]);
            // A missing or empty viewer config means no callback at all.
            if (!StringUtils.empty(rawData)) {
                Logger2.i("OpGetMediaMeta", "ForViewerConfig get success!!" + rawData);
                try {
                    JSONObject json = new JSONObject(rawData);
                    // optJSONObject returns null when a section is absent or not an object, so
                    // missing sections keep the defaults: empty lists and supportH265 0.
                    JSONObject rate = json.optJSONObject("codeRateLevelDefinition");
                    JSONObject genH265 = json.optJSONObject("h265DecodeSupport");
                    List<Integer> h264 = Collections.emptyList();
                    List<Integer> h265 = Collections.emptyList();
                    int supportH265 = 0;
                    // When the definition is present, both its "h264" and "h265" objects are
                    // passed to parseRateLevels, which gives zeros for a missing one.
                    if (rate != null) {
                        JSONObject h264JSON = rate.optJSONObject("h264");
                        JSONObject h265JSON = rate.optJSONObject("h265");
                        h264 = parseRateLevels(h264JSON);
                        h265 = parseRateLevels(h265JSON);
                    }
                    if (genH265 != null) {
                        // The flag is read from a key inside the object that has the same name as
                        // the object itself; it defaults to 0 if absent.
                        supportH265 = genH265.optInt("h265DecodeSupport", 0);
                    }
                    // The raw string is passed along with the parsed MediaConfig so the callback
                    // can keep the original; the last MediaConfig argument is an empty map.
                    callback.onViewerConfig(rawData, new MediaConfig(h264, h265, supportH265, Collections.EMPTY_MAP));
                } catch (JSONException ex) {
                    Logger2.e("OpGetMediaMeta", "ForViewerConfig get failed!!" + Log.getStackTraceString(ex));
                }
            }
        }

        /**
         * Always returns three values in the order standard, high, super, with 0 for any missing
         * level or a null object. For example, {"standard":500,"super":2000} gives [500, 0, 2000].
         */
        private List<Integer> parseRateLevels(JSONObject json) {
            String[] levels = new String[]{"standard", "high", "super"};
            List<Integer> items = new ArrayList<>(3);
            for (String level : levels) {
                items.add(json != null ? json.optInt(level) : 0);
            }
            return items;
        }

        public static interface ViewerConfigCallback {
            void onViewerConfig(String viewerConfig, MediaConfig mediaConfig);
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }
    }

    public static class LinkMicEncodeMeta implements MetaSource {
        private static final String TAG = "ForLinkMicEncodeMeta";
        /**
         * Sent as ismac in the request payload, where it replaces the false default set by
         * buildDeviceParams.
         */
        boolean linkMic = false;
        String[] purposeKeys;
        LinkMicCallback callback;
        VideoParams videoParams;

        public LinkMicEncodeMeta(VideoParams videoParams, boolean islinkMic, LinkMicCallback linkMicCallback) {
            // Fails fast on a null videoParams, because getExtraParams reads its fields on every
            // request.
            Assert.assertNotNull("videoParams must not nll", videoParams);
            Logger2.i(TAG, "ForLinkMicEncodeMeta videoParams = [" + videoParams + "], islinkmic = [" + islinkMic + "]");
            this.callback = linkMicCallback;
            this.videoParams = videoParams;
            this.linkMic = islinkMic;
            String[] purposeKeys;
            // The app key chooses between two alternative config keys; the callback receives the
            // value under whichever key was chosen.
            if ("yym101and".equals(EngineContext.getInstance().getAppConfig().appKey)){
                purposeKeys = new String[]{"yijian_linkmic_config"};
            } else {
                purposeKeys = new String[]{"mob_linkmic_config"};
            }
            this.purposeKeys = purposeKeys;
        }

        @Override
        public String[] getPurposeKeys() {
            return purposeKeys;
        }

        @Override
        public Map<String, Object> getExtraParams() {
            // These entries override the matching zero defaults in buildDeviceParams. For example,
            // a bitRate of 1200000 becomes bitrate 1200 through integer division. A width of 720
            // with a height of 1280 gives scale 9_16; equal or landscape sizes give 16_9.
            return new HashMap<String, Object>() {{
                put("ismac", linkMic);
                put("bitrate", videoParams.bitRate / 1000);
                put("width", videoParams.width);
                put("framerate", videoParams.frameRate);
                put("height", videoParams.height);
                put("hevc", codecName(LinkMicEncodeMeta.this.videoParams.encoderType));
                put("scale", LinkMicEncodeMeta.this.videoParams.width < LinkMicEncodeMeta.this.videoParams.height ? "9_16" : "16_9");
            }};
        }

        /**
         * Only the two H265 encoder types map to h265; every other type falls through to h264.
         */
        private String codecName(VideoEncoderType videoEncoderType) {
            switch (videoEncoderType) {
                case SOFT_ENCODER_H265:
                case HARD_ENCODER_H265: {
                    return "h265";
                }
            }
            return "h264";
        }

        @Override
        public void onResponse(Map<String, String> configMap) {
            // The string is forwarded unparsed and may be null if the response lacks the key.
            String config = configMap.get(getPurposeKeys()[0]);
            callback.onLinkMicConfig(config);
        }

        public interface LinkMicCallback {
            void onLinkMicConfig(String config);
        }
    }

    public static class LiveMetaFetcher implements MetaSource {
        private final EncodeMeta.StreamLevel streamLevel;
        private final LiveMetaCallback callback;
       final String[] purposeKeys;

        /**
         * Package-private constructor; the expected level decides which level entry buildLiveMeta
         * picks from the response.
         */
        LiveMetaFetcher(EncodeMeta.StreamLevel expectedLevel, LiveMetaCallback liveMetaCallback) {
            streamLevel = expectedLevel;
            callback = liveMetaCallback;
            if ("yym101and".equals(EngineContext.getInstance().getAppConfig().appKey)){
                purposeKeys = new String[]{"yijian_anchor_stream"};
            } else {
                purposeKeys = new String[]{"mob_anchor_stream"};
            }
        }

        @Override
        public String[] getPurposeKeys() {
            return purposeKeys;
        }

        @Override
        public void onResponse(Map<String, String> configMap) {
            JsonParser gson = new JsonParser();
            String purposeKey = getPurposeKeys()[0];
            String rawData = configMap.get(purposeKey);
            Logger2.i("YLK", "OpGetMediaMeta ForLiveMeta response:" + rawData);
            // The raw value must be a JSON object with a non-null stream member, which the
            // assertion below enforces.
            JsonObject rootJson = gson.parse(rawData).getAsJsonObject();
            JsonElement streamElement = rootJson.get("stream");
            Assert.assertTrue(streamElement != null && !streamElement.isJsonNull());
            JsonObject streamJson = streamElement.getAsJsonObject();

            // Every level is parsed first, so the selection below can fall back to the default
            // entry.
            Map<String, Map<String, String>> parsed = parseStreamMap(streamJson);
            EncodeMeta meta = buildLiveMeta(parsed);
            callback.onLiveMeta(meta);
        }

        private EncodeMeta buildLiveMeta(Map<String, Map<String, String>> streamMap) {
            Assert.assertNotNull("\u6d41\u540d\u79f0\u7684\u6863\u4f4d\u914d\u7f6e\u4e0d\u4e00\u5b9a\u5b58\u5728\uff0c\u4f46default\u914d\u7f6e\u662f\u5fc5\u987b\u5b58\u5728\u7684", streamMap.containsKey("default"));
            // 期望档位的key
            int level = streamLevel.key;

            // 获取对应的视频流名、对应的音频流名
            Map<String, String> streamNames = streamMap.get(String.valueOf(level));
            // Levels are looked up by the decimal string of the key, for example 3 becomes "3"; a
            // level absent from the response, or dropped during parsing, falls back to the default
            // entry.
            if (streamNames == null) {
                streamNames = streamMap.get("default");
            }
            // Throws if neither the requested level nor default produced a complete entry.
            Assert.assertTrue(streamNames != null);
            EncodeMeta.AudioStream audioStream = new EncodeMeta.AudioStream(streamNames.get("audioName"), streamNames.get("audioGroup"));
            // The video stream always carries the requested streamLevel, even when its names came
            // from the default entry.
            EncodeMeta.VideoStream videoStream = new EncodeMeta.VideoStream(streamNames.get("videoName"), streamLevel);
            String audioGroup = new String(streamNames.get("audioGroup"));
            return new EncodeMeta(level, videoStream, audioStream, audioGroup);
        }

        /**
         * Maps each level key to its audio name, video name and audio group. Levels missing any of
         * the three are left out, so buildLiveMeta falls back to default for them.
         */
        private Map<String, Map<String, String>> parseStreamMap(JsonObject rootJson) {
            Map<String, Map<String, String>> streamMap = new HashMap<>();
            // 遍历所有档位
            for (String key : rootJson.keySet()) {
                // 当前档位对应的流数组
                JsonArray streams = rootJson.get(key).getAsJsonArray();

                String audioName = null;
                String audioGroup = null;
                String videoName = null;
                // Type 2 entries set the video name and type 1 entries set the audio name and
                // group; other types are ignored. A later entry of the same type overwrites an
                // earlier one.
                for (JsonElement streamElement : streams) {
                    JsonObject streamJson = streamElement.getAsJsonObject();
                    int streamType = streamJson.get("type").getAsInt();
                    String streamName = streamJson.get("stream_name").getAsString();
                    // 音频还是视频
                    if (streamType == 2) {
                        videoName = streamName;
                    } else if (streamType == 1) {
                        audioGroup = streamJson.get("stream_group").getAsString();
                        audioName = streamName;
                    }
                }
                // 只有视频、音频、通道均有效才视为有效数据
                if (audioName != null && videoName != null && audioGroup != null) {
                    Map<String, String> audioVideoMap = new HashMap<>();
                    audioVideoMap.put("audioName", audioName);
                    audioVideoMap.put("videoName", videoName);
                    audioVideoMap.put("audioGroup", audioGroup);
                    streamMap.put(key, audioVideoMap);
                }
            }
            return streamMap;
        }

        @Override
        public Map<String, Object> getExtraParams() {
            return null;
        }

        public interface LiveMetaCallback {
            void onLiveMeta(EncodeMeta liveMeta);
        }
    }

    /**
     * <p>
     *     生成请求所需的设备参数，比如分辨率、编码码率、编码帧率等，并合并额外参数
     * </p>
     * @return JSON格式的参数字符串
     */
    private String buildDeviceParams(Map<String, Object> extraParams) {
        // Sets baseline device fields with zero placeholders; extra params written afterwards
        // replace any field with the same key, such as ismac or width.
        JSONObject json = new JSONObject();
        try {
            json.put("version", EngineContext.getInstance().getVersion());
            // The device model is lowercased before it is sent.
            json.put("model", android.os.Build.MODEL.toLowerCase());
            json.put("os", "android");
            json.put("osversion", android.os.Build.VERSION.RELEASE);
            json.put("ismac", false);
            json.put("electric_quantity", 0);
            json.put("power_source", 0);
            json.put("terminalType", 0);
            json.put("bitrate", 0);
            json.put("width", 0);
            json.put("framerate", 0);
            json.put("height", 0);
            // A null or empty extras map, which several sources return, leaves the baseline fields
            // unchanged.
            if (!StringUtils.empty(extraParams)) {
                for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            Logger2.i("OpGetMediaMeta", "lvalueFactors lvalue = [" + json.toString() + "]");
        } catch (Throwable e) {
            Logger2.e("OpGetMediaMeta", "OpGetMediaMeta lvalueFactors Throwable:" + e);
        }

        return json.toString();
    }
}
