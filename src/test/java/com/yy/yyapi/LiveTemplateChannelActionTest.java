package com.yy.yyapi;

import static org.junit.Assert.assertEquals;

import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.slipchannel.ISlipChannelCore;
import com.teldafen.mobile.flavor.ServiceLocator;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The channel list that the host hands over is kept as the slip list that the live room reads
 * back through ISlipChannelCore (the core Darts table registers its store).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTemplateChannelActionTest {

    @Test
    public void oneChannelListIsTheSlipList() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy()});

        LiveTemplateChannelAction.INSTANCE.setChannelList("[{\"uid\":7,\"sid\":1001,\"ssid\":1002,\"type\":1}]");

        SlipParam param = ServiceLocator.of(ISlipChannelCore.class).getSlipParam();
        assertEquals(1, param.slipChannelInfos.size());
        assertEquals(1001, param.slipChannelInfos.get(0).sid);
        assertEquals(1002, param.slipChannelInfos.get(0).ssid);
    }
}
