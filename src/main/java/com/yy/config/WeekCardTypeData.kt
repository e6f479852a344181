/*
 * Config-center handler for the weekcardConfig entry. When the isOpen Boolean arrives, parser logs
 * it and stores it as-is in CommonPref under the weekcardConfig key.
 */
package com.yy.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.log.MLog
import com.yy.mobile.util.pref.CommonPref

@BssConfig(bssCode = "mobyy-business", name = "weekcardConfig")
class WeekCardTypeData {

    companion object {
        @JvmStatic
        var TAG = "WeekCardTypeData"
    }

    @BssValue(key = "isOpen", property = "weekcardConfig")
    fun parser(json: Boolean) {
        MLog.debug(TAG, "key is $json")
        CommonPref.getInstance().putBoolean("weekcardConfig", json)
    }
}
