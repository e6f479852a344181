/*
 * Builds a PlugHiidoConfigData from a flat string map by passing the "plugin_click_key" value,
 * when present, to parseData; other keys are ignored.
 */
package com.garvato.core.plugincenter.config;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

public class PlugHiidoConfig$Parser implements DataParser<PlugHiidoConfigData> {

    @Override
    public PlugHiidoConfigData parse(Map<String, String> map) {
        Publess.gson();
        PlugHiidoConfigData data = new PlugHiidoConfigData();
        String plugin_click_key = map.get("plugin_click_key");
        // A missing key still yields a non-null data object whose hiidoMap is empty.
        if (plugin_click_key != null) {
            data.parseData(plugin_click_key);
        }
        return data;
    }
}
