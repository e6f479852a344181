/*
 * Turns a loosely typed map of request statistics into a StatisticEvent. It reads fixed keys,
 * fills defaults for missing values, and returns null instead of throwing on bad input.
 */
package com.ixtavio.acs.st.report;

import com.ixtavio.acs.st.utils.LogUtil;
import com.ixtavio.cmn.biz.requeststatistic.StatisticEvent;

import java.util.Map;

public class RequestStatMapper {

    public static StatisticEvent toRequestStat(Map map) {
        if (map == null) {
            return null;
        }

        try {
            long ret;
            // A missing, empty or unparsable result code is reported as -1
            try {
                ret = (map.get("ret") == null || "".equals((String) map.get("ret"))) ? -1L : Long.valueOf((String) map.get("ret")).longValue();
            } catch (Exception e) {
                ret = -1;
                LogUtil.error("ErrorTag", "", e);
            }
            // The "rt", "mt" and "ct" values must already be Long objects. A String or Integer
            // there throws ClassCastException and ends in the outer catch. Missing "rt" and "mt"
            // become 0, and a missing "ct" becomes the current wall-clock time.
            long requestTime = map.get("rt") == null ? 0 : ((Long) map.get("rt")).longValue();
            long maxTime = map.get("mt") == null ? 0 : ((Long) map.get("mt")).longValue();
            long currentTime = map.get("ct") == null ? System.currentTimeMillis() : ((Long) map.get("ct")).longValue();

            StatisticEvent.Builder builder = new StatisticEvent.Builder(
                    (String) map.get("evtId"),
                    (String) map.get("url"),
                    ret, requestTime, maxTime,
                    (String) map.get("chn")
            )
                    .setCurrentTime(currentTime)
                    .setExt((String) map.get("ext"))
                    .setNet((String) map.get("net"));
            return builder.build();
        } catch (Exception e) {
            // Any other failure, such as a bad cast or a builder error, yields null without
            // logging. This differs from the result-code parse above, which logs and continues.
            return null;
        }

    }
}
