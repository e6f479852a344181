/*
 * Builds a WebBusYypConfigData by using the shared Gson to decode the universal_json_support_type
 * value into a map from string to list of strings. Without that key, mapConfig stays the empty
 * default.
 */
package com.garvato.core.config.model;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class WebBusYypConfig$Parser implements DataParser<WebBusYypConfigData> {
    @Override
    public WebBusYypConfigData parse(Map<String, String> keyValues) {
        Gson gson = Publess.gson();

        WebBusYypConfigData instace = new WebBusYypConfigData();

        String mappings = keyValues.get("universal_json_support_type");
        if (mappings != null) {
            // The anonymous TypeToken keeps the generic type at runtime, so Gson builds a
            // Map<String, List<String>>. Malformed JSON makes fromJson throw out of parse.
            instace.mapConfig = gson.fromJson(mappings, new TypeToken<Map<String, List<String>>>() {
            }.getType());
        }

        return instace;
    }
}
