/*
 * Requests server-side media configuration for a channel and hands the parsed result to a handler
 * chosen by the caller. The operation is built with a channel, a Purpose and a FailureListener.
 * packRequest encodes a protobuf GetStreamConfigReq: its tags are the Purpose's keys, and its
 * payload is a JSON object of device factors merged with the Purpose's lvalue() map.
 * processResponse decodes the GetStreamConfigResp and passes its key-to-string config map to the
 * same Purpose, or calls the FailureListener when that map is empty, so each nested Purpose pairs
 * the keys it asks for with a parser for those entries and a listener for the result.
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
import com.yy.c.b.proto.StreamConfigMessages.GetStreamConfigReq;
import com.yy.c.b.proto.StreamConfigMessages.GetStreamConfigResp;
import com.yy.yylivekit.LiveConfig;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel2;
import com.yy.yylivekit.model.HardwareEncodeBlacklist;
import com.yy.yylivekit.model.HeartbeatIntervalSec;
import com.yy.yylivekit.model.NewSystemSupports;
import com.yy.yylivekit.model.LiveMeta;
import com.yy.yylivekit.model.VideoParams;
import com.yy.yylivekit.model.YLKMediaConfigs;
import com.yy.yylivekit.services.core.PackReader;
import com.yy.yylivekit.services.core.PackWriter;
import com.yy.yylivekit.utils.JsonUtils;
import com.yy.yylivekit.utils.RuntimeInfo;
import com.bratevik.db.ProtoDb;
import com.bratevik.utils.CollectionUtils;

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
 * Implements Service.Operation: constant getters give the routing numbers and pack type, while the
 * Purpose decides both what is asked for and how the answer is read.
 */
public class MediaMetaOperation implements Service.Operation {
    private static final String TAG = "OpGetMediaMeta";

    private final Channel2 channel;
    /**
     * Fixed at construction. The same instance supplies the keys and lvalue() for the request and
     * later parses the response, so request and response handling always agree on the keys.
     */
    private final Purpose purpose;
    /**
     * Called only from processResponse, when the response carries no config entries; parse errors
     * inside a Purpose never reach it.
     */
    private final MediaMetaOperation.FailureListener failureListener;
    /**
     * Returned unchanged by jobNumber().
     */
    private static final int Uri = 51;

    @Override
    public Channel2 channel() {
        return channel;
    }

    @Override
    public Service.Operation.PackType type() {
        return Service.Operation.PackType.Normal;
    }

    /**
     * channel must be non-null or the assertion fails. purpose and failureListener are not checked
     * here, but they are dereferenced when the request is packed and when an empty response
     * arrives.
     */
    public MediaMetaOperation(Channel2 channel, Purpose purpose, FailureListener failureListener) {
        Assert.assertNotNull("必须提供Channel才能获取MediaMeta数据", channel);
        this.channel = channel;
        this.purpose = purpose;
        this.failureListener = failureListener;
    }

    @Override
    public void packRequest(PackWriter writer) {
        try {
            GetStreamConfigReq req = new GetStreamConfigReq();
            // The millisecond timestamp serves as seq. It is logged here, and the response seq is
            // logged in processResponse, so the two log lines can be matched.
            req.seq = System.currentTimeMillis();
            req.appid = YLKEngine.getSceneId();
            req.platform = 0;
            // cid and sid come from the channel's top and sub ids, cast to int.
            req.cid = (int) (channel != null ? channel.top : 0);
            req.sid = (int) (channel != null ? channel.sub : 0);
            req.uid = (int) ProtoDb.getUserId();
            // The Purpose's keys become the request tags, and the Purpose later uses the same keys
            // to read entries of resp.config.
            req.tags = purpose.key();
            // The payload is the UTF-8 JSON text built by lvalueFactors from device defaults plus
            // this Purpose's lvalue() overrides.
            req.payload = lvalueFactors(purpose.lvalue()).getBytes("UTF-8");
            req.extra = RuntimeInfo.appVersion(LiveConfig.instance().context());
            writer.pushNoTag(MessageNano.toByteArray(req));
            YLKLog.i("YLK", "OpGetMediaMeta seq:" +  req.seq+",purposeKey:" + Arrays.toString(purpose.key())+",uid:" + ProtoDb.getUserId() + ",serviceType:" + serviceType() + ",channel:" + channel);
        } catch (Throwable ex) {
            YLKLog.e("YLK", "OpGetMediaMeta packRequest Throwable:" + ex);
        }
    }

