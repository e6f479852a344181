package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Flavor193

/**
 * This variant is bound to Flavor193 and gives that flavor its own feedback app id.
 */
@SpdtActual(flavor = Flavor193::class)
class VivoFeedbackAppId : SpdtFeedbackAppId {

    override fun getAppId(): String {
        return "vivo-anchor-android"
    }
}
