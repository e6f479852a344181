/*
 * Returns a new FollowGuideModule on every call, built from the given host and auto-pop flag, for
 * the Flavor139 build.
 */
package com.yy.mobile.ui.programinfo

import com.teldafen.mobile.spdt.annotation.Flavor139
import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.yy.live.module.followguide.FollowGuideHost
import com.yy.live.module.followguide.FollowGuideModule

@SpdtActual(Flavor139::class)
class FollowGuideActual : SpdtFollowGuide {

    /**
     * The result is never null here, although the return type allows it.
     */
    override fun getFollowGuideMode(fragment: FollowGuideHost, followGuideAutoPop: Boolean): FollowGuideModule? {
        return FollowGuideModule(fragment, followGuideAutoPop)
    }
}
