/*
 * Registers FlutterRouteInterceptor at priority 1, below the 7 and 8 used by the app group, so it
 * runs before both of those.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.heytap.yoli.flutter.FlutterRouteInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$flutter implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, FlutterRouteInterceptor.class);
  }
}
