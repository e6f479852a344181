/*
 * Two int constants for a task's flag: 1 means on and 0 means off.
 */
package com.heytap.mid_kit.common.taskcenter.task;

public class TaskFlags {
    /**
     * 任务是否可用的标志
     */
    public static final int on = 1;
    public static final int off = 0;
}
