/*
 * Checks the ARouter route tables of the plugins as the app wires them: ARouter.init first, then
 * each plugin's initializer added with addPluginRouteMap, after which services and pages resolve
 * by class or by path. The first test finds the JSON serialization service both ways and sees an
 * unknown path reported lost. The second opens the person page with an anchor uid through the main
 * plugin's interceptors. The third loads the mine-tab root's groups by hand and checks that a
 * history deep link and its route constant both reach HistoryActivity.
 */
package com.yy.mobile.android.arouter.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.mid_kit.common.route.YoliRoutes;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.annotation.model.TypeWrapper;
import com.yy.mobile.android.arouter.facade.callback.NavCallback;
import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.NewPersonPageActivity;
import com.yy.mobile.router.service.JsonSerializationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginRouteTableTest {

    @Test
    public void mainPluginTableResolvesItsServiceAndReportsUnknownPathsLost() {
        // As the main plugin's entry point starts the router.
        ARouter.init(RuntimeEnvironment.getApplication());
        // The main plugin's table is the one holding the JSON service checked below.
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionmain());

        // As the @Autowired syringes ask for it, and by its path.
        SerializationService service = ARouter.getInstance().navigation(SerializationService.class);
        assertTrue(service instanceof JsonSerializationService);
        // assertSame: lookup by class and by path must give one shared provider instance, not two.
        assertSame(service, ARouter.getInstance().build("/arouter/service/json").navigation());
        // The anonymous TypeWrapper subclass keeps the generic Map<String, Integer> type, so
        // get("a") must equal Integer.valueOf(1).
        Map<String, Integer> parsed = service.parseObject("{\"a\":1}",
                new TypeWrapper<Map<String, Integer>>() {}.getType());
        assertEquals(Integer.valueOf(1), parsed.get("a"));

        // A path that neither the plugin tables nor the app's router hold.
        final List<String> lost = new ArrayList<>();
        // A null context is passed; the callback records the outcome, the path on onLost or the
        // marker "arrived" on onArrival.
        ARouter.getInstance().build("/Nowhere/Page").navigation(null, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                lost.add(postcard.getPath());
            }

            @Override
            public void onArrival(Postcard postcard) {
                lost.add("arrived");
            }
        });
        // One entry shows the callback ran once; the path rather than "arrived" shows it took the
        // lost branch.
        assertEquals(1, lost.size());
        assertEquals("/Nowhere/Page", lost.get(0));
    }

    @Test
    public void profileRouteOpensThePersonPageThroughTheMainPluginsInterceptors() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        ARouter.init(app);
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionmain());
        // Both tables are added: the main plugin's interceptors and the personal center plugin's
        // /User/View page.
        ARouter.getInstance().addPluginRouteMap(new ARouter$$PluginInitalizer$$pluginunionpersonalcenter());

        // As AppNavigator opens an anchor's page; the route's extra 8 asks for the network check.
        ARouter.getInstance().build("/User/View").withLong("extra_anchor_uid", 7L).navigation(app);

        // Robolectric records the started activity instead of launching it; its component and
        // extras show where the route led.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewPersonPageActivity.class.getName(), started.getComponent().getClassName());
        // The uid 7 must pass the interceptors unchanged; 0 is only the default when the extra is
        // missing.
        assertEquals(7L, started.getLongExtra("extra_anchor_uid", 0L));
    }

    @Test
    public void yoliHistoryLinkResolvesThroughTheMineTabRoot() throws Exception {
        // The deep link is rewritten to its real route uri, whose path is the key looked up in the
        // route map below.
        Uri real = YoliRoutes.RouteRedirector.getYoliRealUri(Uri.parse("yoli://yoli.com/yoli/history"));
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        // The root fills groups with group classes by group name; each group is then made by
        // reflection and fills atlas with RouteMeta by path.
        new com.alibaba.android.arouter.routes.ARouter$$Root$$yoliMineTab().loadInto(groups);
        Map<String, RouteMeta> atlas = new HashMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) {
            group.newInstance().loadInto(atlas);
        }
        // Both the rewritten link's path and MINE_HISTORY must map to HistoryActivity; a missing
        // key would throw a NullPointerException here.
        assertSame(HistoryActivity.class, atlas.get(real.getPath()).getDestination());
        assertSame(HistoryActivity.class, atlas.get(YoliRoutes.MINE_HISTORY).getDestination());
    }
}
