/*
 * Background half of SDK init. It prepares the UUID, device id strategy, SSL socket factory and
 * third-party monitor. It then schedules a material-list pull after 15 seconds and cleanup of
 * invalid material after 30 seconds, both on the manager's main-thread handler.
 */
package com.ixtavio.acs.manager;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.utils.Utils;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.biz.ext.SSLTool;
import com.ixtavio.cmn.biz.ststrategy.StStrategyManager;
import com.ixtavio.monitor.third.api.AdVAMonitor;

class SdkInitTask implements Runnable {
    final ACSManagerImpl2 manager;
    final Context context;

    SdkInitTask(ACSManagerImpl2 manager1, Context context1) {
        this.manager = manager1;
        this.context = context1;
    }

    @Override
    public void run() {
        Utils.getUUID(context);
        StStrategyManager.getInstance(context).getImei();
        try {
            // An SSL setup failure is only logged, so the monitor init and the scheduled tasks
            // still run.
            SSLTool.initSSLSocketFactory(context);
        } catch (Exception e) {
            CmnLogger.d("ACSManagerImpl", "", e);
        
        }
        AdVAMonitor.getInstance().init(context);
        if (manager.handler != null) {
            manager.handler.postDelayed(new ClearInvalidMatTask(this), 30000L);
        }

        if (manager.handler != null) {
            manager.handler.postDelayed(new PullMatListTask(this), 15000l);
        }
    }
}