    @Override
    public void processResponse(int resCode, PackReader reader) {
        // The whole reader content is decoded as one GetStreamConfigResp. If decoding throws, the
        // error is logged and control still reaches the config check with whatever resp holds.
        GetStreamConfigResp resp = new GetStreamConfigResp();
        byte[] data = reader.toArray();
        try {
            MessageNano.mergeFrom(resp, data);
        } catch (Throwable ex) {
            YLKLog.e("YLK", "OpGetMediaMeta processResponse Throwable:" + ex);
        }
        YLKLog.i("YLK", "OpGetMediaMeta response seq:" + resp.seq+",ret:" + resp.ret);
        // An empty config map is the only case signalled to failureListener. Otherwise the whole
        // map goes to the Purpose, which picks out its own keys.
        if(CollectionUtils.empty(resp.config)) {
            YLKLog.e("YLK", "OpGetMediaMeta processResponse config null");
            failureListener.didFailGettingMediaMeta();
            return;
        }
        purpose.process(resp.config);
    }

    /**
     * Builds the request payload: fixed device fields first, then every lvKV entry put on top, so
     * a Purpose can replace defaults and add new keys. For example, LinkMicEncodeMetaPurpose
     * replaces ismac, bitrate, width, framerate and height, and adds hevc and scale. A null or
     * empty map leaves only the defaults.
     */
    private String lvalueFactors(Map<String, Object> lvKV) {
        JSONObject object = new JSONObject();
        try {
            object.put("version", LiveConfig.instance().configsVersion());
            // The model string is lowercased. os is fixed, and the numeric device fields default
            // to zero until a Purpose overrides them.
            object.put("model", Build.MODEL.toLowerCase());
            object.put("os", "android");
            object.put("osversion", Build.VERSION.RELEASE);
            object.put("ismac", false);
            object.put("electric_quantity", 0);
            object.put("power_source", 0 );
            object.put("terminalType", 0);
            object.put("bitrate", 0);
            object.put("width", 0 );
            object.put("framerate", 0);
            object.put("height", 0);

            if(!CollectionUtils.empty(lvKV)) {
                for(Map.Entry<String, Object> entry : lvKV.entrySet()) {
                    object.put(entry.getKey(),entry.getValue());
                }
            }
            YLKLog.i("OpGetMediaMeta", "lvalueFactors lvalue = [" + object.toString() + "]");
        } catch (Throwable ex) {
            YLKLog.e("OpGetMediaMeta", "OpGetMediaMeta lvalueFactors Throwable:" + ex);
        }
        return object.toString();
    }

    @Override
    public int jobNumber() {
        return Uri;
    }

    @Override
    public int serviceNumber() {
        return 9700;
    }

    @Override
    public int serviceType() {
        return 0x295c;
    }

    /**
     * Asks for the sysparam entry and turns it into a NewSystemSupports mode with channel ids,
     * plus heartbeat intervals.
     */
    public static class SystemParamsPurpose implements Purpose {
        private final SystemParamsListener listener;

        public SystemParamsPurpose(SystemParamsListener listener) {
            this.listener = listener;
        }

        @Override
        public String[] key() {
            return new String[]{"sysparam"};
        }

