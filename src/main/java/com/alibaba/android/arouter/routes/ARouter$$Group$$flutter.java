/*
 * Adds the "flutter" group's two routes to the path table: one activity page and one FRAGMENT-type
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.flutter.FlutterAppListActivity;
import com.heytap.yoli.flutter.FlutterRoute;

import java.util.Map;

public class ARouter$$Group$$flutter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing arguments are shared defaults: null declares no typed parameters, -1 is the
    // route priority and Integer.MIN_VALUE is the unset extra value.
    atlas.put("/flutter/app_list", RouteMeta.build(RouteType.ACTIVITY, FlutterAppListActivity.class, "/flutter/app_list", "flutter", null, -1, Integer.MIN_VALUE));
    atlas.put("/flutter/tap", RouteMeta.build(RouteType.FRAGMENT, FlutterRoute.class, "/flutter/tap", "flutter", null, -1, Integer.MIN_VALUE));
  }
}
