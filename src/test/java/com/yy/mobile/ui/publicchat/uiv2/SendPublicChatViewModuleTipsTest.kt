package com.yy.mobile.ui.publicchat.uiv2

import com.teldafen.mobile.flavor.ServiceLocator
import com.teldafen.mobile.heytap.spdt.ChatTipsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The public chat input starts on the chat tips of the current flavor (Flavor236Op), which
 * SpdtChatTips_SpdtFactory hands out through ChatTipsFactory2.
 */
@RunWith(RobolectricTestRunner::class)
class SendPublicChatViewModuleTipsTest {

    @Test
    fun moduleShowsTheFlavorsDefaultTip() {
        val module = SendPublicChatViewModule()

        assertTrue(ServiceLocator.of(SpdtChatTips::class.java) is ChatTipsProvider)
        assertEquals(ChatTipsProvider().defaultTips, module.curTipMessage.value)
    }
}
