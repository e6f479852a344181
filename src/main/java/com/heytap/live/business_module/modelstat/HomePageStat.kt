/*
 * Sends two ModelStat events for the live page, both with page id 10001 and category 10051,
 * passing "0" where the other stat objects pass an empty string; they differ only in stat id.
 */
package com.heytap.live.business_module.modelstat

import android.content.Context
import com.heytap.live.statistic_api.stat.ModelStat

/**
 * Desc: 直播页面的打点
 */
object HomePageStat{

    /**
     * 直播展示的打点
     *
     * @param context
     */
    fun reportHomeShow(context: Context) {
        ModelStat
                .newStat(context, "10001", 0, "0", 0)
                .statId("20185008")
                .category("10051")
                .fire()
    }

    /**
     * “直播”点击打点
     *
     * @param context
     */
    fun reportHomeClick(context: Context) {
        ModelStat
                .newStat(context, "10001", 0, "0", 0)
                .statId("20185009")
                .category("10051")
                .fire()
    }

}
