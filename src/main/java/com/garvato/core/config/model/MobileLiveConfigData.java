/*
 * Holds the live-streaming settings read under the code "mobyy-liveConfig". Each @BssValue names
 * the key (rI) that fills a field or is passed to a setter, and an optional key selects one member
 * inside that value. Several settings are kept as raw JSON strings for parsing elsewhere. Flags
 * arrive as ints, and the annotated setters turn them into booleans. The initial values written
 * here are the defaults, because MobileLiveConfigDescriptor.defaultValue returns a plain new
 * instance. toString prints the scalar and list fields but leaves out the JSON strings.
 */
package com.garvato.core.config.model;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

import java.util.Collections;
import java.util.List;

/**
 * name and rH match getName and getBssCode in MobileLiveConfigDescriptor.
 */
@BssConfig(name = "MobileLiveConfig", rH = "mobyy-liveConfig")
public class MobileLiveConfigData {

    /**
     * The default JSON for the resolution key holds entEncode, bframeswitch and
     * resolutionModifyInterval, then resolution2, a list of presets. Each preset has key, width,
     * height, codeRate, frameRate and isDefault; only the 544x960 entry has isDefault 1. Each
     * preset also has modifyConfig entries giving min and max code rate and frame rate per size.
     */
    @BssValue(rI = "resolution")
    public String resolution = "{\n    \"entEncode\":1,\n    \"bframeswitch\": 0,\n    \"resolutionModifyInterval\":10,\n    \"resolution2\":[\n        {\n            \"key\":1,\n            \"width\":368,\n            \"height\":640,\n            \"codeRate\":800,\n            \"frameRate\":24,\n            \"isDefault\":0,\n            \"meiyan\":\"\",\n            \"encode_id\":200,\n            \"param\":\"\",\n            \"modifyConfig\":[\n                {\n                    \"width\":368,\n                    \"height\":640,\n                    \"minCodeRate\":200,\n                    \"maxCodeRate\":800,\n                    \"minFrameRate\":15,\n                    \"maxFrameRate\":24\n                }\n            ]\n        },\n        {\n            \"key\":2,\n            \"width\":544,\n            \"height\":960,\n            \"codeRate\":1200,\n            \"frameRate\":24,\n            \"isDefault\":1,\n            \"meiyan\":\"\",\n            \"encode_id\":200,\n            \"param\":\"\",\n            \"modifyConfig\":[\n                {\n                    \"width\":368,\n                    \"height\":640,\n                    \"minCodeRate\":200,\n                    \"maxCodeRate\":1000,\n                    \"minFrameRate\":15,\n                    \"maxFrameRate\":24\n                },\n                {\n                    \"width\":544,\n                    \"height\":960,\n                    \"minCodeRate\":600,\n                    \"maxCodeRate\":1200,\n                    \"minFrameRate\":15,\n                    \"maxFrameRate\":24\n                }\n            ]\n        }\n    ]\n}";
    /**
     * The default JSON holds two string lists, blackCodec and blackModel, of codec and device
     * model names, and it is stored unparsed.
     */
    @BssValue(rI = "hwEncoder")
    public String hwEncoder = "{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}";
    /**
     * Takes only the blackModel member of the dynamicSticker value. The default is the immutable
     * empty list from Collections, so this field must be replaced, never added to.
     */
    @BssValue(rI = "dynamicSticker", key = "blackModel")
    public List<String> dynamicStickerBlackModel = Collections.emptyList();
    /**
     * The default JSON for the MultiUserLianmai key lists multiuserResolution entries chosen by
     * user count, here 1 to 4 and 5 to 9. Each entry gives an encode size, code and frame rate, a
     * preview size, and an encode_param string. The field name differs from its key.
     */
    @BssValue(rI = "MultiUserLianmai")
    public String multiResolution = "{\n       \"multiuserResolution\": [\n{\n\"minUsers\": 1,\n\"maxUsers\": 4,\n\"width\": 240,\n\"height\": 240,\n\"codeRate\": 600,\n\"frameRate\": 24,\n\"previewWidth\": 288,\n\"previewHeight\": 352,\n\"previewFrameRate\": 24,\"encode_id\": 200,\n\"beauty_level\": 1,\n\"encode_param\": \"preset=yyveryfast:bframes=2:b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n\"modifyConfig\": []\n},\n{\n \"minUsers\": 5,\n\"maxUsers\": 9,\n\"width\": 160,\"height\": 160,\"codeRate\": 300,\"frameRate\": 24,\"previewWidth\": 288,\"previewHeight\": 352,\"previewFrameRate\": 24,\"encode_id\": 200,\"beauty_level\": 1,\"encode_param\": \"preset=yyveryfast:bframes=2:b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n\"modifyConfig\": []}\n]\n}";
    /**
     * The default JSON holds an arena object with separate host and player settings, each giving
     * fps, width, height, minrate equal to maxrate, preview size and beauty_level.
     */
    @BssValue(rI = "ArenaResolution")
    public String arenaResolution = "{\n   \"arena\":            {\n               \"host\":                    {\n                       \"fps\": 24,\n                       \"height\": 320,\n                       \"maxrate\": 450,\n                       \"minrate\": 450,\n                       \"width\": 432,\n                       \"previewWidth\": 720,\n                       \"previewHeight\": 1280,\n                       \"previewFrameRate\": 24,\n                       \"encode_id\": 200,\n                       \"beauty_level\": 1\n                   },\n               \"player\":                    {\n                       \"fps\": 24,\n                       \"height\": 288,\n                       \"maxrate\": 350,\n                       \"minrate\": 350,\n                       \"width\": 320,\n                       \"previewWidth\": 720,\n                       \"previewHeight\": 1280,\n                       \"previewFrameRate\": 24,\n                       \"encode_id\": 200,\n                       \"beauty_level\": 1\n                   }\n            }\n}";
    /**
     * Uses the same multiuserResolution layout as multiResolution but is read from
     * MFMultiUserLianmai, with user ranges 1 to 4 and 5 to 7 and smaller sizes and rates.
     */
    @BssValue(rI = "MFMultiUserLianmai")
    public String multiUserLianmai = "{\n    \"multiuserResolution\": [\n        {\n            \"minUsers\": 1,\n            \"maxUsers\": 4,\n            \"width\": 192,\n            \"height\": 224,\n            \"codeRate\": 150,\n            \"frameRate\": 15,\n            \"previewWidth\": 288,\n            \"previewHeight\": 352,\n            \"previewFrameRate\": 24,\n            \"encode_id\": 200,\n            \"beauty_level\": 1,\n            \"encode_param\": \"preset=yyveryfast:bframes=2:b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n            \"modifyConfig\": []\n        },\n        {\n            \"minUsers\": 5,\n            \"maxUsers\": 7,\n            \"width\": 128,\n            \"height\": 144,\n            \"codeRate\": 100,\n            \"frameRate\": 15,\n            \"previewWidth\": 288,\n            \"previewHeight\": 352,\n            \"previewFrameRate\": 24,\n            \"encode_id\": 200,\n            \"beauty_level\": 3,\n            \"encode_param\": \"preset=yyveryfast:bframes=2b-pyramid=none:threads=2:sliced-threads=0:rc-lookahead=0:sync-lookahead=1:mbtree=0:force-cfr=0:me=dia:chroma_me=0:psy=0:b-adapt=0:keyint=72:min-keyint=72:\",\n            \"modifyConfig\": []\n        }\n    ]\n}";
    public boolean isDoubleCamera = false;
    public boolean isSoftSolutionForLive = true;
    public boolean showFeedback = false;
    public boolean screenCaptureEncode = false;
    /**
     * The default is 2 * 1000 * 1000 = 2,000,000.
     */
    @BssValue(rI = "screenCaptureBitRate")
    public int screenCaptureBitRate = 2 * 1000 * 1000;
    @BssValue(rI = "screenCaptureFrameRate")
    public int screenCaptureFrameRate = 24;
    /**
     * Capture设置为1，关闭硬方案
     */
    @BssValue(rI = "captureHardSolutionBlack")
    public int captureHardSolutionBlack = 0;
    /**
     * 是否配置了Capture黑名单
     */
    @BssValue(rI = "captureBlack")
    public int captureBlack = 0;
    @BssValue(rI = "device_live")
    public String doubleDeviceFilter = "0";
    /**
     * These three booleans are filled by setters below: android_out_device, showTinyVideoRecord
     * and trans_channel_lianmai_state.
     */
    public boolean showOutDeviceEntrance = false;
    public boolean showTinyVideoRecord = false;
    public boolean transChannelLianmaiState = true;
    /**
     * The input key is multiLiveOpenMode, not the field name, so search by the key when tracing
     * where this value comes from.
     */
    @BssValue(rI = "multiLiveOpenMode")
    public int allowMultiLiveMode = 0;
    /**
     * 美颜设置
     */
    @BssValue(rI = "beautifyLevel")
    public int beautifyLevel = 0;
    /*新手魔法表情引导项, 默认传0*/
    @BssValue(rI = "magicGestureEntrance")
    public int magicGestureEntrance = 0;
    /**
     * The default JSON for the key 265LianmaiConfig has on set to 0, an encode_id and an
     * encode_param string. The key starts with a digit, which a Java field name cannot do, hence
     * the leading h.
     */
    @BssValue(rI = "265LianmaiConfig")
    public String h265LianmaiConfig = "{\n\"on\": 0,\n\"encode_id\": 220,\n\"encode_param\": \"gop_duration=2:keyint=48:min-keyint=48\"\n}";

