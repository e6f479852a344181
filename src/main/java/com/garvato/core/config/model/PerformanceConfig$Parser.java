/*
 * Builds a PerformanceConfigData from a map of config keys to raw strings. Each of four keys is
 * copied or parsed into the new instance only when present, so missing keys leave the field
 * defaults. srvRspStatistics is JSON whose switch member becomes mQosPercentage, and performance
 * is handed to parsePerformance.
 */
package com.garvato.core.config.model;

import com.example.configcenter.DataParser;
import com.example.configcenter.Publess;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceConfig$Parser implements DataParser<PerformanceConfigData> {
    @Override
    public PerformanceConfigData parse(Map<String, String> keyValues) {
        Publess.gson();

        PerformanceConfigData instace = new PerformanceConfigData();

        String srvRsp = keyValues.get("srvRspStatistics");
        if (srvRsp != null) {
            try {
                // For example, {"switch":"30"} gives 30. Bad JSON or a non-numeric switch is
                // logged, mQosPercentage stays 0, and the remaining keys are still read.
                instace.mQosPercentage = Integer.valueOf(new JSONObject(srvRsp).getString("switch"));
            } catch (JSONException | NumberFormatException e) {
                Publess.logger().e(e);
            }
        }

        String performanceEventTrack = keyValues.get("PerformanceEventTrack");
        if (performanceEventTrack != null) {
            instace.mPerfCollectConfig = performanceEventTrack;
        }

        String webprocessweblist = keyValues.get("webprocessweblist");
        if (webprocessweblist != null) {
            instace.mWebProcessWebList = webprocessweblist;
        }

        String performance = keyValues.get("performance");
        if (performance != null) {
            // parsePerformance handles its own JSONException, so a malformed value is logged there
            // and the instance is still returned.
            instace.parsePerformance(performance);
        }

        return instace;
    }
}
