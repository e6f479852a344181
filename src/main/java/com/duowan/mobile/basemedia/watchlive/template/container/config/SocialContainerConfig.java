/*
 * Social base config: on container init it logs the argument Bundle it receives through MLog. Its
 * other hooks do nothing, and getOrientationWhenAsRoot returns 0.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;
import com.yy.mobile.util.log.MLog;

/*
 * 社交基准配置
 */
public class SocialContainerConfig extends TrunkContainerConfig {

    private static final String TAG = "SocialBaseConfig";

    @Override
    public void onContainerInit(Bundle arguments) {
        // Concatenation calls Bundle.toString, which prints the Bundle's contents, or prints
        // "null" when no arguments were passed.
        MLog.info(TAG, "onContainerInit called with: arguments = [" + arguments + "]");
    }


    @Override
    public int getOrientationWhenAsRoot() {
        return 0;
    }

    @Override
    public void onContainerUninit() {

    }

    @Override
    public void onInitDone() {

    }
}
