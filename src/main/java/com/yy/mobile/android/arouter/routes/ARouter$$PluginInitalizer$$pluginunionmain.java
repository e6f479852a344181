package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.router.NetworkCheckInterceptor;
import com.yy.mobile.router.service.JsonSerializationService;
import com.yy.mobile.router.service.PathReplaceProvider;
import com.yy.mobile.ui.common.JsSupportWebAcitivity;
import com.yy.mobile.ui.common.PhotoDisplayActivity;
import com.yy.mobile.ui.login.LoginRouteService;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;

import java.util.Map;

/**
 * Route table of the main plugin, from its @Route and @Interceptor classes. The other router
 * services and interceptors of com.yy.mobile.router go in once their classes are in the build.
 */
public class ARouter$$PluginInitalizer$$pluginunionmain implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    routes.put("/arouter/service/json", RouteMeta.build(RouteType.PROVIDER, JsonSerializationService.class, "/arouter/service/json", "arouter", null, -1, Integer.MIN_VALUE));
    routes.put("/arouter/service/pathReplace", RouteMeta.build(RouteType.PROVIDER, PathReplaceProvider.class, "/arouter/service/pathReplace", "arouter", null, -1, Integer.MIN_VALUE));
    routes.put("/Web/View", RouteMeta.build(RouteType.ACTIVITY, JsSupportWebAcitivity.class, "/Web/View", "Web", null, -1, Integer.MIN_VALUE));
    routes.put("/common/PhotoDisplayActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoDisplayActivity.class, "/common/PhotoDisplayActivity", "common", null, -1, Integer.MIN_VALUE));
    routes.put("/Web/Features", RouteMeta.build(RouteType.FRAGMENT, WebViewFragment.class, "/Web/Features", "Web", null, -1, Integer.MIN_VALUE));
    routes.put("/Login/Main", RouteMeta.build(RouteType.PROVIDER, LoginRouteService.class, "/Login/Main", "Login", null, -1, Integer.MIN_VALUE));
  }

  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(6, NetworkCheckInterceptor.class);
  }
}
