/*
 * String keys for intent extras and report parameters shared across the module, plus three
 * package-name values. BaseActivity reads LINK_VALUE, TITLE, START_MODE, PARENT_PACKAGE_NAME and
 * DARK_MODE_FLAG with getStringExtra, so senders must put them as Strings, with START_MODE as a
 * numeric string such as "1" and DARK_MODE_FLAG as "true" or "false"; an int extra under these
 * keys reads as null.
 */
package com.heytap.longvideo.common.constants;

/**
 * 公共参数常量值
 */
public class ParamKeys {

    /**
     * 微云平台包名
     */
    public static final String PACKAGE_COLOROS_YOLI = "com.coloros.yoli";
    /**
     * 官方平台包名
     */
    public static final String PACKAGE_HEYTAP_YOLI = "com.heytap.yoli";
    /**
     * 浏览器包名
     */
    public static final String PACKAGE_HEYTAP_BROWSER = "com.heytap.browser";

    /**
     * 标题栏中栏目对应的 加载url地址
     */
    public static final String LINK_VALUE = "linkValue";

    /**
     * 点播：父级栏目sid
     */
    public static final String PARENT_SID = "parentSid";

    /**
     * 媒体：资源类型
     */
    public static final String CONTENT_TYPE = "contentType";
    /**
     * 聚合栏目：过滤 tag 参数值
     */
    public static final String TAG = "tag";
    /**
     * 聚合栏目：过滤 area 参数值
     */
    public static final String AREA = "area";
    /**
     * 聚合栏目：过滤 year 参数值
     */
    public static final String YEAR = "year";
    /**
     * 聚合栏目：过滤 sort 参数值
     */
    public static final String SORT = "sort";
    /**
     * 列表业务 h5 页面 sid
     */
    public static final String TITLE = "title";

    /**
     * 设备信息参数值，是否为海外版，国内版为0，海外版为1
     */
    public static final String IS_SATA = "isSata";

    /**
     * 全埋点 PageId
     */
    public static final String AAR_PAGE_ID = "aarPageId";

    /**
     * 【接收】启动方式：如1 ，topic订阅，0 外部启动
     */
    public static final String START_MODE = "startMode";

    /**
     * 宿主包名
     */
    public static final String PARENT_PACKAGE_NAME = "parentPackageName";

    /**
     * 当前状态：是否为暗黑模式
     */
    public static final String DARK_MODE_FLAG = "darkModeFlag";


    /**
     * 播放时长
     */
    public static final String VIDEO_PLAY_TIME = "videoPlayTime";

    /**
     * Key string "videoEid"; like the others here it is only a name, so sender and receiver must
     * agree on the value type stored under it.
     */
    public static final String VIDEO_EID = "videoEid";

    /**
     * 视频APP客户端：应用版本号
     * <p>
     * 例如 1.1.1 or 1.1.1-386b33ba1
     */
    public static final String APP_VERSION = "appVersion";

    /**
     * 视频APP客户端：应用版本号（数值形式）
     */
    public static final String APP_VERSION_CODE = "appVersionCode";

    /**
     * 设备型号
     */
    public static final String DEVICE_MODEL = "deviceModel";
    /**
     * 设备厂商（手机厂商名称）
     */
    public static final String DEVICE_BRAND = "deviceBrand";

    /**
     * 终端标识
     */
    public static final String TERMINAL = "terminal";

    /**
     * 时间戳
     */
    public static final String STAMP = "stamp";

    /**
     * 上一次埋点上报的对象，本次只更新有变化的参数
     */
    public static final String LAST_SIGN_CONTENT_ENTITY = "lastSignContentEntity";
}
