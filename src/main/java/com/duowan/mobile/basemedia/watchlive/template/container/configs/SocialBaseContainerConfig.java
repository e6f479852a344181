/*
 * Supplies a container config that logs its init arguments, ignores show and hide, and reports
 * layout type 0.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.configs;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.util.log.MLog;

public class SocialBaseContainerConfig extends TrunkContainerConfig {
    private static final String TAG = "SocialBaseConfig";

    @Override
    public void onContainerInit(Bundle arguments) {
        // The bundle goes through string concatenation, so a null bundle is logged as "null"
        // instead of throwing.
        MLog.info(TAG, "onContainerInit called with: arguments = [" + arguments + "]");
    }

    @Override
    public void onContainerShow() {

    }

    @Override
    public void onContainerHide() {

    }

    @Override
    public int getLayoutType() {
        return 0;
    }
}
