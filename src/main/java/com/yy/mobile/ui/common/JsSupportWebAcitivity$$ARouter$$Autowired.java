/*
 * Fills the activity's url field from its launching intent when the router's injector is run on
 * it.
 */
package com.yy.mobile.ui.common;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class JsSupportWebAcitivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    JsSupportWebAcitivity substitute = (JsSupportWebAcitivity)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    String url = substitute.getIntent().getStringExtra("url");
    // A missing "url" extra yields null, which is skipped so the field keeps whatever value it
    // already had.
    if (url != null) {
      substitute.url = url;
    }
  }
}
