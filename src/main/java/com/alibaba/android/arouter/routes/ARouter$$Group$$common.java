/*
 * Fills the router's path table with the two routes of group "common", each keyed by the path it
 * also carries. Both classes are registered as FRAGMENT, so navigating to them builds and returns
 * an instance rather than opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.mid_kit.common.history.HistoryRouteMethod;
import com.heytap.mid_kit.common.taskcenter.TaskRouteMethod;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/add_history", RouteMeta.build(RouteType.FRAGMENT, HistoryRouteMethod.class, "/common/add_history", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/update_task", RouteMeta.build(RouteType.FRAGMENT, TaskRouteMethod.class, "/common/update_task", "common", null, -1, Integer.MIN_VALUE));
  }
}
