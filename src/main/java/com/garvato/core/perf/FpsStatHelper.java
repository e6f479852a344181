/*
 * Measures frame rate over a span of time, keyed by a string, using FpsCalculator, and reports
 * each result to HiidoSDK under "perfmonitor" with perftype "fps". Call startCalFPS and then
 * endCalFPS with the same key. Measuring starts when the switch is on or the build is debuggable.
 * Reporting happens only when the switch is on.
 */
package com.garvato.core.perf;

import android.view.View;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.stuckminor.FpsCalculator;
import com.yy.mobile.util.log.MLog;

public class FpsStatHelper {

    private static boolean enabled;

    public static void setSwitch(boolean on) {
        enabled = on;
    }

    public static void startCalFPS(String key, View view){
        if (enabled || BasicConfig.getInstance().isDebuggable()) {
            FpsCalculator.startCalFPS(key, view);
        }
    }

    public static void endCalFPS(String key) {
        int result = FpsCalculator.endCalFPS(key);
        // A result of 0 or less, or above 70, is neither logged nor reported.
        if (result > 0 && result <= 70) {
            // In debuggable builds, frame rates below 40 are logged even when the switch is off.
            if (result < 40 && BasicConfig.getInstance().isDebuggable() && MLog.isLogLevelAboveDebug()) {
                MLog.debug("FPSCalStatHelper", " key:" + key + " fps:" + result);
            }

            // Debuggable builds may measure while the switch is off, but they stop here after
            // logging.
            if (!enabled) {
                return;
            }

            StatisContent fpsStatisContent = new StatisContent();
            fpsStatisContent.put("perftype", "fps");

            // The key goes under "skey" and the frame rate under "vlen".
            fpsStatisContent.put(KEY, key);
            fpsStatisContent.put(VALUE, result);
            try {
                HiidoSDK.instance().reportStatisticContent("perfmonitor", fpsStatisContent);
            } catch (Throwable e) {
                MLog.info("FPSCalStatHelper", e.getMessage());
            }
        }
    }

    private static final String KEY = "skey";
    private static final String VALUE = "vlen";
    private static final String FPS_TYPE = "fps";

    public static final String LOOP_PERF_TYPE = "lps";
    public static final String LOOP_NUM_TYPE = "lns";
    public static final String LOOP_LAG_TYPE = "lls";
}
