/*
 * Parses a JSON envelope with code, message and data fields into ExptConfig entries added to a
 * caller-supplied map. parseExptConfig stores each data value as a string, while
 * parseExptLayerConfig expects each value to be an object holding testId and val. JSON errors are
 * logged at info level and swallowed, and entries put before an error stay in the map.
 */
package com.yy.abtest.util;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.yy.abtest.model.ExptConfig;

public class ConfigParser {

    public static void parseExptConfig(String configValue, Map<String, ExptConfig> docConfig) {
        try {
            JSONObject body = new JSONObject(configValue);
            // A missing or non-numeric code, or a missing message, throws here and aborts before
            // any entry is added.
            AbLog.info("Experiment config, code: " + body.getInt("code") + ", message:" + body.getString("message"));
            JSONObject data = body.getJSONObject("data");
            Iterator<?> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                String val = data.getString(key);
                // The map is never cleared, so existing keys are overwritten and keys absent from
                // data are kept.
                docConfig.put(key, new ExptConfig(key,val));
                AbLog.info("Experiment config, key: " + key + ", value:" + val);
            }
        } catch (JSONException ex) {
            AbLog.info("parse config exception!!!");
        }
    }

    public static void parseExptLayerConfig(String configValue, Map<String, ExptConfig> docConfig) {
        try {
            JSONObject body = new JSONObject(configValue);
            AbLog.info("parseExptLayerConfig config, code: " + body.getInt("code") + ", message:" + body.getString("message"));
            JSONObject data = body.getJSONObject("data");
            Iterator<?> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                // The per-key try means one malformed layer entry skips only that key, whereas in
                // parseExptConfig any bad value stops the whole loop.
                try {
                    JSONObject temp = data.getJSONObject(key);
                    String testKey = temp.getString("testId");
                    JSONObject val = temp.getJSONObject("val");
                    docConfig.put(key, new ExptConfig(key, testKey, val));
                    AbLog.info("LayerExperiment config, key: " + key + ", value:" + val.toString());
                } catch (JSONException ex) {
                    AbLog.info("parse layer config exception, key: " + key);
                }
            }
        } catch (JSONException ex) {
            AbLog.info("parse config exception!!!");
        }
    }
}
