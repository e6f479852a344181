/*
 * Handles broadcasts that carry an int "state" extra. For a plug (1) or unplug (0) arriving more
 * than 2000 ms after the audio listener was registered, it sends an audio statistic covering the
 * time since the last recorded audio start, then moves that start time to now.
 */
package com.yy.mobile.ui.basicfunction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.util.log.MLog;
import com.garvato.core.CoreFactory;
import com.garvato.core.CoreManagerBase;
import com.garvato.core.statistic.StatisticReporter2;

public class HeadSetPlugListenner extends BroadcastReceiver {
    private static final String TAG = "HeadSetPlugListenner";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            if (System.currentTimeMillis() > 0) {
                // Events within 2000 ms of the registration time stored in the core are dropped.
                if (System.currentTimeMillis() - CoreManagerBase.getCore(IBasicFunctionCore.class).getRegistAudioListenerTime() > 2000) {
                    // A missing or unexpected state reads as the default 2 and matches neither
                    // branch.
                    if (intent.getIntExtra("state", 2) == 0) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[ouyangyj] headset 耳机拔出 ");
                        }
                        // The fourth argument marks the change, 1 for unplug and 0 for plug; the
                        // interval sent runs from the stored start time to now.
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Audio(LoginUtil.getUid(), "51001", "0052", 1, CoreManagerBase.getCore(IBasicFunctionCore.class).getAudioStartTime(), System.currentTimeMillis());
                        // Resetting the start time makes the next report cover only the span since
                        // this change.
                        CoreManagerBase.getCore(IBasicFunctionCore.class).setAudioStartTime(System.currentTimeMillis());
                    } else if (intent.getIntExtra("state", 2) == 1) {
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug(TAG, "[ouyangyj] headset 耳机插入 ");
                        }
                        CoreFactory.getCore(StatisticReporter2.class).sendEventStatistic_Audio(LoginUtil.getUid(), "51001", "0052", 0, CoreManagerBase.getCore(IBasicFunctionCore.class).getAudioStartTime(), System.currentTimeMillis());
                        CoreManagerBase.getCore(IBasicFunctionCore.class).setAudioStartTime(System.currentTimeMillis());
                    }
                }
            }
        }
    }
}
