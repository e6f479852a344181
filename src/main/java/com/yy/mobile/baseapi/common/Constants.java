/*
 * Groups preference and extra key strings as nested constant interfaces, plus one log directory
 * name. Host asks ServiceLocator for a LogPathGetter once, when the interface is initialized, and
 * derives GARVATO_DIR_NAME from it, so both values stay fixed for the rest of the process.
 */
package com.yy.mobile.baseapi.common;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.mobile.config.LogPathGetter;

public interface Constants {

    interface Host {
        String INPUT_HIIDO_STATISTIC_SERVER = "input_hiido_statistic_server";

        /**
         * This is null when no LogPathGetter is registered, and the directory name then falls back
         * to "teldafen".
         */
        LogPathGetter LOG_PATH = ServiceLocator.ofOrNull(LogPathGetter.class);

        /**
         * Must stay below LOG_PATH: interface fields initialize in textual order, so moving this
         * line above it would read LOG_PATH as null and always produce the fallback name.
         */
        String GARVATO_DIR_NAME = initGarvaToDirName();

        static String initGarvaToDirName() {
            LogPathGetter logPathGetter = LOG_PATH;
            if (logPathGetter == null) {
                return "teldafen";
            } else {
                // Whatever getLogPath returns is used unchanged as the directory name, with no
                // check for null or empty.
                return logPathGetter.getLogPath();
            }
        }
        String SPLASH_FIRST_USE = "splash_first_use";
        String SPLASH_FIRST_USE_VERSION = "splash_first_use_version";
        // 启动YY手机端跳转客户端
        String YY_LAUNCH_JUMP_CLIENT = "launch_jump_client";
        // 启动YY手机端启动客户端
        String YY_PUSH_FORM_CLIENT = "imclient";

        String PREF_DEFAULT_UID = "PREF_DEFAULT_UID";
        String EXTRA_AD_ID = "EXTRA_AD_ID"; // 视频广告id
        String EXTRA_AD_LABEL = "EXTRA_AD_LABEL";// 视频广告标签
    }

    interface MainPlugin {
        String LIVING_TAB_FIRST_USE = "living_tab_first_use";
        String SPlASH_GOTOCHANNEL = "SPlASH_GOTOCHANNEL";
        String MAIN_START_LIVE_TIP = "MAIN_START_LIVE_TIP";
    }

    interface ForeBackGorund {
        // Key: 从后台（Background）切换到前台（Foreground）
        String BACK_2_FORE = "BACK_2_FORE";

        // Key: 从前台（Foreground）切换到后台（Background）
        String FORE_2_BACK = "FORE_2_BACK";
    }


}
