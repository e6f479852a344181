/*
 * Root index for two groups, "mine_tab_yoli" and "mine_yoli". Each key is the first path segment,
 * which the router extracts from a path to pick the group class to load.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$yoliMineTab implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mine_tab_yoli", ARouter$$Group$$mine_tab_yoli.class);
    routes.put("mine_yoli", ARouter$$Group$$mine_yoli.class);
  }
}
