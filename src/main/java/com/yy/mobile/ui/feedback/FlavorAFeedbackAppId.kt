/*
 * Supplies the fixed feedback app id for the Flavor236 flavor, marked with @SpdtActual.
 */
package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.Flavor236
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor236::class)
class FlavorAFeedbackAppId: SpdtFeedbackAppId {
    override fun getAppId() = "FLAVOR_A_FEEDBACK_APP_ID"
}
