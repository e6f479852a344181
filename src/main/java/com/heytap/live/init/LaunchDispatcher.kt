/*
 * Keeps a list of startup tasks and runs those that report ready. addTask admits a task only when
 * LaunchCheck.checkProcess accepts its strategy's process mode, thread mode and name.
 * runReadyTasks dispatches each ready task and removes it from the list, leaving the rest for a
 * later call. Tasks whose strategy sets async are queued on one background looper thread and run
 * one after another; the others run at once on the caller's thread.
 */
package com.heytap.live.init

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.heytap.yoli.app_instance.AppContextHolder
import java.util.LinkedList
import java.util.concurrent.Executor

class LaunchDispatcher private constructor() {

    private val mContext: Context = AppContextHolder.getInstance().appContext

    private val taskList = LinkedList<InitTask>()

    private val asyncExecutor = HandlerExecutor()

    private val directExecutor = DirectExecutor()

    fun addTask(task: InitTask) {
        if (LaunchCheck.checkProcess(task.strategy.processMode, task.strategy.threadMode, task.taskName)) {
            taskList.add(task)
        }
    }

    fun removeTask(task: InitTask) {
        taskList.remove(task)
    }

    fun clearTasks() {
        taskList.clear()
    }

    fun runReadyTasks() {
        val iterator = taskList.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            if (task.isReady()) {
                dispatchTask(task)
                // Removing through the iterator keeps the loop valid; a task that is not ready
                // stays in the list for the next call.
                iterator.remove()
            }
        }
    }

    private fun dispatchTask(task: InitTask) {
        if (task.strategy.async) {
            asyncExecutor.execute(task)
        } else {
            directExecutor.execute(task)
        }
    }

    private class DirectExecutor : Executor {
        override fun execute(command: Runnable) {
            command.run()
        }
    }

    private class HandlerExecutor : Executor {
        // The background thread is started on first use
        private val handler: Handler by lazy {
            HandlerThread("init_thread").apply {
                start()
            }.looper.let {
                Handler(it)
            }
        }

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        const val TAG = "launch_dispatch"
        /**
         * The dispatcher is created on first access to instance, and Kotlin's lazy makes that
         * creation synchronized by default.
         */
        private val lazyInstance = lazy { LaunchDispatcher() }
        val instance get() = lazyInstance.value
    }
}
