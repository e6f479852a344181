package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.FlavorB
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(FlavorB::class)
class FlavorBFeedbackAppId: SpdtFeedbackAppId {
    override fun getAppId() = "FLAVOR_B_FEEDBACK_APP_ID"
}
