/*
 * Registers ReportListConfigCfg in the supplied map, keyed by ReportListConfigData.class, so a
 * lookup by data class finds this config.
 */
package com.garvato.core.report.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.PluginInitialization;

import java.util.Map;

public class ReportListConfigData$$Initializer implements PluginInitialization {

    @Override
    public void loadInto(Map<Class<?>, BaseConfig<?>> bssConfig) {
        bssConfig.put(ReportListConfigData.class, new ReportListConfigCfg());
    }
}
