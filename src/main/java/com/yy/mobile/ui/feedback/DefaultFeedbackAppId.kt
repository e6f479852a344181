/*
 * Implements SpdtFeedbackAppId as the SpdtActual variant declared without any flavor.
 */
package com.yy.mobile.ui.feedback

import com.teldafen.mobile.spdt.annotation.SpdtActual

@SpdtActual
class DefaultFeedbackAppId : SpdtFeedbackAppId {

    override fun getAppId(): String {
        return ""
    }
}
