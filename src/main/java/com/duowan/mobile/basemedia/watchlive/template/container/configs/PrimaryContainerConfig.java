/*
 * Supplies a container config whose init, show and hide hooks do nothing.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.configs;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

public class PrimaryContainerConfig extends TrunkContainerConfig {

    @Override
    public void onContainerInit(Bundle bundle) {
    }

    @Override
    public void onContainerShow() {
    }

    @Override
    public void onContainerHide() {
    }

    @Override
    public int getLayoutType() {
        // The only config shown here returning 1; the Chat, Secondary and SocialBase configs
        // return 0.
        return 1;
    }
}
