/*
 * Makes the replay container portrait-only when it is the root container, and leaves the init,
 * uninit and init-done hooks empty.
 */
package com.teldafen.mobile.heytap.template.replay

import android.content.pm.ActivityInfo
import android.os.Bundle

import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class ReplayContainerConfig : TrunkContainerConfig() {
    override fun onContainerInit(arguments: Bundle?) {
    }

    override fun getOrientationWhenAsRoot(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onContainerUninit() {}

    override fun onInitDone() {
    }
}
