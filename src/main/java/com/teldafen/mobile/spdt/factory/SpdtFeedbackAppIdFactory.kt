package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.Flavor193
import com.teldafen.mobile.spdt.annotation.Flavor245
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.feedback.DefaultFeedbackAppId
import com.yy.mobile.ui.feedback.OppoFeedbackAppId
import com.yy.mobile.ui.feedback.SpdtFeedbackAppId
import com.yy.mobile.ui.feedback.VivoFeedbackAppId

/**
 * The feedback app id of the current flavor, from the SpdtActual variants: Flavor245 and Flavor193
 * have their own, every other flavor the default one.
 */
@SpdtIndex(clsName = "com.yy.mobile.ui.feedback.SpdtFeedbackAppId")
class SpdtFeedbackAppIdFactory : SpdtFactory<SpdtFeedbackAppId> {

    override fun create(): SpdtFeedbackAppId? {
        return when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            Flavor245::class -> OppoFeedbackAppId()
            Flavor193::class -> VivoFeedbackAppId()
            else -> DefaultFeedbackAppId()
        }
    }
}
