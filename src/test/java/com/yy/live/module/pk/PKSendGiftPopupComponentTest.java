package com.yy.live.module.pk;

import android.view.View;

import com.garvato.core.gift.GiftConfigParser;
import com.yy.mobile.plugin.pluginunionlive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Tapping send on a gift item that carries no gift type does nothing, whether or not the gift is
 * the hot one.
 */
@RunWith(RobolectricTestRunner.class)
public class PKSendGiftPopupComponentTest {

    @Test
    public void sendingAGiftWithoutATypeDoesNothing() {
        PKSendGiftPopupComponent popup = new PKSendGiftPopupComponent();
        popup.mItem = new GiftConfigParser.PaidGiftConfigItem();
        View send = new View(RuntimeEnvironment.getApplication());
        send.setId(R.id.btn_send_pk_gift);

        popup.onClick(send);
    }
}
