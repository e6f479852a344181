/*
 * Loads the five activity routes of group "mine_act_lib_yoli" into the router's path table. The
 * router calls this only after finding the group name in the root index
 * ARouter$$Root$$yoliMineActLib, which maps "mine_act_lib_yoli" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.yoli.mine.information.InformationActivity;
import com.heytap.yoli.mine.setting.AboutPrivacyActivity;
import com.heytap.yoli.mine.setting.AutoPlaySettingActivity;
import com.heytap.yoli.mine.setting.MorePageActivity;
import com.heytap.yoli.mine.setting.SettingActivity;

import java.util.Map;

public class ARouter$$Group$$mine_act_lib_yoli implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // All five entries share the same defaults: no declared parameter types, priority -1 and extra
    // Integer.MIN_VALUE. The group string must equal the first path segment, for example
    // "mine_act_lib_yoli" in "/mine_act_lib_yoli/about_privacy".
    atlas.put("/mine_act_lib_yoli/about_privacy", RouteMeta.build(RouteType.ACTIVITY, AboutPrivacyActivity.class, "/mine_act_lib_yoli/about_privacy", "mine_act_lib_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_act_lib_yoli/auto_play", RouteMeta.build(RouteType.ACTIVITY, AutoPlaySettingActivity.class, "/mine_act_lib_yoli/auto_play", "mine_act_lib_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_act_lib_yoli/message", RouteMeta.build(RouteType.ACTIVITY, InformationActivity.class, "/mine_act_lib_yoli/message", "mine_act_lib_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_act_lib_yoli/more", RouteMeta.build(RouteType.ACTIVITY, MorePageActivity.class, "/mine_act_lib_yoli/more", "mine_act_lib_yoli", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine_act_lib_yoli/settings", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine_act_lib_yoli/settings", "mine_act_lib_yoli", null, -1, Integer.MIN_VALUE));
  }
}
