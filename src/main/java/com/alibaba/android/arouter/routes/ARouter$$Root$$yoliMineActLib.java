/*
 * Root index for a single group: "mine_act_lib_yoli" resolves to
 * ARouter$$Group$$mine_act_lib_yoli, which is loaded on the first navigation into that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$yoliMineActLib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mine_act_lib_yoli", ARouter$$Group$$mine_act_lib_yoli.class);
  }
}