        @Override
        public void process(Map<String, String> kvs) {
            JsonParser parser = new JsonParser();
            // The entry value is itself JSON whose root holds a sysparam object. A missing entry,
            // or JSON without that object, makes parsing or the assertion throw out of process.
            String params = kvs.get(key()[0]);
            YLKLog.i("YLK", "OpGetMediaMeta ForSystemParams response:" + params);

            final JsonObject jsonObject = parser.parse(params)
                    .getAsJsonObject();

            JsonElement sysparam = jsonObject.get("sysparam");
            Assert.assertTrue(sysparam != null && !sysparam.isJsonNull());
            final JsonObject sysparamObject = sysparam.getAsJsonObject();

            NewSystemSupports.Mode mode;
            JsonArray cids;

            // newmodel 0 selects whitelist mode with whitecids; any other value selects blacklist
            // mode with blackcids. For example, newmodel 0 and whitecids [10, 20] yield WhiteList
            // with members [10, 20].
            if (sysparamObject.get("newmodel").getAsInt() == 0) {
                mode = NewSystemSupports.Mode.WhiteList;
                cids = sysparamObject.get("whitecids").getAsJsonArray();
            } else {
                mode = NewSystemSupports.Mode.BlackList;
                cids = sysparamObject.get("blackcids").getAsJsonArray();
            }

            HeartbeatIntervalSec hb;
            // When video_heartbeat_time is present, only_audio_heartbeat_time is read as well.
            // Without it the intervals default to 5 for video and 30 for audio-only, in the order
            // the constructor takes them.
            if(sysparamObject.has("video_heartbeat_time")) {
                long videoIntervalSec = sysparamObject.get("video_heartbeat_time").getAsLong();
                long audioIntervalSec = sysparamObject.get("only_audio_heartbeat_time").getAsLong();
                hb = new HeartbeatIntervalSec(videoIntervalSec, audioIntervalSec);
            } else {
                hb = new HeartbeatIntervalSec(5, 30);
            }

            // Gson converts the chosen id array into a List of Long through the TypeToken's
            // generic type.
            List<Long> members = new Gson().fromJson(cids, new TypeToken<List<Long>>() {
            }.getType());

            listener.didGetSystemParams(new NewSystemSupports(mode, members), hb);
        }

        @Override
        public Map<String, Object> lvalue() {
            // No overrides, so the payload carries only the device defaults.
            return null;
        }

        public interface SystemParamsListener {
            void didGetSystemParams(NewSystemSupports supports, HeartbeatIntervalSec hb);
        }
    }

    /**
     * 发起时的参数配置
     */
    public static class PublishEncodeMetaPurpose implements Purpose {

        private static final String TAG = "ForPublishEncodeMeta";

        private final String[] keys;
        private final EncodeMetaListener listener;

        /**
         * Index 0 is the anchor encoding config and index 1 the hardware-encoder blacklist;
         * process reads them by these positions, so any override must keep the same order and
         * length.
         */
        private static final String[] defaultKeys = {"mob_anchor_config", "mob_hwEncoder_config"};
        /**
         * Per-app key overrides looked up by the configured app name. The single entry swaps the
         * anchor key and keeps the same blacklist key.
         */
        private static final Map<String, String[]> keysByAppName = new HashMap<String, String[]>(2) {{
            put("yym101and", new String[]{"yijian_anchor_config", "mob_hwEncoder_config"});
        }};

        public PublishEncodeMetaPurpose(EncodeMetaListener listener) {
            this.listener = listener;
            // A missing or empty entry for the current app name falls back to defaultKeys.
            final String[] keys = keysByAppName.get(LiveConfig.instance().names().appName);
            if (!CollectionUtils.empty(keys)) {
                this.keys = keys;
            } else {
                this.keys = defaultKeys;
            }
        }

        @Override
        public String[] key() {
            return keys;
        }

        public interface EncodeMetaListener {
            void didGetEncodeMeta(Integer modifyInterval, Map<Integer, LiveMeta.EncodeMeta> encodeMetas, HardwareEncodeBlacklist hardwareEncodeBlacklist);
        }

