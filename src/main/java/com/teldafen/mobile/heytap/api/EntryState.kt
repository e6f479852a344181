/*
 * Five states of the task entry; the task list comes with or without a dot.
 */
package com.teldafen.mobile.heytap.api

/**
 * 任务入口状态
 */
enum class EntryState {
    OPEN,
    CLOSE,
    EMPTY,
    TASK_LIST,
    TASK_LIST_WITH_DOT
}
