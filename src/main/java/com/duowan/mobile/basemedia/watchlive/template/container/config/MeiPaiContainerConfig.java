/*
 * Overrides the three lifecycle hooks of TrunkContainerConfig with empty bodies, so init, uninit
 * and init-done do nothing here.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/**
 * Config bound to MeiPaiComponentContainer: a portrait root with no-op lifecycle hooks.
 */
public class MeiPaiContainerConfig extends TrunkContainerConfig {

    @Override
    public void onContainerInit(Bundle arguments) {
    }

    @Override
    public void onContainerUninit() {
    }

    @Override
    public void onInitDone() {
    }

    @Override
    public int getOrientationWhenAsRoot() {
        // A constant: no arguments or state are read.
        return 1;
    }
}
