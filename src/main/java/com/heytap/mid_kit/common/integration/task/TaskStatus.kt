/*
 * Integer task states stored in TaskState.status: default, finished, reward received.
 */
package com.heytap.mid_kit.common.integration.task

enum class TaskStatus(val status: Int) {
    DEFAULT(0), //默认状态
    FINISHED(1), //已完成状态
    RECEIVED(2) //已领取奖励状态
}
