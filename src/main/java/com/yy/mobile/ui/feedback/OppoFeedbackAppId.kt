package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.SpdtActual
import com.teldafen.mobile.spdt.annotation.Yym245Flavor

/**
 * This variant is bound to Yym245Flavor and gives that flavor its own feedback app id.
 */
@SpdtActual(flavor = Yym245Flavor::class)
class OppoFeedbackAppId : SpdtFeedbackAppId {
    override fun getAppId(): String {
        return "teldafen-oppo-android"
    }
}
