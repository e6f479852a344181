package com.garvato.core.config.model;

import com.example.configcenter.DataParser;

import java.util.Map;

/**
 * Fills a fresh UnicomConfigData from the "unicom_wspx" value, the key its BssValue method names.
 * Without that key, the fields keep their initial values.
 */
public class UnicomConfig$Parser implements DataParser<UnicomConfigData> {
    @Override
    public UnicomConfigData parse(Map<String, String> keyValues) {
        UnicomConfigData instace = new UnicomConfigData();

        String unicomWspx = keyValues.get("unicom_wspx");
        if (unicomWspx != null) {
            instace.parseUnicomWspxConfig(unicomWspx);
        }

        return instace;
    }
}
