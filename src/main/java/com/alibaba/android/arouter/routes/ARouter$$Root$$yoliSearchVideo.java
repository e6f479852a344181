/*
 * Maps group name "search_video_yoli" to its group class, from which the router loads paths
 * beginning "/search_video_yoli/" on first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$yoliSearchVideo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("search_video_yoli", ARouter$$Group$$search_video_yoli.class);
  }
}
