/*
 * Fills a PluginEntryPoint's mPluginInitalizer field with a new plugin initializer and looks up
 * ARouter's SerializationService on each inject call.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.android.arouter.routes.ARouter$$PluginInitalizer$$pluginunionlive;

public class PluginEntryPoint$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The target must be a PluginEntryPoint, or this cast throws ClassCastException.
    PluginEntryPoint substitute = (PluginEntryPoint)target;
    substitute.mPluginInitalizer = new ARouter$$PluginInitalizer$$pluginunionlive();
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
  }
}