        /**
         * The blacklist is parsed first because the anchor parser takes it as input, and the same
         * blacklist object is then handed to the listener.
         */
        @Override
        public void process(Map<String, String> kvs) {
            String anchorConfig = kvs.get(key()[0]);
            String hardwareBlacklist = kvs.get(key()[1]);
            try {
                HardwareEncodeBlacklist hardwareEncodeBlacklist = parseHardwareEncodeBlacklist(hardwareBlacklist);
                Map<String, Object> parsedAnchor = parseAnchorConfig(anchorConfig, hardwareEncodeBlacklist);
                // A missing or empty anchor entry makes parseAnchorConfig return an empty map, so
                // modifyInterval is null. The method then logs and returns without calling the
                // listener.
                if (parsedAnchor.get("modifyInterval") == null) {
                    YLKLog.e(TAG, "anchor config missing" + " " + Arrays.toString(key()));
                    return;
                }
                // These key names and value types must match what
                // JsonUtils.parsePublishEncodeConfig puts in its map, or the casts here fail.
                int modifyInterval = (Integer) parsedAnchor.get("modifyInterval");
                @SuppressWarnings("unchecked")
                Map<Integer, LiveMeta.EncodeMeta> encodeMetas = (Map<Integer, LiveMeta.EncodeMeta>) parsedAnchor.get("encodeMetaMap");
                YLKLog.i(TAG, "finish Purpose" + " " + Arrays.toString(key()));
                listener.didGetEncodeMeta(modifyInterval, encodeMetas, hardwareEncodeBlacklist);
            } catch (JSONException e) {
                YLKLog.e(TAG, "parse data failed!!" + Log.getStackTraceString(e));
            }
        }

        /**
         * Delivers a built-in configuration through the same listener without a server round trip,
         * running the same two parsers on inline JSON. The JSON holds a blacklist of codecs and
         * device models, plus two resolution levels: key 1 at 368x640 and key 2 at 544x960, the
         * latter marked isDefault.
         */
        public void getDefaultConfig() {
            YLKLog.i(TAG, "getDefaultConfig");
            final String hardwareBlackListJson = "{\"anchor\":{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}}";
            try {
                HardwareEncodeBlacklist hardwareEncodeBlacklist = parseHardwareEncodeBlacklist(hardwareBlackListJson);
                final String defaultEncodebleaseJson = "{\"anchor\":{\n" +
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
                Map<String, Object> parsedAnchor = parseAnchorConfig(defaultEncodebleaseJson, hardwareEncodeBlacklist);
                // The inline anchor JSON is relied on to yield a modifyInterval, which is unboxed
                // here without the null check that process performs.
                int modifyInterval = (Integer) parsedAnchor.get("modifyInterval");
                @SuppressWarnings("unchecked")
                Map<Integer, LiveMeta.EncodeMeta> encodeMetas = (Map<Integer, LiveMeta.EncodeMeta>) parsedAnchor.get("encodeMetaMap");
                YLKLog.i(TAG, "finish default Purpose" + " " + Arrays.toString(key()));
                listener.didGetEncodeMeta(modifyInterval, encodeMetas, hardwareEncodeBlacklist);
            } catch (JSONException e) {
                YLKLog.e(TAG, "parse data failed!!" + Log.getStackTraceString(e));
            }
        }

        /**
         * Empty or missing input yields a blacklist of two empty sets instead of calling the JSON
         * parser.
         */
        private HardwareEncodeBlacklist parseHardwareEncodeBlacklist(String s) {
            YLKLog.i(TAG, "parseHardwareEncodeBlacklist" + " " + s);
            if (CollectionUtils.empty(s)) {
                return new HardwareEncodeBlacklist(Collections.<String>emptySet(), Collections.<String>emptySet());
            }
            return JsonUtils.parseHardwareEncodeBlacklist(s);
        }

