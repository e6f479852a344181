/*
 * Lazily created singleton that decides whether this process samples QoS. match reads the stored
 * percentage from CommonPref once, draws a number from 0 to 99, and caches the result, so later
 * calls give the same answer. Construction reports the current decision to QosManager.onConfigBack
 * and then pulls PerformanceConfigData. The first config delivered saves its mQosPercentage to
 * prefs. Because this instance's decision is already cached, the new value only affects a later
 * QosSwitch instance.
 */
package com.garvato.core.qos;

import com.example.configcenter.Publess;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.garvato.core.config.model.PerformanceConfigData;

import io.reactivex.functions.Consumer;

import java.util.Random;

/**
 * QoS Switch
 */

class QosSwitch {

    private static final String LOG_TAG = "QosConfigController";

    private static volatile QosSwitch instance;
    private boolean configPulled = false;
    /**
     * -1 marks the decision as not yet computed.
     */
    private int savedPercentage = -1;

    private QosSwitch() {
        MLog.info(LOG_TAG, "QOS ConfigController");

        // This decision uses the percentage saved earlier, because the pull below has not
        // delivered yet.
        QosManager.getInstance().onConfigBack(this.match());

        // configPulled is still false during construction, so a pull always starts here.
        if (!configPulled) {
            pullConfig();
        }
    }

    static QosSwitch getInstance() {
        if (instance == null) {
            synchronized (QosSwitch.class) {
                if (instance == null) {
                    instance = new QosSwitch();
                }
            }
        }
        return instance;
    }

    private void pullConfig() {
        Publess.of(PerformanceConfigData.class)
                .pull()
                .subscribe(new Consumer<PerformanceConfigData>() {
                    @Override
                    public void accept(PerformanceConfigData cfg) throws Exception {
                        onConfig(cfg);
                    }

                    private void onConfig(PerformanceConfigData cfg) throws Exception {
                        onConfigUpdate(cfg);
                    }
                });
    }

    private void onConfigUpdate(PerformanceConfigData data) {
        // Only the first delivered config is applied; any later delivery returns here.
        if (configPulled) {
            return;
        } else {
            configPulled = true;
        }
        int newQosPercentage = data.mQosPercentage;
        // The preference is written only when the value differs from the stored one.
        if (newQosPercentage != getSavedPercentage()) {
            saveQosPercentage(newQosPercentage);
        }
        MLog.info(LOG_TAG, "QOS Config onUpdate, switch=%s ", newQosPercentage);
    }

    private void saveQosPercentage(int qosSwitch) {
        CommonPref.getInstance().putInt("perf.key.qos.config.percentage", qosSwitch);
    }

    public int getSavedPercentage() {
        // Defaults to 0, which never samples because nextInt(100) is never below 0.
        return CommonPref.getInstance().getInt("perf.key.qos.config.percentage", 0);
    }

    private boolean matched = false;

    public boolean match() {
        if (savedPercentage < 0) {
            savedPercentage = getSavedPercentage();
            // With 30 saved, draws 0 to 29 match, about 30 percent of processes, and 100 always
            // matches. A negative stored value never matches, and because savedPercentage then
            // stays negative, prefs are read again on each call.
            matched = new Random().nextInt(100) < savedPercentage;
            MLog.info(LOG_TAG, "savedPercentage=%d, shot=%b", savedPercentage, matched);
        }
        return matched;
    }
}
