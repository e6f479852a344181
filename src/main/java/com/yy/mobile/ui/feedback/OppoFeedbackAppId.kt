package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor245

/**
 * This variant is bound to Flavor245 and gives that flavor its own feedback app id.
 */
@SpdtActual(flavor = Flavor245::class)
class OppoFeedbackAppId : SpdtFeedbackAppId {
    override fun getAppId(): String {
        return "teldafen-oppo-android"
    }
}
