/*
 * Configures a trunk container with a constant root orientation value and lifecycle hooks left
 * empty.
 */
package com.duowan.mobile.basemedia.watchlive.template.container.config

import android.os.Bundle
import com.duowan.mobile.basemedia.watchlive.template.generate.TrunkContainerConfig

class PortraitTrunkTreasureChestConfig : TrunkContainerConfig() {
  override fun getOrientationWhenAsRoot(): Int {
    return 1
  }

  /**
   * Ignores the Bundle, so null or missing arguments change nothing.
   */
  override fun onContainerInit(arguments: Bundle?) {
  }

  override fun onContainerUninit() {
  }

  override fun onInitDone() {
  }
}
