/*
 * Reports page appear and disappear events under category "10051". Enter always passes "10001" as
 * the first newStat argument, while leave passes the caller's pageID in that position.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

object PageStat {
    /**
     * 页面出现
     */
    fun reportPageEnter(context: Context) {
        ModelStat.newStat(context, "10001", 0, "", 0)
            .statId("20185021")
            .category("10051")
            .fire()
    }

    /**
     * 页面消失
     */
    fun reportPageLeave(context: Context, pageID: String) {
        ModelStat.newStat(context, pageID, 0, "", 0)
            .statId("20185022")
            .category("10051")
            .fire()

    }
}
