/*
 * Process-wide singleton facade that forwards every lifecycle, logging and version call,
 * unchanged, to one ACSManagerImpl2 built in the private constructor. Callers can reach it only
 * through getInstance(), so they all share that one delegate and its state.
 */
package com.ixtavio.acs.api;

import android.content.Context;

import com.ixtavio.acs.base.ad.api.params.InitParams;
import com.ixtavio.acs.manager.ACSManagerApi;
import com.ixtavio.acs.manager.ACSManagerImpl2;

public class ACSManager implements ACSManagerApi {
    private static final byte[] LOCK = new byte[0];
    private static volatile ACSManager sACSManager = null;
    private ACSManagerApi mIACSManager = null;

    private ACSManager() {
        this.mIACSManager = new ACSManagerImpl2();
    }

    /**
     * Double-checked locking. The first null check avoids taking LOCK once the instance exists.
     * The second check inside the lock stops two racing threads from each building one. Because
     * sACSManager is volatile, the fully built object is visible to every thread.
     */
    public static ACSManager getInstance() {
        if (sACSManager == null) {
            synchronized (LOCK) {
                if (sACSManager == null) {
                    sACSManager = new ACSManager();
                }
            }
        }
        return sACSManager;
    }

    @Override
    public void enableDebugLog() {
        this.mIACSManager.enableDebugLog();
    }

    @Override
    public void exit(Context context) {
        this.mIACSManager.exit(context);
    }

    @Override
    public void init(Context context, String brand, String region, InitParams initParams) throws NullPointerException {
        this.mIACSManager.init(context, brand, region, initParams);
    }

    @Override
    public void pause(Context context) {
        this.mIACSManager.pause(context);
    }

    @Override
    public void resume(Context context) {
        this.mIACSManager.resume(context);
    }

    @Override // com.ixtavio.acs.manager.ACSManagerApi
    public int getSdkVerCode() {
        return this.mIACSManager.getSdkVerCode();
    }

    @Override // com.ixtavio.acs.manager.ACSManagerApi
    public String getSdkVerName() {
        return this.mIACSManager.getSdkVerName();
    }
}
