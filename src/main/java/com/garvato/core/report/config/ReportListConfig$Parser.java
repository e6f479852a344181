/*
 * Builds a ReportListConfigData from the raw key/value map that the config center passes in. Each
 * of the two keys holds a JSON object, which Gson turns into an ordered Integer-to-String map; for
 * example {"3":"abc"} becomes 3 → "abc". A missing key leaves that field at its empty default.
 */
package com.garvato.core.report.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportListConfig$Parser implements DataParser<ReportListConfigData> {
    @Override
    public ReportListConfigData parse(Map<String, String> data) {
        Gson gson = Publess.gson();
        ReportListConfigData bss = new ReportListConfigData();
        String json = data.get("report-type-host");
        if (json != null) {
            bss.hostReportType = gson.fromJson(json,
                    new TypeToken<LinkedHashMap<Integer, String>>() {
                    }.getType()
            );
        }
        json = data.get("report-type-plugin");
        if (json != null) {
            bss.pluginReportType = gson.fromJson(json,
                    new TypeToken<LinkedHashMap<Integer, String>>() {
                    }.getType()
            );
        }
        return bss;
    }
}
