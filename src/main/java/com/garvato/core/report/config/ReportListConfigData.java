/*
 * Holds the two report-type maps read from the "mobyy-report" config. The annotation keys match
 * the keys that ReportListConfig$Parser reads.
 */
package com.garvato.core.report.config;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

import java.util.LinkedHashMap;

@BssConfig(
        name = "ReportListConfig",
        bssCode = "mobyy-report"
)
public class ReportListConfigData {
    /**
     * LinkedHashMap keeps entries in JSON order. Both maps start empty, so readers see no entries
     * when the config is missing.
     */
    @BssValue(
            key = "report-type-host"
    )
    public LinkedHashMap<Integer, String> hostReportType = new LinkedHashMap<>();
    @BssValue(
            key = "report-type-plugin"
    )
    public LinkedHashMap<Integer, String> pluginReportType = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "ReportListConfigData{" +
                "hostReportType=" + hostReportType +
                ", pluginReportType=" + pluginReportType +
                '}';
    }
}
