/*
 * Listens to CommonPref when an over-length string is put; PerfMonitorConfig.setSwitch installs
 * it. It reports the key, the source and the value length under "perfmonitor" with perftype
 * "SPref". For values longer than 20 characters it also sends the first 20, so a 25-character
 * value sends vlen 25 and a 20-character vstart. Nothing is reported when the statistics core or
 * the key or value is null. Debuggable builds also log the full value.
 */
package com.garvato.core.perf;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.OverLengthListener;
import com.garvato.core.CoreManager;
import com.garvato.core.statistic.StatisticReporter2;

public class SharedPrefMonitor implements OverLengthListener {
    @Override
    public void onPutOverLengthString(String key, String value, String from) {
        StatisticReporter2 staticticCore = CoreManager.getCore(StatisticReporter2.class);
        if (staticticCore == null || key == null || value == null) {
            return;
        }
        if (BasicConfig.getInstance().isDebuggable()) {
            MLog.error("StrictMode","StrictMode SharedPrefMonitor : Please donnot put a long string in CommonPref! key:" + key + " value:" + value);
        }

        StatisContent statisContent = new StatisContent();
        statisContent.put("perftype", TYPE);
        statisContent.put(FROM,from);
        statisContent.put(KEY, key);
        statisContent.put(VLEN_KEY, value.length());
        // Values of 20 characters or fewer are reported by length only.
        if (value.length() > MAX_VALUE_LENGTH) {
            statisContent.put(VSTART_KEY, value.substring(0, MAX_VALUE_LENGTH));
        }
        staticticCore.sendStatisticContent("perfmonitor",statisContent);
    }

    private static final String KEY = "skey";
    private static final String VLEN_KEY = "vlen";
    private static final String VSTART_KEY = "vstart";
    private static final String TYPE = "SPref";
    private static final String FROM = "from";
    private static final int MAX_VALUE_LENGTH = 20;
}
