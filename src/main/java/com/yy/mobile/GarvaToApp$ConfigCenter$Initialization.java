/*
 * Registers config entries with the config center: loadInto fills a map that the caller supplies
 * and owns. It pairs each of five data classes with the BaseConfig object that supplies that kind
 * of config.
 */
package com.yy.mobile;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;
import com.yy.mobile.config.BarrageSwicth;
import com.yy.mobile.config.HomeBarrageSwitchConfig;
import com.yy.mobile.config.ImmersionConfig;
import com.yy.mobile.config.ImmersionWhiteList;
import com.yy.mobile.config.NotchConfig;
import com.yy.mobile.config.NotchSettingsConfig;
import com.yy.mobile.config.SignalTestAddressConfig;
import com.yy.mobile.config.SignalTestConfig;
import com.yy.mobile.ui.webviewutil.WebRedirectConfig;
import com.yy.mobile.ui.webviewutil.WebRedirectData;

import java.util.Map;

public class GarvaToApp$ConfigCenter$Initialization implements PluginInitialization {

  @Override
  public void loadInto(Map<Class<?>, BaseConfig<?>> infos) {
        // Keys are data types and values are config objects. Put replaces an existing entry, so a
        // second registration under the same class would silently win.
        infos.put(BarrageSwicth.class, new HomeBarrageSwitchConfig());
        infos.put(SignalTestConfig.class, new SignalTestAddressConfig());
        infos.put(WebRedirectData.class, new WebRedirectConfig());
        infos.put(ImmersionWhiteList.class, new ImmersionConfig());
        infos.put(NotchConfig.class, new NotchSettingsConfig());

    }

}
