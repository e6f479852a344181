/*
 * Supplies a trunk container configuration whose init, show and hide callbacks do nothing and
 * whose layout type is fixed at 1.
 */
package com.teldafen.mobile.heytap.template.replay

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class ReplayTrunkConfig : TrunkContainerConfig() {
    override fun onContainerInit(bundle: Bundle?) {

    }

    override fun onContainerShow() {

    }

    override fun onContainerHide() {

    }

    override fun getLayoutType(): Int {
        return 1
    }
}
