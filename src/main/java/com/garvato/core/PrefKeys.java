/*
 * Constant string keys for stored settings, most of them debug and test switches for the service
 * environment, live streaming, video encoding and recording, and upload behaviour. Interface
 * fields are implicitly public static final compile-time constants, so their values are copied
 * into calling classes at compile time. Changing a literal here means those classes must be
 * rebuilt, and a setting saved under the old string would no longer match.
 */
package com.garvato.core;

/**
 * Only the string value identifies an entry, so constant names can be renamed freely but literals
 * must stay unique. The prefixes are mixed (PREF_, PRE_, lowercase pre_, none), so copy an
 * existing key exactly rather than normalising it.
 */
public interface PrefKeys {
    //service setting begin:测试专用
    public static final String SVC_SETTING_KEY = "PREF_SVC_SETTING";
    public static final String SVC_FLAVOR_SETTING_KEY = "PREF_SVC_FLAVOR_SETTING" ;
    public static final String UDB_SETTING_KEY = "PREF_UDB_SETTING";
    /**
     * The custom longitude and latitude are two independent keys and can be set or cleared
     * separately.
     */
    public static final String CAMERA_RECORD_CUSTOM_LONGITUDE_KEY = "PRE_CAMERA_RECORD_CUSTOM_LONGITUDE";
    public static final String CAMERA_RECORD_CUSTOM_LATITUDE_KEY = "PRE_CAMERA_RECORD_CUSTOM_LATITUDE";
    public static final String PUSH_SETTING_KEY = "PREF_PUSH_SETTING";
    public static final String URI_SETTING_KEY = "PREF_URI_SETTING";
    public static final String COMBO_SETTING_KEY = "PREF_COMBO_SETTING";
    public static final String TEST_VERIFY_ERROR_KEY = "PREF_TEST_VERIFY_ERROR";	//屏蔽接口校验错误到界面toast弹窗提示
    public static final String MOBILE_LIVE_PRODUCT_CHANNEL_KEY = "PREF_MOBILE_LIVE_PRODUCT_CHANNEL";	//仅供测试开播设置产品ID所用，正常情况下不起效
    public static final String HARDWARE_DECODE_CRASH_TEST_KEY = "PREF_HARDWARE_DECODE_CRASH_TEST"; //硬解码崩溃回调测试
    public static final String HARDWARE_DECODE_NO_FRAME_COUNT_KEY = "PREF_HARDWARE_DECODE_NO_FRAME_COUNT"; //硬解码无画面回调测试-次数
    public static final String FORCE_HARDWARE_ENCODE_KEY = "PREF_FORCE_HARDWARE_ENCODE"; //强制硬编码
    /**
     * Uses the PRE_ prefix, one letter shorter than the PREF_ keys above it; the stored string is
     * exactly PRE_SETTING_JUMP_TO_FPS.
     */
    public static final String SETTING_JUMP_TO_FPS_KEY = "PRE_SETTING_JUMP_TO_FPS";  // 是否直接跳转到在玩页面
    public static final String SETTING_JUMP_TO_CHANNELVIEW_KEY = "PRE_SETTING_JUMP_TO_CHANNELVIEW"; //是否直接跳转到第几个子频道页面

    public static final String ENABLE_MOBILE_LIVE_VIDEO_CONTROL_KEY = "PREF_ENABLE_MOBILE_LIVE_VIDEO_CONTROL";   // 主播客户端用于控制视频采集（Camera、屏录）相关功能开关， 0:打开  1:关闭

    public static final String VIDEO_ENCODER_TYPE_KEY = "PREF_VIDEO_ENCODER_TYPE";  // 视频编码器类型， 0:硬编  1:软编
    public static final String COLORIMETRIC_CARD_ENCODER_TYPE_KEY = "PREF_COLORIMETRIC_CARD_ENCODER_TYPE";  // 彩卡视频编码器类型， 0:硬编  1:软编
    public static final String FORBID_SERVER_ENCODER_TYPE_KEY = "PREF_FORBID_SERVER_ENCODER_TYPE";  // 禁止服务端配置编码类型， 0:关闭（正常使用）  1:开启（禁止服务端配置，仅提供给专业版接口使用）

    public static final String DESCANT_LIVE_ENTRANCE_FORCE_ON_KEY = "PREF_DESCANT_LIVE_ENTRANCE_FORCE_ON";   // 强制打开假面直播入口

    public static final String ENABLE_RECORD_RTMP_STREAM_KEY = "PREF_ENABLE_RECORD_RTMP_STREAM";   // 录制rtmp流功能，开启/关闭

    /**
     * Unlike its neighbours this key carries no PREF_ prefix, and its value differs from the
     * constant name, so search for the literal, not the name, when tracing stored data.
     */
    public static final String KEEP_SOURCE_SMALL_VIDEO_FILE_KEY = "KEEP_SOURCE_SMALL_VIDEO_FILE_AFTER_EXPORTED";

