/*
 * Picks the SpdtFeedbackAppId implementation for the running flavor, giving each of five flavor
 * classes its own class and DefaultFeedbackAppId to the rest, with a new object per call.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.feedback.AndroidFeedbackAppId
import com.yy.mobile.ui.feedback.DefaultFeedbackAppId
import com.yy.mobile.ui.feedback.FlavorBFeedbackAppId
import com.yy.mobile.ui.feedback.VivoFeedbackAppId
import com.yy.mobile.ui.feedback.FlavorAFeedbackAppId
import com.yy.mobile.ui.feedback.OppoFeedbackAppId
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId

@SpdtIndex(clsName = "com.yy.mobile.ui.feedback.SpdtFeedbackAppId")
class SpdtFeedbackAppIdFactory : SpdtFactory<SpdtFeedbackAppId?> {

  override fun create(): SpdtFeedbackAppId? {
    // Each branch compares the flavor's exact KClass, so Flavor193 and Flavor193Alt are told apart
    // by class alone and branch order does not affect the result; for example, a Flavor193Alt
    // flavor reaches FlavorBFeedbackAppId, never VivoFeedbackAppId.
    return when (ServiceLocator.currentFlavor()::class) {
      Flavor236::class -> FlavorAFeedbackAppId()

      Flavor170::class -> AndroidFeedbackAppId()

      Flavor193Alt::class -> FlavorBFeedbackAppId()

      Flavor245::class -> OppoFeedbackAppId()

      // Flavors not listed here, including subclasses of listed ones, fall to DefaultFeedbackAppId
      // below.
      Flavor193::class -> VivoFeedbackAppId()

      else -> DefaultFeedbackAppId()
    }
  }
}