        /**
         * Empty or missing input yields an empty map, which process treats as a missing anchor
         * config.
         */
        private Map<String, Object> parseAnchorConfig(String s, HardwareEncodeBlacklist h) throws JSONException {
            YLKLog.i(TAG, "parseAnchorConfig" + " " + s);
            if (CollectionUtils.empty(s)) {
                return Collections.emptyMap();
            }
            return JsonUtils.parsePublishEncodeConfig(s, h);
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }


    }

    /**
     * Asks for the link-mic encoding entry, sending the caller's current video parameters as
     * request factors, and passes the raw entry string to the listener without parsing it.
     */
    public static class LinkMicEncodeMetaPurpose implements Purpose {
        private static final String TAG = "ForLinkMicEncodeMeta";

        private final String[] keys;
        VideoParams videoParams;
        boolean isLinkMic = false;  // 是否是 连麦用户
        LinkMicListener listener;

        public LinkMicEncodeMetaPurpose(VideoParams videoParams, boolean islinkmic, LinkMicListener l) {

            // videoParams is required because lvalue() reads its fields on every request. The
            // requested key depends on the configured app name, as in the other app-specific
            // Purposes.
            Assert.assertNotNull("videoParams must not nll", videoParams);
            YLKLog.i(TAG, "ForLinkMicEncodeMeta videoParams = [" + videoParams + "], islinkmic = [" + islinkmic + "]");
            this.listener = l;
            this.videoParams = videoParams;
            this.isLinkMic = islinkmic;
            if ("yym101and".equals(LiveConfig.instance().names().appName)){
                keys = new String[]{"yijian_linkmic_config"};
            }else {
                keys = new String[]{"mob_linkmic_config"};
            }
        }

        @Override
        public String[] key() {
            return keys;
        }

        public interface LinkMicListener {
            void didGetLinkMicEncodeMeta(String linkmicConfig);
        }

        @Override
        public Map<String, Object> lvalue() {
            // Built fresh on each call from the current videoParams. bitrate is currate divided by
            // 1000, so a currate of 1200000 sends 1200. scale is 9_16 when width is less than
            // height, as with 544 by 960, and 16_9 otherwise, including square sizes.
            return new HashMap<String, Object>() {
                {
                    put("ismac", isLinkMic);
                    put("bitrate", videoParams.currate / 1000);
                    put("width", videoParams.width);
                    put("framerate", videoParams.frameRate);
                    put("height", videoParams.height);
                    put("hevc", hevc(videoParams.encodeType));
                    put("scale", videoParams.width < videoParams.height ? "9_16" : "16_9");
                }
            };
        }

        /**
         * Both H265 encoder types map to h265; every other encoder type maps to h264. A null type
         * throws at the switch.
         */
        private String hevc(VideoEncoderType type) {
            String res;
            switch (type) {
                case HARD_ENCODER_H265:
                case SOFT_ENCODER_H265:
                    res = "h265";
                    break;
                default:
                    res = "h264";
                    break;
            }
            return res;
        }

        @Override
        public void process(Map<String, String> kvs) {
            // The value is null when the entry is absent from the response, and it is forwarded as
            // it is.
            String linkmicConfig = kvs.get(key()[0]);
            listener.didGetLinkMicEncodeMeta(linkmicConfig);
        }
    }

    /**
     * 观看时的参数配置
     */
    public static class ViewerConfigPurpose implements Purpose {

        final ViewerConfigListener listener;

        public ViewerConfigPurpose(ViewerConfigListener listener) {
            this.listener = listener;
        }

        @Override
        public String[] key() {
            return new String[]{"mob_viewer_config"};
        }

