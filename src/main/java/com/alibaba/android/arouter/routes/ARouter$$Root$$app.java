/*
 * Root table of the app module: tells ARouter which class holds the routes of each of three
 * groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group name is the first segment of its paths, as in /first_page_service/is_use_plugin.
    routes.put("first_page_service", ARouter$$Group$$first_page_service.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("yoli", ARouter$$Group$$yoli.class);
  }
}
