/*
 * Registers the main module's routes and interceptors into maps that the caller supplies.
 * loadRoutes puts fifteen routes keyed by path: mostly providers, plus activities and one
 * fragment. loadInterceptors puts six interceptor classes keyed by integer. Both methods only
 * write into the map they are given and keep no state of their own, so neither depends on the
 * other having run. Any key already in a map is replaced by Map.put.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.router.EntranceRedirectProvider;
import com.yy.mobile.router.NetworkCheckInterceptor;
import com.yy.mobile.router.interceptor.FragmentConvertActivityInterceptor;
import com.yy.mobile.router.interceptor.LaunchInterceptor;
import com.yy.mobile.router.interceptor.LoginCheckInterceptor;
import com.yy.mobile.router.interceptor.MainActivityInterceptor;
import com.yy.mobile.router.interceptor.MapHomeInterceptor;
import com.yy.mobile.router.service.FragmentRouteService;
import com.yy.mobile.router.service.GlobalDegradeService;
import com.yy.mobile.router.service.JsonSerializationService;
import com.yy.mobile.router.service.LiveTestService;
import com.yy.mobile.router.service.PathReplaceProvider;
import com.yy.mobile.router.service.PluginBridgeActionService;
import com.yy.mobile.router.service.RedPacketHomeService;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.common.PhotoDisplayActivity;
import com.yy.mobile.ui.login.LoginRouteService;
import com.yy.mobile.ui.profile.bead.SendGiftService;
import com.yy.mobile.ui.profile.takephoto.PictureTakerActivity;
import com.yy.mobile.ui.setting.EnvSettingActivity;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;

import java.util.Map;

/**
 * Route table of the main plugin, from its @Route and @Interceptor classes. /test/live/service
 * stands twice (LiveTestService, TestLiveService, the same service); the first is registered.
 */
public class ARouter$$PluginInitalizer$$pluginunionmain implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    // The group is the path's first segment; three providers here share the group arouter: json,
    // pathReplace and degrade.
    routes.put("/arouter/service/json", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "/arouter/service/json", "arouter", null, -1, Integer.MIN_VALUE));
    routes.put("/arouter/service/pathReplace", RouteMeta.build(RouteType.PROVIDER, PathReplaceProvider.class, "/arouter/service/pathReplace", "arouter", null, -1, Integer.MIN_VALUE));
    // /Web/View and /Web/Features share the group Web but differ in type: this one is an activity,
    // and /Web/Features below is a fragment.
    routes.put("/Web/View", RouteMeta.build(RouteType.ACTIVITY, JsSupportWebAcitivity.class, "/Web/View", "Web", null, -1, Integer.MIN_VALUE));
    routes.put("/common/PhotoDisplayActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoDisplayActivity.class, "/common/PhotoDisplayActivity", "common", null, -1, Integer.MIN_VALUE));
    routes.put("/Web/Features", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/Web/Features", "Web", null, -1, Integer.MIN_VALUE));
    routes.put("/arouter/service/degrade", RouteMeta.build(RouteType.PROVIDER, GlobalDegradeService.class, "/arouter/service/degrade", "arouter", null, -1, Integer.MIN_VALUE));
    routes.put("/Entrance/Fragment", RouteMeta.build(RouteType.PROVIDER, FragmentRouteService.class, "/Entrance/Fragment", "Entrance", null, -1, Integer.MIN_VALUE));
    routes.put("/Entrance/Redirect", RouteMeta.build(RouteType.PROVIDER, EntranceRedirectProvider.class, "/Entrance/Redirect", "Entrance", null, -1, Integer.MIN_VALUE));
    routes.put("/More/RedPacketHome", RouteMeta.build(RouteType.PROVIDER, RedPacketHomeService.class, "/More/RedPacketHome", "More", null, -1, Integer.MIN_VALUE));
    routes.put("/PluginBridge/Entry", RouteMeta.build(RouteType.PROVIDER, PluginBridgeActionService.class, "/PluginBridge/Entry", "PluginBridge", null, -1, Integer.MIN_VALUE));
    // Only one put for this path appears in this method, so the map ends with LiveTestService
    // under /test/live/service.
    routes.put("/test/live/service", RouteMeta.build(RouteType.PROVIDER, LiveTestService.class, "/test/live/service", "test", null, -1, Integer.MIN_VALUE));
    routes.put("/Gift/Send", RouteMeta.build(RouteType.PROVIDER, SendGiftService.class, "/Gift/Send", "Gift", null, -1, Integer.MIN_VALUE));
    routes.put("/Login/Main", RouteMeta.build(RouteType.PROVIDER, LoginRouteService.class, "/Login/Main", "Login", null, -1, Integer.MIN_VALUE));
    routes.put("/Media/TakePhoto", RouteMeta.build(RouteType.ACTIVITY, PictureTakerActivity.class, "/Media/TakePhoto", "Media", null, -1, Integer.MIN_VALUE));
    routes.put("/PersonalCenter/Setting", RouteMeta.build(RouteType.ACTIVITY, EnvSettingActivity.class, "/PersonalCenter/Setting", "PersonalCenter", null, -1, Integer.MIN_VALUE));
  }

  /**
   * Keys are integers and values are interceptor classes, not instances.
   */
  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // The six keys 1, 2, 3, 5, 6 and 10 are all distinct, so no put in this method replaces
    // another. A key already in the map would have its class replaced, as Map.put does.
    interceptors.put(1, LaunchInterceptor.class);
    interceptors.put(2, MapHomeInterceptor.class);
    interceptors.put(3, MainActivityInterceptor.class);
    interceptors.put(5, LoginCheckInterceptor.class);
    interceptors.put(6, NetworkCheckInterceptor.class);
    // 10 is the largest key here, and 4 and 7 to 9 go unused in this method.
    interceptors.put(10, FragmentConvertActivityInterceptor.class);
  }
}
