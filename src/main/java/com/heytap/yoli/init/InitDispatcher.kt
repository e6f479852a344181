/*
 * Collects startup init tasks and runs each one once it reports it is ready. Ordinary tasks wait
 * in taskList, and each startDispatch call runs the ready ones and keeps the rest for a later
 * call. Tasks flagged initWhenIdle wait in lowPriorityTasks, which an IdleHandler on the
 * dispatching thread's looper drains one ready task per idle pass. Every task is wrapped in
 * InitTaskWrapper, then either runs inline on the caller's thread or is posted to one background
 * HandlerThread when its strategy is async.
 */
package com.heytap.yoli.init

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.MessageQueue
import android.os.Process
import com.heytap.yoli.app_instance.AppContextHolder
import java.util.LinkedList
import java.util.concurrent.Executor

class InitDispatcher private constructor() {

    companion object {
        const val TAG = "launch_dispatch"

        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
         */
        val mInstance: InitDispatcher by lazy {
            InitDispatcher()
        }
    }

    private val mContext = AppContextHolder.getInstance().appContext
    private val taskList = LinkedList<InitTask>()

    private val handlerExecutor = HandlerExecutor()
    private val directExecutor = DirectExecutor()

    private val lowPriorityTasks = LinkedList<InitTask>()
    /**
     * Keeps idleHandler from being added to the queue again while it is still registered.
     */
    private var idleHandlerPosted = false

    /**
     * Runs at most one ready task per idle callback, so a long list is spread over several idle
     * periods. Returning true keeps the handler registered. Returning false lets the queue drop it
     * and clears the flag, so the next startDispatch adds it again. For example, with three tasks
     * that are all ready, the first two passes return true and the third returns false.
     */
    private val idleHandler = MessageQueue.IdleHandler {
        val iterator = lowPriorityTasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.canInit()) {
                // Removed before it runs so a later idle pass cannot pick the same task again.
                iterator.remove()
                init(task)
                break
            }
        }
        lowPriorityTasks.isNotEmpty().also { if (!it) idleHandlerPosted = false }
    }

    /**
     * Tasks rejected by PrivacyChecker.checkProcess for this process are dropped and never queued.
     */
    internal fun addTask(task: InitTask) {
        if (!PrivacyChecker.checkProcess(
                task.strategy.processes,
                task.strategy.ignoreProcesses,
                task.taskName
            )
        ) {
            return
        }
        val wrapper = InitTaskWrapper(task)
        if (task.strategy.initWhenIdle) {
            lowPriorityTasks.add(wrapper)
        } else {
            taskList.add(wrapper)
        }
    }

    /**
     * Queues a [Task] in turn with the [InitTask]s. [LaunchChecker] drops it here when its
     * strategy's priority names other processes, and holds it back on each dispatch until its
     * debug, privacy and network needs are met; an async one runs on the init thread.
     */
    internal fun addTask(task: Task) {
        if (!LaunchChecker.checkProcess(task.strategy.priority, task.taskName)) {
            return
        }
        // Only the async flag carries over. The readiness check comes from task.shouldRun through
        // the overridden canInit, not from PrivacyChecker.
        val strategy = InitStrategy.Builder().async(task.strategy.async).build()
        taskList.add(InitTaskWrapper(object : InitTask(task.taskName, strategy) {
            override fun run() = task.run()
            override fun canInit() = task.shouldRun()
        }))
    }

    /**
     * Touches only taskList; tasks waiting for idle time are not affected.
     */
    fun removeTask(task: InitTask) {
        taskList.remove(task)
    }

    fun clearAllTask() {
        taskList.clear()
    }

    /**
     * Makes one pass: ready tasks run and leave the list, and the rest stay for a later call. The
     * calling thread must have a Looper, since Looper.myQueue() is used to register the idle
     * handler.
     */
    internal fun startDispatch() {
        val iterator = taskList.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.canInit()) {
                init(task)
                iterator.remove()
            }
        }

        if (!idleHandlerPosted) {
            idleHandlerPosted = true
            Looper.myQueue().addIdleHandler(idleHandler)
        }
    }

    private fun init(task: InitTask) {
        if (task.strategy.async) {
            handlerExecutor.execute(task)
        } else {
            // 直接run
            directExecutor.execute(task)
        }
    }

    private class DirectExecutor : Executor {
        override fun execute(command: Runnable) {
            command.run()
        }
    }

    /**
     * The background thread starts on the first async task. Posted tasks then run one at a time,
     * in posting order, at background priority.
     */
    private class HandlerExecutor : Executor {
        private val handler: Handler by lazy {
            HandlerThread("init_thread", Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
                .run { Handler(this.looper) }
        }

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
