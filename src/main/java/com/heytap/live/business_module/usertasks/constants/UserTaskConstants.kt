/*
 * Shared constants for user tasks: state codes, task type keys, a group id, a max count, name and
 * value keys, flags, a log tag and kind codes.
 */
package com.heytap.live.business_module.usertasks.constants

object UserTaskConstants {
    const val TASK_STATE_ZERO = 0
    const val TASK_STATE_ONE = 1
    const val TASK_STATE_TWO = 2
    const val TASK_STATE_THREE = 3
    /**
     * These values overlap the codes above: FIRST equals TWO and SECOND equals THREE, so the two
     * sets cannot be told apart by value alone.
     */
    const val TASK_STATE_FIRST = 2
    const val TASK_STATE_SECOND = 3
    const val TASK_STATE_THIRD = 4

    const val TASK_MODIFY_NAME = "modifyname"
    const val TASK_MODIFY_AVATAR = "modifyavatar"
    const val TASK_PAYMENT = "payment"
    const val TASK_REWARD = "reward"
    const val TASK_FOLLOW = "follow"

    const val TASK_WATCH_2 = "watch2"
    const val TASK_WATCH_5 = "watch5"
    const val TASK_WATCH_10 = "watch10"

    const val TASK_GROUP_ID = "3"

    const val TASK_MAX_COUNT = 1000
    const val KEY_NAME = "name"
    const val KEY_VALUE = "value"

    const val TASK_FLAG_ONE = 1
    const val TASK_FLAG_THREE = 3

    const val TASK_DOUBLING = "doubling"

    const val USER_TASK_INFO_LOG = "userTaskInfoLog"


    const val TASK_KIND_ONE = 1
    const val TASK_KIND_ZERO = 0
    const val TASK_KIND_TWO = 2
}
