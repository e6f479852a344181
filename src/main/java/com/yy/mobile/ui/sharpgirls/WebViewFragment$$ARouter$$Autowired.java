/*
 * Fills WebViewFragment fields from its arguments Bundle through ARouter's ISyringe injection.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class WebViewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    WebViewFragment substitute = (WebViewFragment)target;
    // The serialization service is looked up but not used for the single String field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Bundle bundle = substitute.getArguments();
    String objectUrl = bundle.getString("url");
    // A missing "url" argument leaves the fragment's current url value in place.
    if (objectUrl != null){
      substitute.url = objectUrl;
    }
  }
}
