/*
 * Single-method callback receiving a task type and an every-day-task flag.
 */
package com.heytap.mid_kit.common.taskcenter.awards;

public interface CircleFinishListener {
    void onCircleFinish(int taskType, boolean isEveryDayTask);
}
