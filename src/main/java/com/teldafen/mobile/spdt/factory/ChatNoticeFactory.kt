/*
 * Supplies SpdtChatNotice for every flavor as a new DefaultChatNotice, so create() never returns
 * null.
 */
package com.teldafen.mobile.spdt.factory

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.sniperspdt.SpdtFactory
import com.teldafen.mobile.spdt.annotation.SpdtIndex
import com.yy.mobile.ui.publicchat.model.DefaultChatNotice
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice

@SpdtIndex(
        clsName = "com.yy.mobile.ui.publicchat.model.SpdtChatNotice"
)
class ChatNoticeFactory : SpdtFactory<SpdtChatNotice> {

    override fun create(): SpdtChatNotice? {
        // Only the else branch exists, so the looked-up flavor has no effect on the result yet.
        when (ServiceLocator.currentFlavor().javaClass.kotlin) {
            else -> return DefaultChatNotice()
        }
    }
}
