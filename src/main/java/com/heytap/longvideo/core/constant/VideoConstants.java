/*
 * Groups shared video settings: paging defaults, player defaults, the home layout modes selected
 * under the homeType key, the source types that tell ads from ordered content, and provider error
 * codes reported as four-digit strings.
 */
package com.heytap.longvideo.core.constant;

public class VideoConstants {
    public static final String DEFAULT_PAGE_VERSION = "1";
    /**
     * Pages are 1-based with twelve items each, so page 3 covers items 24 to 35 counting from
     * zero.
     */
    public static final int COMMON_PAGE_SIZE = 12;
    public static final int START_PAGE_INDEX = 1;
    public static final int VIDEO_ADJUST_INTERVAL = 1000;
    public static final int DEFAULT_PROGRESS_BAR_MAX = 100;
    public static final int DEFAULT_RESOLUTION = -1;
    /**
     * The 16f literal forces float division, giving about 1.778; a plain 16 / 9 would be integer
     * division and yield 1.
     */
    public static final float DEFAULT_VIDEO_ASPECT_TATIO = 16f / 9; //默认播放器宽高比
    public static final float DEFAULT_PLAY_SPEED = 1;//默认正常速度播放

    //xml分页id
    public static final String KEY_HOME_TYPE = "homeType";
    //顶部tab单列表，多pager
    public static final int HOME_TYPE_TAB = 0;
    //单列表，无tab无pager
    public static final int HOME_TYPE_SINGLE = 1;
    //单频道
    public static final int HOME_TYPE_SINGLE_CHANNEL = 2;
    //视频来源 1 广告 2 正常订购
    public static final int AD_VIDEO_SOURCE_TYPE = 1;
    public static final int NORMAL_VIDEO_SOURCE_TYPE = 2;
    //提供商内部错误代码
    public static final String VIDEO_NO_EXIST = "0101"; //视频内容不存在
    public static final String VIDEO_RESOLUTION_NO_EXIST = "0103";//视频内容对应的清晰度不存在
    public static final String VIDEO_RESOLUTION_NO_PERMISSION = "0104";//用户没有对应的清晰度权限
    public static final String VIDEO_SERVER_EXCEPTION = "0105"; //提供商服务器异常
    public static final String VIDEO_LOCATION_LIMIT = "0106";//用户所在区域没有服务
    public static final String VIDEO_USER_NO_ORDER_FAILED = "0107";//用户未订购或订购失败
    public static final String VIDEO_OTHER_REASON_FAILED = "0108";//其他原因失败
    public static final String VIDEO_USER_NO_AUTHRNTICATION = "0109"; // 用户未认证
    public static final String VIDEO_URL_ERROR = "0201";//URL解析错误
    public static final String VIDEO_CDN_ITEM_ERROR = "0202"; //cdn响应播放异常
    public static final String VIDEO_NETWORK_BREAK_OFF = "0203";//播放过程中网络断开
    public static final String VIDEO_PLAYER_DECODING_ERROR = "0401";//播放解码错误
    public static final String VIDEO_INPUT_CONTENTID_ERROR = "0501"; //用户传入的contentId格式不对
    public static final String VIDEO_INPUT_CONTENTID_NO_EXIST = "0502";//输入的contentid对应的视频不存在
    public static final String VIDEO_INPUT_CONTENTID_NO_FINISH = "0503";//视频还未生产完成
    public static final String VIDEO_AD_URL_NO_CONNECTION = "0601";//广告素材url不可连接
    public static final String VIDEO_AD_PLAY_ERROR_FOR_NETWOEK_ERROR = "0602"; //播放错误(因为网络错误)
    public static final String VIDEO_NO_PERMISSION_TO_SKIP = "0603";//没有权限跳过
}
