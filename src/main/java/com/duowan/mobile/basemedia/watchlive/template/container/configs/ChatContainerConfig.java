/*
 * Supplies a container config whose init, show and hide hooks do nothing.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.configs;

import android.os.Bundle;

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig;

public class ChatContainerConfig extends TrunkContainerConfig {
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
        // Same value as the Secondary and SocialBase configs; PrimaryContainerConfig returns 1
        // instead.
        return 0;
    }
}
