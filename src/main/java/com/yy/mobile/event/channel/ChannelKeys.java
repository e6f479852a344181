/*
 * Groups string and integer constants for channels in nested classes: report keys, definition
 * level names, the default channel key and the result codes of a switch request. The nested
 * classes are not static, but their compile-time constants are still read as
 * ChannelKeys.ReportKeys.LIVE and so on, without any instance.
 */
package com.yy.mobile.event.channel;

public class ChannelKeys {

    /**
     * 频道上报的key值
     */
    public class ReportKeys {

        /**
         * 直播连接活动
         */
        public static final String LIVE = "live";

        /**
         * 观看小视频
         */
        public static final String WATCH_TINY_VIDEO = "watch_tiny_video";

        /**
         * 录制小视频
         */
        public static final String RECORD_TINY_VIDEO = "record_tiny_video";

        /**
         * 上传小视频
         */
        public static final String UPLOAD_TINY_VIDEO = "upload_tiny_video";

        /**
         * app 启动
         */
        public static final String APP_LAUNCH = "app_launch";

        /********
         *频道
         ********/


        public static final String CHANNEL = "channel";


        /*******
         *标准清晰度的
         *******/
        public static final String STANDARD_DEFINITION_CHANNEL = "standard_definition_channel";

        /**
         * Report key for high definition; like the standard key, it is the level name in
         * DefinitionNames followed by "_definition_channel".
         */
        public static final String HIGH_DEFINITION_CHANNEL="high_definition_channel";

        /**
         * Report key for super definition; this one does not follow that pattern, because the
         * level name is "super_high", which would give "super_high_definition_channel".
         */
        public static final String SUPER_DEFINITION_CHANNEL="super_definition_channel";

        /**
         * Report key for blue definition, matching the level name "blue" with the
         * "_definition_channel" suffix.
         */
        public static final String BLUE_DEFINITION_CHANNEL="blue_definition_channel";

    }

    /**
     * 频道清晰度的等级类型
     */
    public class DefinitionNames {

        /**
         * 标准
         */
        public static final String STANDARD = "standard";

        /**
         * 高
         */
        public static final String HIGH = "high";

        /**
         * 超高
         */
        public static final String SUPER_HIGH = "super_high";

        /**
         * 蓝光
         */
        public static final String BLUE = "blue";

    }

    /**
     * 默认频道的key
     */
    public class DefaultKeys {

        /**
         * 默认类型
         */
        public static final String DEFAULT_CHANNEL = "channelDef";

    }

    /**
     * 切换请求结果类型
     */
    public class ResultCodes {

        /**
         * 支持此码率
         */
        public static final int CODE_36 = 50036;

        /**
         * 不支持此码率
         */
        public static final int CODE_37 = 50037;

        /**
         * 不支持免流码率
         */
        public static final int CODE_35 = 50035;

        /**
         * 切换的码率支持免流,但是当前无流量.
         */
        public static final int CODE_38 = 50038;


    }

}
