/*
 * Parses a host configuration JSON string and pushes its force value and its per-host integer map
 * into HostConfig.
 */
package com.garvato.core.utils;

import com.yy.mobile.http.config.HostConfig;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpConfigUtils {
    private static final String TAG = "HttpConfigUtils";

    /**
     * Null or empty input leaves HostConfig untouched. For {"force":1,"special":{"a.com":2}} it
     * sets force 1 and a map of a.com to 2; if "special" is absent, the map is empty.
     */
    public static void convertJsonToMap(String response) {
        if (response != null && !StringUtils2.empty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int force = jsonObject.getInt("force");
                Map<String, Integer> hostMap = new HashMap<>();
                // Force is set before the map is built, so a non-integer entry under special
                // leaves the new force in place while the map is not replaced.
                HostConfig.setForce(force);
                JSONObject schemeObject = jsonObject.optJSONObject("special");
                if (schemeObject != null) {
                    Iterator<String> iterator = schemeObject.keys();
                    while (iterator.hasNext()) {
                        String iteratorKey = iterator.next();
                        hostMap.put(iteratorKey, schemeObject.getInt(iteratorKey));
                    }
                }
                HostConfig.setHostMap(hostMap);
            } catch (Throwable e) {
                MLog.error(TAG, e);
            }
        }
    }
}
