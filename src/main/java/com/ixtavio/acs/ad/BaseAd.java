/*
 * Holds the Android context and config shared by the ad types and calls the abstract init() hook
 * from its constructor, before any subclass constructor body runs.
 */
package com.ixtavio.acs.ad;

import android.content.Context;

import com.ixtavio.acs.ACSConfig;
import com.ixtavio.acs.util.AcsLog;

public abstract class BaseAd {
    private static final String logTag = "a";
    protected Context context;
    protected ACSConfig config;
    
    public BaseAd(Context context, ACSConfig config) {
        this.context = context;
        this.config = config;
        init();
        AcsLog.warn(logTag, "init BaseAd");
    }

    protected abstract void init();
}
