/*
 * Pairs an optional group config with adapter task entities; hasItemOfType reports whether any
 * entity's task has that type.
 */
package com.heytap.mid_kit.common.integration.task

data class GroupInfo2(
    val groupListConfig: TaskGroupListConfig?,
    val adapterData: List<TaskEntity>
) {
    fun hasItemOfType(type: Int): Boolean {
        return adapterData.any { it.taskInfo.type == type }
    }

    override fun toString(): String {
        return "GroupInfo(groupListConfig=$groupListConfig, adapterData=$adapterData)"
    }
}
