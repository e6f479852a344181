package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;

import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;
import com.yy.mobile.ui.ylink.TemplateRouteService;

import java.util.Map;

/**
 * Route table of the live plugin. Its routes (/SecondVideo/UserInfo/Default, /TinyVideo/Queue/*,
 * /test/live) go in once their classes are in the build.
 */
public class ARouter$$PluginInitalizer$$pluginunionlive implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    routes.put("/HalfWindow/openMPHalfWindow", RouteMeta.build(RouteType.FRAGMENT, HalfWindowDialog.class, "/HalfWindow/openMPHalfWindow", "HalfWindow", null, -1, Integer.MIN_VALUE));
    routes.put("/Live/Template", RouteMeta.build(RouteType.PROVIDER, TemplateRouteService.class, "/Live/Template", "Live", null, -1, Integer.MIN_VALUE));
  }

  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
