/*
 * Collects the shared constants for hardware decoding and anchor encode rates. These are the
 * preference keys that MediaDecodeUtils reads and writes, the illegal-state and no-frame limits it
 * compares against, and the default and minimum encode rates. It also holds the static
 * codecIgnoreWhiteList flag, which MediaDecodeUtils sets during initialization. DecodeSwitchInfo
 * carries the remotely fetched hardware decode switch. MediaDecodeUtils fills it from JSON and
 * keeps it in a static field.
 */
package com.garvato.core.media;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬解码配置及 flag 管理类
 */
public class MediaDecodeConfig {

    //系统硬解协议的硬解码器配置开关的sp key
    public static final String HW_DECODE_V2_KEY = "PREF_SETTING_MEDIA_HARDWARE_DECODE_V2";
    //新系统硬解协议的硬解码器配置开关的sp key
    public static final String HW_DECODE_V4_KEY = "PREF_SETTING_MEDIA_HARDWARE_DECODE_V4";

    /**
     * 上次系统硬解协议的硬解码器崩溃产生crash文件的时间
     */
    public static final String LAST_HW_DECODE_TIME_KEY = "PREF_LAST_HARDWARE_DECODE_TIME_V3";
    /**
     * 上次系统硬解协议的硬解码器程序设置禁用的崩溃
     */
    public static final String PROGRAM_DISABLE_HW_TIME_KEY = "PREF_PROGRAM_DISABLE_HARDWARE_TIME_V3";
    /**
     * 崩溃处理状态非法状态下的累计次数sp key
     */
    public static final String ILLEGAL_STATE_COUNT_KEY = "PREF_ILLEGAL_STATE_COUNT_V3";
    /**
     * 崩溃处理状态非法状态处理最大次数
     */
    public static final int MAX_ILLEGAL_STATE_COUNT = 3;

    /**
     * 收包不渲染连续最高次数
     */
    public static final int MAX_NO_FRAME_COUNT = 30;

    /**
     * sp key 主播最后编码速率 wifi
     */
    public static final String LAST_CODE_RATE_WIFI_KEY = "pref_last_code_rate_wifi";
    /**
     * sp key 主播最后编码速率 流量
     */
    public static final String LAST_CODE_RATE_TRAFFIC_KEY = "pref_last_code_rate_traffic";
    /**
     * sp key 主播编码速率等级
     */
    public static final String LIVE_BITRATE_LEVEL_KEY = "pref_live_bitrate_level";

    /**
     * 主播默认编码速率 wifi 2000k
     */
    public static final int RATE_WIFI_DEFAULT = 2000;
    /**
     * 主播默认编码速率 流量 2000k
     */
    public static final int RATE_TRAFFIC_DEFAULT = 2000;
    /**
     * 主播最小编码速率 1000k
     */
    public static final int RATE_MIN = 1000;

    /**
     * 判断是否是编码器黑名单设备:
     * <p>
     * 如果支持就是false，如果不支持就是true
     */
    public static boolean codecIgnoreWhiteList = false;

    /**
     * osVersion is compared with the device SDK level, yyVersion is parsed as a minimum app
     * version, and guestEnable applies when no user is logged in. With uidList [[1,3],[2]], uid 21
     * passes because its ones digit 1 is in [1,3] and its tens digit 2 is in [2]. Uid 22 fails at
     * the first list.
     */
    public static class DecodeSwitchInfo {
        public int osVersion;
        public String yyVersion;
        public boolean guestEnable = false;

        /**
         * uid的个位在第一个,往后一位一位看,第二个数组为某一位的可用数字
         */
        public List<List<Integer>> uidList = new ArrayList<>();//第一个number如果不包含uid的个位，则false

        @Override
        public String toString() {
            return "DecodeSwitchInfo{" +
                    "osVersion=" + osVersion +
                    ", yyVersion='" + yyVersion + '\'' +
                    ", guestEnable=" + guestEnable +
                    ", uidList=" + uidList +
                    '}';
        }
    }
}
