package com.garvato.core.slipchannel;

import static org.junit.Assert.assertEquals;

import com.garvato.core.UriProvider;
import com.teldafen.mobile.spdt.SpdtManager;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SpdtSlipChannelTest {

    @Test
    public void theSlipLoaderFindsTheFlavorsChannelList() {
        // As the app's start sets the context (the URL tables read their domains through it).
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // As SlipChannelLoader looks up the list it pages when the live room is swiped.
        SpdtSlipChannel slipChannel = SpdtManager.createSpdt(SpdtSlipChannel.class);

        assertEquals(UriProvider.OPPO_SLIP_CHANNEL, slipChannel.getSlipChannelUrl());
    }
}
