/*
 * Binds the newbie-task block. It writes the medal description from noviceExpire and fills an
 * inner vertical RecyclerView with one child component per newbie task, each built from its list
 * index and the shared dialog.
 */
package com.heytap.live.business_module.usertasks.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.live.R
import com.heytap.live.app_instance.util.StringFormatUtils
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.ComponentData
import com.heytap.live.common_business.componentData.TaskComponentData
import com.heytap.live.common_business.componentfactory.TaskComponentFactory
import com.heytap.live.common_business.recyclerview.BaseComponentViewHolder

class TaskNewbieComponentViewHolder(itemView: View) : BaseComponentViewHolder(itemView) {

    private var taskRecyclerView: RecyclerView? = null
    private var newbieDescView: TextView? = null
    lateinit var componentData: ComponentData

    override fun bindComponent(component: Component2, position: Int) {
        super.bindComponent(component, position)
        // Both views are looked up again on every bind, since this holder does not cache them in
        // onViewCreated.
        taskRecyclerView = itemView.findViewById(R.id.newbie_rv)
        newbieDescView = itemView.findViewById(R.id.newbie_desc)
        setupLayoutManager(taskRecyclerView, LinearLayoutManager.VERTICAL)
        componentData = component.componentData
        initViewModel()
    }

    /**
     * Does nothing unless the bound data is TaskNewbieComponentData, in which case the description
     * and the inner list keep what they showed before.
     */
    private fun initViewModel() {
        (componentData as? TaskComponentData.TaskNewbieComponentData)?.let { data ->
            val newbieList = data.newbieList
            val dialog = data.dialog
            val newbieExpire = data.noviceExpire
            newbieDescView?.text = StringFormatUtils.getString(itemView.context, R.string.live_get_medal, newbieExpire)
            val list = ArrayList<Component2>()
            // The list index becomes each child's position, so the first newbie task is built with
            // 0.
            newbieList.forEachIndexed { index, it ->
                list.add(TaskComponentFactory.createTaskWithDialog(it, index, dialog))
            }

            bindComponents(taskRecyclerView, list)
        }
    }
}
