// Stand-in for the ad SDK's request statistic reporter (com.ixtavio.cmn.biz.requeststatistic,
// the ad service's reporting; not served and not rebuilt): it only logs the record.
package com.ixtavio.cmn.biz.requeststatistic;

import android.util.Log;

public class StatisticReporter {

    private static final String TAG = "StatisticReporter";
    private static final StatisticReporter INSTANCE = new StatisticReporter();

    public static StatisticReporter getInstance() {
        return INSTANCE;
    }

    public void report(StatisticData data) {
        Log.d(TAG, "report " + data);
    }
}
