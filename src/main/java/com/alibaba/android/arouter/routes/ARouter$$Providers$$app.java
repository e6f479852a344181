/*
 * Maps the FirstPageService interface name to its provider, so a lookup by type finds the same
 * route as /first_page_service/is_use_plugin.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.heytap.yoli.plugin.firstpage.FirstPageServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full class name, not a route path.
    providers.put("com.heytap.yoli.pluginmanager.plugin_api.router.FirstPageService", RouteMeta.build(RouteType.PROVIDER, FirstPageServiceImpl.class, "/first_page_service/is_use_plugin", "first_page_service", null, -1, Integer.MIN_VALUE));
  }
}
