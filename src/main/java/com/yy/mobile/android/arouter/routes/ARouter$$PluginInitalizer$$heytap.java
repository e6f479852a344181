/*
 * Fills the router's maps for the heytap plugin: loadRoutes adds one provider route, keyed by its
 * path, to PersonalCardRouter, and loadInterceptors adds nothing.
 */
package com.yy.mobile.android.arouter.routes;

import com.teldafen.mobile.heytap.router.PersonalCardRouter;
import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;

import java.util.Map;

/**
 * Route table of the heytap plugin, from its one @Route class.
 */
public class ARouter$$PluginInitalizer$$heytap implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    // Put replaces any entry already stored under this path in the same map.
    routes.put("/HeyTap/PersonalCard", RouteMeta.build(RouteType.PROVIDER, PersonalCardRouter.class, "/HeyTap/PersonalCard", "HeyTap", null, -1, Integer.MIN_VALUE));
  }

  /**
   * Left empty, so the plugin registers no interceptor.
   */
  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
