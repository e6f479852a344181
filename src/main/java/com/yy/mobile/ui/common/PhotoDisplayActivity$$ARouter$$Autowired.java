/*
 * Fills PhotoDisplayActivity's mPhotoUrl field from the launching intent's "photoUrl" string extra
 * when ARouter injects into the activity.
 */
package com.yy.mobile.ui.common;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class PhotoDisplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a PhotoDisplayActivity.
    PhotoDisplayActivity substitute = (PhotoDisplayActivity)target;
    String photoUrl = substitute.getIntent().getStringExtra("photoUrl");
    // A missing extra leaves mPhotoUrl at its current value rather than overwriting it with null.
    if (photoUrl != null) {
      substitute.mPhotoUrl = photoUrl;
    }
  }
}
