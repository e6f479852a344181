/*
 * Describes the remote config entry ReportListConfig under business code mobyy-report. It names
 * the entry, supplies an empty ReportListConfigData as the fallback value and hands parsing to
 * ReportListConfig$Parser.
 */
package com.garvato.core.report.config;

import com.example.configcenter.BaseConfig;
import com.example.configcenter.DataParser;

public class ReportListConfigDefinition extends BaseConfig {
    @Override
    public String getName() {
        return "ReportListConfig";
    }

    @Override
    public String getBssCode() {
        return "mobyy-report";
    }

    @Override
    protected Object defaultValue() {
        return createDefaultData();
    }

    protected ReportListConfigData createDefaultData() {
        ReportListConfigData data = new ReportListConfigData();
        return data;
    }

    @Override
    public DataParser<ReportListConfigData> dataParser() {
        return new ReportListConfig$Parser();
    }
}
