/*
 * Lazily created singleton that holds one UIThreadDispatcher for callers of the
 * SdkHandlerManagerAccessor interface. initSdkHandlerManager fills it from SdkAdapter. Until that
 * or setSdkHandlerManager has been called, getSdkHandlerManager returns null.
 */
package com.yy.mobile.sdkwrapper;

import com.yy.mobile.UIThreadDispatcher;
import com.yy.mobile.sdkwrapper.yylive.sdk.SdkAdapter;
import com.garvato.core.sdkhandler.SdkHandlerManagerAccessor;

public class SdkHandlerManagerHolder implements SdkHandlerManagerAccessor<UIThreadDispatcher> {
    private UIThreadDispatcher sdkHandlerManager;



    private static SdkHandlerManagerHolder instance;

    /**
     * Synchronized, so two threads making the first call at the same time still end up sharing one
     * instance.
     */
    public static synchronized SdkHandlerManagerHolder getInstance(){
        if(instance == null){
          instance = new SdkHandlerManagerHolder();
        }
        return  instance;
    }

    private SdkHandlerManagerHolder(){
    }

    @Override
    public UIThreadDispatcher getSdkHandlerManager() {
        return sdkHandlerManager;
    }

    @Override
    public void setSdkHandlerManager(UIThreadDispatcher sdkHandlerManager) {
        this.sdkHandlerManager = sdkHandlerManager;
    }

    public void initSdkHandlerManager(){
        setSdkHandlerManager(SdkAdapter.getSdkHandlerManager());
    }
}
