package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.Flavor170
import com.teldafen.mobile.spdt.annotation.SpdtActual

/**
 * The feedback app id of Flavor170, the plain Android build.
 */
@SpdtActual(Flavor170::class)
class AndroidFeedbackAppId : SpdtFeedbackAppId {
    override fun getAppId() = "teldafen-android"
}
