/*
 * Gives a container config whose init, uninit and init-done hooks do nothing and whose
 * getOrientationWhenAsRoot returns 0.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/**
 * default config
 */
public class DefaultContainerConfig extends TrunkContainerConfig {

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
        return 0;
    }

}
