/*
 * Holds one mapping from a string to a list of strings, read from universal_json_support_type
 * under the code "mobyy-base" and filled by WebBusYypConfig$Parser.
 */
package com.garvato.core.config.model;

import com.example.configcenterannotation.BssConfig;
import com.example.configcenterannotation.BssValue;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@BssConfig(name = "WebBusYypConfig", rH = "mobyy-base")
public class WebBusYypConfigData {

    /**
     * The default is the immutable empty map from Collections, so this field must be replaced,
     * never put into.
     */
    @BssValue(rI = "universal_json_support_type")
    public Map<String, List<String>> mapConfig = Collections.emptyMap();

    @Override
    public String toString() {
        return "WebBusYypConfigData{" +
            "mapConfig=" + mapConfig +
            '}';
    }
}