    /**
     * Only exactly 1 turns the flag on, and 0, 2 or -1 all give false.
     */
    @BssValue(rI = "showFeedback")
    public void setShowFeedback(int showFeedback) {
        this.showFeedback = (showFeedback == 1);
    }

    /**
     * Uses the same 1-means-true rule, and because the default is true, receiving 0 or any other
     * value clears it.
     */
    @BssValue(rI = "isSoftSolutionForLive")
    public void setSoftSolutionForLive(int isSoftSolutionForLive) {
        this.isSoftSolutionForLive = (isSoftSolutionForLive == 1);
    }

    /**
     * The key android_out_device feeds showOutDeviceEntrance, where 1 gives true and anything else
     * gives false.
     */
    @BssValue(rI = "android_out_device")
    public void setShowOutDeviceEntrance(int showOutDeviceEntrance) {
        this.showOutDeviceEntrance = (showOutDeviceEntrance == 1);
    }

    /**
     * Stores true only for 1, and otherwise leaves the false default in place.
     */
    @BssValue(rI = "showTinyVideoRecord")
    public void setShowTinyVideoRecord(int showTinyVideoRecord) {
        this.showTinyVideoRecord = (showTinyVideoRecord == 1);
    }

    /**
     * The default is true, and any value other than 1 clears it.
     */
    @BssValue(rI = "trans_channel_lianmai_state")
    public void setTransChannelLianmaiState(int state) {
        this.transChannelLianmaiState = (state == 1);
    }

