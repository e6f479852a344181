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

@SpdtIndex(clsName = "com.yy.mobile.ui.feedback.SpdtFeedbackAppId")
class SpdtFeedbackAppIdFactory : SpdtFactory<SpdtFeedbackAppId> {

    /**
     * Picks the actual bound to the current flavor's exact class (Flavor245, Flavor193); every
     * other flavor gets the one declared without a flavor, DefaultFeedbackAppId.
     */
    override fun create(): SpdtFeedbackAppId? {
        return when (ServiceLocator.currentFlavor()::class) {
            Flavor245::class -> OppoFeedbackAppId()
            Flavor193::class -> VivoFeedbackAppId()
            else -> DefaultFeedbackAppId()
        }
    }
}
