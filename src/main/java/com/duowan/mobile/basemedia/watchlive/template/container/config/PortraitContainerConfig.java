/*
 * Portrait short-page config: the init, uninit and init-done hooks are empty, and
 * getOrientationWhenAsRoot reports 1 when this config is the root.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

/*
 * 竖屏基本页短配置
 */
public class PortraitContainerConfig extends TrunkContainerConfig {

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
        // The landscape, default and social configs return 0.
        return 1;
    }
}
