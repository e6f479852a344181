/*
 * Puts the personal center module's six routes into the caller's map, keyed by path: five
 * activities and one fragment, all in the group User. It registers no interceptors and keeps no
 * state.
 */
package com.yy.mobile.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IInterceptor;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.plugin.pluginunionpersonalcenter.introduce.ui.IntroduceFragment;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.NewPersonPageActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.anchor.AnchorWorksDetailActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head.EditHeadActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.province.SelectProvinceCityActivity;
import com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.text.InputTextActivity;

import java.util.Map;

/**
 * Route table of the personal center plugin, from its @Route classes.
 */
public class ARouter$$PluginInitalizer$$pluginunionpersonalcenter implements IPluginInitalizer {
  @Override
  public void loadRoutes(Map<String, RouteMeta> routes) {
    // Here the fifth argument is a text label rather than null. Of all the routes in these tables,
    // /User/View is the only one whose last argument is 8 instead of Integer.MIN_VALUE.
    routes.put("/User/View", RouteMeta.build(RouteType.ACTIVITY, NewPersonPageActivity.class, "/User/View", "User", "个人资料页", -1, 8));
    routes.put("/User/EditHead", RouteMeta.build(RouteType.ACTIVITY, EditHeadActivity.class, "/User/EditHead", "User", "头像编辑", -1, Integer.MIN_VALUE));
    routes.put("/User/InputText", RouteMeta.build(RouteType.ACTIVITY, InputTextActivity.class, "/User/InputText", "User", "填写描述/签名", -1, Integer.MIN_VALUE));
    routes.put("/User/selectCity", RouteMeta.build(RouteType.ACTIVITY, SelectProvinceCityActivity.class, "/User/selectCity", "User", "选择所在城市", -1, Integer.MIN_VALUE));
    // This is the only route in this method with no text label, matching every route of the live
    // and main modules.
    routes.put("/User/AnchorWork", RouteMeta.build(RouteType.ACTIVITY, AnchorWorksDetailActivity.class, "/User/AnchorWork", "User", null, -1, Integer.MIN_VALUE));
    // Its type, FRAGMENT rather than ACTIVITY, sets this entry apart from the other five.
    routes.put("/User/Introduce", RouteMeta.build(RouteType.FRAGMENT, IntroduceFragment.class, "/User/Introduce", "User", "用户简介", -1, Integer.MIN_VALUE));
  }

  /**
   * Empty body, so the caller's interceptor map is left as it was.
   */
  @Override
  public void loadInterceptors(Map<Integer, Class<? extends IInterceptor>> interceptors) {
  }
}
