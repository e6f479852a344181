/*
 * Adds the one route of the mine_yoli group, which opens HistoryActivity at /mine_yoli/history.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;

import java.util.Map;

public class ARouter$$Group$$mine_yoli implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the stored path are the same string; no parameter types, priority -1.
    atlas.put("/mine_yoli/history", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/mine_yoli/history", "mine_yoli", null, -1, Integer.MIN_VALUE));
  }
}
