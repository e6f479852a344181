/*
 * Puts the three activity routes of group "mine_tab_yoli" into the path table.
 * ARouter$$Root$$yoliMineTab points the group name at this class, so these entries load on the
 * first navigation to any of these paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.plugin.mine.ui.CollectActivity;
import com.heytap.yoli.plugin.mine.ui.LikeActivity;
import com.heytap.yoli.plugin.mine.ui.history.HistoryActivity;

import java.util.Map;

public class ARouter$$Group$$mine_tab_yoli implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are full paths and lookup is by exact string, so "/mine_tab_yoli/like" would not match
    // "/mine_tab_yoli/likes".
    atlas.put("/mine_tab_yoli/collect", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/mine_tab_yoli/collect", "mine_tab_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_tab_yoli/history", RouteMeta.build(RouteType.ACTIVITY, HistoryActivity.class, "/mine_tab_yoli/history", "mine_tab_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_tab_yoli/likes", RouteMeta.build(RouteType.ACTIVITY, LikeActivity.class, "/mine_tab_yoli/likes", "mine_tab_yoli", null, -1, Integer.MIN_VALUE));
  }
}
