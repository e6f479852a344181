package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;

import java.util.Map;

/**
 * Route table of the heytap plugin. Its one route, /HeyTap/PersonalCard (PersonalCardRouter),
 * goes in once that class is in the build.
 */
public class ARouter$$PluginInitalizer$$heytap implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
  }

  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
