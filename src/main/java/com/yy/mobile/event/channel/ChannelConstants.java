/*
 * Groups channel constants into nested classes: definition level names, channel-related keys, the
 * default-definition key and four numeric error codes.
 */
package com.yy.mobile.event.channel;

/**
 * 频道使用的常量
 */
public class ChannelConstants {

    /**
     * 不同清晰度的常量
     */
    public class DefinitionLevels {
        /**
         * The nested classes are inner, not static, but their compile-time constant fields are
         * still read as ChannelConstants.DefinitionLevels.STANDARD without any instance.
         */
        public final static String STANDARD = "standard";
        public final static String HIGH = "high";
        public final static String SUPER_HIGH = "super_high";
        public final static String BLUE = "blue";
    }

    /**
     * 频道相关的 key
     */
    public class ChannelKeys {
        public final static String LIVE = "live";
        /**
         * The four *_definition_channel keys line up with the four definition levels, one key per
         * level.
         */
        public final static String STANDARD_DEFINITION_CHANNEL = "standard_definition_channel";
        public final static String HIGH_DEFINITION_CHANNEL = "high_definition_channel";
        public final static String SUPER_DEFINITION_CHANNEL = "super_definition_channel";
        public final static String BLUE_DEFINITION_CHANNEL = "blue_definition_channel";
        public final static String WATCH_TINY_VIDEO = "watch_tiny_video";
        public final static String RECORD_TINY_VIDEO = "record_tiny_video";
        public final static String UPLOAD_TINY_VIDEO = "upload_tiny_video";
        public final static String APP_LAUNCH = "app_launch";
        public final static String CHANNEL = "channel";
    }

    /**
     * 频道的默认清晰度的 key
     */
    public class ChannelDefaultKeys {
        /**
         * Key naming a channel's default definition.
         */
        public final static String CHANNEL_DEF = "channelDef";
    }

    /**
     * 错误码
     */
    public class ChannelErrorCodes{
        /**
         * Each constant's name repeats its value, so the names carry no meaning beyond the number
         * itself.
         */
        public final static int CODE_50035 = 50035;
        public final static int CODE_50036 = 50036;
        public final static int CODE_50037 = 50037;
        public final static int CODE_50038 = 50038;
    }

}
