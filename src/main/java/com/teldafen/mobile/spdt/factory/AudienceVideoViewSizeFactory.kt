/*
 * Picks which AudienceVideoViewSize implementation to build from the class of the current flavor:
 * GlobalActivityViewSize for Flavor193Alt, and DisplayMetricsViewSize for every other flavor.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewSize
import com.yy.mobile.ui.meidabasicvideoview.compat.video.DisplayMetricsViewSize
import com.yy.mobile.ui.meidabasicvideoview.compat.video.GlobalActivityViewSize

@SpdtIndex(clsName = "com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewSize")
class AudienceVideoViewSizeFactory : SpdtFactory<AudienceVideoViewSize?> {

  override fun create(): AudienceVideoViewSize? {
    // The match compares exact classes, so a subclass of Flavor193Alt falls to the else branch.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor193Alt::class -> GlobalActivityViewSize()

      else -> DisplayMetricsViewSize()
    }
  }
}
