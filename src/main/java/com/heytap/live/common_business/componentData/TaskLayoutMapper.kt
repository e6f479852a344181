/*
 * Turns a TaskType value into the layout resource for that row kind. Types with no branch, such as
 * EXPLAIN (7) or UNKNOWN (-1), fall through to the grade layout.
 */
package com.heytap.live.common_business.componentData

import com.heytap.live.R

class TaskLayoutMapper {
    companion object {
        fun getLayoutRes(taskType: Int): Int {
            return when (taskType) {
                TaskType.GRADE -> {
                    R.layout.live_item_task_grade
                }
                TaskType.WATCHING_LIVE -> {
                    R.layout.live_item_task_watching_live
                }
                TaskType.NEWBIE -> {
                    R.layout.live_item_task_newbie
                }
                TaskType.DAILY -> {
                    R.layout.live_item_task_daily
                }
                TaskType.BOX -> {
                    R.layout.live_item_task_box
                }
                TaskType.INTEGRATION -> {
                    R.layout.live_item_task_integration
                }
                else -> {
                    // This fallback covers every unmatched value, so callers always get a real
                    // layout id.
                    R.layout.live_item_task_grade
                }
            }
        }
    }
}
