/*
 * Registers two interceptors in the router's table keyed by priority. Lower numbers run first, so
 * VideoRouteInterceptor at 7 runs before LoginInterceptor at 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.heytap.live.common_business.LiveRoute.LoginInterceptor;
import com.heytap.yoli.route.VideoRouteInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Priorities must be unique across all interceptor groups, because the router rejects a second
    // interceptor at a priority already taken.
    interceptors.put(7, VideoRouteInterceptor.class);
    interceptors.put(8, LoginInterceptor.class);
  }
}
