/*
 * Landscape base config: its lifecycle hooks are empty and getOrientationWhenAsRoot returns 0, the
 * same value the default config returns.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/**
 * 横屏基准配置
 */
public class LandscapeContainerConfig extends TrunkContainerConfig {

    @Override
    public int getOrientationWhenAsRoot() {
        return 0;
    }

    @Override
    public void onContainerInit(Bundle arguments) {

    }


    @Override
    public void onContainerUninit() {

    }

    @Override
    public void onInitDone() {

    }
}
