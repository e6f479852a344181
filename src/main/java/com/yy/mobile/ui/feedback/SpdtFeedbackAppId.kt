package com.yy.mobile.ui.feedback

import com.teldafen.mobile.sniperspdt.annotation.SpdtExpect

/**
 * Per flavor: the app id that feedback and log reports are filed under.
 */
@SpdtExpect
interface SpdtFeedbackAppId {
    fun getAppId(): String
}
