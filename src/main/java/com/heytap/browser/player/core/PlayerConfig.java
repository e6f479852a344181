/*
 * A HashMap of player settings keyed by strings such as the ExtraKeys constants, which
 * DefaultPlayerFactory reads when it creates a player.
 */
package com.heytap.browser.player.core;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfig extends HashMap<String, Object> {

    public PlayerConfig(Map<String, Object> values) {
        // A null or empty map gives an empty config; the no-argument constructor takes this path
        // by passing null.
        if (null != values && !values.isEmpty()) {
            putAll(values);
        }
    }

    public PlayerConfig() {
        this(null);
    }

    @Override
    public String toString() {
        StringBuilder toStringBuilder = new StringBuilder().append("{");
        // Order follows HashMap iteration, which is not fixed, and each entry ends in a comma, for
        // example "{key_speed=1.0,}".
        for (Map.Entry<String, Object> entry : entrySet()) {
            toStringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append(",");
        }
        toStringBuilder.append("}");
        return toStringBuilder.toString();
    }
}
