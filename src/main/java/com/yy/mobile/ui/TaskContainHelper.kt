/*
 * Shows a task container inside an activity and keeps the task manager from MobileLiveUiHelper in
 * step with that activity's lifecycle. The constructor makes the container visible and sets up the
 * task effect on it. For a logged-in user, it also asks PluginProxy to run cmdQueryTaskRewardList.
 * Any exception during this setup is only logged. The helper then binds to StateModel events:
 * pause and resume are forwarded to the task, and destroy also tears the task down and unbinds.
 */
package com.yy.mobile.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.homeapi.model.StateModel
import com.yy.mobile.ui.startask.TaskLifecycle
import com.yy.mobile.util.log.MLog
import com.garvato.core.CoreManagerBase
import com.garvato.core.Proxy.PluginProxy
import com.garvato.core.mobilelive.MobileLiveUiHelper

class TaskContainHelper (context: Context?,layout:Int?) : EventCompat{

    private var eventBinder: EventBinder<TaskContainHelper>? = null

    var task: TaskLifecycle? = null


    init {
        try {
            if (CoreManagerBase.getCore(MobileLiveUiHelper::class.java) != null) {
                // The cast and layout!! throw if context is not an Activity or layout is null. The
                // catch then logs the error and task stays null, so the later task calls do
                // nothing.
                var activity = context as Activity
                var container = activity.findViewById(layout!!) as RelativeLayout
                container.visibility = View.VISIBLE
                task = CoreManagerBase.getCore(MobileLiveUiHelper::class.java).getTaskManager()
                task?.initTaskEffect(context,container,null);
                if(LoginUtil.isLogined() && CoreManagerBase.getCore(PluginProxy::class.java) != null){
                    CoreManagerBase.getCore(PluginProxy::class.java).operatorByCmd("cmdQueryTaskRewardList")
                }
            }
        } catch ( e:Exception) {
            MLog.error("TaskContainHelper", e.message)
        }
        // Binding happens even when setup failed, so the destroy event can still unbind this
        // helper.
        onEventBind()
    }
    fun setCurrentTag(currentTag:String?) {
        task?.setCurrentTag(currentTag)
    }

    @BusEvent
    fun homeActivityStateChanged(activityEvent: StateModel) {
        // State strings other than these three are ignored.
        when (activityEvent.mState) {
            "ACTIVITY_ONPAUSE" -> {
                task?.onPause()
            }
            "ACTIVITY_ONRESUME" -> {
                task?.onResume()
            }
            "ACTIVITY_ONDESTROY" -> {
                task?.deInit()
                onEventUnBind()
            }
        }
    }

    override fun onEventBind() {
        // The binder is reused, so a second call does not create another one.
        if (eventBinder == null) {
            eventBinder = `TaskContainHelper$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }


}
