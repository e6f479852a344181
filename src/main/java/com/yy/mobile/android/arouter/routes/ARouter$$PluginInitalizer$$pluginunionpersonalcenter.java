package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;

import java.util.Map;

/**
 * Route table of the personal center plugin. Its routes (/User/*, /PersonalCenter/UserCare) go in
 * once their classes are in the build.
 */
public class ARouter$$PluginInitalizer$$pluginunionpersonalcenter implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
  }

  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
