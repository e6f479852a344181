/*
 * Reports success only when the result is non-null, not marked failed, and carries a non-null
 * first ResultInfo that is itself successful.
 */
package com.heytap.mid_kit.common.utils;

import com.heytap.struct.webservice.opb.ResultInfo;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfoResult;

public class ResultChecker {
    public static boolean isResultSuccess(FeedsVideoInterestInfoResult result) {
        if (result != null && !result.isResultFailed()) {
            ResultInfo resultInfo = result.first;
            if (resultInfo == null) {
                return false;
            }
            return resultInfo.isSuccessful();
        }
        return false;
    }
}