        @Override
        public void process(Map<String, String> kvs) {

            // When the entry is missing or empty, nothing happens and the listener is not called.
            String config = kvs.get(key()[0]);
            if (!CollectionUtils.empty(config)) {
                YLKLog.i("OpGetMediaMeta", "ForViewerConfig get success!!" + config);
                try {
                    // Both ranges stay empty lists unless codeRateLevelDefinition exists. Once it
                    // does, each list has exactly three entries, even when that codec's object is
                    // absent.
                    List<Integer> h264CodeRateRange = Collections.emptyList();
                    List<Integer> h265CodeRateRange = Collections.emptyList();

                    JSONObject rootJsonObject = new JSONObject(config);
                    JSONObject codeRateLevelJsonObject = rootJsonObject.optJSONObject("codeRateLevelDefinition");
                    JSONObject h265DecodeSupportJsonObject = rootJsonObject.optJSONObject("h265DecodeSupport");
                    if (codeRateLevelJsonObject != null) {
                        JSONObject h264CodeRateRangeJsonObject = codeRateLevelJsonObject.optJSONObject("h264");
                        JSONObject h265CodeRateRangeJsonObject = codeRateLevelJsonObject.optJSONObject("h265");

                        h264CodeRateRange = parseCodeRateRange(h264CodeRateRangeJsonObject);
                        h265CodeRateRange = parseCodeRateRange(h265CodeRateRangeJsonObject);
                    }
                    int h265Decode = 0;
                    if (h265DecodeSupportJsonObject != null) {
                        // The flag is read from a nested object that uses the same key name as its
                        // parent, and it defaults to 0 when either level is missing.
                        h265Decode = h265DecodeSupportJsonObject.optInt("h265DecodeSupport", 0);
                    }
                    // The last argument is always an empty map here, and the raw config string is
                    // passed to the listener alongside the parsed values.
                    YLKMediaConfigs mediaConfigs = new YLKMediaConfigs(h264CodeRateRange, h265CodeRateRange, h265Decode,
                            Collections.<String, String>emptyMap());
                    listener.didGetMediaConfigs(config, mediaConfigs);
                } catch (JSONException e) {
                    YLKLog.e("OpGetMediaMeta", "ForViewerConfig get failed!!" + Log.getStackTraceString(e));
                }
            }
        }

        /**
         * Returns the values for standard, high and super, in that order; a null object or a
         * missing key gives 0. For example, {"standard":500,"super":2000} yields [500, 0, 2000].
         */
        private List<Integer> parseCodeRateRange(JSONObject codeRateRangeJsonObject) {
            String[] keys = {"standard", "high", "super"};
            List<Integer> result = new ArrayList<>();
            for (String key : keys) {
                int defaultValue = codeRateRangeJsonObject != null ? codeRateRangeJsonObject.optInt(key) : 0;
                result.add(defaultValue);
            }
            return result;
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }

        public interface ViewerConfigListener {
            void didGetMediaConfigs(String config, YLKMediaConfigs mediaConfigs);
        }
    }

    /**
     * Asks for the anchor stream entry and resolves the audio and video stream names for the
     * stream level given at construction, falling back to the default level.
     */
    public static class LiveMetaPurpose implements Purpose {

        private final LiveMeta.EncodeMeta streamLevel;
        private final LiveMetaListener listener;
        final String[] keys;

        /**
         * Package-private. The key of streamLevel selects which level entry is used when the
         * response arrives, and the whole EncodeMeta is carried into the resulting video meta.
         */
        LiveMetaPurpose(LiveMeta.EncodeMeta streamLevel, LiveMetaListener listener) {
            this.streamLevel = streamLevel;
            this.listener = listener;
            if ("yym101and".equals(LiveConfig.instance().names().appName)){
                keys = new String[]{"yijian_anchor_stream"};
            }else {
                keys = new String[]{"mob_anchor_stream"};
            }
        }

        @Override
        public String[] key() {
            return keys;
        }

