/*
 * Builds the RecyclerView view holder for a task row from its view type. The view is created first
 * through ViewHolderFactory.createView with the same viewType. It is then wrapped in the holder
 * class that matches the TaskType constant. EXPLAIN and any unrecognized value get a plain
 * BaseComponentViewHolder.
 */
package com.heytap.live.common_business.componentData

import android.view.ViewGroup
import com.heytap.live.business_module.usertasks.adapter.TaskBoxItemComponentViewHolder
import com.heytap.live.business_module.usertasks.adapter.TaskDailyComponentViewHolder
import com.heytap.live.business_module.usertasks.adapter.TaskGradeComponentViewHolder
import com.heytap.live.business_module.usertasks.adapter.TaskIntegrationItemComponentViewHolder
import com.heytap.live.business_module.usertasks.adapter.TaskNewbieComponentViewHolder
import com.heytap.live.business_module.usertasks.adapter.TaskWatchingLiveComponentViewHolder
import com.heytap.live.common_business.componentfactory.ViewHolderFactory
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder

object TaskViewHolderFactory {
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseComponentViewHolder {
        // The view is created once before branching, so each branch only picks the wrapper class,
        // and every holder receives a view built for the same viewType.
        val view = ViewHolderFactory.createView(parent, parent.context, viewType)
        return when (viewType) {
            TaskType.GRADE -> {
                TaskGradeComponentViewHolder(view)
            }
            TaskType.WATCHING_LIVE -> {
                TaskWatchingLiveComponentViewHolder(view)
            }
            TaskType.NEWBIE -> {
                TaskNewbieComponentViewHolder(view)
            }
            TaskType.DAILY -> {
                TaskDailyComponentViewHolder(view)
            }
            TaskType.BOX -> {
                TaskBoxItemComponentViewHolder(view)
            }
            TaskType.INTEGRATION -> {
                TaskIntegrationItemComponentViewHolder(view)
            }
            else -> {
                // Reached for EXPLAIN (7), UNKNOWN, INVALID and any other code, so a holder is
                // always returned instead of an exception.
                BaseComponentViewHolder(view)
            }
        }
    }
}
