/*
 * Copies launch extras from a UserCareActivity's intent into its navId, uid, isAnchor and
 * isHaveBroadcastRemind fields when inject is called with that activity.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.subscribe;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class UserCareActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Throws ClassCastException unless target is a UserCareActivity.
    UserCareActivity substitute = (UserCareActivity)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Each field's current value is the fallback, so a missing extra leaves that field unchanged.
    substitute.navId = substitute.getIntent().getIntExtra("navId", substitute.navId);
    substitute.uid = substitute.getIntent().getLongExtra("uid", substitute.uid);
    substitute.isAnchor = substitute.getIntent().getBooleanExtra("isAnchor", substitute.isAnchor);
    substitute.isHaveBroadcastRemind = substitute.getIntent().getBooleanExtra("isHaveBroadcastRemind", substitute.isHaveBroadcastRemind);
  }
}
