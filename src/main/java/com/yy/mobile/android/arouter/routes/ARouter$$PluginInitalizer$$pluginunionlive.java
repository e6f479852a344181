/*
 * Puts the live module's five routes into a map that the caller passes in, keyed by path: two
 * fragments and three providers. loadRoutes writes each entry with Map.put, so any path already in
 * the map is replaced. loadInterceptors leaves its map untouched.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;

import com.yy.mobile.ui.LiveTestFragment;
import com.yy.mobile.ui.common.halfwindow.HalfWindowDialog;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultQueueRepoFactory;
import com.yy.mobile.ui.programinfo.SecondVideoProviderImpl;
import com.yy.mobile.ui.ylink.TemplateRouteService;

import java.util.Map;

/**
 * Route table of the live plugin, from its @Route classes. /TinyVideo/Queue/Personal goes in once
 * its class is in the build.
 */
public class ARouter$$PluginInitalizer$$pluginunionlive implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    // Arguments run: route type, target class, the path again, then the group, which is the path's
    // first segment (HalfWindow here). Every route in this method passes null, -1 and
    // Integer.MIN_VALUE for the last three.
    routes.put("/HalfWindow/openMPHalfWindow", RouteMeta.build(RouteType.FRAGMENT, HalfWindowDialog.class, "/HalfWindow/openMPHalfWindow", "HalfWindow", null, -1, Integer.MIN_VALUE));
    routes.put("/Live/Template", RouteMeta.build(RouteType.PROVIDER, TemplateRouteService.class, "/Live/Template", "Live", null, -1, Integer.MIN_VALUE));
    routes.put("/SecondVideo/UserInfo/Default", RouteMeta.build(RouteType.PROVIDER, SecondVideoProviderImpl.class, "/SecondVideo/UserInfo/Default", "SecondVideo", null, -1, Integer.MIN_VALUE));
    routes.put("/TinyVideo/Queue/Default", RouteMeta.build(RouteType.PROVIDER, DefaultQueueRepoFactory.class, "/TinyVideo/Queue/Default", "TinyVideo", null, -1, Integer.MIN_VALUE));
    // The group is test, the same first segment as /test/live/service in the main module's table.
    // The two paths are different keys, so neither replaces the other.
    routes.put("/test/live", RouteMeta.build(RouteType.FRAGMENT, LiveTestFragment.class, "/test/live", "test", null, -1, Integer.MIN_VALUE));
  }

  /**
   * Empty body: this module adds no interceptors.
   */
  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
