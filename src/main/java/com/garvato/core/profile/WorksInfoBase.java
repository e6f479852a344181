/*
 * Holds a works type and a scale factor, and parses an "a*b" string into b divided by a, returning
 * 0.75 when parsing fails.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.MLog;

public class WorksInfoBase {
    public String worksType;
    public float dpi = 0.75f;

    public float formatByDpi(String dpiStr) {
        try {
            String[] d = dpiStr.split("\\*");
            // For "2*3" this returns 3 / 2 = 1.5; the result is returned, not stored in dpi.
            return Float.parseFloat(d[1]) / Float.parseFloat(d[0]);
        } catch (Throwable throwable) {
            MLog.error("WorksInfo", throwable);
        }
        return 0.75f;
    }
}
