/*
 * Defines the item models for the user-task list, one ComponentData subclass per row or section
 * kind, each carrying the data and host objects its row needs. Every class replaces the generated
 * data-class equals and hashCode with a single key. Two instances count as the same item whenever
 * that key matches, and all other properties are ignored.
 */
package com.heytap.live.common_business.componentData

import androidx.fragment.app.FragmentActivity
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.live.business_module.usertasks.bean.UserGradeData
import com.heytap.live.business_module.usertasks.ui.UserTasksFragment

class TaskComponentData {
    data class TaskGradeComponentData(
        var info: UserGradeData,
    ) : ComponentData() {
        /**
         * Grade rows are matched by info.userId alone, so a changed grade for the same user still
         * compares equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is TaskGradeComponentData) {
                return false
            }
            return this.info.userId == other.info.userId
        }

        override fun hashCode(): Int {
            return info.userId.hashCode()
        }
    }

    data class TaskWatchingLiveComponentData(
        var watchingLive: MutableList<LiveTaskData>,
        var activity: FragmentActivity,
    ) : ComponentData() {
        /**
         * Equality looks only at list size, so two lists of 3 tasks compare equal even when the
         * tasks differ; activity is ignored.
         */
        override fun equals(other: Any?): Boolean {
            return other != null
                    && other is TaskWatchingLiveComponentData
                    && this.watchingLive.size == other.watchingLive.size
        }

        /**
         * Returns the list size so that equal instances, which always share a size, also share a
         * hash.
         */
        override fun hashCode(): Int {
            return this.watchingLive.size
        }
    }

    data class TaskNewbieComponentData(
        var newbieList: MutableList<LiveTaskData>,
        var dialog: UserTasksFragment,
        var noviceExpire: Int,
    ) : ComponentData() {
        /**
         * Uses the same size-only rule as the watching-live section; dialog and noviceExpire take
         * no part.
         */
        override fun equals(other: Any?): Boolean {
            return other != null
                    && other is TaskNewbieComponentData
                    && newbieList.size == other.newbieList.size
        }

        override fun hashCode(): Int {
            return newbieList.size
        }
    }

    data class TaskDailyComponentData(
        var dailyList: MutableList<LiveTaskData>,
        var dialog: UserTasksFragment,
    ) : ComponentData() {
        /**
         * Daily sections match when the dailyList sizes match, whatever tasks they hold or dialog
         * they reference.
         */
        override fun equals(other: Any?): Boolean {
            return other != null
                    && other is TaskDailyComponentData
                    && this.dailyList.size == other.dailyList.size
        }

        override fun hashCode(): Int {
            return this.dailyList.size
        }
    }

    data class TaskBoxItemComponentData(
        var pos: Int,
        var info: LiveTaskData,
    ) : ComponentData() {
        /**
         * Box items are keyed by info.taskId; pos is ignored, so the same task at position 0 and
         * at position 4 compares equal.
         */
        override fun equals(other: Any?): Boolean {
            return other != null
                    && other is TaskBoxItemComponentData
                    && this.info.taskId == other.info.taskId
        }

        override fun hashCode(): Int {
            return this.info.taskId.hashCode()
        }
    }

    data class TaskIntegrationItemComponentData(
        var info: LiveTaskData,
        var pos: Int,
        var dialog: UserTasksFragment,
    ) : ComponentData() {
        /**
         * Keyed by taskId like box items; pos and dialog are left out of equality.
         */
        override fun equals(other: Any?): Boolean {
            return other != null
                    && other is TaskIntegrationItemComponentData
                    && this.info.taskId == other.info.taskId
        }

        override fun hashCode(): Int {
            return this.info.taskId.hashCode()
        }
    }

    data class TaskExplainItemComponentData(
        var explain: String,
    ) : ComponentData() {
        override fun equals(other: Any?): Boolean {
            if (other == null || other !is TaskExplainItemComponentData) {
                return false;
            }
            // Explain rows compare by their full text.
            return this.explain == other.explain
        }

        override fun hashCode(): Int {
            return this.explain.hashCode()
        }
    }
}
