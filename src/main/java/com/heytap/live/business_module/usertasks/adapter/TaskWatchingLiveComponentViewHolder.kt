/*
 * Binds a task row that lists watch-live tasks in a nested list and shows a reward-box label under
 * it. On bind it finds the views, sets the layout, and turns each task into a child component
 * through the factory. It then sets the label from the first task's doubling flag and status.
 * Last, it listens on the "watching_desc" bus channel, and any value pushed there redraws the
 * label through the same state switch. Removing the observer before adding it again keeps a
 * rebound row at a single subscription.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.R
import com.heytap.live.app_instance.util.ViewUtils2
import com.heytap.live.business_module.usertasks.bean.LiveTaskData
import com.heytap.mid_kit.common.LiveDataBus
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.componentfactory.TaskComponentFactory
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder

/**
 * ClassName     : TaskWatchingLiveComponentViewHolder
 * Description   : 直播间看单子
 */
class TaskWatchingLiveComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {
    lateinit var mComponentData: ComponentData
    private var rv: RecyclerView? = null
    private var descView: TextView? = null
    /**
     * Kept in one field so that the same instance can be removed on the next bind; a new lambda on
     * each bind could never be removed.
     */
    private val watchingDescObserver = Observer<Any?> {
        showBoxState(it)
    }
    override fun bindComponent(component: Component2, activityId: Int) {
        super.bindComponent(component, activityId)
        this.mComponentData = component.componentData
        rv = itemView.findViewById(R.id.box_rv)
        descView = itemView.findViewById(R.id.box_desc)
        setupLayoutManager(rv, 0)     //布局方式,网格或者线性布局或瀑布流
        // Must run after the views and mComponentData are set, since initData reads all three.
        initData()
    }

    private fun observeWatchingDesc(activity: FragmentActivity) {
        val watchingDesc = LiveDataBus.get().with("watching_desc")
        // A recycled holder is bound many times, and this removal stops observers from piling up
        // on the channel.
        watchingDesc.removeObserver(watchingDescObserver)
        // The activity, not the row, is the lifecycle owner, so the subscription lives as long as
        // the screen.
        watchingDesc.observe(activity, watchingDescObserver)
    }

    private fun showBoxState(it: Any?) {
        // Expects an Int state from 0 to 3, either from updateBoxState or from the bus.
        when (it as Int) {
            0 -> { // 未领取
                descView?.text = itemView.context.getString(R.string.live_watching_not_doubing_receive_desc)
                // States 0 and 1 share the "prepare" icon and states 2 and 3 the "open" icon, so
                // the icon marks doubling and the text marks whether the reward was claimed.
                ViewUtils2.setTextRightDrawable(descView, R.drawable.live_icon_box_double_prepare)
            }
            1 -> { // 领取过了
                descView?.text = itemView.context.getString(R.string.live_watching_not_doubing_received_desc)
                ViewUtils2.setTextRightDrawable(descView, R.drawable.live_icon_box_double_prepare)
            }
            2 -> {

                // 翻倍，未领取
                descView?.text = itemView.context.getString(R.string.live_watching_doubing_receive_desc)
                ViewUtils2.setTextRightDrawable(descView, R.drawable.live_icon_box_double_open)
            }
            3 -> {
                // 翻倍，已领取
                descView?.text = itemView.context.getString(R.string.live_watching_doubing_received_desc)
                ViewUtils2.setTextRightDrawable(descView, R.drawable.live_icon_box_double_open)
            }
            else -> {
                // Only the text is cleared, so the right drawable from the last known state stays
                // on screen.
                descView?.text = ""
            }
        }

    }

    private fun initData() {
        // A local val lets the `is` check smart-cast, which a lateinit var property does not
        // allow.
        val componentData = mComponentData
        //各种属性获取
        if (componentData is TaskComponentData.TaskWatchingLiveComponentData) {
            val watchingLive = componentData.watchingLive
            val activity = componentData.activity

            val components = ArrayList<Component2>()
            // The list position goes to the factory with each task, so child order follows the
            // task list.
            for ((index, item) in watchingLive.withIndex()) {
                val component =
                    TaskComponentFactory.createTask(index, item)
                components.add(component)
            }
            bindComponents(rv, components)
            // Only the first task drives the label, and an empty list leaves the label as it was.
            if (watchingLive.isNotEmpty()) {
                updateBoxState(watchingLive[0])
            }
            // Subscribing after the initial state is set means later bus values replace the state
            // derived from the task data.
            observeWatchingDesc(activity)
        }

    }

    /**
     * Maps doubling and status to a state. For example, true with status 3 gives 3 and true with
     * another status gives 2; false with status 3 gives 1, otherwise 0. A null flag hides the
     * description, and a non-null flag shows it again.
     */
    private fun updateBoxState(taskData: LiveTaskData) {
        if (taskData.boxDoubling != null) {
            descView?.visibility = View.VISIBLE
            var state = 0
            if (taskData.boxDoubling!!) {
                state = if (taskData.taskStatus == 3) {
                    3
                } else {
                    2
                }
            } else {
                if (taskData.taskStatus == 3) {
                    state = 1
                }
            }
            showBoxState(state)
        } else {
            descView?.visibility = View.GONE
        }

    }

}
