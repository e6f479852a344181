/*
 * Checks whether a video interest info result succeeded: the result must be non-null and not
 * flagged as failed, and its first ResultInfo must be non-null and report success.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;

public class InterestInfoChecker {

    /**
     * Whether the interest info request succeeded.
     */
    public static boolean isInterestInfoSuccessful(FeedsVideoInterestInfoResult v) {
        if (v == null || v.isResultFailed()) {
            return false;
        }
        ResultInfo first = v.first;
        if (first == null) {
            return false;
        }
        return first.isSuccessful();
    }

}
