/*
 * Holds fixed settings for the service channel: an app id, a service number and a job number, plus
 * two JSON strings for the anchor side. SERVICE_NUMBER 9701 and JOB_NUMBER 0x03 are the same pair
 * that Service.shouldRunInWork checks. Responses to operations reporting that pair are processed
 * inline on the delivering thread instead of through the dispatcher.
 */
package com.yy.yylivekit.services;

// Service通道相关配置项
public class ServiceConfig {
    // 接入Service通道使用的appid
    public static final String appId = "YOUR_APP_ID";

    // Service大类型
    public static final int SERVICE_NUMBER = 9701;

    // Service小类型
    public static final int JOB_NUMBER = 0x03;

    /**
     * A JSON object with an "anchor" entry that holds encoder switches, a resolutionModifyInterval
     * of 10, and a resolution2 array of two presets. Key 1 is 368x640 with codeRate 800. Key 2 is
     * 544x960 with codeRate 1200 and is the one flagged isDefault. Each preset's modifyConfig
     * lists allowed ranges; for key 2 the 544x960 range is codeRate 600 to 1200 and frameRate 15
     * to 24.
     */
    public final static String ANCHOR_RESOLUTION_CONFIG = "{\"anchor\":{\n"
            + "    \"entEncode\":1,\n"
            + "    \"bframeswitch\": 0,\n"
            + "    \"resolutionModifyInterval\":10,\n"
            + "    \"resolution2\":[\n"
            + "        {\n"
            + "            \"key\":1,\n"
            + "            \"width\":368,\n"
            + "            \"height\":640,\n"
            + "            \"codeRate\":800,\n"
            + "            \"currate\":800,\n"
            + "            \"frameRate\":24,\n"
            + "            \"isDefault\":0,\n"
            + "            \"meiyan\":\"\",\n"
            + "            \"encode_id\":200,\n"
            + "            \"param\":\"\",\n"
            + "            \"modifyConfig\":[\n"
            + "                {\n"
            + "                    \"width\":368,\n"
            + "                    \"height\":640,\n"
            + "                    \"minCodeRate\":200,\n"
            + "                    \"maxCodeRate\":800,\n"
            + "                    \"minFrameRate\":15,\n"
            + "                    \"maxFrameRate\":24\n"
            + "                }\n"
            + "            ]\n"
            + "        },\n"
            + "        {\n"
            + "            \"key\":2,\n"
            + "            \"width\":544,\n"
            + "            \"height\":960,\n"
            + "            \"codeRate\":1200,\n"
            + "            \"currate\":1200,\n"
            + "            \"frameRate\":24,\n"
            + "            \"isDefault\":1,\n"
            + "            \"meiyan\":\"\",\n"
            + "            \"encode_id\":200,\n"
            + "            \"param\":\"\",\n"
            + "            \"modifyConfig\":[\n"
            + "                {\n"
            + "                    \"width\":368,\n"
            + "                    \"height\":640,\n"
            + "                    \"minCodeRate\":200,\n"
            + "                    \"maxCodeRate\":1000,\n"
            + "                    \"minFrameRate\":15,\n"
            + "                    \"maxFrameRate\":24\n"
            + "                },\n"
            + "                {\n"
            + "                    \"width\":544,\n"
            + "                    \"height\":960,\n"
            + "                    \"minCodeRate\":600,\n"
            + "                    \"maxCodeRate\":1200,\n"
            + "                    \"minFrameRate\":15,\n"
            + "                    \"maxFrameRate\":24\n"
            + "                }\n"
            + "            ]\n"
            + "        }\n"
            + "    ]\n"
            + "}}";

    /**
     * A one-line JSON object whose "anchor" entry holds a blackCodec array with one codec name and
     * a blackModel array of seventeen device model strings.
     */
    public final static String BLACKLIST_CONFIG = "{\"anchor\":{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}}";
}
