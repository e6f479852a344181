package com.yy.mobile.ui.publicchat.uiv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldafen.mobile.flavor.ServiceLocator;
import com.teldafen.mobile.heytap.spdt.ChatTipsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The public chat input starts on the chat tips of the current flavor (Flavor236Op), which
 * SpdtChatTips_SpdtFactory hands out through ChatTipsFactory2.
 */
@RunWith(RobolectricTestRunner.class)
public class SendPublicChatViewModuleTipsTest {

    @Test
    public void moduleShowsTheFlavorsDefaultTip() {
        SendPublicChatViewModule module = new SendPublicChatViewModule();

        assertTrue(ServiceLocator.of(SpdtChatTips.class) instanceof ChatTipsProvider);
        assertEquals(new ChatTipsProvider().getDefaultTips(), module.getCurTipMessage().getValue());
    }
}
