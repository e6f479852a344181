/*
 * Registers the danmu switch setting with the config center under the name "OppoDanmuConfig" and
 * business code "oppo-union", parses it with OppoDanmuConfig$Parser, and falls back to a fresh
 * DanmuSwitchData.
 */
package com.teldafen.mobile.heytap.barrage.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class OppoDanmuSwitchConfig extends BaseConfig {
   @Override
   public String getName() {
      return "OppoDanmuConfig";
   }

   @Override
   public String getBssCode() {
      return "oppo-union";
   }

   @Override
   public DataParser<DanmuSwitchData> dataParser() {
      return new OppoDanmuConfig$Parser();
   }

   protected DanmuSwitchData createDefaultData() {
      return new DanmuSwitchData();
   }

   @Override
   protected Object defaultValue() {
      return this.createDefaultData();
   }
}
