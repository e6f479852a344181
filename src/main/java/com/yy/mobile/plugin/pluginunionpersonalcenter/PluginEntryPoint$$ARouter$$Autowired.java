/*
 * Implements ARouter's ISyringe so that inject() gives a PluginEntryPoint a new
 * ARouter$$PluginInitalizer$$pluginunionpersonalcenter in its initalizer field and looks up the
 * router's SerializationService.
 */
package com.yy.mobile.plugin.pluginunionpersonalcenter;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionpersonalcenter;

public class PluginEntryPoint$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target must be a PluginEntryPoint; any other object makes this cast throw
    // ClassCastException.
    PluginEntryPoint substitute = (PluginEntryPoint)target;
    substitute.initalizer = new ARouter$$PluginInitalizer$$pluginunionpersonalcenter();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    
  }
}
