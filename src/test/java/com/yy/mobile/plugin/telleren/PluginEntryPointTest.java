/*
 * Runs the darts step of the PK plugin's entry point, then looks both cores up by interface
 * through DartsApi.getDartsNullable and expects the concrete implementations to be registered.
 */
package com.yy.mobile.plugin.telleren;

import static org.junit.Assert.assertTrue;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.creategiftpk.core.GiftPkCore;
import com.yy.mobile.creategiftpk.core.GiftPkCoreImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginEntryPointTest {

    @Test
    public void pkPluginRegistersChannelPkAndGiftPkCores() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());

        // The darts step of the PK plugin's initialize, which registers its cores.
        PluginEntryPoint.INSTANCE.dartsInitialize();

        // If a lookup yields null, instanceof is false and the assertion fails instead of
        // throwing.
        assertTrue(DartsApi.getDartsNullable(ChannelPkService.class) instanceof ChannelPKCoreImpl);
        assertTrue(DartsApi.getDartsNullable(GiftPkCore.class) instanceof GiftPkCoreImpl);
    }
}
