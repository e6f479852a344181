/*
 * Registers this plugin's config-center entries. loadInto puts one entry per data class into the
 * caller's map, pairing that data class with a new BaseConfig that handles it. Later lookups by
 * data class can then reach its config object. The same data classes, except SafetyWarningConfig's
 * Def pairing, are the ones PluginEntryPoint later refreshes through Publess.
 */
package com.yy.mobile.plugin.pluginunionlive;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;
import com.yy.config.CloseLoopTypeConfig;
import com.yy.config.CloseLoopTypeData;
import com.yy.config.IsShowDiamondConfig;
import com.yy.config.IsShowDiamondTypeData;
import com.yy.config.LivePhoneTypeConfig;
import com.yy.config.LivePhoneTypeData;
import com.yy.config.ShareMiniProgramConfig;
import com.yy.config.ShareMiniProgramConfigData;
import com.yy.config.TeldaFenTypeConfig;
import com.yy.config.TeldaFenTypeData;
import com.yy.config.WallThumpTypeConfig;
import com.yy.config.WallThumpTypeData;
import com.yy.config.WeekCardTypeConfig;
import com.yy.config.WeekCardTypeData;
import com.yy.mobile.ui.publicchat.model.parser.SafetyWarningConfig;
import com.yy.mobile.ui.publicchat.model.parser.SafetyWarningConfigDef;

import java.util.Map;

/**
 * @className com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint$ConfigCenter$Initialization.
 */
public class PluginEntryPoint$ConfigCenter$Initialization implements PluginInitialization {
  /**
   * Each call creates fresh config instances. A key the map already holds is replaced, not merged,
   * so each data class ends up with exactly one config.
   */
  @Override
  public void loadInto(Map<Class<?>, BaseConfig<?>> configs) {
    configs.put(SafetyWarningConfig.class, new SafetyWarningConfigDef());
    configs.put(WallThumpTypeData.class, new WallThumpTypeConfig());
    configs.put(IsShowDiamondTypeData.class, new IsShowDiamondConfig());
    configs.put(TeldaFenTypeData.class, new TeldaFenTypeConfig());
    configs.put(WeekCardTypeData.class, new WeekCardTypeConfig());
    configs.put(CloseLoopTypeData.class, new CloseLoopTypeConfig());
    configs.put(ShareMiniProgramConfigData.class, new ShareMiniProgramConfig());
    configs.put(LivePhoneTypeData.class, new LivePhoneTypeConfig());
  }
}
