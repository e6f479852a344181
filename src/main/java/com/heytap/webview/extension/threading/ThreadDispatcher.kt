package com.heytap.webview.extension.threading

import android.os.Handler
import android.os.Looper
import com.heytap.webview.extension.WebExtension
import java.util.concurrent.Executor

/**
 * 线程调度器
 * 
 * 职责：
 * - 管理前台/后台线程切换
 */
object ThreadDispatcher {
    
    /**
     * Bound to the main looper, so tasks posted from any thread run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 未配置时为 null，此时后台任务不会执行
    private val backgroundExecutor: Executor? = WebExtension.configuration?.executor
    
    /**
     * 投递任务
     * 
     * <p>mainThread 为 true 时 post 到主线程执行，否则交给后台线程池执行</p>
     * 
     * @param runnable 要执行的任务
     */
    fun post(mainThread: Boolean = true, runnable: () -> Unit) {
        if (mainThread) {
            mainHandler.post(InvokeRunnable(runnable))
        } else {
            // The executor is read once when this object is initialized; if no executor was
            // configured then, background tasks never run.
            backgroundExecutor?.execute(InvokeRunnable(runnable))
        }
    }

    /**
     * 在主线程延迟执行任务
     */
    fun postDelayed(delayMillis: Long, runnable: Runnable) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * 取消指定的任务
     */
    fun removeCallbacks(runnable: Runnable) {
        // Removes only pending posts of this same Runnable instance. Tasks from post() are wrapped
        // in a new object each time, so they cannot be removed.
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * 执行任务
     *
     * <p>mainThread 为 true 时，如果已经在主线程，立即执行；否则 post 到主线程执行。
     * mainThread 为 false 时交给后台线程池执行</p>
     *
     * @param runnable 要执行的任务
     */
    fun invokeOnMainThread(mainThread: Boolean = true, runnable: () -> Unit) {
        if (mainThread) {
            // On the main thread the task runs synchronously, before this call returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable()
            } else {
                mainHandler.post(InvokeRunnable(runnable))
            }
        } else {
            backgroundExecutor?.execute(InvokeRunnable(runnable))
        }
    }

    /**
     * 在后台线程执行任务并回调到主线程
     *
     * <p>后台任务抛出异常时以 null 回调</p>
     *
     * @param callable 后台任务
     * @param back 主线程回调
     * @param R 返回值类型
     */
    fun <R> executeWithResult(callable: () -> R, back: (R) -> Unit) {
        backgroundExecutor?.execute(BackgroundCallbackTask(callable, back))
    }

    /**
     * 后台执行并回调任务
     *
     * <p>内部类，用于在后台线程执行任务并回调到主线程</p>
     *
     * @param callable 后台任务
     * @param back 主线程回调
     */
    private class BackgroundCallbackTask<R>(
        private val callable: () -> R,
        private val back: (R) -> Unit,
    ) : Runnable {
        override fun run() {
            // 在后台线程执行
            val result = try {
                callable()
            } catch (e: Exception) {
                // Only Exception is caught. An Error ends the task, and back is never posted.
                null
            }

            // 回调到主线程
            mainHandler.post {
                // After a failure back receives null, even when R is non-nullable.
                back(result as R)
            }
        }
    }
}
