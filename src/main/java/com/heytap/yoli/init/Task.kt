package com.heytap.yoli.init

/**
 *Description:lifecycle task 基类,非asynctask
 * @property [taskName] 任务名称
 * @property [strategy] 策略
 */
abstract class Task @JvmOverloads constructor(val taskName: String = "", val strategy: TaskStrategy = TaskStrategy.default) :
    Runnable {
    /**
     * Polled on every InitDispatcher.startDispatch call. Returning false keeps the task queued.
     */
    open fun shouldRun(): Boolean {
        return LaunchChecker.canRunTask(this)
    }
}
