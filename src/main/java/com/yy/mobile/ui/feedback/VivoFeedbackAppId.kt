package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym193Flavor

/**
 * This variant is bound to Yym193Flavor and gives that flavor its own feedback app id.
 */
@SpdtActual(flavor = Yym193Flavor::class)
class VivoFeedbackAppId : SpdtFeedbackAppId {

    override fun getAppId(): String {
        return "vivo-anchor-android"
    }
}
