/*
 * Finds the current process name and passes it, with the application and the debug flag, to a new
 * PrimaryInitializer. The name is null when it cannot be found. The lookup scans the
 * ActivityManager's running processes for the entry whose pid matches this process. Listeners
 * given to addInitListener are wrapped as AsyncInitTask listeners, so their callbacks are driven
 * by that task.
 */
package com.teldafen.opensdk.mobile.sdk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.teldafen.opensdk.mobile.host.init.AsyncInitTask
import com.teldafen.opensdk.mobile.host.init.PrimaryInitializer

/**
 * The entry point of SDK.
 */
object SdkInitializer {
    /**
     * @param application  required
     * @param isDebugPackage  required
     */
    @JvmStatic
    fun init(application: Application, isDebugPackage: Boolean) {
        // 获取当前的进程名
        val procName = getMyProcessName(application)

        val primaryInitializer = PrimaryInitializer()
        primaryInitializer.initForProcess(application, procName, isDebugPackage)
    }

    /**
     * 获取当前进程名
     *
     * @return 当前进程的名字，异常情况下返回 null
     */
    private fun getMyProcessName(baseApp: Application): String? {
        return findProcessName(baseApp)
    }

    private fun findProcessName(baseApp: Application): String? {
        val am = baseApp.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may return null; this yields a null name instead of an exception.
        val ais = am.runningAppProcesses ?: return null
        val pid = Process.myPid()
        var ai: ActivityManager.RunningAppProcessInfo? = null
        for (e in ais) {
            if (e.pid == pid) {
                ai = e
                break
            }
        }

        // No entry matched this pid, so the process name stays unknown and null is returned.
        if (ai == null) return null
        return ai.processName
    }

    /**
     * Add a init listener to get the initialization task status.
     *
     * @param listener listener.
     */
    @JvmStatic
    fun addInitListener(listener: InitListener) {
        AsyncInitTask.runWithListener(object : AsyncInitTask.AsyncInitListener {
            // Maps onTaskSucceeded to onTaskSuccess; the failure callback keeps the same name on
            // both sides.
            override fun onTaskSucceeded() {
                listener.onTaskSuccess()
            }

            override fun onTaskFailed() {
                listener.onTaskFailed()
            }
        })
    }

    /**
     * To get the status of SDK initialization.
     */
    interface InitListener {
        fun onTaskSuccess()
        fun onTaskFailed()
    }
}