    /**
     * Reads the isSupport member of the dualCamera value, and 1 sets isDoubleCamera.
     */
    @BssValue(key = "isSupport", rI = "dualCamera")
    public void setDoubleCamera(int doubleCamera) {
        this.isDoubleCamera = (doubleCamera == 1);
    }

    /**
     * Unlike the setters above, this stores true when the received isSupport value is 0, and false
     * for 1 or any other value. A method may share the field's name in Java.
     */
    @BssValue(key = "isSupport", rI = "screen_capture_encode")
    public void screenCaptureEncode(int scEncode) {
        this.screenCaptureEncode = (scEncode == 0);
    }

    @Override
    public String toString() {
        // The six JSON string settings are left out, so log output of this object never shows
        // them.
        return "MobileLiveConfigData{" +
            "dynamicStickerBlackModel=" + dynamicStickerBlackModel +
            ", showFeedback=" + showFeedback +
            ", isDoubleCamera=" + isDoubleCamera +
            ", isSoftSolutionForLive=" + isSoftSolutionForLive +
            ", screenCaptureBitRate=" + screenCaptureBitRate +
            ", screenCaptureFrameRate=" + screenCaptureFrameRate +
            ", captureHardSolutionBlack=" + captureHardSolutionBlack +
            ", captureBlack=" + captureBlack +
            ", doubleDeviceFilter='" + doubleDeviceFilter + '\'' +
            ", showOutDeviceEntrance=" + showOutDeviceEntrance +
            ", showTinyVideoRecord=" + showTinyVideoRecord +
            ", transChannelLianmaiState=" + transChannelLianmaiState +
            ", allowMultiLiveMode=" + allowMultiLiveMode +
            ", beautifyLevel=" + beautifyLevel +
            ", magicGestureEntrance=" + magicGestureEntrance +
            ", screenCaptureEncode=" + screenCaptureEncode +
            '}';
    }
}
