/*
 * Returns the first non-null SpdtFeedbackAppId created by the listed factories, or null if none
 * produces one; with a single SpdtFeedbackAppIdFactory, this is simply that factory's create
 * result.
 */
package com.yy.mobile.ui.feedback

import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.sniperspdt.annotation.SpdtKeep
import com.teldafen.mobile.spdt.factory.SpdtFeedbackAppIdFactory

@SpdtKeep
class SpdtFeedbackAppId_SpdtFactory : SpdtFactory<SpdtFeedbackAppId> {
    override fun create(): SpdtFeedbackAppId? {
        return listOf(SpdtFeedbackAppIdFactory()).firstNotNullOfOrNull { it.create() }
    }
}
