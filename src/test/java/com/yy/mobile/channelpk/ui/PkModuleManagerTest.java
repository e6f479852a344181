/*
 * Checks that a PkModuleManager built while the current PK is in rank mode with division version 2
 * puts the version two rank animation module in its module map and leaves the first version out.
 * The PK info is read from the ChannelPkService core. The Darts table must therefore register that
 * service before the info is changed and before the manager is built.
 */
package com.yy.mobile.channelpk.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvato.core.CoreManagerBase;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.channelpk.coremodule.core.ChannelPKCoreImpl;
import com.yy.mobile.channelpk.coremodule.core.ChannelPkService;
import com.yy.mobile.channelpk.coremodule.model.ChannelPkNotifyInfo;
import com.yy.mobile.channelpk.ui.module.PKRankSvgaV2Module;
import com.yy.mobile.config.BasicConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import telleren.ModuleClassNames;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PkModuleManagerTest {

    @Test
    public void growthRankedPkGetsTheVersionTwoRankAnimation() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        // Registers ChannelPKCoreImpl for ChannelPkService, so getCore returns a live core whose
        // info can be changed.
        DartsApi.init(Collections.singletonList(Collections.<Class, Darts>singletonMap(
                ChannelPkService.class, new Darts<ChannelPkService>(true, ChannelPKCoreImpl::new))));
        ChannelPkNotifyInfo info = CoreManagerBase.getCore(ChannelPkService.class).getChannelPkInfo();
        // Set before the manager is built, since the module choice is read from this info.
        info.isRankMode = true;
        info.divisionVer = 2;

        PkModuleManager manager = new PkModuleManager();

        assertTrue(manager.getModuleMap().get(ModuleClassNames.RANK_SVGA_V2_MODULE) instanceof PKRankSvgaV2Module);
        // Only one rank animation module is kept; the first version's key must be absent.
        assertFalse(manager.getModuleMap().containsKey(ModuleClassNames.RANK_SVGA_MODULE));
    }
}
