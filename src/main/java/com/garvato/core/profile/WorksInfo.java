/*
 * Base record for profile works. It holds the type string and a height-to-width ratio parsed from
 * a "width*height" string, with 0.75 as the default and fallback.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.MLog;

public class WorksInfo {

        /**
         * 用于区分类型
         */
        public String worksType;

        public float dpi = 0.75f;

        /**
         * Example: "720*1280" gives 1280/720 ≈ 1.78. Null input, a missing "*" or non-numeric
         * parts throw inside the try; the error is logged and 0.75 is returned. "0*100" gives
         * Infinity.
         */
        public float formatByDpi(String dpi) {
                try {

                        String[] pxs = dpi.split("\\*");
                        float w = Float.parseFloat(pxs[0]);
                        float h = Float.parseFloat(pxs[1]);

                        return h / w;
                } catch (Throwable e) {
                        MLog.error("WorksInfo", e);
                }
                return 0.75f;
        }
}
