/*
 * Checks that the personal-center plug-in's initialize, run after the app context is set and the
 * router started, does three things. It leaves a fragment injector, registers ArtistNameImpl as
 * the ArtistNameService in Darts, and sets its initalizer field.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yy.android.small.plugin.PluginManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameImpl;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.artist.ArtistNameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginEntryPointTest {

    @Test
    public void initializeInstallsFragmentInjectorServicesAndRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        // The main plug-in's entry point, which the SDK starts first, starts the router.
        ARouter.init(app);

        // As TeldaFenSdk.activePlugin starts each entry point.
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);

        assertNotNull(PluginEntryPoint.INSTANCE.supportFragmentInjector());
        // If the lookup yields null, instanceof is false and the check fails, as it does for any
        // other implementation.
        assertTrue(DartsApi.getDartsNullable(ArtistNameService.class) instanceof ArtistNameImpl);
        assertNotNull(PluginEntryPoint.INSTANCE.initalizer);
    }
}
