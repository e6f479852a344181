/*
 * Concrete component adapter. Its holders come from TaskViewHolderFactory, keyed by view type,
 * which is each component's position field.
 */
package com.heytap.live.common_business.recyclerview

import android.view.ViewGroup
import com.heytap.live.common_business.componentData.Component2
import com.heytap.live.common_business.componentData.TaskViewHolderFactory

open class BaseRecyclerAdapter(componentList: ArrayList<Component2>) : BaseComponentAdapter(componentList) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseComponentViewHolder {
        return TaskViewHolderFactory.createViewHolder(parent, viewType)
    }

}
