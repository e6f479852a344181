/*
 * Declares what a host exposes: a nullable view, a numeric id, boolean flags and a nullable
 * context.
 */
package com.yy.live.module.followguide

import android.content.Context
import android.view.View

interface FollowGuideHost {
  /**
   * Nullable, so callers must handle a host that has no such view.
   */
  val followIcon: View?

  val uid: Long

  fun hasQueryFollow(): Boolean

  val isFollowed: Boolean

  val isLandscape: Boolean

  val isChatInputShow: Boolean

  val isChannelOfficial: Boolean

  fun provideContext(): Context?
}
