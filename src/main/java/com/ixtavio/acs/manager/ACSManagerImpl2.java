/*
 * Sets up the SDK and decides when to pull the material list. init checks its arguments, stores
 * brand, region and params in shared tools, and starts monitoring and statistics. It then builds
 * the AdListLoader and hands slower setup to an IO thread through SdkInitTask, which later posts a
 * pull back to the main-thread handler. pause and resume flip the shared background flag. resume
 * starts a pull only once 15 seconds have passed since init and the configured interval has passed
 * since the last pull.
 */
package com.ixtavio.acs.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtavio.acs.base.ad.api.InitParamsTools;
import com.ixtavio.acs.base.ad.api.MatStoragePathTools;
import com.ixtavio.acs.base.ad.api.SDKTools;
import com.ixtavio.acs.base.ad.api.params.InitParams;
import com.ixtavio.acs.base.ad.api.params.SDKVersionParams;
import com.ixtavio.acs.base.core.api.AdListLoader;
import com.ixtavio.acs.st.STManager;
import com.ixtavio.cmn.an.log.LogInitParams;
import com.ixtavio.cmn.an.log.CmnLogger;
import com.ixtavio.cmn.an.threadpool.ThreadPoolTool;
import com.ixtavio.cmn.biz.ext.BrandTool;
import com.ixtavio.cmn.biz.ext.RegionTool;
import com.ixtavio.cmn.third.id.IdTool;
import com.ixtavio.monitor.own.api.AdMonitor;
import com.ixtavio.monitor.third.api.AdVAMonitor;

public class ACSManagerImpl2 implements ACSManagerApi {
    /**
     * Null until init runs. SdkInitTask checks it before posting delayed work, so nothing is
     * scheduled without it.
     */
    Handler handler = null;
    private AdListLoader matListLoader = null;

    /**
     * Wall-clock millis of the last pull request. It stays 0 until the first pull, so the interval
     * check in resume passes on first use.
     */
    private long lastPullTime = 0;

    @Override
    public void enableDebugLog() {
        CmnLogger.init(new LogInitParams.Builder().setDebug(true).setBaseTag("acs_sdk").build());
        AdVAMonitor.getInstance().openDebugLog();
    }

    @Override
    public void exit(Context context) {
        context.getApplicationContext();
    }

    @Override
    public void init(Context context, String brand, String region, InitParams initParams) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("context is null.");
        } else if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(region) || initParams == null) {
            throw new NullPointerException("brand or region or initParams is null");
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            Context applicationContext = context.getApplicationContext();
            // Built on the main looper, so tasks that SdkInitTask posts from the IO thread run on
            // the main thread.
            handler = new Handler(context.getMainLooper());
            BrandTool.setBrand(applicationContext, brand);
            RegionTool.setRegion(applicationContext, region);
            MatStoragePathTools.initAcsFileStoragePath(applicationContext);
            STManager.getInstance().init(applicationContext, brand, region);
            AdMonitor.getInstance().init(context);
            InitParamsTools.setInitParams(initParams);
            SDKTools.setSDKVersionParams(new SDKVersionParams.Builder().setVersionCode(getSdkVerCode()).setVersionName(getSdkVerName()).build());
            this.matListLoader = new AdListLoader(applicationContext);
            IdTool.updateOpenId(applicationContext);
            // init returns without waiting for this task. The init time is recorded after
            // scheduling, so the logged costtime covers only the synchronous steps.
            ThreadPoolTool.executeIOTask(new SdkInitTask(this, applicationContext));
            SDKTools.setInitTime(System.currentTimeMillis());
            CmnLogger.d("ACSManagerImpl", "sdk init time=" + SDKTools.getInitTime() + " costtime=" + (SDKTools.getInitTime() - currentTimeMillis));
        }
    }

    @Override
    public void pause(Context context) {
        CmnLogger.d("ACSManagerImpl", "pause()!!!");
        if (context != null) {
            STManager.getInstance().pause(context.getApplicationContext());
        }
        // Set even when context is null. pullMaterialListIfNecessary2 reads this flag and skips
        // pulls while the process is in the background.
        SDKTools.setIsProcessBackground(true);
    }

    @Override
    public void resume(Context context) {
        CmnLogger.d("ACSManagerImpl", "resume()!!!nowTime=" + System.currentTimeMillis());
        if (context != null) {
            STManager.getInstance().resume(context.getApplicationContext());
        }
        SDKTools.setIsProcessBackground(false);
        // For example, with an interval of 600 seconds, a pull happens only if more than 600,000
        // ms have passed since lastPullTime. A resume 10 seconds after init only logs the warning.
        if (System.currentTimeMillis() - SDKTools.getInitTime() > 15000) {
            if (System.currentTimeMillis() - this.lastPullTime > SDKTools.getAdListInterval() * 1000) {
                pullMaterialListIfNecessary2();
            } else {
                CmnLogger.w("ACSManagerImpl", "not match pull material list =" + SDKTools.getAdListInterval());
            }
        } else {
            CmnLogger.w("ACSManagerImpl", "pull material list must after init " + 15000 + "ms.");
        }
    }

    final void pullMaterialListIfNecessary2() {
        CmnLogger.d("ACSManagerImpl", "pullMaterialListIfNecessary()!!!,isProcessBackground=" + SDKTools.getIsProcessBackground());
        // Skips the pull while in the background, or before init has built the loader.
        // lastPullTime changes only when a pull is actually requested.
        if (!SDKTools.getIsProcessBackground() && this.matListLoader != null) {
            CmnLogger.d("ACSManagerImpl", "pull material list now!!!");
            this.matListLoader.pullMaterialList();
            this.lastPullTime = System.currentTimeMillis();
            CmnLogger.d("ACSManagerImpl", "set mLastCallInitTime=" + this.lastPullTime);
        }
    }

    @Override // com.ixtavio.acs.manager.ACSManagerApi
    public int getSdkVerCode() {
        return 211;
    }

    @Override // com.ixtavio.acs.manager.ACSManagerApi
    public String getSdkVerName() {
        return "2.1.1";
    }
}
