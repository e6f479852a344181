package com.heytap.longvideo.common.constants;

/**
 * 【长视频模块常量】
 */
public class LongVideoConstants {

    /**
     * 【模块名】
     */
    public static final String APP_NAME = "longVideo";

    /**
     * SharedPreferences 保存的Key键
     */
    public static class DarkModeKeys {
        /**
         * 暗黑模式：首推列表
         */
        public static final String DARK_LIST = "dark_list";

        /**
         * 暗黑模式：透明
         */
        public static final String DARK_TRANSPARENT = "dark_transparent";

        /**
         * 暗黑模式：浏览器入口文案数据
         */
        public static final String DARK_OPERATE_ENTRANCE = "dark_OperateEntrance";
    }
}
