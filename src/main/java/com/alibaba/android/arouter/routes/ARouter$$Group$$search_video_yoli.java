/*
 * Adds the one route of the search_video_yoli group: /search_video_yoli/hotspot opens
 * HotSpotActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.plugin.searchvideo.HotSpotActivity;

import java.util.Map;

public class ARouter$$Group$$search_video_yoli implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Activity route with no declared parameter types, priority -1 and extra Integer.MIN_VALUE,
    // like the other group tables here.
    atlas.put("/search_video_yoli/hotspot", RouteMeta.build(RouteType.ACTIVITY, HotSpotActivity.class, "/search_video_yoli/hotspot", "search_video_yoli", null, -1, Integer.MIN_VALUE));
  }
}
