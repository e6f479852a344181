/*
 * Supplies the fixed feedback app id for the Flavor193Alt flavor, marked with @SpdtActual.
 */
package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.Flavor193Alt
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(Flavor193Alt::class)
class FlavorBFeedbackAppId: SpdtFeedbackAppId {
    override fun getAppId() = "FLAVOR_B_FEEDBACK_APP_ID"
}