    public static final String  SETTING_DANMU_SIMULATION_KEY = "PREF_SETTING_DANMU_SIMULATION";

    public static final String TURNTABLE_SETTING_KEY = "PREF_TURNTABLE_SETTING";

    public static final String WEB_SETTING_KEY = "PREF_WEB_SETTING";

    //手机直播，转码码率最低
    public static final String MOBILE_LIVE_BIT_RATE_MIN_KEY = "PRE_MOBILE_LIVE_BIT_RATE_MIN";
    //手机直播，转码码率最高
    public static final String MOBILE_LIVE_BIT_RATE_MAX_KEY = "PRE_MOBILE_LIVE_BIT_RATE_MAX";
    //手机直播，上传分辨率-宽
    public static final String MOBILE_LIVE_REVOLUTION_WIDTH_KEY = "PRE_MOBILE_LIVE_REVOLUTION_WIDTH";
    //手机直播，上传分辨率-高
    public static final String MOBILE_LIVE_REVOLUTION_HEIGHT_KEY = "PRE_MOBILE_LIVE_REVOLUTION_HEIGHT";
    //手机直播，帧率
    public static final String MOBILE_LIVE_FRAME_RATE_KEY = "PRE_MOBILE_LIVE_FRAME_RATE";
    //手机直播， 水平视频编码压缩速度
    public static final String MOBILE_LIVE_VIDEO_ENCODE_PRESET_KEY = "PRE_MOBILE_LIVE_VIDEO_ENCODE_PRESET";
    //手机直播，美颜tips显示
    public static final String MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE_KEY = "PRE_MOBILE_LIVE_BEAUTY_FILTER_TIPS_FRAME_RATE";

    // 视频录制最大码率
    public static final String CAMERA_RECORD_BIT_RATE_KEY = "pre_camera_record_bit_rate";
    // 视频录制最大帧率
    public static final String CAMERA_RECORD_FRAME_RATE_KEY = "pre_camera_record_frame_rate";
    // 视频采集帧率
    public static final String CAMERA_CAPTURE_FRAME_RATE_KEY = "pre_camera_capture_frame_rate";
    // 视频录制(硬编)常量速率因子
    public static final String CAMERA_RECORD_CRF_KEY = "pre_camera_record_crf";
    // 编码质量控制模式, Constrant Quality(0) / Constrant Bitrate(1)
    public static final String CAMERA_RECORD_CRF_CB_KEY = "pre_camera_record_crf_cb";
    // 视频拍摄最大时长(单位:seconds)
    public static final String CAMERA_RECORD_CAPTURE_MAX_TIME_KEY = "pre_camera_record_capture_max_time";
    // 视频上传最大时长(单位:seconds)
    public static final String CAMERA_RECORD_UPLOAD_MAX_TIME_KEY = "pre_camera_record_upload_max_time";
    // 视频上传分辨率
    public static final String CAMERA_RECORD_RESOLUTION_KEY = "pre_camera_record_resolution";
    // 视频上传dns
    public static final String UPLOAD_VIDEO_DNS_KEY = "pre_upload_video_dns";
    /**
     * Stored under a lowercase pre_ key like the other camera-record entries around it.
     */
    public static final String VIDEO_CAMERA_LIMITED_REQUEST_KEY = "pre_video_camera_limited_request";
    //编码后合并失败后是否重试
    public static final String UPLOAD_VIDEO_RETRY_KEY = "pre_upload_video_retry";
    //编码后合并失败后重试间隔
    public static final String UPLOAD_VIDEO_RETRY_INTERVAL_KEY = "pre_upload_video_retry_interval";
    //编码后合并失败后重试次数
    public static final String UPLOAD_VIDEO_RETRY_COUNTS_KEY = "pre_upload_video_retry_counts";
    // 视频上传分辨率-宽
    public static final String CAMERA_RECORD_RESOLUTION_WIDTH_KEY = "pre_camera_record_resolution_width";
    /**
     * Height counterpart of the width key above. The two are separate entries that together
     * describe the upload resolution, next to the single-key CAMERA_RECORD_RESOLUTION_KEY.
     */
    public static final String CAMERA_RECORD_RESOLUTION_HEIGHT_KEY = "pre_camera_record_resolution_height";

    /**
     * Uses the uppercase PREF_ prefix although it follows the lowercase camera-record block.
     */
    public static final String ENABLE_FAST_PLAY_HIGH_QUALITY_MODE_KEY = "PREF_ENABLE_FAST_PLAY_HIGH_QUALITY_MODE";

    /**
     * Shares the PREF_TEST_ prefix with TEST_VERIFY_ERROR_KEY but sits apart from it.
     */
    public static final String TEST_WRONG_VIDEO_VIEW_KEY = "PREF_TEST_WRONG_VIDEO_VIEW";

}
