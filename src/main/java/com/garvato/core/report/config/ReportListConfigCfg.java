/*
 * Connects ReportListConfigData to the config center under code "mobyy-report" and name
 * "ReportListConfig". It parses with ReportListConfig$Parser and falls back to an empty data
 * object.
 */
package com.garvato.core.report.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class ReportListConfigCfg extends BaseConfig {
    @Override
    public DataParser<ReportListConfigData> dataParser() {
        return new ReportListConfig$Parser();
    }

    @Override
    protected Object defaultValue() {
        return createDefaultConfig();
    }

    /**
     * Overridable source of the fallback value that defaultValue() returns.
     */
    protected ReportListConfigData createDefaultConfig() {
        return new ReportListConfigData();
    }

    @Override
    public String getBssCode() {
        return "mobyy-report";
    }

    @Override
    public String getName() {
        return "ReportListConfig";
    }
}
