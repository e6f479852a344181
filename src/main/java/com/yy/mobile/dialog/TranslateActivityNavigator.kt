/*
 * Opens a translate activity whose class depends on the current process, and passes it to a
 * TranslateReadyCallback once it resumes, or at once if the tracked current activity already has
 * that class. The activity class and the IPCService used to start it are picked by the same
 * process-name tests, so the two always match. finishTranslateActivity closes either the activity
 * it is given or the tracked current activity when that has the translate class.
 * IPC.ipcApi.context is cast to Application for callback registration, so it must be one.
 */
package com.yy.mobile.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent

import com.yy.mobile.init.CurrentActivityTracker
import com.yy.mobile.init.DefaultActivityLifecycleCallbacks
import com.yy.mobile.init.IpcServiceHolder
import com.yy.mobile.util.getCurProcessName

import tv.athena.ipc.api.IPC
import tv.athena.ipc.api.IPCService

object TranslateActivityNavigator {
    interface TranslateReadyCallback {
        fun onReady(activity: Activity)
    }

    fun startTranslateActivity(responseCallback: TranslateReadyCallback) {
        launchTranslateActivity(responseCallback)
    }

    private fun launchTranslateActivity(responseCallback: TranslateReadyCallback) {
        val translateActivityClass = getTranslateActivityClass()
        val lastActivity = CurrentActivityTracker.getCurrentActivity()
        // Exact class comparison, so a subclass does not match; on a match onReady runs
        // synchronously and no lifecycle callback is registered.
        if (lastActivity != null && lastActivity::class.java == translateActivityClass) {
            responseCallback.onReady(lastActivity)
            return
        }

        // Registered before the launch so the first resume is not missed. It calls onReady on the
        // first resume of that class and then unregisters itself.
        val callback = object : DefaultActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity?) {
                if (activity != null && activity::class.java == translateActivityClass) {
                    (IPC.ipcApi.context as Application).unregisterActivityLifecycleCallbacks(this)
                    responseCallback.onReady(activity)
                }
            }
        }
        (IPC.ipcApi.context as Application).registerActivityLifecycleCallbacks(callback)

        // When the service is null no activity is started, but the registered callback stays until
        // some later resume of that class.
        getTranslateService()?.apply {
            // The service is the launching Context; Android needs FLAG_ACTIVITY_NEW_TASK when that
            // Context is not an Activity.
            startActivity(Intent(this, translateActivityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * With null, only a tracked activity of exactly the translate class is finished, and this path
     * throws in unsupported processes; a non-null activity is finished whatever its type.
     */
    fun finishTranslateActivity(activity: Activity?) {
        if (activity == null) {
            val translate = getTranslateActivityClass()
            val lastActivity = CurrentActivityTracker.getCurrentActivity()
            if (lastActivity != null && lastActivity::class.java == translate) {
                CurrentActivityTracker.getCurrentActivity()?.apply {
                    finishActivity(this)
                }
            }
        } else {
            finishActivity(activity)
        }
    }

    private fun finishActivity(activity: Activity) {
        // The isFinishing guard keeps finish from being called twice on one activity.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }


    private fun getTranslateActivityClass(): Class<out BaseUnionTranslateActivity> {
        val processName = IPC.ipcApi.context.getCurProcessName()
        // The suffix test comes first, so a name matching both tests counts as the small process.
        return if (processName != null && processName.endsWith(IpcServiceHolder.getProcessSuffix())) {
            SmallProcessTranslateActivity::class.java
        } else if (processName == IPC.ipcApi.context.packageName) {
            MainProcessTranslateActivity::class.java
        } else {
            // Reached for any other process, and also when the name is null, since null never
            // equals packageName.
            throw Exception(
                "The process is not main process or small process!Check your process:" +
                        processName
            )
        }
    }

    private fun getTranslateService(): IPCService? {
        val processName = IPC.ipcApi.context.getCurProcessName()
        // Same tests as getTranslateActivityClass, so each class is started through its own
        // process's service.
        return if (processName != null && processName.endsWith(IpcServiceHolder.getProcessSuffix())) {
            IpcServiceHolder.getSubService()
        } else if (processName == IPC.ipcApi.context.packageName) {
            IpcServiceHolder.getMainService()
        } else {
            throw Exception(
                "The process is not main process or small process!Check your process:" +
                        processName
            )
        }
    }
}
