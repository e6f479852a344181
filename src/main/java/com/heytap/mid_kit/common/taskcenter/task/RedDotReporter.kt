/*
 * Fires statistics events when a tab's red dot is shown or clicked, sending the tab name as
 * location.
 */
package com.heytap.mid_kit.common.taskcenter.task

import com.heytap.yoli.app_instance.AppContextHolder
import com.heytap.yoli.statistic_api.stat.ModelStat

object RedDotReporter {
    private const val CATEGORY_TAB_RED_DOT = "10015"
    private const val CATEGORY = "10005"

    fun reportTabRedDotShow(tabName: String) {
        val context = AppContextHolder.getInstance().appContext
        ModelStat.newStat(context)
            .statId("20186601")
            .category(CATEGORY_TAB_RED_DOT)
            .with("location", tabName)
            .fire()
    }

    /**
     * Same as the show report except for its stat id, so the two events share a category and
     * differ only by id.
     */
    fun reportTabRedDotClick(tabName: String) {
        val context = AppContextHolder.getInstance().appContext
        ModelStat.newStat(context)
            .statId("20186602")
            .category(CATEGORY_TAB_RED_DOT)
            .with("location", tabName)
            .fire()
    }
}
