/*
 * Holds a two-level map from plugin name to click id to click event. parseData fills the map from
 * a JSON object of nested objects. The parser in this package calls parseData with the raw
 * plugin_click_key value.
 */
package com.garvato.core.plugincenter.config;

import android.util.Log;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@BssConfig(name = "PlugHiidoConfig", bssCode = "mobyy-base")
public class PlugHiidoConfigData {

    /**
     * The outer key is the top-level JSON key. Repeated parseData calls add or replace outer
     * entries but never clear the map.
     */
    public Map<String, Map<String, String>> hiidoMap = new HashMap<>();

    @BssValue(key = "plugin_click_key")
    public void parseData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String pcPlugin = keys.next();
                // Each top-level value is cast to JSONObject, so every plugin entry is expected to
                // be a nested object. For example, {"p1":{"c1":"e1"}} gives hiidoMap {p1={c1=e1}}.
                JSONObject pcPluginObject = (JSONObject) jsonObject.get(pcPlugin);
                Iterator<String> pcPluginKeys = pcPluginObject.keys();
                Map<String, String> map = new HashMap<>();
                while (pcPluginKeys.hasNext()) {
                    String clickId = pcPluginKeys.next();
                    String clickEvent = (String) pcPluginObject.get(clickId);
                    if (clickEvent != null) {
                        map.put(clickId, clickEvent);
                    }
                }
                // Plugins stored before a JSONException stay in hiidoMap, so malformed input can
                // leave it partly filled.
                hiidoMap.put(pcPlugin, map);
            }
        } catch (JSONException e) {
            Log.e("PlugHiidoConfig", "Empty Catch on parse", e);
        }
    }

    @Override
    public String toString() {
        return "PlugHiidoConfigData{" + "hiidoMap=" + hiidoMap + '}';
    }

}
