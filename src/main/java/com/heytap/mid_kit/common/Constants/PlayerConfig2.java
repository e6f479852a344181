/*
 * Groups player constants into two nested classes of static values. ListConfig holds list-name
 * keys and prefixes, index markers, a retry limit, speed factors and a few numeric codes.
 * PlayerTimeouts holds the rewind, fast-forward and control-bar hide durations, which carry MS in
 * their names.
 */
package com.heytap.mid_kit.common.Constants;

public class PlayerConfig2 {
    public static class ListConfig {
        /** 主页的列表 key */
        public static final String mainListKey = "main_list";
        /** 专辑页的列表 key */
        public static final String albumListKey = "album_list";
        /** 话题页的列表 key */
        public static final String topicListKey = "topic_list";
        /** 小视频列表 key 前缀 */
        public static final String smallListPrefix = "small_list_";
        /** 小视频滑动列表 key */
        public static final String smallListMainPageKey = "small_list_main_page";
        /** 本地视频的列表 key 前缀 */
        public static final String localPrefix = "local_";
        /** 无效的下标 */
        public static final int invalidIndex = -1;

        public static final int firstIndex = 1;

        public static final int secondIndex = 2;

        public static final int maxRetryCount = 30;
        /**
         * Same -1 as invalidIndex, so a check against either value treats the same int as absent.
         */
        public static final int invalidPosition = -1;
        public static final float normalSpeed = 1F;
        public static final float speedSlow = 1.5F;
        public static final float speedFast = 2F;

        /**
         * 5 * 1000 is computed as the int 5000 and widened to long on assignment.
         */
        public static final long delayMs5000 = 5 * 1000;

        public static final int code19999 = 19999;
        public static final int code8488 = 8488;
        public static final int code999998 = 999998;
    }
    public static class PlayerTimeouts {
        /** 默认快退时长 */
        public static final int DEFAULT_REWIND_MS = 5000;
        /** 设置默认显示控制栏的隐藏超时时间 */
        public static final int DEFAULT_SHOW_TIMEOUT_MS = 5 * 1000;
        /** 默认快进时长 */
        public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    }


}
