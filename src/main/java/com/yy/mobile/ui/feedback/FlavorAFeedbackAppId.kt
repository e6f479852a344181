package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.FlavorA
import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual(FlavorA::class)
class FlavorAFeedbackAppId: SpdtFeedbackAppId {
    override fun getAppId() = "FLAVOR_A_FEEDBACK_APP_ID"
}
