/*
 * Reports live entry and live return codes without asking the caller for a Context. Both methods
 * take the application context from AppContextHolder and pass identical newStat arguments,
 * category "10005" and module "live".
 */
package com.heytap.live.business_module.modelstat

import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.live.statistic_api.stat.ModelStat

object LiveReturnCodeStat {
    fun reportLiveEntry() {
        val context = AppContextHolder.getInstance()
        ModelStat.newStat(context.appContext, "", -1, "-1", -1)
            .statId("20180173")
            .category("10005")
            .module("live")
            .fire()
    }

    fun reportLiveReturnCode(integer: Int?) {
        // A null code fires nothing, so only non-null codes reach the retCode field.
        if (integer != null) {
            val context = AppContextHolder.getInstance()
            ModelStat.newStat(context.appContext, "", -1, "-1", -1)
                .statId("20180174")
                .category("10005")
                .with("retCode", integer) //返回码
                .module("live")
                .fire()
        }
    }
}
