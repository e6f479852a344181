/*
 * Binds PushAlertConf from config annotations, mapping one keyed value into a string list.
 */
package com.yy.mobile.model.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(name = "PushAlertConf", rH = "mobyy-business")
class PushAlertData {
    /**
     * Starts as an empty list, never null, so callers can iterate it directly.
     */
    @BssValue(key = "number", rI = "push_alert_group")
    var data: ArrayList<String> = ArrayList()

    override fun toString(): String {
        return "PushAlertData(data=$data)"
    }
}