        @Override
        public void process(Map<String, String> kvs) {
            JsonParser parser = new JsonParser();
            String anchorStream = kvs.get(key()[0]);
            YLKLog.i("YLK", "OpGetMediaMeta ForLiveMeta response:" + anchorStream);

            // The entry is JSON whose root holds a stream object that maps level keys to arrays. A
            // missing entry or a missing stream object throws from here.
            final JsonObject jsonObject = parser.parse(anchorStream)
                    .getAsJsonObject();

            JsonElement streamElement = jsonObject.get("stream");
            Assert.assertTrue(streamElement != null && !streamElement.isJsonNull());
            final JsonObject streamObject = streamElement.getAsJsonObject();

            Map<String, Map<String, String>> streamLevelNames = streamNamesFromObject(streamObject);

            listener.didGetLiveMeta(makeStreamMetaList(streamLevelNames));
        }

        private LiveMeta makeStreamMetaList(Map<String, Map<String, String>> streamLevelNames) {
            Assert.assertNotNull("流名称的档位配置不一定存在，但default配置是必须存在的", streamLevelNames.containsKey("default"));
            // The level key is looked up as a string, so key 2 reads the "2" entry. When that
            // level is absent, or was dropped as incomplete, the default entry is used, and the
            // assertion fails if neither exists.
            int streamLevel = this.streamLevel.key;

            Map<String, String> names = streamLevelNames.get(String.valueOf(streamLevel));
            if (names == null) {
                names = streamLevelNames.get("default");
            }
            Assert.assertTrue(names != null);

            // The audio meta gets the audio name and group. The video meta gets the video name and
            // the EncodeMeta passed at construction.
            LiveMeta.AudioMeta audioMeta = new LiveMeta.AudioMeta(names.get("audioName"), names.get("audioGroup"));
            LiveMeta.VideoMeta videoMeta = new LiveMeta.VideoMeta(names.get("videoName"), this.streamLevel);

            String audioGroup = new String(names.get("audioGroup"));
            return new LiveMeta(streamLevel, videoMeta, audioMeta, audioGroup);
        }

        /**
         * Each key of the stream object maps to an array of descriptors: type 2 sets the video
         * name, type 1 sets the audio name and its stream_group, and other types are ignored. A
         * later descriptor of the same type overwrites an earlier one. A level is kept only when
         * audio name, video name and audio group are all found, so a video-only level is dropped.
         */
        private Map<String, Map<String, String>> streamNamesFromObject(JsonObject streamObject) {
            Map<String, Map<String, String>> stream = new HashMap<>();
            for (String autoStreamKey : streamObject.keySet()) {
                String audioName = null;
                String videoName = null;
                String audioGroup = null;

                JsonArray levels = streamObject.get(autoStreamKey)
                        .getAsJsonArray();
                for (JsonElement element : levels) {
                    JsonObject levelObject = element.getAsJsonObject();
                    int type = levelObject.get("type").getAsInt();
                    String streamName = levelObject.get("stream_name").getAsString();
                    if (type == 2) {
                        videoName = streamName;
                    } else if (type == 1) {
                        audioName = streamName;
                        audioGroup = levelObject.get("stream_group").getAsString();
                    }
                }

                if (audioName != null && videoName != null && audioGroup != null) {
                    Map<String, String> names = new HashMap<>();
                    names.put("audioName", audioName);
                    names.put("videoName", videoName);
                    names.put("audioGroup", audioGroup);
                    stream.put(autoStreamKey, names);
                }
            }
            return stream;
        }

        @Override
        public Map<String, Object> lvalue() {
            return null;
        }


        public interface LiveMetaListener {
            void didGetLiveMeta(LiveMeta liveMeta);
        }
    }

    /**
     * Contract for every request kind. key() gives the tags sent and the config keys read back,
     * lvalue() gives payload overrides or null for none, and process receives the full response
     * config map.
     */
    public interface Purpose {
        String[] key();

        Map<String, Object> lvalue();

        void process(Map<String, String> objectMap);
    }

    /**
     * Notified only when a response arrives whose config map is empty.
     */
    public interface FailureListener {
        void didFailGettingMediaMeta();
    }
}
