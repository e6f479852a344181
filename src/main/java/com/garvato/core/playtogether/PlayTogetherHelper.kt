/*
 * Builds a push message list of fixed height inside a new FrameLayout, does so only once, and
 * drives it from activity lifecycle events. initPushView binds the event subscription, creates the
 * TimeElapseRecyclerView with the play_together_push item view, and marks the helper as
 * initialized. showHomeActPushView only starts that setup when it has not run yet. Each StateModel
 * with state ACTIVITY_ONSTART then limits the list to one visible item and starts it.
 */
package com.garvato.core.playtogether

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.homeapi.model.StateModel
import com.yy.mobile.ui.utils.DensityUtil2
import com.yy.mobile.util.log.MLog
import com.garvato.baseapi.R
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseRecyclerView
import com.garvato.core.playtogether.anchor.timeelapse.TimeElapseViewHolderMapper

object PlayTogetherHelper : EventCompat {
    /**
     * Assigned only in initPushView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageRecyclerView: TimeElapseRecyclerView

    var TAG: String
        private set
    var pluginId: String
        private set
    /**
     * Guards initPushView so that the binding and the views are created only once.
     */
    var isInit = false
    var loadMode: Int
        private set
    fun unInit() {
        onEventUnBind()
    }

    init {
        TAG = "PlayTogetherHelper"
        pluginId = "17"
        loadMode = 1
    }

    infix fun initPushView(context: Context) {
        if (!isInit) {
            onEventBind()
            MLog.info(TAG, "initPushView")
            val view = TimeElapseViewHolderMapper["play_together_push"]
            val flChats = FrameLayout(context)
            flChats.id = R.id.home_page_time_elapse_view
            messageRecyclerView = TimeElapseRecyclerView(context)
            messageRecyclerView.setItemView(view)
            // The height is fixed at 300dp.
            val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil2.dip2pixel(context, 300.0f))
            val margin = DensityUtil2.dip2pixel(context, 10.0f)
            // The list gets 10dp margins on the left, right and bottom, and its top is offset by
            // the status bar height so it sits below the status bar.
            params.setMargins(margin, DensityUtil2.getStatusBarHeight(context), margin, margin)
            messageRecyclerView.setLayoutParams(params)
            flChats.addView(messageRecyclerView)
            // The parent here is flChats, which was just assigned, so this moves the list above
            // any other child of that layout.
            if (messageRecyclerView.parent is ViewGroup) {
                val parent: ViewGroup = messageRecyclerView.parent as ViewGroup
                parent.bringChildToFront(messageRecyclerView)
            }
            isInit = true
        }
    }

    fun showHomeActPushView(context: Context): Unit {
        MLog.info(TAG, "showHomeActPushView")
        if (!isInit) {
            initPushView(context)
        }
    }

    fun destroyHomeActPushView(context: Context): Unit {
    }

    @BusEvent
    fun event(event: StateModel) {
        // Only ACTIVITY_ONSTART triggers a response, and other states are ignored.
        if ("ACTIVITY_ONSTART" == event.mState) {
            messageRecyclerView.setMaxShowSize(1)
            messageRecyclerView.start()
        }
    }

    private var eventBinder: EventBinder<PlayTogetherHelper>? = null

    override fun onEventBind() {
        // The binder is created lazily and then reused, so unbinding and rebinding go through the
        // same binder.
        if (eventBinder == null) {
            eventBinder = `PlayTogetherHelper$$EventBinder`()
        }
        eventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }
    }
}
