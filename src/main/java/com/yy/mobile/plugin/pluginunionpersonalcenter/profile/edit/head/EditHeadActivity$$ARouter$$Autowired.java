/*
 * Fills the userInfo field of an EditHeadActivity from its launch intent. The "user_info" string
 * extra is parsed into a UserInfo by ARouter's SerializationService, which is looked up on each
 * inject call.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter.profile.edit.head;

import android.util.Log;

import com.yy.mobile.android.arouter.facade.annotation.model.TypeWrapper;
import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.garvato.core.user.UserInfo;

public class EditHeadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    EditHeadActivity substitute = (EditHeadActivity)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    if (null != serializationService) {
      UserInfo userInfo = (UserInfo) serializationService.parseObject(substitute.getIntent().getStringExtra("user_info"), new TypeWrapper<UserInfo>(){}.getType());
      // A null parse result, such as when the extra is absent, leaves the field's current value
      // unchanged.
      if (userInfo != null) {
        substitute.userInfo = userInfo;
      }
    } else {
      // With no SerializationService available, userInfo is not set and only an error is logged.
      Log.e("ARouter::", "You want automatic inject the field 'userInfo' in class 'EditHeadActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
