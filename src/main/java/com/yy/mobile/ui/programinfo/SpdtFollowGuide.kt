/*
 * Declares, under SpdtExpect, one lookup that returns a FollowGuideModule, possibly null, for a
 * FollowGuideHost, with a config refresh flag.
 */
package com.yy.mobile.ui.programinfo

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect
import com.yy.live.module.followguide.FollowGuideModule
import com.yy.live.module.followguide.FollowGuideHost

@SpdtExpect
interface SpdtFollowGuide {

    fun getFollowGuideMode(config: FollowGuideHost,needRefreshConfig :Boolean): FollowGuideModule?
}
