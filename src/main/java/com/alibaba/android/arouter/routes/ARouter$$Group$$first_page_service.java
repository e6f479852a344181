/*
 * Fills ARouter's route map with the single route of the first_page_service group, which
 * ARouter$$Root$$app maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.plugin.firstpage.FirstPageServiceImpl;

import java.util.Map;

public class ARouter$$Group$$first_page_service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Provider route to FirstPageServiceImpl: no parameter types, priority -1, extra
    // Integer.MIN_VALUE.
    atlas.put("/first_page_service/is_use_plugin", RouteMeta.build(RouteType.PROVIDER, FirstPageServiceImpl.class, "/first_page_service/is_use_plugin", "first_page_service", null, -1, Integer.MIN_VALUE));
  }
}
