/*
 * Binds a daily-task component by finding a nested RecyclerView in the item, giving it a layout
 * manager, then turning each entry of the daily list into a child component and binding those to
 * it. bindComponent must set componentData and the RecyclerView before initViewModel reads them.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.R
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.componentfactory.TaskComponentFactory
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder

class TaskDailyComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {

    lateinit var componentData: ComponentData

    private var dailyRecyclerView: RecyclerView? = null

    override fun bindComponent(component: Component2, position: Int) {
        super.bindComponent(component, position)
        dailyRecyclerView = itemView.findViewById(R.id.daily_rv)
        setupLayoutManager(dailyRecyclerView, 1)
        componentData = component.componentData
        initViewModel()
    }

    private fun initViewModel() {
        (componentData as? TaskComponentData.TaskDailyComponentData)?.let {
            val components = ArrayList<Component2>()
            it.dailyList.forEachIndexed { index, liveTaskData ->
                components.add(
                    TaskComponentFactory.createTaskWithDialog(
                        liveTaskData,
                        index,
                        it.dialog
                    )
                )
            }
            bindComponents(dailyRecyclerView, components)
        }
    }
}
