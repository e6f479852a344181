/*
 * Turns AbtManager's report entries into two strings: key=value pairs joined by & and values
 * joined by commas.
 */
package com.heytap.yoli.abt;

import com.heytap.yoli.pluginmanager.plugin_api.api.IABTInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class AbtInfoProvider implements IABTInfo {
    @Override
    public String getAbtInfo() {
        // The builder is read right after getReportString returns, so only entries handed to the
        // callback by then appear in the result.
        StringBuilder builder = new StringBuilder();
        AbtManager.Companion.getInstance().getReportString(new Function3<String, String, Integer, Unit>() {
            @Override
            public Unit invoke(String key, String value, Integer pisition) {
                // Position 0 gets no separator, so entries (a, 1, 0) and (b, 2, 1) build
                // "a=1&b=2".
                if (pisition.intValue() == 0) {
                    builder.append(key).append("=").append(value);
                } else {
                    builder.append("&").append(key).append("=").append(value);
                }
                return null;
            }
        });
        return builder.toString();
    }

    @Override
    public String getAbtValues() {
        StringBuilder builder = new StringBuilder();
        AbtManager.Companion.getInstance().getReportString(new Function3<String, String, Integer, Unit>() {
            @Override
            public Unit invoke(String key, String value, Integer pisition) {
                // The same entries give "1,2" here. With no entries, both methods return an empty
                // string.
                if (pisition.intValue() == 0) {
                    builder.append(value);
                } else {
                    builder.append(",").append(value);
                }
                return null;
            }
        });
        return builder.toString();
    }
}
