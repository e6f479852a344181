/*
 * Registers the nine activity routes of group "live" in the path table that the router consults on
 * navigation. Every entry repeats its path as the map key and uses "live", the first path segment,
 * as its group, so the router can resolve it once this group is loaded. Four routes carry extra
 * value 1 instead of Integer.MIN_VALUE, and interceptors can read that value from the postcard.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.heytap.live.MainActivity;
import com.heytap.live.business_module.h5.ui.PayHtmlActivity;
import com.heytap.live.business_module.h5.ui.UserGradeHtmlActivity;
import com.heytap.live.business_module.home_list.view.NickNameGuideActivity;
import com.heytap.live.business_module.live_room.ui.LiveRoomActivity;
import com.heytap.live.business_module.pay.ui.CustomPayActivity;
import com.heytap.live.business_module.personal_page.ui.PersonalPageActivity;
import com.heytap.live.business_module.subscribe.ui.MineSubscribeActivity;
import com.heytap.live.common_business.deeplink.LiveMCSBridgeActivity;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put overwrites, so registering the same path a second time would silently replace this
    // entry.
    atlas.put("/live/bridge", RouteMeta.build(RouteType.ACTIVITY, LiveMCSBridgeActivity.class, "/live/bridge", "live", null, -1, Integer.MIN_VALUE));
    // Extra value 1 sets this route apart from the Integer.MIN_VALUE default; /live/pay,
    // /live/subscribe and /live/user_grade carry the same value.
    atlas.put("/live/custom_pay", RouteMeta.build(RouteType.ACTIVITY, CustomPayActivity.class, "/live/custom_pay", "live", null, -1, 1));
    atlas.put("/live/lives_room", RouteMeta.build(RouteType.ACTIVITY, LiveRoomActivity.class, "/live/lives_room", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/main_list_live", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/live/main_list_live", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/nickname_guide", RouteMeta.build(RouteType.ACTIVITY, NickNameGuideActivity.class, "/live/nickname_guide", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/pay", RouteMeta.build(RouteType.ACTIVITY, PayHtmlActivity.class, "/live/pay", "live", null, -1, 1));
    atlas.put("/live/personal_page", RouteMeta.build(RouteType.ACTIVITY, PersonalPageActivity.class, "/live/personal_page", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/subscribe", RouteMeta.build(RouteType.ACTIVITY, MineSubscribeActivity.class, "/live/subscribe", "live", null, -1, 1));
    atlas.put("/live/user_grade", RouteMeta.build(RouteType.ACTIVITY, UserGradeHtmlActivity.class, "/live/user_grade", "live", null, -1, 1));
  }
}
