/*
 * Marks two plugins as clicked in turn with PluginCenterCoreImpl and clears the core's loaded info
 * after each, as leaving a channel does. It then expects isNewPluginClick for the first plugin to
 * be false. DartsApi gets the module's generated factory before the core is made.
 */
package com.garvato.core.plugincenter;

import static org.junit.Assert.assertFalse;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.apt.darts.garvato_core$$$DartsFactory$$$proxy;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginCenterCoreImplTest {

    @Test
    public void aClickedPluginStaysClickedAfterAClickInAnotherChannel() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        DartsApi.init(new DartsFactory[]{new garvato_core$$$DartsFactory$$$proxy()});
        PluginCenterCoreImpl core = new PluginCenterCoreImpl();
        core.setNewPluginClick("101");
        // Leaving a channel drops the loaded click history; the next channel reads it again.
        core.clearPluginInfo();
        // The second click and clear follow the first, so the check covers a mark that was made
        // before an earlier clear.
        core.setNewPluginClick("102");
        core.clearPluginInfo();

        assertFalse(core.isNewPluginClick("101"));
    }
}
